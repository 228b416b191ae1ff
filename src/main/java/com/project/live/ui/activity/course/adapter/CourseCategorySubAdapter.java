/*
 * Binds subcategory cards that show a name, a learner count and one of four background and icon
 * pairs repeating down the list.
 */
package com.project.live.ui.activity.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.common.core.util.NumberUtils;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.ItemCourseVideoCategorySubBinding;

import com.project.live.ui.activity.course.bean.CourseCategorySubBean;
import com.quavalia.meeting.R;

public class CourseCategorySubAdapter extends BaseRecyclerAdapter<CourseCategorySubBean, CourseCategorySubAdapter.CourseCategorySubViewHolder> {

    private static final String TAG = "CourseCategorySubAdapter";

    public CourseCategorySubAdapter(Context context) {
        super(context);
    }

    /**
     * Counts above 10000 are divided by 10000 as a float and formatted with a w suffix: 25000
     * passes 2.5 to NumberUtils.formatWan. Exactly 10000 or less is shown as the plain integer, so
     * 10000 stays 10000.
     */
    private String formatNumber(int number) {
        if (number > 10000) {
            return NumberUtils.formatWan(number / 10000f) + "w人已学";
        } else {
            return number + "人已学";
        }
    }

    @Override
    public void bindView(CourseCategorySubViewHolder holder, int position, CourseCategorySubBean item) {
        holder.getBinding().nameText.setText(item.getName());
        holder.getBinding().reviewText.setText(formatNumber(item.getReview()));
        // The style cycles every four items by position, not by data: positions 0, 4 and 8 share
        // the first pair and position 5 uses the second. Cases 0 to 3 each set both the background
        // and the icon, so a reused holder gets both replaced; default is reached only for
        // negative positions.
        switch (position % 4) {
            case 0:
                holder.getBinding().bgImage.setBackgroundResource(R.drawable.bg_ffffff_e9f4ff);
                holder.getBinding().iconImage.setImageResource(R.drawable.list_btn_one);
                break;
            case 1:
                holder.getBinding().bgImage.setBackgroundResource(R.drawable.bg_ffffff_e9fbff);
                holder.getBinding().iconImage.setImageResource(R.drawable.list_icon_two);
                break;
            case 2:
                holder.getBinding().bgImage.setBackgroundResource(R.drawable.bg_ffffff_e9fff8);
                holder.getBinding().iconImage.setImageResource(R.drawable.list_icon_three);
                break;
            case 3:
                holder.getBinding().bgImage.setBackgroundResource(R.drawable.bg_ffffff_e9efff);
                holder.getBinding().iconImage.setImageResource(R.drawable.list_icon_four);
                break;
            default:
                break;
        }
    }

    @Override
    public CourseCategorySubViewHolder newView(Context context, ViewGroup parent, int viewType) {
        ItemCourseVideoCategorySubBinding binding = ItemCourseVideoCategorySubBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CourseCategorySubViewHolder(binding);
    }

    public class CourseCategorySubViewHolder extends BindingViewHolder<ItemCourseVideoCategorySubBinding> {

        public CourseCategorySubViewHolder(ItemCourseVideoCategorySubBinding binding) {
            super(binding);
        }
    }
}
