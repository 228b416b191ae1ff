/*
 * Binds course video comments into rows from the CourseVideoCommentBinding layout;
 * BaseRecyclerAdapter holds the list and calls newView and bindView. The like control's selected
 * state mirrors isLike, and its text is the number string as given. Likes are not changed here: a
 * tap only hands the current position and bean to the OnLikeListener.
 */
package com.project.live.ui.activity.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CourseVideoCommentBinding;

import com.project.live.ui.activity.course.bean.CourseVideoCommentBean;

/**
 * Comments on a course video: avatar, name, text, time and the like count. Tapping the count
 * reports the comment to the OnLikeListener, which likes or unlikes it and then updates the row.
 */
public class CourseVideoCommentAdapter extends BaseRecyclerAdapter<CourseVideoCommentBean, CourseVideoCommentAdapter.CourseVideoCommentViewHolder> {

    private static final String TAG = "CourseVideoCommentAdapter";

    private OnLikeListener onLikeListener;

    public CourseVideoCommentAdapter(Context context) {
        super(context);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public void bindView(CourseVideoCommentViewHolder holder, int position, CourseVideoCommentBean item) {
        ImageLoader.getInstance().loadImage(holder.getBinding().ivAvatar, item.getAvatar());
        holder.getBinding().tvName.setText(item.getUserName());
        holder.getBinding().tvComment.setText(item.getContent());
        holder.getBinding().tvTime.setText(item.getCreateTime());
        // number is a String, so setText shows it as text; an int passed here would be taken as a
        // resource id.
        holder.getBinding().tvLike.setText(item.getNumber());
        holder.getBinding().tvLike.setSelected(item.isLike());
        // The position is read at tap time from getAdapterPosition rather than taken from bind,
        // because rows can move after binding; a negative value, as for a row being removed,
        // ignores the tap.
        holder.getBinding().tvLike.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (onLikeListener != null && current >= 0) {
                onLikeListener.onLike(current, getItem(current));
            }
        });
    }

    @Override
    public CourseVideoCommentViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CourseVideoCommentViewHolder(CourseVideoCommentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Receives the adapter position and the bean at that position when the like count is tapped.
     */
    public interface OnLikeListener {
        void onLike(int position, CourseVideoCommentBean bean);
    }

    public class CourseVideoCommentViewHolder extends BindingViewHolder<CourseVideoCommentBinding> {

        public CourseVideoCommentViewHolder(CourseVideoCommentBinding binding) {
            super(binding);
        }
    }
}
