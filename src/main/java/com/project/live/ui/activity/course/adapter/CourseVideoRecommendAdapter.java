/*
 * Shows recommended course videos as a list that may begin with one header row. headerCount is 0
 * or 1, and getItemCount, getItemViewType and onBindViewHolder all shift by it, so the data index
 * is the adapter position minus headerCount. The header row is a plain FrameLayout made in
 * newView, and onBindViewHolder moves the header view into it. Video rows get a watch count, a
 * badge chosen by videoType and a cover picture; a tap passes the data index and the bean to the
 * ItemClickListener.
 */
package com.project.live.ui.activity.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.common.core.util.DensityUtils;
import app.common.core.util.NumberUtils;
import app.core.image.ImageLoader;
import app.core.listener.ItemClickListener;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CourseVideoRecommendBinding;

import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.quavalia.meeting.R;

/**
 * Recommended course videos of the course home, below an optional header (the topic grid). The
 * header takes position 0; the click listener gets the video's index in the list.
 */
public class CourseVideoRecommendAdapter extends BaseRecyclerAdapter<CourseVideoBean, RecyclerView.ViewHolder> {

    private static final String TAG = "CourseVideoRecommendAdapter";

    /**
     * Only position 0 can be TYPE_HEADER, and only while a header is set.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private View header;
    private ItemClickListener<CourseVideoBean> onItemClickListener;

    public CourseVideoRecommendAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the header; each call builds a new one, so the old view is swapped out of its row.
     */
    public void setHeader(View header) {
        this.header = header;
        // A full refresh is needed because setting or clearing the header changes the count and
        // shifts every row by one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<CourseVideoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: 5 videos plus a header give 6 rows; without a header, 5.
        return super.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            FrameLayout container = (FrameLayout) holder.itemView;
            // The header is a single View. If it already sits in another parent, it is removed
            // from it first, because addView throws IllegalStateException for a view that still
            // has a parent; the container is also cleared so it holds only this header.
            if (header.getParent() != container) {
                container.removeAllViews();
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                container.addView(header);
            }
            return;
        }
        // Example: with a header, position 3 binds video index 2, and that index is also the one
        // later passed to the click listener.
        int index = position - headerCount();
        bindView(holder, index, getItem(index));
    }

    /**
     * Above 10000 the count is shown in units of 10000, as in the other course lists.
     */
    private String formatNumber(int number) {
        // Example: 25000 gives formatWan(2.5f) plus the w suffix; exactly 10000 still takes the
        // plain branch.
        if (number > 10000) {
            return NumberUtils.formatWan(number / 10000f) + "w人已学";
        } else {
            return number + "人已学";
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, CourseVideoBean item) {
        // The cast holds because newView builds a BindingViewHolder of this binding for every
        // non-header type, and onBindViewHolder calls here only for those.
        CourseVideoRecommendBinding binding = ((BindingViewHolder<CourseVideoRecommendBinding>) viewHolder).getBinding();
        binding.tvName.setText(item.getTitle());
        binding.tvReview.setText(formatNumber(item.getNumber()));
        // 2 paid, 3 exclusive (password); free videos show no badge.
        switch (item.getVideoType()) {
            case 2:
                binding.tvTips.setVisibility(View.VISIBLE);
                binding.tvTips.setBackgroundResource(R.drawable.bg_ff3a01_fe810a_corner_6dp_tl_br);
                binding.tvTips.setText("付费");
                break;
            case 3:
                binding.tvTips.setVisibility(View.VISIBLE);
                binding.tvTips.setBackgroundResource(R.drawable.bg_f42faf_a319d9_corner_6dp_tl_br);
                binding.tvTips.setText("专属");
                break;
            default:
                // Each branch sets the badge's visibility because rows are reused; INVISIBLE keeps
                // the badge's space in the layout.
                binding.tvTips.setVisibility(View.INVISIBLE);
                break;
        }
        // position is the data index from onBindViewHolder, captured when the row is bound.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, item);
            }
        });
        // A type 2 video without a cover gets the bundled placeholder and returns before the
        // loader; any other video loads coverUrl, passing 6dp converted to pixels.
        if (item.getType() == 2 && TextUtils.isEmpty(item.getCoverUrl())) {
            binding.ivAvatar.setImageResource(R.drawable.cover_img_two);
            return;
        }
        ImageLoader.getInstance().loadImage(binding.ivAvatar, item.getCoverUrl(), DensityUtils.dpToPx(6.0F));
    }

    @Override
    public RecyclerView.ViewHolder newView(Context context, ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            FrameLayout container = new FrameLayout(context);
            // Full width and wrap-content height, so the container takes the height of the header
            // placed in it.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return new BindingViewHolder<>(CourseVideoRecommendBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
