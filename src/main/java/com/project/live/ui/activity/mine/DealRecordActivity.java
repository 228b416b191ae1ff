/*
 * Lists the wallet's transactions page by page. loadData asks the presenter for the first page of
 * the selected month and for the months that have records; those months fill the picker, and
 * picking one goes back to page 1. A first page replaces the list and later pages are appended,
 * and the more button stays only while the last page came back full. A failed later page moves
 * page back, so the next tap asks for the same page again.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.mine.AccountRecordNormalAdapter;
import com.project.live.ui.bean.DealRecordBean;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.ui.presenter.DealRecordPresenter;
import com.project.live.ui.viewer.DealRecordViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's transaction records, all of them or of one month ("yyyy-MM", picked from the
 * months that have records), 10 a page.
 */
public class DealRecordActivity extends BaseActivity implements DealRecordViewer {

    /**
     * Picker label for no month filter; it maps to an empty selectMonth.
     */
    private static final String ALL = "全部";
    /**
     * A page with fewer records than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private DealRecordPresenter presenter = new DealRecordPresenter(this);
    private AccountRecordNormalAdapter adapter;
    private TextView tvMonth;
    private TextView tvTotal;
    private TextView tvMore;
    private final List<String> months = new ArrayList<>();
    /**
     * Empty means all months; otherwise one of the month strings the server returned.
     */
    private String selectMonth = "";
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DealRecordActivity.class));
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deal_record_layout);
        CommonTitleView ctTitle = findViewById(R.id.ct_title);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        ctTitle.getTvTitle().setText("交易明细");
        tvMonth = findViewById(R.id.tv_month);
        tvTotal = findViewById(R.id.tv_total);
        tvMore = findViewById(R.id.tv_more);
        tvMonth.setText(ALL);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new AccountRecordNormalAdapter(this, AccountRecordNormalAdapter.TYPE_RECORD_DEAL);
        rvList.setAdapter(adapter);
        tvMonth.setOnClickListener(v -> showMonthDialog());
        tvMore.setOnClickListener(v -> {
            // Incremented before the request; getDealRecordFailed undoes it if that page fails.
            page++;
            presenter.getDealRecord(selectMonth, page);
        });
    }

    private void showMonthDialog() {
        // Index 0 is always ALL, so month i sits at i + 1; with two months the wheel has three
        // entries.
        String[] items = new String[months.size() + 1];
        items[0] = ALL;
        for (int i = 0; i < months.size(); i++) {
            items[i + 1] = months.get(i);
        }
        SingleWheelSelectDialog dialog = new SingleWheelSelectDialog(this);
        dialog.setOnSelectedListener((month, position) -> {
            // Position 0 clears the filter; any other position filters on the picked month text.
            selectMonth = position == 0 ? "" : month;
            tvMonth.setText(position == 0 ? ALL : month);
            page = 1;
            showLoading();
            presenter.getDealRecord(selectMonth, page);
        });
        // Opens the wheel on the current choice: an empty selectMonth is not in months, so indexOf
        // gives -1 and the wheel starts at 0 (ALL); a month at index 2 starts at 3.
        dialog.showIndustryType(items, 5, "选择月份", false, Math.max(0, months.indexOf(selectMonth) + 1));
    }

    @Override
    public void loadData() {
        showLoading();
        presenter.getDealRecord(selectMonth, page);
        // Months load alongside the first page; until they arrive the picker offers only ALL.
        presenter.getDealRecordMonth();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getDealRecordMonthSuccess(List<String> list) {
        months.clear();
        if (list != null) {
            months.addAll(list);
        }
    }

    @Override
    public void getDealRecordMonthFailed(long errorCode, String msg) {
    }

    @Override
    public void getDealRecordSuccess(DealRecordBean bean) {
        hideLoading();
        // A null list counts as empty, which also hides the more button.
        List<com.project.live.ui.bean.AccountRecordBean> list = bean.getList() == null ? new ArrayList<>() : bean.getList();
        if (page == 1) {
            adapter.setCollection(list);
        } else {
            adapter.addCollection(list);
        }
        // The total joins description and amount with a space: "D" and "12.00" give "D 12.00", and
        // with no description trim drops the leading space.
        String total = TextUtils.isEmpty(bean.getDescription()) ? "" : bean.getDescription();
        if (!TextUtils.isEmpty(bean.getMoneyAccount())) {
            total = total + " " + bean.getMoneyAccount();
        }
        tvTotal.setText(total.trim());
        // Example: a page of 10 keeps the button, a page of 7 hides it.
        tvMore.setVisibility(list.size() < PAGE_SIZE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDealRecordFailed(long errorCode, String msg) {
        hideLoading();
        // Page 1 is never decremented, so a failed first page is asked for again as page 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }
}
