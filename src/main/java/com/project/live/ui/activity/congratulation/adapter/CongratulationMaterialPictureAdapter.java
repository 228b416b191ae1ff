/*
 * Binds each picture item to an image loaded from getPictureRul, the same value the material
 * selection screen returns when that item is tapped; the grid layout and click handling are set up
 * by that screen.
 */
package com.project.live.ui.activity.congratulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.project.live.ui.activity.congratulation.bean.PictureBean;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CongratulationPictureItemBinding;

public class CongratulationMaterialPictureAdapter extends BaseRecyclerAdapter<PictureBean, CongratulationMaterialPictureAdapter.CongratulationMaterialPictureViewHolder> {

    private static final String TAG = "CongratulationMaterialPictureAdapter";

    public CongratulationMaterialPictureAdapter(Context context) {
        super(context);
    }

    public class CongratulationMaterialPictureViewHolder extends BindingViewHolder<CongratulationPictureItemBinding> {
        public CongratulationMaterialPictureViewHolder(CongratulationPictureItemBinding binding) {
            super(binding);
        }
    }

    /**
     * Only the image is bound; picture rows have no selected marker, unlike music rows.
     */
    @Override
    public void bindView(CongratulationMaterialPictureViewHolder holder, int position, PictureBean bean) {
        ImageLoader.getInstance().loadImage(holder.getBinding().imageView, bean.getPictureRul());
    }

    @Override
    public CongratulationMaterialPictureViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CongratulationMaterialPictureViewHolder(CongratulationPictureItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
