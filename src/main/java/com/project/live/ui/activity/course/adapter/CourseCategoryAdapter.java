/*
 * Binds a list of category names in which one item is checked and the items next to it get
 * distinct backgrounds. bindView chooses each background from the item's checked flag and the
 * shared checkedPosition field. That field is set by the constructor, notifyDataChange and
 * setCheckedPosition, and by bindView itself whenever it binds a checked item.
 */
package com.project.live.ui.activity.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.ItemCourseVideoCategoryBinding;

import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.view.CategoryView;
import com.quavalia.meeting.R;

public class CourseCategoryAdapter extends BaseRecyclerAdapter<CourseCategoryBean, CourseCategoryAdapter.CourseCategoryViewHolder> {

    private static final String TAG = "CourseCategoryAdapter";

    /**
     * Index of the checked item, used to decide which unchecked items sit directly above or below
     * it.
     */
    private int checkedPosition = 0;

    public CourseCategoryAdapter(Context context) {
        super(context);
    }

    public CourseCategoryAdapter(Context context, int checkedPosition) {
        this(context);
        this.checkedPosition = checkedPosition;
    }

    /**
     * Picks an unchecked item's background from its offset to checkedPosition: with
     * checkedPosition 3, position 2 gives TOP, 4 gives BOTTOM and 0 gives OTHERS. Out-of-range
     * positions or a missing view leave the item untouched.
     */
    private void unchecked(CourseCategoryViewHolder holder, int position, int checkedPosition) {
        if (position < 0 || position >= getItemCount() || holder.clCategory == null) {
            return;
        }
        if (position - checkedPosition == -1) {
            holder.clCategory.setCheckedWithPosition(getItem(position).isChecked(), CategoryView.BackgroundPosition.TOP);
        } else if (position - checkedPosition == 1) {
            holder.clCategory.setCheckedWithPosition(getItem(position).isChecked(), CategoryView.BackgroundPosition.BOTTOM);
        } else {
            holder.clCategory.setCheckedWithPosition(getItem(position).isChecked(), CategoryView.BackgroundPosition.OTHERS);
        }
    }

    /**
     * Stores the new index first so that the full rebind uses it for every unchecked neighbour.
     */
    public void notifyDataChange(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; visible items keep their backgrounds until their next bind.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public void bindView(CourseCategoryViewHolder holder, int position, CourseCategoryBean item) {
        holder.clCategory.setName(item.getName());
        if (item.isChecked()) {
            // Updated during binding, so items bound after this one compare against it.
            checkedPosition = position;
            holder.clCategory.setCheckedWithPosition(item.isChecked(), CategoryView.BackgroundPosition.CHECKED);
        } else {
            unchecked(holder, position, checkedPosition);
        }
    }

    @Override
    public CourseCategoryViewHolder newView(Context context, ViewGroup parent, int viewType) {
        ItemCourseVideoCategoryBinding binding = ItemCourseVideoCategoryBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CourseCategoryViewHolder(binding);
    }

    public class CourseCategoryViewHolder extends BindingViewHolder<ItemCourseVideoCategoryBinding> {

        private CategoryView clCategory;

        public CourseCategoryViewHolder(ItemCourseVideoCategoryBinding binding) {
            super(binding);
            clCategory = getBinding().categoryView;
        }

        /**
         * Looks the category view up by id instead of through a binding.
         */
        public CourseCategoryViewHolder(View itemView) {
            super(itemView);

            clCategory = itemView.findViewById(R.id.cl_category);
        }
    }

}
