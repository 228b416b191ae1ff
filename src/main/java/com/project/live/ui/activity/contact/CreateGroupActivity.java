/*
 * Runs the create-group flow in one of two ways: a naming fragment followed by a member-selection
 * fragment, or, in direct mode, the selection fragment alone with a default name. The fragments
 * drive it through GroupEvent messages on EventBus, handled on the main thread by createEvent,
 * which calls the presenter. Results come back through the viewer callbacks, which fill friendList
 * for the selection fragment or pass on search hits. groupName is shared state set by naming, by
 * direct mode or by the create event. On success the new group's chat opens and this screen
 * closes.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.fragment.contact.CreateGroupNameFragment;
import com.project.live.ui.fragment.contact.CreateGroupSelectFragment;
import com.project.live.ui.presenter.CreateGroupPresenter;
import com.project.live.ui.viewer.CreateGroupViewer;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 腾讯云IM，新建群组
 */
public class CreateGroupActivity extends BaseFragmentActivity implements CreateGroupViewer {

    private final String TAG = CreateGroupActivity.class.getSimpleName();

    private CreateGroupNameFragment createGroupNameFragment;
    private CreateGroupSelectFragment createGroupSelectFragment;

    /**
     * Stays empty until ACTION_NAME or direct mode sets it; ACTION_CREATE fills it from the event
     * when it is still empty.
     */
    private String groupName = "";
    private CreateGroupPresenter presenter = new CreateGroupPresenter(this);
    /**
     * Last group list received in getGroupSuccess.
     */
    private List<FriendGroupBean> groupList = new ArrayList<>();
    /**
     * One entry per friend group, in the order the server returned them; getFriendSuccess fills
     * each entry's friends as the responses arrive.
     */
    private List<FriendListBean> friendList = new ArrayList<>();
    // 聊天记录跳转创建群聊参数标识
    private String groupNo = "";
    // 快速建群或选择群成员建群
    private boolean isDirect;

    // 获取聊天对象基本信息
    private ChatInfo getChatInfo(String name, String groupId) {
        // Builds the chat target for the new group from the stored name and the returned group ID.
        ChatInfo info = new ChatInfo();
        // 聊天对象ID
        info.setId(groupId);
        // 聊天对象名称
        info.setChatName(name);
        // 聊天类型：群组
        info.setType(V2TIMConversation.V2TIM_GROUP);

        return info;
    }

    /**
     * Starts the naming flow; the direct extra is absent, so isDirect reads false.
     */
    public static Intent start(Context context, String groupNo) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("groupNo", groupNo);
        return intent;
    }

    /**
     * Registered in setView and unregistered in onDestroy; MAIN delivery lets the handlers touch
     * fragments and the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createEvent(GroupEvent event) {
        switch (event.getActionType()) {
            // 创建群聊
            case GroupEvent.ACTION_CREATE:
                showLoading();
                // Direct mode always takes the name from the event's sub message, replacing the
                // default; for example, a 14-character text keeps only its first 10 characters.
                if (isDirect) {
                    groupName = event.getSubMessage();
                    if (groupName.length() > 10) {
                        groupName = (String) groupName.subSequence(0, 10);
                    }
                }
                // In the naming flow the event supplies the name only if none was set, with the
                // same 10-character limit.
                if (!isDirect && TextUtils.isEmpty(groupName)) {
                    groupName = event.getSubMessage();
                    if (groupName.length() > 10) {
                        groupName = (String) groupName.subSequence(0, 10);
                    }
                }
                // Loading stays on until createGroupSuccess or createGroupFailed hides it.
                presenter.createGroup(groupName, groupNo, event.getMessage());
                break;
            // 搜索
            case GroupEvent.ACTION_SEARCH:
                showLoading();
                presenter.search(event.getMessage());
                break;
            // 设置群名称
            case GroupEvent.ACTION_NAME:
                // The chosen name is kept and the selection fragment is added on top of the naming
                // fragment.
                groupName = event.getMessage();
                createGroupSelectFragment = CreateGroupSelectFragment.getInstance();
                addFragment(R.id.fl_layout, createGroupSelectFragment, "create_group_select");
                break;
            // 返回上一页
            case -1:
                // An action type of -1 is handled as a back request.
                back();
                break;
            // 获取分组列表
            case GroupEvent.ACTION_FRIEND:
                showLoading();
                // Starts the two-stage load: getGroupSuccess then requests each group's friends.
                presenter.getGroup();
                break;
            default:
                break;
        }
    }

    @Override
    public void createGroupFailed(long errCode, String errMsg) {
        // 创建群聊失败
        hideLoading();
        ToastUtils.showCenteredToast(this, errMsg);
    }

    @Override
    public void createGroupSuccess(String groupId) {
        // 创建群聊成功
        hideLoading();
        // Opens the new group's chat and then finishes, so going back from the chat skips this
        // screen.
        startActivityWithAnimation(ChatActivity.start(this, getChatInfo(groupName, groupId), ""));
        finish();
    }

    @Override
    public void getFriendFailed(long errCode, String errMsg) {
        // 获取指定分组好友列表失败
        hideLoading();
        ToastUtils.showCenteredToast(this, errMsg);
    }

    @Override
    public void getFriendSuccess(List<FriendListBean.Friend> userList, FriendGroupBean bean) {
        // 获取指定分组好友列表成功
        hideLoading();
        // Matches the response to its slot by group number; only the first matching slot is
        // filled.
        for (int i = 0; i < friendList.size(); ++i) {
            if (friendList.get(i).getGroup().getGroupNo().equals(bean.getGroupNo())) {
                friendList.get(i).setFriends(userList);
                break;
            }
        }
        // The whole friendList is reloaded on each response, so the fragment sees the groups fill
        // one by one; createGroupSelectFragment must already exist here.
        createGroupSelectFragment.loadData(friendList);
    }

    /**
     * Only hides the loading state; no message is shown.
     */
    @Override
    public void getGroupFailed(long errCode, String errMsg) {
        // 获取所有分组列表失败
        hideLoading();
    }

    @Override
    public void getGroupSuccess(List<FriendGroupBean> beanList) {
        // 获取所有分组列表成功
        if (CollectionUtils.isEmpty(beanList)) {
            // With groups present, the loading state stays on until the first getFriendSuccess
            // hides it.
            hideLoading();
        }
        groupList = beanList;
        // The slots are rebuilt before any friend request is sent, so every response finds its
        // group. Example: groups A and B give two empty slots and two getFriend calls.
        friendList.clear();
        // 遍历分组
        for (int i = 0; i < beanList.size(); ++i) {
            FriendListBean bean = new FriendListBean();
            bean.setGroup(beanList.get(i));
            friendList.add(bean);
        }
        // 遍历指定分组ID
        for (int i = 0; i < beanList.size(); ++i) {
            // 获取指定分组好友列表
            presenter.getFriend(beanList.get(i).getGroupNo(), beanList.get(i));
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void searchFailed(long errCode, String errMsg) {
        // 搜索失败
        hideLoading();
        ToastUtils.showCenteredToast(this, errMsg);
    }

    @Override
    public void searchSuccess(List<NewFriendSearchBean> list) {
        // 搜索成功
        hideLoading();
        // Results are dropped unless the selection fragment exists and is currently added.
        if (createGroupSelectFragment != null && isFragmentAdded(createGroupSelectFragment)) {
            createGroupSelectFragment.refreshSearch(list);
        }
    }

    /**
     * Nothing loads up front; data is requested as the fragments send events.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_create_group_layout);
        // Registered here, before the fragments below are added, so createEvent receives their
        // events.
        EventBus.getDefault().register(this);
        // 聊天记录跳转创建群聊参数标识
        groupNo = getIntent().getStringExtra("groupNo");
        // Defaults to false when the extra is missing, as with the two-argument start.
        isDirect = getIntent().getBooleanExtra("direct", false);
        if (isDirect) {
            // 昵称
            String nickname = UserPrefs.getInstance().getUserName();
            if (nickname.length() > 7) {
                nickname = nickname.subSequence(0, 7).toString();
            }
            // Direct mode skips naming: a default name is set and the selection fragment is shown
            // directly.
            groupName = "群聊";
            createGroupSelectFragment = CreateGroupSelectFragment.getInstance();
            addFragment(R.id.fl_layout, createGroupSelectFragment, "create_group_select");
        } else {
            createGroupNameFragment = CreateGroupNameFragment.getInstance();
            // The naming fragment is the first screen and is added without animation.
            addFragmentWithoutAnimation(R.id.fl_layout, createGroupNameFragment, "create_group_name");
        }
    }

    /**
     * Same as start(context, groupNo) plus the direct flag, which chooses the flow in setView.
     */
    public static Intent start(Context context, String groupNo, boolean isDirect) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("groupNo", groupNo);
        intent.putExtra("direct", isDirect);
        return intent;
    }
}
