/*
 * Runs the screen for a quick video meeting. It logs into the room service, then creates or enters
 * the room, publishes the local camera and mic, plays one chosen member large in cvMain, and keeps
 * every member in a swipe-in second screen. Results reach it along two paths. The presenter's
 * viewer callbacks report server requests such as push limits, hand-up lists, member lists and
 * status. The Dispatcher listener reports custom room messages that carry mic, camera, hand-up and
 * board commands from other clients. Fields such as isHost, isMicOpen, isCameraOpen, isAllMicOpen,
 * isAllCameraOpen, currentId and secondScreenOnlineMemberList are read and written by both paths
 * and by the helper objects. setView builds the helpers, loadData loads the meeting-wide status
 * and logs in, and only a successful login enters the room and installs the listener. Leaving ends
 * in exitMeetingTrue, which releases every helper and the room before finishing.
 */
package com.project.live.ui.activity.meeting2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.reflect.TypeToken;
import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.FastMeetingAllStatusBean;
import com.project.live.ui.bean.FastMeetingMemberBean;
import com.project.live.ui.bean.FastMeetingMemberBean2;
import com.project.live.ui.bean.FastMeetingPushBean;
import com.project.live.ui.bean.FastMeetingSingleStatusBean;
import com.project.live.ui.bean.HandUpBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageRoleChangeBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.NewFastMeetingPresenter;
import com.project.live.ui.viewer.NewFastMeetingViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.MeetingVideoView;
import com.project.live.view.MessageQueueView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.CreateRoomCallback;
import app.live.meeting.callback.EnterRoomCallback;
import app.live.meeting.callback.LoginCallback;
import app.live.meeting.callback.MeetingRoomApi;
import app.live.meeting.callback.MeetingRoomManager;
import app.live.meeting.callback.PlayCallback;
import app.live.meeting.callback.RoomInfoCallback;
import app.live.meeting.callback.SendMessageCallback;
import settings.LocalSettings;
import settings.UserPrefs;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.common2.TimeUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.ui.dialog.CommonDialog;
import app.meeting.room.Dispatcher;
import app.meeting.room.ResultItem;
import app.meeting.group.GroupInfo;
import app.json.GsonProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reports each request's outcome through the NewFastMeetingViewer methods below.
 * Many of those methods take an int type that was passed into the request, and they use it to
 * continue the action that started that request.
 */
public class NewFastMeetingActivity extends BaseActivity implements NewFastMeetingViewer {

    private final String TAG = NewFastMeetingActivity.class.getSimpleName();

    /**
     * Set to this in setView and used for toasts, dialogs and helper construction.
     */
    private Context context;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_current)
    public TextView tvCurrent;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.fl_title)
    public FrameLayout flTitle;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    /**
     * cvMain shows the member whose id is in currentId, and cvMine shows the local camera. cvMine
     * is resized between a small tile and full screen by mineVideoSize.
     */
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;
    @BindView(R.id.cv_mine)
    public TXCloudVideoView cvMine;
    @BindView(R.id.tv_board)
    public TextView tvBoard;
    @BindView(R.id.cl_center)
    public ConstraintLayout clCenter;
    @BindView(R.id.cl_center_1)
    public ConstraintLayout clCenter1;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    @BindView(R.id.tv_member)
    public TextView tvMember;
    @BindView(R.id.ll_queue)
    public FrameLayout llQueue;
    /**
     * Handed to DiscussMessageHelper, which writes join, kick and chat lines into it.
     */
    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;
    /**
     * A badge for the host that shows the number of pending hand-ups. It is visible only while
     * handUpNumber is above zero, and a click loads the hand-up list and shows it.
     */
    @BindView(R.id.fl_hand_up_number)
    public FrameLayout flHandUpNumber;
    @BindView(R.id.tv_hand_up_number)
    public TextView tvHandUpNumber;
    @BindView(R.id.tv_discuss)
    public TextView tvDiscuss;
    @BindView(R.id.tv_sound)
    public TextView tvSound;
    @BindView(R.id.cl_info)
    public ConstraintLayout clInfo;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_mic)
    public ImageView ivMic;
    @BindView(R.id.iv_voice_mine)
    public ImageView ivMicStatusMine;
    @BindView(R.id.iv_avatar_mine)
    public ShapeableImageView ivAvatarMine;
    @BindView(R.id.tv_name_mine)
    public TextView tvNameMine;
    @BindView(R.id.tv_mic)
    public TextView tvMic;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.tv_role)
    public CornerTextView tvRole;
    @BindView(R.id.cl_all)
    public ConstraintLayout clAll;
    @BindView(R.id.cl_bottom)
    public LinearLayout clBottom;
    @BindView(R.id.iv_speaker)
    public ImageView ivSpeaker;

    /**
     * These four drawables are loaded from resources on first use in initCameraState and
     * initMicState, then reused on later redraws.
     */
    private Drawable cameraTipsDrawable;
    private Drawable cameraTipsDisableDrawable;
    private Drawable micTipsDrawable;
    private Drawable micTipsDisableDrawable;

    /**
     * Created with this activity as its viewer, so every presenter result comes back to the
     * callbacks in this class.
     */
    private NewFastMeetingPresenter presenter = new NewFastMeetingPresenter(this);
    /**
     * Room and media manager. exitMeetingTrue and onDestroy set it to null after teardown. play,
     * stopPlay, push, initSpeakerState and onDestroy check it for null before use.
     */
    private MeetingRoomApi meetingOperation = new MeetingRoomManager();
    /**
     * Posted by refreshTime and cancelled in exitMeetingTrue and onDestroy.
     */
    private TimeRunnable timeRunnable;

    /**
     * Passed to presenter.getUserInfo and handed back in getUserInfoSuccess to pick the handling.
     * DEFAULT fills the big-view labels, JOIN adds an entering member, and HAND_UP inserts the
     * member into the hand-up list.
     */
    public static final int USER_INFO_TYPE_DEFAULT = 0;
    public static final int USER_INFO_TYPE_JOIN = 1;
    public static final int USER_INFO_TYPE_HAND_UP = 2;

    /**
     * 1 when this user is the host and 0 otherwise. selfRole sets it together with isHost, and it
     * is passed to boardHelper.showBoard.
     */
    private int role = 0;

    private String meetingNo;
    /**
     * The two flags guard loginMeeting, so the second call from getAllStatusSuccess does nothing
     * while a login is running or after one succeeded.
     */
    private boolean isLogin;
    private boolean isLogining;
    /**
     * selfId is this user, hostId is the current host, and currentId is the member played in
     * cvMain. All three start as empty strings, so equals checks made before loadData compare
     * against an empty value rather than null.
     */
    private String selfId = "";
    private String hostId = "";
    private String currentId = "";
    /**
     * Filled in loadData by narrowing the long from MeetingDetailBean. onRoomSystemMsg compares
     * it, as a string, with the room id of incoming system messages.
     */
    private int roomId = 0;

    private MeetingDetailBean meetingDetail;
    /**
     * Seconds since the meeting started. refreshTime sets it, and each TimeRunnable tick shows it
     * and adds one.
     */
    private int duration = 0;
    private boolean isHost = false;
    /**
     * Passed as the front-camera flag to every preview call and to push. No shown code changes it.
     */
    private boolean isFront = true;
    private boolean isInRoom = false;
    /**
     * Whether this device is publishing its mic and camera. isPushing is true when either one is
     * set, and modifyOnlineStatusFailed resets both to false.
     */
    private boolean isMicOpen = false;
    private boolean isCameraOpen = false;
    /**
     * Meeting-wide switches. While one is false, a non-host cannot open that device, while the
     * host is never blocked. They are loaded in getAllStatusSuccess, changed by commands 22 and
     * 23, and changed by the host's all-member actions.
     */
    private boolean isAllMicOpen = true;
    private boolean isAllCameraOpen = true;
    /**
     * Toggled by speakerAction and passed straight to muteAudio, both there and in
     * initSpeakerState.
     */
    private boolean isSpeaker = true;

    /**
     * True while this user's own hand-up request is pending. handUpSuccess sets it, and it is
     * cleared by cancelHandUpSuccess, by command 22 lifting the mute, and on becoming host.
     */
    private boolean handing;
    /**
     * Mirrors the last isMax passed to mineVideoSize. initCameraState uses it to decide whether
     * the name and the small mic icon show.
     */
    private boolean isSelfBig;
    /**
     * Set when the user double-clicks a member in the second screen. While it is set, the delayed
     * host-change step keeps the chosen member in cvMain instead of switching to the new host.
     */
    private boolean isUserSelfSelectAction;
    private boolean isHostMicAction;
    private boolean isHostCameraAction;

    private DiscussMessageHelper discussMessageHelper;
    private HandUpHelper handUpHelper;
    private OnlineMemberHelper onlineMemberHelper;
    private CustomMessageHelper customMessageHelper;
    private SecondScreenHelper secondScreenHelper;
    private EffectPlayHelper effectPlayHelper;
    private BoardHelper boardHelper;
    private DialogHelper dialogHelper;

    /**
     * Read from the launching intent and forwarded to joinMeetingGroup.
     */
    private boolean isInvite = false;
    /**
     * Count of pending hand-ups seen by this client. It goes up on command 39, goes down on
     * command 38, and is overwritten with the server list size. It is clamped to zero before
     * display.
     */
    private int handUpNumber = 0;

    /**
     * These dialog references are kept so that each show method can hide a previous instance
     * before opening a new one, and so that exitMeetingTrue can dismiss all of them.
     */
    private CommonDialog cameraAndMicOpenDialog;
    private CommonDialog allCameraOpenDialog;
    private CommonDialog allMicOpenDialog;
    private CommonEditTextDialog cameraOpenDialog;
    private CommonEditTextDialog micOpenDialog;
    private CommonEditTextDialog hostLeaveDialog;

    /**
     * Limits compared with FastMeetingPushBean.getNumber. Above PUSH_MAX_START, a member entering
     * the meeting does not publish automatically. Above PUSH_MAX_TOTAL, a member's open request
     * becomes a hand-up, and the host gets a limit dialog unless the target's isIn is true.
     */
    public static final int PUSH_MAX_TOTAL = 49;
    public static final int PUSH_MAX_START = 1;

    /**
     * Action codes passed to presenter.pushNumber or modifyPush. The same code comes back in
     * onlinePeopleNumberSuccess, so the reply continues the action that started it.
     */
    public static final int TYPE_START = 0;
    public static final int TYPE_PUSH_MIC = 2;
    public static final int TYPE_PUSH_CAMERA = 3;
    public static final int TYPE_HAND_UP = 4;
    public static final int TYPE_START_NEED_PERMISSION_AUDIO = 10;
    public static final int TYPE_START_NEED_PERMISSION_VIDEO = 11;
    public static final int TYPE_PUSH_MIC_HAND_UP = 21;
    public static final int TYPE_PUSH_CAMERA_HAND_UP = 31;
    public static final int TYPE_HOST_ACTION_MIC = 41;
    public static final int TYPE_HOST_ACTION_CAMERA = 42;

    /**
     * Shared by reference with SecondScreenHelper through its constructor. Entries are added on
     * entry and removed on leave, and their audio, video and role flags are patched in place.
     * After each change the helper is told which position changed, but only while its panel shows
     * all members.
     */
    private List<FastMeetingMemberBean> secondScreenOnlineMemberList = new ArrayList<>();
    /**
     * Cached board choices. getPPTSuccess replaces the list with the server's list and appends
     * nullBean.
     */
    private List<PPTBean> pptList = new ArrayList<>();
    /**
     * The empty-board entry from boardHelper.getNullBoard. It is created once and added to pptList
     * only if not already there, so refetching does not duplicate it.
     */
    private PPTBean nullBean;
    /**
     * Kept so exitMeetingTrue and onDestroy can cancel the pending stay-time tick.
     */
    private Runnable stayTimeRunnable;
    /**
     * NEED_STAY_TIME is 600 seconds, the total time in meetings that triggers record.
     * SAVE_TIME_DURATION is how many one-second ticks pass between writes of the running total to
     * LocalSettings.
     */
    private final int NEED_STAY_TIME = 10 * 60;
    private final int SAVE_TIME_DURATION = 9;

    /**
     * One click handler for the title and bottom buttons. Most branches only start a dialog or a
     * presenter request, and the work continues in a viewer callback.
     */
    @OnClick({R.id.tv_finish, R.id.tv_board, R.id.tv_member, R.id.tv_discuss, R.id.tv_sound, R.id.fl_hand_up_number, R.id.tv_mic, R.id.tv_camera, R.id.iv_speaker})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                exit();
                break;
            case R.id.tv_board:
                // Does nothing while a board is showing. When the cache is empty or holds only the
                // empty-board entry, files are fetched first and getPPTSuccess opens the picker.
                // Otherwise the cached list is shown at once.
                if (!boardHelper.isShowBoard()) {
                    // -1000 marks the empty board entry
                    if (CollectionUtils.isEmpty(pptList) || (pptList.size() == 1 && pptList.get(0).getType() == -1000)) {
                        showLoading();
                        presenter.getPPT(meetingDetail.getMeetingNo());
                    } else {
                        showPPTDialog();
                    }
                }
                break;
            case R.id.tv_member:
                showLoading();
                // Empty search key and page 1. The last argument 0 makes getOnlineMemberSuccess
                // open the member dialog instead of updating an open one.
                presenter.getOnlineMember("", meetingNo, 1, 0);
                break;
            case R.id.tv_discuss:
                input();
                break;
            case R.id.tv_sound:
                if (effectPlayHelper != null) {
                    // The callback's first argument chooses the path. true reloads the effect list
                    // from the server, and false plays the named effect for the room through a
                    // custom message.
                    effectPlayHelper.showEffectDialog((isList, effectName) -> {
                        if (!isList)
                            customMessageHelper.playEffect(effectName);
                        if (isList)
                            presenter.getEffects();
                    });
                }
                break;
            case R.id.fl_hand_up_number:
                showLoading();
                // isShow true means handUpListSuccess opens the list dialog rather than only
                // updating the badge count.
                getHandList(meetingNo, true);
                break;
            case R.id.tv_mic:
                // Non-host mic path. While all-mute is on, the button can still close an open mic,
                // and otherwise it offers to cancel a pending hand-up or to raise a hand. When mic
                // use is allowed, closing happens at once, but opening first asks the server
                // through pushNumber(TYPE_PUSH_MIC) and continues in onlinePeopleNumberSuccess.
                if (!isHost) {
                    if (!canMicAction()) {
                        if (isMicOpen) {
                            updateSelfMicStatus(false);
                            // Reports whether anything is still published after the change. The
                            // trailing true marks this as a mic change.
                            modifyPush(isPushing(), true);
                            return;
                        }
                        if (handing) {
                            if (dialogHelper != null) {
                                dialogHelper.showHandingDialog(context, () -> {
                                    showLoading();
                                    presenter.cancelHandUp(meetingNo, selfId);
                                });
                            }
                            return;
                        }
                        if (dialogHelper != null) {
                            dialogHelper.showHandApplyDialog(context, () -> {
                                showLoading();
                                presenter.handUp(meetingNo);
                            });
                        }

                        return;
                    }
                    if (isMicOpen) {
                        updateSelfMicStatus(false);
                        modifyPush(isPushing(), true);
                    } else {
                        pushNumber(TYPE_PUSH_MIC);
                    }
                }
                // The host toggles the mic directly, with no limit check. updateSelfMicStatus is
                // given no value, so micAction flips isMicOpen.
                if (isHost) {
                    updateSelfMicStatus(true);
                    modifyPush(isPushing(), true);
                }
                break;
            case R.id.tv_camera:
                // Non-host camera path. Closing is immediate, while opening asks the server first
                // unless the all-camera switch blocks it, in which case only a toast is shown.
                if (!isHost) {
                    if (isCameraOpen) {
                        updateSelfCameraStatus();
                        modifyPush(isPushing(), false);
                    } else if (canCameraAction()) {
                        pushNumber(TYPE_PUSH_CAMERA);
                    } else {
                        ToastUtils.showCenteredToast(context, "主持人已开启全员关闭摄像头");
                    }
                }
                if (isHost) {
                    // The host toggles the camera without any server check, and the second
                    // argument false marks this as a camera change.
                    updateSelfCameraStatus();
                    modifyPush(isPushing(), false);
                }
                break;
            case R.id.iv_speaker:
                speakerAction();
                break;
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Turns the screen on and keeps it on for the whole meeting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_new_fast_meeting_layout);
        context = this;
        // Helpers are built before loadData. customMessageHelper and secondScreenHelper share
        // meetingOperation, and secondScreenHelper gets the shared member list.
        effectPlayHelper = new EffectPlayHelper(this);
        dialogHelper = new DialogHelper();
        discussMessageHelper = new DiscussMessageHelper(context, mqvJoinMessage);
        customMessageHelper = new CustomMessageHelper(context, meetingOperation);
        handUpHelper = new HandUpHelper(context);
        secondScreenHelper = new SecondScreenHelper(context, secondScreenOnlineMemberList, meetingOperation);
        secondScreenHelper.initSwipe(clCenter1);
        secondScreenHelper.setCallback(new SecondScreenHelper.SecondScreenCallback() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                hideLoading();
                if (meetingOperation != null) {
                    meetingOperation.stopLocalPreview();
                }
                push(cvMine);
                playCurrent(currentId);
            }

            @Override
            public void doubleClick(FastMeetingMemberBean bean, int position) {
                showLoading();
                currentId = bean.getUserId();
                FastMeetingMemberBean2 bean2 = new FastMeetingMemberBean2();
                bean2.setUserAvatar(bean.getUserAvatar());
                bean2.setUserId(bean.getUserId());
                bean2.setUserName(bean.getUserName());
                initBigPlayerInfo(bean2);
                initBigPlayerCameraStatus(bean.isVideoAvailable());
                initBigPlayerMicStatus(bean.isAudioAvailable());
                secondScreenHelper.close();
                //防止收到通知后，再次播放原来的流
                isUserSelfSelectAction = true;
            }
        });
        // Runs before loadData. initCameraAndMicState draws both devices as off, because isMicOpen
        // and isCameraOpen start as false.
        initOnlineMember();
        initCameraAndMicState();
        initSpeakerState();
    }

    @Override
    public void loadData() {
        // Precondition: the intent carries a MeetingDetailBean under meeting_detail, as built by
        // start(). Only a missing intent is caught here.
        if (getIntent() == null) {
            finish();
            return;
        }
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        meetingNo = meetingDetail.getMeetingNo();
        isInvite = getIntent().getBooleanExtra("is_invite", false);

        selfId = meetingOperation.getUserId();
        // The host is the first member shown in cvMain.
        currentId = hostId = meetingDetail.getHostUserNo();
        roomId = (int) meetingDetail.getRoomId();
        tvTitle.setText(meetingDetail.getName());
        tvNameMine.setText(meetingOperation.getUserName());
        WhiteBoardManager.getInstance().init(selfId,
                UserPrefs.getInstance().getUserSig(),
                roomId);
        // Constructed here rather than in setView because it needs meetingDetail.
        boardHelper = new BoardHelper(context, flBoard, meetingDetail);
        // When boardHelper fires this callback, the value "1" is broadcast through
        // customMessageHelper.showBoard.
        boardHelper.setCallback(() -> {
            customMessageHelper.showBoard("1");
        });
        // Order: start the clock, derive the role, load the meeting-wide switches, load effects,
        // load the hand-up count, then log in. getAllStatusSuccess calls loginMeeting again, and
        // the isLogin and isLogining flags make that repeat call do nothing.
        refreshTime();
        selfRole();
        getAllStatus();
        presenter.getEffects();
        getHandList(meetingNo, false);
        loginMeeting();
    }

    /**
     * Exactly one of the two calls does anything, depending on isHost at the time login succeeds.
     */
    private void enterMeeting() {
        hostEnter();
        normalEnter();
    }

    /**
     * The host first asks for the room's info. An empty list means the room does not exist yet, so
     * it is created, and otherwise the host enters it. Failure is only logged, leaving the host
     * outside the room.
     */
    private void hostEnter() {
        if (isHost) {
            meetingOperation.getRoomInfo(roomId, new RoomInfoCallback() {
                @Override
                public void onFailed(long code, String error) {
                    Log.d(TAG, "onFailed: hostEnter getRoomInfo , errorCode : " + code + " , message : " + error);
                }

                @Override
                public void onSuccess(List<GroupInfo> memberInfoList) {
                    Log.d(TAG, "onSuccess: hostEnter getRoomInfo size " + memberInfoList.size());
                    if (CollectionUtils.isEmpty(memberInfoList)) {
                        create();
                    } else {
                        Log.d(TAG, "hostEnter");
                        enter();
                    }
                }
            });
        }
    }

    private void create() {
        meetingOperation.createRoom(roomId, new CreateRoomCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: create");
                // Together with the same check in enter(), this keeps initEnter from running twice
                // if more than one room callback reports success.
                if (!isInRoom) {
                    Log.d(TAG, "onSuccess: create isInRoom " + isInRoom);
                    initEnter();
                }
            }

            @Override
            public void onFailed(long code, String error) {
                Log.d(TAG, "onFailed: create, errorCode : " + code + " , message : " + error);
            }
        });
    }

    private void normalEnter() {
        if (!isHost) {
            Log.d(TAG, "normalEnter");
            enter();
        }
    }

    /**
     * A failed login shows a toast and finishes the activity without the cleanup in
     * exitMeetingTrue.
     */
    private void loginMeeting() {
        if (isLogin || isLogining) {
            return;
        }
        isLogining = true;
        meetingOperation.login(new LoginCallback() {
            @Override
            public void onSuccess() {
                isLogin = true;
                isLogining = false;
                // The room is entered before the listener is installed, and the stay-time counter
                // starts only after a successful login.
                enterMeeting();
                initMeetingDelegate();
                startStayTime();
            }

            @Override
            public void onFailed(long code, String error) {
                isLogin = false;
                isLogining = false;
                ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                finish();
            }
        });
    }

    private void enter() {
        meetingOperation.enterRoom(roomId, new EnterRoomCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: enter");
                if (!isInRoom) {
                    Log.d(TAG, "onSuccess: enter isInRoom " + isInRoom);
                    initEnter();
                }
            }

            @Override
            public void onFailed(long code, String error) {
                Log.d(TAG, "onFailed: enter , errorCode : " + code + " , message : " + error);
            }
        });
    }

    /**
     * Runs once per room entry. It joins the chat group, posts its own join line, plays currentId,
     * fetches the big-view profile, and adds a self entry to the second-screen list. Last, it
     * requests permissions, and their results start publishing.
     */
    private void initEnter() {
        isInRoom = true;
        presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
        addJoinMessage(selfId, meetingOperation.getUserName());
        playCurrent(currentId);
        presenter.getUserInfo(USER_INFO_TYPE_DEFAULT, currentId);
        FastMeetingMemberBean bean = new FastMeetingMemberBean();
        bean.setUserId(selfId);
        bean.setUserName(meetingOperation.getUserName());
        bean.setUserAvatar(meetingOperation.getUserSig());
        bean.setAudioAvailable(isMicOpen);
        bean.setVideoAvailable(isCameraOpen);
        MeetingVideoView view = new MeetingVideoView(context);
        view.setSelfView(true);
        view.setMeetingUserId(selfId);
        view.setNeedAttach(true);
        bean.setCvMember(view);
        bean.setRole(isHost ? 1 : 0);
        // contains uses FastMeetingMemberBean.equals, so whether a repeat self entry is detected
        // depends on that method.
        if (!secondScreenOnlineMemberList.contains(bean))
            secondScreenOnlineMemberList.add(bean);
        requestPermission();
    }

    /**
     * Three overloads forward to the presenter. The Boolean varargs carry an optional
     * mic-or-camera flag, the int form adds an action code, and the userId form reports for
     * another member. Any failure rolls back in modifyOnlineStatusFailed.
     */
    private void modifyPush(boolean pushNow, int type, Boolean... isMic) {
        presenter.modifyPush(selfId, meetingNo, pushNow, type, isMic);
    }

    private void modifyPush(boolean pushNow, Boolean... isMic) {
        presenter.modifyPush(selfId, meetingNo, pushNow, isMic);
    }

    private void modifyPush(String userId, boolean pushNow) {
        presenter.modifyPush(userId, meetingNo, pushNow);
    }

    private void addJoinMessage(String userId, String userName) {
        discussMessageHelper.addJoinMessage(userId, userName, "用户" + userName + "进入会议");
    }

    private void addKickMessage(String userId, String userName) {
        discussMessageHelper.addJoinMessage(userId, userName, "用户" + userName + "被主持人踢出会议");
    }

    /**
     * Both play overloads return silently when the manager is released, the view is null or the id
     * is empty. The callback form reports one isOpen flag, which playCurrent applies to both the
     * camera and the mic display.
     */
    private void play(TXCloudVideoView cv, String userId) {
        if (meetingOperation == null)
            return;
        if (cv == null)
            return;
        if (TextUtils.isEmpty(userId))
            return;
        meetingOperation.startPlayWithoutCallback(userId, cv);
    }

    private void play(TXCloudVideoView cv, String userId, PlayCallback callback) {
        if (meetingOperation == null)
            return;
        if (cv == null)
            return;
        if (TextUtils.isEmpty(userId))
            return;
        meetingOperation.startPlay(userId, cv, callback);
    }

    private void stopPlay(String userId) {
        if (meetingOperation != null) {
            meetingOperation.stopPlay(userId);
        }
    }

    /**
     * Installed after login. Custom room messages arrive as a cmd string plus a message that is
     * usually a user id or a flag. Each cmd check below is independent, so a message can match at
     * most one of them only because the cmd values differ.
     */
    private void initMeetingDelegate() {
        meetingOperation.setListener(new Dispatcher() {
            @Override
            public void onUserEnterRoom(String userId) {
                // The member's profile is fetched with JOIN type, and userEnter continues from
                // getUserInfoSuccess. A host with an open board also schedules sending it to the
                // newcomer.
                Log.d(TAG, "onUserEnterRoom: " + userId);
                presenter.getUserInfo(USER_INFO_TYPE_JOIN, userId);
                if (boardHelper.isShowBoard()) {
                    if (role == 1) {
                        customMessageHelper.showBoardLater(userId);
                    }
                }
            }

            @Override
            public void onUserLeaveRoom(String userId) {
                // When the member shown in cvMain leaves, playback stops and the big view switches
                // to the avatar before the member is removed from the lists.
                if (userId.equals(currentId)) {
                    stopPlayCurrent(userId);
                }
                userLeave(userId);
            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, ResultItem item) {
                Log.d(TAG, "onRecvGroupCustomMessage: " + message);
                // Board sync data needs seq, timestamp and a value object holding boardId,
                // operator and actions. A matching message is forwarded only while the board
                // shows, and the return skips all later checks. Malformed JSON is printed and
                // falls through, matching none of the later cmd values.
                if (cmd.equals("board")) {
                    try {
                        JSONObject object = new JSONObject(message);
                        if (object.has("seq") &&
                                object.has("timestamp") &&
                                object.has("value")) {
                            JSONObject object2 = object.getJSONObject("value");
                            if (object2.has("boardId") &&
                                    object2.has("operator") &&
                                    object2.has("actions")) {
                                if (boardHelper.isShowBoard()) {
                                    WhiteBoardManager.getInstance().sendSyncData(message);
                                }
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // "35" asks this user to open the mic, "34" mutes this user
                if (("35".equals(cmd) || "34".equals(cmd)) && selfId.equals(message)) {
                    if (cmd.equals("35")) {
                        isHostMicAction = false;
                        // Confirming this dialog opens the mic without a pushNumber limit check
                        // and reports it with TYPE_PUSH_MIC_HAND_UP.
                        showMicOpenDialog2();
                    } else {
                        isHostMicAction = true;
                        ToastUtils.showCenteredToast(context, "主持人已将您静音");
                        updateSelfMicStatus(false);
                    }
                }
                // "37" asks this user to open the camera, "36" stops this user's camera
                if (("37".equals(cmd) || "36".equals(cmd)) && selfId.equals(message)) {
                    if (cmd.equals("37")) {
                        isHostCameraAction = false;
                        showCameraOpenDialog2();
                    } else {
                        isHostCameraAction = true;
                        ToastUtils.showCenteredToast(context, "主持人已将您视频停止");
                        updateSelfCameraStatus();
                    }
                }
                // a member's mic turned on ("31") or off ("30")
                if ("31".equals(cmd) || "30".equals(cmd)) {
                    // The member's mic flag is updated in the second screen and in the member
                    // dialog. The big-view icon changes only when that member is currentId.
                    boolean isOpen = cmd.equals("31");
                    updateSingleStatusMic(message, isOpen);
                    if (currentId.equals(message))
                        initBigPlayerMicStatus(isOpen);
                }
                // a member's camera turned on ("33") or off ("32")
                if ("33".equals(cmd) || "32".equals(cmd)) {
                    boolean isOpen = cmd.equals("33");
                    updateSingleStatusCamera(message, isOpen);
                    if (currentId.equals(message)) {
                        initBigPlayerCameraStatus(isOpen);
                        // Turning on the camera of the member in cvMain restarts their playback
                        // there.
                        if (isOpen)
                            play(cvMain, currentId);
                    }

                }
                // switch for everyone's mic, "0" means allowed
                if ("22".equals(cmd)) {
                    // Any value other than "0" counts as blocked. When the block lifts and the mic
                    // is already open, the return ends handling. When it is blocked,
                    // updateSelfMicStatus(false, false) closes the mic for host and non-host
                    // alike, because micAction(false) is reached on both paths of changeMic.
                    isAllMicOpen = "0".equals(message);
                    if (isAllMicOpen) {
                        isHostMicAction = false;
                        if (isMicOpen)
                            return;
                        showMicOpenDialog();
                        handing = false;
                    }
                    if (!isAllMicOpen) {
                        ToastUtils.showCenteredToast(context, "主持人已开启全员静音");
                        updateSelfMicStatus(false, false);
                    }
                }
                // switch for everyone's camera, "0" means allowed
                if ("23".equals(cmd)) {
                    // Same pattern for the camera. When blocked, updateSelfCameraStatus(false)
                    // closes this device's camera regardless of role.
                    isAllCameraOpen = "0".equals(message);
                    if (isAllCameraOpen) {
                        isHostCameraAction = false;
                        if (isCameraOpen)
                            return;
                        showCameraOpenDialog();
                    }
                    if (!isAllCameraOpen) {
                        ToastUtils.showCenteredToast(context, "主持人已开启全员关闭摄像头");
                        updateSelfCameraStatus(false);
                    }
                }
                // hand raised
                if ("39".equals(cmd)) {
                    // After the count goes up, updateHandUpMember refreshes the host's badge and
                    // the member dialog's hand flag. The profile fetch then inserts the member
                    // into the hand-up list through getUserInfoSuccess.
                    handUpNumber++;
                    updateHandUpMember(message, true);
                    presenter.getUserInfo(USER_INFO_TYPE_HAND_UP, message);
                }
                // hand lowered
                if ("38".equals(cmd)) {
                    // The count may go below zero here, and updateHandUpMember clamps it back to
                    // zero before display.
                    handUpNumber--;
                    updateHandUpMember(message, false);
                    if (handUpHelper != null) {
                        handUpHelper.delete(message);
                    }
                }
                // all hand-up requests rejected
                if ("40".equals(cmd)) {
                    // Resets the count to zero. A client with its own request pending withdraws it
                    // on the server and broadcasts the cancel.
                    updateHandUpMember(0);
                    if (handing) {
                        deleteHandUp();
                        ToastUtils.showCenteredToast(context, "主持人已拒绝您的举手申请");
                    }
                }
                // this user's hand-up request rejected
                if ("41".equals(cmd) && selfId.equals(message)) {
                    ToastUtils.showCenteredToast(context, "主持人已拒绝您的举手申请");
                    deleteHandUp();
                }
                // Withdraws this user's own hand-up like the rejection above, but without a toast.
                if ("42".equals(cmd) && selfId.equals(message)) {
                    deleteHandUp();
                }
                // board shown ("2") or hidden ("1")
                if ("11".equals(cmd)) {
                    if ("2".equals(message))
                        boardHelper.showBoard();
                    if ("1".equals(message))
                        boardHelper.hideBoard();
                }
                // board shown to a user who joined later
                if ("14".equals(cmd) && message.equals(selfId)) {
                    boardHelper.showBoard();
                }
            }

            @Override
            public void onRecvRoomTextMsg(String message, ResultItem item) {
                // Chat lines from other members are added with the sender's id and name from the
                // ResultItem.
                if (discussMessageHelper != null) {
                    discussMessageHelper.addNormalMessage(item.userId, item.userName, message);
                }
            }

            @Override
            public void onRoomSystemMsg(String roomId, String message) {
                // Only messages for this meeting's room are handled. The JSON type field picks the
                // handling, and any parse or runtime error inside is swallowed by the empty catch.
                if (roomId.equals(String.valueOf(NewFastMeetingActivity.this.roomId))) {
                    try {
                        JSONObject object = new JSONObject(message);
                        if (object.has("type")) {
                            int type = object.getInt("type");
                            // Host change. data.userNo becomes hostId and selfRole relabels the
                            // buttons. If this user is now host, a pending own hand-up is
                            // withdrawn and the hand-up count is reloaded after 1 second.
                            if (type == 10) {
                                SystemMessageBean<SystemMessageRoleChangeBean> bean =
                                        GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                                        }.getType());
                                SystemMessageRoleChangeBean bean1 = bean.getData();
                                String newHostId = bean1.getUserNo();
                                hostId = newHostId;
                                selfRole();
                                if (isHost) {
                                    if (handing) {
                                        handing = false;
                                        deleteHandUp();
                                    }
                                    MainHandler.getInstance().postDelayed(1000, new Runnable() {
                                        @Override
                                        public void run() {
                                            getHandList(meetingNo, false);
                                        }
                                    });
                                }
                                // Every entry in the shared list gets role 1 if it is the new host
                                // and 0 otherwise, so exactly the matching entries are marked.
                                for (int i = 0; i < secondScreenOnlineMemberList.size(); i++) {
                                    if (secondScreenOnlineMemberList.get(i).getUserId().equals(newHostId)) {
                                        secondScreenOnlineMemberList.get(i).setRole(1);
                                    } else {
                                        secondScreenOnlineMemberList.get(i).setRole(0);
                                    }
                                }
                                // After 1 second, cvMain switches to the new host unless the user
                                // picked a member in the second screen. The big-view profile is
                                // refetched either way.
                                MainHandler.getInstance().postDelayed(1000, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isUserSelfSelectAction) {
                                            currentId = newHostId;
                                            playCurrent(currentId);
                                        }
                                        presenter.getUserInfo(USER_INFO_TYPE_DEFAULT, currentId);
                                    }
                                });
                            }
                            if (type == 2) {
                                SystemMessageBean<String> bean =
                                        GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<String>>() {
                                        }.getType());
                                // data holds an id and a name separated by a comma. For
                                // "u1,name1", array[0] is "u1". If that is this user, the leave
                                // request is sent, and the kick line is still added. Data with no
                                // comma makes array[1] throw, and the catch absorbs it.
                                String[] array = bean.getData().split(",");
                                if (array[0].equals(meetingOperation.getUserId())) {
                                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                                    exitMeeting(false);
                                }
                                addKickMessage(array[0], array[1]);
                            }
                            if (type == 5) {
                                // Shows the message text and leaves through the normal leave
                                // request.
                                String data = object.getString("data");
                                ToastUtils.showCenteredToast(context, data);
                                exitMeeting(false);
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, List<TRTCCloudDef.TRTCQuality> list) {

            }

            @Override
            public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {

            }

            @Override
            public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
            }

            @Override
            public void onUserVolumeUpdate(String userId, int volume) {
            }

            @Override
            public void onError(int errorId, String errorMsg) {
            }

            @Override
            public void onScreenCaptureStarted() {

            }

            @Override
            public void onScreenCapturePaused() {

            }

            @Override
            public void onScreenCaptureResumed() {

            }

            @Override
            public void onScreenCaptureStopped(int reason) {

            }
        });
    }

    /**
     * Wires the member dialog. The all-member switches update the local flag, broadcast it and
     * save it on the server. Reopening all mics also rejects every pending hand-up.
     */
    private void initOnlineMember() {
        onlineMemberHelper = new OnlineMemberHelper(context);
        onlineMemberHelper.setAllActionCallback(new OnlineMemberHelper.OnlineMemberAllActionCallback() {
            @Override
            public void onAllMicAction(boolean isOpen) {
                isAllMicOpen = isOpen;
                customMessageHelper.modifyAllMic(isAllMicOpen);
                modifyAllStatus();
                if (isAllMicOpen)
                    rejectAllHandUp();
            }

            @Override
            public void onAllCameraAction(boolean isOpen) {
                isAllCameraOpen = isOpen;
                customMessageHelper.modifyAllCamera(isAllCameraOpen);
                modifyAllStatus();
            }
        });
        onlineMemberHelper.setSingleActionCallback(new OnlineMemberHelper.OnlineMemberSingleActionCallback() {
                                                       @Override
                                                       public void onMicAction(OnlineMemberBean bean) {
                                                           // Host mic toggle for one member. It asks pushNumber
                                                           // for the inverse of the member's current mic flag.
                                                           // The five-argument onlinePeopleNumberSuccess sends
                                                           // the command only when the limit allows.
                                                           pushNumberOther(bean.getUserNo(), !bean.isMic(), bean.isRaiseHands(), TYPE_HOST_ACTION_MIC);
                                                       }

                                                       @Override
                                                       public void onCameraAction(OnlineMemberBean bean) {
                                                           // The hand argument is read only for
                                                           // TYPE_HOST_ACTION_MIC, so passing true here does
                                                           // not change camera handling.
                                                           pushNumberOther(bean.getUserNo(), !bean.isCamera(), true, TYPE_HOST_ACTION_CAMERA);
                                                       }

                                                       @Override
                                                       public void onHandDown(OnlineMemberBean bean) {
                                                           customMessageHelper.rejectHandUpApply(bean.getUserNo());
                                                       }

                                                       @Override
                                                       public void onKick(OnlineMemberBean bean, int status) {
                                                           showLoading();
                                                           presenter.kick(meetingNo, bean.getUserNo(), 0, status);
                                                       }

                                                       @Override
                                                       public void onAllAction(OnlineMemberBean bean) {
                                                           // Turns off both devices of the member and reports
                                                           // that member as no longer publishing.
                                                           customMessageHelper.modifyMemberCamera(bean.getUserNo(), false);
                                                           customMessageHelper.modifyMemberMic(bean.getUserNo(), false);
                                                           modifyPush(bean.getUserNo(), false);
                                                       }

                                                       @Override
                                                       public void onChangeHost(OnlineMemberBean bean) {
                                                           showLoading();
                                                           presenter.changeHost(meetingNo, bean.getUserNo());
                                                       }
                                                   }
        );
        // The last getOnlineMember argument is the update type: 1 refreshes, 2 loads a further
        // page, and 3 searches. getOnlineMemberSuccess passes any type other than 0 to
        // updateOnlineMember.
        onlineMemberHelper.setUpdateCallback(new OnlineMemberHelper.OnlineMemberUpdateCallback() {
            @Override
            public void onRefresh() {
                presenter.getOnlineMember("", meetingNo, 1, 1);
            }

            @Override
            public void onLoadMore(int page) {
                presenter.getOnlineMember("", meetingNo, page, 2);
            }

            @Override
            public void onSearch(String key) {
                showLoading();
                presenter.getOnlineMember(key, meetingNo, 1, 3);
            }
        });
    }

    /**
     * Derives the role by comparing selfId with hostId. It relabels the finish button between end
     * and leave and the member button between manage and list, and shows the board and sound
     * buttons only to the host.
     */
    private void selfRole() {
        if (selfId.equals(hostId)) {
            role = 1;
            isHost = true;
            tvFinish.setText("结束");
            tvBoard.setVisibility(View.VISIBLE);
            tvSound.setVisibility(View.VISIBLE);
            tvMember.setText("人员管理");
        } else {
            role = 0;
            isHost = false;
            tvFinish.setText("离开");
            tvBoard.setVisibility(View.GONE);
            tvSound.setVisibility(View.GONE);
            tvMember.setText("人员列表");
        }
    }

    /**
     * The host is never blocked, and everyone else follows the meeting-wide switch. Neither check
     * depends on isMicOpen or isCameraOpen.
     */
    private boolean canMicAction() {
        if (isHost)
            return true;
        return isAllMicOpen;
    }

    private boolean canCameraAction() {
        if (isHost)
            return true;
        return isAllCameraOpen;
    }

    private void modifyAllStatus() {
        presenter.updateAllStatus(isAllCameraOpen, isAllMicOpen, meetingNo);
    }

    /**
     * Saves this user's current camera and mic flags on the server.
     */
    private void modifySelfStatus() {
        presenter.updateSingleStatus(isCameraOpen, isMicOpen, meetingNo, selfId);
    }

    private void getAllStatus() {
        presenter.getAllStatus(meetingNo);
    }

    private void getHandList(String meetingNo, boolean isShow) {
        presenter.getHandUpList(meetingNo, isShow);
    }

    private void getSingleStatus(String userId) {
        presenter.getSingleStatus(meetingNo, userId);
    }

    @Override
    public void changeHostSuccess(String userId) {
        hideLoading();
        if (!userId.equals(selfId)) {
            if (!isAllMicOpen) {
                updateSelfMicStatus(false, false);
            }
            if (!isAllCameraOpen) {
                updateSelfCameraStatus(false);
            }
            onlineMemberHelper.hideOnlineMemberDialog();
            onlineMemberHelper.hideSingleActionDialog();
            flHandUpNumber.setVisibility(View.INVISIBLE);
            for (int i = 0; i < secondScreenOnlineMemberList.size(); i++) {
                if (secondScreenOnlineMemberList.get(i).getUserId().equals(userId)) {
                    secondScreenOnlineMemberList.get(i).setRole(1);
                } else {
                    secondScreenOnlineMemberList.get(i).setRole(0);
                }
            }
        }
    }

    @Override
    public void changeHostFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void kickSuccess(String userId) {
        hideLoading();
        if (onlineMemberHelper != null) {
            onlineMemberHelper.removeOnlineMember(userId);
        }
    }

    @Override
    public void kickFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void getPPTSuccess(List<PPTBean> list) {
        hideLoading();
        pptList = list;
        if (nullBean == null)
            nullBean = boardHelper.getNullBoard();
        if (!pptList.contains(nullBean))
            pptList.add(nullBean);
        showPPTDialog();
    }

    @Override
    public void getPPTFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void getAllStatusSuccess(FastMeetingAllStatusBean bean) {
        isAllCameraOpen = bean.isCamera();
        isAllMicOpen = bean.isMike();
        onlineMemberHelper.updateAllMic(isAllMicOpen);
        onlineMemberHelper.updateAllCamera(isAllCameraOpen);
        if (!isAllMicOpen && !isHost) {
            updateSelfMicStatus(false, false);
        }
        if (!isAllCameraOpen && !isHost) {
            updateSelfCameraStatus(false);
        }
        loginMeeting();
    }

    @Override
    public void getAllStatusFailed(long errorCode, String msg) {
    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> list) {
        if (effectPlayHelper == null)
            effectPlayHelper = new EffectPlayHelper(context);
        effectPlayHelper.setEffectsList(list);
    }

    @Override
    public void getEffectFailed(long errorCode, String msg) {

    }

    @Override
    public void getSingleStatusSuccess(FastMeetingSingleStatusBean bean) {
        if (currentId.equals(bean.getUserNo())) {
            initBigPlayerCameraStatus(bean.isCamera());
            initBigPlayerMicStatus(bean.isMike());
        }
        updateSingleStatus(bean);
    }

    @Override
    public void getSingleStatusFailed(long errorCode, String msg) {

    }

    @Override
    public void onlinePeopleNumberSuccess(String userId, int type, FastMeetingPushBean bean, boolean state, boolean hand) {
        if (isHost) {
            if (bean.getNumber() > PUSH_MAX_TOTAL && !bean.isIn()) {
                dialogHelper.showPushTotalNumberLimitDialog(this, new DialogHelper.TotalNumberLimitCallback() {
                    @Override
                    public void onConfirm() {
                        tvMember.performClick();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return;
            }
            if (type == TYPE_HOST_ACTION_MIC) {
                customMessageHelper.modifyMemberMic(userId, state);
                if (hand && state) {
                    customMessageHelper.rejectHandUpApply(userId);
                }
            }
            if (type == TYPE_HOST_ACTION_CAMERA)
                customMessageHelper.modifyMemberCamera(userId, state);
        }
    }

    @Override
    public void getOnlineMemberSuccess(String key, List<OnlineMemberBean> memberList, int type) {
        hideLoading();
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserNo().equals(hostId)) {
                memberList.get(i).setRole(1);
            } else {
                memberList.get(i).setRole(0);
            }
        }
        Collections.sort(memberList, new Comparator<OnlineMemberBean>() {
            @Override
            public int compare(OnlineMemberBean o1, OnlineMemberBean o2) {
                return o2.getRole() - o1.getRole();
            }
        });
        if (onlineMemberHelper != null) {
            if (type == 0) {
                onlineMemberHelper.showOnlineMemberDialog(memberList, isHost, isAllCameraOpen, isAllMicOpen);
            } else {
                onlineMemberHelper.updateOnlineMember(memberList, type);
            }
        }
    }

    @Override
    public void getOnlineMemberFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void onlinePeopleNumberSuccess(String userId, int type, FastMeetingPushBean bean) {
        // TYPE_START, sent when both permissions were already granted on entry. A non-host
        // publishes only when the count is at most 1, opening each device its switch allows. For
        // example, mic allowed and camera blocked gives mic on and camera off. With a higher count
        // both devices stay off.
        if (type == 0) {
            if (!isHost) {
                if (bean.getNumber() <= PUSH_MAX_START) {
                    // The assignment sets isMicOpen before the call. When the mic is blocked,
                    // isHostAction is true, so changeMic leaves the device alone and the flag is
                    // simply false.
                    updateSelfMicStatus(!canMicAction(), isMicOpen = canMicAction());
                    updateSelfCameraStatus(isCameraOpen = canCameraAction());
                    modifyPush(isPushing());
                }
            }
        }
        // Permission-triggered starts. Over the count of 1 with isIn false, both flags are forced
        // off without touching the devices. Otherwise only the device whose permission arrived is
        // opened, and it is reported with the mic flag set for audio.
        if (type == TYPE_START_NEED_PERMISSION_AUDIO || type == TYPE_START_NEED_PERMISSION_VIDEO) {
            if (!isHost) {
                if (bean.getNumber() > PUSH_MAX_START && !bean.isIn()) {
                    isMicOpen = false;
                    isCameraOpen = false;
                } else {
                    if (type == TYPE_START_NEED_PERMISSION_AUDIO) {
                        updateSelfMicStatus(!canMicAction(), isMicOpen = canMicAction());
                    }
                    if (type == TYPE_START_NEED_PERMISSION_VIDEO)
                        updateSelfCameraStatus(isCameraOpen = canCameraAction());
                    modifyPush(isPushing(), type == TYPE_START_NEED_PERMISSION_AUDIO);
                }
            }
        }
        // Open requests from the buttons. At or under 49 the device opens, toggled from closed,
        // and is reported. Over 49 the request becomes a hand-up. For example, a count of 49 opens
        // and a count of 50 calls handUp.
        if (type == TYPE_PUSH_MIC || type == TYPE_PUSH_CAMERA) {
            if (!isHost) {
                if (bean.getNumber() <= PUSH_MAX_TOTAL) {
                    if (type == TYPE_PUSH_MIC) {
                        updateSelfMicStatus(!canMicAction());
                    }
                    if (type == TYPE_PUSH_CAMERA)
                        updateSelfCameraStatus();
                    modifyPush(isPushing(), type, type == TYPE_PUSH_MIC);
                }
                if (bean.getNumber() > PUSH_MAX_TOTAL) {
                    showLoading();
                    presenter.handUp(meetingNo);
                }
            }
        }
        if (type == TYPE_HAND_UP) {
            // The host agreeing to a hand-up. Past the limit, unless the member is already
            // counted, the limit dialog shows. Otherwise the hand-up is accepted and the member's
            // mic is opened.
            if (isHost) {
                if (bean.getNumber() > PUSH_MAX_TOTAL && !bean.isIn()) {
                    dialogHelper.showPushTotalNumberLimitDialog(this, new DialogHelper.TotalNumberLimitCallback() {
                        @Override
                        public void onConfirm() {
                            tvMember.performClick();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    customMessageHelper.agreeHandUpApply(userId);
                    customMessageHelper.modifyMemberMic(userId, true);
                }
            }
        }
    }

    /**
     * True when either device publishes. Passed as pushNow so the server knows whether this user
     * still counts toward the push limit.
     */
    private boolean isPushing() {
        return isCameraOpen || isMicOpen;
    }

    @Override
    public void onlinePeopleNumberFailed(long errorCode, String msg) {
    }

    @Override
    public void modifyOnlineStatusSuccess(String userId, boolean pushNow, Boolean... isMic) {
    }

    @Override
    public void modifyOnlineStatusSuccess(String userId, boolean pushNow, int type, Boolean... isMic) {

    }

    @Override
    public void modifyOnlineStatusFailed(long errorCode, String msg) {
        isCameraOpen = false;
        isMicOpen = false;
        if (meetingOperation != null) {
            meetingOperation.toggleLocalPreview(false, isFront, cvMine);
            meetingOperation.switchPublishing(false);
        }
        initCameraAndMicState();
    }

    @Override
    public void leaveMeetingSuccess(boolean isFinish) {
        exitMeetingTrue(isFinish);
    }

    @Override
    public void leaveMeetingFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void getUserInfoSuccess(int type, FastMeetingMemberBean2 bean) {
        if (type == USER_INFO_TYPE_DEFAULT) {
            initBigPlayerInfo(bean);
        }
        if (type == USER_INFO_TYPE_JOIN) {
            userEnter(bean);
        }
        if (type == USER_INFO_TYPE_HAND_UP) {
            if (handUpHelper != null) {
                handUpHelper.insert(bean);
            }
        }
    }

    @Override
    public void getUserInfoFailed(long errorCode, String msg) {
    }

    @Override
    public void handUpListSuccess(List<HandUpBean> handApplyList, boolean isShow) {
        hideLoading();
        if (isShow) {
            handUpHelper.showHandUpListDialog(handApplyList, isHost, new HandUpHelper.HandApplyListCallback() {
                @Override
                public void onAgree(HandUpBean bean, int position) {
                    pushNumberOther(bean.getUserNo(), TYPE_HAND_UP);
                }

                @Override
                public void onReject(HandUpBean bean, int position) {
                    customMessageHelper.rejectHandUpApply(bean.getUserNo());
                }

                @Override
                public void onRejectAll() {
                    rejectAllHandUp();
                }
            });
        }
        if (!isShow) {
            updateHandUpMember(handApplyList.size());
        }
    }

    @Override
    public void handUpFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void handUpListFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void handUpSuccess() {
        hideLoading();
        ToastUtils.showCenteredToast(context, "举手成功，请等待主持人操作");
        handing = true;
        customMessageHelper.handUp(selfId);
    }

    @Override
    public void cancelHandUpSuccess() {
        hideLoading();
        customMessageHelper.cancelHandUp(selfId);
        handing = false;
    }

    @Override
    public void cancelHandUpFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    /**
     * Asks the server about pushing for another member. The reply goes to the five-argument
     * onlinePeopleNumberSuccess, while the two-argument form replies to the three-argument one.
     */
    private void pushNumberOther(String userId, boolean state, boolean hand, int type) {
        presenter.pushNumber(userId, meetingNo, type, state, hand);
    }

    private void pushNumberOther(String userId, int type) {
        presenter.pushNumber(userId, meetingNo, type);
    }

    private void pushNumber(int action) {
        presenter.pushNumber(selfId, meetingNo, action);
    }

    private void initCameraAndMicState() {
        initCameraState();
        initMicState();
    }

    private void initCameraState() {
        // Camera on: cvMine shows video and the avatar and name are hidden, and the small mic icon
        // shows only while cvMine is the small tile. Camera off: the avatar shows, and the name
        // shows only when cvMine is full screen.
        if (isCameraOpen) {
            tvNameMine.setVisibility(View.INVISIBLE);
            if (isSelfBig) {
                ivMicStatusMine.setVisibility(View.INVISIBLE);
            } else {
                ivMicStatusMine.setVisibility(View.VISIBLE);
            }
            ivAvatarMine.setVisibility(View.INVISIBLE);
            cvMine.setVisibility(View.VISIBLE);
            tvCamera.setCompoundDrawables(null, cameraTipsDrawable == null ? (cameraTipsDrawable = BitmapUtils.getDrawable(context, R.drawable.tab_icon_camera)) : cameraTipsDrawable, null, null);
        } else {
            if (isSelfBig) {
                tvNameMine.setVisibility(View.VISIBLE);
            } else {
                tvNameMine.setVisibility(View.INVISIBLE);
            }
            ivMicStatusMine.setVisibility(View.VISIBLE);
            ivAvatarMine.setVisibility(View.VISIBLE);
            cvMine.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().loadImage(ivAvatarMine, meetingOperation.getUserSig());
            tvCamera.setCompoundDrawables(null, cameraTipsDisableDrawable == null ? cameraTipsDisableDrawable = BitmapUtils.getDrawable(context, R.drawable.video_icon_camera_disable_1) : cameraTipsDisableDrawable, null, null);
        }
        Log.d(TAG, "initCameraState: " + isCameraOpen);
    }

    private void initMicState() {
        if (isMicOpen) {
            ivMicStatusMine.setImageResource(R.drawable.small_icon_voice);
            tvMic.setCompoundDrawables(null, micTipsDrawable == null ? micTipsDrawable = BitmapUtils.getDrawable(context, R.drawable.tab_icon_voice) : micTipsDrawable, null, null);
        } else {
            ivMicStatusMine.setImageResource(R.drawable.video_icon_voice_disable);
            tvMic.setCompoundDrawables(null, micTipsDisableDrawable == null ? micTipsDisableDrawable = BitmapUtils.getDrawable(context, R.drawable.tab_icon_voice_disable) : micTipsDisableDrawable, null, null);
        }
        Log.d(TAG, "initMicState: " + isMicOpen);
    }

    private void initSpeakerState() {
        // The icon follows isSpeaker, and the value is reapplied to the manager on every redraw,
        // including the first from setView.
        if (isSpeaker) {
            ivSpeaker.setImageResource(R.drawable.icon_earreceiver_fast);
        } else {
            ivSpeaker.setImageResource(R.drawable.icon_speaker_fast);
        }
        if (meetingOperation != null) {
            meetingOperation.muteAudio(isSpeaker);
        }

    }

    private void speakerAction() {
        isSpeaker = !isSpeaker;
        meetingOperation.muteAudio(isSpeaker);
        initSpeakerState();
    }

    /**
     * An explicit value sets the flag, and an empty varargs array toggles it. For example, with
     * isCameraOpen false, cameraAction() makes it true. The preview and the icons are then updated
     * to match.
     */
    private void cameraAction(boolean... isOpen) {
        if (isOpen != null && isOpen.length > 0) {
            isCameraOpen = isOpen[0];
        } else {
            isCameraOpen = !isCameraOpen;
        }
        meetingOperation.toggleLocalPreview(isCameraOpen, isFront, cvMine);
        initCameraState();
    }

    /**
     * Same rule as cameraAction for the mic flag, then publishing is switched on or off and the
     * icons are redrawn.
     */
    private void micAction(boolean... isOpen) {
        if (isOpen != null && isOpen.length > 0) {
            isMicOpen = isOpen[0];
        } else {
            isMicOpen = !isMicOpen;
        }
        meetingOperation.switchPublishing(isMicOpen);
        initMicState();
    }

    private void changeCamera(boolean... isOpen) {
        cameraAction(isOpen);
        Log.d(TAG, "changeCamera: isAllCameraOpen 2 " + isAllCameraOpen);
    }

    /**
     * Exactly one of the two checks passes, because canMicAction depends only on isHost and
     * isAllMicOpen. When blocked, which is possible only for a non-host, micAction runs only if
     * isHostAction is false.
     */
    private void changeMic(boolean isHostAction, boolean... isOpen) {
        if (canMicAction()) {
            micAction(isOpen);
        }
        if (!canMicAction()) {
            Log.d(TAG, "changeMic: isAllMicOpen 2 " + isAllMicOpen);
            if (isHost) {
                micAction(isOpen);
            } else {
                if (!isHostAction)
                    micAction(isOpen);
            }
        }
    }

    private void updateSelfCameraStatus(boolean... isOpen) {
        // Applies the change on the device, broadcasts the new camera flag, saves both flags on
        // the server, and patches this user's list entries. Callers follow with modifyPush when
        // the push count can change.
        changeCamera(isOpen);
        customMessageHelper.modifySelfCamera(isCameraOpen);
        modifySelfStatus();
        updateSingleStatusCamera(selfId, isCameraOpen);
    }

    private void updateSelfMicStatus(boolean isHostAction, boolean... isOpen) {
        // The mic counterpart of updateSelfCameraStatus. The final isMicOpen may be unchanged if
        // changeMic skipped micAction.
        changeMic(isHostAction, isOpen);
        customMessageHelper.modifySelfMic(isMicOpen);
        modifySelfStatus();
        updateSingleStatusMic(selfId, isMicOpen);
    }

    private void updateSingleStatus(FastMeetingSingleStatusBean bean) {
        updateSingleStatus(bean.getUserNo(), bean.isCamera(), bean.isMike());
    }

    private void updateSingleStatus(String userId, boolean isCamera, boolean isMic) {
        // Each matching entry gets both flags and is refreshed twice: once with the "mute" payload
        // that mic-only updates use, and once with the null payload that camera updates use.
        for (int i = 0; i < secondScreenOnlineMemberList.size(); i++) {
            if (secondScreenOnlineMemberList.get(i).getUserId().equals(userId)) {
                secondScreenOnlineMemberList.get(i).setVideoAvailable(isCamera);
                secondScreenOnlineMemberList.get(i).setAudioAvailable(isMic);
                secondScreenOnlineMemberList.get(i).setNeedFresh(true);
                updateSecondScreenStatus(i, "mute");
                updateSecondScreenStatus(i, null);
            }
        }
        if (onlineMemberHelper != null) {
            onlineMemberHelper.updateOnlineMember(userId, isMic, isCamera);
        }
    }

    private void updateSingleStatusMic(String userId, boolean isMic) {
        for (int i = 0; i < secondScreenOnlineMemberList.size(); i++) {
            if (secondScreenOnlineMemberList.get(i).getUserId().equals(userId)) {
                secondScreenOnlineMemberList.get(i).setAudioAvailable(isMic);
                updateSecondScreenStatus(i, "mute");
            }
        }
        if (onlineMemberHelper != null) {
            onlineMemberHelper.updateOnlineMemberMic(userId, isMic);
        }
    }

    private void updateSingleStatusCamera(String userId, boolean isCamera) {
        for (int i = 0; i < secondScreenOnlineMemberList.size(); i++) {
            if (secondScreenOnlineMemberList.get(i).getUserId().equals(userId)) {
                secondScreenOnlineMemberList.get(i).setVideoAvailable(isCamera);
                secondScreenOnlineMemberList.get(i).setNeedFresh(true);
                updateSecondScreenStatus(i, null);
            }
        }
        if (onlineMemberHelper != null) {
            onlineMemberHelper.updateOnlineMemberCamera(userId, isCamera);
        }
    }

    /**
     * Overwrites the count with a server or reset value, then clamps it and redraws it for the
     * host.
     */
    private void updateHandUpMember(int number) {
        handUpNumber = number;
        updateHandUpMember();
    }

    private void updateHandUpMember() {
        if (handUpNumber < 0)
            handUpNumber = 0;
        if (isHost) {
            updateHandUpView();
        }
    }

    private void updateHandUpMember(String userId, boolean isHand) {
        // The count is not changed here, since callers adjust it first. The hand flag goes to the
        // member dialog for host and non-host alike.
        if (handUpNumber < 0)
            handUpNumber = 0;
        if (isHost) {
            updateHandUpView();
        }
        if (onlineMemberHelper != null) {
            onlineMemberHelper.updateOnlineMemberHand(userId, isHand);
        }
    }


    private void updateHandUpView() {
        // For example, a count of 3 shows the badge with "3", and 0 hides it.
        if (handUpNumber > 0) {
            flHandUpNumber.setVisibility(View.VISIBLE);
            tvHandUpNumber.setText("" + handUpNumber);
        } else {
            flHandUpNumber.setVisibility(View.INVISIBLE);
        }
    }

    private void mineVideoSize(boolean isMax) {
        // Skipped after the activity is destroyed, because it also runs from delayed host-change
        // callbacks. A ConstraintLayout constraint of 0 is the parent and -1 is unset.
        if (isDestroyed()) {
            return;
        }
        isSelfBig = isMax;
        if (isMax) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cvMine.getLayoutParams();
            // Full screen: height 0 with top and bottom constraints fills the parent vertically,
            // and width -1 is MATCH_PARENT. The mic icon moves 12 dp below the name.
            layoutParams.height = 0;
            layoutParams.width = -1;
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.rightToRight = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            cvMine.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivMicStatusMine.getLayoutParams();
            layoutParams1.leftToLeft = R.id.tv_name_mine;
            layoutParams1.bottomToBottom = -1;
            layoutParams1.rightToRight = R.id.tv_name_mine;
            layoutParams1.topToBottom = R.id.tv_name_mine;
            layoutParams1.bottomMargin = 0;
            layoutParams1.leftMargin = 0;
            layoutParams1.topMargin = DensityUtils.dp(12);
            ivMicStatusMine.setLayoutParams(layoutParams1);
            if (isCameraOpen) {
                tvNameMine.setVisibility(View.INVISIBLE);
                ivMicStatusMine.setVisibility(View.INVISIBLE);
            } else {
                tvNameMine.setVisibility(View.VISIBLE);
                ivMicStatusMine.setVisibility(View.VISIBLE);
            }
        }
        if (!isMax) {
            // Small tile: 80 by 120 dp, 14 dp from the top and 12 dp from the right, with the mic
            // icon 4 dp inside its bottom-left corner.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cvMine.getLayoutParams();
            layoutParams.height = DensityUtils.dp(120);
            layoutParams.width = DensityUtils.dp(80);
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = -1;
            layoutParams.rightToRight = 0;
            layoutParams.topMargin = DensityUtils.dp(14);
            layoutParams.rightMargin = DensityUtils.dp(12);
            cvMine.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivMicStatusMine.getLayoutParams();
            layoutParams1.leftToLeft = R.id.cv_mine;
            layoutParams1.bottomToBottom = R.id.cv_mine;
            layoutParams1.topToBottom = -1;
            layoutParams1.rightToRight = -1;
            layoutParams1.bottomMargin = DensityUtils.dp(4);
            layoutParams1.leftMargin = DensityUtils.dp(4);
            layoutParams1.topMargin = 0;
            ivMicStatusMine.setLayoutParams(layoutParams1);
            tvNameMine.setVisibility(View.INVISIBLE);
            ivMicStatusMine.setVisibility(View.VISIBLE);
        }
    }

    private void exit() {
        if (dialogHelper != null) {
            // A host that chooses to leave without ending gets a second confirmation. There the
            // positive button stays in the meeting and the negative one leaves, so onCancel is the
            // path that calls exitMeeting.
            dialogHelper.showExitDialog(this, isHost, isFinish -> {
                if (isHost && !isFinish) {
                    dialogHelper.hideDialog(hostLeaveDialog);
                    hostLeaveDialog = dialogHelper.showCommonDialog(context, "离开会议则自动将主持人权限转交为入会最早的成员\n" +
                            "是否离开会议？", "", "不离开", "仍要离开", new DialogHelper.CommonCallback() {
                        @Override
                        public void onConfirm() {
                            dialogHelper.hideDialog(hostLeaveDialog);
                        }

                        @Override
                        public void onCancel() {
                            dialogHelper.hideDialog(hostLeaveDialog);
                            exitMeeting(isFinish);
                        }
                    });
                } else {
                    exitMeeting(isFinish);
                }
            });
        }
    }

    private void exitMeeting(boolean isFinish) {
        // When not finishing, the leave request is sent and teardown runs in leaveMeetingSuccess.
        // A host finishing tears down at once. A non-host with isFinish true gets neither branch.
        if (!isFinish) {
            showLoading();
            presenter.leaveMeeting(isFinish, meetingNo);
        }
        if (isHost && isFinish) {
            exitMeetingTrue(isFinish);
        }
    }

    private void exitMeetingTrue(boolean isFinish) {
        // Teardown order: timers, effects, dialogs and helpers, then playback, preview and the
        // room. finishMeeting follows for a host ending the meeting, then the board and the
        // manager, which is set to null so onDestroy skips its own teardown.
        if (timeRunnable != null) {
            MainHandler.getInstance().cancel(timeRunnable);
            timeRunnable = null;
        }
        MainHandler.getInstance().cancel(stayTimeRunnable);
        if (effectPlayHelper != null) {
            effectPlayHelper.release();
            effectPlayHelper = null;
        }
        if (dialogHelper != null) {
            dialogHelper.hideDialog(allCameraOpenDialog);
            allCameraOpenDialog = null;
            dialogHelper.hideDialog(allMicOpenDialog);
            allMicOpenDialog = null;
            dialogHelper.hideDialog(cameraAndMicOpenDialog);
            cameraAndMicOpenDialog = null;
            dialogHelper.hideDialog(cameraOpenDialog);
            cameraOpenDialog = null;
            dialogHelper.hideDialog(micOpenDialog);
            micOpenDialog = null;
            dialogHelper.hideDialog(hostLeaveDialog);
            hostLeaveDialog = null;
            dialogHelper.release();
            dialogHelper = null;
        }
        if (discussMessageHelper != null) {
            discussMessageHelper.release();
            discussMessageHelper = null;
        }
        if (onlineMemberHelper != null) {
            onlineMemberHelper.release();
            onlineMemberHelper = null;
        }
        if (customMessageHelper != null) {
            customMessageHelper.release();
            customMessageHelper = null;
        }
        if (secondScreenHelper != null) {
            secondScreenHelper.setCallback(null);
            secondScreenHelper.release();
            secondScreenHelper = null;
        }
        if (boardHelper != null) {
            boardHelper.release();
            boardHelper = null;
        }
        if (handUpHelper != null) {
            handUpHelper.release();
            handUpHelper = null;
        }
        meetingOperation.stopPlay(currentId);
        meetingOperation.stopLocalPreview();
        meetingOperation.exitRoom();
        if (isFinish && isHost) {
            presenter.finishMeeting(meetingNo);
        }
        WhiteBoardManager.getInstance().destroy();
        meetingOperation.clear();
        meetingOperation = null;
        finish();
    }

    private void record() {
        // Sends the stay record and stores today's date, so startStayTime does nothing for the
        // rest of the day.
        Log.d(TAG, "startStayTime: record");
        presenter.stayTimeRecord();
        LocalSettings.getInstance().setRecord(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    private void startStayTime() {
        // Counts seconds spent in meetings toward 600, once per day. The total carries over
        // between meetings through LocalSettings but is written only every 9 ticks, so ticks since
        // the last write are lost when the meeting ends. For example, a stored 595 reaches 600
        // after 5 ticks, and record runs.
        String record = LocalSettings.getInstance().getRecord();
        Log.d(TAG, "startStayTime: " + record);
        String now = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        Log.d(TAG, "startStayTime: " + now);
        if (record.equals(now))
            return;
        Log.d(TAG, "startStayTime: --------1");
        // One-element arrays let the anonymous Runnable update the counters, since it can capture
        // only effectively final locals.
        final int[] time = {0};
        final int[] t = {0};
        String s = LocalSettings.getInstance().getTime();
        if (TextUtils.isEmpty(s)) {
            time[0] = 0;
        } else {
            time[0] = Integer.parseInt(s);
        }
        if (time[0] < NEED_STAY_TIME) {
            MainHandler.getInstance().postDelayed(1000, stayTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    time[0] = time[0] + 1;
                    t[0]++;
                    if (t[0] >= SAVE_TIME_DURATION) {
                        t[0] = 0;
                        Log.d(TAG, "startStayTime: " + time[0]);
                        LocalSettings.getInstance().setTime(String.valueOf(time[0]));
                    }
                    if (time[0] < NEED_STAY_TIME) {
                        MainHandler.getInstance().postDelayed(1000, this);
                        Log.d(TAG, "startStayTime: " + time[0]);
                    } else {
                        record();
                    }
                }
            });
        } else {
            record();
        }
    }

    private void showCameraOpenDialog() {
        // Offered when the all-camera block lifts. Opening reports the change with pushNow true,
        // without a pushNumber check.
        if (dialogHelper != null) {
            dialogHelper.hideDialog(allCameraOpenDialog);
            allCameraOpenDialog = dialogHelper.showCameraOpenDialog(context, new DialogHelper.ActionCallback() {
                @Override
                public void onCancel() {
                    dialogHelper.hideDialog(allCameraOpenDialog);
                }

                @Override
                public void onOpen() {
                    dialogHelper.hideDialog(allCameraOpenDialog);
                    updateSelfCameraStatus(true);
                    modifyPush(true, false);
                }
            });
        }
    }

    private void showCameraOpenDialog2() {
        // Offered when the host asks this user to open the camera. Confirming opens it and reports
        // TYPE_PUSH_CAMERA_HAND_UP, and cancelling leaves it closed.
        if (dialogHelper != null) {
            dialogHelper.hideDialog(cameraOpenDialog);
            cameraOpenDialog = dialogHelper.showCameraOpenDialog2(context, new DialogHelper.CommonCallback() {
                @Override
                public void onConfirm() {
                    updateSelfCameraStatus(true);
                    modifyPush(true, TYPE_PUSH_CAMERA_HAND_UP, true);
                    dialogHelper.hideDialog(cameraOpenDialog);
                }

                @Override
                public void onCancel() {
                    dialogHelper.hideDialog(cameraOpenDialog);
                }
            });
        }
    }

    private void showMicOpenDialog() {
        // Offered when all-mute lifts. isHostAction true with an explicit true still opens,
        // because by then canMicAction allows it.
        if (dialogHelper != null) {
            dialogHelper.hideDialog(allMicOpenDialog);
            allMicOpenDialog = dialogHelper.showMicOpenDialog(context, new DialogHelper.ActionCallback() {
                @Override
                public void onCancel() {
                    dialogHelper.hideDialog(allMicOpenDialog);
                }

                @Override
                public void onOpen() {
                    dialogHelper.hideDialog(allMicOpenDialog);
                    updateSelfMicStatus(true, true);
                    modifyPush(true, true);
                }
            });
        }
    }

    private void showMicOpenDialog2() {
        if (dialogHelper != null) {
            dialogHelper.hideDialog(micOpenDialog);
            micOpenDialog = dialogHelper.showMicOpenDialog2(context, new DialogHelper.CommonCallback() {
                @Override
                public void onConfirm() {
                    updateSelfMicStatus(false, true);
                    modifyPush(true, TYPE_PUSH_MIC_HAND_UP, true);
                    dialogHelper.hideDialog(micOpenDialog);
                }

                @Override
                public void onCancel() {
                    dialogHelper.hideDialog(micOpenDialog);
                }
            });
        }
    }

    /**
     * The three helpers below touch the second-screen adapter only while its panel shows all
     * members, though the shared list itself was already changed by the caller.
     */
    private void deleteSecondScreen(int position) {
        if (secondScreenHelper != null && secondScreenHelper.isShowAllMember()) {
            secondScreenHelper.removeItem(position);
        }
    }

    private void updateSecondScreenStatus(int position, Object payload) {
        if (secondScreenHelper != null && secondScreenHelper.isShowAllMember()) {
            secondScreenHelper.refreshItem(position, payload);
        }
    }

    private void insertSecondScreen(int n) {
        if (secondScreenHelper != null && secondScreenHelper.isShowAllMember()) {
            secondScreenHelper.insertItem(n);
        }
    }

    private void playCurrent(String currentId) {
        // Own id puts cvMine full screen, and any other id makes it the small tile. The play
        // callback sets both big-view camera and mic displays from one isOpen flag.
        if (currentId.equals(selfId)) {
            mineVideoSize(true);
        } else {
            mineVideoSize(false);
        }
        play(cvMain, currentId, isOpen -> {
            initBigPlayerCameraStatus(isOpen);
            initBigPlayerMicStatus(isOpen);
        });
    }

    private void stopPlayCurrent(String userId) {
        stopPlay(userId);
        initBigPlayerCameraStatus(false);
        initBigPlayerMicStatus(false);
    }

    private void initBigPlayerInfo(FastMeetingMemberBean2 bean2) {
        // The label reads the name, a colon, then the host or ordinary-member text, compared with
        // the current hostId.
        ImageLoader.getInstance().loadImage(ivAvatar, bean2.getUserAvatar());
        tvName.setText(bean2.getUserName());
        tvCurrent.setText(bean2.getUserName() + ":" + (bean2.getUserId().equals(hostId) ? "主持人" : "普通成员"));
    }

    private void initBigPlayerCameraStatus(boolean isOpen) {
        if (isOpen) {
            cvMain.setVisibility(View.VISIBLE);
            clInfo.setVisibility(View.INVISIBLE);
        } else {
            cvMain.setVisibility(View.INVISIBLE);
            clInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initBigPlayerMicStatus(boolean isOpen) {
        if (isOpen) {
            ivMic.setImageResource(R.drawable.video_icon_voice_1);
        } else {
            ivMic.setImageResource(R.drawable.video_icon_voice_disable);
        }
    }

    private void rejectAllHandUp() {
        // Broadcasts the rejection of every hand-up, empties the local list, and resets the badge.
        customMessageHelper.rejectAllHandUpApply();
        handUpHelper.clear();
        updateHandUpMember(0);
    }

    private void input() {
        if (dialogHelper != null) {
            dialogHelper.inputDialog(this, null, input -> {
                // An empty message only shows a toast. A sent message is added to the local list
                // only after the send succeeds.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showCenteredToast(this, "请输入要发送的消息");
                    return;
                }
                meetingOperation.sendNormalMessage(input, new SendMessageCallback() {
                    @Override
                    public void onSuccess() {
                        if (discussMessageHelper != null) {
                            discussMessageHelper.addNormalMessage(selfId, meetingOperation.getUserName(), input);
                        }
                    }

                    @Override
                    public void onFailed(long errorCode, String message) {
                        Log.d(TAG, "onFailed: code " + errorCode + " , message : " + message);
                        ToastUtils.showCenteredToast(context, "发送消息失败，请稍后再试");
                    }
                });
            });
        }
    }

    private void showPPTDialog() {
        // Choosing the empty-board entry opens a blank board, and any other entry opens that file.
        // Only the host broadcasts the board value "2" to the room.
        dialogHelper.showPPTDialog(context, pptList, new DialogHelper.BoardCallback() {
            @Override
            public void onSelect(PPTBean bean) {
                if (boardHelper != null) {
                    if (bean.getType() == -1000) {
                        boardHelper.showBoard(null, role);
                    } else {
                        boardHelper.showBoard(bean, role);
                    }
                    if (role == 1) {
                        customMessageHelper.showBoard("2");
                    }
                }
            }
        });
    }

    private void deleteHandUp() {
        // Withdraws on the server and broadcasts the cancel, without changing handing directly.
        presenter.cancelHandUp(meetingNo, selfId);
        customMessageHelper.cancelHandUp(selfId);
    }

    private void userEnter(FastMeetingMemberBean2 bean) {
        // Adds the member once, with a new video view when the bean has none, at the end of the
        // shared list. Someone who is not in cvMain is played into their own view only while the
        // panel is closed. The member's server status is then loaded.
        addJoinMessage(bean.getUserId(), bean.getUserName());
        FastMeetingMemberBean bean1 = new FastMeetingMemberBean(bean);
        if (!secondScreenOnlineMemberList.contains(bean1)) {
            if (bean1.getCvMember() == null) {
                MeetingVideoView view = new MeetingVideoView(context);
                view.setSelfView(false);
                view.setMeetingUserId(bean1.getUserId());
                view.setNeedAttach(true);
                bean1.setCvMember(view);
            }
            bean1.setRole(bean1.getUserId().equals(hostId) ? 1 : 0);
            secondScreenOnlineMemberList.add(bean1);
            insertSecondScreen(secondScreenOnlineMemberList.size() - 1);
        }
        if (!currentId.equals(bean.getUserId())) {
            if (!secondScreenHelper.isShowAllMember())
                play(bean1.getCvMember().getPlayVideoView(), bean1.getUserId());
        } else {
            playCurrent(bean1.getUserId());
        }
        getSingleStatus(bean1.getUserId());
    }

    private void userLeave(String userId) {
        // Removes the first entry for the user and tells the panel the same index. If the leaver
        // was in cvMain and was not the host, cvMain falls back to the host.
        for (int i = 0; i < secondScreenOnlineMemberList.size(); i++) {
            if (secondScreenOnlineMemberList.get(i).getUserId().equals(userId)) {
                stopPlay(userId);
                secondScreenOnlineMemberList.remove(i);
                deleteSecondScreen(i);
                break;
            }
        }
        if (onlineMemberHelper != null) {
            onlineMemberHelper.removeOnlineMember(userId);
        }
        if (userId.equals(currentId) && !userId.equals(hostId)) {
            currentId = hostId;
            playCurrent(currentId);
            presenter.getUserInfo(USER_INFO_TYPE_DEFAULT, currentId);
        }
    }

    private void requestPermission() {
        // Below API 23 nothing runs. When a permission is missing, each grant opens that device,
        // directly for the host and through pushNumber with a permission type for others. When
        // both are already granted, the host opens both devices and others ask
        // pushNumber(TYPE_START).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int audioStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            if (cameraStatus != PackageManager.PERMISSION_GRANTED || audioStatus != PackageManager.PERMISSION_GRANTED) {
                List<String> permissions = new ArrayList<>();
                if (cameraStatus != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }
                if (audioStatus != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                }
                final String[] p = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    p[i] = permissions.get(i);
                }
                Log.d(TAG, "requestPermission: " + p.toString());
                if (permissions.size() > 0) {
                    PermissionHelper.with(this)
                            .requestPermissions(new PermissionListener() {
                                @Override
                                public void permissionGranted(com.tbruyelle.rxpermissions2.Permission request) {
                                    Log.d(TAG, "permissionGranted: " + request.name);
                                    // The name is checked with contains, and each matching
                                    // permission gets its own branch.
                                    if (request.name.contains(Manifest.permission.RECORD_AUDIO)
                                            || request.name.contains(Manifest.permission.CAMERA)) {
                                        if (request.name.contains(Manifest.permission.RECORD_AUDIO)) {
                                            if (isHost) {
                                                updateSelfMicStatus(false, true);
                                                modifyPush(true, true);
                                            } else {
                                                pushNumber(TYPE_START_NEED_PERMISSION_AUDIO);
                                            }
                                        }
                                        if (request.name.contains(Manifest.permission.CAMERA)) {
                                            if (isHost) {
                                                updateSelfCameraStatus(true);
                                                modifyPush(true, false);
                                            } else {
                                                pushNumber(TYPE_START_NEED_PERMISSION_VIDEO);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void permissionRejected(com.tbruyelle.rxpermissions2.Permission request) {
                                    Log.d(TAG, "permissionRejected: " + request.name);
                                    // A refusal closes only that device on this client. It is not
                                    // broadcast or reported to the server.
                                    if (request.name.equals(Manifest.permission.RECORD_AUDIO)) {
                                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                                        isMicOpen = false;
                                        meetingOperation.switchPublishing(isMicOpen);
                                        initMicState();
                                    }
                                    if (request.name.equals(Manifest.permission.CAMERA)) {
                                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                                        isCameraOpen = false;
                                        meetingOperation.toggleLocalPreview(isCameraOpen, isFront, cvMine);
                                        initCameraState();
                                    }
                                }

                                @Override
                                public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission request) {
                                    Log.d(TAG, "permissionShouldShowRequestPermissionRationale: " + request.name);
                                    if (request.name.equals(Manifest.permission.RECORD_AUDIO)) {
                                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");
                                        isMicOpen = false;
                                        meetingOperation.switchPublishing(isMicOpen);
                                        initMicState();
                                    }
                                    if (request.name.equals(Manifest.permission.CAMERA)) {
                                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                                        isCameraOpen = false;
                                        meetingOperation.toggleLocalPreview(isCameraOpen, isFront, cvMine);
                                        initCameraState();
                                    }
                                }
                            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                }
            } else {
                if (isHost) {
                    updateSelfMicStatus(false, true);
                    updateSelfCameraStatus(true);
                    modifyPush(true);
                } else {
                    pushNumber(TYPE_START);
                }
            }
        }
    }

    private void push(TXCloudVideoView cv) {
        // Re-renders the local video into cv using the current camera, mic and front flags.
        if (meetingOperation != null) {
            meetingOperation.updateVideoState(cv, isFront, isMicOpen, isCameraOpen);
        } else {
            Log.d(TAG, "push: failed");
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        tvFinish.performClick();
    }

    @Override
    public void onDestroy() {
        if (timeRunnable != null) {
            MainHandler.getInstance().cancel(timeRunnable);
            timeRunnable = null;
        }
        MainHandler.getInstance().cancel(stayTimeRunnable);
        if (meetingOperation != null) {
            meetingOperation.stopPlay(currentId);
            meetingOperation.stopLocalPreview();
            meetingOperation.exitRoom();
            WhiteBoardManager.getInstance().destroy();
            meetingOperation.clear();
            meetingOperation = null;
        }
        super.onDestroy();
    }

    /**
     * Static, and holds the activity through a WeakReference, so the posted runnable does not keep
     * the activity alive. It shows duration, adds one, and re-posts itself every second until
     * cancelled or the activity is destroyed.
     */
    public static class TimeRunnable implements Runnable {

        private WeakReference<NewFastMeetingActivity> weakReference;

        public TimeRunnable(NewFastMeetingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (weakReference.get().isDestroyed()) {
                return;
            }
            weakReference.get().tvTime.setText(TimeUtils.formatSeconds(weakReference.get().duration));
            weakReference.get().duration++;
            MainHandler.getInstance().postDelayed(1000, this);
        }
    }

    private void refreshTime() {
        // Elapsed seconds are the current time minus the parsed start time, divided by 1000, and
        // clamped to zero for a start in the future. For example, a start at 10:00:00 and a
        // current time of 10:01:30 shows 90 at once, then 91 a second later.
        duration = (int) ((System.currentTimeMillis() - TimeUtils.parseDate(meetingDetail.getStartTime(), "yyyy-MM-dd HH:mm:ss")) / 1000);
        if (duration < 0)
            duration = 0;
        MainHandler.getInstance().post(timeRunnable = new TimeRunnable(this));
    }

    /**
     * Packs the detail and the invite flag under the keys loadData reads. FLAG_ACTIVITY_NEW_TASK
     * lets the intent start from a context that is not an activity.
     */
    public static Intent start(Context context, MeetingDetailBean detail, boolean isInCall) {
        Intent intent = new Intent(context, NewFastMeetingActivity.class);
        intent.putExtra("meeting_detail", detail);
        intent.putExtra("is_invite", isInCall);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
