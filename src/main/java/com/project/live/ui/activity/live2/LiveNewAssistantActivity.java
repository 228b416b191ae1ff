/*
 * Runs the live meeting screen for a participant who publishes their own camera and watches one
 * other participant's stream. Publishing starts in a chain: loadData checks permissions, the
 * presenter fetches a push URL, getPushSuccess asks for a type 0 authentication, and
 * getAuthenticationSuccess starts the push into videoMine. Viewing follows a similar chain:
 * getPlayAddress either reuses a cached URL or calls the presenter, then getPlaySuccess asks for
 * type 1 authentication, and getAuthenticationSuccess starts playback into currentPlay's view. The
 * stream being watched is picked from the room role list, switched by custom message type 6 and
 * restarted when that user re-enters. System messages 5, 7 and 8 can close the screen. Orientation
 * is driven by a sensor listener, the rotate button and onConfigurationChanged, which swaps
 * layouts and restarts push and play.
 */
package com.project.live.ui.activity.live2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.activity.meeting.AssistantMeetingInfoActivity;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveGoodsBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.PlayCameraBean;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageRoleChangeBean;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.json.GsonProvider;
import app.live.meeting.callback.LivePushController;
import app.mvp.BasePresenter;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.xujiaji.happybubble.BubbleDialog;
import app.toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import settings.LocalSettings;
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewAssistantActivity extends BaseActivity
        implements LiveNewViewer,
        LivePushController.RoomMessageListener {

    private final String TAG = LiveNewAssistantActivity.class.getSimpleName();

    @BindView(R.id.cl_host)
    public ConstraintLayout clHost;

    @BindView(R.id.cl_title)
    public ConstraintLayout clTitle;

    @BindView(R.id.iv_mic_status)
    public ImageView ivMicStatus;

    @BindView(R.id.video_current)
    public TXCloudVideoView videoCurrent;

    @BindView(R.id.video_mine)
    public TXCloudVideoView videoMine;

    @BindView(R.id.iv_mic)
    public ImageView ivMic;

    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    @BindView(R.id.iv_change_camera)
    public ImageView ivChangeCamera;

    @BindView(R.id.tv_self_camera)
    public CornerTextView tvSelfCamera;

    @BindView(R.id.tv_host_hint)
    public CornerTextView tvHostHint;

    @BindView(R.id.iv_host_avatar)
    public CircleImageView ivHostAvatar;

    @BindView(R.id.iv_host_close)
    public ImageView ivHostClose;

    @BindView(R.id.iv_host_expand)
    public ImageView ivHostExpand;

    /**
     * Built on the first settings tap and then reused, so its text is fixed when it is first
     * shown.
     */
    private BubbleDialog actionDialog;

    /**
     * Holds both the local push and the remote play. exit() releases it before the activity
     * finishes.
     */
    public LivePushController liveMeetingOperation = new LivePushController();
    /**
     * The presenter is kept in this field because getPresenter returns null. Its callbacks come
     * back through the LiveNewViewer methods below.
     */
    public LiveNewPresenter presenter = new LiveNewPresenter(this);
    /**
     * Set by the orientation listener, rotateScreen and onConfigurationChanged. In
     * onConfigurationChanged it decides the last argument passed to startPush.
     */
    private boolean isPortrait;
    /**
     * Starts false. The camera switch flips it, and every startPush call passes it on.
     */
    private boolean isFront;
    /**
     * Starts true. When true the mic button shows the disable_big icon, and when false the plain
     * icon. The click handler and onConfigurationChanged must keep this same mapping.
     */
    private boolean isMicOpen = true;
    private Context context;
    /**
     * Stays empty until getRoomRolesSuccess finds this account among the type 2 roles. It then
     * becomes "场景" plus that role's sort value.
     */
    private String selfCameraName = "";

    private MeetingDetailBean meetingDetail;
    /**
     * Filled by getPushSuccess. getAuthenticationSuccess then rewrites its query with the type 0
     * token, and that rewritten URL is reused on every later startPush.
     */
    private String pushAddress = "";
    /**
     * Read once when the activity is constructed. Role change messages are compared against it.
     */
    private String selfId = UserPrefs.getInstance().getAccount();
    /**
     * Maps a userNo to its play URL. getPlaySuccess stores the raw URL, and type 1 authentication
     * rewrites it with the token. getPlayAddress uses an existing entry to start playback without
     * another request.
     */
    private Map<String, String> playAddressMap = new HashMap<>();
    /**
     * The single remote stream shown on screen: which userNo it is and which view it renders into.
     * The view must be set again whenever the layout is replaced.
     */
    private PlayCameraBean currentPlay = new PlayCameraBean();
    /**
     * Filled in getRoomRolesSuccess with the roles whose type is 2. Afterwards it is only searched
     * for this account's own sort value.
     */
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    private List<RoomRolesBean> guestList = new ArrayList<>();
    /**
     * The full role list from the last getRoomRolesSuccess call. It is searched by userNo to
     * relabel the current view.
     */
    private List<RoomRolesBean> allCameraRoleList = new ArrayList<>();
    private MeetingDialogUtils meetingDialogUtils = new MeetingDialogUtils();
    private SystemMessageUtils systemMessage = new SystemMessageUtils();

    private OrientationEventListener mOrientationListener;
    /**
     * State shared by the sensor listener and onScreenChangeClick. mIsLand is the orientation last
     * requested through this tracker. mClick marks a button rotation that the sensor has not yet
     * confirmed. mClickLand and mClickPort turn false when a button rotation starts and true once
     * the sensor agrees with it.
     */
    private boolean mIsLand = false;
    private boolean mClick = false;
    private boolean mClickLand = true;
    private boolean mClickPort = true;

    /**
     * Callback pair that onScreenChangeClick uses to request an orientation before updating its
     * own tracking flags.
     */
    public interface OnClickOrientationListener {
        //监听竖屏
        public void portrait();
        //监听横屏
        public void landscape();
    }

    /**
     * Each callback requests the fixed orientation and sets isPortrait to match, so both stay
     * consistent with the request.
     */
    private OnClickOrientationListener onClickOrientationListener = new OnClickOrientationListener() {
        @Override
        public void portrait() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        }

        @Override
        public void landscape() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    };

    //开启重力感应，监听横竖屏
    private final void startListener() {

        // The rotation value is in degrees. Readings from 0 to 30 or at least 330 count as
        // portrait, and readings from 230 to 310 count as landscape. Any other reading is ignored,
        // including -1, which is reported when the device lies flat. For example, 90 and 320
        // change nothing.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    //设置竖屏
                    if (mClick) {
                        // Example after the button forced landscape from portrait: mIsLand is true
                        // and mClickLand is false. A portrait reading of 10 degrees falls into
                        // this empty branch, so the sensor does not undo the tap. Only a later
                        // reading between 230 and 310 confirms the tap and clears mClick.
                        if (mIsLand && !mClickLand) {
                            //如果是横屏进入点击竖屏按钮,只有反向横屏才能让本身变为竖屏
                        } else {
                            mClickPort = true;
                            //如果是点击进入的竖屏,则监听到竖屏,将点击事件改变为false,不再监听
                            mClick = false;
                            mIsLand = false;
                        }
                    } else if (mIsLand) {
                        //监听到竖屏,并且现在不是竖屏转态,切换为竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = false;
                        mClick = false;
                    }
                } else if (((rotation >= 230) && (rotation <= 310))) {
                    //设置横屏
                    if (mClick) {
                        // After the button forced portrait from landscape, mIsLand and mClickPort
                        // are both false, so landscape readings are ignored here. The tap is
                        // cleared by the portrait branch once the device reaches portrait.
                        if (mIsLand || mClickPort) {
                            //如果是竖屏进入点击横屏按钮,只有反向竖屏才能让本身变为横屏
                            mClickLand = true;
                            //如果是点击进入的横屏,则监听到横屏,将点击事件改变为false,不再监听
                            mClick = false;
                            mIsLand = true;
                        }
                    } else if (!mIsLand) {
                        //监听到横屏,并且现在不是横屏转态,切换为横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = true;
                        mClick = false;
                    }
                }
            }
        };
        // Readings start arriving only after enable(). onDestroy disables the listener again so no
        // orientation requests happen after teardown.
        mOrientationListener.enable();
    }

    /**
     * 检查摄像头和麦克风的权限
     */
    private void checkPermission() {
        // Which permissions are missing is decided from flags saved in LocalSettings, not from a
        // live system check. A flag is only set after a grant reported below.
        List<String> permissions = new ArrayList<>();
        if (!LocalSettings.getInstance().isCameraPermission()) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!LocalSettings.getInstance().isAudioPermission()) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        String[] permission = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            permission[i] = permissions.get(i);
        }
        // If nothing is missing, the push request is sent right away. Otherwise it is sent from
        // the grant callback.
        if (permissions.size() > 0) {
            PermissionHelper.with(this)
                    .requestPermissionsEach(new PermissionListener() {

                        @Override
                        public void permissionGranted(Permission permissionRequest) {
                            // Every grant callback saves its flag and then requests the push URL.
                            // If camera and mic are both granted in separate callbacks, getPush
                            // runs once for each. If every permission is rejected, no push is
                            // requested.
                            if (permissionRequest.name.contains(Manifest.permission.RECORD_AUDIO)) {
                                LocalSettings.getInstance().setAudioPermission(true);
                            }
                            if (permissionRequest.name.contains(Manifest.permission.CAMERA)) {
                                LocalSettings.getInstance().setCameraPermission(true);
                            }
                            // meetingDetail must already be set here. loadData assigns it before
                            // calling checkPermission.
                            presenter.getPush(meetingDetail.getMeetingNo());
                        }

                        @Override
                        public void permissionRejected(Permission permissionRequest) {
                            if (permissionRequest.name.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                            }
                            if (permissionRequest.name.equals(Manifest.permission.CAMERA)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                            }
                        }

                        @Override
                        public void permissionShouldShowRequestPermissionRationale(Permission permissionRequest) {
                            if (permissionRequest.name.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");
                            }
                            if (permissionRequest.name.equals(Manifest.permission.CAMERA)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                            }
                        }
                    }, permission);
        } else {
            presenter.getPush(meetingDetail.getMeetingNo());
        }
    }

    /**
     * A blank userNo only logs and returns. This is the case at startup before any role is
     * selected.
     */
    private void getPlayAddress(String userNo) {
        if (TextUtils.isEmpty(userNo)) {
            Log.d(TAG, "getPlayAddress: 播放的流的ID不能为空");
            return;
        }
        if (playAddressMap.containsKey(userNo)) {
            // A cached URL already carries its type 1 token, so playback starts at once and no
            // request goes to the server.
            liveMeetingOperation.startPlay(this, userNo, playAddressMap.get(userNo), currentPlay.getView());
            currentPlay.setUserNo(userNo);
        } else {
            // When the URL is not cached, playback resumes later in getPlaySuccess and then in
            // getAuthenticationSuccess.
            presenter.getPlay(meetingDetail.getMeetingNo(), userNo);
        }
    }

    //视频窗口全屏
    private void onScreenChangeClick() {
        // Marks a pending tap so the sensor listener will not reverse the new orientation until
        // the device actually turns to match it.
        mClick = true;
        //如果现在是竖屏,点击全屏,切换为横屏
        if (!mIsLand) {
            if (onClickOrientationListener != null) {
                onClickOrientationListener.landscape();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = true;
            mClickLand = false;
        } else if (mIsLand) {
            //如果现在是横屏,点击竖屏,切换为竖屏
            if (onClickOrientationListener != null) {
                onClickOrientationListener.portrait();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = false;
            mClickPort = false;
        }
    }

    //视频窗口横竖屏切换
    private void rotateScreen() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }

    }

    /**
     * Releases the push/play controller and the dialog helper before finish(). It is reached from
     * the exit dialog and from system message types 5, 7 and 8.
     */
    private void exit() {
        liveMeetingOperation.release();
        meetingDialogUtils.release();
        finish();
    }

    /**
     * Only the meeting number item stays visible in the bubble. The report and meeting-info items
     * are hidden. The bubble is anchored below ivSetting.
     */
    private void showActionDialog() {
        if (actionDialog == null) {
            View layoutLeft = LayoutInflater.from(this).inflate(R.layout.item_friend_detail_action_layout, null);
            TextView tvMeetingNo = layoutLeft.findViewById(R.id.tv_move);
            tvMeetingNo.setText("会议号：" + meetingDetail.getMeetingNumber());
            tvMeetingNo.setOnClickListener(v -> {

            });
            TextView tvMeetingInfo = layoutLeft.findViewById(R.id.tv_delete);
            tvMeetingInfo.setText("会议信息");
            // pushAddress is read when the item is tapped, so the info screen gets the
            // authenticated URL if the push chain has finished.
            tvMeetingInfo.setOnClickListener(v -> startActivityWithAnimation(AssistantMeetingInfoActivity.start(this, meetingDetail, pushAddress)));
            View tvReport = layoutLeft.findViewById(R.id.tv_report);
            tvReport.setVisibility(View.GONE);
            tvMeetingInfo.setVisibility(View.GONE);
            actionDialog = new BubbleDialog(this)
                    .addContentView(layoutLeft)
                    .setClickedView(ivSetting)
                    .setPosition(BubbleDialog.Position.BOTTOM).softShowUp();
        }
        actionDialog.show();
    }

    /**
     * Builds, but does not launch, the intent. loadData reads the same "meeting_detail" key and
     * needs it to be present.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetailBean) {
        Intent intent = new Intent(context, LiveNewAssistantActivity.class);
        intent.putExtra("meeting_detail", meetingDetailBean);
        return intent;
    }

    @Override
    public void getPushSuccess(String url) {
        // The raw URL is stored first, because getAuthenticationSuccess rebuilds its query from
        // this value.
        pushAddress = url;
        // Type 0 authentication is for this account's own push. The reply arrives in
        // getAuthenticationSuccess.
        presenter.authentication(meetingDetail.getMeetingNo(), 0, UserPrefs.getInstance().getAccount());
    }

    @Override
    public void getPushFailed(long code, String msg) {

    }

    @Override
    public void getAuthenticationSuccess(String authentication, int type, String userNo) {
        if (type == 0) {
            // Everything before the first "?" is kept, and the token becomes the whole query. A
            // URL with no "?" is kept as it is with "?" and the token added. Any earlier query is
            // dropped.
            pushAddress = pushAddress.split("\\?")[0] + "?" + authentication;
            liveMeetingOperation.startPush(videoMine, pushAddress, isFront, false);
        }

        if (type == 1) {
            // The entry must have been stored by getPlaySuccess before this type 1 reply arrives.
            String playAddress = playAddressMap.get(userNo);
            // Skips the append when the URL already ends with this token, so a repeated reply with
            // the same token does not add it twice.
            if (!playAddress.endsWith(authentication)) {
                playAddress = playAddress + "?" + authentication;
            }
            playAddressMap.put(userNo, playAddress);
            currentPlay.setUserNo(userNo);
            liveMeetingOperation.startPlay(this, userNo, playAddress, currentPlay.getView());
        }
    }

    @Override
    public void getAuthenticationFailed(long code, String msg) {
    }

    @Override
    public void getPlaySuccess(String playUrl, String userNo) {
        // The raw URL is cached before authentication. The type 1 reply then replaces it with the
        // tokenized URL.
        playAddressMap.put(userNo, playUrl);
        presenter.authentication(meetingDetail.getMeetingNo(), 1, userNo);
    }

    @Override
    public void getPlayFailed(long code, String msg) {

    }


    @Override
    public void loadData() {
        // Must run first, because the title, the permission chain, the controller init and both
        // presenter calls all read meetingDetail.
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        tvTitle.setText(meetingDetail.getName());
        // Starts the push chain (getPush, then authentication, then startPush) asynchronously.
        checkPermission();
        liveMeetingOperation.init(this, String.valueOf(meetingDetail.getRoomId()));
        // The role list reply in getRoomRolesSuccess chooses which stream to watch and sets this
        // user's scene label.
        presenter.roomRoles(meetingDetail.getMeetingNo());
        // 进入会议组
        presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), false);

        liveMeetingOperation.joinGroup();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Sends the system back button through the iv_back click, so leaving always goes through
        // the exit confirmation dialog.
        ivBack.performClick();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_change_screen:
                rotateScreen();
                break;
            case R.id.iv_host_expand: // 上
                // Hiding uses INVISIBLE rather than GONE, so the host panel keeps its space in the
                // layout.
                clHost.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_host_close: // 下
                clHost.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_mic:

                // The mic state changes only after confirmation. The dialog callback acts on any
                // non-null value and ignores null.
                if (isMicOpen) {
                    meetingDialogUtils.commonTipsDialog(LiveNewAssistantActivity.this,
                            "关闭麦克风后, 参会人员切到当前视角将无法收听到声音, 是否确认关闭麦克风",
                            "", new MeetingDialogUtils.OnClickListener2() {
                                @Override
                                public void onValue(String val) {
                                    if (val != null) {
                                        liveMeetingOperation.disableMic();
                                        isMicOpen = false;
                                        ivMic.setImageResource(R.drawable.video_icon_microphone);

                                    }
                                }

                            });
                } else {
                    meetingDialogUtils.commonTipsDialog(LiveNewAssistantActivity.this,
                            "开启麦克风后, 参会人员切到当前视角将收听到声音, 是否确认开启麦克风",
                            "", new MeetingDialogUtils.OnClickListener2() {
                                @Override
                                public void onValue(String val) {
                                    if (val != null) {
                                        liveMeetingOperation.enableMic();
                                        isMicOpen = true;
                                        ivMic.setImageResource(R.drawable.video_icon_microphone_disable_big);
                                    }
                                }

                            });
                }
                break;

            case R.id.iv_change_camera:
                // isFront is flipped before the call, so the new value is the one passed on. For
                // example, false becomes true and true is sent to switchCamera.
                liveMeetingOperation.switchCamera(isFront = !isFront);
                break;

            case R.id.iv_back:
                meetingDialogUtils.exitDialog2(this, selfCameraName, (val, view1) -> {
                    // Only the tv_exit choice leaves. Any other choice just closes the dialog.
                    if (val == R.id.tv_exit) {
                        exit();
                    }
                });

                break;

            case R.id.iv_setting:
                showActionDialog();
                break;
            default:
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            setContentView(R.layout.activity_live_new_horizonal_assistant_layout);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            setContentView(R.layout.activity_live_new_vertical_assistant_layout);
        }
        super.onConfigurationChanged(newConfig);
        // Points playback at the new videoCurrent. Otherwise the restarted play would render into
        // a view from the old layout.
        currentPlay.setView(videoCurrent);
        // Restarts the push into the new videoMine with the stored authenticated URL. The last
        // argument is true only in landscape.
        if (isPortrait) {
            liveMeetingOperation.startPush(videoMine, pushAddress, isFront, false);
        } else {
            liveMeetingOperation.startPush(videoMine, pushAddress, isFront, true);
        }
        // Passes the display rotation (one of the Surface rotation constants) so rendering matches
        // the new orientation.
        liveMeetingOperation.setRenderRotation(getWindowManager().getDefaultDisplay().getRotation());

        // Replays the current stream into the new view, using the cached tokenized URL when one
        // exists. Before any stream is chosen this only logs.
        getPlayAddress(currentPlay.getUserNo());

        if (isMicOpen) {
            ivMic.setImageResource(R.drawable.video_icon_microphone_disable_big);
        } else {
            ivMic.setImageResource(R.drawable.video_icon_microphone);
        }
        tvSelfCamera.setText("我：" + selfCameraName);
        tvTitle.setText(meetingDetail.getName());
        // Refreshes the "current view" hint for whichever role in the last role list matches the
        // stream being watched.
        for (int i = 0; i < allCameraRoleList.size(); i++) {
            if (allCameraRoleList.get(i).getUserNo().equals(currentPlay.getUserNo())) {
                updateCurrentCamera(allCameraRoleList.get(i));
            }
        }
    }

    @Override
    public void onCustomMessage(String msg, int msg_type, String from) {
        switch (msg_type) {
            case 6:
                //来自广播的流ID切换
                if (!TextUtils.isEmpty(currentPlay.getUserNo()) && !currentPlay.getUserNo().equals(from)) {
                    liveMeetingOperation.stopPlay(currentPlay.getUserNo());
                }
                currentPlay.setUserNo(from);
                for (int i = 0; i < allCameraRoleList.size(); i++) {
                    if (allCameraRoleList.get(i).getUserNo().equals(from)) {
                        updateCurrentCamera(allCameraRoleList.get(i));
                    }
                }
                getPlayAddress(from);
                break;
        }
    }

    @Override
    public void userEnter(String userNo, String userName) {
        // When the user being watched rejoins, playback of their stream restarts. Entries for
        // other users are ignored.
        if (userNo.equals(currentPlay.getUserNo())) {
            getPlayAddress(userNo);
        }
    }

    @Override
    public void userExit(String userNo) {

    }

    @Override
    public void onBoardMessage(String msg) {

    }

    @Override
    public void onDestroy() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onMessage(String msg, String from) {

    }

    @Override
    public void onSystemMessage(int msg_type, String msg) {
        if (msg_type == 5) {
            try {
                JSONObject object = new JSONObject(msg);
                String data = object.getString("data");
                ToastUtils.showCenteredToast(context, data);
                exit();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Type 7 and type 8 are handled the same way. When the role change concerns this account,
        // a label is posted for the new type and the screen closes. Changes for other users are
        // ignored.
        if (msg_type == 7) {
            SystemMessageBean<SystemMessageRoleChangeBean> messageBean = GsonProvider.getGson().fromJson(msg, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
            }.getType());
            String userNo = messageBean.getData().getUserNo();
            if (userNo.equals(selfId)) {
                if (selfId.equals(userNo)) {
                    int userType = messageBean.getData().getUserType();

                    String type = "";
                    // The labels in order: 0 is an ordinary attendee, 4 a guest, 3 a room manager
                    // and 2 an assistant. Any other type posts an empty label.
                    if (userType == 0) {
                        type = "普通参会人员";
                    } else if (userType == 4) {
                        type = "嘉宾";
                    } else if (userType == 3) {
                        type = "房管";
                    } else if (userType == 2) {
                        type = "助理";
                    }

                    EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, type));
                }
                exit();
            }

        }

        if (msg_type == 8) {
            SystemMessageBean<SystemMessageRoleChangeBean> messageBean = GsonProvider.getGson().fromJson(msg, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
            }.getType());
            String userNo = messageBean.getData().getUserNo();
            if (userNo.equals(selfId)) {
                if (selfId.equals(userNo)) {
                    int userType = messageBean.getData().getUserType();
                    String type = "";
                    if (userType == 0) {
                        type = "普通参会人员";
                    } else if (userType == 4) {
                        type = "嘉宾";
                    } else if (userType == 3) {
                        type = "房管";
                    } else if (userType == 2) {
                        type = "助理";
                    }
                    EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, type));
                }
                exit();
            }
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_new_horizonal_assistant_layout);
        } else {
            setContentView(R.layout.activity_live_new_vertical_assistant_layout);
        }
        context = this;
        currentPlay.setView(videoCurrent);
        // The sensor listener starts here and stays active until onDestroy disables it.
        startListener();
    }

    @Override
    public void addTimeSuccess() {

    }

    @Override
    public void addTimeFailed(long code, String msg) {

    }

    @Override
    public void updateMainCameraSuccess(boolean isSuccess, String msg) {

    }

    @Override
    public void updateMainCameraFailed(long code, String msg) {

    }

    @Override
    public void forceFollowSuccess(boolean isSuccess) {

    }

    @Override
    public void forceFollowFailed(long code, String msg) {

    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> effects, String scenesImage) {

    }

    @Override
    public void getEffectFailed(long code, String msg) {

    }

    @Override
    public void reportSuccess(String msg) {
        // Only the loading indicator is cleared. Nothing else in this screen depends on a report
        // result.
        hideLoading();
    }

    @Override
    public void reportFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getOnlineCountSuccess(String count) {

    }

    @Override
    public void getOnlineCountFailed(long code, String msg) {

    }

    public void onlineMemberCount(int count) {

    }

    @Override
    public void getPPTSuccess(List<PPTBean> ppt, boolean isCamera) {

    }

    @Override
    public void getPPTFailed(long code, String msg) {

    }

    @Override
    public void meetingStateSuccess(int state) {

    }

    @Override
    public void meetingStateFailed(long code, String msg) {

    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> summaryTypes) {
        hideLoading();
    }

    @Override
    public void getReportTypeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> controlMessage) {

    }

    @Override
    public void getControlMessageFailed(long code, String msg) {

    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> admins) {

    }

    @Override
    public void meetingAdminFailed(long code, String msg) {

    }

    @Override
    public void meetingDataSuccess(int state, String msg) {

    }

    @Override
    public void meetingDataFailed(long code, String msg) {

    }


    @Override
    public void modifyMeetingSuccess(String name) {

    }

    @Override
    public void modifyMeetingFailed(long code, String msg, String name) {

    }


    @Override
    public void orderPriceSuccess(String price) {

    }

    @Override
    public void orderPriceFailed(long code, String msg) {

    }

    @Override
    public void recordStartSuccess() {

    }

    @Override
    public void recordStartFailed(long code, String msg) {

    }

    @Override
    public void recordStopSuccess() {

    }

    @Override
    public void recordStopFailed(long code, String msg) {

    }

    @Override
    public void recordStatusSuccess(RecordStatusBean data) {

    }

    @Override
    public void recordStatusFailed(long code, String msg) {

    }

    @Override
    public void goodsSuccess(List<LiveGoodsBean> data, int total) {

    }

    @Override
    public void goodsFailed(long code, String msg) {

    }

    @Override
    public void giftNumberSuccess(String msg) {

    }

    @Override
    public void giftNumberFailed(long code, String msg) {

    }

    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> data) {
        allCameraRoleList = data;
        for (int i = 0; i < data.size(); i++) {
            RoomRolesBean bean = data.get(i);
            if (bean.getUserType() == 2) {
                assistantList.add(bean);
            }
            if (bean.getUserType() == 4) {
                guestList.add(bean);
            }

            //判断主流为助理或者嘉宾
            if (bean.getUserType() == 2 || bean.getUserType() == 4) {
                //判断在线
                if (bean.isOnline()) {
                    if (!TextUtils.isEmpty(currentPlay.getUserNo()) && !currentPlay.getUserNo().equals(bean.getUserNo())) {
                        liveMeetingOperation.stopPlay(currentPlay.getUserNo());
                    }
                    currentPlay.setUserNo(bean.getUserNo());
                    updateCurrentCamera(bean);

                }
            }
        }
        // Finds this account among the assistants to build the "场景" plus sort label that the exit
        // dialog and the self-camera tag show.
        for (int i = 0; i < assistantList.size(); i++) {
            if (assistantList.get(i).getUserNo().equals(UserPrefs.getInstance().getAccount())) {
                selfCameraName = "场景" + assistantList.get(i).getSort();
                tvSelfCamera.setText("我：" + selfCameraName);
            }
        }
        // Starts watching the chosen stream, or only logs when no online assistant or guest was
        // found.
        getPlayAddress(currentPlay.getUserNo());
    }

    /**
     * Builds the hint text: "嘉宾-" plus the user's name for type 4, "场景" plus the sort value for
     * type 2, and empty for any other type. The text is applied only when tvHostHint is not null.
     */
    private void updateCurrentCamera(RoomRolesBean data) {
        String text = "";
        if (data.getUserType() == 4) {
            text = "嘉宾-" + data.getUserName();
        }
        if (data.getUserType() == 2) {
            text = "场景" + data.getSort();
        }
        if (tvHostHint != null) {
            tvHostHint.setText("当前视角：" + text);
        }
    }

    @Override
    public void getRoomRolesFailed(long code, String msg) {

    }
}
