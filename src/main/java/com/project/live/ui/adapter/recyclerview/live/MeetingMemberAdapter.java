/*
 * Shows meeting members as rows with avatar and name, in one of two modes fixed when the adapter
 * is built. In status mode a row can show a talking icon; in selection mode it shows a check mark
 * taken from each bean's check flag. showCheck picks the mode, and the two icons are never visible
 * together in a row.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.common.ui.CircleImageView;
import com.project.live.ui.bean.MeetingMemberBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

public class MeetingMemberAdapter extends BaseRecyclerAdapter<MeetingMemberBean, MeetingMemberAdapter.MeetingMemberViewHolder> {
    private final String TAG = MeetingMemberAdapter.class.getSimpleName();
    /**
     * False unless the two-argument constructor passes true; nothing in this class changes it
     * after construction.
     */
    private boolean showCheck = false;

    public MeetingMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(MeetingMemberViewHolder holder, int position, MeetingMemberBean bean) {
        //có thì hiển thị dấu tick xanh
        if (!showCheck) {
            // Status mode: only a talking member gets an icon. The muted icon is used when either
            // isMute or isLocalMute is set, so icon_talking appears only when both are false.
            if (bean.isTalking()) {
                holder.ivTalking.setVisibility(View.VISIBLE);

                if (!bean.isMute()) {
                    if (bean.isLocalMute()) {
                        holder.ivTalking.setImageResource(R.mipmap.icon_untalking);
                    } else {
                        holder.ivTalking.setImageResource(R.mipmap.icon_talking);
                    }
                } else {
                    holder.ivTalking.setImageResource(R.mipmap.icon_untalking);
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                holder.ivTalking.setVisibility(View.INVISIBLE);
            }

            // The check mark is hidden in status mode even for members whose check flag is set.
            holder.ivCheck.setVisibility(View.INVISIBLE);
        } else {
            // Selection mode never shows talking state, only the check mark for checked members.
            holder.ivTalking.setVisibility(View.INVISIBLE);

            if (bean.isCheck()) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheck.setVisibility(View.INVISIBLE);
            }
        }

        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getUserAvatar());
        holder.tvName.setText(bean.getUserName());
    }

    @Override
    public MeetingMemberViewHolder newView(Context context, ViewGroup parent, int viewType) {
        return new MeetingMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_member_layout, parent, false));
    }

    public static class MeetingMemberViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private CircleImageView ivAvatar;
        private ImageView ivCheck;
        private ImageView ivTalking;

        public MeetingMemberViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            ivCheck = view.findViewById(R.id.iv_check);
            ivTalking = view.findViewById(R.id.iv_talking);
        }
    }

    /**
     * Fixes the display mode for the adapter's lifetime; true gives selection mode.
     */
    public MeetingMemberAdapter(Context context, boolean showCheck) {
        super(context);
        this.showCheck = showCheck;
    }
}
