/*
 * Lists group members with an avatar, a name, a company and a check icon, drawn as one card whose
 * last row has rounded bottom corners. The checked state is only read from each GroupMemberBean
 * here. The adapter attaches no click handling, so changing a selection means updating the beans
 * and rebinding.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.ResourceUtils;

import com.project.live.ui.bean.GroupMemberBean;
import com.quavalia.meeting.R;

public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMemberBean, GroupMemberAdapter.GroupMemberViewHolder> {

    private final String TAG = GroupMemberAdapter.class.getSimpleName();

    public GroupMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(GroupMemberViewHolder groupViewHolder, int position, GroupMemberBean item) {
        groupViewHolder.tvName.setText(item.getUserName());
        groupViewHolder.tvCompany.setText(item.getCompanyName());
        ImageLoader.getInstance().loadImage(groupViewHolder.ivAvatar, item.getAvatar());
        // The icon is an ImageView switched between two images rather than a CheckBox, so it shows
        // isCheck but cannot change it.
        if(item.isCheck()){
            groupViewHolder.ivCheck.setImageResource(R.mipmap.icon_checked);
        }else{
            groupViewHolder.ivCheck.setImageResource(R.mipmap.icon_uncheck);
        }

        // The last row is rounded at the bottom, e.g. with 4 members position 3. The rest are set
        // to plain white so that a recycled last-row holder loses its rounded background.
        if (position == getItemCount() - 1) {
            groupViewHolder.clLayout.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        } else {
            groupViewHolder.clLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }
    }

    @Override
    public GroupMemberViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        return new GroupMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_setting_friend_layout, viewGroup, false));
    }

    /**
     * Caches the five child views of item_manager_setting_friend_layout once, when the row is
     * inflated.
     */
    public static class GroupMemberViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCompany;
        private TextView tvName;
        private ImageView ivAvatar;
        private ImageView ivCheck;
        private ConstraintLayout clLayout;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvName = itemView.findViewById(R.id.tv_name);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivCheck = itemView.findViewById(R.id.iv_check);
            this.clLayout = itemView.findViewById(R.id.cl_layout);
        }
    }
}
