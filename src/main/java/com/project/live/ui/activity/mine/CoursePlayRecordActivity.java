/*
 * Shows the user's course playback records in a paged list with pull-to-refresh and load-more, and
 * opens the video player when a record is tapped. page holds the last requested page: refresh
 * resets it to 1, load-more raises it by one, and a failed later page steps it back. recordSuccess
 * either fills the list or shows the empty text for page 1, and appends the results for later
 * pages. Each request goes through the presenter, which answers with recordSuccess or
 * recordFailed.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.activity.course.activity.CourseVideoPlayActivity;
import com.project.live.ui.adapter.recyclerview.mine.CoursePlayRecordAdapter;
import com.project.live.ui.bean.CoursePlayRecordBean;
import com.project.live.ui.presenter.CoursePlayRecordPresenter;
import com.project.live.ui.viewer.CoursePlayRecordViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.binding.CoursePlayRecordBinding;
import app.ui.dialog.SpaceItemDecoration;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @desc    : 课程视频播放记录
 */
public class CoursePlayRecordActivity extends BaseRefreshActivity implements CoursePlayRecordViewer {
    private static final String TAG = CoursePlayRecordActivity.class.getSimpleName();

    private CoursePlayRecordBinding binding;
    private CoursePlayRecordPresenter presenter = new CoursePlayRecordPresenter(this);

    private CoursePlayRecordAdapter adapter;
    /**
     * Pages count from 1; refresh and the first load both ask for page 1.
     */
    private int page = 1;

    /**
     * Only builds the intent, and the caller is the one who starts it.
     */
    public static Intent start(Context context) {
        return new Intent(context, CoursePlayRecordActivity.class);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = CoursePlayRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // binding is assigned before super.setView, so getRefreshLayout already has a layout to
        // return if the base class asks for it.
        super.setView(savedInstanceState);
        binding.titleView.getTvBack().setOnClickListener(v -> {
            finish();
        });

        adapter = new CoursePlayRecordAdapter(this);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(12.0F), 0));
        binding.listView.setAdapter(adapter);
        adapter.setItemClickListener((position, bean) -> {
            // Opens the player for the tapped record's content number.
            startActivityWithAnimation(CourseVideoPlayActivity.start(this, bean.getContentNo(), 1));
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        // On first entry page is 1, so the first request fetches page 1.
        showLoading();
        presenter.getRecord(page);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            page = 1;
            presenter.getRecord(page);
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return refreshLayout -> {
            page++;
            presenter.getRecord(page);
        };
    }

    @Override
    public void recordFailed(long code, String msg) {
        // Steps back after a failed load-more, so the next attempt asks for the same page again;
        // e.g. load-more moves page from 2 to 3, the request fails, and page returns to 2.
        if (page > 1) {
            page--;
        }
        finishRefresh();
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void recordSuccess(List<CoursePlayRecordBean> list) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the whole list, while later pages only append to it.
        if (page == 1) {
            if (CollectionUtils.isEmpty(list)) {
                binding.listView.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set again here because an earlier empty page 1 may have hidden the
                // list.
                binding.listView.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.GONE);
                adapter.setCollection(list);
            }
        } else {
            if (CollectionUtils.isEmpty(list)) {
                // An empty later page leaves the list as it is and only shows the no-more toast.
                ToastUtils.showToast(this, ResourceUtils.getString(R.string.no_more));
            } else {
                adapter.addCollection(list);
            }
        }
    }
}
