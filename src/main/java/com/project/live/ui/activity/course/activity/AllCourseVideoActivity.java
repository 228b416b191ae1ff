/*
 * Browses course videos by category. CoursePresenter loads the categories; an all-categories entry
 * is prepended and a blank entry appended. Paged videos are then requested for the checked
 * category's classify number. currentId and page are shared by the category click handler,
 * pull-to-refresh and load-more. courseVideoSuccess replaces or appends rows according to the page
 * the presenter reports. Tapping a type-3 video opens a password dialog whose confirm button calls
 * VerifyVideoPasswordPresenter, and verifySuccess then closes the dialog and starts
 * CourseVideoPlayActivity. Other videos open the player directly.
 */
package com.project.live.ui.activity.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.activity.course.adapter.CourseCategoryAdapter;
import com.project.live.ui.activity.course.adapter.CourseVideoAllAdapter;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.project.live.ui.activity.course.presenter.CoursePresenter;
import com.project.live.ui.activity.course.presenter.CourseVideoViewer;
import com.project.live.ui.presenter.VerifyVideoPasswordPresenter;
import com.project.live.ui.viewer.VerifyVideoPasswordViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.binding.AllCourseVideoBinding;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import app.ui.dialog.SpaceItemDecoration;

import java.util.List;

public class AllCourseVideoActivity extends BaseRefreshActivity implements CourseVideoViewer, VerifyVideoPasswordViewer {
    private static final String TAG = AllCourseVideoActivity.class.getSimpleName();

    public AllCourseVideoBinding binding;
    /**
     * Handles categories and video pages; getPresenter returns this presenter, not
     * verifyPresenter.
     */
    private CoursePresenter presenter = new CoursePresenter(this);
    /**
     * Used only from the password dialog; its answer arrives in verifyFailed or verifySuccess.
     */
    private VerifyVideoPasswordPresenter verifyPresenter = new VerifyVideoPasswordPresenter(this);
    private CourseCategoryAdapter courseCategoryAdapter;
    private CourseVideoAllAdapter courseVideoAllAdapter;
    /**
     * Password field of the latest dialog. It is reassigned each time a dialog is built and read
     * when that dialog's confirm button is pressed.
     */
    private EditText etText;

    public static Intent start(Context context) {
        return new Intent(context, AllCourseVideoActivity.class);
    }

    /**
     * Inserted at index 0 with an empty classify number. categorySuccess checks this entry, so its
     * classify number becomes the first currentId.
     */
    private void addFirstItem(List<CourseCategoryBean> data) {
        CourseCategoryBean item = new CourseCategoryBean();
        item.setName("全部分类");
        item.setClassifyNo("");
        data.add(0, item);
    }

    /**
     * 列表末尾加一个空Item
     */
    private void addLastEmptyItem(List<CourseCategoryBean> data) {
        // The "-10000" classify number marks this blank entry, and the category click handler
        // returns early on it.
        CourseCategoryBean item = new CourseCategoryBean();
        item.setName("");
        item.setClassifyNo("-10000");
        data.add(item);
    }

    /**
     * Classify number passed to every getCourseVideo call.
     */
    private String currentId = "";

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = AllCourseVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.setView(savedInstanceState);
        binding.titleView.getTvBack().setOnClickListener(v -> {
            finish();
        });
        // 课程分类
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.categoryList.setItemAnimator(new MeetingItemAnimator());
        courseCategoryAdapter = new CourseCategoryAdapter(this, 0);
        binding.categoryList.setAdapter(courseCategoryAdapter);
        courseCategoryAdapter.setItemClickListener((position, info) -> {
            if ("-10000".equals(info.getClassifyNo())) {
                return;
            }
            List<CourseCategoryBean> list = courseCategoryAdapter.getList();
            // Only the tapped entry stays checked; all others are cleared.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
            }
            courseCategoryAdapter.notifyDataChange(position);
            finishRefresh();
            // Restarting at page 1 makes courseVideoSuccess replace the rows for the newly chosen
            // category.
            page = 1;
            currentId = info.getClassifyNo();
            presenter.getCourseVideo(currentId, 1);
        });

        binding.courseList.setLayoutManager(new LinearLayoutManager(this));
        binding.courseList.setItemAnimator(new MeetingItemAnimator());
        int decoration = DensityUtils.dp2px(12);
        binding.courseList.addItemDecoration(new SpaceItemDecoration(decoration, decoration, DensityUtils.dp2px(8), decoration));
        courseVideoAllAdapter = new CourseVideoAllAdapter(this);
        binding.courseList.setAdapter(courseVideoAllAdapter);
        courseVideoAllAdapter.setItemClickListener((position, item) -> {
            // 类型为密码类型的直接需要弹出输入密码框进行校验
            if (item.getVideoType() == 3) {
                // A new dialog is built on each tap of a password video, and this field is
                // overwritten with it.
                inputPasswordDialog = new CommonDialog.Builder(this)
                        .setContentView(R.layout.dialog_edittext_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText("提示", R.id.tv_title)
                        .setText("该视频是专属视频，需要输入密码进行观看。", R.id.tv_sub_title)
                        .setOnClickListener(R.id.tv_confirm, v1 -> {
                            showLoading();
                            // The video is wrapped in a CourseCatalogueBean that verifySuccess
                            // receives back, so playback can start with that video's content
                            // number and type.
                            verifyPresenter.verify(item.getContentNo(), etText.getText().toString(),
                                    new CourseCatalogueBean(item));
                        })
                        .setOnClickListener(R.id.tv_cancel, v1 -> {
                            inputPasswordDialog.dismiss();
                        })
                        .create();
                inputPasswordDialog.setFullWidth(false);
                // Assigned after create but before show, so etText is set by the time the confirm
                // listener reads it.
                etText = (EditText) inputPasswordDialog.findView(R.id.et_text);
                etText.setHint("请输入密码");
                etText.setBackgroundResource(R.drawable.bg_eaebed_corner_stroke_8dp);
                etText.setTextSize(16);
                etText.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
                inputPasswordDialog.show();
                return;
            }
            // Videos that are not password-protected open the player straight away.
            startActivityWithAnimation(CourseVideoPlayActivity.start(this, item.getContentNo(), item.getType()));
        });
    }

    @Override
    public void loadData() {
        showLoading();
        presenter.getCategory();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Assumes setView has already run, since binding is read without a null check.
        return binding.refreshLayout;
    }

    /**
     * 当前分页数
     */
    private int page = 1;

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the first page of the current category.
                page = 1;
                presenter.getCourseVideo(currentId, page);
            }
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; courseVideoFailed lowers it again if that page fails.
                page++;
                presenter.getCourseVideo(currentId, page);
            }
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void categoryFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(AllCourseVideoActivity.this, msg);
    }

    @Override
    public void courseVideoFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        // Undoes the load-more increment so the failed page is requested again next time; for
        // example, page 2 fails and page goes back to 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(AllCourseVideoActivity.this, msg);
    }

    private void setCategoryList(List<CourseCategoryBean> data) {
        courseCategoryAdapter.setCollection(data);
    }

    @Override
    public void categorySuccess(List<CourseCategoryBean> data) {
        hideLoading();
        // The blank entry is appended before the header is inserted. With three server categories
        // this gives five entries: all categories, the three categories, then the blank entry.
        // Index 0 is the all-categories entry.
        addLastEmptyItem(data);
        addFirstItem(data);
        data.get(0).setChecked(true);
        setCategoryList(data);
        currentId = data.get(0).getClassifyNo();
        // page is 1 on first load, so the first result replaces the list.
        presenter.getCourseVideo(currentId, page);
    }

    @Override
    public void courseVideoSuccess(List<CourseVideoBean> data, int page) {
        hideLoading();
        finishRefresh();
        if (page == 1) {
            courseVideoAllAdapter.setCollection(data);
        } else {
            if (CollectionUtils.isEmpty(data)) {
                ToastUtils.showCenteredToast(this, "没有更多了！");
                return;
            }
            courseVideoAllAdapter.addCollection(data);
        }
    }

    /**
     * Set only for password videos; verifySuccess checks it for null before dismissing.
     */
    private CommonDialog inputPasswordDialog;

    @Override
    public void verifyFailed(long code, String msg) {
        hideLoading();
        // The dialog is left open on failure, so another password can be entered.
        ToastUtils.showCenteredToast(AllCourseVideoActivity.this, msg);
    }

    @Override
    public void verifySuccess(String data, CourseCatalogueBean item) {
        hideLoading();
        // Dismisses only a dialog that is still showing.
        if (inputPasswordDialog != null && inputPasswordDialog.isShowing()) {
            inputPasswordDialog.dismiss();
        }
        startActivityWithAnimation(CourseVideoPlayActivity.start(this, item.getContentNo(), item.getType()));
    }
}
