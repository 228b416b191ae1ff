/*
 * Fills RecyclerView rows with account records, using one row layout for two display modes that
 * the constructor's type argument picks once. The base adapter asks newView for a holder that
 * caches four TextViews, then calls bindView, which dispatches to withdrawRecord or dealRecord.
 * Withdraw mode styles each row by the record's numeric status. Deal mode hides the status text
 * and shows a signed balance change. Holders are recycled, so each withdraw status branch sets the
 * status text's visibility, size, colour and alpha again rather than relying on what an earlier
 * row left.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.ResourceUtils;
import com.project.live.ui.bean.AccountRecordBean;
import com.quavalia.meeting.R;

public class AccountRecordNormalAdapter extends BaseRecyclerAdapter<AccountRecordBean, AccountRecordNormalAdapter.AccountRecordViewHolder> {

    private final String TAG = AccountRecordNormalAdapter.class.getSimpleName();
    /**
     * These are the mode values that bindView understands; with any other type value bindView sets
     * nothing, and the row keeps whatever it already showed.
     */
    public final static int TYPE_RECORD_WITHDRAW = 0;
    public final static int TYPE_RECORD_DEAL = 1;
    /**
     * Set only in a constructor and never changed afterwards; the one-argument constructor keeps
     * this withdraw default.
     */
    private int type = TYPE_RECORD_WITHDRAW;

    public AccountRecordNormalAdapter(Context context) {
        super(context);
    }

    public AccountRecordNormalAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void bindView(AccountRecordViewHolder viewHolder, int position, AccountRecordBean accountRecordBean) {
        switch (type) {
            case TYPE_RECORD_WITHDRAW://提现记录
                withdrawRecord(viewHolder, position, accountRecordBean);
                break;
            case TYPE_RECORD_DEAL://交易明细
                dealRecord(viewHolder, position, accountRecordBean);
                break;
        }
    }

    private void withdrawRecord(AccountRecordViewHolder viewHolder, int position, AccountRecordBean accountRecordBean) {
        viewHolder.tvTitle.setText(accountRecordBean.getContent());
        viewHolder.tvTime.setText(accountRecordBean.getCreateTimeStr());
        // Statuses 0 and 1 share one dimmed look, 2 also shows the withdrawn amount, and 3 appends
        // a fixed phrase to the status text; any other status touches neither view, so the row
        // keeps what a previously bound record set.
        switch (accountRecordBean.getStatus()) {
            case 0:
            case 1:
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setTextSize(14);
                viewHolder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_222222));
                // The 0.4 alpha belongs to this branch only; the other branches set alpha back to
                // 1 because a recycled holder may still carry 0.4.
                viewHolder.tvStatus.setAlpha(0.4f);
                viewHolder.tvStatus.setText(accountRecordBean.getStatusStr());

                viewHolder.tvNumber.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setTextSize(12);
                viewHolder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_444444));
                viewHolder.tvStatus.setText(accountRecordBean.getStatusStr());
                viewHolder.tvStatus.setAlpha(1f);

                viewHolder.tvNumber.setVisibility(View.VISIBLE);
                // A leading minus is put before the amount text, so a withdraw-money string of
                // 100.00 is shown as -100.00.
                viewHolder.tvNumber.setText("-" + accountRecordBean.getWithdrawMoneyStr());
                viewHolder.tvNumber.setTextSize(16);
                viewHolder.tvNumber.setTextColor(Color.parseColor("#FF6432"));
                // Bold is faked on the TextView's paint object directly, and invalidate is then
                // called so the view redraws with the changed paint.
                TextPaint paint = viewHolder.tvNumber.getPaint();
                paint.setFakeBoldText(true);
                viewHolder.tvNumber.invalidate();
                break;
            case 3:
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                // The status text and the fixed phrase are joined through a double dash; a status
                // text X renders as X—— followed by the phrase.
                String[] spb = {accountRecordBean.getStatusStr() + "——", "查看失败原因"};
                viewHolder.tvStatus.setText(spb[0] + spb[1]);
                viewHolder.tvStatus.setTextSize(12);
                viewHolder.tvStatus.setTextColor(Color.parseColor("#FFFF5C00"));
                viewHolder.tvStatus.setAlpha(1f);
                viewHolder.tvNumber.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * tvNumber's visibility is never set here; because type cannot change after construction, no
     * withdraw branch in this adapter can have hidden it.
     */
    private void dealRecord(AccountRecordViewHolder viewHolder, int position, AccountRecordBean accountRecordBean) {
        viewHolder.tvStatus.setVisibility(View.GONE);
        viewHolder.tvTitle.setText(accountRecordBean.getContent());
        viewHolder.tvTime.setText(accountRecordBean.getCreateTimeStr());
        TextPaint paint = viewHolder.tvNumber.getPaint();
        viewHolder.tvNumber.setTextSize(20);
        paint.setFakeBoldText(true);
        // The sign is read from the text itself: -12.50 is shown unchanged in #FF6432, while 12.50
        // gets a plus and shows as +12.50 in #666666. getChangeBalance must return a non-null
        // string for startsWith to run.
        if (accountRecordBean.getChangeBalance().startsWith("-")) {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#FF6432"));
            viewHolder.tvNumber.setText(accountRecordBean.getChangeBalance());
        } else {
            viewHolder.tvNumber.setTextColor(Color.parseColor("#666666"));
            viewHolder.tvNumber.setText("+" + accountRecordBean.getChangeBalance());
        }
    }

    @Override
    public AccountRecordViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        // attachToRoot is false so that the RecyclerView adds the row itself while the row's
        // layout params are still built against viewGroup.
        return new AccountRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account_record_layout, viewGroup, false));
    }

    /**
     * Looks up the four TextViews once per inflated row so that binding reuses them instead of
     * searching the view tree each time.
     */
    public class AccountRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvNumber;
        private TextView tvStatus;

        public AccountRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
