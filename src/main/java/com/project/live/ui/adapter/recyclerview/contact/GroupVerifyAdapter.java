/*
 * Lists invitations that need a decision about someone joining a group chat. Each row shows the
 * group name, an avatar, and a line naming who invited whom. The base adapter creates rows through
 * newView and fills them through bindView. The accept and reject buttons pass the row position and
 * bean to one OnItemClickListener, which does the actual handling.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.GroupVerifyBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

public class GroupVerifyAdapter extends BaseRecyclerAdapter<GroupVerifyBean, GroupVerifyAdapter.GroupVerifyViewHolder> {

    private final String TAG = GroupVerifyAdapter.class.getSimpleName();
    private OnItemClickListener onItemClickListener;

    public GroupVerifyAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void bindView(GroupVerifyViewHolder holder, int pos, GroupVerifyBean bean) {
        // The handlers are set again on every bind so that a reused holder reports its current pos
        // and bean. pos is captured when the row is bound.
        holder.tvAccept.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onAccept(pos, bean);
            }
        });
        holder.tvReject.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onReject(pos, bean);
            }
        });
        holder.tvGroup.setText(bean.getGroupChatName());
        // Joins the inviter and invitee names with fixed text. For example, user A and friend B
        // give "A邀请B进入群聊".
        holder.tvName.setText(bean.getUserName() + "邀请" + bean.getFriendsName() + "进入群聊");
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getAvatar());
    }

    @Override
    public GroupVerifyViewHolder newView(Context context, ViewGroup group, int i) {
        return new GroupVerifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_verify_layout, group, false));
    }

    /**
     * Looks up the row's views once so bindView does no repeated findViewById calls. tvGroup reads
     * the tv_group_name view.
     */
    public static class GroupVerifyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvGroup;
        private TextView tvAccept;
        private TextView tvReject;

        public GroupVerifyViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGroup = itemView.findViewById(R.id.tv_group_name);
            tvAccept = itemView.findViewById(R.id.tv_accept);
            tvReject = itemView.findViewById(R.id.tv_reject);
        }
    }

    /**
     * The same bean and position reach both callbacks. Deciding what accept or reject does is left
     * to the implementer.
     */
    public interface OnItemClickListener {
        void onAccept(int pos, GroupVerifyBean bean);
        void onReject(int pos, GroupVerifyBean bean);
    }
}
