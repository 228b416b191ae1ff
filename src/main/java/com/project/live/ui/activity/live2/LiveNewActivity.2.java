package com.project.live.ui.activity.live2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.live.base.util.DensityUtils;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.LivePushController;
import app.live.meeting.player.PlayerView;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.common2.SoundPlayer;
import app.common2.TimeUtils;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import app.permission.PermissionHelper;
import butterknife.BindView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingMessageAdapter2;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;
import org.greenrobot.eventbus.EventBus;

public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {
    private final String TAG = LiveNewActivity.class.getSimpleName();

    @BindView(R.id.tv_meeting_notice)
    public TextView tvMeetingNotice;
    @BindView(R.id.tv_meeting_timeline)
    public TextView tvMeetingTimeline;
    @BindView(R.id.tv_notice_title)
    public TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_detail)
    public TextView tvNoticeDetail;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_add)
    public CornerTextView tvAdd;
    @BindView(R.id.cl_host)
    public ConstraintLayout clHost;
    @BindView(R.id.cl_video_main_action)
    public ConstraintLayout clVideoMainAction;
    @BindView(R.id.iv_guest_switch_camera)
    public ImageView ivGuestSwitchCamera;
    @BindView(R.id.iv_hand_normal)
    public TextView ivHandNormal;
    @BindView(R.id.iv_hand_number)
    public ImageView ivHandNumber;
    @BindView(R.id.iv_host_close)
    public ImageView ivHostClose;
    @BindView(R.id.iv_host_full)
    public ImageView ivHostFull;
    @BindView(R.id.ll_host_action)
    public LinearLayout llHostAction;
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    @BindView(R.id.tv_current_camera)
    public CornerTextView tvCurrentCamera;
    @BindView(R.id.tv_host_hint)
    public CornerTextView tvHostHint;
    @BindView(R.id.tv_record)
    public CornerTextView tvRecord;
    @BindView(R.id.video_guest)
    public TXCloudVideoView videoGuest;
    @BindView(R.id.video_host)
    public TXCloudVideoView videoHost;
    @BindView(R.id.video_main)
    public TXCloudVideoView videoMain;
    @BindView(R.id.view_danmaku)
    public DanmakuView viewDanmaku;


    private Context context;
    private List<EffectsBean> giftList;
    private boolean isPortrait;

    //会中角色
    private int role;
    //会议详情
    private MeetingDetailBean meetingDetail;
    //开启摄像头
    public boolean isHostCameraOpen;
    //开启麦克风
    public boolean isHostMicOpen;

    private PlayerView vrOperation;
    private GuestStatusUtils guestStatus;


    private Runnable recordRunnable;//录制计时
    private Runnable connectGuestTimeOutRunnable;//连接超时
    private Runnable stayTimeRunnable; //停留时间
    private AnimationUtils animation;
    public MeetingDialogUtils meetingDialog;
    public LivePushController liveMeetingOperation;
    private SystemMessageUtils systemMessage;
    public LiveNewPresenter presenter;
    private MeetingMessageAdapter2 messageAdapter;
    private LiveNewRoleAdapter roleAdapter;
    //房间角色列表
    private List<RoomRolesBean> allRoleList;
    public boolean isFront;
    public String selfId;
    private String meetingNo;
    //当前会议中被选中的连线用户
    private String selectGuest;
    //正在连线中的用户
    private String waitingGuest;
    //主摄像头播放的流
    private String mainPlay;
    //本地推流地址
    private String pushAddress;
    //主持人的流ID
    private String host;
    private Map<String, String> playAddressMap;
    //本地连线用户的摄像头是否开启
    private boolean isGuestCameraOpen;
    private boolean isConnectWaiting;
    private CommonEditTextDialog connectDialog;
    private LinearLayout llGuestActionView;
    private boolean secondScreenShowing;
    private List<EffectsBean> effectsList;
    private SecondScreenUtils secondScreen;
    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;
    private DanmakuHelper danmakuManager;
    private SoundPlayer soundPlay;
    private List<ControlMessageBean> controlMessageList;
    private Handler handler;
    public boolean guestCloseCamera;
    public boolean showBoard;
    private VideoPlayer audioPlay;

    private boolean timelineExpand;// 时间表是否展开
    private boolean noticeExpand;
    private String newProcess;
    private String newNotice;
    private boolean hasHandupNumber;
    private int time;

    /**
     * Notice and timeline share llNotice, tvNoticeDetail and llEmpty. Whichever was expanded last
     * decides the text and what a click on llEmpty opens.
     */
    private void expandNotice() {
        noticeExpand = true;
        animation.playTranslateInAnimation(llNotice);
        // Portrait uses the top-rounded background and hides the title. Landscape uses the
        // right-rounded background and shows the title.
        if (isPortrait) {
            tvMeetingNotice.setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.video_icon_up), null);
            llNotice.setBackgroundResource(R.drawable.bg_000000_corner_tl_20dp_tr_20dp);
            tvNoticeTitle.setVisibility(View.GONE);
        } else {
            tvMeetingNotice.setCompoundDrawables(null, null, null, null);
            llNotice.setBackgroundResource(R.drawable.bg_000000_corner_tr_20dp_br_20dp);
            tvNoticeTitle.setVisibility(View.VISIBLE);
        }
        // Only roles 1 and 3 get the add prompt for an empty notice. Other roles get the detail
        // view, even when the text is empty.
        if (TextUtils.isEmpty(newNotice) && (role == 1 || role == 3)) {
            tvNoticeDetail.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无会议公告~");
            tvAdd.setText("添加公告~");
            // The listener is replaced on every expand, so it always matches the panel now shown.
            llEmpty.setOnClickListener(view -> onAddNoticeClick(view));
        } else {
            tvNoticeDetail.setText(newNotice);
            tvNoticeDetail.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // The edit icon marks the text as editable for roles 1 and 3 only.
            if (role == 1 || role == 3) {
                tvNoticeDetail.setCompoundDrawables(null, null, BitmapUtils.getDrawable(context, R.drawable.time_icon_edit_white), null);
            } else {
                tvNoticeDetail.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void hideNotice() {
        if (isPortrait) {
            tvMeetingNotice.setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.video_icon_down), null);
        } else {
            tvMeetingNotice.setCompoundDrawables(null, null, null, null);
        }
        noticeExpand = false;
        animation.playTranslateOutAnimation(llNotice);
    }

    private void expandTimeLine() {
        tvMeetingTimeline.setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.video_icon_up), null);
        timelineExpand = true;
        animation.playTranslateInAnimation(llNotice);
        if (isPortrait) {
            llNotice.setBackgroundResource(R.drawable.bg_000000_corner_tl_20dp_tr_20dp);
            tvNoticeTitle.setVisibility(View.GONE);
        } else {
            llNotice.setBackgroundResource(R.drawable.bg_000000_corner_tr_20dp_br_20dp);
            tvNoticeTitle.setVisibility(View.VISIBLE);
        }
        // Same rule as the notice: an empty timeline shows the add prompt only to roles 1 and 3.
        if (TextUtils.isEmpty(newProcess) && (role == 1 || role == 3)) {
            tvNoticeDetail.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无时间表~");
            tvAdd.setText("添加时间表");
            llEmpty.setOnClickListener(view -> onAddTimelineClick(view));
        } else {
            tvNoticeDetail.setText(newProcess);
            tvNoticeDetail.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            if (role == 1 || role == 3) {
                tvNoticeDetail.setCompoundDrawables(null, null, BitmapUtils.getDrawable(context, R.drawable.time_icon_edit_white), null);
            } else {
                tvNoticeDetail.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void hideTimeLine() {
        tvMeetingTimeline.setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.video_icon_down), null);
        timelineExpand = false;
        animation.playTranslateOutAnimation(llNotice);
    }

    private void handupNormalVisibility() {
        // Only role 0 sees the raise-hand button.
        if (role == 0) {
            ivHandNormal.setVisibility(View.VISIBLE);
        } else {
            ivHandNormal.setVisibility(View.GONE);
        }
    }

    private void handupNumberVisibility() {
        // Hide first, so the badge stays hidden unless both the role and the pending-hand
        // condition hold.
        ivHandNumber.setVisibility(View.GONE);
        if ((role == 1 || role == 3) && hasHandupNumber) {
            ivHandNumber.setVisibility(View.VISIBLE);
        }
    }

    //获取当前人数
    private void getOnlineMember() {
        if (presenter != null) {
            presenter.getOnlineCount(meetingNo);
        }
    }

    //拉取播流地址
    private void getPlayAddress(String streamId) {
        // An empty stream id is only logged and ignored.
        if (TextUtils.isEmpty(streamId)) {
            Log.d(TAG, "getPlayAddress: 播放的流的ID不能为空");
            return;
        }
        // A cached address is played at once. Otherwise the presenter is asked for it.
        if (playAddressMap.containsKey(streamId)) {
            // The host stream always plays on videoHost. Any other stream goes to the main view.
            if (streamId.equals(host)) {
                // Stop before restarting so the same stream id is not started twice.
                if (liveMeetingOperation.isPlayerPlaying(streamId)) {
                    liveMeetingOperation.stopPlay(streamId);
                }
                liveMeetingOperation.startPlay(this, streamId, playAddressMap.get(streamId), videoHost);
            } else {
                playNewUserOnMain(streamId);
            }
        } else {
            presenter.getPlay(meetingDetail.getMeetingNo(), streamId);
        }
    }

    /**
     * 用户连线
     *
     * @param selectGuest 用户
     * @param status      状态 1表示同意，2表示拒绝
     */
    private void guestAction(String selectGuest, String status) {
        // Status "1" means accepted and "2" means refused. Any other value changes nothing.
        if ("1".equals(status)) {
            this.selectGuest = selectGuest;
            hideGuestStatus();
            if (role == 1 || role == 3) {
                //替换播放内容
                liveMeetingOperation.stopPlay(mainPlay);
                mainPlay = this.selectGuest;
                showGuestActionView();
                isConnectWaiting = false;
                // Accepting ends the waiting state. The ringing, the waiting guest and the pending
                // timeout are cleared, so the timeout can't fire after the guest has joined.
                soundPlay.stop(1);
                waitingGuest = "";
                MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
                getPlayAddress(selectGuest);
                presenter.updateMainCamera(meetingNo, true, selectGuest);
                if (isPortrait && secondScreenShowing && secondScreen != null) {
                    secondScreen.showGuestAction();
                }
                if (!isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                    managerHorizontalSecondScreen.showGuestAction();
                }
            }
            // On accept the camera label follows only when notFollow() is false. On refusal it is
            // always reset to the now empty selectGuest.
            if (!notFollow()) {
                currentCameraName(this.selectGuest);
            }
        }
        if ("2".equals(status)) {
            this.selectGuest = "";
            if (role == 1 || role == 3) {
                String userName = "";
                // If the user number is not in allRoleList, the refusal dialog shows an empty
                // name.
                for (int i = 0; i < allRoleList.size(); i++) {
                    if (allRoleList.get(i).getUserNo().equals(selectGuest)) {
                        userName = allRoleList.get(i).getUserName();
                        break;
                    }
                }
                hideGuestStatus();
                showNoGuestConnect();
                meetingDialog.commonTipsDialog2(this, String.format("嘉宾%s拒绝您的连线请求", userName), "", null);
                isConnectWaiting = false;
                soundPlay.stop(1);
                waitingGuest = "";
                MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
            }
            currentCameraName(this.selectGuest);
        }
    }

    /**
     * 连接用户
     *
     * @param waitingGuest 正在连接的用户
     */
    private void guestConnect(String waitingGuest) {
        // Roles 1 and 3 ring and wait for the guest. A role 4 user whose id matches gets the
        // invite dialog. Both arm a 30-second timeout (30 * 1000 ms) in
        // connectGuestTimeOutRunnable, which guestAction and exitMeeting cancel through that
        // field.
        if (role == 1 || role == 3) {
            showGuestWait(waitingGuest);
            isConnectWaiting = true;
            soundPlay.play(1);
            this.waitingGuest = waitingGuest;
            connectGuestTimeOutRunnable = () -> onConnectTimeout();
            MainHandler.getInstance().postDelayed(30 * 1000L, connectGuestTimeOutRunnable);
        }
        if (role == 4 && selfId.equals(waitingGuest)) {
            //连线用户接收到连线信息
            connectDialog = meetingDialog.commonTipsDialog(this, "房管正在邀请您连线", "接受", "拒绝", result -> onInviteDialogResult(result));
            // The invite can't be dismissed by back or outside touch. It ends only by accept,
            // refuse or the timeout.
            connectDialog.setCancelable(false);
            connectDialog.setCanceledOnTouchOutside(false);
            isConnectWaiting = true;
            soundPlay.play(1);
            this.waitingGuest = waitingGuest;
            connectGuestTimeOutRunnable = () -> onInviteTimeout();
            MainHandler.getInstance().postDelayed(30 * 1000L, connectGuestTimeOutRunnable);
        }
    }


    /**
     * The guest's local preview replaces the main view, so the main view is hidden and any main
     * stream is stopped before pushing.
     */
    private void guestPush() {
        showGuestActionView();
        currentCameraName(selectGuest);
        Log.d("+1+1+1+1+1+", ": 4");
        videoMain.setVisibility(View.GONE);
        if (isGuestCameraOpen) {
            videoGuest.setVisibility(View.VISIBLE);
        } else {
            videoGuest.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mainPlay)) {
            liveMeetingOperation.stopPlay(mainPlay);
        }
        //开始推流
        liveMeetingOperation.startPush(videoGuest, pushAddress, isFront, !isPortrait);
        if (isGuestCameraOpen) {
            liveMeetingOperation.startCamera(isFront);
        } else {
            liveMeetingOperation.stopPush();
        }
    }

    /**
     * Guest state is reset to its defaults here: the camera flag is back on and the close flag is
     * off for the next connection.
     */
    private void guestStop() {
        guestCloseCamera = false;
        isGuestCameraOpen = true;
        liveMeetingOperation.stopPush();
        // If main was showing this guest, main is left empty and hidden. Otherwise the main view
        // is shown again for the stream it still has.
        if (mainPlay.equals(selectGuest)) {
            mainPlay = "";
            videoGuest.setVisibility(View.INVISIBLE);
            Log.d("+1+1+1+1+1+", ": 1");
            videoMain.setVisibility(View.INVISIBLE);
        } else {
            videoGuest.setVisibility(View.INVISIBLE);
            videoMain.setVisibility(View.VISIBLE);
        }
        selectGuest = "";
        currentCameraName("");
        showNoGuestConnect();
        hideGuestActionView();
        // The whiteboard page is removed when the guest leaves while it is shown.
        if (showBoard) {
            removePage();
        }
    }

    //隐藏连线用户的行为
    private void hideGuestActionView() {
        // The field is nulled after removal, so a second call only hides the switch-camera button.
        if (llGuestActionView != null) {
            llGuestActionView.removeAllViews();
            clVideoMainAction.removeView(llGuestActionView);
            llGuestActionView = null;
        }
        ivGuestSwitchCamera.setVisibility(View.GONE);
    }

    /**
     * Fills the parent with the host window. In landscape the action row is lifted 72 dp; in
     * portrait it sits at 0.
     */
    private void hostBig() {
        ivHostFull.setVisibility(View.INVISIBLE);
        tvCurrentCamera.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llHostAction.getLayoutParams();
        if (!isPortrait) {
            layoutParams.bottomMargin = DensityUtils.dpToPx(72f);
        } else {
            layoutParams.bottomMargin = 0;
        }
        llHostAction.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) clHost.getLayoutParams();
        layoutParams1.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams1.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams1.leftMargin = 0;
        layoutParams1.bottomMargin = 0;
        clHost.setLayoutParams(layoutParams1);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) tvHostHint.getLayoutParams();
        layoutParams2.topMargin = DensityUtils.dpToPx(100f);
        tvHostHint.setLayoutParams(layoutParams2);

        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) ivHostClose.getLayoutParams();
        layoutParams4.topMargin = DensityUtils.dpToPx(100f);
        layoutParams4.rightMargin = DensityUtils.dpToPx(97f);
        // In landscape the close button is re-anchored to tv_host_hint. hostSmall sets e back to
        // -1 and g back to 0.
        if (!isPortrait) {
            layoutParams4.leftMargin = DensityUtils.dpToPx(24f);
            layoutParams4.e = R.id.tv_host_hint;
            layoutParams4.g = -1;
        }
        ivHostClose.setLayoutParams(layoutParams4);
    }

    /**
     * Shrinks the host window to 210×132 dp. Margins are 12/16 dp in portrait and 44/34 dp in
     * landscape, left and bottom.
     */
    private void hostSmall() {
        if (ivHostFull != null) {
            ivHostFull.setVisibility(View.VISIBLE);
        }
        if (tvCurrentCamera != null) {
            tvCurrentCamera.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clHost.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(210f);
        layoutParams.height = DensityUtils.dpToPx(132f);
        // The two checks are exclusive, so exactly one margin pair applies.
        if (isPortrait) {
            layoutParams.leftMargin = DensityUtils.dpToPx(12f);
            layoutParams.bottomMargin = DensityUtils.dpToPx(16f);
        }

        if (!isPortrait) {
            layoutParams.leftMargin = DensityUtils.dpToPx(44f);
            layoutParams.bottomMargin = DensityUtils.dpToPx(34f);
        }
        clHost.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) llHostAction.getLayoutParams();
        layoutParams2.bottomMargin = 0;
        llHostAction.setLayoutParams(layoutParams2);

        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) tvHostHint.getLayoutParams();
        layoutParams3.topMargin = DensityUtils.dpToPx(12f);
        tvHostHint.setLayoutParams(layoutParams3);

        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) ivHostClose.getLayoutParams();
        layoutParams4.topMargin = DensityUtils.dpToPx(12f);
        layoutParams4.rightMargin = DensityUtils.dpToPx(12f);
        if (!isPortrait) {
            layoutParams4.e = -1;
            layoutParams4.g = 0;
        }
        ivHostClose.setLayoutParams(layoutParams4);
    }

    /**
     * 改变主持人窗口大小：大窗口、小窗口
     *
     * @param changeBig
     */
    private void hostScreenChange(boolean changeBig) {
        if (changeBig) {
            hostBig();
        } else {
            hostSmall();
        }
    }

    /**
     * 控制麦克风，true开启false关闭
     */
    private void hostMicAction() {
        // Only role 1 drives the local mic. isHostMicOpen must be set before calling, since it is
        // read here.
        if (role != 1) {
            return;
        }
        if (isHostMicOpen) {
            liveMeetingOperation.enableMic();
        } else {
            liveMeetingOperation.disableMic();
        }
    }


    /**
     * 相机控制，true：开启摄像头 false：关闭摄像头
     */
    private void hostCameraAction() {
        // Only role 1 drives the local camera. INVISIBLE rather than GONE keeps the host view's
        // layout space while paused.
        if (role != 1) {
            return;
        }
        if (isHostCameraOpen) {
            liveMeetingOperation.startCamera(isFront);
            videoHost.setVisibility(View.VISIBLE);
        } else {
            liveMeetingOperation.pauseCamera();
            videoHost.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开始录制
     *
     * @param host
     * @param time
     */
    private void hostRecord(boolean host, long time) {
        // The boolean parameter host hides the String field host, and this.time reaches the field
        // rather than the parameter. With host false, time is a start timestamp in milliseconds,
        // so a start 125000 ms ago shows 125 seconds. With host true, the int field is used as
        // seconds.
        if (!host) {
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds((int) (System.currentTimeMillis() - time) / 1000) + " 结束录制"));
            tvRecord.setCompoundDrawables(BitmapUtils.getDrawable(context, R.drawable.bg_fe5219_circle_6dp), null, null, null);
            recordRunnable = () -> refreshRecordTime(time);
            // The label is set at once and refreshed after 1000 ms through recordRunnable, which
            // exitMeeting cancels.
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        } else {
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(this.time) + " 结束录制"));
            tvRecord.setCompoundDrawables(BitmapUtils.getDrawable(context, R.drawable.bg_fe5219_circle_6dp), null, null, null);
            recordRunnable = () -> refreshRecordDuration();
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        }
    }

    /**
     * Tears down the meeting screen. Timers are cancelled before their fields are nulled. The
     * controller is released and quits the group before being nulled. The presenter is told to end
     * or leave, and finish() runs last.
     */
    private void exitMeeting(boolean meetingEnd) {
        PermissionHelper.reset();
        giftList.clear();
        giftList = null;
        if (audioPlay != null) {
            audioPlay.stopPlay();
            audioPlay.release();
        }
        if (soundPlay != null) {
            soundPlay.release();
            soundPlay = null;
        }
        // Cancel every pending runnable before nulling it, so none runs against released objects.
        MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
        connectGuestTimeOutRunnable = null;
        MainHandler.getInstance().cancel(recordRunnable);
        recordRunnable = null;
        MainHandler.getInstance().cancel(stayTimeRunnable);
        stayTimeRunnable = null;
        meetingDialog.release();
        meetingDialog = null;
        if (secondScreen != null) {
            secondScreen.release();
            secondScreen = null;
        }
        if (managerHorizontalSecondScreen != null) {
            managerHorizontalSecondScreen.release();
        }
        liveMeetingOperation.release();
        if (messageAdapter != null) {
            messageAdapter.clear();
            messageAdapter = null;
        }
        if (roleAdapter != null) {
            roleAdapter.clear();
            roleAdapter = null;
        }
        if (effectsList != null) {
            effectsList.clear();
            effectsList = null;
        }
        systemMessage = null;
        meetingDetail = null;
        guestStatus = null;
        animation = null;
        if (controlMessageList != null) {
            controlMessageList.clear();
            controlMessageList = null;
        }
        if (allRoleList != null) {
            allRoleList.clear();
            allRoleList = null;
        }
        playAddressMap.clear();
        playAddressMap = null;
        removeVrHintRunnable();
        removeTitleRunnable();
        if (viewDanmaku != null) {
            viewDanmaku.k();
            viewDanmaku.clear();
        }
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
        liveMeetingOperation.quitGroup2();
        liveMeetingOperation = null;
        // true ends the meeting, false only leaves the room.
        if (meetingEnd) {
            //结束会议
            presenter.finishMeeting(meetingNo);
        } else {
            //离开会议室
            presenter.leaveMeeting(meetingNo);
        }
        if (vrOperation != null) {
            vrOperation.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        WhiteBoardManager.getInstance().destroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        finish();
    }
}
