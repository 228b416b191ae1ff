/*
 * Shows transaction rows built from RemainderDetailBean items. newView inflates
 * item_remainder_detail_layout and wraps it in a holder that looks up its four TextViews once.
 * bindView then writes one bean into those views: a state label plus the meeting name as the
 * title, the initiator's name and creation time as the subtitle, and two values that each get the
 * minutes unit appended.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.RemainderDetailBean;
import com.quavalia.meeting.R;

/**
 * 交易记录
 */
public class RemainderDetailAdapter extends BaseRecyclerAdapter<RemainderDetailBean, RemainderDetailAdapter.RemainderTimeViewHolder> {

    private final String TAG = RemainderDetailAdapter.class.getSimpleName();

    public RemainderDetailAdapter(Context context) {
        super(context);
    }


    @Override
    public void bindView(RemainderTimeViewHolder holder, int position, RemainderDetailBean bean) {
        // Starts empty so that any state outside 1 to 4 falls through the empty default and leaves
        // the title as the meeting name alone. For example, state 2 with meeting name X gives the
        // frozen label followed by X, while state 0 gives just X.
        String tip = "";
        switch (bean.getState()) {
            case 1:
                tip = "购买：";
                break;
            case 2:
                tip = "冻结：";
                break;
            case 3:
                tip = "使用：";
                break;
            case 4:
                tip = "未支付：";
                break;
            default:
        }
        holder.tvTitle.setText(tip + bean.getMeetingName());
        holder.tvSubTitle.setText("发起人：" + bean.getUserName() + " " + bean.getCreateTime());
        holder.tvTime.setText(bean.getMinutes() + "分钟");
        // surplusMoney gets the same minutes suffix as minutes, so a value of 30 shows as 30
        // followed by that unit.
        holder.tvRemainderTime.setText(bean.getSurplusMoney() + "分钟");
    }

    @Override
    public RemainderTimeViewHolder newView(Context context, ViewGroup root, int viewType) {
        return new RemainderTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remainder_detail_layout, root, false));
    }

    public static class RemainderTimeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSubTitle;
        private TextView tvTime;
        private TextView tvRemainderTime;

        public RemainderTimeViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRemainderTime = itemView.findViewById(R.id.tv_remainder_time);
        }
    }
}
