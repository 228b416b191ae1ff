/*
 * Lists selectable locations by name and description and marks the chosen entry with a check icon.
 * Rows are built from the generated MapLocationItemBinding instead of findViewById lookups.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.live.ui.bean.MapLocationBean;

import app.ui.adapter.BindingViewHolder;
import app.ui.binding.MapLocationItemBinding;

import app.common.core.adapter.BaseRecyclerAdapter;

public class MapLocationAdapter extends BaseRecyclerAdapter<MapLocationBean, MapLocationAdapter.MapLocationViewHolder> {

    private static final String TAG = "MapLocationAdapter";

    public MapLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(MapLocationViewHolder holder, int position, MapLocationBean bean) {
        // Both branches set visibility because holders are reused. INVISIBLE keeps the icon's
        // space, so the text does not shift when the mark moves. The adapter only reads isCheck,
        // so moving the selection means updating the beans and refreshing.
        if (bean.isCheck()) {
            holder.getBinding().ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivCheck.setVisibility(View.INVISIBLE);
        }
        holder.getBinding().tvDes.setText(bean.getDes());
        holder.getBinding().tvName.setText(bean.getName());
    }

    @Override
    public MapLocationViewHolder newView(Context context, ViewGroup group, int i) {
        return new MapLocationViewHolder(MapLocationItemBinding.inflate(LayoutInflater.from(context), group, false));
    }

    /**
     * Holds the binding so bindView can reach the item's views through getBinding().
     */
    public class MapLocationViewHolder extends BindingViewHolder<MapLocationItemBinding> {
        public MapLocationViewHolder(MapLocationItemBinding binding) {
            super(binding);
        }
    }
}
