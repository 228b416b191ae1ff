/*
 * Shows guests with avatar and name. When the adapter is built with showCheck set to true, a check
 * mark also appears on guests whose item is flagged as checked. The flag is fixed for the
 * adapter's lifetime, because only the constructor sets it.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

import com.project.common.ui.CircleImageView;
import com.project.live.ui.bean.RoomRolesBean;
import com.quavalia.meeting.R;

/**
 * 选择嘉宾列表
 */
public class GuestAdapter extends BaseRecyclerAdapter<RoomRolesBean, GuestAdapter.GuestViewHolder> {
    private final String TAG = GuestAdapter.class.getSimpleName();
    /**
     * When false, which is the one-argument constructor's default, the check mark is hidden on
     * every row whatever the item says.
     */
    private boolean showCheck = false;

    public GuestAdapter(Context context) {
        super(context);
    }

    public GuestAdapter(Context context, boolean showCheck) {
        super(context);
        this.showCheck = showCheck;
    }

    @Override
    public void bindView(GuestViewHolder holder, int position, RoomRolesBean item) {
        // The check icon is set in every case, so a recycled row never keeps a stale check mark.
        if (!showCheck) {
            holder.ivCheck.setVisibility(View.INVISIBLE);
        } else {
            if (item.isCheck()) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheck.setVisibility(View.INVISIBLE);
            }
        }

        ImageLoader.getInstance().loadImage(holder.ivAvatar, item.getAvatar());
        holder.tvName.setText(item.getUserName());
    }

    @Override
    public GuestViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new GuestViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guest_layout, viewGroup, false));
    }

    public static class GuestViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private CircleImageView ivAvatar;
        private ImageView ivCheck;

        public GuestViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            ivCheck = view.findViewById(R.id.iv_check);
        }
    }
}
