/*
 * Binds music items into rows showing name and time, with a marker on the item whose selected flag
 * the material selection screen set from the caller's current URL.
 */
package com.project.live.ui.activity.congratulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.live.ui.activity.congratulation.bean.MusicBean;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CongratulationMusicItemBinding;

public class CongratulationMaterialMusicAdapter extends BaseRecyclerAdapter<MusicBean, CongratulationMaterialMusicAdapter.CongratulationMaterialMusicViewHolder> {

    private static final String TAG = "CongratulationMaterialMusicAdapter";

    public CongratulationMaterialMusicAdapter(Context context) {
        super(context);
    }

    public class CongratulationMaterialMusicViewHolder extends BindingViewHolder<CongratulationMusicItemBinding> {
        public CongratulationMaterialMusicViewHolder(CongratulationMusicItemBinding binding) {
            super(binding);
        }
    }

    @Override
    public void bindView(CongratulationMaterialMusicViewHolder holder, int position, MusicBean bean) {
        holder.getBinding().nameText.setText(bean.getName());
        holder.getBinding().timeText.setText(bean.getTime());

        // Both branches are needed because recycled holders keep their last visibility. INVISIBLE
        // keeps the marker's space, so marked and unmarked rows line up.
        if (bean.isSelected()) {
            holder.getBinding().selectedText.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().selectedText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public CongratulationMaterialMusicViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CongratulationMaterialMusicViewHolder(CongratulationMusicItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
