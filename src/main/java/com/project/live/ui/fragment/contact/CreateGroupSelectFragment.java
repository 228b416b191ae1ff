/*
 * Lets the user pick people for a new group chat or an invitation, from a grouped friend list or
 * from friend search results, and collects the picks in selectList. Loading and searching are
 * requested by handing GroupEvent objects to eventPostSticky, and the results come back through
 * loadData(List) and refreshSearch. Check listeners on the friend adapter, its group headers and
 * the search adapter add or remove SelectMember entries and keep header checks and the title's
 * right-hand button colour in step. The right-hand button turns the selection into comma-joined
 * ids and names and posts ACTION_CREATE or ACTION_INVITE depending on from. When from is 0 and the
 * single pick is a listed friend, it opens a chat with that friend instead.
 */
package com.project.live.ui.fragment.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.GroupEvent;
import com.project.live.ui.activity.contact.ChatActivity;
import com.project.live.ui.adapter.recyclerview.contact.FriendListAdapter;
import com.project.live.ui.adapter.recyclerview.contact.NewFriendSearchAdapter;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CreateGroupSelectFragment extends BaseLoadingFragment {

    private final String TAG = CreateGroupSelectFragment.class.getSimpleName();
    public static final String STACK_TAG = "create_group_select";
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;
    private FriendListAdapter friendAdapter;
    /**
     * Current selection, shared by all three check listeners and read by the finish button;
     * entries compare by userNo and userName together, so contains and remove only match an entry
     * built with the same number and name.
     */
    private List<SelectMember> selectList = new ArrayList<>();
    private NewFriendSearchAdapter searchAdapter;

    /**
     * Set from the "from" argument in setView; 0, the default, means group creation with the
     * single-friend chat shortcut, and any other value posts ACTION_INVITE.
     */
    private int from = 0;

    /**
     * Builds the ChatInfo handed to ChatActivity.start by the single-friend shortcut, with the
     * type fixed at 1.
     */
    private ChatInfo getChatInfo(String name, String id) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        chatInfo.setType(1);
        return chatInfo;
    }

    /**
     * No arguments are set here, so from keeps its default of 0.
     */
    public static CreateGroupSelectFragment getInstance() {
        return new CreateGroupSelectFragment();
    }

    /**
     * Shows the friend list and hides the search-result area, the reverse of what refreshSearch
     * does.
     */
    private void showFriend() {
        rvList.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // Only requests the friend list; the groups arrive later through
        // loadData(List<FriendListBean>).
        eventPostSticky(new GroupEvent(GroupEvent.ACTION_FRIEND));
    }

    /**
     * Bound to the search button: an empty query shows a centred toast and sends nothing,
     * otherwise the text goes out in an ACTION_SEARCH event.
     */
    @OnClick
    public void onClick() {
        String str = etSearch.getText().toString();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.please_input_friend_id));
            return;
        }
        eventPostSticky(new GroupEvent(GroupEvent.ACTION_SEARCH, str));
    }

    /**
     * One picked user, buildable from either a friend entry or a search result so that both
     * sources can be compared in selectList.
     */
    public static class SelectMember {

        private String userNo;
        private String userName;

        public SelectMember() {
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public SelectMember(FriendListBean.Friend friend) {
            this.userNo = friend.getUserNo();
            this.userName = friend.getUserName();
        }

        public SelectMember(NewFriendSearchBean bean) {
            this.userNo = bean.getUserNo();
            this.userName = bean.getUserName();
        }


        /**
         * A friend entry and a search result are equal only when both userNo and userName agree.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SelectMember that = (SelectMember) o;
            return Objects.equals(userNo, that.userNo) && Objects.equals(userName, that.userName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(userNo, userName);
        }
    }


    /**
     * Switches to the search-result area, showing tvEmpty in place of the result list when nothing
     * was found, then hands the results to the adapter.
     */
    public void refreshSearch(List<NewFriendSearchBean> collection) {
        rvList.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        if (CollectionUtils.isEmpty(collection)) {
            llSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }

        // The search adapter is made once, with type argument 1, and reused by later searches.
        if (searchAdapter == null) {
            searchAdapter = new NewFriendSearchAdapter(getContext(), 1);
        }
        // Pre-checks each result whose userNo is already selected; for example, picking friend 42
        // from the list and then searching 42 shows that result ticked.
        for (int m = 0; m < collection.size(); m++) {
            for (int n = 0; n < selectList.size(); n++) {
                if (collection.get(m).getUserNo().equals(selectList.get(n).getUserNo())) {
                    collection.get(m).setCheck(true);
                }
            }
        }

        searchAdapter.setCollection(collection);
        rvSearch.setAdapter(searchAdapter);
        // The listener is set on every refresh, and a tick or untick here is mirrored into the
        // grouped friend list so both views agree.
        searchAdapter.setOnCheckListener(new NewFriendSearchAdapter.OnCheckListener() {
            @Override
            public void onCheck(NewFriendSearchBean bean, int position, boolean isChecked) {
                if (isChecked) {
                    if (!selectList.contains(new SelectMember(bean))) {
                        selectList.add(new SelectMember(bean));
                    }
                    // Checks every friend entry with the same userNo; break only leaves the inner
                    // loop, so later groups are still scanned and groupPos ends as the last group
                    // holding that user.
                    int groupPos = -1;
                    for (int i = 0; i < friendAdapter.getList().size(); i++) {
                        for (int j = 0; j < friendAdapter.getList().get(i).getFriends().size(); j++) {
                            if (friendAdapter.getList().get(i).getFriends().get(j).getUserNo().equals(bean.getUserNo())) {
                                friendAdapter.getList().get(i).getFriends().get(j).setCheck(true);
                                friendAdapter.notifyChildChanged(i, j);
                                groupPos = i;
                                break;
                            }
                        }
                    }
                    // The header is checked only when every friend in that group is now checked: 3
                    // of 3 gives true, 2 of 3 gives false.
                    if (groupPos != -1) {
                        boolean isAllCheck = true;
                        for (int i = 0; i < friendAdapter.getList().get(groupPos).getFriends().size(); i++) {
                            if (!friendAdapter.getList().get(groupPos).getFriends().get(i).isCheck()) {
                                isAllCheck = false;
                                break;
                            }
                        }
                        friendAdapter.getList().get(groupPos).getGroup().setCheck(isAllCheck);
                        // RecyclerView throws if its adapter is notified while it is computing a
                        // layout, so the header refresh is skipped then.
                        if (!rvList.isComputingLayout()) {
                            friendAdapter.notifyGroupChanged(groupPos);
                        }
                    }
                }
                // Unticking clears the header without a scan, because one unchecked child means
                // the group is no longer fully checked.
                if (!isChecked) {
                    if (selectList.contains(new SelectMember(bean))) {
                        selectList.remove(new SelectMember(bean));
                    }
                    int groupPos = -1;
                    for (int i = 0; i < friendAdapter.getList().size(); i++) {
                        for (int j = 0; j < friendAdapter.getList().get(i).getFriends().size(); j++) {
                            if (friendAdapter.getList().get(i).getFriends().get(j).getUserNo().equals(bean.getUserNo())) {
                                friendAdapter.getList().get(i).getFriends().get(j).setCheck(false);
                                friendAdapter.notifyChildChanged(i, j);
                                groupPos = i;
                                break;
                            }
                        }
                    }
                    if (groupPos != -1) {
                        friendAdapter.getList().get(groupPos).getGroup().setCheck(false);
                        if (!rvList.isComputingLayout()) {
                            friendAdapter.notifyGroupChanged(groupPos);
                        }
                    }
                }
                // Grey right-hand title text while nothing is selected, blue otherwise; the
                // friend-list listeners repeat this rule.
                if (CollectionUtils.isEmpty(selectList)) {
                    ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
                } else {
                    ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
                }
            }
        });
    }


    @Override
    public void setView(Bundle savedInstanceState) {
        // Back posts a GroupEvent with action -1 and empties the selection.
        ctTitle.getTvBack().setOnClickListener(v -> {
            EventBus.getDefault().post(new GroupEvent(-1));
            selectList.clear();
        });
        // Starts grey because selectList is empty until a check listener fires.
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        ctTitle.getTvRight().setText("完成");
        // Finish button: an empty selection only shows a toast; otherwise the ids and names are
        // built and posted.
        ctTitle.getTvRight().setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(selectList)) {
                ToastUtils.showCenteredToast(getContext(), "请添加参与人员");
                return;
            }
            //如果是单选界面 判断是否是好友
            if (from == 0 && selectList.size() == 1) {
                // With from 0 and one pick found in the friend list, this opens a chat with that
                // friend, passing that group's groupNo, and finishes. A single pick that is not
                // found falls through to group creation.
                for (int i = 0; i < friendAdapter.getList().size(); i++) {
                    for (int j = 0; j < friendAdapter.getList().get(i).getFriends().size(); j++) {
                        if (selectList.get(0).getUserNo().equals(friendAdapter.getList().get(i).getFriends().get(j).getUserNo())) {
                            startActivityWithAnimation(ChatActivity.start(getContext(), getChatInfo(friendAdapter.getList().get(i).getFriends().get(j).getUserName(), friendAdapter.getList().get(i).getFriends().get(j).getUserNo()), friendAdapter.getList().get(i).getGroup().getGroupNo()));
                            finish();
                            return;
                        }
                    }
                }
            }
            // Prefixes each userNo with a comma and then strips the leading commas, so picks a, b
            // and c give "a,b,c".
            String userNos = "";
            for (int m = 0; m < selectList.size(); m++) {
                userNos += "," + selectList.get(m).getUserNo();
            }
            while (userNos.startsWith(",")) {
                userNos = userNos.replaceFirst(",", "");
            }
            // Names are joined the same way but only for the first three picks, so five picks give
            // "n1,n2,n3".
            String userNames = "";
            int size = selectList.size();
            if (size > 3) {
                size = 3;
            }
            for (int m = 0; m < size; m++) {
                userNames += "," + selectList.get(m).getUserName();
            }
            while (userNames.startsWith(",")) {
                userNames = userNames.replaceFirst(",", "");
            }
            Log.d("+++++++++++", "setView: " + userNos);
            // from 0 posts ACTION_CREATE with the ids and the short name list; any other value
            // posts ACTION_INVITE with the ids only.
            if (from == 0) {
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_CREATE, userNos, userNames));
            } else {
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_INVITE, userNos));
            }
        });
        // The listeners above read from only when clicked, so setting it after they are installed
        // still comes before any use.
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());

        // The FriendListAdapter has type argument 3 and stays empty until loadData(List) supplies
        // the groups.
        friendAdapter = new FriendListAdapter(getContext(), 3);
        rvList.setAdapter(friendAdapter);
        // The grouped divider gets 12dp as its only non-zero size, with no drawables.
        com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration dividerDecoration = new com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration(friendAdapter, 0, null,
                DensityUtils.dp2px(12.0F), null, 0, null);
        rvList.addItemDecoration(dividerDecoration);
        // Tapping a header toggles that group between expanded and collapsed.
        friendAdapter.setOnHeaderClickListener(new com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter groupedAdapter, com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int position) {
                if (friendAdapter.isExpand(position)) {
                    friendAdapter.collapseGroup(position);
                } else {
                    friendAdapter.expandGroup(position);
                }
            }
        });
        // On a child check, selectList is updated first and then the group header: checking
        // re-tests whether all children are checked, and unchecking clears the header.
        friendAdapter.setOnActionListener2((friend, groupPosition, childPosition, isChecked) -> {
            if (isChecked) {
                if (!selectList.contains(new SelectMember(friend))) {
                    selectList.add(new SelectMember(friend));
                }
                boolean isAllCheck = true;
                for (int j = 0; j < friendAdapter.getList().get(groupPosition).getFriends().size(); j++) {
                    if (!friendAdapter.getList().get(groupPosition).getFriends().get(j).isCheck()) {
                        isAllCheck = false;
                        break;
                    }
                }
                friendAdapter.getList().get(groupPosition).getGroup().setCheck(isAllCheck);
                if (!rvList.isComputingLayout()) {
                    friendAdapter.notifyGroupChanged(groupPosition);
                }
            }
            if (!isChecked) {
                if (selectList.contains(new SelectMember(friend))) {
                    selectList.remove(new SelectMember(friend));
                }
                friendAdapter.getList().get(groupPosition).getGroup().setCheck(false);
                if (!rvList.isComputingLayout()) {
                    friendAdapter.notifyGroupChanged(groupPosition);
                }
            }
            if (CollectionUtils.isEmpty(selectList)) {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
            } else {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }
        });

        // A header check ticks or unticks every friend in the group. When ticking, friends flagged
        // isGroupChatFriends are checked but not added to selectList; when unticking, any of them
        // present are removed.
        friendAdapter.setOnHeaderActionListener((groupPosition, isChecked) -> {
            if (isChecked) {
                List<FriendListBean.Friend> friends = friendAdapter.getList().get(groupPosition).getFriends();
                if (!CollectionUtils.isEmpty(friends)) {
                    for (int i = 0; i < friends.size(); i++) {
                        friends.get(i).setCheck(true);
                        if (!selectList.contains(new SelectMember(friends.get(i))) && !friends.get(i).isGroupChatFriends()) {
                            selectList.add(new SelectMember(friends.get(i)));
                        }
                    }
                }
                if (!rvList.isComputingLayout()) {
                    // notifyChildrenChanged redraws the group's rows so their checks show the new
                    // state.
                    friendAdapter.notifyChildrenChanged(groupPosition);
                }
            }

            if (!isChecked) {
                List<FriendListBean.Friend> friends = friendAdapter.getList().get(groupPosition).getFriends();
                if (!CollectionUtils.isEmpty(friends)) {
                    for (int i = 0; i < friends.size(); i++) {
                        friends.get(i).setCheck(false);
                        if (selectList.contains(new SelectMember(friends.get(i)))) {
                            selectList.remove(new SelectMember(friends.get(i)));
                        }
                    }
                }
                if (!rvList.isComputingLayout()) {
                    friendAdapter.notifyChildrenChanged(groupPosition);
                }
            }
            if (CollectionUtils.isEmpty(selectList)) {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
            } else {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }
        });
        // The fragment opens on the friend list view.
        showFriend();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the search box returns to the friend list without sending a new search.
                if (s.length() <= 0) {
                    showFriend();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_create_group_select_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Receives the grouped friend list; a call made before setView has created the adapter is
     * ignored.
     */
    public void loadData(List<FriendListBean> collection) {
        if (friendAdapter != null) {
            friendAdapter.setList(collection);
        }
    }

    /**
     * Stores from in the arguments, where setView reads it.
     */
    public static CreateGroupSelectFragment getInstance(int from) {
        CreateGroupSelectFragment fragment = new CreateGroupSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }
}
