/*
 * Binds each blessing into a single text view; the string shown is the same one the material
 * selection screen returns under "result" when the row is tapped.
 */
package com.project.live.ui.activity.congratulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.project.live.ui.activity.congratulation.bean.TextBean;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CongratulationTextItemBinding;

public class CongratulationMaterialTextAdapter extends BaseRecyclerAdapter<TextBean, CongratulationMaterialTextAdapter.CongratulationMaterialTextViewHolder> {

    private static final String TAG = "CongratulationMaterialTextAdapter";

    public CongratulationMaterialTextAdapter(Context context) {
        super(context);
    }

    public class CongratulationMaterialTextViewHolder extends BindingViewHolder<CongratulationTextItemBinding> {
        public CongratulationMaterialTextViewHolder(CongratulationTextItemBinding binding) {
            super(binding);
        }
    }

    /**
     * setText runs on every bind and replaces whatever text a recycled holder showed before.
     */
    @Override
    public void bindView(CongratulationMaterialTextViewHolder holder, int position, TextBean bean) {
        holder.getBinding().textView.setText(bean.getBlessing());
    }

    @Override
    public CongratulationMaterialTextViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CongratulationMaterialTextViewHolder(CongratulationTextItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
