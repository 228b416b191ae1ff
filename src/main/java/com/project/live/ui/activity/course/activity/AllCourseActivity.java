/*
 * Shows course categories and, for the checked one, a paged list of its sub-categories.
 * CategoryPresenter answers through the CategoryViewer callbacks. categorySuccess picks the
 * starting category from the "position" extra and makes the first sub-category request.
 * categorySubSuccess then replaces or appends rows depending on page. currentId and page are state
 * shared by the category click handler and the pull-to-refresh and load-more listeners, and each
 * of them sets these before calling getSubCategory. Tapping a sub-category row opens
 * CourseDetailActivity.
 */
package com.project.live.ui.activity.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.activity.course.adapter.CourseCategoryAdapter;
import com.project.live.ui.activity.course.adapter.CourseCategorySubAdapter;
import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.ui.activity.course.bean.CourseCategorySubBean;
import com.project.live.ui.activity.course.presenter.CategoryPresenter;
import com.project.live.ui.activity.course.presenter.CategoryViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.binding.AllCourseBinding;
import app.ui.dialog.MeetingItemAnimator;
import app.ui.dialog.SpaceItemDecoration;

import java.util.List;

public class AllCourseActivity extends BaseRefreshActivity implements CategoryViewer {
    private static final String TAG = AllCourseActivity.class.getSimpleName();

    public AllCourseBinding binding;
    /**
     * Built with this activity as its viewer at field initialisation; getPresenter hands it to the
     * base class.
     */
    private CategoryPresenter presenter = new CategoryPresenter(this);
    private CourseCategoryAdapter courseCategoryAdapter;
    private CourseCategorySubAdapter courseCategorySubAdapter;
    /**
     * 1-based page of sub-category results last requested. It is reset to 1 for a new category or
     * a refresh, raised by load-more, and lowered again when a later page fails.
     */
    private int page = 1;

    /**
     * No "position" extra is put, so loadData falls back to index 0 and the first category is
     * selected.
     */
    public static Intent start(Context context) {
        return new Intent(context, AllCourseActivity.class);
    }

    /**
     * position indexes the category list as the server returns it, before the blank item is
     * appended, and must be below the number of categories returned.
     */
    public static Intent start(Context context, int position) {
        Intent intent = new Intent(context, AllCourseActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * 列表末尾加一个空Item
     */
    private void addLastEmptyItem(List<CourseCategoryBean> data) {
        // The blank item has an empty id, which the category click handler refuses, so it only
        // pads the end of the list.
        CourseCategoryBean item = new CourseCategoryBean();
        item.setName("");
        item.setId("");
        data.add(item);
    }

    /**
     * Id of the category whose sub-categories are shown; every getSubCategory call passes it.
     */
    private String currentId = "";

    /**
     * 默认选中position
     */
    private int defaultPosition = 0;

    @Override
    public void setView(Bundle savedInstanceState) {
        // Inflated and set as content before anything else; getRefreshLayout returns null until
        // binding exists.
        binding = AllCourseBinding.inflate(getLayoutInflater());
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
            // Taps on entries with an empty id do nothing, including the padding item from
            // addLastEmptyItem.
            if (TextUtils.isEmpty(info.getId())) {
                return;
            }
            List<CourseCategoryBean> list = courseCategoryAdapter.getList();
            // Leaves only the tapped entry checked; for example, tapping index 2 of four entries
            // clears 0, 1 and 3.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
            }
            courseCategoryAdapter.notifyDataChange(position);
            showLoading();
            currentId = info.getId();
            // A new category always restarts at page 1, so the next categorySubSuccess replaces
            // the rows instead of appending to them.
            page = 1;
            presenter.getSubCategory(currentId, 1);
        });

        binding.courseList.setLayoutManager(new LinearLayoutManager(this));
        binding.courseList.setItemAnimator(new MeetingItemAnimator());
        int decoration = DensityUtils.dp2px(12);
        // 12 dp goes to the first, second and fourth spacing arguments and 8 dp to the third.
        binding.courseList.addItemDecoration(new SpaceItemDecoration(decoration, decoration, DensityUtils.dp2px(8), decoration));
        courseCategorySubAdapter = new CourseCategorySubAdapter(this);
        binding.courseList.setAdapter(courseCategorySubAdapter);
        courseCategorySubAdapter.setItemClickListener(((position, info) -> {
            // The row's id and introduce text become the detail screen's "id" and "introduction"
            // extras.
            startActivityWithAnimation(CourseDetailActivity.start(this, info.getId(), info.getIntroduce()));
        }));
    }

    @Override
    public void loadData() {
        // Read before getCategory so that categorySuccess has the index ready when the categories
        // arrive.
        defaultPosition = getIntent().getIntExtra("position", 0);
        showLoading();
        presenter.getCategory();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding == null ? null : binding.refreshLayout;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the first page of the current category.
                page = 1;
                presenter.getSubCategory(currentId, page);
            }
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. categorySubFailed lowers it again, so the failed page
                // is requested again on the next load-more; for example, page 3 moves to 4, the
                // request fails, and page goes back to 3.
                page++;
                presenter.getSubCategory(currentId, page);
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
        ToastUtils.showCenteredToast(AllCourseActivity.this, msg);
    }

    @Override
    public void categorySubFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(AllCourseActivity.this, msg);
    }

    private void setCategoryList(List<CourseCategoryBean> data) {
        if (courseCategoryAdapter != null) {
            courseCategoryAdapter.setCollection(data);
        }
    }

    @Override
    public void categorySuccess(List<CourseCategoryBean> data) {
        hideLoading();
        // With no categories, nothing is checked and no sub-category request is sent.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Checked before the blank item is appended, so defaultPosition indexes only the returned
        // categories.
        data.get(defaultPosition).setChecked(true);
        addLastEmptyItem(data);
        setCategoryList(data);
        currentId = data.get(defaultPosition).getId();
        // page is still 1 on first load, so this result replaces the sub-category list.
        presenter.getSubCategory(currentId, page);
    }

    @Override
    public void categorySubSuccess(List<CourseCategorySubBean> data) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the rows. A later page appends its rows, or, when empty, leaves the rows
        // unchanged and shows a no-more toast.
        if (page == 1) {
            courseCategorySubAdapter.setCollection(data);
        } else {
            if (CollectionUtils.isEmpty(data)) {
                ToastUtils.showCenteredToast(this, "没有更多了！");
                return;
            }
            courseCategorySubAdapter.addCollection(data);
        }
    }
}
