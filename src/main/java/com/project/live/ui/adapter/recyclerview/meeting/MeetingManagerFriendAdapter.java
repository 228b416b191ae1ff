/*
 * Lists friends with an avatar, a name, a company and a check icon that follows each bean's check
 * flag. In the default mode, tapping the icon or the row toggles the flag on the bean in place and
 * reports it through OnCheckListener. When constructed with isFast true, no tap handlers are
 * attached, so rows only show their state. The last row gets rounded bottom corners.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.FriendListBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;

public class MeetingManagerFriendAdapter extends BaseRecyclerAdapter<FriendListBean.Friend, MeetingManagerFriendAdapter.MeetingManagerFriendViewHolder> {
    private final String TAG = MeetingManagerFriendAdapter.class.getSimpleName();

    private OnCheckListener onCheckListener;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public MeetingManagerFriendAdapter(Context context) {
        super(context);
    }

    /**
     * When true, bindView attaches no click handlers; only the two-argument constructor sets it.
     */
    private boolean isFast = false;

    public MeetingManagerFriendAdapter(Context context, boolean isFast) {
        super(context);
        this.isFast = isFast;
    }

    @Override
    public void bindView(MeetingManagerFriendViewHolder holder, int pos, FriendListBean.Friend data) {
        holder.tvName.setText(data.getUserName());
        holder.tvCompany.setText(data.getCompanyName());
        ImageLoader.getInstance().loadAvatar(holder.ivAvatar, data.getAvatar());
        if (data.isCheck()) {
            holder.ivCheck.setImageResource(R.mipmap.icon_checked);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.icon_uncheck);
        }

        // Only the current last position gets rounded bottom corners. If items are added after it,
        // the former last row keeps them until it is rebound.
        if (pos == getItemCount() - 1) {
            holder.clLayout.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        } else {
            holder.clLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }

        // In fast mode no holder ever receives a listener, so recycled holders have none left to
        // clear.
        if (!isFast) {
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the bean itself, and the icon is updated directly
                    // without notifying the adapter, so no rebind happens.
                    if (data.isCheck()) {
                        data.setCheck(false);
                    } else {
                        data.setCheck(true);
                    }

                    if (data.isCheck()) {
                        holder.ivCheck.setImageResource(R.mipmap.icon_checked);
                    } else {
                        holder.ivCheck.setImageResource(R.mipmap.icon_uncheck);
                    }

                    if (onCheckListener != null) {
                        // Reports the position captured at bind time together with the new state.
                        onCheckListener.onCheck(data, pos, data.isCheck());
                    }
                }
            });

            // A tap on the row clicks the check icon, so both paths share one toggle.
            holder.clLayout.setOnClickListener(view -> {
                holder.ivCheck.performClick();
            });
        }
    }

    @Override
    public MeetingManagerFriendViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new MeetingManagerFriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_setting_friend_layout, parent, false));
    }

    public static class MeetingManagerFriendViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCompany;
        private TextView tvName;
        private ImageView ivAvatar;
        private ImageView ivCheck;
        private ConstraintLayout clLayout;

        public MeetingManagerFriendViewHolder(View itemView) {
            super(itemView);

            tvCompany = itemView.findViewById(R.id.tv_company);
            tvName = itemView.findViewById(R.id.tv_name);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivCheck = itemView.findViewById(R.id.iv_check);
            clLayout = itemView.findViewById(R.id.cl_layout);
        }
    }

    /**
     * Receives the toggled bean, its bound position and its new check state.
     */
    public interface OnCheckListener {
        void onCheck(FriendListBean.Friend data, int pos, boolean isCheck);
    }
}
