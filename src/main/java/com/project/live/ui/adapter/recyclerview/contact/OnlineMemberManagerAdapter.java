/*
 * Renders online room members as collapsible groups in a grouped RecyclerView, where each
 * GroupRoomRolesBean supplies a header name, an expand flag and a child list of RoomRolesBean
 * rows. The expand flag stored in each bean is the only expansion state. getChildrenCount reads
 * that flag, so a collapsed group shows just its header and footer. Header and child backgrounds
 * are chosen from the visible child count so that each group draws as one rounded card.
 * expandGroup and collapseGroup change the flag before notifying the adapter.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.project.live.ui.bean.GroupRoomRolesBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.ui.ResourceUtils;
import app.common2.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineMemberManagerAdapter extends GroupedRecyclerViewAdapter {
    private final String TAG = OnlineMemberManagerAdapter.class.getSimpleName();
    /**
     * Group data, replaced wholesale by setList. setList may assign null, in which case
     * getGroupCount reports zero groups.
     */
    private List<GroupRoomRolesBean> list;

    public OnlineMemberManagerAdapter(Context context) {
        super(context);
        list = new ArrayList<>();
    }

    /**
     * 收起指定一级列表
     *
     * @param position 一级列表索引
     */
    public void collapseGroup(int position) {
        // Collapses without animation, which falls through to a full data refresh in the
        // two-argument overload.
        collapseGroup(position, false);
    }

    /**
     * 展开指定一级列表
     *
     * @param position 一级列表索引
     */
    public void expandGroup(int position) {
        expandGroup(position, false);
    }

    @Override
    public int getChildrenCount(int position) {
        // A collapsed group reports no children even when its bean's list is filled, which is how
        // collapsing hides rows. A null child list also counts as zero.
        if (!isExpand(position)) {
            return 0;
        }
        List<RoomRolesBean> arrayList = list.get(position).getList();
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 指定一级列表是否已展开
     *
     * @param position 一级列表索引
     * @return 是否展开
     */
    public boolean isExpand(int position) {
        return list.get(position).isExpand();
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder viewHolder, int position, int itemPosition) {
        RoomRolesBean roomRolesBean = list.get(position).getList().get(itemPosition);

        viewHolder.get(R.id.iv_send).setVisibility(View.INVISIBLE);
        ((TextView) viewHolder.get(R.id.tv_name)).setText(roomRolesBean.getUserName() == null ? "" : roomRolesBean.getUserName());

        ImageLoader.getInstance().loadImage((ImageView) viewHolder.get(R.id.iv_avatar), roomRolesBean.getAvatar());

        // The last visible child takes the bottom-rounded background that closes the card. For
        // example, with three children, index 2 is rounded while indices 0 and 1 get plain white.
        if (itemPosition == getChildrenCount(position) - 1) {
            viewHolder.get(R.id.cl_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        } else {
            viewHolder.get(R.id.cl_layout).setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder viewHolder, int position) {
        ((TextView) viewHolder.get(R.id.tv_group_name)).setText(list.get(position).getGroupName());
        // The arrow icon follows the group's expand flag and is drawn at the left of the group
        // name.
        if (isExpand(position)) {
            ((TextView) viewHolder.get(R.id.tv_group_name)).setCompoundDrawables(BitmapUtils.getDrawable(mContext, R.drawable.list_icon_unfold), null, null, null);
        } else {
            ((TextView) viewHolder.get(R.id.tv_group_name)).setCompoundDrawables(BitmapUtils.getDrawable(mContext, R.drawable.list_icon_retract), null, null, null);
        }
        // With no visible children the header alone forms the card, so it takes the fully rounded
        // background and hides its divider. Otherwise only its top corners are rounded and the
        // divider separates it from the first child.
        if (getChildrenCount(position) == 0) {
            viewHolder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
            viewHolder.get(R.id.v_divider).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_tl_10dp_tr_10dp);
            viewHolder.get(R.id.v_divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every group gets a header and a footer. The footer uses a default layout and its bind method
     * sets nothing.
     */
    @Override
    public boolean hasFooter(int position) {
        return true;
    }

    @Override
    public boolean hasHeader(int position) {
        return true;
    }

    @Override
    public int getChildLayout(int position) {
        return R.layout.item_friend_layout;
    }

    @Override
    public int getFooterLayout(int position) {
        return R.layout.item_default_footer_layout;
    }

    @Override
    public int getHeaderLayout(int position) {
        return R.layout.item_friend_header_layout;
    }

    public void setList(List<GroupRoomRolesBean> list) {
        this.list = list;
        notifyDataChanged();
    }

    /**
     * 收起一级列表
     *
     * @param position 一级列表索引
     * @param isAnim   是否启用动画
     */
    public void collapseGroup(int position, boolean isAnim) {
        // The flag is set first because getChildrenCount reads it whenever the adapter recomputes
        // rows. isAnim chooses a children-removed notice over a full refresh.
        list.get(position).setExpand(false);
        if (isAnim) {
            notifyChildrenRemoved(position);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 展开一级列表
     *
     * @param position 一级列表索引
     * @param isAnim   是否启用动画
     */
    public void expandGroup(int position, boolean isAnim) {
        // As in collapseGroup, the flag changes before notifying so the adapter sees the new child
        // count. isAnim chooses a children-inserted notice over a full refresh.
        list.get(position).setExpand(true);
        if (isAnim) {
            notifyChildrenInserted(position);
        } else {
            notifyDataChanged();
        }
    }

}
