/*
 * Lists music entries with cover, name and a play-state area, using a view binding for each row.
 * The isPlaying flag switches between the playing indicator and the static icon.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.live.ui.bean.EffectsBean;

import app.core.image.ImageLoader;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.ItemMusicListBinding;
import app.common.core.adapter.BaseRecyclerAdapter;

/**
 * 音乐列表
 */
public class LiveMusicAdapter extends BaseRecyclerAdapter<EffectsBean, LiveMusicAdapter.LiveMusicViewHolder> {

    private static final String TAG = "LiveMusicAdapter";

    public LiveMusicAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the cover and name, then shows either llPlaying or ivIcon according to the playing
     * flag.
     */
    @Override
    public void bindView(LiveMusicViewHolder holder, int position, EffectsBean item) {
        ImageLoader.getInstance().loadImage(holder.getBinding().ivAvatar, item.getPictureUrl());
        holder.getBinding().tvName.setText(item.getGiftName());

        // The two views are exclusive: one is VISIBLE and the other GONE, so recycled rows always
        // match the current flag.
        if (item.isPlaying()) {
            holder.getBinding().llPlaying.setVisibility(View.VISIBLE);
            holder.getBinding().ivIcon.setVisibility(View.GONE);
        } else {
            holder.getBinding().llPlaying.setVisibility(View.GONE);
            holder.getBinding().ivIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LiveMusicViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new LiveMusicViewHolder(ItemMusicListBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Views are reached
     * through getBinding() instead of fields.
     */
    public class LiveMusicViewHolder extends BindingViewHolder<ItemMusicListBinding> {

        public LiveMusicViewHolder(ItemMusicListBinding binding) {
            super(binding);
        }
    }
}
