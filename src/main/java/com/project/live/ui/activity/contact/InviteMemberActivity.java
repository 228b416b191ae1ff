/*
 * Invites contacts into the group whose number arrives in the start intent, with a selection
 * fragment as the screen's content. The fragment's choices reach this screen as GroupEvent posts
 * on the event bus: one action loads the friend groups, one searches and one sends the invite.
 * Loading the groups creates one entry per group and then asks for each group's friends. Each
 * answer fills its group's entry and hands the whole list to the fragment again. A successful
 * invite closes the screen and posts a refresh event.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.fragment.contact.CreateGroupSelectFragment;
import com.project.live.ui.presenter.InviteMemberPresenter;
import com.project.live.ui.viewer.InviteMemberViewer;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;

/**
 * 描述：邀请入群
 */
public class InviteMemberActivity extends BaseFragmentActivity implements InviteMemberViewer {
    private final String TAG = InviteMemberActivity.class.getSimpleName();

    private CreateGroupSelectFragment createGroupSelectFragment;
    private InviteMemberPresenter presenter = new InviteMemberPresenter(this);
    private List<FriendGroupBean> groupList = new ArrayList<>();
    /**
     * Holds one entry per friend group, in the order the groups arrived; getFriendSuccess fills in
     * the friends of one entry at a time.
     */
    private List<FriendListBean> friendList = new ArrayList<>();
    /**
     * Read from the intent in loadData and sent with both the friend requests and the invite.
     */
    private String groupNo;

    public static Intent start(Context context, String groupNo) {
        Intent mIntent = new Intent(context, InviteMemberActivity.class);
        mIntent.putExtra("groupNo", groupNo);
        return mIntent;
    }

    /**
     * Runs on the main thread, so the loading state and the presenter calls start from the UI
     * thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GroupEvent event) {
        switch (event.getActionType()) {
            // Action type -1 simply leaves the screen through back().
            case -1:
                back();
                break;
            case GroupEvent.ACTION_INVITE:
                // 发送邀请入群
                showLoading();
                presenter.invite(event.getMessage(), groupNo);
                break;
            case GroupEvent.ACTION_FRIEND:
                //获取分组
                showLoading();
                presenter.getGroup();
                break;
            case GroupEvent.ACTION_SEARCH:
                showLoading();
                presenter.search(event.getMessage());
                break;
        }
    }

    // 获取好友列表失败
    @Override
    public void getFriendFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getFriendSuccess(List<FriendListBean.Friend> friend, FriendGroupBean bean) {
        hideLoading();
        // Finds the entry whose group number matches bean's and sets its friends. An answer with
        // no matching entry is dropped, yet the fragment is still reloaded below.
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getGroup().getGroupNo().equals(bean.getGroupNo())) {
                friendList.get(i).setFriends(friend);
                break;
            }
        }
        // Runs once per answer, so with three groups the fragment gets the list three times, each
        // time with one more group filled.
        createGroupSelectFragment.loadData(friendList);
    }

    @Override
    public void getGroupFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getGroupSuccess(List<FriendGroupBean> group) {
        // When there are groups to load, the loading state stays up until the first friend answer
        // hides it.
        if (CollectionUtils.isEmpty(group)) {
            hideLoading();
        }
        groupList = group;
        // Cleared before refilling, so a second group load does not add a duplicate entry for each
        // group.
        friendList.clear();
        for (int i = 0; i < groupList.size(); i++) {
            FriendListBean bean = new FriendListBean();
            bean.setGroup(group.get(i));
            friendList.add(bean);
        }
        for (int i = 0; i < groupList.size(); i++) {
            // One request per group, all sent here in a row. Because getFriendSuccess matches by
            // group number, the answers need not arrive in request order.
            presenter.getFriend(groupList.get(i).getGroupNo(), groupList.get(i), groupNo);
        }
    }

    @Override
    public void inviteMemberFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void inviteMemberSuccess() {
        hideLoading();
        back();
        // Posted after back(), so listeners are told to refresh the group detail as this screen
        // leaves.
        EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_REFRESH_DETAIL));
    }

    @Override
    public void loadData() {
        groupNo = getIntent().getStringExtra("groupNo");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in setView, so GroupEvents stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void searchFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void searchSuccess(List<NewFriendSearchBean> searchList) {
        hideLoading();
        // Search results are dropped when the fragment is missing or not added.
        if (createGroupSelectFragment != null && isFragmentAdded(createGroupSelectFragment)) {
            createGroupSelectFragment.refreshSearch(searchList);
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_member_layout);
        super.setView(savedInstanceState);
        // From here until onDestroy, every GroupEvent posted on the default bus reaches event().
        EventBus.getDefault().register(this);
        createGroupSelectFragment = CreateGroupSelectFragment.getInstance(1);
        addFragment(R.id.fl_layout, createGroupSelectFragment, "create_group_select");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
