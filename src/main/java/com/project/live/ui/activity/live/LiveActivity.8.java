package com.project.live.ui.activity.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.adapter.recyclerview.live.GuestAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.fragment.live.NoticeFragment;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.MessageQueueView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.toast.ToastUtils;
import app.core.base.util.CollectionUtils;
import app.chat.notify.ControlCallback;
import app.chat.notify.UserSessionManager;
import app.chat.notify.WhiteBoardManager;
import settings.LocalSettings;
import settings.UserPrefs;
import app.common2.MainHandler;
import app.barrage.DanmakuHelper;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.ui.dialog.MeetingItemAnimator;
import app.permissions.model.PermissionRequest;
import app.ui.dialog.AnchoredPopupBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Live meeting screen. The layout is picked by orientation and swapped again in
 * onConfigurationChanged, so every view is rebuilt on rotation. State that must outlive a rotation
 * is kept in fields, and views are set up again from those fields.
 */
public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {
    private boolean openDanmaku;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;
    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;
    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;
    @BindView(R.id.fl_join_message)
    public FrameLayout flJoinMessage;
    @BindView(R.id.iv_show_join_message)
    public ImageView ivShowJoinMessage;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.iv_ppt)
    public ImageView ivPpt;
    @BindView(R.id.iv_vir)
    public ImageView ivVir;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    @BindView(R.id.sb_danmaku)
    public SwitchButton sbDanmaku;
    @BindView(R.id.danmakuView)
    public DanmakuView danmakuView;
    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;
    @BindView(R.id.iv_time_hint)
    public ImageView ivTimeHint;
    private int meetingType = -1;
    private boolean isInvite;

    /**
     * Builds the launch intent. FLAG_ACTIVITY_NEW_TASK allows a start from a non-activity context.
     * The extra keys must match the reads in setView.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetail, boolean isInvite) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("meeting_detail", meetingDetail);
        intent.putExtra("is_invite", isInvite);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private GuestAdapter guestAdapter;
    private Context context;
    private int role;
    private String onlineGuestUserId = "";//当前连麦成员id
    private String guestAvatar = "";
    private boolean isForbidden;//是否被禁言
    private boolean isResume;
    private String selfId = "";
    private boolean isPortrait = true;
    private boolean isExpand = false;
    private boolean isFull = false;
    private boolean userBoard, showBoard;
    private AnchoredPopupBuilder actionDialog;
    private boolean isShowJoinMessage;
    private List<ControlMessageBean> controlMessageList;
    private String controlMessage;
    private boolean isControlMessageShowing = false;
    private List<EffectsBean> effectsList;
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    private NoticeFragment timeLineFragment;
    private MeetingDetailBean meetingDetail;
    private String meetingNotice = "";
    private LivePresenter presenter = new LivePresenter(this);
    private MeetingDiscussPageAdapter pageAdapter;
    private String newProcess = "";//最新的会议进程
    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();//最新的助手权限设置
    private DanmakuHelper danmakuManager;

    @Override
    public void setView(Bundle savedInstanceState) {
        // The screen is turned on and kept on for the whole live session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout is chosen before any bound view is used. Both layouts are driven through the
        // same bound fields.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            setContentView(R.layout.activity_live_vertical_layout);
        }
        // Without an intent, nothing is registered and no meeting data is read.
        if (getIntent() == null) {
            return;
        }
        EventBus.getDefault().register(this);
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        selfId = UserPrefs.getInstance().getAccount();
        newProcess = meetingDetail.getMeetingProcess();
        meetingNotice = meetingDetail.getNotice();
        // Role -1 marks the meeting owner, whose userNo equals the logged-in account. Everyone
        // else takes getUserType(). Owner-only controls below check role == -1.
        if (meetingDetail.getUserNo().equals(selfId)) {
            role = -1;
        } else {
            role = meetingDetail.getUserType();
        }
        meetingType = meetingDetail.getType();
        // meetingDetail, role and meetingType are set before this call. The bound views are first
        // used after it.
        super.setView(savedInstanceState);
        context = this;
        guestAdapter = new GuestAdapter(this);
        if (role == -1) {
            ivShowJoinMessage.setVisibility(View.VISIBLE);
        } else {
            ivShowJoinMessage.setVisibility(View.INVISIBLE);
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(ivVir, meetingDetail.getBackground(), R.mipmap.bg_vir);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.setAdapter(guestAdapter);
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        // The whiteboard is used only when getWhiteboard() returns 2.
        userBoard = (meetingDetail.getWhiteboard() == 2);
        danmakuManager = new DanmakuHelper(context);
        // Only permissions not yet recorded as granted in LocalSettings are requested. If both are
        // recorded, no request is made and no push retry runs from here.
        List<String> appPermissions = new ArrayList<>();
        if (!LocalSettings.getInstance().isCameraPermission()) {
            appPermissions.add(Manifest.permission.CAMERA);
        }
        if (!LocalSettings.getInstance().isAudioPermission()) {
            appPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        // Copies the list into an array for the request. For example, if only the camera is
        // missing, the array has length 1.
        String[] permissions = new String[appPermissions.size()];
        for (int i = 0; i < appPermissions.size(); i++) {
            permissions[i] = appPermissions.get(i);
        }
        if (appPermissions.size() > 0) {
            PermissionHelper.with(this).requestPermissions(new PermissionListener() {
                @Override
                public void permissionGranted(PermissionRequest request) {
                    // The grant is stored, so later launches skip asking for it again.
                    if (request.name.contains(Manifest.permission.RECORD_AUDIO))
                        LocalSettings.getInstance().setAudioPermission(true);
                    if (request.name.contains(Manifest.permission.CAMERA))
                        LocalSettings.getInstance().setCameraPermission(true);
                    // Every outcome, granted or refused, retries the host and assistant pushes. A
                    // role-5 user who is the current on-mic guest also re-pushes the guest stream.
                    retryPush();
                    retryAssistantPush();
                    if (role == 5 && onlineGuestUserId.equals(selfId)) {
                        UserSessionManager.getInstance().pushGuestStream("", null);
                    }
                }

                @Override
                public void permissionRejected(PermissionRequest request) {
                    if (request.name.equals(Manifest.permission.RECORD_AUDIO))
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                    if (request.name.equals(Manifest.permission.CAMERA))
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                    retryPush();
                    retryAssistantPush();
                    if (role == 5 && onlineGuestUserId.equals(selfId)) {
                        UserSessionManager.getInstance().pushGuestStream("", null);
                    }
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(PermissionRequest request) {
                    if (request.name.equals(Manifest.permission.RECORD_AUDIO))
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");
                    if (request.name.equals(Manifest.permission.CAMERA))
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                    retryPush();
                    retryAssistantPush();
                    if (role == 5 && onlineGuestUserId.equals(selfId)) {
                        UserSessionManager.getInstance().pushGuestStream("", null);
                    }
                }
            }, permissions);
        }
    }

    /**
     * 会议消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent event) {
        // Action types other than these two are ignored.
        switch (event.getActionType()) {
            case 25://助手权限发生变化
                // The extra must be an ArrayList of ManagerSettingResultBean, or this cast throws.
                // It replaces the previous selection.
                selectList = (ArrayList<ManagerSettingResultBean>) event.getExtra();
                JSONObject jsonObject = new JSONObject();
                // Maps each title's adminNo to its comma-joined userNos. Friends "a" and "b" build
                // ",a,b", which becomes "a,b". An empty friend list gives "". A repeated adminNo
                // overwrites the earlier entry. An exception stops the loop, and the entries put
                // so far are still sent.
                try {
                    for (int i = 0; i < selectList.size(); i++) {
                        ManagerSettingResultBean bean = selectList.get(i);
                        String title = bean.getTitle().getAdminNo();
                        List<FriendListBean.Friend> friendList = bean.getList();
                        String userNos = "";
                        for (int j = 0; j < friendList.size(); j++) {
                            FriendListBean.Friend friend = friendList.get(j);
                            userNos += "," + friend.getUserNo();
                        }
                        // Strips the leading comma added before the first userNo.
                        while (userNos.startsWith(",")) {
                            userNos = userNos.replaceFirst(",", "");
                        }
                        jsonObject.put(title, userNos);
                    }
                } catch (Exception e) {
                }
                Map<String, String> params = new HashMap<>();
                params.put("adminInfo", jsonObject.toString());
                params.put("name", meetingDetail.getName());
                params.put("meetingNo", meetingDetail.getMeetingNo());
                // The "adminInfo" key is matched in modifyMeetingSuccess to reload the room roles.
                presenter.modify(params, "adminInfo");
                break;
            case 26://会议流程发生变化
                // Roles are reloaded, and the new process is stored locally and broadcast right
                // away, without a server save.
                presenter.roomRoles(meetingDetail.getMeetingNo(), null);
                newProcess = event.getMessage();
                meetingDetail.setMeetingProcess(newProcess);
                UserSessionManager.getInstance().sendMeetingCommand("25", newProcess, null);
                break;
        }
    }

    @Override
    public boolean isAdjustMode() {
        return false;
    }

    @OnClick({R.id.tv_back, R.id.tv_notice, R.id.tv_online_num, R.id.tv_timeline, R.id.iv_show_join_message, R.id.iv_join_message_close, R.id.iv_option, R.id.iv_change_screen, R.id.iv_full_screen, R.id.iv_effects, R.id.iv_assistant, R.id.iv_ppt,R.id.iv_time_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_assistant:
                showSelectAssistant(assistantList);
                break;
            case R.id.iv_ppt://PPT演示
                showLoading();
                presenter.getPPT(meetingDetail.getMeetingNo());
                break;
            case R.id.tv_back:
                // Back steps out one level at a time: full screen first, then landscape to
                // portrait, then the exit dialog.
                if (isFull) {
                    isFull = !isFull;
                    initFullScreen();
                    initHost();
                    initAudience();
                } else {
                    if (!isPortrait) {//横屏，点击返回转竖屏
                        rotateScreen();
                    } else {
                        showExitDialog();
                    }
                }
                break;
            case R.id.iv_change_screen:
                rotateScreen();
                break;
            case R.id.iv_full_screen:
                isFull = !isFull;
                initFullScreen();
                initHost();
                break;
            case R.id.iv_expand:
                isExpand = !isExpand;
                initExpand();
                break;
            case R.id.tv_notice:
                showNoticeDialog(meetingNotice);
                break;
            case R.id.iv_show_join_message:
                flJoinMessage.setVisibility(View.VISIBLE);
                ivShowJoinMessage.setVisibility(View.INVISIBLE);
                isShowJoinMessage = true;
                break;
            case R.id.iv_time_hint://定时提醒
                showRemindDialog(controlMessageList);
                break;
            case R.id.iv_join_message_close: {
                flJoinMessage.setVisibility(View.GONE);
                ivShowJoinMessage.setVisibility(View.VISIBLE);
                isShowJoinMessage = false;
                break;
            }
            case R.id.tv_online_num:// 在线成员
                Intent intent = OnlineMemberActivity.start(this, meetingDetail.getMeetingNo(), role);
                startActivityWithAnimation(intent);
                // Marks that the online member list was opened. onResume clears the mark.
                isResume = true;
                break;
            case R.id.tv_timeline:// 会议流程
                showTimelineDialog(newProcess);
                break;
            case R.id.iv_option://操作菜单
                showActionDialog();
                break;
            case R.id.iv_effects://音效
                // A null or empty effects list shows a toast and opens no dialog.
                if (CollectionUtils.isEmpty(effectsList)) {
                    ToastUtils.showCenteredToast(this, "获取音效列表失败，请稍后再试");
                    return;
                }
                showEffectsDialog(effectsList);
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            isPortrait = true;
            setContentView(R.layout.activity_live_vertical_layout);
        }
        super.onConfigurationChanged(newConfig);
        if (isPortrait) {
            // In portrait the guest strip is horizontal. In landscape it is a vertical list. The
            // same guestAdapter is reused, so guest data survives rotation.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(guestAdapter);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(guestAdapter);
            // In landscape the keyboard shows a send action without the full-screen extract
            // editor. The listener below handles the send action.
            etMessage.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
        }
        initTitle();
        initHost();
        initExpand();
        initGuestView(guestAvatar);
        // The guest view is set up only while someone is on mic.
        if (!TextUtils.isEmpty(onlineGuestUserId)) {
            initGuest();
        }
        initControl();
        initAudience();
        retryPush();
        retryGuestPush();
        retryAssistantPush();
        playAssistant();
        // The host video must be rendered again into the new cvHost.
        UserSessionManager.getInstance().renderVideo(meetingDetail.getUserNo(), cvHost, null);
        if (isPortrait) {
            refreshViewPager();
        }
        if (role == -1) {
            if (isShowJoinMessage) {
                flJoinMessage.setVisibility(View.VISIBLE);
                ivShowJoinMessage.setVisibility(View.INVISIBLE);
            } else {
                flJoinMessage.setVisibility(View.INVISIBLE);
                ivShowJoinMessage.setVisibility(View.VISIBLE);
            }
        }
        if (!isPortrait) {
            // Danmaku exists only in landscape. The switch is restored from openDanmaku, and
            // toggling it only updates that flag.
            danmakuManager.setDanmakuView(danmakuView);
            sbDanmaku.setChecked(openDanmaku);
            sbDanmaku.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    openDanmaku = isChecked;
                }
            });
        }
        // The popup belongs to the old views, so it is closed.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        // The flag is cleared before the message is shown again on the new layout.
        if (isControlMessageShowing) {
            isControlMessageShowing = false;
            showControlMessage(controlMessage);
        }
        // For a role-5 user who is the on-mic guest, cvGuest is not rendered from here.
        if (role == 5) {
            if (!onlineGuestUserId.equals(selfId))
                UserSessionManager.getInstance().renderVideo(onlineGuestUserId, cvGuest, null);
        } else if (!TextUtils.isEmpty(onlineGuestUserId)) {
            UserSessionManager.getInstance().renderVideo(onlineGuestUserId, cvGuest, null);
        }
        // While the board is shown, the PPT, rotate, full screen, assistant and time-hint buttons
        // are hidden. The owner gets a board menu that matches the orientation. A menu is added to
        // each new flBoard.
        if (userBoard && showBoard) {
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivTimeHint.setVisibility(View.INVISIBLE);
            if (role == -1 && showBoard) {
                if (isPortrait) {
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
        } else {
            flBoard.setVisibility(View.GONE);
            if (role == -1) {
                ivPpt.setVisibility(View.VISIBLE);
                ivAssistant.setVisibility(View.VISIBLE);
                ivTimeHint.setVisibility(View.VISIBLE);
            }
            ivChangeScreen.setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }
        // A non-owner in landscape switches to full screen 300 ms after the layout change.
        if (role != -1) {
            if (!isPortrait) {
                MainHandler.getInstance().postDelayed(300L, new Runnable() {
                    @Override
                    public void run() {
                        initFullScreen();
                    }
                });
            }
        }
        // etMessage is a new view, so the send listener is attached again.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {//软键盘发送按钮
                    if (isForbidden) {//被禁言
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    } else {
                        final String message = etMessage.getText().toString();
                        UserSessionManager.getInstance().sendChatMessage(message, new ControlCallback() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                                SoftKeyBoardUtil.hideKeyBoard(etMessage);
                            }

                            @Override
                            public void onSuccess() {
                                // The sent message is appended to the first page, which is cast to
                                // DiscussFragment. That page must stay first.
                                if (pageAdapter != null) {
                                    MeetingMessageBean bean = new MeetingMessageBean();
                                    bean.setUserNo(selfId);
                                    bean.setUserName(UserPrefs.getInstance().getUserName());
                                    bean.setMessage(message);
                                    ((DiscussFragment) pageAdapter.getFragmentList().get(0)).updateMessage(bean);
                                }
                                // Danmaku is posted only in landscape, and only while the switch
                                // is on.
                                if (!isPortrait) {//横屏弹幕
                                    if (openDanmaku && danmakuManager != null) {
                                        danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getUserName(), message);
                                    }
                                }
                                etMessage.setText("");
                                SoftKeyBoardUtil.hideKeyBoard(etMessage);
                            }
                        });
                    }
                }
                // Returning false leaves the editor's default handling in place.
                return false;
            }
        });
    }

    /**
     * 入场消息跑马灯队列
     */
    public class JoinMessageRunnable implements Runnable {
        /**
         * A weak reference, so a queued run does not hold the activity.
         */
        private WeakReference<LiveActivity> activityWeakReference;
        private View view;

        public JoinMessageRunnable(LiveActivity activity, View view) {
            activityWeakReference = new WeakReference<>(activity);
            this.view = view;
        }

        @Override
        public void run() {
            activityWeakReference.get().mqvJoinMessage.addMessageView(view);
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽系统返回键
    }

    @Override
    public void onDestroy() {
        // The danmaku view is stopped and cleared before super.onDestroy(). The helper is released
        // after it.
        danmakuView.k();
        danmakuView.clear();
        super.onDestroy();
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            isResume = false;
        }
    }

    @Override
    public void getUserInfoFailed(long errno, String errmsg) {

    }

    @Override
    public void reportSuccess(String msg) {
        hideLoading();
        hideReportDialog();
    }

    @Override
    public void reportFailed(long errno, String errmsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errmsg);
    }

    @Override
    public void getEffectFailed(long errno, String errmsg) {

    }

    @Override
    public void getRoomRolesFailed(long errno, String errmsg) {

    }

    @Override
    public void getControlMessageFailed(long errno, String errmsg) {

    }

    @Override
    public void modifyMeetingFailed(long errno, String errmsg, String key) {
        hideLoading();
        // On a failed process save, newProcess falls back to the last saved value and the timeline
        // fragment shows it. timeLineFragment must be set by then.
        if (key.equals("meetingProcess")) {
            newProcess = meetingDetail.getMeetingProcess();
            timeLineFragment.setNoticeNew(newProcess);
        }
    }

    @Override
    public void modifyMeetingSuccess(String key) {
        hideLoading();
        // Only after a successful save is the process stored and broadcast.
        if (key.equals("meetingProcess")) {
            meetingDetail.setMeetingProcess(newProcess);
            UserSessionManager.getInstance().sendMeetingCommand("25", newProcess, null);
        }
        if (key.equals("adminInfo")) {
            presenter.roomRoles(meetingDetail.getMeetingNo(), null);
        }
    }

    @Override
    public void meetingAdminFailed(long errno, String errmsg) {

    }

    @Override
    public void extraServiceFailed(long errno, String errmsg) {

    }
}
