/*
 * Lists course catalogue entries in a paged, pull-to-refresh list and opens the chosen entry in
 * CourseVideoPlayActivity. Data requests go out as sticky CourseEvent posts carrying 4 and the
 * page number, and the receiver of those posts answers by calling updateData. Entries whose video
 * type is 3 first show a password dialog. VerifyVideoPasswordPresenter checks the password, and
 * this fragment, as its viewer, either shows the error or dismisses the dialog and starts
 * playback.
 */
package com.project.live.ui.activity.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.ui.activity.course.activity.CourseVideoPlayActivity;
import com.project.live.ui.activity.course.adapter.CourseVideoCatalogueAdapter;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.activity.course.bean.CourseEvent;
import com.project.live.ui.presenter.VerifyVideoPasswordPresenter;
import com.project.live.ui.viewer.VerifyVideoPasswordViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseRefreshFragment;
import app.ui.binding.FragmentCourseCatalogueBinding;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import app.ui.dialog.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CourseCatalogueFragment extends BaseRefreshFragment implements VerifyVideoPasswordViewer {

    private static final String TAG = CourseCatalogueFragment.class.getSimpleName();
    public FragmentCourseCatalogueBinding binding;
    public CourseVideoCatalogueAdapter adapter;
    /**
     * Built with this fragment as its viewer, so verify results arrive at verifyFailed or
     * verifySuccess. It is exposed to the base class through getPresenter.
     */
    private VerifyVideoPasswordPresenter presenter = new VerifyVideoPasswordPresenter(this);


    /**
     * Password field of the most recently built dialog. The confirm handler reads it at click
     * time.
     */
    private EditText etText;
    private CommonDialog inputPasswordDialog;


    public static CourseCatalogueFragment getInstance() {
        return new CourseCatalogueFragment();
    }

    private int page = 1;

    /**
     * The layout comes from the view binding inflated in onCreateView, not from a resource id.
     */
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCourseCatalogueBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return refreshLayout -> {
            // The page is advanced before posting, so the request names the next page, for example
            // 2 after the first load.
            page++;
            eventPostSticky(new CourseEvent(4, page));
        };
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            // A refresh always restarts at page 1, which makes updateData replace the list instead
            // of appending to it.
            page = 1;
            eventPostSticky(new CourseEvent(4, page));
        };
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // After onDestroy has cleared the binding, there is no layout to return.
        if (binding == null) {
            return null;
        }
        return binding.srlLayout;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setItemAnimator(new MeetingItemAnimator());

        binding.rvList.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils.dp2px(12), 0));

        adapter = new CourseVideoCatalogueAdapter(getContext());

        binding.rvList.setAdapter(adapter);

        adapter.setItemClickListener((position, bean) ->
        {
            // A new dialog is built on every tap of a type-3 entry and replaces the stored one, so
            // inputPasswordDialog and etText always refer to the latest dialog.
            if (bean.getVideoType() == 3) {
                (inputPasswordDialog = new CommonDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_edittext_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText("提示", R.id.tv_title)
                        .setText("该视频是专属视频，需要输入密码进行观看。", R.id.tv_sub_title)
                        .setOnClickListener(R.id.tv_confirm, view -> {
                            // The loading state stays up until the presenter answers, and both
                            // verifyFailed and verifySuccess hide it.
                            showLoading();
                            presenter.verify(bean.getContentNo(), etText.getText().toString(), bean);
                        })
                        .setOnClickListener(R.id.tv_cancel, view ->
                                inputPasswordDialog.dismiss()).create()).setFullWidth(false);
                // The EditText is looked up only after create() has produced the dialog whose view
                // holds it.
                etText = (EditText) inputPasswordDialog.findView(R.id.et_text);
                etText.setHint("请输入密码");
                etText.setBackgroundResource(R.drawable.bg_eaebed_corner_stroke_8dp);
                etText.setTextSize(16);
                etText.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
                inputPasswordDialog.show();
            } else {
                startActivityWithAnimation(CourseVideoPlayActivity.start(getContext(), bean.getContentNo(), bean.getType()));
            }
        });

        // Requests the first page once the list and adapter are ready, so the reply has an adapter
        // to fill.
        eventPostSticky(new CourseEvent(4, page));
    }

    @Override
    public void loadData() {

    }

    /**
     * finishRefresh runs first so the spinner stops in every case. Page 1 replaces the list and
     * later pages append. An empty later page only shows a no-more toast and keeps the existing
     * items.
     */
    public void updateData(List<CourseCatalogueBean> collection, int page) {
        finishRefresh();
        if (page == 1) {
            adapter.setCollection(collection);
        } else {
            if (CollectionUtils.isEmpty(collection)) {
                ToastUtils.showCenteredToast(getContext(), "没有更多了！");
            } else {
                adapter.addCollection(collection);
            }
        }
    }


    //警告密码
    @Override
    public void verifyFailed(long code, String message) {
        // The password dialog stays open so the user can try again; only the loading state is
        // cleared and the message shown.
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), message);
    }


    @Override
    public void verifySuccess(String password, CourseCatalogueBean bean) {
        hideLoading();
        // The dialog is dismissed only if it is still showing, then playback opens for the
        // verified entry.
        if (inputPasswordDialog != null && inputPasswordDialog.isShowing()) {
            inputPasswordDialog.dismiss();
        }
        startActivityWithAnimation(CourseVideoPlayActivity.start(getContext(), bean.getContentNo(), bean.getType()));
    }

}
