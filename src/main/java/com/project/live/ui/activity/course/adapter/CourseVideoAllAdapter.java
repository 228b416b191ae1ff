/*
 * Binds course video cards with a title, a learner count, an optional paid or exclusive badge and
 * a cover image. Type 2 items with no cover URL use a bundled drawable instead of the image
 * loader.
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
import app.ui.binding.CourseVideoItemBinding;

import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.quavalia.meeting.R;

public class CourseVideoAllAdapter extends BaseRecyclerAdapter<CourseVideoBean, CourseVideoAllAdapter.CourseVideoCollectionViewHolder> {

    private static final String TAG = "CourseVideoAllAdapter";

    public CourseVideoAllAdapter(Context context) {
        super(context);
    }

    /**
     * Above 10000 the count is shown in units of ten thousand via NumberUtils.formatWan, so 15000
     * passes 1.5; 10000 and below print as the plain number.
     */
    private String formatNumber(int number) {
        if (number > 10000) {
            return NumberUtils.formatWan(number / 10000f) + "w人已学";
        } else {
            return number + "人已学";
        }
    }

    @Override
    public void bindView(CourseVideoCollectionViewHolder holder, int position, CourseVideoBean item) {
        holder.getBinding().nameText.setText(item.getTitle());
        holder.getBinding().reviewText.setText(formatNumber(item.getNumber()));

        // Video type 1 hides the badge but keeps its space; 2 and 3 show it with their own
        // background and label. Only these three values change tipsText.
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
        // Only type 2 items with an empty or null cover URL get the placeholder, and the early
        // return skips the image load. Every other item, including other types with no URL, goes
        // to ImageLoader.
        if (item.getType() == 2) {
            if (TextUtils.isEmpty(item.getCoverUrl())) {
                holder.getBinding().avatarImage.setImageResource(R.drawable.cover_img_two);
                return;
            }
        }

        // The third argument is 6dp converted to pixels.
        ImageLoader.getInstance().loadImage(holder.getBinding().avatarImage, item.getCoverUrl(), DensityUtils.dpToPx(6.0F));
    }

    @Override
    public CourseVideoCollectionViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CourseVideoCollectionViewHolder(CourseVideoItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class CourseVideoCollectionViewHolder extends BindingViewHolder<CourseVideoItemBinding> {

        public CourseVideoCollectionViewHolder(CourseVideoItemBinding binding) {
            super(binding);
        }
    }
}
