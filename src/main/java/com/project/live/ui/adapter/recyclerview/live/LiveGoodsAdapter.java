/*
 * Lists goods for sale in a live room, one row each, with image, name, price and an action button.
 * A group-buy item shows its group price and a different button background. Tapping the button
 * passes the item to the OnClickListener when one is set.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.live.ui.bean.LiveGoodsBean;
import com.quavalia.meeting.R;

/**
 * 直播间商品列表
 */
public class LiveGoodsAdapter extends BaseRecyclerAdapter<LiveGoodsBean, LiveGoodsAdapter.LiveGoodsViewHolder> {

    private final String TAG = LiveGoodsAdapter.class.getSimpleName();

    /**
     * Read when the button is tapped, so it can be set after the rows are bound.
     */
    private OnClickListener onClickListener;

    public LiveGoodsAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The group-goods flag drives both the price shown and the button background, so both are set
     * on every bind.
     */
    @Override
    public void bindView(LiveGoodsViewHolder holder, int position, LiveGoodsBean item) {
        ImageLoader.getInstance().loadImage(holder.ivAvatar, item.getGoodsImgs());
        holder.tvName.setText(item.getGoodsName());
        // The price is shown with a "¥ " prefix, using the group price for group goods and the
        // normal price otherwise.
        holder.tvPrice.setText("¥ " + (item.isGroupGoods() ? item.getGroupPrice() : item.getPrice()));
        holder.tvAction.setBackgroundResource(item.isGroupGoods() ?  R.drawable.list_btn_collage : R.drawable.list_icon_gobuy1);
        // The lambda captures this bind's item, so a tap reports the goods the row currently
        // shows.
        holder.tvAction.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onGo(item);
            }
        });
    }

    @Override
    public LiveGoodsViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new LiveGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_buy_goods_layout, viewGroup, false));
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    public static class LiveGoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ShapeableImageView ivAvatar;
        private TextView tvPrice;
        private TextView tvAction;

        public LiveGoodsViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvPrice = view.findViewById(R.id.tv_price);
            tvAction = view.findViewById(R.id.tv_action);
        }
    }


    /**
     * Called with the goods whose action button was tapped.
     */
    public interface OnClickListener {
        void onGo(LiveGoodsBean data);
    }
}
