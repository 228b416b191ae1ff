/*
 * Lists extra-time options and draws a checked or unchecked icon to the left of each option's
 * text. The icons can be supplied through the two setters. If none is supplied, each is loaded
 * from a mipmap the first time a row needs it and then reused for every later row.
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

import com.project.live.ui.bean.ExtraServiceBean;
import com.quavalia.meeting.R;

public class BuyTimeAdapter extends BaseRecyclerAdapter<ExtraServiceBean, BuyTimeAdapter.GuestViewHolder> {

    private final String TAG = BuyTimeAdapter.class.getSimpleName();
    private Drawable checkDrawable;
    private Drawable unCheckDrawable;

    public BuyTimeAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the checked-row icon from the next bind on; setCompoundDrawables draws with the
     * drawable's own bounds, so a drawable passed here needs its bounds already set to show.
     */
    public void setCheckDrawable(Drawable checkDrawable) {
        this.checkDrawable = checkDrawable;
    }

    public void setUnCheckDrawable(Drawable unCheckDrawable) {
        this.unCheckDrawable = unCheckDrawable;
    }

    @Override
    public void bindView(GuestViewHolder holder, int position, ExtraServiceBean timeBuyBean) {
        if (timeBuyBean.isCheck()) {
            // Loaded only once; the same instance is then shared by all checked rows, as
            // unCheckDrawable is by unchecked ones.
            if (checkDrawable == null) {
                checkDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_checked);
            }
            holder.tvName.setCompoundDrawables(checkDrawable, null, null, null);
        } else {
            if (unCheckDrawable == null) {
                unCheckDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_uncheck);
            }
            holder.tvName.setCompoundDrawables(unCheckDrawable, null, null, null);
        }
        // The option name is followed by a fixed unit suffix, so a name of 30 shows as 30 with the
        // suffix right after it.
        holder.tvName.setText(timeBuyBean.getName() + "分钟");
    }

    @Override
    public GuestViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        return new GuestViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_time_layout, viewGroup, false));

    }


    public static class GuestViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;


        public GuestViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }

    }

}
