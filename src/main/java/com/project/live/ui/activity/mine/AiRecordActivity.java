/*
 * Shows the user's records as a paged list, filtered by month or unfiltered. The time field holds
 * the filter as "yyyy-MM", or an empty string for all records. The page field is shared by
 * refresh, load-more, the filter actions and aiRecordSuccess, which replaces the list on page 1
 * and appends on later pages. The month picker limits choices to January 2021 through the current
 * month.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.adapter.recyclerview.mine.AiRecordAdapter;
import com.project.live.ui.bean.AiRecordBean;
import com.project.live.ui.presenter.AiRecordPresenter;
import com.project.live.ui.viewer.AiRecordViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.common2.TimeUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.binding.AiRecordBinding;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import app.common.core.util.CollectionUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiRecordActivity extends BaseRefreshActivity implements AiRecordViewer {
    private static final String TAG = AiRecordActivity.class.getSimpleName();
    private AiRecordPresenter presenter = new AiRecordPresenter(this);
    private AiRecordBinding binding;
    /**
     * One-based. It resets to 1 on refresh and on every filter change, and load-more increments
     * it; aiRecordFailed undoes that increment.
     */
    private int page = 1;
    private AiRecordAdapter adapter;
    private TimePickerView pvTime;
    /**
     * An empty string requests every record, which is the 全部 option.
     */
    private String time = "";
    private List<String> years = new ArrayList<>();
    private Map<String, List<String>> map = new HashMap<>();

    public static Intent start(Context context) {
        return new Intent(context, AiRecordActivity.class);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        // Created here rather than in setView, after setView has already set the layout manager.
        adapter = new AiRecordAdapter(this);
        binding.listView.setAdapter(adapter);
        showLoading();
        // The first request covers the current month, the same value setView writes into the
        // subtitle.
        time = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM");
        presenter.getList(page, time);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding=AiRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getRefreshLayout reads binding, so binding is inflated and set as the content view
        // before the base setView is called.
        super.setView(savedInstanceState);
        binding.titleView.getTvBack().setOnClickListener(v -> finish());
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.menuView.getTvTitle().setAlpha(0.4f);
        binding.menuView.getTvSubTitle().setText(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM"));
        binding.menuView.getTvTitle().setCompoundDrawables(null
                , null, BitmapUtils.getDrawable(this, R.drawable.icon_fast_arrow_down), null);
        binding.menuView.getTvHint().setVisibility(View.VISIBLE);
        binding.menuView.getTvSubTitle().setOnClickListener(v -> {
            // The picker's lower bound is fixed at year "2021", month "1".
            showTimeDialog("2021", "1");
        });
        binding.menuView.getTvHint().setOnClickListener(v -> {
            // Clears the filter: empty time, page 1, hint hidden and subtitle set to 全部, then
            // reloads.
            time = "";
            page = 1;
            binding.menuView.getTvHint().setVisibility(View.INVISIBLE);
            binding.menuView.getTvSubTitle().setText("全部");
            presenter.getList(page, time);
        });
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            // Refresh restarts at page 1 but keeps the current month filter.
            page = 1;
            presenter.getList(page, time);
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return refreshLayout -> {
            // Incremented before the request; on failure aiRecordFailed rolls it back.
            page++;
            presenter.getList(page, time);
        };
    }

    @Override
    public void aiRecordSuccess(List<AiRecordBean> list) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the list or shows the empty view. A later empty page only shows the
        // no-more toast, and page stays incremented.
        if (page == 1) {
            if (CollectionUtils.isEmpty(list)) {
                binding.listView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.listView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                adapter.setCollection(list);
            }
        } else {
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showToast(this, ResourceUtils.getString(R.string.no_more));
            } else {
                adapter.addCollection(list);
            }
        }

    }

    @Override
    public void aiRecordFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        // Lets the next load-more ask for the same page again; page 1 is never decremented.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * firstTime is a year and secondTime a one-based month. They mark the earliest choosable
     * month, and the latest is the current month.
     */
    private void showTimeDialog(String firstTime, String secondTime) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        String yearNow = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy");
        int year = Integer.parseInt(yearNow);

        String monthNow = TimeUtils.formatDate(System.currentTimeMillis(), "M");
        int month = Integer.parseInt(monthNow);

        // Calendar months are zero-based, so "1" becomes 0 (January); the day is pinned to 1.
        startDate.set(Integer.valueOf(firstTime), Integer.valueOf(secondTime) - 1, 1);
        // The first of the current month is both the upper bound and, through setDate, the
        // preselected value.
        endDate.set(year, month - 1, 1);

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This local shadows the field; the chosen date is cut to "yyyy-MM", copied into
                // the field and page is reset before reloading.
                String time = TimeUtils.formatDate(date.getTime(), "yyyy-MM");

                AiRecordActivity.this.time = time;
                page = 1;
                binding.menuView.getTvHint().setVisibility(View.VISIBLE);
                binding.menuView.getTvSubTitle().setText(time);
                presenter.getList(page, AiRecordActivity.this.time);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setRangDate(startDate, endDate)
                .isCyclic(false)
                .setSubmitColor(Color.parseColor("#339BFE"))
                .setCancelColor(Color.parseColor("#313533"))
                .setItemVisibleCount(3)
                .setOutSideColor(Color.parseColor("#00000000"))
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setTextColorCenter(Color.parseColor("#313533"))
                .setTextColorOut(Color.parseColor("#959D99"))
                .setContentTextSize(16)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(3f)
                .setDate(endDate)
                .build();
        // A new picker is built on every open, replacing the previous pvTime.
        pvTime.applyStyle();
        pvTime.show();
    }
}
