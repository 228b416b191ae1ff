/*
 * Binds card templates into rows with a name, a cover image and a caption counting how many people
 * have made the card, shortening the count above ten thousand.
 */
package com.project.live.ui.activity.congratulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.project.live.ui.activity.congratulation.bean.CardTemplateBean;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.common.core.util.NumberUtils;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.CongratulationCardItemBinding2;

public class CongratulationCardAdapter extends BaseRecyclerAdapter<CardTemplateBean, CongratulationCardAdapter.CongratulationCardViewHolder> {

    private static final String TAG = "CongratulationCardAdapter";

    public CongratulationCardAdapter(Context context) {
        super(context);
    }

    public class CongratulationCardViewHolder extends BindingViewHolder<CongratulationCardItemBinding2> {
        public CongratulationCardViewHolder(CongratulationCardItemBinding2 binding) {
            super(binding);
        }
    }

    /**
     * Counts above 10000 are divided by 10000 and passed to NumberUtils.format with a "w" suffix,
     * so 25000 becomes format(2.5f) plus the suffix. Exactly 10000 is not shortened and shows as
     * the plain number plus the caption.
     */
    private String formatNumber(int number) {
        if (number > 10000) {
            return NumberUtils.format(number/10000.0f) + "w人已制作";
        } else {
            return number + "人已制作";
        }
    }

    @Override
    public void bindView(CongratulationCardViewHolder holder, int position, CardTemplateBean bean) {
        holder.getBinding().nameText.setText(bean.getName());
        holder.getBinding().numberText.setText(formatNumber(bean.getNumber()));
        ImageLoader.getInstance().loadImage(holder.getBinding().avatarImage, bean.getAvatar());
    }

    @Override
    public CongratulationCardViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new CongratulationCardViewHolder(CongratulationCardItemBinding2.inflate(LayoutInflater.from(context), parent, false));
    }
}
