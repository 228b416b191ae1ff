/*
 * Binds friend-group rows showing the name, the member count and a check mark, and switches
 * between normal mode and delete mode through the showDelete flag. The mode changes only through
 * setShowDelete, which redraws all rows. The long press and the delete tap only call the
 * ActionListener, which decides what happens next.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.bean.FriendGroupBean;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;

/**
 * Friend groups with their friend count; the checked group shows a mark. A long press asks the
 * listener to enter delete mode; in delete mode each group but the default one (type 1) shows a
 * delete action.
 */
public class FriendGroupAdapter extends BaseRecyclerAdapter<FriendGroupBean, FriendGroupAdapter.FriendGroupViewHolder> {

    private final String TAG = FriendGroupAdapter.class.getSimpleName();
    private ActionListener actionListener;
    /**
     * False by default. It is read in bindView and again inside the long-press lambda when the
     * press happens.
     */
    private boolean showDelete;

    public FriendGroupAdapter(Context context) {
        super(context);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(FriendGroupViewHolder holder, int position, FriendGroupBean bean) {
        holder.tvName.setText(bean.getGroupName());
        holder.tvNumber.setText(String.valueOf(bean.getNumber()));
        // INVISIBLE keeps the mark's space, so checked and unchecked rows have the same layout.
        holder.ivCheck.setVisibility(bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        // For example, in delete mode a type 1 group still hides its delete action, while every
        // other type shows it.
        holder.tvDelete.setVisibility(showDelete && bean.getType() != 1 ? View.VISIBLE : View.GONE);
        holder.tvDelete.setOnClickListener(v -> {
            if (actionListener != null) {
                // getAdapterPosition is read at tap time, so it reflects rows removed since
                // binding; while the row is being removed it can be NO_POSITION (-1).
                actionListener.onDelete(holder.getAdapterPosition(), bean);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // In delete mode a long press does nothing but is still consumed by returning true.
            if (actionListener != null && !showDelete) {
                actionListener.showDelete();
            }
            return true;
        });
    }

    @Override
    public FriendGroupViewHolder newView(Context context, ViewGroup group, int viewType) {
        return new FriendGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_group_layout, group, false));
    }

    public static class FriendGroupViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvNumber;
        private TextView tvDelete;
        private ImageView ivCheck;

        public FriendGroupViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }

    public interface ActionListener {
        void showDelete();

        void onDelete(int position, FriendGroupBean groupBean);
    }
}
