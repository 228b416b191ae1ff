/*
 * Shows selectable meeting types as a vertical strip, where the checked entry stands out with a
 * rounded background and the others use a flat grey fill. bindView derives background, padding and
 * height from the bean's checked flag and the row position. It sets all three on each bind, so a
 * recycled row never keeps another row's look.
 */
package com.project.live.ui.adapter.recyclerview.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.MeetingTypeBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.ResourceUtils;
import app.common.core.util.DensityUtils;

public class MeetingTypeAdapter extends BaseRecyclerAdapter<MeetingTypeBean, MeetingTypeAdapter.MeetingTypeViewHolder> {
    private final String TAG = MeetingTypeAdapter.class.getSimpleName();

    public MeetingTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(MeetingTypeViewHolder holder, int position, MeetingTypeBean data) {
        MeetingTypeBean meetingTypeBean = data;
        if (meetingTypeBean.isChecked()) {
            // The first row has no top padding and is 72dp tall, while later rows add 10dp above
            // and are 82dp tall, so both keep a 62dp content area (72 − 10 and 82 − 20). A width
            // of -1 means match parent.
            if (position == 0) {
                holder.flLayout.setBackgroundResource(R.drawable.bg_out_radius_bottom);
                holder.flLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(10.0F));
                holder.flLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(72.0F)));
            } else {
                // Rows after the first use the background rounded at top and bottom; the first row
                // uses the one rounded only at the bottom.
                holder.flLayout.setBackgroundResource(R.drawable.bg_out_radius_top_bottom);
                holder.flLayout.setPadding(0, DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(10.0F));
                holder.flLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(82.0F)));
            }
        } else {
            // Unchecked rows keep the same padding and heights as checked ones, so selecting a
            // type changes only the background, not the layout.
            holder.flLayout.setBackgroundColor(ResourceUtils.getColor(R.color.color_F2F2F5));
            if (position == 0) {
                holder.flLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(10.0F));
                holder.flLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(72.0F)));
            } else {
                holder.flLayout.setPadding(0, DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(10.0F));
                holder.flLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(82.0F)));
            }
        }
        holder.tvTitle.setText(meetingTypeBean.getName());
    }

    @Override
    public MeetingTypeViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new MeetingTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_meeting_type_layout, viewGroup, false));
    }

    /**
     * Holds the frame whose look changes with selection, together with the title text view.
     */
    public static class MeetingTypeViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout flLayout;
        private TextView tvTitle;

        public MeetingTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            flLayout = itemView.findViewById(R.id.fl_layout);
            tvTitle = itemView.findViewById(R.id.tv_meeting_type);
        }
    }
}
