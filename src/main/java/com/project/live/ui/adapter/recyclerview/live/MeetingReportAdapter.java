/*
 * Lists report entries as single text rows. A checked entry is drawn in one color and the rest in
 * another, so selection shows only through text color.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.MeetingReportBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.ResourceUtils;

public class MeetingReportAdapter extends BaseRecyclerAdapter<MeetingReportBean, MeetingReportAdapter.MeetingReportViewHolder> {
    private final String TAG = MeetingReportAdapter.class.getSimpleName();

    public MeetingReportAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(MeetingReportViewHolder holder, int position, MeetingReportBean bean) {
        // Both branches set a color because a reused row would otherwise keep the color of the
        // entry bound before it.
        if (bean.isCheck()) {
            holder.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
        } else {
            holder.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_171A1D));
        }

        holder.tvTitle.setText(bean.getContent());
    }

    @Override
    public MeetingReportViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new MeetingReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_report_layout, parent, false));
    }

    public static class MeetingReportViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        /**
         * Looks up the row's only view once, when the row is created, so binds just set text and
         * color.
         */
        public MeetingReportViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
