/*
 * Binds catalogue rows for course videos: title, learner count, duration, an optional paid or
 * exclusive badge and a cover image. The badge and cover rules match those of the other course
 * video adapters, and the duration is the item's times value passed through
 * TimeUtils.formatSeconds.
 */
package com.project.live.ui.activity.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.common.core.util.DensityUtils;
import app.common.core.util.NumberUtils;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.ItemCourseVideoCatalogueBinding;
import app.common2.TimeUtils;

import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.quavalia.meeting.R;

public class CourseVideoCatalogueAdapter extends BaseRecyclerAdapter<CourseCatalogueBean, CourseVideoCatalogueAdapter.CourseVideoCatalogueViewHolder> {

    private static final String TAG = "CourseVideoCatalogueAdapter";

    public CourseVideoCatalogueAdapter(Context context) {
        super(context);
    }

    /**
     * Delegates to TimeUtils.formatSeconds, the same call the collection list uses for its
     * durations.
     */
    private String formatDuration(int duration) {
        return TimeUtils.formatSeconds(duration);
    }

    /**
     * Counts over 10000 become a wan value: 32000 divides to 3.2 before NumberUtils.formatWan; up
     * to 10000 the raw integer is shown.
     */
    private String formatNumber(int number) {
        if (number > 10000) {
            return NumberUtils.formatWan(number / 10000f) + "w人已学";
        } else {
            return number + "人已学";
        }
    }

    @Override
    public void bindView(CourseVideoCatalogueViewHolder holder, int position, CourseCatalogueBean item) {
        holder.getBinding().nameText.setText(item.getTitle());
        holder.getBinding().reviewText.setText(formatNumber(item.getNumber()));
        holder.getBinding().durationText.setText(formatDuration(item.getTimes()));

        // Type 1 keeps the badge INVISIBLE so the layout does not shift; types 2 and 3 set both
        // the background and the label; other values leave the badge unchanged.
        switch (item.getVideoType()) {
            case 1:
                holder.getBinding().tipsText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.getBinding().tipsText.setVisibility(View.VISIBLE);
                holder.getBinding().tipsText.setBackgroundResource(R.drawable.bg_ff3a01_fe810a_corner_6dp_tl_br);
                holder.getBinding().tipsText.setText("付费");
                break;
            case 3:
                holder.getBinding().tipsText.setVisibility(View.VISIBLE);
                holder.getBinding().tipsText.setBackgroundResource(R.drawable.bg_f42faf_a319d9_corner_6dp_tl_br);
                holder.getBinding().tipsText.setText("专属");
                break;
        }
        // Placeholder only for type 2 with an empty or null URL; returning here keeps ImageLoader
        // from replacing it.
        if (item.getType() == 2) {
            if (TextUtils.isEmpty(item.getCoverUrl())) {
                holder.getBinding().avatarImage.setImageResource(R.drawable.cover_img_two);
                return;
            }
        }

        ImageLoader.getInstance().loadImage(holder.getBinding().avatarImage, item.getCoverUrl(), DensityUtils.dpToPx(6.0F));
    }

    @Override
    public CourseVideoCatalogueViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CourseVideoCatalogueViewHolder(ItemCourseVideoCatalogueBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class CourseVideoCatalogueViewHolder extends BindingViewHolder<ItemCourseVideoCatalogueBinding> {

        public CourseVideoCatalogueViewHolder(ItemCourseVideoCatalogueBinding binding) {
            super(binding);
        }
    }
}
