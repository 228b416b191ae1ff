/*
 * Lists mute durations as rows, each with a checked or unchecked icon to the left of its label.
 * The two icons can be supplied through the setters, or they are loaded from resources the first
 * time a row needs them. All rows share the same two Drawable instances.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.BitmapUtils;
import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.ForbiddenBean;
import com.quavalia.meeting.R;

/**
 * 禁言时长列表
 */
public class ForbiddenAdapter extends BaseRecyclerAdapter<ForbiddenBean, ForbiddenAdapter.ForbiddenViewHolder> {

    private final String TAG = ForbiddenAdapter.class.getSimpleName();
    /**
     * Shared across all rows, and loaded lazily in bindView if no setter supplied them.
     */
    private Drawable checkDrawable, unCheckDrawable;


    public ForbiddenAdapter(Context context) {
        super(context);
    }

    public void setCheckDrawable(Drawable checkDrawable) {
        this.checkDrawable = checkDrawable;
    }

    public void setUnCheckDrawable(Drawable unCheckDrawable) {
        this.unCheckDrawable = unCheckDrawable;
    }

    /**
     * The checked flag picks the left icon and the duration picks the label, so both are reset on
     * every bind.
     */
    @Override
    public void bindView(ForbiddenViewHolder holder, int position, ForbiddenBean item) {
        if (item.isCheck()) {
            if (checkDrawable == null) {
                checkDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_checked);
            }
            // setCompoundDrawables uses the drawable's existing bounds, so a drawable passed to
            // the setters needs its bounds set before it is drawn.
            holder.tvName.setCompoundDrawables(checkDrawable, null, null, null);

        } else {
            if (unCheckDrawable == null) {
                unCheckDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_uncheck);
            }
            holder.tvName.setCompoundDrawables(unCheckDrawable, null, null, null);
        }

        // A negative time means permanent. Zero or more shows the minute count, for example 30
        // becomes "30分钟".
        if (item.getTime() < 0) {
            holder.tvName.setText("永久");
        } else {
            holder.tvName.setText(item.getTime() + "分钟");

        }
    }

    @Override
    public ForbiddenViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new ForbiddenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_time_layout, viewGroup, false));
    }


    public static class ForbiddenViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ForbiddenViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
