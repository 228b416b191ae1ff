/*
 * Shows group members in a list that can carry one optional header view and one optional footer
 * view around the member rows. The header and footer count as extra positions and get their own
 * view types, and they are wrapped as given. Member rows are inflated from a layout and bound with
 * the header offset removed. A row click reports the member's index in the data, not its adapter
 * position.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;

import com.project.live.ui.bean.GroupMemberBean;
import com.quavalia.meeting.R;

public class GroupDetailAdapter extends BaseRecyclerAdapter<GroupMemberBean, GroupDetailAdapter.ContactViewHolder> {

    private final String TAG = GroupDetailAdapter.class.getSimpleName();

    public GroupDetailAdapter(Context context) {
        super(context);
    }

    /**
     * View type codes that getItemViewType returns and that newView and the holder constructor use
     * to decide how a row is built.
     */
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_FOOTER = 2;

    /**
     * The holder wraps this very view object rather than inflating a copy, and getItemCount reads
     * these fields, so they need to be set before the list is laid out.
     */
    private View headerView;
    private View footerView;

    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    /**
     * Adds one position for each extra view present, e.g. 5 members with both a header and a
     * footer give 7.
     */
    @Override
    public int getItemCount() {
        int i = 0;
        if (headerView != null) {
            i++;
        }
        if (footerView != null) {
            i++;
        }
        return super.getItemCount() + i;
    }



    @Override
    public int getItemViewType(int position) {
        // With a header set, position 0 is the header; with a footer set, the last position is the footer.
        if (headerView != null && position == 0)
            return TYPE_HEADER;
        if (footerView != null && position == getItemCount() - 1)
            return TYPE_FOOTER;
        return TYPE_NORMAL;
    }



    /**
     * Header and footer rows have nothing to bind. For members the position is shifted back past
     * the header, e.g. with a header present position 1 binds member 0; the passed item argument
     * is not used.
     */
    @Override
    public void bindView(ContactViewHolder groupViewHolder, int position, GroupMemberBean item) {

        if (getItemViewType(position) == TYPE_HEADER)
            return;
        else if (getItemViewType(position) == TYPE_FOOTER)
            return;
        else if (getItemViewType(position) == TYPE_NORMAL) {

            int realPosition = position;
            if (headerView != null)
                realPosition = position - 1;
            final GroupMemberBean item_final = getItem(realPosition);
            ImageLoader.getInstance().loadImage(groupViewHolder.ivAvatar, item_final.getAvatar());
            groupViewHolder.tvName.setText(item_final.getUserName());
            //0:群主 1:管理员 2:成员
            switch (item_final.getType()) {
                // A type other than 0, 1 or 2 leaves the tip icon as the recycled holder had it.
                case 0:
                    groupViewHolder.ivTips.setVisibility(View.VISIBLE);
                    groupViewHolder.ivTips.setImageResource(R.drawable.list_icon_leader);
                    break;
                case 1:
                    groupViewHolder.ivTips.setVisibility(View.VISIBLE);
                    groupViewHolder.ivTips.setImageResource(R.drawable.list_icon_administrators);
                    break;
                case 2:
                    groupViewHolder.ivTips.setVisibility(View.INVISIBLE);
                    break;
            }

            // The shifted index is copied into an effectively final variable for the lambda, so a
            // click reports the same data index that getItem used.
            int finalRealPosition = realPosition;
            groupViewHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(finalRealPosition, item_final);
                }
            });
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, GroupMemberBean item);
    }

    @Override
    public ContactViewHolder newView(Context context, ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ContactViewHolder(headerView, TYPE_HEADER);
        } else if (viewType == TYPE_FOOTER)
            return new ContactViewHolder(footerView, TYPE_FOOTER);
        else
            return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member_layout, viewGroup, false), TYPE_NORMAL);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvName;
        private ImageView ivTips;

        /**
         * For header and footer rows the wrapped view is not searched, so the three fields stay
         * null, and bindView returns before it would use them.
         */
        public ContactViewHolder(View itemView, int type) {
            super(itemView);
            if (type == TYPE_HEADER) {

            } else if (type == TYPE_FOOTER) {

            } else if (type == TYPE_NORMAL) {
                this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
                this.tvName = itemView.findViewById(R.id.tv_name);
                this.ivTips = itemView.findViewById(R.id.iv_tips);
            }
        }
    }
}
