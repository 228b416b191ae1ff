/*
 * Shows friend rows in one of two modes fixed at construction: TYPE_NEW for incoming requests and
 * TYPE_MAYBE for suggested people. The mode and each bean's state decide which of the reject, add
 * and send buttons and the status text appear, and what they say. The three buttons pass the bean
 * and row position to one OnActionListener, which carries out the request.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.NewFriendBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

/**
 * 新朋友列表适配器
 */
public class NewFriendAdapter extends BaseRecyclerAdapter<NewFriendBean, NewFriendAdapter.NewFriendViewHolder> {

    private final String TAG = NewFriendAdapter.class.getSimpleName();
    private OnActionListener onActionListener;
    // 标记该类型时为新朋友页面
    public static final int TYPE_NEW = 0;
    // 标记该类型时为我可能认识的人页面
    public static final int TYPE_MAYBE = 1;
    /**
     * Expected to be TYPE_NEW or TYPE_MAYBE. With any other value the switch matches no case, so
     * only the name, avatar and click handlers are set.
     */
    private int type = 0;

    public NewFriendAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public void bindView(NewFriendViewHolder holder, int pos, NewFriendBean bean) {

        switch (type) {
            case TYPE_NEW:
                holder.tvSend.setVisibility(View.INVISIBLE);
                // A non-empty remark replaces the company name. For example, remarks null or ""
                // shows getCompanyName(), and remarks "X" shows "X".
                if (TextUtils.isEmpty(bean.getRemarks())) {
                    holder.tvCompany.setText(bean.getCompanyName());
                } else {
                    holder.tvCompany.setText(bean.getRemarks());
                }

                // State 1 shows the reject and add buttons. State 2 shows the "added" text, and
                // state 3 shows the "rejected" text. Any other state leaves these views as the
                // reused holder had them.
                if (bean.getState() == 1) {
                    holder.tvReject.setVisibility(View.VISIBLE);
                    holder.tvAdd.setVisibility(View.VISIBLE);
                    holder.tvStatus.setVisibility(View.INVISIBLE);
                }
                if (bean.getState() == 2) {
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAdd.setVisibility(View.INVISIBLE);
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText(R.string.added);
                }
                if (bean.getState() == 3) {
                    // 已拒绝
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAdd.setVisibility(View.INVISIBLE);
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText(R.string.rejected);
                }
                break;
            case TYPE_MAYBE:
                // Suggested people always show the company and the send button, never reject. Only
                // here is the add button's text set.
                holder.tvCompany.setText(bean.getCompanyName());
                holder.tvReject.setVisibility(View.INVISIBLE);
                holder.tvSend.setVisibility(View.VISIBLE);
                // State 1 labels the add button "申请中" and state 0 labels it "添加好友". In both states
                // the button stays visible, so a click still calls add, and the listener must
                // decide what to do with an existing request.
                if (bean.getState() == 1) {
                    holder.tvAdd.setVisibility(View.VISIBLE);
                    holder.tvAdd.setText("申请中");
                    holder.tvStatus.setVisibility(View.INVISIBLE);
                }
                if (bean.getState() == 0) {
                    holder.tvAdd.setVisibility(View.VISIBLE);
                    holder.tvAdd.setText("添加好友");
                    holder.tvStatus.setVisibility(View.INVISIBLE);
                }
                break;
        }

        // All three handlers are set on every bind, whatever the mode. pos is the position when
        // the row was bound.
        holder.tvAdd.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.add(bean, pos);
            }
        });
        holder.tvReject.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.reject(bean, pos);
            }
        });
        holder.tvSend.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.send(bean, pos);
            }
        });
        // Name and avatar are filled the same way in both modes.
        holder.tvName.setText(bean.getUserName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getAvatar());
    }

    @Override
    public NewFriendViewHolder newView(Context context, ViewGroup group, int i) {
        return new NewFriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_friend_layout, group, false));
    }

    /**
     * Caches the row's views once, when the holder is created from item_new_friend_layout.
     */
    public static class NewFriendViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvCompany;
        private TextView tvStatus;
        private TextView tvSend;
        private TextView tvAdd;
        private TextView tvReject;

        public NewFriendViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvStatus = itemView.findViewById(R.id.tv_status);

            tvSend = itemView.findViewById(R.id.tv_send);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvReject = itemView.findViewById(R.id.tv_reject);
        }
    }

    /**
     * Each callback gets the bean and its row position. The adapter itself never changes bean
     * state after a click.
     */
    public interface OnActionListener {
        void add(NewFriendBean bean, int position);

        void reject(NewFriendBean bean, int position);

        void send(NewFriendBean bean, int position);
    }
}
