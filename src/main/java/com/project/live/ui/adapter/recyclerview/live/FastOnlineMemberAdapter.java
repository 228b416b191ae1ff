/*
 * Binds online members of a live room to rows that show avatar, name, company, camera and mic
 * state, plus kick, mute, appoint-admin and pin buttons. Two settings decide which buttons appear
 * and how tall each row is: setType picks the plain member list or the pinned list, and setRole
 * holds the viewer's own role. Both should be set before the list binds, because bindView reads
 * them on every bind. Button taps go to the OnActionListener, which gets the member and the
 * position it was bound at.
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
import app.common.core.util.DensityUtils;
import app.ui.ResourceUtils;

import com.project.live.ui.bean.OnlineMemberBean;
import com.quavalia.meeting.R;

/**
 * 成员列表
 */
public class FastOnlineMemberAdapter extends BaseRecyclerAdapter<OnlineMemberBean, FastOnlineMemberAdapter.OnlineMemberViewHolder> {

    private final String TAG = FastOnlineMemberAdapter.class.getSimpleName();

    //成员类型
    public static final int TYPE_ONLINE_MEMBER = 0;

    //置顶成员类型
    public static final int TYPE_TOP_MEMBER = 1;

    /**
     * List mode, TYPE_ONLINE_MEMBER or TYPE_TOP_MEMBER. It is read on every bind, so changing it
     * only affects rows bound afterwards.
     */
    private int type = TYPE_ONLINE_MEMBER;
    /**
     * Viewer's own role, compared with 1, 2 and 3 in bindView. It defaults to 0, which matches
     * none of the role branches.
     */
    private int role;
    /**
     * Read when a button is tapped, not when the row is bound, so a listener set after binding
     * still receives the taps.
     */
    private OnActionListener onActionListener;

    public FastOnlineMemberAdapter(Context context) {
        super(context);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the row background, the media icons and the mute label, then sets button visibility and
     * row height from the list mode, the member's role and the viewer's role.
     */
    @Override
    public void bindView(OnlineMemberViewHolder holder, int position, OnlineMemberBean item) {
        // Only the last row gets the drawable with the bottom corners rounded; every other row
        // gets plain white, so a recycled row loses the corners when it moves off the end.
        if (position == getItemCount() - 1) {
            holder.clLayout.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_12dp_br_12dp);
        } else {
            holder.clLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }

        //摄像头
        if (item.isCamera()) {
            holder.ivCameraState.setImageResource(R.drawable.icon_fast_camera_state_open);
        } else {
            holder.ivCameraState.setImageResource(R.drawable.icon_fast_camera_state_close);
        }

        //麦克风
        if (item.isMic()) {
            holder.ivMicState.setImageResource(R.drawable.icon_fast_mic_state_open);
        } else {
            holder.ivMicState.setImageResource(R.drawable.icon_fast_mic_state_close);
        }

        //踢出（仅房主可见、可操作)
        holder.tvKick.setOnClickListener(v -> {
            // Each click lambda captures the item and position from this bind. A later tap
            // therefore reports the position the row had when it was last bound.
            if (onActionListener != null) {
                onActionListener.kick(item, position);
            }
        });

        //禁言（仅房主可见、可操作)
        holder.tvForbidden.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.forbidden(item, position);
            }
        });

        //任命管理员（仅房主可见、可操作)
        holder.tvAppoint.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.appoint(item, position);
            }
        });

        //置顶（仅房主可操作)
        holder.tvTop.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.top(item, position);
            }
        });

        //设置禁言状态
        if (item.getType() == 2) {
            holder.tvForbidden.setBackgroundResource(R.drawable.bg_99a2a3a5_corner_8dp);
            holder.tvForbidden.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.tvForbidden.setText("已禁言");
        }

        if (item.getType() == 1) {
            holder.tvForbidden.setBackgroundResource(R.drawable.bg_fe5219_corner_8dp);
            holder.tvForbidden.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.tvForbidden.setText(ResourceUtils.getString(R.string.forbidden));
        }

        holder.tvName.setText(item.getUserName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, item.getAvatar());
        // An empty or null company name clears the company text.
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            holder.tvCompany.setText(item.getCompanyName());
        } else {
            holder.tvCompany.setText("");
        }

        // Each branch below writes its height into this params object, and the object is applied
        // to the layout once at the end of the method.
        ViewGroup.LayoutParams clParams = holder.clLayout.getLayoutParams();
        if (type == TYPE_ONLINE_MEMBER) {
            //该成员是房主（getRole() == 1）时，按钮展示逻辑
            if (item.getRole() == 1) {
                clParams.height = DensityUtils.dp2px(80f);
                holder.tvForbidden.setVisibility(View.GONE);
                holder.tvKick.setVisibility(View.GONE);
                holder.tvAppoint.setVisibility(View.GONE);
                holder.ivMicState.setVisibility(View.INVISIBLE);
                holder.ivCameraState.setVisibility(View.INVISIBLE);
            }

            //该成员是管理员（getRole() == 2）时，按钮展示逻辑
            if (item.getRole() == 2) {
                holder.tvForbidden.setVisibility(View.GONE);
                holder.tvKick.setVisibility(View.GONE);
                holder.ivMicState.setVisibility(View.VISIBLE);
                holder.ivCameraState.setVisibility(View.VISIBLE);

                //当前角色为房主时，按钮展示
                if (role == 1) {
                    clParams.height = DensityUtils.dp2px(120f);
                    holder.tvAppoint.setVisibility(View.VISIBLE);
                } else {
                    clParams.height = DensityUtils.dp2px(80f);
                    holder.tvAppoint.setVisibility(View.GONE);
                }
            }

            //该成员是普通成员（getRole() == 3）时，按钮展示逻辑
            if (item.getRole() == 3) {
                holder.ivMicState.setVisibility(View.VISIBLE);
                holder.ivCameraState.setVisibility(View.VISIBLE);

                //当前角色是成员（role == 3）时，按钮展示逻辑
                if (role == 3) {
                    clParams.height = DensityUtils.dp2px(80f);
                    holder.tvForbidden.setVisibility(View.GONE);
                    holder.tvKick.setVisibility(View.GONE);
                    holder.tvAppoint.setVisibility(View.GONE);
                }

                //当前角色是房主（role == 1）时，按钮展示逻辑
                if (role == 1) {
                    clParams.height = DensityUtils.dp2px(120f);
                    holder.tvForbidden.setVisibility(View.VISIBLE);
                    holder.tvKick.setVisibility(View.VISIBLE);
                    holder.tvKick.setBackgroundResource(R.drawable.bg_fe5219_corner_8dp);
                    holder.tvAppoint.setVisibility(View.VISIBLE);
                }

                //当前角色是管理员（role == 2）时，按钮展示逻辑
                if (role == 2) {
                    clParams.height = DensityUtils.dp2px(80f);
                    holder.tvForbidden.setVisibility(View.INVISIBLE);
                    holder.tvKick.setVisibility(View.INVISIBLE);
                    holder.tvKick.setBackgroundResource(R.drawable.bg_3388fe_corner_8dp);
                    holder.tvAppoint.setVisibility(View.INVISIBLE);
                }
            }
        }

        //置顶列表，如果角色为主持人(role == 1),则展示置顶按钮
        if (type == TYPE_TOP_MEMBER) {
            clParams.height = DensityUtils.dp2px(80f);
            holder.tvForbidden.setVisibility(View.GONE);
            holder.tvKick.setVisibility(View.GONE);
            holder.tvAppoint.setVisibility(View.GONE);

            if (role == 1) {
                holder.tvTop.setVisibility(View.VISIBLE);

                //主持人本人不展示麦克风，摄像头
                if (item.getRole() != 1) {
                    holder.ivMicState.setVisibility(View.VISIBLE);
                    holder.ivCameraState.setVisibility(View.VISIBLE);
                } else {
                    holder.ivMicState.setVisibility(View.INVISIBLE);
                    holder.ivCameraState.setVisibility(View.INVISIBLE);
                }

            } else {
                holder.tvTop.setVisibility(View.INVISIBLE);
            }
        }

        //重置高度
        holder.clLayout.setLayoutParams(clParams);
    }

    @Override
    public OnlineMemberViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new OnlineMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_online_member_layout, viewGroup, false));
    }

    /**
     * Looks up every child view once when the row is inflated, so bindView can reach them without
     * repeated lookups.
     */
    public static class OnlineMemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvCompany;
        private TextView tvKick;
        private TextView tvForbidden;
        private ConstraintLayout clLayout;
        private ImageView ivCameraState;
        private ImageView ivMicState;
        private TextView tvAppoint;
        private TextView tvTop;

        public OnlineMemberViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            tvCompany = view.findViewById(R.id.tv_company);
            tvKick = view.findViewById(R.id.tv_kick);
            tvForbidden = view.findViewById(R.id.tv_forbidden);
            clLayout = view.findViewById(R.id.cl_layout);
            ivCameraState = view.findViewById(R.id.iv_camera_state);
            ivMicState = view.findViewById(R.id.iv_mic_state);
            tvAppoint = view.findViewById(R.id.tv_appoint);
            tvTop = view.findViewById(R.id.tv_top);
        }
    }

    /**
     * Callbacks for the four row buttons. Each one receives the bound member and its bind-time
     * position.
     */
    public interface OnActionListener {

        void kick(OnlineMemberBean data, int position);

        void forbidden(OnlineMemberBean data, int position);

        void appoint(OnlineMemberBean data, int position);

        void top(OnlineMemberBean data, int position);
    }
}
