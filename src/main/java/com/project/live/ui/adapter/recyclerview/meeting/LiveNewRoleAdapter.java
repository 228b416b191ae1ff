/*
 * Shows a list of role tiles whose highlight follows each bean's check flag. bindView draws the
 * whole tile, while onBindViewHolder with a "check" payload redraws only the highlight, so the
 * avatar is not loaded again. The isPortrait flag, set through setPortrait, picks both the row
 * layout in newView and the highlight backgrounds. It must therefore be set before holders are
 * created, because holders made earlier keep their old layout.
 */
package com.project.live.ui.adapter.recyclerview.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.LiveNewRoleBean;
import com.project.live.view.CornerTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.common.core.util.DensityUtils;
import app.ui.ResourceUtils;

import java.util.List;

public class LiveNewRoleAdapter extends BaseRecyclerAdapter<LiveNewRoleBean, LiveNewRoleAdapter.RoleViewHolder> {
    private final String TAG = LiveNewRoleAdapter.class.getSimpleName();

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public LiveNewRoleAdapter(Context context) {
        super(context);
    }

    private boolean isPortrait;

    public void setPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    @Override
    public void bindView(RoleViewHolder holder, int pos, LiveNewRoleBean data) {
        // A checked bean shows and animates the loading indicator and gets an orange stroke
        // border, rounded in portrait. An unchecked bean hides the indicator and falls back to a
        // white background. The same four-way choice is repeated in the payload path below, so the
        // two must be changed together.
        if (data.isCheck()) {
            holder.avlLoading.setVisibility(View.VISIBLE);
            holder.avlLoading.smoothToShow();

            if (isPortrait) {
                holder.clLayout.setBackgroundResource(R.drawable.bg_fe5219_corner_8dp_stroke);
            } else {
                holder.clLayout.setBackgroundResource(R.drawable.bg_fe5219_stroke);
            }
        } else {
            holder.avlLoading.setVisibility(View.INVISIBLE);
            holder.avlLoading.smoothToHide();

            if (isPortrait) {
                holder.clLayout.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp);
            } else {
                holder.clLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            }
        }

        // The avatar URL is requested first. For the role and sort values below, a bundled
        // drawable with an 8dp corner radius is then requested into the same ImageView, in place
        // of the avatar picture.
        ImageLoader.getInstance().loadAvatar(holder.ivAvatar, data.getAvatar());
        holder.tvHostHint.setText(data.getName());
        // Role -101 and role 2 are tested separately, and a bean has one role, so at most one
        // replacement image is requested.
        if (data.getRole() == -101) {
            ImageLoader.getInstance().loadResourceImage(holder.ivAvatar, R.drawable.control_img_guest, DensityUtils.dp2px(8.0F));
        }

        // Only sorts 1 to 5 have a numbered image; a role 2 bean with any other sort keeps its
        // loaded avatar.
        if (data.getRole() == 2) {
            if (data.getSort() == 1) {
                ImageLoader.getInstance().loadResourceImage(holder.ivAvatar, R.drawable.control_img_one, DensityUtils.dp2px(8.0F));
            }

            if (data.getSort() == 2) {
                ImageLoader.getInstance().loadResourceImage(holder.ivAvatar, R.drawable.control_img_two, DensityUtils.dp2px(8.0F));
            }

            if (data.getSort() == 3) {
                ImageLoader.getInstance().loadResourceImage(holder.ivAvatar, R.drawable.control_img_three, DensityUtils.dp2px(8.0F));
            }

            if (data.getSort() == 4) {
                ImageLoader.getInstance().loadResourceImage(holder.ivAvatar, R.drawable.control_img_four, DensityUtils.dp2px(8.0F));
            }

            if (data.getSort() == 5) {
                ImageLoader.getInstance().loadResourceImage(holder.ivAvatar, R.drawable.control_img_five, DensityUtils.dp2px(8.0F));
            }
        }
    }

    @Override
    public RoleViewHolder newView(Context context, ViewGroup parent, int viewType) {
        // The view type is ignored, so the layout depends only on isPortrait at the moment the
        // holder is created.
        if (isPortrait) {
            return new RoleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_new_role_area_vertical_layout, parent, false));
        } else {
            return new RoleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_new_role_area_horizonal_layout, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position, List<Object> payloads) {
        // Null or empty payloads mean a full rebind. A payload list whose first entry is anything
        // other than "check" leaves the holder unchanged.
        if (payloads != null && payloads.size() > 0) {
            //根据动作在其他实际位置绑定信息
            if (payloads.get(0).equals("check")) {
                // Reads the check flag straight from the backing list at this position, so the
                // bean must already hold the new state when the "check" payload is notified.
                if (getList().get(position).isCheck()) {
                    holder.avlLoading.setVisibility(View.VISIBLE);
                    holder.avlLoading.smoothToShow();

                    if (isPortrait) {
                        holder.clLayout.setBackgroundResource(R.drawable.bg_fe5219_corner_8dp_stroke);
                    } else {
                        holder.clLayout.setBackgroundResource(R.drawable.bg_fe5219_stroke);
                    }
                } else {
                    holder.avlLoading.setVisibility(View.INVISIBLE);
                    holder.avlLoading.smoothToHide();

                    if (isPortrait) {
                        holder.clLayout.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp);
                    } else {
                        holder.clLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Looks up the tile's views once per holder so that each bind only reads fields. As an inner
     * class, it keeps a reference to its adapter.
     */
    public class RoleViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private CornerTextView tvHostHint;
        private AVLoadingIndicatorView avlLoading;
        private ConstraintLayout clLayout;

        public RoleViewHolder(View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvHostHint = itemView.findViewById(R.id.tv_host_hint);
            avlLoading = itemView.findViewById(R.id.avl_loading);
            clLayout = itemView.findViewById(R.id.cl_layout);
        }
    }

    /**
     * Tap callbacks for a tile, reporting its position and bean for a single or a double tap.
     */
    public interface OnClickListener {
        void onClick(int pos, LiveNewRoleBean data);

        void onDoubleClick(int pos, LiveNewRoleBean data);
    }

}
