/*
 * Shows account records grouped by date through a grouped RecyclerView adapter: each group has a
 * header with its date, its records as child rows, and an empty footer. The library sizes the list
 * through getGroupCount and getChildrenCount, so a group's expand flag, stored on its bean,
 * decides whether its children appear at all. expandGroup and collapseGroup set that flag first
 * and then notify, so the recount sees the new state. Child rows reuse the single-list row layout
 * and are drawn by withdraw or deal, according to the type fixed at construction.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import app.ui.ResourceUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.project.live.ui.bean.AccountRecordBean;
import com.project.live.ui.bean.AllAccountRecordBean;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

public class AllAccountRecordAdapter extends GroupedRecyclerViewAdapter {

    private final String TAG = AllAccountRecordAdapter.class.getSimpleName();
    public final static int TYPE_RECORD_WITHDRAW = 0;
    public final static int TYPE_RECORD_DEAL = 1;
    /**
     * Set only by the type constructor; the list and one-argument constructors keep the withdraw
     * default.
     */
    private int type = TYPE_RECORD_WITHDRAW;
    /**
     * Starts empty so the type-only constructor counts zero groups; the list constructor or
     * setList may replace it with null, which getGroupCount treats as no groups.
     */
    private List<AllAccountRecordBean> list = new ArrayList<>();

    public AllAccountRecordAdapter(Context context) {
        super(context);
    }

    public AllAccountRecordAdapter(Context context, List<AllAccountRecordBean> list) {
        super(context);
        this.list = list;
    }

    public AllAccountRecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_account_record_header_layout;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_account_record_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.item_default_footer_layout;
    }

    /**
     * Every group gets both a header and a footer, so a collapsed group still takes up two rows.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, which hides its rows and also decides the
        // header's corner style; a null child list counts as zero as well.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<AccountRecordBean> childList = list.get(groupPosition).getList();
        return childList != null ? childList.size() : 0;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder viewHolder, int groupPosition) {
        TextView tvGroupName = (TextView) viewHolder.get(R.id.tv_group_name);
        tvGroupName.setText(list.get(groupPosition).getDate());
        // With no visible children the header is rounded on all corners and its divider is hidden;
        // otherwise only the top corners are rounded and the divider separates it from the first
        // record.
        if (getChildrenCount(groupPosition) == 0) {
            viewHolder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
            viewHolder.get(R.id.v_divider).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_tl_10dp_tr_10dp);
            viewHolder.get(R.id.v_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder viewHolder, int groupPosition, int childPosition) {
        AccountRecordBean accountRecordBean = list.get(groupPosition).getList().get(childPosition);
        switch (type) {
            case TYPE_RECORD_WITHDRAW://提现记录
                withdraw(viewHolder, accountRecordBean);
                break;
            case TYPE_RECORD_DEAL://交易明细
                deal(viewHolder, accountRecordBean);
                break;
        }
    }

    /**
     * Statuses 0 and 1 give dimmed status text with the amount hidden, 2 shows the minus-prefixed
     * amount in bold, and 3 appends the fixed phrase; any other status leaves the views as the row
     * was last bound.
     */
    private void withdraw(BaseViewHolder viewHolder, AccountRecordBean accountRecordBean) {
        TextView tvTitle = (TextView) viewHolder.get(R.id.tv_title);
        TextView tvTime = (TextView) viewHolder.get(R.id.tv_time);
        TextView tvNumber = (TextView) viewHolder.get(R.id.tv_number);
        TextView tvStatus = (TextView) viewHolder.get(R.id.tv_status);
        tvTitle.setText(accountRecordBean.getContent());
        tvTime.setText(accountRecordBean.getCreateTimeStr());
        switch (accountRecordBean.getStatus()) {
            case 0:
            case 1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextSize(14);
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_222222));
                tvStatus.setAlpha(0.4f);
                tvStatus.setText(accountRecordBean.getStatusStr());

                tvNumber.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextSize(12);
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_444444));
                tvStatus.setText(accountRecordBean.getStatusStr());
                tvStatus.setAlpha(1f);

                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText("-" + accountRecordBean.getWithdrawMoneyStr());
                tvNumber.setTextSize(16);
                tvNumber.setTextColor(Color.parseColor("#FF6432"));
                TextPaint paint = tvNumber.getPaint();
                paint.setFakeBoldText(true);
                // The paint was changed directly, so invalidate is called to redraw the view with
                // fake bold.
                tvNumber.invalidate();
                break;
            case 3:
                tvStatus.setVisibility(View.VISIBLE);
                String[] spb = {accountRecordBean.getStatusStr() + "——", "查看失败原因"};
                tvStatus.setText(spb[0] + spb[1]);
                tvStatus.setTextSize(12);
                tvStatus.setTextColor(Color.parseColor("#FFFF5C00"));
                tvStatus.setAlpha(1f);
                tvNumber.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * This makes tvNumber visible before writing the change, because a withdraw row may have
     * hidden it; -5 stays as it is in #FF6432, and 5 becomes +5 in #666666.
     */
    private void deal(BaseViewHolder viewHolder, AccountRecordBean accountRecordBean) {
        TextView tvTitle = (TextView) viewHolder.get(R.id.tv_title);
        TextView tvTime = (TextView) viewHolder.get(R.id.tv_time);
        TextView tvNumber = (TextView) viewHolder.get(R.id.tv_number);
        TextView tvStatus = (TextView) viewHolder.get(R.id.tv_status);
        tvTitle.setText(accountRecordBean.getContent());
        tvTime.setText(accountRecordBean.getCreateTimeStr());
        tvStatus.setVisibility(View.GONE);
        TextPaint paint = tvNumber.getPaint();
        tvNumber.setTextSize(20);
        paint.setFakeBoldText(true);
        tvNumber.setVisibility(View.VISIBLE);
        if (accountRecordBean.getChangeBalance().startsWith("-")) {
            tvNumber.setTextColor(Color.parseColor("#FF6432"));
            tvNumber.setText(accountRecordBean.getChangeBalance());
        } else {
            tvNumber.setTextColor(Color.parseColor("#666666"));
            tvNumber.setText("+" + accountRecordBean.getChangeBalance());
        }
    }

    /**
     * The footer layout takes no record data, so nothing is bound here.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder viewHolder, int groupPosition) {

    }

    /**
     * 是否展开
     */
    public boolean isExpand(int position) {
        // The flag lives on the group bean, so expansion state travels with the data and is
        // replaced whenever setList swaps the list.
        return list.get(position).isExpand();
    }

    /**
     * 折叠
     *
     * @param groupPosition 父位置
     */
    public void collapseGroup(int groupPosition) {
        // Without animation, the whole list is refreshed.
        collapseGroup(groupPosition, false);
    }

    /**
     * 展开
     *
     * @param groupPosition 父位置
     */
    public void expandGroup(int groupPosition) {
        // Without animation, the whole list is refreshed.
        expandGroup(groupPosition, false);
    }

    /**
     * 折叠
     *
     * @param groupPosition 父位置
     * @param animate       是否使用动画
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying because the library recounts rows through
        // getChildrenCount, which reads this flag; notifyChildrenRemoved animates removal of this
        // group's rows, while notifyDataChanged redraws everything.
        list.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }

    }

    /**
     * 展开
     *
     * @param groupPosition 父位置
     * @param animate       是否使用动画
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag must already be true so that the child count the library reads matches the rows
        // notifyChildrenInserted inserts.
        list.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }

    }

    public void setList(List<AllAccountRecordBean> list) {
        // The caller's list reference is kept as it is, so the caller's later edits to that same
        // list show up after the next refresh.
        this.list = list;
        notifyDataChanged();
    }

    public List<AllAccountRecordBean> getList() {
        // Returns the adapter's live list, so edits made through it change the adapter's data.
        return list;
    }
}
