/*
 * Lists CardBean images, and each row has look and save actions. newView inflates
 * item_my_card_layout into a holder that caches the image, both action views and the container.
 * bindView picks the container background by position, loads the bean's url into the image with
 * 12dp converted to pixels, and wires both actions to the listener set through
 * setOnItemClickListener, which receives the bean and its position.
 */
package com.project.live.ui.adapter.recyclerview.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.common.core.util.DensityUtils;

import com.project.live.ui.bean.CardBean;
import com.quavalia.meeting.R;

/**
 * 我的名片
 */
public class SelfCardAdapter extends BaseRecyclerAdapter<CardBean, SelfCardAdapter.CardViewHolder> {

    private final String TAG = SelfCardAdapter.class.getSimpleName();

    /**
     * May stay null, and clicks are then ignored. The click lambdas read this field at tap time,
     * so a listener set after binding still receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    public SelfCardAdapter(Context context) {
        super(context);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void bindView(CardViewHolder holder, int position, CardBean bean) {
        // Only the row at position 0 gets the first drawable. Every other position is set to the
        // second one, including a holder that previously showed position 0 and was recycled.
        if (position == 0) {
            holder.clLayout.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        } else {
            holder.clLayout.setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
        }
        ImageLoader.getInstance().loadImage(holder.ivImage, bean.getUrl(), DensityUtils.dp2px(12.0F));
        // Handlers are replaced on every bind, so a recycled holder reports the bean it now shows.
        // The position passed on is the one given at bind time.
        holder.tvLook.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onLook(bean, position);
            }
        });
        holder.tvSave.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onSave(bean, position);
            }
        });
    }

    @Override
    public CardViewHolder newView(Context context, ViewGroup root, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_card_layout, root, false));
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvLook;
        private TextView tvSave;
        private ConstraintLayout clLayout;

        public CardViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_bg);
            tvLook = itemView.findViewById(R.id.tv_look);
            tvSave = itemView.findViewById(R.id.tv_save);
            clLayout = itemView.findViewById(R.id.cl_layout);
        }
    }

    public interface OnItemClickListener {

        void onLook(CardBean bean, int position);

        void onSave(CardBean bean, int position);
    }
}
