/*
 * Runs the screen where people are assigned to meeting manager roles. A result fragment fills the
 * container first, and select, outside-select and process-editing fragments are stacked on the
 * same container as the user drills in. Fragments report back through MeetingManagerEvent messages
 * on the default EventBus, which managerEvent dispatches by action type. Network work goes through
 * the presenter, whose success and failure callbacks land in the viewer methods here. selectList,
 * one entry per role, is the shared state: it is seeded from the launching intent or built from
 * the role list, edited by selection events, used to filter search results and posted back on
 * save.
 */
package com.project.live.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.fragment.meeting.MeetingManagerResultFragment;
import com.project.live.ui.fragment.meeting.MeetingManagerSelectFragment2;
import com.project.live.ui.fragment.meeting.MeetingManagerSelectOutFragment;
import com.project.live.ui.fragment.meeting.ModifyProcessFragment;
import com.project.live.ui.presenter.MeetingManagerSettingPresenter;
import com.project.live.ui.viewer.MeetingManagerSettingViewer;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's viewer: each request has a matching success and failure callback, and
 * every failure callback except meetingStateFailed hides the loading indicator.
 */
public class MeetingManagerSettingActivity extends BaseFragmentActivity implements MeetingManagerSettingViewer {

    private final String TAG = MeetingManagerSettingActivity.class.getSimpleName();
    private MeetingManagerResultFragment meetingManagerResultFragment;
    private MeetingManagerSelectFragment2 meetingManagerSelectFragment;
    private MeetingManagerSelectOutFragment meetingManagerSelectOutFragment;
    /**
     * Stays -1 until loadData reads the launch extra, then is copied onto each role entry through
     * setMeetingType.
     */
    private int meetingType = -1;
    private MeetingManagerSettingPresenter presenter = new MeetingManagerSettingPresenter(this);
    /**
     * Extra keys written by the start overloads and read back in loadData and setView; both sides
     * must use the same constant.
     */
    public static final String KEY_MEETING_TYPE = "meeting_type";
    public static final String KEY_SELECT_MANAGER = "select";
    public static final String KEY_PROCESS = "process";
    public static final String KEY_MEETING_NO = "meeting_no";
    public static final String KEY_IN_MEETING = "is";
    /**
     * Replaced in loadData by the launch extra, which is null when the extra was not put. Later
     * replaced by ACTION_SAVE_PROCESS and passed to ModifyProcessFragment and to the in-meeting
     * save event.
     */
    private String process = "";
    /**
     * One entry per manager role, each holding the people picked for it.
     */
    private List<ManagerSettingResultBean> selectList = new ArrayList<>();
    /**
     * One entry per friend group, rebuilt on each group load and filled as each group's friends
     * arrive.
     */
    private List<FriendListBean> friendList = new ArrayList<>();
    private String meetingNo;
    private boolean inMeeting = false;
    /**
     * Counts group friend requests answered, successes and failures alike; compared against
     * friendList.size() to detect the last answer.
     */
    private int groupNumber = 0;

    /**
     * Launches without a meeting number or in-meeting flag, so setView sees a null meeting number
     * and loadData sees inMeeting false.
     */
    public static Intent start(Context context, int type, ArrayList<ManagerSettingResultBean> list, String process) {
        Intent intent = new Intent(context, MeetingManagerSettingActivity.class);
        intent.putExtra(KEY_MEETING_TYPE, type);
        intent.putParcelableArrayListExtra(KEY_SELECT_MANAGER, list);
        intent.putExtra(KEY_PROCESS, process);
        return intent;
    }

    /**
     * Carries a meeting number; inMeeting still reads false in loadData.
     */
    public static Intent start(Context context, int type, ArrayList<ManagerSettingResultBean> list, String process, String meetingNo) {
        Intent intent = new Intent(context, MeetingManagerSettingActivity.class);
        intent.putExtra(KEY_MEETING_TYPE, type);
        intent.putParcelableArrayListExtra(KEY_SELECT_MANAGER, list);
        intent.putExtra(KEY_PROCESS, process);
        intent.putExtra(KEY_MEETING_NO, meetingNo);
        return intent;
    }

    /**
     * Carries the in-meeting flag but no meeting number.
     */
    public static Intent start(Context context, int type, ArrayList<ManagerSettingResultBean> list, String process, boolean inMeeting) {
        Intent intent = new Intent(context, MeetingManagerSettingActivity.class);
        intent.putExtra(KEY_MEETING_TYPE, type);
        intent.putParcelableArrayListExtra(KEY_SELECT_MANAGER, list);
        intent.putExtra(KEY_PROCESS, process);
        intent.putExtra(KEY_IN_MEETING, inMeeting);
        return intent;
    }

    /**
     * Carries both the in-meeting flag and the meeting number.
     */
    public static Intent start(Context context, int type, ArrayList<ManagerSettingResultBean> list, String process, boolean inMeeting, String meetingNo) {
        Intent intent = new Intent(context, MeetingManagerSettingActivity.class);
        intent.putExtra(KEY_MEETING_TYPE, type);
        intent.putParcelableArrayListExtra(KEY_SELECT_MANAGER, list);
        intent.putExtra(KEY_PROCESS, process);
        intent.putExtra(KEY_IN_MEETING, inMeeting);
        intent.putExtra(KEY_MEETING_NO, meetingNo);
        return intent;
    }

    @Override
    public void getGroupFailed(long errorCode, String message) {
        hideLoading();
    }

    @Override
    public void getGroupSuccess(List<FriendGroupBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            hideLoading();
        }
        friendList.clear();
        for (int i = 0; i < list.size(); i++) {
            FriendListBean friendListBean = new FriendListBean();
            friendListBean.setGroup(list.get(i));
            friendList.add(friendListBean);
        }
        // Reset before sending so the count reflects only this round of requests.
        groupNumber = 0;
        for (int i = 0; i < list.size(); i++) {
            presenter.getFriend(list.get(i).getGroupNo(), list.get(i));
        }
    }

    @Override
    public void getFriendFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
        groupNumber++;
        if (groupNumber >= friendList.size()) {
            meetingManagerSelectFragment.refreshFriend(friendList);
        }
    }

    @Override
    public void getFriendSuccess(List<FriendListBean.Friend> list, FriendGroupBean group) {
        groupNumber++;
        if (groupNumber >= friendList.size()) {
            hideLoading();
        }
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getGroup().getGroupNo().equals(group.getGroupNo())) {
                friendList.get(i).setFriends(list);
                break;
            }
        }
        if (groupNumber >= friendList.size()) {
            meetingManagerSelectFragment.refreshFriend(friendList);
        }
    }

    @Override
    public void getManagerRoleFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getManagerRoleSuccess(List<ManagerRoleInfoBean> list) {
        hideLoading();
        for (int i = 0; i < list.size(); i++) {
            ManagerSettingResultBean managerSettingResultBean = new ManagerSettingResultBean();
            managerSettingResultBean.setTitle(list.get(i));
            managerSettingResultBean.setMeetingType(meetingType);
            // ADMIN02 roles get number blank Friend placeholders; for example, number 2 gives two
            // empty slots that later hold picks by sort position.
            if (list.get(i).getAdminNo().equals("ADMIN02")) {
                // This local list shadows the friendList field; the field is not touched here.
                List<FriendListBean.Friend> friendList = new ArrayList<>();
                for (int j = 0; j < list.get(i).getNumber(); j++) {
                    FriendListBean.Friend friend = new FriendListBean.Friend();
                    friendList.add(friend);
                }
                managerSettingResultBean.setList(friendList);
            } else if (list.get(i).getName().equals("主持人")) {
                List<FriendListBean.Friend> friendList = new ArrayList<>();
                FriendListBean.Friend friend = new FriendListBean.Friend();
                // the host defaults to the current user, falling back to the stored profile
                UserInfoBean.UserResult userInfo = MainActivity.userInfo;
                String userNo = userInfo != null ? userInfo.getUserNo() : null;
                if (TextUtils.isEmpty(userNo)) {
                    userNo = UserPrefs.getInstance().getAccount();
                }
                friend.setUserNo(userNo);
                UserInfoBean.UserResult userInfo1 = MainActivity.userInfo;
                String avatar = userInfo1 != null ? userInfo1.getAvatar() : null;
                if (TextUtils.isEmpty(avatar)) {
                    avatar = UserPrefs.getInstance().getAvatar();
                }
                friend.setAvatar(avatar);
                UserInfoBean.UserResult userInfo2 = MainActivity.userInfo;
                String userName = userInfo2 != null ? userInfo2.getName() : null;
                if (TextUtils.isEmpty(userName)) {
                    userName = UserPrefs.getInstance().getUserName();
                }
                friend.setUserName(userName);
                // The host starts checked, which also satisfies the host check made on save.
                friend.setCheck(true);
                friendList.add(friend);
                managerSettingResultBean.setList(friendList);
            } else {
                // Other roles start with an empty, mutable list so later selections can be added
                // in place.
                managerSettingResultBean.setList(new ArrayList<>());
            }
            selectList.add(managerSettingResultBean);
        }
        meetingManagerResultFragment.setData(selectList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void managerEvent(MeetingManagerEvent event) {
        switch (event.getActionType()) {
            case -1:
                // save the selection (a host is required) and leave
                if (isFinish()) {
                    // A host entry with an empty list stops the save: the toast is shown and the
                    // method returns before back(), so the screen stays open.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getTitle().getName().equals("主持人") &&
                                CollectionUtils.isEmpty(selectList.get(i).getList())) {
                            ToastUtils.showCenteredToast(this, "请选择主持人");
                            return;
                        }
                    }
                    // In a meeting, both the selection and the current process are posted;
                    // otherwise only the selection is posted, under the other action constant.
                    if (inMeeting) {
                        eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_MEETING_MANAGER_, selectList));
                        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_SAVE_PROCESS_, process));
                    } else {
                        eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_MEETING_MANAGER, selectList));
                    }
                }
                // Reached after a successful save or whenever isFinish() is false.
                back();
                break;
            case MeetingManagerEvent.ACTION_MANAGER_ROLE:
                // load the roles, or lay out the ADMIN02 entries by their sort position
                if (CollectionUtils.isEmpty(selectList)) {
                    showLoading();
                    presenter.getManagerRole();
                } else if(meetingManagerResultFragment!=null && isFragmentAdded(meetingManagerResultFragment)){
                    for(int i = 0;i<selectList.size();i++){
                        selectList.get(i).setMeetingType(meetingType);
                        if(selectList.get(i).getTitle().getAdminNo().equals("ADMIN02")){
                            List<FriendListBean.Friend> friends = new ArrayList<>();
                            // Sort is 1-based: with number 3 and picks sorted 2 and 3, indexes 1
                            // and 2 are filled and index 0 stays a blank Friend. Picks with sort 0
                            // or below are dropped, and sort must not exceed number.
                            for(int j = 0; j<selectList.get(i).getTitle().getNumber();j ++){
                                friends.add(new FriendListBean.Friend());
                            }
                            if(selectList.get(i).getList().size()>0){
                                for(int j = 0; j < selectList.get(i).getList().size(); j++){
                                    if(selectList.get(i).getList().get(j).getSort()>0){
                                        friends.set(selectList.get(i).getList().get(j).getSort()-1,selectList.get(i).getList().get(j));
                                    }
                                }
                            }
                            selectList.get(i).setList(friends);
                            // Every ADMIN02 entry is laid out.
                        }
                    }
                    meetingManagerResultFragment.setData(selectList);
                }
                break;
            case MeetingManagerEvent.ACTION_INTO_MANAGER_SELECT:
                // A new list of the role's current picks is built, so changes in the select
                // fragment leave the selectList entry's list untouched until
                // ACTION_MANAGER_SELECT; the Friend objects themselves are shared.
                ManagerRoleInfoBean info = (ManagerRoleInfoBean) event.getExtra();
                ArrayList<FriendListBean.Friend> friends = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    if (info.getAdminNo().equals(selectList.get(i).getTitle().getAdminNo())) {
                        friends.addAll(selectList.get(i).getList());
                        break;
                    }
                }
                // Only ADMIN02 passes the event's number on to the fragment.
                if (info.getAdminNo().equals("ADMIN02")) {
                    meetingManagerSelectFragment = MeetingManagerSelectFragment2.getInstance(info, friends, event.getNumber());
                    addFragment(R.id.fl_layout, meetingManagerSelectFragment, "manager_select");
                } else {
                    meetingManagerSelectFragment = MeetingManagerSelectFragment2.getInstance(info, friends);
                    addFragment(R.id.fl_layout, meetingManagerSelectFragment, "manager_select");
                }
                break;
            case MeetingManagerEvent.ACTION_FRIEND_LIST:
                // Starts the group-then-friends chain that ends in getFriendSuccess or
                // getFriendFailed.
                showLoading();
                presenter.getGroup();
                break;
            case MeetingManagerEvent.ACTION_MANAGER_SELECT:
                ManagerSettingResultBean bean = (ManagerSettingResultBean) event.getExtra();
                for (int i = 0; i < selectList.size(); i++) {
                    if (bean.getTitle().getAdminNo().equals(selectList.get(i).getTitle().getAdminNo())) {
                        // Clear and addAll keep the same list object, so anything holding it
                        // through getSelectList sees the new picks.
                        selectList.get(i).getList().clear();
                        selectList.get(i).getList().addAll(bean.getList());
                        break;
                    }
                }
                meetingManagerResultFragment.setData(selectList);
                break;
            case MeetingManagerEvent.ACTION_SEARCH:
                // ACTION_SEARCH results return in getFriendListSuccess for the select fragment;
                // ACTION_SEARCH_ below returns in searchSuccess for the outside-select fragment.
                showLoading();
                presenter.getFriendList((String) event.getExtra());
                break;
            case MeetingManagerEvent.ACTION_SEARCH_:
                showLoading();
                String keyword = (String) event.getExtra();
                presenter.search(keyword);
                break;
            case MeetingManagerEvent.ACTION_MANAGER_SELECT_OUT:
                // Extra2 is cast unchecked to a Friend list; the sender must put that type there.
                meetingManagerSelectOutFragment = MeetingManagerSelectOutFragment.getInstance((ManagerRoleInfoBean) event.getExtra(), (ArrayList<FriendListBean.Friend>) event.getExtra2(), event.getNumber());
                addFragment(R.id.fl_layout, meetingManagerSelectOutFragment, "manager_select_out");
                break;
            case MeetingManagerEvent.ACTION_INTO_PROCESS:
                addFragment(R.id.fl_layout, ModifyProcessFragment.getInstance(process), "modify_process");
                break;
            case MeetingManagerEvent.ACTION_SAVE_PROCESS:
                process = (String) event.getExtra();
                break;
            case MeetingManagerEvent.ACTION_CHECK_STATE:
                // The extra must be a boxed Integer; the answer goes to meetingStateSuccess.
                presenter.meetingState(meetingNo, (int) event.getExtra());
                break;

        }
    }

    @Override
    public void loadData() {
        meetingType = getIntent().getIntExtra(KEY_MEETING_TYPE, -1);
        selectList = getIntent().getParcelableArrayListExtra(KEY_SELECT_MANAGER);
        inMeeting = getIntent().getBooleanExtra(KEY_IN_MEETING, false);
        process = getIntent().getStringExtra(KEY_PROCESS);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_meeting_manager_setting_layout);
        EventBus.getDefault().register(this);
        meetingNo = getIntent().getStringExtra(KEY_MEETING_NO);
        meetingManagerResultFragment = MeetingManagerResultFragment.getInstance(meetingNo);
        addFragmentWithoutAnimation(R.id.fl_layout, meetingManagerResultFragment, "manager_result");
    }

    @Override
    public void getFriendListFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getFriendListSuccess(String list, List<FriendListBean.Friend> friends) {
        hideLoading();
        if (meetingManagerSelectFragment != null && isFragmentAdded(meetingManagerSelectFragment)) {
            FriendListBean.Friend friend = new FriendListBean.Friend();
            friend.setUserName(UserPrefs.getInstance().getUserName());
            friend.setUserNo(UserPrefs.getInstance().getAccount());
            friend.setCompanyName(UserPrefs.getInstance().getCompany());
            friend.setAvatar(UserPrefs.getInstance().getAvatar());
            friends.add(0, friend);
            if (!TextUtils.isEmpty(list)) {
                // drop friends that are already selected
                for (int i = 0; i < selectList.size(); i++) {
                    for (int j = 0; j < selectList.get(i).getList().size(); j++) {
                        for (int k = 0; k < friends.size(); k++) {
                            // Blank placeholder slots have no userNo and are skipped. Each picked
                            // person removes only the first matching friend, and the break right
                            // after remove keeps k from passing over a shifted element.
                            if(!TextUtils.isEmpty(selectList.get(i).getList().get(j).getUserNo())) {
                                if (selectList.get(i).getList().get(j).getUserNo().equals(friends.get(k).getUserNo())   ) {
                                    friends.remove(k);
                                    break;
                                }
                            }
                        }
                    }
                }
                meetingManagerSelectFragment.refreshSearch(friends);
            }
        }
    }

    @Override
    public void searchFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void searchSuccess(List<NewFriendSearchBean> list) {
        hideLoading();
        if (meetingManagerSelectOutFragment != null && isFragmentAdded(meetingManagerSelectOutFragment)) {
            for (int i = 0; i < selectList.size(); i++) {
                for (int j = 0; j < selectList.get(i).getList().size(); j++) {
                    for (int k = 0; k < list.size(); k++) {
                        if(!TextUtils.isEmpty(selectList.get(i).getList().get(j).getUserNo())) {
                            if (selectList.get(i).getList().get(j).getUserNo().equals(list.get(k).getUserNo()) ) {
                                list.remove(k);
                                break;
                            }
                        }
                    }
                }
            }
            meetingManagerSelectOutFragment.refreshSearch(list);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (meetingManagerResultFragment != null && isFragmentAdded(meetingManagerResultFragment)) {
            meetingManagerResultFragment.backClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void meetingStateSuccess(int type, int number) {
        meetingManagerResultFragment.updateState(type, number);
    }

    @Override
    public void meetingStateFailed(long errorCode, String message) {

    }

    /**
     * Holds -1 until loadData has read the launch extra.
     */
    public int getMeetingType() {
        return meetingType;
    }

    /**
     * Returns the live list this activity edits, not a copy.
     */
    public List<ManagerSettingResultBean> getSelectList() {
        return selectList;
    }


}
