/*
 * Lists groups as rows with a name and a composite avatar built from the group's avatar data, with
 * item storage left to the shared BaseRecyclerAdapter.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.project.live.ui.bean.GroupBean;
import com.project.live.view.SplitAvatarView;
import com.quavalia.meeting.R;

public class GroupAdapter extends BaseRecyclerAdapter<GroupBean, GroupAdapter.GroupViewHolder> {

    private final String TAG = GroupAdapter.class.getSimpleName();

    public GroupAdapter(Context context) {
        super(context);
    }

    /**
     * Binds only the name and avatar; no click handling is attached here.
     */
    @Override
    public void bindView(GroupViewHolder groupViewHolder, int position, final GroupBean item) {
        groupViewHolder.tvName.setText(item.getName());
        groupViewHolder.ivAvatar.setImages(item.getAvatar());
    }

    @Override
    public GroupViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_layout, viewGroup, false));
    }

    /**
     * Looks up the two child views once per inflated row, so binding does no view searches.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        private final SplitAvatarView ivAvatar;
        private final TextView tvName;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
