/*
 * Shows the course home screen: a list of recommended course videos, topped by a header grid of at
 * most eight topic tiles. The fragment does not fetch anything itself. setView posts sticky
 * CourseEvent objects (type 3 for topics, type 1 with the current page for recommendations), and
 * the results come back through the public methods updateTopicData and updateCourseVideoData.
 * Tapping a video of type 3 opens a password dialog, whose confirm button passes the typed text to
 * VerifyVideoPasswordPresenter; verifySuccess or verifyFailed then handles the outcome. Any other
 * video opens the player directly.
 */
package com.project.live.ui.activity.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.ScreenUtils;
import app.ui.binding.FragmentCourseHomeBinding;
import app.ui.binding.HeaderCourseHomeBinding;
import app.ui.base.BaseRefreshFragment;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import com.project.live.ui.activity.course.activity.AllCourseActivity;
import com.project.live.ui.activity.course.activity.AllCourseVideoActivity;
import com.project.live.ui.activity.course.activity.CourseVideoPlayActivity;
import com.project.live.ui.activity.course.adapter.CourseVideoRecommendAdapter;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.activity.course.bean.CourseEvent;
import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.project.live.ui.activity.course.bean.TopicBean;
import com.project.live.ui.presenter.VerifyVideoPasswordPresenter;
import com.project.live.ui.viewer.VerifyVideoPasswordViewer;
import com.project.live.view.TopicView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import java.util.List;

public class CourseHomeFragment extends BaseRefreshFragment implements TopicView.OnTopicClickListener, VerifyVideoPasswordViewer {

    private static final String TAG = CourseHomeFragment.class.getSimpleName();
    public FragmentCourseHomeBinding binding;
    private CourseVideoRecommendAdapter adapter;
    /**
     * Built with this fragment as its viewer, so verifySuccess and verifyFailed below receive its
     * results; getPresenter returns this same instance.
     */
    private VerifyVideoPasswordPresenter presenter = new VerifyVideoPasswordPresenter(this);
    private View headView;
    /**
     * A new dialog and text field replace these on every password-protected tap. The confirm
     * lambda reads etText when the button is clicked, so it always reads the field of the latest
     * dialog.
     */
    private CommonDialog inputPasswordDialog;
    private EditText etText;
    private int[] backgrounds = new int[]{
            R.drawable.home_btn_one,
            R.drawable.home_btn_two,
            R.drawable.home_btn_three,
            R.drawable.home_btn_four
    };
    private String[] colors = new String[]{
            "#528BE1",
            "#2BBEDE",
            "#65BE99",
            "#6682E3"
    };
    /**
     * Page number sent with recommendation requests. The refresh listener sets it back to 1.
     */
    private int page = 1;

    public CourseHomeFragment() {
    }

    public static CourseHomeFragment getInstance() {
        return new CourseHomeFragment();
    }

    @Override
    public int getContentViewId() {
        // The layout comes from the view binding inflated in onCreateView rather than from a
        // resource id.
        return 0;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // binding is already set here, because onCreateView ran earlier in the lifecycle.
        super.setView(savedInstanceState);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setItemAnimator(new MeetingItemAnimator());

        adapter = new CourseVideoRecommendAdapter(getContext());
        adapter.setOnItemClickListener((position, data) -> {
            // Type 3 videos need a password before they play; the dialog's subtitle says so.
            if (data.getVideoType() == 3) {
                inputPasswordDialog = new CommonDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_edittext_confirm_layout)
                        .setText("提示", R.id.tv_title)
                        .setText("该视频是专属视频，需要输入密码进行观看。", R.id.tv_sub_title)
                        .setOnClickListener(R.id.tv_confirm, v -> {
                            showLoading();
                            // The dialog stays open while the request runs. The
                            // CourseCatalogueBean wrapping this item comes back in verifySuccess,
                            // which uses it to start the player.
                            presenter.verify(data.getContentNo(), etText.getText().toString(), new CourseCatalogueBean(data));
                        })
                        .setOnClickListener(R.id.tv_cancel, v -> {
                            // Cancel only closes the dialog and sends no request.
                            inputPasswordDialog.dismiss();
                        })
                        .create();

                // The field lookup must come after create(), because the dialog's views exist only
                // once it is built.
                etText = (EditText) inputPasswordDialog.findView(R.id.et_text);
                etText.setHint("请输入密码");
                etText.setBackgroundResource(R.drawable.bg_eaebed_corner_stroke_8dp);
                etText.setTextSize(16);
                // Gives 16 dp of horizontal padding and no vertical padding.
                etText.setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);
                inputPasswordDialog.show();
            } else {
                // The player is started with the item's content number and type, the same
                // arguments verifySuccess uses.
                startActivityWithAnimation(CourseVideoPlayActivity.start(getContext(), data.getContentNo(), data.getType()));
            }
        });
        binding.rvList.setAdapter(adapter);

        // Both requests are posted when the view is set up. The topic event carries only type 3
        // and no page.
        getTopicData();
        getRecommendData();
    }

    public void updateCourseVideoData(List<CourseVideoBean> list, int page) {
        // Both refresh and load-more indicators are stopped before any branch, so they also end on
        // the early return below.
        binding.srlLayout.finishRefresh();
        binding.srlLayout.finishLoadMore();
        // Page 1 replaces the whole list. A later page appends to it. The adapter check covers
        // results that arrive before setView has created the adapter.
        if (page == 1) {
            if (null != adapter) {
                adapter.setCollection(list);
            }
        } else {
            // An empty later page shows a "no more" toast and leaves the list unchanged.
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showCenteredToast(getContext(), "没有更多了！");
                return;
            }

            if (null != adapter) {
                adapter.addCollection(list);
            }
        }
    }

    /**
     * 初始化顶部话题
     */
    private View initHeader(List<TopicBean> list) {
        // A new header is inflated on every call, with no parent. That is why its root gets
        // explicit layout params further down.
        HeaderCourseHomeBinding headerBinding = HeaderCourseHomeBinding.inflate(getLayoutInflater(), null, false);
        if (!CollectionUtils.isEmpty(list)) {
            // Keeps the first eight topics. For example, 11 topics give items 0 to 7. subList
            // returns a view on the caller's list, not a copy.
            if (list.size() > 8) {
                list = list.subList(0, 8);
            }

            int margin = DensityUtils.dpToPx(6);
            int lrMargin = DensityUtils.dpToPx(12);

            int columns = headerBinding.glTopic.getColumnCount();
            int padding = DensityUtils.dpToPx(12);
            headerBinding.glTopic.removeAllViews();
            // Rows are size / columns + 1. With 4 columns, 8 topics give 3 rows and 6 topics give
            // 2.
            headerBinding.glTopic.setRowCount(list.size() / columns + 1);
            for (int i = 0; i < list.size(); i++) {
                TopicView lastLabel = new TopicView(getContext());
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Splits the screen width into equal tiles after removing columns + 1 gaps. For a
                // 1080 px screen, 4 columns and 36 px padding: (1080 - 5 * 36) / 4 = 225 px.
                params.width = (ScreenUtils.getScreenWidth() - ((columns + 1) * padding)) / columns;
                params.height = DensityUtils.dpToPx(95);

                // Tiles in the first column get a 12 dp left margin and tiles in the last column a
                // 12 dp right margin; inner sides use 6 dp. With one column, i % 1 is always 0, so
                // only the first branch runs.
                if (i % columns == 0) {
                    params.setMargins(lrMargin, margin, margin, margin);
                } else if (i % columns == (columns - 1)) {
                    params.setMargins(margin, margin, lrMargin, margin);
                } else {
                    params.setMargins(margin, margin, margin, margin);
                }

                lastLabel.setLayoutParams(params);
                lastLabel.setBackground(list.get(i).getIconUrl());
                lastLabel.setTid(list.get(i).getId());
                lastLabel.setTopicClickListener(this::onTopicClick);

                // Copies i into an effectively final local for the lambda. The tile's index is
                // then passed to AllCourseActivity.
                int position = i;
                lastLabel.setOnClickListener(v -> {
                    startActivityWithAnimation(AllCourseActivity.start(getContext(), position));
                });

                headerBinding.glTopic.addView(lastLabel);
            }
        }

        // The "all courses" link is wired even when the topic list is empty.
        headerBinding.tvAllCourse.setOnClickListener(v -> startActivityWithAnimation(AllCourseVideoActivity.start(getContext())));
        // A view inflated without a parent has no layout params, so the header is given full width
        // and wrap-content height here.
        headerBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerBinding.getRoot();
    }

    public void updateTopicData(List<TopicBean> list) {
        // Each call builds a new header and replaces the adapter's current one. The adapter check
        // skips this if setView has not run yet.
        headView = initHeader(list);
        if (null != adapter) {
            adapter.setHeader(headView);
        }
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        // Resets to the first page and posts the same type 1 event as getRecommendData.
        return refreshLayout -> {
            page = 1;
            eventPostSticky(new CourseEvent(1, page));
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        // Returns null, so no load-more handler is supplied from this fragment.
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // binding is null before onCreateView and after onDestroy.
        if (binding == null) {
            return null;
        }

        return binding.srlLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the framework adds the returned view
        // itself.
        binding = FragmentCourseHomeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding reference, which makes getRefreshLayout return null from here on.
        binding = null;
    }

    /**
     * 请求话题数据
     */
    private void getTopicData() {
        eventPostSticky(new CourseEvent(3));
    }

    private void getRecommendData() {
        eventPostSticky(new CourseEvent(1, page));
    }

    @Override
    public void onTopicClick(String tid) {

    }

    @Override
    public void verifySuccess(String videoNo, CourseCatalogueBean data) {
        hideLoading();
        // The dialog is dismissed only if it still exists and is showing.
        if (null != inputPasswordDialog && inputPasswordDialog.isShowing()) {
            inputPasswordDialog.dismiss();
        }
        startActivityWithAnimation(CourseVideoPlayActivity.start(getContext(), data.getContentNo(), data.getType()));
    }

    @Override
    public void verifyFailed(long code, String msg) {
        // The dialog is left open, so the user can correct the password and try again.
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), msg);
    }
}
