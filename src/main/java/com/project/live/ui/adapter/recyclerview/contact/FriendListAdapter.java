/*
 * Shows friends in collapsible groups on top of GroupedRecyclerViewAdapter, each group drawn as a
 * header row, its friend rows and an empty footer. The adapter keeps a list of FriendListBean
 * groups, and each bean holds its own expand flag and check flags. The bind methods read those
 * flags and the click handlers write them back. The type value set at construction decides which
 * controls the rows show, and type 3 turns on selection checkboxes whose changes are stored in the
 * beans and reported through the listener interfaces. Expand and collapse calls change the bean
 * flag first and then notify, so the count methods already see the new state when the list
 * redraws.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.live.ui.bean.FriendListBean;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.ui.ResourceUtils;
import app.common2.BitmapUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends GroupedRecyclerViewAdapter {

    private final String TAG = FriendListAdapter.class.getSimpleName();

    /**
     * Groups in display order; every group position used by the bind methods and listeners indexes
     * straight into this list, and setList and the list constructor replace it with the caller's
     * list itself.
     */
    private List<FriendListBean> list = new ArrayList<>();

    /**
     * Selects the row controls: 0 shows the send icon, 1, 2 and 4 to 7 hide both row actions, and
     * 3 shows the header and row checkboxes and makes a tap on a row toggle its checkbox.
     */
    private int type = 0;
    /**
     * Compared with equals in onBindHeaderViewHolder, so it must not be null.
     */
    private String role = "";  //角色
    public FriendListAdapter(Context context) {
        super(context);
    }

    public FriendListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public FriendListAdapter(Context context,int type,String role) {
        super(context);
        this.type = type;
        this.role = role;
    }

    /**
     * A null list gives zero groups through getGroupCount; the whole list is redrawn afterwards.
     */
    public void setList(List<FriendListBean> list) {
        this.list = list;
        notifyDataChanged();
    }

    public FriendListAdapter(Context context, List<FriendListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_friend_layout;
    }

    /**
     * A collapsed group reports no children, which is how collapsing hides its rows; a group whose
     * friends list is null also counts as empty.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<FriendListBean.Friend> list = this.list.get(groupPosition).getFriends();
        return list == null ? 0 : list.size();
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.item_default_footer_layout;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_friend_header_layout;
    }

    /**
     * Every group gets a footer from the default footer layout, and onBindFooterViewHolder binds
     * nothing into it.
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * The title appends the full friend count even when the group is collapsed, e.g. a group
     * "Work" with 3 friends shows "Work(3)" in both states.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ((TextView) holder.get(R.id.tv_group_name)).setText(list.get(groupPosition).getGroup().getGroupName() + "(" + (list.get(groupPosition).getFriends() == null ? 0 : list.get(groupPosition).getFriends().size()) + ")");

        // The arrow icon follows the bean's expand flag, so the header must be rebound after an
        // expand or collapse for it to change.
        if (isExpand(groupPosition)) {
            ((TextView) holder.get(R.id.tv_group_name)).setCompoundDrawables(BitmapUtils.getDrawable(mContext, R.drawable.list_icon_unfold), null, null, null);
        } else {
            ((TextView) holder.get(R.id.tv_group_name)).setCompoundDrawables(BitmapUtils.getDrawable(mContext, R.drawable.list_icon_retract), null, null, null);
        }

        // With no visible children (collapsed or empty) the header is rounded on all corners and
        // its divider hidden; otherwise only the top is rounded so the child rows continue the
        // card.
        if (getChildrenCount(groupPosition) == 0) {
            holder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
            holder.get(R.id.v_divider).setVisibility(View.INVISIBLE);
        } else {
            holder.get(R.id.ll_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_tl_10dp_tr_10dp);
            holder.get(R.id.v_divider).setVisibility(View.VISIBLE);
        }


        CheckBox checkBox = (CheckBox) holder.get(R.id.iv_header_check);

        if (this.type == 3) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setChecked(list.get(groupPosition).getGroup().isCheck());

        // This check runs after the type check, so the role "场景" hides the box in every type;
        // otherwise the type decides.
        if (this.role.equals("场景")) {
            checkBox.setVisibility(View.INVISIBLE);
        } else {
            checkBox.setVisibility(this.type == 3 ? View.VISIBLE : View.GONE);
        }
        // The handler keeps the group position from bind time and stores the new state in the
        // group bean before reporting it, so a later rebind shows the same state.
        checkBox.setOnClickListener(v -> {
            list.get(groupPosition).getGroup().setCheck(checkBox.isChecked());
            if (onHeaderActionListener != null) {
                onHeaderActionListener.onHeaderChecked(groupPosition, checkBox.isChecked());
            }
        });


        // Returning true consumes the long press even when no listener is set.
        holder.get(R.id.tv_group_name).setOnLongClickListener(view -> {
            if (onHeaderActionListener2!=null){
                onHeaderActionListener2.onHeaderLongClick(groupPosition);
            }
            return true;
        });
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * The flag is cleared before notifying so getChildrenCount already returns 0; with force only
     * this group's child rows are reported removed, otherwise the whole list is redrawn.
     */
    public void collapseGroup(int groupPosition, boolean force) {
        list.get(groupPosition).setExpand(false);
        if (force) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }


    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * The flag is set before notifying, so the inserted rows are counted from the bean's friends
     * list.
     */
    public void expandGroup(int groupPosition, boolean force) {
        list.get(groupPosition).setExpand(true);
        if (force) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * The state lives in the bean, so a list passed to setList brings its own expand flags.
     */
    public boolean isExpand(int groupPosition) {
        return list.get(groupPosition).isExpand();
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The group action and the send icon both report the same onGroup callback with the friend
        // at this position.
        holder.get(R.id.tv_group).setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.onGroup(list.get(groupPosition).getFriends().get(childPosition), groupPosition, childPosition);
            }
        });
        holder.get(R.id.iv_send).setOnClickListener(v -> {
            //发送
            if (onActionListener != null) {
                onActionListener.onGroup(list.get(groupPosition).getFriends().get(childPosition), groupPosition, childPosition);
            }
        });

        final FriendListBean.Friend friend = list.get(groupPosition).getFriends().get(childPosition);

        // Friends flagged as already in the group chat are forced to checked here and their
        // checkbox is disabled further down, so they cannot be unselected.
        if (friend.isGroupChatFriends()) {
            friend.setCheck(true);
        }

        // A non-empty alias wins; with an empty alias the user name is shown, and a null user name
        // shows as empty text.
        String name = null;
        if(TextUtils.isEmpty(friend.getAlias())){
            name = friend.getUserName()==null?"":friend.getUserName();
        }else {
            name = friend.getAlias();
        }

        ((TextView) holder.get(R.id.tv_name)).setText(name);
        ((TextView) holder.get(R.id.tv_company)).setText(friend.getCompanyName());
        ImageLoader.getInstance().loadImage((ImageView) holder.get(R.id.iv_avatar), friend.getAvatar());
        // Only the last visible child gets bottom-rounded corners, e.g. with 3 children index 2
        // closes the card; the others are reset to plain white because a recycled holder may still
        // carry the rounded background.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.get(R.id.cl_layout).setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        } else {
            holder.get(R.id.cl_layout).setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }

        if (this.type == 0) {
            holder.get(R.id.tv_group).setVisibility(View.INVISIBLE);
            holder.get(R.id.iv_send).setVisibility(View.VISIBLE);
        }
        // A type outside 0 to 7 leaves these row controls as the layout or a recycled holder left
        // them.
        if (this.type == 1||this.type==4||this.type==5||this.type==2||this.type==6||this.type==7) {
           holder.get(R.id.tv_group).setVisibility(View.INVISIBLE);
           holder.get(R.id.iv_send).setVisibility(View.INVISIBLE);
        }

        if (this.type == 3) {
            holder.get(R.id.tv_group).setVisibility(View.INVISIBLE);
            holder.get(R.id.iv_check).setVisibility(View.VISIBLE);
            holder.get(R.id.iv_send).setVisibility(View.INVISIBLE);
        }
        // A toggle writes the new state into the friend bean before the listener hears of it, so
        // scrolling away and back keeps the selection.
        CheckBox groupCreateCheck = (CheckBox) holder.get(R.id.iv_check);
        groupCreateCheck.setOnClickListener(
                v -> {
                    friend.setCheck(groupCreateCheck.isChecked());
                    if (onActionListener2 != null) {
                        onActionListener2.onCheck(friend, groupPosition, childPosition, groupCreateCheck.isChecked());
                    }
                });

        // This runs after the listener is attached, which is harmless because setChecked does not
        // fire an OnClickListener.
        groupCreateCheck.setChecked(friend.isCheck());


        // In selection mode a tap anywhere on the row acts as a tap on the checkbox, unless that
        // checkbox is disabled for a friend already in the chat.
        if (this.type == 3) {
            holder.get(R.id.cl_layout).setOnClickListener(v -> {
                if (groupCreateCheck.isEnabled()) {
                    groupCreateCheck.performClick();
                }
            });
        }


        // Both branches set the state because holders are recycled between locked and unlocked
        // friends.
        if (friend.isGroupChatFriends()) {
            groupCreateCheck.setClickable(false);
            groupCreateCheck.setEnabled(false);
        } else {
            groupCreateCheck.setClickable(true);
            groupCreateCheck.setEnabled(true);
        }
    }

    /**
     * Every listener is optional; each callback site checks for null before calling.
     */
    private OnActionListener onActionListener;
    private OnHeaderActionListener onHeaderActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    private OnHeaderActionListener2 onHeaderActionListener2;

    public void setOnHeaderActionListener2(OnHeaderActionListener2 onHeaderActionListener) {
        this.onHeaderActionListener2 = onHeaderActionListener;
    }

    public void setOnHeaderActionListener(OnHeaderActionListener onHeaderActionListener) {
        this.onHeaderActionListener = onHeaderActionListener;
    }

    public interface OnActionListener {
        public void onGroup(FriendListBean.Friend friend, int gPosition, int cPosition);
    }

    public interface OnHeaderActionListener {
        public void onHeaderChecked(int gPosition, boolean checked);
    }

    public interface OnHeaderActionListener2 {
        public void onHeaderLongClick(int gPosition);
    }

    private OnActionListener2 onActionListener2;

    public void setOnActionListener2(OnActionListener2 onActionListener) {
        this.onActionListener2 = onActionListener;
    }

    public interface OnActionListener2 {
        public void onCheck(FriendListBean.Friend friend, int gPosition, int cPosition, boolean checked);
    }

    /**
     * Returns the live list, including the check and expand flags the adapter has written into it.
     */
    public List<FriendListBean> getList() {
        return list;
    }

    public int getType() {
        return type;
    }
}
