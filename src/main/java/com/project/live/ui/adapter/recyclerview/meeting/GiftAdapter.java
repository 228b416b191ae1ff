/*
 * Binds gift rows to a picture loaded from a URL and a name, all built from one layout.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

import com.project.live.ui.bean.EffectsBean;
import com.quavalia.meeting.R;

/**
 * Gifts of a live room's gift popup: picture and name; a tap goes to the item click listener.
 */
public class GiftAdapter extends BaseRecyclerAdapter<EffectsBean, GiftAdapter.GiftViewHolder> {

    private final String TAG = GiftAdapter.class.getSimpleName();

    public GiftAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(GiftViewHolder holder, int position, EffectsBean bean) {
        // The picture is loaded on every bind, which replaces any image a recycled row still
        // shows.
        ImageLoader.getInstance().loadImage(holder.ivGift, bean.getPictureUrl());
        holder.tvName.setText(bean.getGiftName());
    }

    @Override
    public GiftViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        // There is only one view type, so each holder comes from the same gift layout.
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_layout, viewGroup, false));
    }

    /**
     * Caches the picture and name views of a gift row.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivGift;
        private TextView tvName;

        public GiftViewHolder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
