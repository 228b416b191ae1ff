/*
 * Lists the user's own meetings, optionally preceded by header views placed before the data rows.
 * Headers take the first adapter positions, so getItemCount, getItemViewType, newView and bindView
 * all convert between adapter positions and list indices by headers.size(). Each header gets its
 * own view type counting down from zero, and newView maps that type back to the header View
 * instead of inflating a row layout. Data rows show title, start time, host with a meeting-type
 * icon, avatar, a state badge and a tips marker. A tap passes the list index and bean to the
 * OnItemClickListener.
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
import app.common.core.util.CollectionUtils;
import app.ui.ResourceUtils;

import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingMineAdapter extends BaseRecyclerAdapter<RecommendMeetingBean, MeetingMineAdapter.MeetingMineViewHolder> {
    private final String TAG = MeetingMineAdapter.class.getSimpleName();
    private Drawable iconWait, iconInProgress, iconEnd, iconCompany, iconPeople;
    /**
     * Null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * TYPE_HEADER is 0 and header view types count down from it; newView maps a header view type
     * back to an index into headers.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Header views in display order; each View object itself becomes a holder's itemView.
     */
    private List<View> headers = new ArrayList<>();


    public MeetingMineAdapter(Context context) {
        super(context);
    }

    /**
     * A full refresh is needed because a new header shifts every data row down one position and
     * changes the view types.
     */
    public void addHeader(View view) {
        headers.add(view);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (!CollectionUtils.isEmpty(headers)) {
            itemCount += headers.size();
        }
        // With 2 headers and 5 beans, the adapter reports 7 rows.
        return super.getItemCount() + itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (!CollectionUtils.isEmpty(headers) && position < headers.size()) {
            // Positions 0, 1 and 2 get types 0, -1 and -2, which keeps every header type distinct
            // and at or below TYPE_HEADER, while all data rows share TYPE_NORMAL.
            return TYPE_HEADER - position;
        }

        return TYPE_NORMAL;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void bindView(MeetingMineViewHolder holder, int position, RecommendMeetingBean bean) {

        // Only the first header has a type exactly equal to TYPE_HEADER. The other headers have
        // negative types that match neither branch, so no header row is bound.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else if (getItemViewType(position) == TYPE_NORMAL) {

            if (!CollectionUtils.isEmpty(headers)) {
                // Converts the adapter position to a list index: with 2 headers, position 5 reads
                // list index 3.
                position -= headers.size();
            }

            RecommendMeetingBean data = getList().get(position);
            // The listener receives this list index, not the adapter position.
            final int finalPosition = position;
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(finalPosition, data);
                }
            });
            holder.tvTitle.setText(data.getName());
            holder.tvDate.setText(data.getStartTime());

            // Type 3 gets the company icon and type 2 gets the people icon.
            if (Integer.valueOf(data.getType()) == 3) {
                if (this.iconCompany == null) {
                    this.iconCompany = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_company);
                }
                holder.tvCompany.setCompoundDrawables(this.iconCompany, null, null, null);
            }

            if (Integer.valueOf(data.getType()) == 2) {
                if (this.iconPeople == null) {
                    this.iconPeople = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_people);
                }
                holder.tvCompany.setCompoundDrawables(this.iconPeople, null, null, null);
            }

            holder.tvCompany.setText(data.getUserName());

            ImageLoader.getInstance().loadImage(holder.ivAvatar, data.getSmallPicture());

            // 1 = not started, 2 = in progress, 3 = complete, 4 = cancelled
            switch (data.getMeetingState()) {
                // Each case sets icon, text, color and background together so a recycled badge
                // does not mix the styles of two states.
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

            // An isNo of 1 shows the tips marker. Any other value hides it but keeps its space.
            if (data.getIsNo() == 1) {
                holder.tvTips.setVisibility(View.VISIBLE);
            } else {
                holder.tvTips.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public MeetingMineViewHolder newView(Context context, ViewGroup parent, int viewType) {
        if (!CollectionUtils.isEmpty(headers)) {
            if (viewType <= TYPE_HEADER) {
                // Reverses getItemViewType, so type -1 yields headers.get(1). The holder is built
                // with TYPE_HEADER, so it looks up no child views.
                return new MeetingMineViewHolder(headers.get(TYPE_HEADER - viewType), TYPE_HEADER);
            } else {
                return new MeetingMineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_meeting_layout, parent, false), TYPE_NORMAL);
            }
        }

        // With no headers, every position is a data row.
        return new MeetingMineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_meeting_layout, parent, false), TYPE_NORMAL);
    }

    public static class MeetingMineViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivAvatar;
        public TextView tvDate;
        public TextView tvCompany;
        public CornerTextView tvStatus;
        public TextView tvTips;

        public MeetingMineViewHolder(View itemView, int viewType) {
            super(itemView);
            // Header holders leave every view field null, which is why bindView binds no header
            // row.
            if (viewType == TYPE_HEADER) {
                return;
            } else if (viewType == TYPE_NORMAL) {
                tvTitle = itemView.findViewById(R.id.tv_title);
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvCompany = itemView.findViewById(R.id.tv_company);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvTips = itemView.findViewById(R.id.tv_tips);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RecommendMeetingBean bean);
    }
}
