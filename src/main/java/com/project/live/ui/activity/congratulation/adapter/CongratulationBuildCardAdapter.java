/*
 * Binds saved cards into rows showing a cover image, a title and a saved-time caption, and
 * forwards taps on the share view, the delete view and the whole row to a single OnClickListener.
 * The listener is optional and can be set at any time; each handler checks it when tapped, so taps
 * made before setOnClickListener are dropped.
 */
package com.project.live.ui.activity.congratulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.project.live.ui.activity.congratulation.bean.CardBuildBean;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CongratulationCardItemBinding;

public class CongratulationBuildCardAdapter extends BaseRecyclerAdapter<CardBuildBean, CongratulationBuildCardAdapter.CongratulationBuildCardViewHolder> {

    private static final String TAG = "CongratulationBuildCardAdapter";

    public CongratulationBuildCardAdapter(Context context) {
        super(context);
    }

    public class CongratulationBuildCardViewHolder extends BindingViewHolder<CongratulationCardItemBinding> {
        public CongratulationBuildCardViewHolder(CongratulationCardItemBinding binding) {
            super(binding);
        }
    }

    /**
     * One callback for each tappable part of a row, each receiving the bound position and bean.
     */
    public interface OnClickListener {
        void onItem(int position, CardBuildBean bean);
        void onDelete(int position, CardBuildBean bean);
        void onShare(int position, CardBuildBean bean);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Handlers are set again on every bind because holders are recycled. The position each lambda
     * passes is the one captured at this bind, so it is only current as long as the row has not
     * moved without a rebind.
     */
    @Override
    public void bindView(CongratulationBuildCardViewHolder holder, int position, CardBuildBean bean) {
        ImageLoader.getInstance().loadImage(holder.getBinding().avatarView, bean.getCoverPicture());
        holder.getBinding().nameView.setText(bean.getTitle());
        // createTime is appended exactly as the bean returns it.
        holder.getBinding().timeView.setText("保存于" + bean.getCreateTime());

        holder.getBinding().shareView.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onShare(position, bean);
        });

        holder.getBinding().deleteView.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onDelete(position, bean);
        });

        holder.getBinding().getRoot().setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onItem(position, bean);
        });
    }

    @Override
    public CongratulationBuildCardViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CongratulationBuildCardViewHolder(CongratulationCardItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
