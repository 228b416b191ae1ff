/*
 * Hosts the friend list screen in a single frame container and lets other screens pick a friend
 * from it. loadData reads the launch mode from the intent and installs a FriendListFragment.
 * Group, search and new-group requests arrive as EventBus events and are passed to
 * FriendPresenter, whose results come back through the FriendViewer callbacks. Loading fans out:
 * getGroupSuccess rebuilds friendList with one entry per group and requests each group's friends,
 * and each getFriendSuccess fills its entry and pushes the whole list to the fragment. The
 * EventBus registration in setView is paired with unregistration in onDestroy.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.FriendEvent;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.fragment.contact.FriendGroupFragment;
import com.project.live.ui.fragment.contact.FriendListFragment;
import com.project.live.ui.presenter.FriendPresenter;
import com.project.live.ui.viewer.FriendViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common2.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendActivity extends BaseFragmentActivity implements FriendViewer {
    private final String TAG = FriendActivity.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;
    public final static String KEY_FROM = "from";
    public final static String KEY_MEETING_DETAIL = "meeting_detail";
    public final static String KEY_FILE = "file_path";
    public final static int FROM_CONTACT = 0;
    public final static int FROM_MEETING_DETAIL = 1;
    public final static int FROM_TRANSMIT = 2;
    public final static int FROM_TRANSMIT_MESSAGE = 6;
    public final static int FROM_VIDEO_SHARE = 4;
    public final static int FROM_COURSE_SHARE = 5;
    public final static int FROM_CARD_PUSH = 7;

    /**
     * Launch mode, read from KEY_FROM in loadData and defaulting to FROM_CONTACT when the extra is
     * absent; it picks the title and which FriendListFragment factory is used.
     */
    private int from = FROM_CONTACT;
    private FriendPresenter presenter = new FriendPresenter(this);
    /**
     * Replaced as a whole by each getGroupSuccess and handed to FriendGroupFragment when that
     * fragment is opened.
     */
    private List<FriendGroupBean> groupList = new ArrayList<>();
    /**
     * One entry per group, in the order the groups arrived; each entry's friends are filled in
     * later by getFriendSuccess.
     */
    private List<FriendListBean> friendList = new ArrayList<>();
    private FriendListFragment friendListFragment;
    private FriendGroupFragment friendGroupFragment;
    private MeetingDetailBean meetingDetail;

    /**
     * Each overload only builds the intent; the caller launches it. Without a KEY_FROM extra,
     * loadData treats the screen as FROM_CONTACT.
     */
    public static Intent start(Context context) {
        return new Intent(context, FriendActivity.class);
    }

    public static Intent start(Context context, int from) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra(KEY_FROM, from);
        return intent;
    }

    /**
     * The meeting detail is read back only when from is FROM_MEETING_DETAIL.
     */
    public static Intent start(Context context, int from, MeetingDetailBean meetingDetail) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_MEETING_DETAIL, meetingDetail);
        return intent;
    }

    /**
     * The file path is read back only for the transmit, message transmit, card push, video share
     * and course share modes.
     */
    public static Intent start(Context context, int from, String file) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_FILE, file);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_friend_layout);
        // Must be matched by the unregister in onDestroy; otherwise the bus keeps a reference to
        // the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        ctTitle.getTvBack().setOnClickListener(view -> back());
        Drawable right = BitmapUtils.getDrawable(this, R.drawable.icon_outline_24_seeting);
        ctTitle.getTvRight().setCompoundDrawables(right, null, null, null);
        ctTitle.getTvRight().setOnClickListener(view -> {
            // The settings button does nothing until the friend list fragment has been added.
            if (isFragmentAdded(friendListFragment)) {
                Intent intent = FriendGroupActivity.start(this,true, 2);
                startActivityWithAnimation(intent);
            }
        });
    }

    /**
     * Delivered on the main thread, so the handler can touch views and fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendEvent(FriendEvent event) {
        switch (event.getActionType()) {
            case FriendEvent.ACTION_FRIEND:
            case FriendEvent.ACTION_FREQUENT:
                // Both actions trigger a full reload of groups and, through getGroupSuccess, of
                // every group's friends.
                presenter.getGroup();
                break;
            case FriendEvent.ACTION_INTO_GROUP:
                // open the group fragment for the friend in the message
                addFragment(R.id.fl_layout, friendGroupFragment = FriendGroupFragment.getInstance((ArrayList<FriendGroupBean>) groupList, event.getMessage()), "friend_group");
                break;
            case FriendEvent.ACTION_NEW_GROUP:
                // message holds three comma-separated values for the new group
                showLoading();
                // The message must hold at least three comma-separated parts; for example "a,b,c"
                // calls newGroup("a", "b", "c").
                String[] res = event.getMessage().split(",");
                presenter.newGroup(res[0], res[1], res[2]);
                break;
            case FriendEvent.ACTION_SELECT_GROUP:
                showLoading();
                String[] result = event.getMessage().split(",");
                // The order differs from a new group: "a,b,c" calls selectGroup("c", "a", "b").
                presenter.selectGroup(result[2], result[0], result[1]);
                break;
            case FriendEvent.ACTION_SEARCH_FRIEND:
                showLoading();
                presenter.search(event.getMessage());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void newGroupSuccess(String groupNo) {
        hideLoading();
        // Groups are reloaded only while the group fragment is on screen.
        if (friendGroupFragment != null && isFragmentAdded(friendGroupFragment)) {
            presenter.getGroup();
        }
    }

    @Override
    public void newGroupFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void selectGroupSuccess() {
        hideLoading();
        // Reloads every group so the list reflects the new grouping.
        presenter.getGroup();
    }

    @Override
    public void selectGroupFailed(long errorNo, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void loadData() {
        from = getIntent().getIntExtra(KEY_FROM, FROM_CONTACT);
        if (from == FROM_CONTACT) {
            ctTitle.getTvTitle().setText(R.string.friend_list);
        }
        if (from == FROM_MEETING_DETAIL) {
            ctTitle.getTvTitle().setText(R.string.select_a_friend);
            meetingDetail = getIntent().getParcelableExtra(KEY_MEETING_DETAIL);
        }
        if (from == FROM_TRANSMIT || from == FROM_TRANSMIT_MESSAGE || from == FROM_CARD_PUSH) {
            ctTitle.getTvTitle().setText(R.string.select_a_friend);
            // Both share branches pass the file path from KEY_FILE to the fragment.
            addFragmentWithoutAnimation(R.id.fl_layout, friendListFragment = FriendListFragment.getInstance(from, getIntent().getStringExtra(KEY_FILE)), "friend");
        } else if (from == FROM_VIDEO_SHARE || from == FROM_COURSE_SHARE) {
            ctTitle.getTvTitle().setText(R.string.select_a_friend);
            addFragmentWithoutAnimation(R.id.fl_layout, friendListFragment = FriendListFragment.getInstance(from, getIntent().getStringExtra(KEY_FILE)), "friend");
        } else {
            // Contact, meeting detail and any unknown mode get a fragment without a file path.
            addFragmentWithoutAnimation(R.id.fl_layout, friendListFragment = FriendListFragment.getInstance(from), "friend");
        }
    }

    @Override
    public void getGroupSuccess(List<FriendGroupBean> list) {
        // Only an empty list hides the loader here, because no friend requests follow; otherwise
        // the first getFriendSuccess hides it.
        if (CollectionUtils.isEmpty(list)) {
            hideLoading();
        }
        this.groupList = list;
        if (friendGroupFragment != null && isFragmentAdded(friendGroupFragment)) {
            friendGroupFragment.refreshGroup(list);
        }

        // Cleared before rebuilding so that repeated reloads do not duplicate group entries.
        friendList.clear();

        for (int i = 0; i < list.size(); i++) {
            FriendListBean bean = new FriendListBean();
            bean.setGroup(list.get(i));
            friendList.add(bean);
        }

        // One friend request per group; each response is matched back to its entry by group number
        // in getFriendSuccess.
        for (int i = 0; i < list.size(); i++) {
            presenter.getFriend(list.get(i).getGroupNo(), list.get(i));
        }
    }

    @Override
    public void getGroupFailed(long errorNo, String msg) {
        hideLoading();
    }

    @Override
    public void getFriendSuccess(List<FriendListBean.Friend> list, FriendGroupBean group) {
        hideLoading();
        for (int i = 0; i < friendList.size(); i++) {
            // The first entry with the same group number takes the friends; if none matches,
            // nothing is updated but the fragment is still refreshed.
            if (friendList.get(i).getGroup().getGroupNo().equals(group.getGroupNo())) {
                friendList.get(i).setFriends(list);
                break;
            }
        }
        // The whole list is pushed after every group response, so with three groups the fragment
        // is loaded three times, filling in one group at a time. friendListFragment is set in
        // loadData.
        friendListFragment.loadData(friendList);
    }

    @Override
    public void getFriendFailed(long errorNo, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void searchSuccess(List<NewFriendSearchBean> list) {
        hideLoading();
        // Search results are shown only while the list fragment is added.
        if (friendListFragment != null && isFragmentAdded(friendListFragment)) {
            friendListFragment.refreshSearch(list);
        }
    }

    @Override
    public void searchFailed(long errorNo, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Null unless the screen was launched with FROM_MEETING_DETAIL.
     */
    public MeetingDetailBean getMeetingDetail() {
        return meetingDetail;
    }
}
