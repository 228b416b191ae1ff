/*
 * Shows purchase options as fixed-width tiles sized so that three fit across the screen, and marks
 * the checked option with a blue stroke and blue text. The width is computed once in the
 * constructor and applied to each bound tile's root layout params. The check state is read from
 * each item at bind time, so a caller changes the selection by updating the items and refreshing.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.common.core.util.DensityUtils;
import app.ui.ResourceUtils;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.ItemAiBuyBinding;
import com.project.live.ui.bean.AiBuyBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.quavalia.meeting.R;

public class AiBuyAdapter extends BaseRecyclerAdapter<AiBuyBean, AiBuyAdapter.AiBuyViewHolder> {
    private final static String TAG = "AiBuyAdapter";
    private int itemWidth = 0;

    public AiBuyAdapter(Context context) {
        super(context);
        // The screen width minus 32dp and two 13dp gaps, split three ways; with dpToPx(32)=96 and
        // dpToPx(13)=39 on a 1080px screen this is (1080-96-78)/3 = 302px, and integer division
        // drops any remainder.
        itemWidth = (ScreenUtil.getScreenWidth(context) - DensityUtils.dpToPx(32) - (DensityUtils.dpToPx(13)) * 2) / 3;
    }

    @Override
    public void bindView(AiBuyViewHolder holder, int position, AiBuyBean item) {

        // The existing params object is edited and then set back, so the new width also applies to
        // a row that was laid out before.
        ViewGroup.LayoutParams layoutParams = holder.getBinding().getRoot().getLayoutParams();
        layoutParams.width = itemWidth;
        holder.getBinding().getRoot().setLayoutParams(layoutParams);
        holder.getBinding().tvAi.setText(item.getContent());
        holder.getBinding().tvPrice.setText("¥" + item.getMoney());
        if (item.isCheck()) {
            holder.getBinding().getRoot().setBackgroundResource(R.drawable.bg_006afe_corner_8dp_stroke);
            holder.getBinding().tvAi.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            holder.getBinding().tvPrice.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        } else {
            holder.getBinding().getRoot().setBackgroundResource(R.drawable.bg_eaebed_corner_stroke_8dp);
            holder.getBinding().tvAi.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            holder.getBinding().tvPrice.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        }

    }

    @Override
    public AiBuyViewHolder newView(Context context, ViewGroup viewGroup, int position) {
        return new AiBuyViewHolder(ItemAiBuyBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    public class AiBuyViewHolder extends BindingViewHolder<ItemAiBuyBinding> {

        public AiBuyViewHolder(ItemAiBuyBinding binding) {
            super(binding);
        }
    }
}
