/*
 * Shows recommended meetings in a list that can be preceded by any number of externally supplied
 * header views. Headers occupy the first positions, each with its own view type so that newView
 * can map the type back to its view. All later positions share TYPE_NORMAL and are offset by the
 * header count before the bean list is read. bindView fills meeting rows with title, start time,
 * organizer, thumbnail and a status badge, reusing drawables that are loaded lazily and kept in
 * fields for the adapter's lifetime.
 */
package com.project.live.ui.adapter.recyclerview.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.RecommendMeetingBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;
import app.common.core.util.CollectionUtils;
import app.common2.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendMeetingAdapter extends BaseRecyclerAdapter<RecommendMeetingBean, HomeRecommendMeetingAdapter.HomeRecommendMeetingViewHolder> {
    private final String TAG = HomeRecommendMeetingAdapter.class.getSimpleName();
    /**
     * Receives taps on meeting rows, with the list index (header count already removed) and the
     * bean. When it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    private List<View> headers = new ArrayList<>();
    /**
     * TYPE_HEADER is passed only to the holder constructor, to skip the view lookups. It is never
     * returned by getItemViewType, whose header types are all greater than TYPE_NORMAL.
     */
    private static final int TYPE_HEADER = 0;    //说明是带有Header的
    private static final int TYPE_NORMAL = 1;    //说明是不带有header和footer的


    public HomeRecommendMeetingAdapter(Context context) {
        super(context);
    }

    /**
     * Appends a header after any existing ones and refreshes the whole list, since every meeting
     * row's position shifts by one.
     */
    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Total rows are the header views plus the meeting beans; for example, 2 headers and 5
        // meetings give 7.
        int result = 0;
        if (!CollectionUtils.isEmpty(headers)) {
            result += headers.size();
        }
        result += super.getItemCount();
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position inside the header range gets its own view type after TYPE_NORMAL,
        // and every later one is TYPE_NORMAL.
        if (!CollectionUtils.isEmpty(headers) && position < headers.size()) {
            // With two headers, positions 0 and 1 get types 2 and 3, so newView can recover the
            // header index as the type minus 2.
            return TYPE_NORMAL + 1 + position;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void bindView(HomeRecommendMeetingViewHolder holder, int position, RecommendMeetingBean data) {
        // Header rows already hold their finished view, so there is nothing to bind.
        if (getItemViewType(position) != TYPE_NORMAL) return;
        else if (getItemViewType(position) == TYPE_NORMAL) {
            if (!CollectionUtils.isEmpty(headers)) {
                // Converts the adapter position to a list index; with two headers, adapter
                // position 2 reads list item 0.
                position -= headers.size();
            }
            RecommendMeetingBean itemBean = getList().get(position);
            // Copied into an effectively final local so the click lambda can capture the list
            // index.
            int finalPosition = position;
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(finalPosition, itemBean);
                }
            });

            holder.tvTitle.setText(itemBean.getName());
            holder.tvDate.setText(itemBean.getStartTime());

            // Only types 3 and 2 set the organizer icon. Each icon is loaded on first use and then
            // shared by all rows.
            if (Integer.valueOf(itemBean.getType()) == 3) {
                if (iconCompany == null) {
                    iconCompany = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_company);
                }
                holder.tvCompany.setCompoundDrawables(iconCompany, null, null, null);
            }
            if (Integer.valueOf(itemBean.getType()) == 2) {
                if (iconPeople == null) {
                    iconPeople = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_meeting_people);
                }
                holder.tvCompany.setCompoundDrawables(iconPeople, null, null, null);
            }

            holder.tvCompany.setText(itemBean.getUserName());

            ImageLoader.getInstance().loadImage(holder.ivAvatar, itemBean.getSmallPicture());

            // The meeting state picks the badge: 1 is not started, 2 is in progress, 3 is complete
            // and 4 is cancelled. States 3 and 4 share the end icon and grey style and differ only
            // in text. Other values leave the badge as it was.
            switch (itemBean.getMeetingState()) {
                case 1:
                    if (iconWait == null) {
                        iconWait = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_wait);
                    }
                    holder.tvStatus.setCompoundDrawables(iconWait, null, null, null);
                    holder.tvStatus.setText(R.string.status_not_start);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_ffb994_corner_12dp_stroke_fff0e6);
                    break;
                case 2:
                    if (iconInProgress == null) {
                        iconInProgress = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_in_progress);
                    }
                    holder.tvStatus.setCompoundDrawables(iconInProgress, null, null, null);
                    holder.tvStatus.setText(R.string.status_in_progress);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_3296FD));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_addeff_corner_12dp_stroke_f0faff);
                    break;

                case 3:
                    if (iconEnd == null) {
                        iconEnd = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_end);
                    }
                    holder.tvStatus.setCompoundDrawables(iconEnd, null, null, null);
                    holder.tvStatus.setText(R.string.status_complete);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_C1C2C4));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_f5f5f6_corner_12dp_stroke_b7b8b9);
                    break;
                case 4:
                    if (iconEnd == null) {
                        iconEnd = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_end);
                    }
                    holder.tvStatus.setCompoundDrawables(iconEnd, null, null, null);
                    holder.tvStatus.setText(R.string.status_cancel);
                    holder.tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_C1C2C4));
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_f5f5f6_corner_12dp_stroke_b7b8b9);
                    break;
            }

        }
    }

    @Override
    public HomeRecommendMeetingViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        if (!CollectionUtils.isEmpty(headers)) {
            // Header view types follow TYPE_NORMAL, one per header in order.
            if (viewType > TYPE_NORMAL) {
                // Undoes getItemViewType by subtracting TYPE_NORMAL and 1, so type 3 maps to
                // headers.get(1).
                return new HomeRecommendMeetingViewHolder(headers.get(viewType - TYPE_NORMAL - 1), TYPE_HEADER);
            } else {
                return new HomeRecommendMeetingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_meeting_layout, viewGroup, false), TYPE_NORMAL);
            }

        } else {
            // Without headers, every row inflates the meeting layout.
            return new HomeRecommendMeetingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_meeting_layout, viewGroup, false), TYPE_NORMAL);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, RecommendMeetingBean item);
    }

    public static class HomeRecommendMeetingViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvDate, tvCompany, tvStatus;
        public ImageView ivAvatar;

        public HomeRecommendMeetingViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Header holders keep the supplied view as is and leave all fields null, so only
            // TYPE_NORMAL holders may be bound as meeting rows.
            if (viewType == TYPE_HEADER) {
                return;
            } else if (viewType == TYPE_NORMAL) {
                tvTitle = itemView.findViewById(R.id.tv_title);
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvCompany = itemView.findViewById(R.id.tv_company);
                tvStatus = itemView.findViewById(R.id.tv_status);
            }
        }
    }

    /**
     * Loaded on first need in bindView and then reused for every row.
     */
    private Drawable iconPeople;
    private Drawable iconCompany;
    private Drawable iconWait;
    private Drawable iconInProgress;
    private Drawable iconEnd;
}
