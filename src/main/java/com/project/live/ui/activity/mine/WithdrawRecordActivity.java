/*
 * Shows the user's withdrawal records in one of two modes, chosen by `selectTime`. When it is
 * empty, records are grouped into collapsible per-month sections. When it holds a month, they form
 * a flat list. Each fetch goes through the presenter with the current `selectTime` and `page`, and
 * the viewer callbacks below render the results or roll the page back. A separate month-list
 * request fills `years`, `map` and `hasDateList`, which set the time picker's range and its
 * colouring. Refresh, load-more, picking a month and tapping the reset hint each change the page
 * or month before re-requesting.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.adapter.recyclerview.mine.AccountRecordNormalAdapter;
import com.project.live.ui.adapter.recyclerview.mine.AllAccountRecordAdapter;
import com.project.live.ui.bean.AccountRecordBean;
import com.project.live.ui.bean.AllAccountRecordBean;
import com.project.live.ui.dialog.TwoWheelSelectDialog;
import com.project.live.ui.presenter.WithdrawRecordPresenter;
import com.project.live.ui.viewer.WithdrawRecordViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuTwoLineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common2.BitmapUtils;
import app.common2.TimeUtils;
import app.ui.dialog.CommonDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Acts as the presenter's viewer, so request results come back through the `get…Success` and
 * `get…Failed` methods and change the adapter state held in the fields below.
 */
public class WithdrawRecordActivity extends BaseRefreshActivity implements WithdrawRecordViewer {
    private final String TAG = WithdrawRecordActivity.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;//标题
    @BindView(R.id.hm_time)
    public HorizontalMenuTwoLineLayout hmTime;//时间选择控件
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.srl_layout)
    public SmartRefreshLayout srlLayout;
    private TimePickerView pvTime;
    private AccountRecordNormalAdapter normalAdapter;
    private AllAccountRecordAdapter allAdapter;
    private GroupedLinearItemDecoration itemDecoration;
    private WithdrawRecordPresenter presenter = new WithdrawRecordPresenter(this);
    /**
     * One-based page number sent with every record request; refresh, month pick and reset set it
     * back to 1, load-more raises it first, and a failed request steps it back.
     */
    private int page = 1;
    private TwoWheelSelectDialog dateSelectDialog;
    private CommonDialog hintDialog;
    /**
     * Empty means "all months" with grouped display; otherwise a "yyyy-MM" month picked in the
     * time picker, shown as a flat list.
     */
    private String selectTime = "";
    /**
     * Distinct year strings from the month-list response, in arrival order until a picker tap
     * sorts them.
     */
    private List<String> years = new ArrayList<>();
    /**
     * Maps each year string to its month strings; the picker uses the earliest entry as the start
     * of its range.
     */
    private Map<String, List<String>> map = new HashMap<>();
    /**
     * Raw "yyyy-MM" months that have records; the picker greys out any other month it lands on.
     */
    private List<String> hasDateList = new ArrayList<>();

    /**
     * Opens this screen with no extras; everything it shows is fetched after launch.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_record_layout);
        super.setView(savedInstanceState);
        //设置       标题
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        ctTitle.getTvBack().setText("");
        // The back button shows only an icon, because its text was cleared just above.
        ctTitle.getTvBack().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.icon_back_black_), null, null, null);
        ctTitle.getTvTitle().setText("提现记录");
        //时间选择按钮
        hmTime.getTvTitle().setAlpha(0.4f);
        hmTime.getTvSubTitle().setText("全部");
        hmTime.getTvTitle().setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.icon_fast_arrow_down), null);
        // The hint acts as the "reset to all" control and stays hidden until a month has been
        // picked.
        hmTime.getTvHint().setVisibility(View.INVISIBLE);
        tvTotal.setVisibility(View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        normalAdapter = new AccountRecordNormalAdapter(this, 0);
        allAdapter = new AllAccountRecordAdapter(this, 0);
        // The decoration is built for the grouped adapter and is attached only while that adapter
        // is on the list, using a 12 dp value converted to pixels.
        itemDecoration = new GroupedLinearItemDecoration(allAdapter, 0, null,
                DensityUtils.dpToPx(12.0f), null, 0, null);
        initListener();
    }

    private void initListener() {
        //选择时间
        hmTime.getTvSubTitle().setOnClickListener(v -> {
            // Stays empty until the month list arrives and stays empty if that request fails, so
            // in that case the tap does nothing.
            if (CollectionUtils.isEmpty(years)) {
                return;
            }
            // Numeric ascending sort, so index 0 is the earliest year, e.g. ["2024","2023"]
            // becomes ["2023","2024"].
            Collections.sort(years, (x, y) -> {
                return Integer.valueOf(x) - Integer.valueOf(y);
            });
            List<String> months = map.get(years.get(0));
            // Sorting the earliest year's months the same way gives the first month with records,
            // e.g. "11","03" gives "03", so the picker starts at March of that year.
            Collections.sort(months, (x, y) -> {
                return Integer.valueOf(x) - Integer.valueOf(y);
            });
            showTimeDialog(years.get(0), months.get(0));
        });
        //重置时间
        hmTime.getTvHint().setOnClickListener(v -> {
            // Clearing the month switches back to grouped "all" mode and asks again for page 1.
            selectTime = "";
            page = 1;
            hmTime.getTvHint().setVisibility(View.INVISIBLE);
            hmTime.getTvSubTitle().setText("全部");
            presenter.getWithdrawRecord(selectTime, page);
        });
        normalAdapter.setItemClickListener((position, bean) -> {
            // Only status 3 opens a dialog, which shows the review reason; taps on records with
            // any other status do nothing.
            if (bean.getStatus() == 3) {
                hintDialog = new CommonDialog.Builder(this)
                        .setThemeResId(R.style.DialogTheme)
                        .setContentView(R.layout.dialog_hint_layout)
                        .setText("失败原因：" + bean.getReviewReason(), R.id.tv_hint)
                        .setOnClickListener(R.id.tv_confirm, v1 -> {
                            // The confirm button closes whichever dialog `hintDialog` currently
                            // refers to.
                            if (hintDialog != null && hintDialog.isShowing()) {
                                hintDialog.dismiss();
                            }
                        }).create();
                hintDialog.setFullWidth(false);
                hintDialog.show();
            }
        });
        allAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // Each group bean holds its own child list, so the record is found by indexing the
            // group first and then the child.
            AccountRecordBean bean = allAdapter.getList().get(groupPosition).getList().get(childPosition);
            if (bean.getStatus() == 3) {
                hintDialog = new CommonDialog.Builder(this)
                        .setThemeResId(R.style.DialogTheme)
                        .setContentView(R.layout.dialog_hint_layout)
                        .setText("失败原因：" + bean.getReviewReason(), R.id.tv_hint)
                        .setOnClickListener(R.id.tv_confirm, v1 -> {
                            if (hintDialog != null && hintDialog.isShowing()) {
                                hintDialog.dismiss();
                            }
                        }).create();
                hintDialog.setFullWidth(false);
                hintDialog.show();
            }
        });
        allAdapter.setOnHeaderClickListener(new com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter adapter, com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int position) {
                // Tapping a section header toggles that month's group between expanded and
                // collapsed.
                if (allAdapter.isExpand(position)) {
                    allAdapter.collapseGroup(position);
                } else {
                    allAdapter.expandGroup(position);
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        // Both requests go out together: the first page for the current selection, and the months
        // that feed the picker.
        presenter.getWithdrawRecord(selectTime, page);
        presenter.getWithdrawRecordMonth();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        // Pull-to-refresh always reloads page 1 of the current selection.
        return refreshLayout -> {
            page = 1;
            presenter.getWithdrawRecord(selectTime, 1);
        };
    }

    @Override
    public com.scwang.smart.refresh.layout.listener.OnLoadMoreListener getOnLoadMoreListener() {
        return refreshLayout -> {
            // The page is raised before the request; `getWithdrawRecordFailed` lowers it again if
            // the load fails.
            page++;
            presenter.getWithdrawRecord(selectTime, page);
        };
    }

    /**
     * A failed month request is ignored, which leaves the picker unavailable because `years` stays
     * empty.
     */
    @Override
    public void getWithdrawRecordMonthFailed(long code, String message) {

    }

    @Override
    public void getWithdrawRecordMonthSuccess(List<String> list) {
        // Each entry is split at '-' into year and month. The first time a year appears, it gets
        // an empty month list before the add, e.g. ["2024-05","2024-02","2023-12"] gives years
        // [2024, 2023] with 2024→[05, 02] and 2023→[12].
        hasDateList = list;
        for (int i = 0; i < list.size(); i++) {
            String[] strings = list.get(i).split("-");
            if (!years.contains(strings[0])) {
                years.add(strings[0]);
                map.put(strings[0], new ArrayList<>());
            }
            map.get(strings[0]).add(strings[1]);
        }
    }

    @Override
    public void getWithdrawRecordSuccess(List<AccountRecordBean> list) {
        // Stops the refresh or load-more indicator before any branch, including the early return
        // below.
        finishRefresh();
        if (TextUtils.isEmpty(selectTime)) {
            List<AllAccountRecordBean> dataList = new ArrayList<>();
            // This local map hides the `map` field. It is only used to bucket this response by
            // month.
            Map<String, List<AccountRecordBean>> map = new TreeMap<>(Collections.reverseOrder());
            for (int i = 0; i < list.size(); i++) {
                AccountRecordBean bean = list.get(i);
                // Converts the apply time to its month, e.g. "2024-05-17 09:30:00" becomes
                // "2024-05", and stores it on the bean so the second loop can find its bucket.
                String localMonth = TimeUtils.formatDate(TimeUtils.parseDate(bean.getApplyTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM");
                bean.setLocalMonth(localMonth);
                // A repeated month just replaces its empty list here, which is harmless because
                // buckets are filled only in the next loop.
                map.put(localMonth, new ArrayList<>());
            }
            for (int i = 0; i < list.size(); i++) {
                map.get(list.get(i).getLocalMonth()).add(list.get(i));
            }
            // Groups come out newest month first, because the map keeps its "yyyy-MM" keys sorted.
            for (String key : map.keySet()) {
                AllAccountRecordBean bean = new AllAccountRecordBean();
                bean.setDate(key);
                bean.setList(map.get(key));
                dataList.add(bean);
            }
            //全部获取
            if (page == 1) {
                rvList.setAdapter(allAdapter);
                rvList.removeItemDecoration(itemDecoration);
                rvList.addItemDecoration(itemDecoration);
                allAdapter.setList(dataList);
            } else if (CollectionUtils.isEmpty(dataList)) {
                ToastUtils.showCenteredToast(this, "没有更多了！");
                return;
            } else {
                // Merges a later page into the adapter's own list. A month already shown gets the
                // new records appended to its group, and new months become groups at the end. For
                // example, if the list shows 2024-05 and 2024-04 and the page brings 2024-04 and
                // 2024-03, the 2024-04 group grows and 2024-03 is added last.
                List<AllAccountRecordBean> list1 = allAdapter.getList();
                Map<String, List<AccountRecordBean>> newMap = new LinkedHashMap<>();
                for (int i = 0; i < dataList.size(); i++) {
                    AllAccountRecordBean newBean = dataList.get(i);
                    if (newMap.containsKey(newBean.getDate())) {
                        newMap.get(newBean.getDate()).addAll(newBean.getList());
                    } else {
                        newMap.put(newBean.getDate(), newBean.getList());
                    }
                }
                List<AllAccountRecordBean> allData = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    AllAccountRecordBean bean = list1.get(i);
                    if (newMap.containsKey(bean.getDate())) {
                        bean.getList().addAll(newMap.get(bean.getDate()));
                        newMap.remove(bean.getDate());
                    }
                }
                Set<String> keySet = newMap.keySet();
                for (String key : keySet) {
                    AllAccountRecordBean bean = new AllAccountRecordBean();
                    bean.setDate(key);
                    bean.setList(newMap.get(key));
                    list1.add(bean);
                }
                // The adapter's list was changed in place, so the adapter has to be told to
                // redraw.
                allAdapter.notifyDataChanged();
            }
        } else {
            //按月份获取
            if (page == 1) {
                // Month mode uses the flat adapter and drops the decoration that belongs to the
                // grouped one.
                rvList.setAdapter(normalAdapter);
                rvList.removeItemDecoration(itemDecoration);
                normalAdapter.setCollection(list);
            } else if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showCenteredToast(this, "没有更多了！");
            } else {
                normalAdapter.addCollection(list);
            }
        }
    }

    @Override
    public void getWithdrawRecordFailed(long code, String message) {
        hideLoading();
        finishRefresh();
        // Rolls back only a load-more page, never going below 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * The picker can range from the first day of the earliest month with records up to the first
     * day of the current month.
     */
    private void showTimeDialog(String year, String month) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int currentYear = Integer.parseInt(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy"));
        // "M" yields the month without a leading zero; both months are reduced by 1 below because
        // `Calendar` months start at 0.
        int currentMonth = Integer.parseInt(TimeUtils.formatDate(System.currentTimeMillis(), "M"));
        // For example, year "2023" and month "03" set March 1, 2023.
        startDate.set(Integer.valueOf(year), Integer.valueOf(month) - 1, 1);
        endDate.set(currentYear, currentMonth - 1, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Confirming a month turns it into `selectTime`, shows the reset hint, and loads
                // page 1 of that month as a flat list.
                String time = TimeUtils.formatDate(date.getTime(), "yyyy-MM");
                selectTime = time;
                page = 1;
                hmTime.getTvHint().setVisibility(View.VISIBLE);
                hmTime.getTvSubTitle().setText(time);
                presenter.getWithdrawRecord(selectTime, page);
            }
        })
                .setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        String format = TimeUtils.formatDate(date.getTime(), "yyyy-MM");
                        // While the wheels scroll, a month with no records is drawn grey and one
                        // with records is drawn dark; both can still be confirmed.
                        if (!hasDateList.contains(format)) {
                            pvTime.setSelectedColor(Color.parseColor("#959D99"));
                        } else {
                            pvTime.setSelectedColor(Color.parseColor("#313533"));
                        }
                    }
                })
                .setRangDate(startDate, endDate)
                .isDialog(false)//是否显示为对话框样式
                .setSubmitColor(Color.parseColor("#339BFE"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#313533"))//取消按钮文字颜色
                .setItemVisibleCount(3)
                .setBgColor(Color.parseColor("#00000000"))
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setTitleColor(Color.parseColor("#313533"))
                .setTextColorOut(Color.parseColor("#959D99"))
                .setContentTextSize(16)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLineSpacingMultiplier(3.0f)
                .setDate(endDate)
                .build();
        // The picker is set up as a dialog before it is shown, and it opens on the current month
        // because of `setDate(endDate)`.
        pvTime.initDialog();
        pvTime.show();
    }
}
