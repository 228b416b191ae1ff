/*
 * Shows products as list rows with an image, name and price, plus two optional parts: an action
 * button and a speaking marker. Each row comes from one inflated layout and is filled from a
 * LiveProductsBean. Taps on the action button go to the one OnClickListener set through
 * setOnClickListener, with that row's bean.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.live.ui.bean.LiveProductsBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

public class LiveProductsAdapter extends BaseRecyclerAdapter<LiveProductsBean, LiveProductsAdapter.LiveGoodsViewHolder> {
    /**
     * Stays null until setOnClickListener is called, and until then action-button taps do nothing.
     */
    private OnClickListener onClickListener;

    public LiveProductsAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(LiveGoodsViewHolder holder, int position, LiveProductsBean bean) {
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.img);
        holder.tvName.setText(bean.name);
        // The price is put after a yen sign and a space as it is, so a price of 12.5 appears as "¥
        // 12.5".
        holder.tvPrice.setText("¥ " + bean.price);
        //操作的按钮
        if (bean.type==1){
            // Only type 1 shows the action button and every other type hides it. Both branches set
            // visibility because a reused row would otherwise keep the state of the row bound
            // before it.
            holder.tvAction.setVisibility(View.VISIBLE);
        }else{
            holder.tvAction.setVisibility(View.GONE);
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // click. The lambda captures this row's bean.
        holder.tvAction.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(bean);
            }
        });
        // top true shows the speaking marker; false removes it from the layout with GONE.
        if (bean.top) {
            holder.llSpeak.setVisibility(View.VISIBLE);
        } else {
            holder.llSpeak.setVisibility(View.GONE);
        }
    }

    @Override
    public LiveGoodsViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new LiveGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_buy_products_layout, parent, false));
    }

    public static class LiveGoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ShapeableImageView ivAvatar;
        private TextView tvPrice;
        private TextView tvAction;
        private LinearLayout llSpeak;

        public LiveGoodsViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvPrice = view.findViewById(R.id.tv_price);
            tvAction = view.findViewById(R.id.tv_action);
            llSpeak = view.findViewById(R.id.ll_speak);
        }
    }

    public interface OnClickListener {
        void onItemClick(LiveProductsBean bean);
    }
}
