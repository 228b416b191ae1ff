/*
 * Builds the four-tab navigation bar in setView and starts this screen's data work in loadData: an
 * IM sign-in from the saved session, the message centre request and, when an h5 jump value came in
 * the intent, a meeting lookup. MainPresenter answers through the MainViewer callbacks. The
 * message centre result is stored in the static messageCenterInfo, and it is pushed to the contact
 * tab only when that fragment has a view.
 */
package com.project.live.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.project.common.navigation.tabbar.easynavigation.view.EasyNavigationBar;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.IMVersionBean;
import com.project.live.ui.bean.MessageCenterInfoBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.fragment.contact.ContactFragment;
import com.project.live.ui.fragment.home.EventFragment;
import com.project.live.ui.fragment.home.HomeFragment;
import com.project.live.ui.fragment.home.MineFragment;
import com.project.live.ui.presenter.MainPresenter;
import com.project.live.ui.viewer.MainViewer;
import com.quavalia.meeting.R;

import app.chat.notify.Session;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import settings.UserPrefs;

import java.util.Arrays;
import java.util.List;

/**
 * Home screen with the bottom tabs home, events, messages and mine. The user info and message
 * centre info loaded here are kept in static fields that the other screens read.
 */
public class MainActivity extends BaseActivity implements MainViewer {

    private static final String KEY_H5_JUMP_TYPE = "h5_jump_type";

    /**
     * Static, so other screens can read these without a reference to this activity;
     * messageCenterInfo is replaced on each successful message centre load.
     */
    public static UserInfoBean.UserResult userInfo;
    public static MessageCenterInfoBean messageCenterInfo;

    @BindView(R.id.nb_home_bar)
    public EasyNavigationBar nbHomeBar;

    private MainPresenter presenter = new MainPresenter(this);
    /**
     * Kept so that message centre results can be passed straight to the contact tab.
     */
    private ContactFragment contactFragment;

    /**
     * h5JumpType is the meeting number a web link opened the app with; its meeting opens on top.
     */
    public static Intent start(Context context, String h5JumpType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_H5_JUMP_TYPE, h5JumpType);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_layout);
        contactFragment = ContactFragment.getInstance();
        // The order matches the icons array (home, events, messages, mine), and the titles array
        // must follow the same order.
        List<Fragment> fragments = Arrays.asList(HomeFragment.getInstance(), EventFragment.getInstance(), contactFragment, MineFragment.getInstance());
        nbHomeBar.titleItems(getResources().getStringArray(R.array.main_tab_titles))
                .iconItems(new int[]{R.drawable.main_tab_home, R.drawable.main_tab_event, R.drawable.main_tab_message, R.drawable.main_tab_mine})
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();
    }

    @Override
    public void loadData() {
        // After a restart the saved session signs in to IM again; right after a login this
        // returns at once.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getUserSig())) {
            Session.getInstance().loginIM(UserPrefs.getInstance().getAccount(), UserPrefs.getInstance().getUserSig(), null);
        }
        getMessageCenterInfo();
        String h5JumpType = getIntent().getStringExtra(KEY_H5_JUMP_TYPE);
        if (!TextUtils.isEmpty(h5JumpType)) {
            // The meeting opens only after the lookup succeeds, through meetingInfoSuccess; a
            // failed lookup shows the server's message instead.
            presenter.getMeetingInfo(h5JumpType);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Reloads the message centre info (badges and QR card of the messages and mine tabs).
     */
    public void getMessageCenterInfo() {
        presenter.messageCenterInfo();
    }

    @Override
    public void getSystemCenterInfoSuccess(MessageCenterInfoBean result) {
        messageCenterInfo = result;
        // getView is null before the fragment's view is created or after it is destroyed; the
        // result is still kept in messageCenterInfo for later reads.
        if (contactFragment != null && contactFragment.getView() != null) {
            contactFragment.updateMessageCenterInfo(result);
        }
    }

    @Override
    public void getSystemCenterInfoFailed(long code, String msg) {

    }

    @Override
    public void meetingInfoSuccess(String meetingNumber, String h5JumpType) {
        // Opens the meeting detail for the returned meeting number, with false as the last
        // argument.
        startActivityWithAnimation(MeetingDetailActivity.start(this, meetingNumber, false));
    }

    @Override
    public void meetingInfoFailed(long code, String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getIMVersionSuccess(IMVersionBean bean) {

    }

    @Override
    public void getIMVersionFailed() {

    }

    @Override
    public void getGroupGroupSuccess(List<GroupGroupBean> result) {

    }

    @Override
    public void getGroupGroupFailed(long code, String msg) {

    }
}
