/*
 * Binds each effect bean's gift name into a title row inflated from the effect list-item layout.
 * The holder finds its title view once at creation, and each bind only replaces the text, so a
 * recycled row carries nothing from its previous bean. No click or selection handling is set up
 * here.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.EffectsBean;
import com.quavalia.meeting.R;

public class EffectsNewAdapter extends BaseRecyclerAdapter<EffectsBean, EffectsNewAdapter.PPTViewHolder> {

    private final String TAG = EffectsNewAdapter.class.getSimpleName();


    public EffectsNewAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(PPTViewHolder holder, int position, EffectsBean giftBean) {
        holder.tvTitle.setText(giftBean.getGiftName());
    }

    @Override
    public PPTViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        return new PPTViewHolder(LayoutInflater.from(context).inflate(R.layout.item_effect_list_layout, viewGroup, false));
    }


    public static class PPTViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        public PPTViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

    }

}
