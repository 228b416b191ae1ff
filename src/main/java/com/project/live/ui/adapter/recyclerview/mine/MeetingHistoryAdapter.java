/*
 * Renders meeting history rows from RecommendMeetingBean: title, start time with participant
 * count, host name with a meeting-type icon, avatar, a colored status badge for the meeting state,
 * and a record button. Status and type icons are loaded on first use and cached in fields, so
 * every row of one adapter shares the same Drawable instances. Tapping the record button passes
 * the row position and bean to the OnClickListener set through setOnClickListener, and does
 * nothing if none is set.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.BitmapUtils;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;

import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class MeetingHistoryAdapter extends BaseRecyclerAdapter<RecommendMeetingBean, MeetingHistoryAdapter.MeetingHistoryViewHolder> {
    private final String TAG = MeetingHistoryAdapter.class.getSimpleName();
    private OnClickListener onClickListener;
    /**
     * Filled lazily by bindView. iconEnd serves both completed and cancelled meetings.
     */
    private Drawable iconWait, iconInProgress, iconEnd, iconCompany, iconPeople;

    public MeetingHistoryAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void bindView(MeetingHistoryViewHolder holder, int position, RecommendMeetingBean mode) {
        // Title, date, host, avatar and status come from the list entry at position, while
        // recording visibility and the click payload use the mode argument.
        RecommendMeetingBean bean = getList().get(position);

        holder.tvTitle.setText(bean.getName());
        // A start time of "10:00" with 12 participants shows as "10:00/12人".
        holder.tvDate.setText(bean.getStartTime() + "/" + bean.getTotalNumber() + "人");
        holder.tvCompany.setText(bean.getUserName());

        // Cleared first because holders are recycled, so a meeting type other than 2 or 3 shows no
        // icon instead of one left from an earlier row.
        holder.tvCompany.setCompoundDrawables(null, null, null, null);
        // Type 3 gets the company icon and type 2 gets the people icon.
        if (Integer.valueOf(bean.getType()) == 3) {
            if (this.iconCompany == null) {
                this.iconCompany = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_company);
            }
            holder.tvCompany.setCompoundDrawables(this.iconCompany, null, null, null);
        }

        if (Integer.valueOf(bean.getType()) == 2) {
            if (this.iconPeople == null) {
                this.iconPeople = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_people);
            }
            holder.tvCompany.setCompoundDrawables(this.iconPeople, null, null, null);
        }

        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getSmallPicture());

        if (mode.isRecording()) {
            holder.ivRecord.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between recording and non-recording meetings.
            holder.ivRecord.setVisibility(View.INVISIBLE);
        }

        // Replaced on every bind so the captured position and mode belong to the row now shown.
        holder.ivRecord.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onRecordClick(position, mode);
            }
        });


        // 1 = not started, 2 = in progress, 3 = complete, 4 = cancelled
        switch (bean.getMeetingState()) {
            // Each case sets icon, text, text color and background together, so a recycled badge
            // never mixes the styles of two states. A state outside 1 to 4 leaves the badge as it
            // was.
            case 1:
                if (this.iconWait == null) {
                    this.iconWait = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_wait);
                }
                holder.tvStatus.setCompoundDrawables(this.iconWait, null, null, null);
                holder.tvStatus.setText(R.string.status_not_start);
                holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
                holder.tvStatus.setBackgroundResource(R.drawable.bg_ffb994_corner_12dp_stroke_fff0e6);
                break;
            case 2:
                if (this.iconInProgress == null) {
                    this.iconInProgress = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_in_progress);
                }
                holder.tvStatus.setCompoundDrawables(this.iconInProgress, null, null, null);
                holder.tvStatus.setText(R.string.status_in_progress);
                holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_3296FD));
                holder.tvStatus.setBackgroundResource(R.drawable.bg_addeff_corner_12dp_stroke_f0faff);
                break;
            case 3:
                if (this.iconEnd == null) {
                    this.iconEnd = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_end);
                }
                holder.tvStatus.setCompoundDrawables(this.iconEnd, null, null, null);
                holder.tvStatus.setText(R.string.status_complete);
                holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_C1C2C4));
                holder.tvStatus.setBackgroundResource(R.drawable.bg_f5f5f6_corner_12dp_stroke_b7b8b9);
                break;
            // Cancelled reuses the completed icon, color and background, and only the label
            // differs.
            case 4:
                if (this.iconEnd == null) {
                    this.iconEnd = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_end);
                }
                holder.tvStatus.setCompoundDrawables(this.iconEnd, null, null, null);
                holder.tvStatus.setText(R.string.status_cancel);
                holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_C1C2C4));
                holder.tvStatus.setBackgroundResource(R.drawable.bg_f5f5f6_corner_12dp_stroke_b7b8b9);
                break;
        }
    }

    @Override
    public MeetingHistoryViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new MeetingHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_histroy_layout, parent, false));
    }

    /**
     * Receives the position and mode captured at bind time.
     */
    public interface OnClickListener {
        void onRecordClick(int position, RecommendMeetingBean model);
    }

    public static class MeetingHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivAvatar;
        public TextView tvDate;
        public TextView tvCompany;
        public CornerTextView tvStatus;
        public ImageView ivRecord;

        public MeetingHistoryViewHolder(View itemView) {
            super(itemView);
            ivRecord = itemView.findViewById(R.id.iv_record);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
