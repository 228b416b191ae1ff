/*
 * Binds online members to a read-only row showing avatar, name, company, camera and mic icons, and
 * a raised-hand marker. There are no action buttons or listeners. The row look comes only from
 * each member's own flags and role.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

import com.project.live.ui.bean.OnlineMemberBean;
import com.quavalia.meeting.R;

/**
 * 成员列表
 */
public class FastOnlineMemberAdapter2 extends BaseRecyclerAdapter<OnlineMemberBean, FastOnlineMemberAdapter2.OnlineMemberViewHolder> {

    private final String TAG = FastOnlineMemberAdapter2.class.getSimpleName();

    public FastOnlineMemberAdapter2(Context context) {
        super(context);
    }

    /**
     * Picks the enabled or disabled camera and mic icons from the member's flags, then fills in
     * the text and avatar, then sets icon visibility by role.
     */
    @Override
    public void bindView(OnlineMemberViewHolder holder, int position, OnlineMemberBean item) {
        //摄像头
        if (item.isCamera()) {
            holder.ivCameraState.setImageResource(R.drawable.icon_fast_camera_normal_1);
        } else {
            holder.ivCameraState.setImageResource(R.drawable.icon_fast_camera_disable);
        }

        //麦克风
        if (item.isMic()) {
            holder.ivMicState.setImageResource(R.drawable.icon_fast_mic_normal_1);
        } else {
            holder.ivMicState.setImageResource(R.drawable.icon_fast_mic_disable);
        }

        //举手状态
        if (item.isRaiseHands()) {
            holder.ivHandUp.setVisibility(View.VISIBLE);
        } else {
            holder.ivHandUp.setVisibility(View.INVISIBLE);
        }

        holder.tvName.setText(item.getUserName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, item.getAvatar());
        // Because of the else branch, a recycled row never shows the previous member's company
        // name.
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            // An empty or null company name clears the company text.
            holder.tvCompany.setText(item.getCompanyName());
        } else {
            holder.tvCompany.setText("");
        }

        // Role 1 hides the mic and camera icons while keeping their space. Role 0 shows them
        // again. Other role values leave the visibility as it was.
        if (item.getRole() == 1) {
            holder.ivMicState.setVisibility(View.INVISIBLE);
            holder.ivCameraState.setVisibility(View.INVISIBLE);
        }
        if (item.getRole() == 0) {
            holder.ivMicState.setVisibility(View.VISIBLE);
            holder.ivCameraState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public OnlineMemberViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new OnlineMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_online_member_2_layout, viewGroup, false));
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    public static class OnlineMemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvCompany;
        private ConstraintLayout clLayout;
        private ImageView ivCameraState;
        private ImageView ivMicState;
        private ImageView ivHandUp;

        public OnlineMemberViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            tvCompany = view.findViewById(R.id.tv_company);
            clLayout = view.findViewById(R.id.cl_layout);
            ivCameraState = view.findViewById(R.id.iv_camera_state);
            ivMicState = view.findViewById(R.id.iv_mic_state);
            ivHandUp = view.findViewById(R.id.iv_handup_state);
        }
    }
}
