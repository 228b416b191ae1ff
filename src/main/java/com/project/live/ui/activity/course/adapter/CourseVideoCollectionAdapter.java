/*
 * Binds collected course videos grouped by creation time: a time header goes above the first item
 * and above every item whose createTime differs from the one before it. Each row also shows a
 * title, learner count, duration and cover, and deleted items get a muted style built from the
 * badge text and background captured when the holder was created. A header is inserted by adding a
 * TextView to the row's ConstraintLayout root at bind time and re-anchoring bgImage beneath it.
 */
package com.project.live.ui.activity.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.common.core.util.DensityUtils;
import app.common.core.util.NumberUtils;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.ItemCourseVideoCollectionBinding;
import app.common2.TimeUtils;

import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.quavalia.meeting.R;

public class CourseVideoCollectionAdapter extends BaseRecyclerAdapter<CourseVideoBean, CourseVideoCollectionAdapter.CourseVideoCollectionViewHolder> {

    private static final String TAG = "CourseVideoCollectionAdapter";

    public CourseVideoCollectionAdapter(Context context) {
        super(context);
    }

    /**
     * Removes any header added by an earlier bind first, so a reused row holds at most one
     * tv_time_1 view.
     */
    private void addTimeHeadView(ItemCourseVideoCollectionBinding binding, String time) {
        View oldHeader = binding.getRoot().findViewById(R.id.tv_time_1);
        if (oldHeader != null) {
            binding.getRoot().removeView(oldHeader);
        }
        TextView textView = new TextView(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // 0 is the parent id in ConstraintLayout, so the header is pinned to the parent's
        // top-right corner.
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = 0;
        textView.setLayoutParams(layoutParams);
        // This fixed id is what the removal lookup above finds on the next bind.
        textView.setId(R.id.tv_time_1);
        textView.setText(time);
        binding.getRoot().addView(textView);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.bgImage.getLayoutParams();
        // bgImage moves below the header: its top-to-top constraint is cleared with -1 (unset) so
        // only the new top-to-bottom constraint applies, with a 12dp gap.
        params.topToBottom = textView.getId();
        params.topToTop = -1;
        params.topMargin = DensityUtils.dpToPx(12.0F);
        binding.bgImage.setLayoutParams(params);
    }

    private String formatDuration(int duration) {
        return TimeUtils.formatSeconds(duration);
    }

    private String formatNumber(int number) {
        if (number > 10000) {
            return NumberUtils.formatWan(number / 10000f) + "w人已学";
        } else {
            return number + "人已学";
        }
    }

    /**
     * Compares the createTime strings exactly. A null item or a null time counts as different, so
     * that item still gets a header.
     */
    private boolean isTimeEquals(CourseVideoBean current, CourseVideoBean previous) {

        if (current == null || previous == null) {
            return false;
        }
        if (previous.getCreateTime() == null || current.getCreateTime() == null) {
            return false;
        }
        return current.getCreateTime().equals(previous.getCreateTime());
    }

    @Override
    public void bindView(CourseVideoCollectionViewHolder holder, int position, CourseVideoBean item) {
        holder.getBinding().nameText.setText(item.getTitle());
        holder.getBinding().reviewText.setText(formatNumber(item.getNumber()));
        holder.getBinding().durationText.setText(formatDuration(item.getTimes()));

        // Position 0 always starts a group. With createTime values A, A, B at positions 0, 1 and
        // 2, headers are added at 0 and 2 only.
        if (position == 0) {
            addTimeHeadView(holder.getBinding(), item.getCreateTime());
        }

        if (position > 0 && !isTimeEquals(getItem(position), getItem(position - 1))) {
            addTimeHeadView(holder.getBinding(), item.getCreateTime());
        }

        // Deleted items use the plain background and show tipsText with the text and background it
        // had when inflated, and the type badge switch is skipped.
        if (item.isDeleted()) {
            holder.getBinding().bgImage.setBackgroundResource(R.drawable.bg_eaebed_corner_8dp);
            holder.getBinding().tipsText.setVisibility(View.VISIBLE);
            holder.getBinding().tipsText.setText(holder.deletedTipsText);
            holder.getBinding().tipsText.setBackground(holder.deletedTipsBackground);
        } else {
            // Outlined background for items that are not deleted; the badge is hidden first, so
            // type 1 and unmatched types show none.
            holder.getBinding().bgImage.setBackgroundResource(R.drawable.bg_eaebed_corner_stroke_8dp);
            holder.getBinding().tipsText.setVisibility(View.INVISIBLE);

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
        }

        // Same cover rule as the other course lists: type 2 without a URL gets the placeholder and
        // skips the loader.
        if (item.getType() == 2) {
            if (TextUtils.isEmpty(item.getCoverUrl())) {
                holder.getBinding().avatarImage.setImageResource(R.drawable.cover_img_two);
                return;
            }
        }

        ImageLoader.getInstance().loadImage(holder.getBinding().avatarImage, item.getCoverUrl(), DensityUtils.dpToPx(6.0F));
    }

    @Override
    public CourseVideoCollectionViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CourseVideoCollectionViewHolder(ItemCourseVideoCollectionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class CourseVideoCollectionViewHolder extends BindingViewHolder<ItemCourseVideoCollectionBinding> {

        /**
         * Captured in the constructor from the freshly inflated layout, before bindView can
         * overwrite tipsText, so the deleted style can restore them on any later bind.
         */
        private final CharSequence deletedTipsText;
        private final Drawable deletedTipsBackground;

        public CourseVideoCollectionViewHolder(ItemCourseVideoCollectionBinding binding) {
            super(binding);
            deletedTipsText = binding.tipsText.getText();
            deletedTipsBackground = binding.tipsText.getBackground();
        }
    }
}
