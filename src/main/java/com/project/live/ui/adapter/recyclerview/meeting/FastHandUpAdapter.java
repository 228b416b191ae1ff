/*
 * Binds raised-hand rows with a name and an avatar, and sends agree and reject taps to an
 * OnActionListener. The adapter keeps no state other than the listener and never changes its own
 * list. Each tap passes the bean the row was bound with, together with the row's current adapter
 * position.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.HandUpBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

/**
 * Each row is one raised hand of a fast meeting, with agree and reject actions. The adapter only
 * reports the action; the listener decides and removes the row.
 */
public class FastHandUpAdapter extends BaseRecyclerAdapter<HandUpBean, FastHandUpAdapter.FastHandUpViewHolder> {

    private final String TAG = FastHandUpAdapter.class.getSimpleName();
    /**
     * May be null; taps on agree or reject are then ignored.
     */
    private OnActionListener actionListener;

    public FastHandUpAdapter(Context context) {
        super(context);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindView(FastHandUpViewHolder holder, int position, HandUpBean bean) {
        holder.tvName.setText(bean.getUserName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getAvatar());
        holder.tvAgree.setOnClickListener(v -> {
            if (actionListener != null) {
                // The position is read at tap time, not at bind time, so it stays right after
                // earlier rows are removed; while the row is being removed it can be -1.
                actionListener.onAgree(bean, holder.getAdapterPosition());
            }
        });
        holder.tvReject.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onReject(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public FastHandUpViewHolder newView(Context context, ViewGroup group, int viewType) {
        // Inflating with attachToRoot false takes RecyclerView layout params without adding the
        // view, because RecyclerView attaches it itself.
        return new FastHandUpViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_hand_up_layout, group, false));
    }

    /**
     * Caches the avatar, name and the two action views so binding does not repeat the lookups.
     */
    public static class FastHandUpViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvAgree;
        private TextView tvReject;

        public FastHandUpViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAgree = itemView.findViewById(R.id.tv_agree);
            tvReject = itemView.findViewById(R.id.tv_reject);
        }
    }

    public interface OnActionListener {
        void onAgree(HandUpBean handUp, int position);

        void onReject(HandUpBean handUp, int position);
    }
}
