/*
 * Renders online members for a fixed role: role starts at 1 and has no setter, so the kick and
 * forbidden buttons always show and the raised-hand icon is always hidden. Taps go to an
 * OnActionListener along with the bean and the holder's current adapter position, and the adapter
 * changes no data itself. newView inflates item_online_member_layout, and the holder finds its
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

public class PeopleManageOnlineMemberAdapter extends BaseRecyclerAdapter<OnlineMemberBean, PeopleManageOnlineMemberAdapter.OnlineMemberViewHolder> {

    /**
     * Callbacks for the two row buttons. The position passed in comes from getAdapterPosition at
     * tap time, and can be RecyclerView.NO_POSITION (-1) while the row is being removed.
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
     * Nothing in this class changes this value, so the role check in bindView always takes the
     * visible branch.
     */
    private int role = 1;


    public PeopleManageOnlineMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(OnlineMemberViewHolder holder, int position, OnlineMemberBean bean) {
        // Only the last row gets the drawable with bottom-left and bottom-right corners; with 3
        // items, position 2 matches and positions 0 and 1 stay plain white.
        if (position == getItemCount() - 1) {
            holder.clLayout.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_12dp_br_12dp);
        } else {
            holder.clLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }
        // Listeners are rebound each time, so taps report the current bean and the holder's current position.
        holder.tvKick.setOnClickListener(v -> {
            // Taps made before setOnActionListener, or after it is given null, are ignored.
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
        // Type 2 gives the release label and stroke, and type 1 the forbidden label and stroke.
        // Other types keep the button's look from the layout or from the bean this holder showed
        // before.
        if(bean.getType()==2){
            holder.tvForbidden.setBackgroundResource(R.drawable.bg_006afe_corner_8dp_stroke);
            holder.tvForbidden.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            holder.tvForbidden.setText(R.string.release);
        }
        if(bean.getType()==1){
            holder.tvForbidden.setBackgroundResource(R.drawable.bg_fe5219_corner_8dp_stroke);
            holder.tvForbidden.setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
            holder.tvForbidden.setText(ResourceUtils.getString(R.string.forbidden));
        }
        holder.tvName.setText(bean.getUserName());
        ImageLoader.getInstance().loadImage(holder.ivAvatar, bean.getAvatar());

        // INVISIBLE keeps the buttons' space in the row, so the layout does not shift between
        // roles.
        if(role==1||role==3) {
            holder.tvForbidden.setVisibility(View.VISIBLE);
            holder.tvKick.setVisibility(View.VISIBLE);
        }else{
            holder.tvForbidden.setVisibility(View.INVISIBLE);
            holder.tvKick.setVisibility(View.INVISIBLE);
        }

        // Setting GONE on every bind keeps recycled rows from showing the hand icon, whatever
        // isRaiseHands returns.
        holder.ivHand.setVisibility(View.GONE);
    }

    @Override
    public OnlineMemberViewHolder newView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new OnlineMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online_member_layout, parent, false));
    }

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
