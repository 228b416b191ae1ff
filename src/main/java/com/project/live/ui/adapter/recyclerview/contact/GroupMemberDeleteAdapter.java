/*
 * Shows member lists grouped in a RecyclerView, with one header per GroupMemberDeleteBean, that
 * bean's members as children, and an empty footer per group. The integer type decides which
 * controls appear: type 3 adds a header checkbox and child checkboxes, and types 0 and 1 show or
 * hide the tv_group link on each child. Every checkbox click first writes the new state into the
 * matching bean in list, then calls the listener. As a result, the list returned by getList
 * carries the current selection. The header and the last child get rounded backgrounds so that
 * each group reads as one card.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.bean.GroupMemberDeleteBean;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.ui.ResourceUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDeleteAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Starts empty so getGroupCount returns 0 before any data arrives. The first constructor and
     * setList replace it with the caller's list object, and checkbox clicks write into that same
     * object.
     */
    private List<GroupMemberDeleteBean> list = new ArrayList<>();
    private OnHeaderActionListener onHeaderActionListener;
    /**
     * Picks the row mode. 0, the default, shows tv_group. 1 hides it. 3 hides it and shows the
     * checkboxes. Any other value leaves tv_group and iv_check as the layout or a recycled holder
     * left them.
     */
    private int type = 0;
    private final String TAG = GroupMemberDeleteAdapter.class.getSimpleName();

    public GroupMemberDeleteAdapter(Context context, List<GroupMemberDeleteBean> list) {
        super(context);
        this.list = list;
    }

    public GroupMemberDeleteAdapter(Context context) {
        super(context);
    }

    /**
     * Leaves list empty, so nothing is shown until setList supplies data.
     */
    public GroupMemberDeleteAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Every group gets a header and a footer, even a group with no members.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        return true;
    }

    @Override
    public int getHeaderLayout(int i) {
        return R.layout.item_friend_header_layout;
    }

    @Override
    public int getFooterLayout(int i) {
        return R.layout.item_default_footer_layout;
    }

    @Override
    public int getChildLayout(int i) {
        return R.layout.item_friend_layout;
    }

    private OnActionListener onActionListener;
    private OnActionListener2 onActionListener2;

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView tvGroupName = ((TextView) holder.get(R.id.tv_group_name));
        // Needs a non-null getGroup() on every entry, since the header label and the header
        // checkbox both read it.
        tvGroupName.setText(list.get(groupPosition).getGroup().getName());
        ((TextView) holder.get(R.id.tv_group_name)).setCompoundDrawables(null, null, null, null);

        // A group with no members has only its header, so the header takes all four rounded
        // corners and hides the divider. INVISIBLE keeps the divider's space. Otherwise only the
        // top corners are rounded, and the last child closes the card.
        if (getChildrenCount(groupPosition) == 0) {
            holder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
            holder.get(R.id.v_divider).setVisibility(View.INVISIBLE);
        } else {
            holder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_tl_10dp_tr_10dp);
            holder.get(R.id.v_divider).setVisibility(View.VISIBLE);
        }
        CheckBox ivHeaderCheck = (CheckBox) holder.get(R.id.iv_header_check);
        // GONE rather than INVISIBLE, so outside type 3 the checkbox takes no space in the header.
        if (type == 3) {
            ivHeaderCheck.setVisibility(View.VISIBLE);
        } else {
            ivHeaderCheck.setVisibility(View.GONE);
        }
        // Set on every bind because holders are reused; otherwise a reused header would show
        // another group's state.
        ivHeaderCheck.setChecked(list.get(groupPosition).getGroup().isCheck());
        // By the time the click is delivered, the box has already toggled, so isChecked() is the
        // new value. Only the group bean's flag changes here. The members' flags are left to the
        // listener.
        ivHeaderCheck.setOnClickListener(v -> {
            list.get(groupPosition).getGroup().setCheck(ivHeaderCheck.isChecked());
            if (onHeaderActionListener != null) {
                onHeaderActionListener.onHeaderChecked(groupPosition, ivHeaderCheck.isChecked());
            }
        });
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Positions are captured at bind time and passed along with the member bean taken from
        // list.
        holder.get(R.id.tv_group).setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.onGroup(list.get(groupPosition).getMembers().get(childPosition), groupPosition, childPosition);
            }
        });
        // iv_send is hidden in every mode.
        holder.get(R.id.iv_send).setVisibility(View.GONE);
        GroupMemberBean item = list.get(groupPosition).getMembers().get(childPosition);
        ((TextView) holder.get(R.id.tv_name)).setText(item.getUserName() == null ? "" : item.getUserName());
        ((TextView) holder.get(R.id.tv_company)).setText(item.getCompanyName());
        ImageLoader.getInstance().loadImage((ImageView) holder.get(R.id.iv_avatar), item.getAvatar());
        // Only the last child gets the rounded bottom corners. For example, with 3 members,
        // childPosition 2 gets them. The others are reset to plain white because a reused holder
        // may still carry the rounded background.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.get(R.id.cl_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        } else {
            holder.get(R.id.cl_layout).setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }
        // These checks do not reset iv_check, so in types 0 and 1 it keeps the visibility from the
        // layout.
        if (type == 0) {
            holder.get(R.id.tv_group).setVisibility(View.VISIBLE);
        }
        if (type == 1) {
            holder.get(R.id.tv_group).setVisibility(View.INVISIBLE);
        }
        if (type == 3) {
            holder.get(R.id.tv_group).setVisibility(View.INVISIBLE);
            holder.get(R.id.iv_check).setVisibility(View.VISIBLE);
        }
        CheckBox ivCheck = (CheckBox) holder.get(R.id.iv_check);
        // Stores the toggled state in the member bean before notifying, so the bean is already up
        // to date when onCheck runs.
        ivCheck.setOnClickListener(v -> {
            item.setCheck(ivCheck.isChecked());
            if (onActionListener2 != null) {
                onActionListener2.onCheck(item, groupPosition, childPosition, ivCheck.isChecked());
            }
        });
        // Runs after the listener is attached, but setChecked does not fire an OnClickListener, so
        // restoring the state never calls onCheck.
        ivCheck.setChecked(item.isCheck());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int i) {
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null member list counts as zero children. groupPosition must still be a valid index
        // into list.
        return list.get(groupPosition).getMembers() == null ? 0 : list.get(groupPosition).getMembers().size();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {
        void onGroup(GroupMemberBean bean, int parentPosition, int childPosition);
    }

    public void setOnActionListener2(OnActionListener2 onActionListener2) {
        this.onActionListener2 = onActionListener2;
    }

    public interface OnActionListener2 {
        void onCheck(GroupMemberBean bean, int parentPosition, int childPosition, boolean checked);
    }

    public void setOnHeaderActionListener(OnHeaderActionListener headerActionListener) {
        this.onHeaderActionListener = headerActionListener;
    }

    public interface OnHeaderActionListener {
        void onHeaderChecked(int position, boolean checked);
    }

    /**
     * notifyDataChanged rebuilds the whole grouped layout, because group and child counts may both
     * change.
     */
    public void setList(List<GroupMemberDeleteBean> list) {
        this.list = list;
        notifyDataChanged();
    }

    public List<GroupMemberDeleteBean> getList() {
        return list;
    }

    public int getType() {
        return type;
    }
}
