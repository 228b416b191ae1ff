/*
 * Renders a list of online members, each row showing a name, an avatar, a kick button, a
 * forbidden/release button and a raised-hand icon. The owner supplies a role through setRole and
 * an OnActionListener. bindView reads both on every bind, so a new role shows only on rows bound
 * after the call. Button taps are handed to the listener together with the bean, and the adapter
 * itself changes no data. newView inflates item_online_member_layout, and the holder looks up its
 * views once per inflated row.
 */
package com.project.live.ui.adapter.recyclerview.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;
import com.project.live.ui.bean.OnlineMemberBean;
import com.quavalia.meeting.R;

public class OnlineMemberAdapter extends BaseRecyclerAdapter<OnlineMemberBean, OnlineMemberAdapter.OnlineMemberViewHolder> {
    private final String TAG = OnlineMemberAdapter.class.getSimpleName();

    /**
     * Receives the row's bean and the row's adapter position at the time of the tap.
     */
    public interface OnActionListener {
        void kick(OnlineMemberBean online,int position);

        void forbidden(OnlineMemberBean online,int position);
    }

    private OnActionListener onActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Decides what the viewer sees: bindView shows the kick and forbidden buttons, and updates the
     * hand icon, only when role is 1 or 3. It stays 0 until setRole is called, so the buttons
     * start out invisible.
     */
    private int role;

    public void setRole(int role) {
        this.role = role;
    }


    public OnlineMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(OnlineMemberViewHolder holder, int position, OnlineMemberBean bean) {
        // The last row gets the drawable with bottom-left and bottom-right corners, and every
        // other row a plain white background; with 5 items, only position 4 matches.
        if (position == getItemCount() - 1) {
            holder.clLayout.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_12dp_br_12dp);
        } else {
            holder.clLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }
        // Listeners are replaced on every bind, so each tap reports the bean of the current bind and
        // the holder's current position, which stays right after a row above is removed.
        holder.tvKick.setOnClickListener(v -> {
            if(onActionListener==null){
                return;
            }
            onActionListener.kick(bean,holder.getAdapterPosition());
        });
        holder.tvForbidden.setOnClickListener(v -> {
            if(onActionListener==null){
                return;
            }
            onActionListener.forbidden(bean,holder.getAdapterPosition());
        });
        // Type 2 gives the button the release label and stroke, and type 1 the forbidden label and
        // stroke. Any other type leaves whatever text and style the layout or this recycled
        // holder's previous bean set.
        if(bean.getType()==2) {
            holder.tvForbidden.setBackgroundResource(R.drawable.bg_006afe_corner_8dp_stroke);
            holder.tvForbidden.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            holder.tvForbidden.setText(R.string.release);
        }
        if(bean.getType()==1) {
            holder.tvForbidden.setBackgroundResource(R.drawable.bg_fe5219_corner_8dp_stroke);
            holder.tvForbidden.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
            holder.tvForbidden.setText(ResourceUtils.getString(R.string.forbidden));
        }
        holder.tvName.setText(bean.getUserName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getAvatar());

        // INVISIBLE rather than GONE keeps the buttons' space, so rows are laid out the same for
        // every role.
        if(role==1||role==3) {
            holder.tvForbidden.setVisibility(View.VISIBLE);
            holder.tvKick.setVisibility(View.VISIBLE);
        }else{
            holder.tvForbidden.setVisibility(View.INVISIBLE);
            holder.tvKick.setVisibility(View.INVISIBLE);
        }

        // The hand icon follows isRaiseHands only for roles 1 and 3; for other roles its
        // visibility stays as the layout or an earlier bind left it.
        if(role==1||role==3) {
            if (bean.isRaiseHands()) {
                holder.ivHand.setVisibility(View.VISIBLE);
            } else {
                holder.ivHand.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public OnlineMemberViewHolder newView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent still supplies the layout params.
        return new OnlineMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online_member_layout, parent, false));
    }

    /**
     * Finds each row's views by id once, when the row is inflated, so bindView does no lookups
     * when rows are recycled.
     */
    public static class OnlineMemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;

        private TextView tvName, tvCompany;

        private TextView tvKick, tvForbidden;

        private ConstraintLayout clLayout;

        private ImageView ivHand;

        public OnlineMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvCompany = itemView.findViewById(R.id.tv_company);
            this.tvKick = itemView.findViewById(R.id.tv_kick);
            this.tvForbidden = itemView.findViewById(R.id.tv_forbidden);
            this.clLayout = itemView.findViewById(R.id.cl_layout);
            this.ivHand = itemView.findViewById(R.id.iv_handup_state);
        }
    }
}
