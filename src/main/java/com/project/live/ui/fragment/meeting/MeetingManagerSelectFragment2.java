/*
 * Lets the user pick friends to fill one meeting role, working both from a grouped friend list and
 * from a search result list. loadData reads the role, the current selection and a slot index from
 * the arguments, labels the role, builds the grouped list, and then posts a sticky event asking
 * for friends; the data comes back through refreshFriend and refreshSearch. Both lists' check
 * listeners add to and remove from the shared selectList and keep each other's check flags in
 * step. The save button checks the selection, wraps it with the role in a ManagerSettingResultBean
 * and posts it as a sticky MeetingManagerEvent.
 */
package com.project.live.ui.fragment.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.activity.meeting.MeetingManagerSettingActivity;
import com.project.live.ui.adapter.recyclerview.contact.FriendListAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingManagerFriendAdapter;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import app.common.core.util.DensityUtils;
import app.common.core.util.CollectionUtils;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议角色设置中选择用户的界面
 */
public class MeetingManagerSelectFragment2 extends BaseLoadingFragment {

    public static final String STACK_TAG = "manager_select";
    /**
     * Argument keys written by the getInstance factories and read back in loadData.
     */
    public static final String KEY_SELECT = "select";
    public static final String KEY_TYPE = "type";
    public static final String KEY_INDEX = "index";

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tv_role)
    public TextView tvRole;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;
    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.tv_add_out)
    public TextView tvAddOut;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.ll_normal)
    public LinearLayout llNormal;
    @BindView(R.id.fl_search)
    public FrameLayout flSearch;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;


    /**
     * Built lazily on the first refreshSearch call and reused after that.
     */
    private MeetingManagerFriendAdapter searchAdapter;
    private FriendListAdapter friendAdapter;
    /**
     * Shared selection. It arrives through the arguments, both list listeners change it, and save
     * posts it. For the role matching the escaped literal checked in refreshRole, it is used as
     * fixed slots and index picks the slot to overwrite.
     */
    private ArrayList<FriendListBean.Friend> selectList;
    private ManagerRoleInfoBean selectRole;

    private CommonDialog confirmDialog;

    private final String TAG = MeetingManagerSelectFragment2.class.getSimpleName();
    /**
     * 顺序排列中替换用户的位置索引
     */
    private int index;
    /**
     * Guards initSearchList so the search RecyclerView gets its layout manager and animator only
     * once.
     */
    private boolean isSearchInit = false;

    /**
     * Puts no index in the arguments, so loadData reads index as 0 because Bundle.getInt defaults
     * to 0.
     */
    public static MeetingManagerSelectFragment2 getInstance(ManagerRoleInfoBean role, ArrayList<FriendListBean.Friend> selectList) {
        MeetingManagerSelectFragment2 fragment = new MeetingManagerSelectFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_SELECT, selectList);
        bundle.putParcelable(KEY_TYPE, role);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 可以添加位置信息
     */
    public static MeetingManagerSelectFragment2 getInstance(ManagerRoleInfoBean role, ArrayList<FriendListBean.Friend> selectList, int index) {
        MeetingManagerSelectFragment2 fragment = new MeetingManagerSelectFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_SELECT, selectList);
        bundle.putParcelable(KEY_TYPE, role);
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The arguments must be read first, because refreshRole uses selectRole and selectList and
     * initFriendList passes the role name to the adapter. The sticky request is posted last, so
     * friendAdapter already exists when refreshFriend calls setList on it.
     */
    @Override
    public void loadData() {
        if (getArguments() == null) {
            return;
        }
        selectList = getArguments().getParcelableArrayList(KEY_SELECT);
        selectRole = getArguments().getParcelable(KEY_TYPE);
        index = getArguments().getInt(KEY_INDEX);
        refreshRole();
        initFriendList();
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_FRIEND_LIST));
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Back first closes the search result panel and returns to the normal list. Only when no
        // results are showing does it post the action -1 event, the same one a save of any other
        // role posts.
        ctTitle.getTvBack().setOnClickListener(v -> {
            if (llSearchResult.getVisibility() == View.VISIBLE) {
                llSearchResult.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
                return;
            }
            eventPostSticky(new MeetingManagerEvent(-1));
        });
        ctTitle.getTvRight().setText(R.string.save);
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctTitle.getTvRight().setOnClickListener(v -> {
            // These checks run only when the host is MeetingManagerSettingActivity and its meeting
            // type is 3. An empty selection is rejected first, then one larger than the role's
            // number. For example, with a limit of 2 and 3 selected, a toast shows the limit 2 and
            // the role name.
            if (selectList.size() <= 0 && getActivity() instanceof MeetingManagerSettingActivity
                    && ((MeetingManagerSettingActivity) getActivity()).getMeetingType() == 3) {
                ToastUtils.showCenteredToast(getContext(),
                        getString(R.string.please_select_1_at_last) + selectRole.getName());
                return;
            }
            // Uses the raw size, so entries with an empty userNo count here, unlike in
            // realSelectListNumber.
            if (selectList.size() > selectRole.getNumber() && getActivity() instanceof MeetingManagerSettingActivity
                    && ((MeetingManagerSettingActivity) getActivity()).getMeetingType() == 3) {
                ToastUtils.showCenteredToast(getContext(),
                        String.format(getString(R.string.only_select_role_limit), selectRole.getNumber(), selectRole.getName()));
                return;
            }
            //房管保存后提示设置会议流程
            if (selectRole.getName().equals("\u623f\u7ba1")) {
                showProcessConfirmDialog();
                ManagerSettingResultBean bean = new ManagerSettingResultBean();
                bean.setList(selectList);
                bean.setTitle(selectRole);
                eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_MANAGER_SELECT, bean));
            } else {
                ManagerSettingResultBean bean = new ManagerSettingResultBean();
                bean.setList(selectList);
                bean.setTitle(selectRole);
                eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_MANAGER_SELECT, bean));
                eventPostSticky(new MeetingManagerEvent(-1));
            }
        });
        // Posts -1 first, then ACTION_MANAGER_SELECT_OUT carrying the role, the current selection
        // and the slot index, so the receiver can add a user from outside the friend list into the
        // same place.
        tvAddOut.setOnClickListener(v -> {
            eventPostSticky(new MeetingManagerEvent(-1));
            eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_MANAGER_SELECT_OUT, selectRole, selectList, index));
        });
    }

    /**
     * 获取真正添加了的好友的数量
     */
    public int realSelectListNumber(ArrayList<FriendListBean.Friend> selectList) {
        int count = 0;
        for (int i = 0; i < selectList.size(); i++) {
            if (!TextUtils.isEmpty(selectList.get(i).getUserNo())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The null check covers the case where showProcessConfirmDialog was never called.
     */
    private void dismissProcessConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * An empty input shows a toast and stops. Otherwise the text is posted as ACTION_SEARCH, and
     * the results are expected back through refreshSearch.
     */
    @OnClick
    public void onClick() {
        String search = etSearch.getText().toString();
        if (TextUtils.isEmpty(search)) {
            ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.please_input_friend_id));
            return;
        }
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_SEARCH, search));
    }

    /**
     * The format arguments are role name, selected count and limit. The role matching this literal
     * always shows 0 and 1. Any other role with 2 selected and a limit of 5 shows its name, 2 and
     * 5.
     */
    private void refreshRole() {
        if (selectRole.getName().equals("\u573a\u666f")) {
            tvRole.setText(String.format(getString(R.string.role_name), selectRole.getName(), 0, 1));
        } else {
            tvRole.setText(String.format(getString(R.string.role_name), selectRole.getName(),
                    selectList.size(), selectRole.getNumber()));
        }
    }


    /**
     * With no groups, only the empty view is shown and the save button is hidden. Otherwise the
     * check flags are restored from selectList, friends already saved under other roles are
     * removed, and the result is handed to the adapter.
     */
    public void refreshFriend(List<FriendListBean> resourceList) {
        //空的状态显示
        if (CollectionUtils.isEmpty(resourceList)) {
            llNormal.setVisibility(View.GONE);
            flSearch.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ctTitle.getTvRight().setVisibility(View.INVISIBLE);
            return;
        }
        llNormal.setVisibility(View.VISIBLE);
        flSearch.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        ctTitle.getTvRight().setVisibility(View.VISIBLE);
        //刷新数据
        for (int i = 0; i < resourceList.size(); i++) {
            if (!CollectionUtils.isEmpty(resourceList.get(i).getFriends())) {
                for (int j = 0; j < resourceList.get(i).getFriends().size(); j++) {
                    for (int n = 0; n < selectList.size(); n++) {
                        //判断选中状态
                        if (resourceList.get(i).getFriends().get(j).getUserNo().equals(selectList.get(n).getUserNo())) {
                            resourceList.get(i).getFriends().get(j).setCheck(selectList.get(n).isCheck());
                            break;
                        }
                    }
                }
            }
        }

        //去除已经保存过的
        List<FriendListBean.Friend> colllectList = new ArrayList<>();
        // Gathers users from the host activity's saved results. Entries for the escaped-literal
        // role are always gathered. Other roles are gathered only when their adminNo differs from
        // this role's, so this role's own saved members stay visible and can be unchecked.
        if (getActivity() instanceof MeetingManagerSettingActivity) {
            List<ManagerSettingResultBean> list = ((MeetingManagerSettingActivity) getActivity()).getSelectList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTitle().getName().equals("\u573a\u666f")) {
                    colllectList.addAll(list.get(i).getList());
                } else if (!list.get(i).getTitle().getAdminNo().equals(selectRole.getAdminNo())) {
                    colllectList.addAll(list.get(i).getList());
                }
            }
        }

        List<FriendListBean> resultList = new ArrayList<>();
        // addAll copies references only, so the groups are the same objects as in resourceList,
        // and the removals below also change the caller's groups.
        resultList.addAll(resourceList);
        for (int i = 0; i < resultList.size(); i++) {
            if (!CollectionUtils.isEmpty(resultList.get(i).getFriends())) {
                for (int j = 0; j < colllectList.size(); j++) {
                    for (int n = 0; n < resultList.get(i).getFriends().size(); n++) {
                        //如果已经保存过则移除
                        if (resultList.get(i).getFriends().get(n).getUserNo().equals(colllectList.get(j).getUserNo())) {
                            resultList.get(i).getFriends().remove(resultList.get(i).getFriends().get(n));
                        }
                    }
                }
            }
        }
        friendAdapter.setList(resultList);
    }

    /**
     * Switches the screen to the search panel and hides the normal list. The empty text or the
     * result list is shown depending on whether anything was found.
     */
    public void refreshSearch(List<FriendListBean.Friend> resourceList) {
        //只显示搜索结果
        llSearchResult.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(resourceList)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }
        // The layout manager must be set before the adapter is attached below.
        if (!isSearchInit) {
            initSearchList();
        }

        // Copies the stored check flag from the first selectList entry with the same userNo.
        for (int i = 0; i < resourceList.size(); i++) {
            for (int n = 0; n < selectList.size(); n++) {
                //判断选中状态
                if (resourceList.get(i).getUserNo().equals(selectList.get(n).getUserNo())) {
                    resourceList.get(i).setCheck(selectList.get(n).isCheck());
                    break;
                }
            }
        }

        if (searchAdapter == null) {
            searchAdapter = new MeetingManagerFriendAdapter(getContext());
        }
        // Then forces the check flag to true for any result whose userNo is in selectList. In the
        // end, every selected user appears checked whatever flag it carried.
        for (int i = 0; i < resourceList.size(); i++) {
            for (int j = 0; j < selectList.size(); j++) {
                //判断选中状态
                if (resourceList.get(i).getUserNo().equals(selectList.get(j).getUserNo())) {
                    resourceList.get(i).setCheck(true);
                }
            }
        }
        // A new check listener is set on every call and replaces the previous one.
        searchAdapter.setCollection(resourceList);
        rvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnCheckListener((friend, position, isCheck) -> {
            if (isCheck) {

                // For the slot-based role, a check replaces the entry at index. The sort is set to
                // index+1, so index 0 gives sort 1. The save click then runs at once. set requires
                // index to be below selectList's size.
                if (selectRole.getName().equals("\u573a\u666f")) {
                    friend.setSort(index+1);
                    selectList.set(index, friend);
                    ctTitle.getTvRight().performClick();
                    return;
                }
                //最大拦截
                if (realSelectListNumber(selectList) >= selectRole.getNumber()) {
                    ToastUtils.showCenteredToast(getContext(),
                            String.format(getString(R.string.only_select_role_limit),
                                    selectRole.getNumber(), selectRole.getName()));
                    // The check is undone in the adapter's own item and that row is redrawn, so
                    // the box does not stay ticked.
                    searchAdapter.getList().get(position).setCheck(false);
                    searchAdapter.notifyItemChanged(position);
                    return;
                }
                // contains uses Friend.equals, so a result equal to an existing entry is not added
                // twice.
                if (!selectList.contains(friend)) {
                    selectList.add(friend);
                }
                // Mirrors the check into the grouped friend list by userNo. The inner break only
                // leaves that group, so needUpdateIndex ends as the last group that holds the
                // user.
                int needUpdateIndex = -1;
                for (int i = 0; i < friendAdapter.getList().size(); i++) {
                    for (int j = 0; j < friendAdapter.getList().get(i).getFriends().size(); j++) {
                        //同步好友列表中的选中状态
                        if (friendAdapter.getList().get(i).getFriends().get(j).getUserNo().equals(friend.getUserNo())) {
                            friendAdapter.getList().get(i).getFriends().get(j).setCheck(true);
                            friendAdapter.notifyChildChanged(i, j);
                            needUpdateIndex = i;
                            break;
                        }
                    }
                }
                if (needUpdateIndex != -1) {
                    // The group header is checked only when every child in that group is checked.
                    boolean isAllCheck = true;
                    for (int n = 0; n < friendAdapter.getList().get(needUpdateIndex).getFriends().size(); n++) {
                        if (!friendAdapter.getList().get(needUpdateIndex).getFriends().get(n).isCheck()) {
                            isAllCheck = false;
                            break;
                        }
                    }
                    friendAdapter.getList().get(needUpdateIndex).getGroup().setCheck(isAllCheck);

                    // RecyclerView throws if it is notified while computing a layout, so the
                    // header refresh is skipped during a layout pass.
                    if (!rvList.isComputingLayout()) {
                        friendAdapter.notifyGroupChanged(needUpdateIndex);
                    }
                }
            }
            // Unchecking removes the friend and clears the matching child in the grouped list. Its
            // header is then unchecked, since one child is no longer checked.
            if (!isCheck) {
                if (selectList.contains(friend)) {
                    selectList.remove(friend);
                }
                int needUpdateIndex = -1;
                for (int i = 0; i < friendAdapter.getList().size(); i++) {
                    for (int j = 0; j < friendAdapter.getList().get(i).getFriends().size(); j++) {
                        //同步好友列表中的选中状态
                        if (friendAdapter.getList().get(i).getFriends().get(j).getUserNo().equals(friend.getUserNo())) {
                            friendAdapter.getList().get(i).getFriends().get(j).setCheck(false);
                            friendAdapter.notifyChildChanged(i, j);
                            needUpdateIndex = i;
                            break;
                        }
                    }
                }
                if (needUpdateIndex != -1) {
                    friendAdapter.getList().get(needUpdateIndex).getGroup().setCheck(false);

                    if (!rvList.isComputingLayout()) {
                        friendAdapter.notifyGroupChanged(needUpdateIndex);
                    }
                }
            }
            // Only the save button's colour changes: grey when nothing is selected, blue
            // otherwise. The click handler still runs either way.
            if (CollectionUtils.isEmpty(selectList)) {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
            } else {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Builds the grouped friend list adapter with the role name, a 12dp group gap converted to
     * pixels, and header, child and header-check listeners, then shows the list.
     */
    private void initFriendList() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        friendAdapter = new FriendListAdapter(getContext(), 3, selectRole.getName());
        rvList.setAdapter(friendAdapter);
        com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration decoration = new com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration(friendAdapter, 0, null, DensityUtils.dp2px(12.0F), null, 0, null);
        rvList.addItemDecoration(decoration);
        // Tapping a header toggles that group between expanded and collapsed.
        friendAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, com.donkingliang.groupedadapter.holder.BaseViewHolder header, int headerPosition) {
                if (friendAdapter.isExpand(headerPosition)) {
                    friendAdapter.collapseGroup(headerPosition);
                } else {
                    friendAdapter.expandGroup(headerPosition);
                }
            }
        });
        //监听子项点击事件
        friendAdapter.setOnActionListener2((friend, group, position, isCheck) -> {
            if (isCheck) {
                if (selectRole.getName().equals("\u573a\u666f")) {
                    friend.setSort(index+1);
                    selectList.set(index, friend);
                    ctTitle.getTvRight().performClick();
                    return;
                }
                //最大拦截
                if (realSelectListNumber(selectList) >= selectRole.getNumber()) {
                    ToastUtils.showCenteredToast(getContext(),
                            String.format(getString(R.string.only_select_role_limit),
                                    selectRole.getNumber(), selectRole.getName()));
                    friendAdapter.getList().get(group).getFriends().get(position).setCheck(false);
                    friendAdapter.notifyChildChanged(group, position);
                    return;
                }
                if (!selectList.contains(friend)) {
                    selectList.add(friend);
                }
                // Recomputes the header flag of the touched group from all of its children.
                boolean isAllCheck = true;
                for (int n = 0; n < friendAdapter.getList().get(group).getFriends().size(); n++) {
                    if (!friendAdapter.getList().get(group).getFriends().get(n).isCheck()) {
                        isAllCheck = false;
                        break;
                    }
                }
                friendAdapter.getList().get(group).getGroup().setCheck(isAllCheck);
                if (!rvList.isComputingLayout()) {
                    friendAdapter.notifyGroupChanged(group);
                }
            }
            // Removes the friend and unchecks the group header directly.
            if (!isCheck) {
                if (selectList.contains(friend)) {
                    selectList.remove(friend);
                }
                friendAdapter.getList().get(group).getGroup().setCheck(false);
                if (!rvList.isComputingLayout()) {
                    friendAdapter.notifyGroupChanged(group);
                }
            }
            if (CollectionUtils.isEmpty(selectList)) {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
            } else {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }
        });
        // Header checks are ignored for the slot-based role. Otherwise they check or uncheck every
        // child of the group at once.
        friendAdapter.setOnHeaderActionListener((position, isCheck) -> {

            if (selectRole.getName().equals("\u573a\u666f")) {
                return;
            }
            if (isCheck) {
                // Every child is marked checked. Only those not already selected and not
                // group-chat friends are added, and no role limit is applied on this path. Save
                // then rejects too many entries when the meeting type is 3.
                List<FriendListBean.Friend> list = friendAdapter.getList().get(position).getFriends();
                if (!CollectionUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(true);
                        if (!selectList.contains(list.get(i))
                                && !list.get(i).isGroupChatFriends()) {
                            selectList.add(list.get(i));
                        }
                    }
                }
                if (!rvList.isComputingLayout()) {
                    friendAdapter.notifyChildrenChanged(position);
                }
            }
            if (!isCheck) {
                // Unchecks every child and removes each one from the selection.
                List<FriendListBean.Friend> list = friendAdapter.getList().get(position).getFriends();
                if (!CollectionUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(false);
                        if (selectList.contains(list.get(i))) {
                            selectList.remove(list.get(i));
                        }
                    }
                }
                if (!rvList.isComputingLayout()) {
                    friendAdapter.notifyChildrenChanged(position);
                }
            }
            if (CollectionUtils.isEmpty(selectList)) {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
            } else {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }
        });

        //开始显示列表
        showFriend();
    }

    /**
     * 初始化搜索列表
     */
    private void initSearchList() {
        // Sets up the search RecyclerView's layout and animation and records that this has been
        // done. The adapter is attached in refreshSearch.
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        isSearchInit = true;
    }

    /**
     * Shows the friend list and hides the search result panel.
     */
    private void showFriend() {
        rvList.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
    }

    /**
     * One-button dialog whose confirm button dismisses it, then posts -1 and ACTION_INTO_PROCESS
     * in that order. The instance is kept in confirmDialog so it can be dismissed.
     */
    private void showProcessConfirmDialog() {
        confirmDialog = new CommonDialog.Builder(getContext())
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setContentView(R.layout.dialog_one_confirm_button_layout)
                .setText("\u8bbe\u7f6e\u4f1a\u8bae\u6d41\u7a0b", R.id.tv_title)
                .setText("\u8bbe\u7f6e\u573a\u63a7\u8bf7\u7f16\u8f91\u4f1a\u8bae\u65f6\u95f4\u8868", R.id.tv_sub_title)
                .setOnClickListener(R.id.tv_confirm, v -> {
                    dismissProcessConfirmDialog();
                    eventPostSticky(new MeetingManagerEvent(-1));
                    eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_PROCESS));
                })
                .create();
        confirmDialog.setFullWidth(false);
        confirmDialog.show();

    }

    /**
     * Layout holding every view bound above.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_manager_setting_friend_select_layout;
    }
}
