/*
 * Shows a paged, pull-to-refresh list of course videos and opens the chosen one in
 * CourseVideoPlayActivity. Requests go out as sticky CourseEvent posts carrying 2 and the page
 * number, and the result comes back through updateCourseVideoData. The list restarts from page 1
 * on every resume and whenever the fragment is marked visible, so coming back reloads the list
 * instead of appending to it. Deleted entries only show a toast. Entries of video type 3 need a
 * password checked by VerifyVideoPasswordPresenter before playback, and all other entries open
 * directly.
 */
package com.project.live.ui.activity.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.ui.activity.course.activity.CourseVideoPlayActivity;
import com.project.live.ui.activity.course.adapter.CourseVideoCollectionAdapter;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.activity.course.bean.CourseEvent;
import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.project.live.ui.presenter.VerifyVideoPasswordPresenter;
import com.project.live.ui.viewer.VerifyVideoPasswordViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseRefreshFragment;
import app.ui.binding.FragmentCourseCollectionBinding;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CourseCollectionFragment extends BaseRefreshFragment implements VerifyVideoPasswordViewer {

    private static final String TAG = CourseCollectionFragment.class.getSimpleName();
    public FragmentCourseCollectionBinding binding;
    private CourseVideoCollectionAdapter adapter;
    private CommonDialog inputPasswordDialog;
    /**
     * Password field of the latest password dialog, read when confirm is clicked.
     */
    private EditText etText;
    /**
     * Built with this fragment as its viewer, so verify results come back to verifyFailed or
     * verifySuccess.
     */
    private VerifyVideoPasswordPresenter presenter = new VerifyVideoPasswordPresenter(this);

    public static CourseCollectionFragment getInstance() {
        return new CourseCollectionFragment();
    }

    private int page = 1;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCourseCollectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the binding is cleared, getRefreshLayout returns null.
        binding = null;
    }


    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return refreshLayout -> {
            // Advances the page before posting, so the first load-more after a fresh load asks for
            // page 2.
            page++;
            eventPostSticky(new CourseEvent(2, page));
        };
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            // A refresh restarts at page 1 so the reply replaces the list.
            page = 1;
            eventPostSticky(new CourseEvent(2, page));
        };
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        if (binding == null) {
            return null;
        }
        return binding.srlLayout;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Posts on every resume, starting again from page 1 so the list is replaced rather than
     * appended to.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCollectionData();
    }

    /**
     * Reloads from page 1 whenever a host marks this fragment visible, separately from the reload
     * in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCollectionData();
        }
    }

    /**
     * Resets the page field to 1 and requests it, so the result replaces the list.
     */
    private void getCollectionData() {
        page = 1;
        eventPostSticky(new CourseEvent(2, page));
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setItemAnimator(new MeetingItemAnimator());

        adapter = new CourseVideoCollectionAdapter(getContext());

        adapter.setItemClickListener((position, bean) -> {
            // The deleted check runs first, so a deleted entry never reaches the password dialog
            // or the player.
            if (bean.isDeleted()) {
                ToastUtils.showCenteredToast(getContext(), "视频已失效");
            } else {
                // A new dialog is built on each tap of a type-3 video and replaces the stored one.
                // The cancel handler dismisses whatever inputPasswordDialog holds at click time.
                if (bean.getVideoType() == 3) {
                    (inputPasswordDialog = new CommonDialog.Builder(getContext())
                            .setContentView(R.layout.dialog_edittext_confirm_layout)
                            .setThemeResId(R.style.DialogTheme)
                            .setText("提示", R.id.tv_title)
                            .setText("该视频是专属视频，需要输入密码进行观看。", R.id.tv_sub_title)
                            .setOnClickListener(R.id.tv_confirm, view -> {
                                showLoading();
                                // The presenter works with CourseCatalogueBean, so the video bean
                                // is wrapped in one. verifySuccess later reads the content number
                                // and type from that wrapper.
                                presenter.verify(bean.getContentNo(), etText.getText().toString(), new CourseCatalogueBean(bean));
                            })
                            .setOnClickListener(R.id.tv_cancel, view ->
                                    inputPasswordDialog.dismiss()).create()).setFullWidth(false);
                    // The EditText is looked up only after create() has produced the dialog that
                    // contains it.
                    etText = (EditText) inputPasswordDialog.findView(R.id.et_text);
                    etText.setHint("请输入密码");
                    etText.setBackgroundResource(R.drawable.bg_eaebed_corner_stroke_8dp);
                    etText.setTextSize(16);
                    etText.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
                    inputPasswordDialog.show();
                } else {
                    startActivityWithAnimation(CourseVideoPlayActivity.start(getContext(), bean.getContentNo(), bean.getType()));
                }
            }
        });
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    /**
     * Stops both spinners, then replaces the list for page 1 or appends for later pages. An empty
     * later page only shows a no-more toast. The adapter checks skip the list update if setView
     * has not yet created the adapter.
     */
    public void updateCourseVideoData(List<CourseVideoBean> list, int page) {
        binding.srlLayout.finishRefresh();
        binding.srlLayout.finishLoadMore();
        if (page == 1) {
            if (adapter != null) {
                adapter.setCollection(list);
            }
        } else {
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showCenteredToast(getContext(), "没有更多了！");
            } else {
                if (adapter != null) {
                    adapter.addCollection(list);
                }
            }
        }
    }

    //警告密码
    @Override
    public void verifyFailed(long code, String message) {
        // The dialog stays open so the password can be entered again; only the loading state is
        // cleared and the message shown.
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), message);
    }


    @Override
    public void verifySuccess(String password, CourseCatalogueBean bean) {
        hideLoading();
        // The dialog is dismissed only if it is still showing, and then the verified video opens.
        if (inputPasswordDialog != null && inputPasswordDialog.isShowing()) {
            inputPasswordDialog.dismiss();
        }
        startActivityWithAnimation(CourseVideoPlayActivity.start(getContext(), bean.getContentNo(), bean.getType()));
    }
}
