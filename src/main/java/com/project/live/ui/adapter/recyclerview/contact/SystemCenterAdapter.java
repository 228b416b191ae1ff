/*
 * Binds system messages to a plain RecyclerView list. newView inflates one item layout per row,
 * the view holder looks up the time, title and description views once, and bindView copies the
 * bean's name, content and creation time into them on each bind.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.SystemCenterBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;

public class SystemCenterAdapter extends BaseRecyclerAdapter<SystemCenterBean, SystemCenterAdapter.SystemCenterViewHolder> {
    private final String TAG = SystemCenterAdapter.class.getSimpleName();

    public SystemCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(SystemCenterViewHolder holder, int position, SystemCenterBean data) {
        holder.tvTitle.setText(data.getName());
        holder.tvDes.setText(data.getContent());
        holder.tvTime.setText(data.getCreateTime());
    }

    @Override
    public SystemCenterViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new SystemCenterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_system_message_layout, parent, false));
    }


    /**
     * Caches the three text views found in the row layout so that bindView does not search the
     * view tree on every bind.
     */
    public static class SystemCenterViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTime, tvTitle, tvDes;

        public SystemCenterViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDes = itemView.findViewById(R.id.tv_des);
        }
    }
}
