/*
 * Puts caller-supplied header views before the recent-meeting rows. Each header gets its own view
 * type, so newView can use that header view itself as the holder's itemView instead of inflating a
 * layout. Adapter positions below headers.size() are headers and are never bound; every later
 * position maps to list index position - headers.size() and is filled by bindView.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.RecentMeetingBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Meetings recently joined, below the header views of the join screen (the meeting number input).
 * Headers take positions 0 to headers.size()-1.
 */
public class JoinMeetingRecentAdapter extends BaseRecyclerAdapter<RecentMeetingBean, JoinMeetingRecentAdapter.JoinMeetingRecentViewHolder> {

    private final String TAG = JoinMeetingRecentAdapter.class.getSimpleName();

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * Order here is display order. Each View becomes a holder's itemView directly, so it must not
     * already have a parent.
     */
    private List<View> headers = new ArrayList<>();

    public JoinMeetingRecentAdapter(Context context) {
        super(context);
    }

    /**
     * The full redraw is needed because every meeting row moves down by one.
     */
    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + super.getItemCount();
    }

    /**
     * Each header has its own view type, its index plus TYPE_NORMAL + 1, so each keeps its own row.
     */
    @Override
    public int getItemViewType(int position) {
        // With two headers, position 0 has type 2, position 1 type 3, and position 2 type 1, the
        // first meeting.
        return position < headers.size() ? TYPE_NORMAL + 1 + position : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull JoinMeetingRecentViewHolder holder, int position) {
        // Header positions are not bound, because their views are shown exactly as given.
        if (position >= headers.size()) {
            // With two headers, adapter position 4 maps to list index 2.
            int index = position - headers.size();
            bindView(holder, index, getItem(index));
        }
    }

    @Override
    public void bindView(JoinMeetingRecentViewHolder holder, int position, RecentMeetingBean bean) {
        holder.tvTitle.setText(bean.getMeetingName());
        holder.tvNumber.setText(bean.getMeetingNumber());
        holder.tvName.setText(bean.getUserName());
        holder.tvTime.setText(bean.getJoinTime());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getAvatar());
    }

    @Override
    public JoinMeetingRecentViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        // Type 3 returns headers.get(1). TYPE_HEADER is passed so the holder skips its view
        // lookups.
        if (viewType > TYPE_NORMAL) {
            return new JoinMeetingRecentViewHolder(headers.get(viewType - TYPE_NORMAL - 1), TYPE_HEADER);
        }
        // Meeting rows are passed TYPE_NORMAL so the holder looks up its five views.
        return new JoinMeetingRecentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_join_meeting_recent_layout, viewGroup, false), TYPE_NORMAL);
    }

    public static class JoinMeetingRecentViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvTitle, tvNumber, tvName, tvTime;

        public JoinMeetingRecentViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Header holders keep their views as given.
            if (viewType == TYPE_HEADER) {
                return;
            }
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
