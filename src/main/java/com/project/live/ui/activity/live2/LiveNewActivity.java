/*
 * Runs the live meeting room screen. It reads the meeting from the launch intent, asks
 * LiveNewPresenter for roles, stream addresses, notices, effects and recording state, and drives
 * LivePushController to push the local camera or play remote streams into the host, main and guest
 * video views. Presenter replies return through the LiveNewViewer callbacks, and room traffic
 * arrives through onMessage, onCustomMessage and onSystemMessage. Local actions are broadcast as
 * JSON custom messages so every client applies the same change. Shared fields such as role, host,
 * mainPlay, selectGuest and playAddressMap record who is shown where; onConfigurationChanged
 * re-inflates the portrait or landscape layout and re-applies that state, and exitMeeting tears
 * everything down before finishing.
 */
package com.project.live.ui.activity.live2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingMessageAdapter2;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.LiveGoodsDialog;
import com.project.live.ui.dialog.MeetingAddTimeDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SelectGuestDialog;
import com.project.live.ui.dialog.SendMessageDialog;
import com.project.live.ui.fragment.meeting.ModifyNoticeFragment;
import com.project.live.ui.fragment.meeting.ModifyProcessFragment;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.ui.dialog.CommonDialog;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.LivePushController;
import app.live.meeting.player.PlayerView;
import settings.LocalSettings;
import settings.UserPrefs;
import app.common2.MainHandler;
import app.common2.SoundPlayer;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.core.image.ImageLoader;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import com.xujiaji.happybubble.BubbleDialog;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import android.util.Log;
import app.common2.BitmapUtils;
import app.common2.TimeUtils;
import org.greenrobot.eventbus.EventBus;
import com.project.live.ui.activity.live.OnlineMemberActivity2;
import com.project.live.ui.activity.meeting.ModifyMeetingDetailActivity;
import com.project.live.ui.bean.LiveNewRoleBean;
import app.common2.ItemClickHelper;
import app.common.core.util.CollectionUtils;
import android.view.ViewGroup;
import app.ui.ResourceUtils;
import app.json.GsonProvider;
import com.project.live.ui.adapter.recyclerview.meeting.GiftAdapter;
import com.project.live.ui.bean.LiveNewGroupMessageBean;
import android.content.Intent;
import android.view.MotionEvent;
import com.project.live.ui.bean.MeetingReportBean;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.mvp.BasePresenter;
import app.common2.TaskExecutor;
import app.ui.dialog.MeetingItemAnimator;
import com.project.live.ui.activity.meeting.MeetingManagerSettingActivity;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.LiveGoodsBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.MeetingAdminBean;
import java.util.Collections;
import butterknife.OnClick;
import butterknife.Optional;
import com.project.live.event.MeetingEvent;
import com.project.live.event.MeetingManagerEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spanned;
import android.view.WindowManager;
import com.project.live.event.PayEvent;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.SystemMessageTimeChangeBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;

/**
 * Implements both the presenter's view callbacks and the push controller's room listener, so
 * network replies and live room messages all land on this one object and change the same fields.
 */
public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    /**
     * Pair of callbacks used by onScreenChangeClick; the instance below requests the orientation
     * and records the result in isPortrait before the layout is swapped.
     */
    public interface OnClickOrientationListener {
        void landscape();

        void portrait();
    }

    private final String TAG = LiveNewActivity.class.getSimpleName();

    /**
     * Thirty seconds in milliseconds, the same span the guest connection timers are posted with.
     */
    private final int CONNECT_GUEST_TIME_OUT = 30 * 1000;

    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.iv_music)
    public ImageView ivMusic;
    @BindView(R.id.tv_meeting_timeline)
    public TextView tvMeetingTimeline;
    @BindView(R.id.tv_meeting_notice)
    public TextView tvMeetingNotice;
    @BindView(R.id.iv_full_screen) public ImageView ivFullScreen;
    /**
     * 逻辑画面-开关摄像头状态
     */
    @BindView(R.id.iv_camera_status)
    public ImageView ivCameraStatus;
    /**
     * 逻辑画面- 开关麦克风状态
     */
    @BindView(R.id.iv_mic_status)
    public ImageView ivMicStatus;
    @BindView(R.id.video_main)
    public TXCloudVideoView videoMain;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    /**
     * 主画面播放视频图层
     */
    @BindView(R.id.video_host)
    public TXCloudVideoView videoHost;
    @BindView(R.id.video_guest)
    public TXCloudVideoView videoGuest;
    @BindView(R.id.rv_discuss)
    public RecyclerView rvDiscuss;
    @BindView(R.id.view_bottom)
    public View viewBottom;
    @BindView(R.id.view_danmaku)
    public DanmakuView viewDanmaku;
    @BindView(R.id.rv_all_camera)
    public RecyclerView rvAllCamera;
    /**
     * 纵屏嘉宾管理功能组件集合
     */
    @BindView(R.id.fl_guest_status)
    public FrameLayout flGuestStatus;
    @BindView(R.id.iv_hand_normal)
    public TextView ivHandNormal;
    @BindView(R.id.cl_host)
    public ConstraintLayout clHost;
    @BindView(R.id.tv_host_hint)
    public CornerTextView tvHostHint;
    @BindView(R.id.iv_guest_switch_camera)
    public ImageView ivGuestSwitchCamera;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_hand_number)
    public ImageView ivHandNumber;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout clBottom;
    @BindView(R.id.tv_message)
    public CornerTextView tvMessage;
    @BindView(R.id.iv_effect)
    public ImageView ivEffect;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_buy)
    public ImageView ivBuy;
    @BindView(R.id.tv_record)
    public CornerTextView tvRecord;
    /**
     * 左滑抽屉
     */
    @BindView(R.id.cl_swipe)
    public ConstraintLayout clSwipe;
    /**
     * 逻辑画面-主持人头像
     */
    @BindView(R.id.iv_host_avatar)
    public CircleImageView ivHostAvatar;
    @BindView(R.id.iv_online_member)
    public ImageView ivOnlineMember;
    /**
     * 逻辑画面-关注状态
     */
    @BindView(R.id.tv_follow_host)
    public CornerTextView tvFollowHost;
    @BindView(R.id.iv_timeline)
    public ImageView ivTimeline;
    @BindView(R.id.ll_host_action)
    public LinearLayout llHostAction;
    @BindView(R.id.cl_title)
    public ConstraintLayout clTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_current_camera)
    public CornerTextView tvCurrentCamera;
    @BindView(R.id.tv_add)
    public CornerTextView tvAdd;
    @BindView(R.id.tv_current_people_num)
    public CornerTextView tvCurrentPeopleNum;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.iv_second_screen) public ImageView ivSecondScreen;
    /**
     * 左滑抽屉
     */
    @BindView(R.id.cl_swipe_real)
    public ConstraintLayout clSwipeReal;
    @BindView(R.id.cl_video_main_action)
    public ConstraintLayout clVideoMainAction;
    @BindView(R.id.cl_all)
    public ConstraintLayout clAll;
    @BindView(R.id.tv_save_board)
    public TextView tvSaveBoard;
    @BindView(R.id.iv_host_close)
    public ImageView ivHostClose;
    /**
     * 通知公告
     */
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    @BindView(R.id.tv_notice_detail)
    public TextView tvNoticeDetail;
    @BindView(R.id.iv_host_expand)
    public ImageView ivHostExpand;
    @BindView(R.id.tv_notice_title)
    public TextView tvNoticeTitle;
    @BindView(R.id.iv_host_full)
    public ImageView ivHostFull;

    @BindView(R.id.iv_virtual)
    public ImageView ivVirtual;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_vr_hint)
    public TextView tvVrHint;
    @BindView(R.id.gl_view)
    public GLSurfaceView glView;
    @BindView(R.id.sb_danmaku)
    public SwitchButton sbDanmaku;

    /**
     * Row of guest controls (camera toggle and hang-up) built at runtime by showGuestActionView
     * and added to clVideoMainAction; null whenever the row is not shown.
     */
    private LinearLayout llGuestActionView;

    /**
     * Camera toggle inside the guest row; it is only created for the user currently on stage, so
     * it can be null for everyone else.
     */
    private ImageView ivGuestCamera;

    /**
     * 是否前置摄像头
     */
    public boolean isFront;

    /**
     * Created on the first effect played locally or received as custom message 14, and stopped and
     * released in exitMeeting.
     */
    private VideoPlayer audioPlay;

    /**
     * 增加会议时间弹窗
     */
    private MeetingAddTimeDialog addTimeDialog;

    /**
     * Kept so showGuestSelectDialog can refuse to open a second picker while one is showing, and
     * so a rotation can close it.
     */
    private SelectGuestDialog selectGuestDialog;

    /**
     * True when the host picture fills the video area. getRoomRolesSuccess sets it when there are
     * no scenes and no guests, the full-size button toggles it, and a main view change sets it
     * false.
     */
    private boolean isHostBig;

    /**
     * Set by the mute system message for this user and cleared by the unmute one;
     * onInputMessageSend refuses to send chat while it is true.
     */
    private boolean isForbidden;

    private AnimationUtils animation = new AnimationUtils();

    public MeetingDialogUtils meetingDialog = new MeetingDialogUtils();

    /**
     * Single controller for pushing, playing, chat, custom messages and the chat group;
     * exitMeeting releases it, leaves the group and sets it to null.
     */
    public LivePushController liveMeetingOperation = new LivePushController();

    /**
     * Receives this activity as its viewer, so every request result comes back through the
     * overridden callback methods below.
     */
    public LiveNewPresenter presenter = new LiveNewPresenter(this);

    private GuestStatusUtils guestStatus = new GuestStatusUtils();

    private SystemMessageUtils systemMessage = new SystemMessageUtils();

    /**
     * Read once when the activity is constructed; compared with guest, host and message targets to
     * tell whether a message concerns this device.
     */
    public String selfId = UserPrefs.getInstance().getUserNo();

    private String selfName = UserPrefs.getInstance().getUserName();

    /**
     * Only created while the screen is landscape, in onConfigurationChanged or when a gift message
     * arrives, so portrait code must check it for null.
     */
    private DanmakuHelper danmakuManager;

    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;//横屏第二屏的封装类

    private CommonEditTextDialog connectDialog;
    private CommonEditTextDialog timeoutHintDialog;
    /**
     * 入会提醒
     */
    private RemindDialog remindDialog;
    private CommonDialog singleRecordDialog;

    private Runnable connectGuestTimeOutRunnable;//连接超时

    /**
     * True from the moment an invitation is sent or received until it is accepted, refused,
     * cancelled or times out; while true, a new invitation is refused.
     */
    private boolean isConnectWaiting;

    /**
     * Recorded when recording starts: true if the room had no scenes and no guests, later used to
     * warn the host when roles are added during such a recording.
     */
    private boolean isSingleRecord;

    public ArrayList<EffectsBean> musicList = new ArrayList<>();

    //会议详情
    private MeetingDetailBean meetingDetail;

    /**
     * Meeting identifier used by nearly every presenter request; filled from the meeting detail in
     * loadData.
     */
    private String meetingNo = "";

    /**
     * User number of the host. loadData sets it to selfId when this user is the host, otherwise
     * getRoomRolesSuccess takes it from the user type 1 entry.
     */
    private String host = "";

    /**
     * Scene user number chosen as the main view when the room roles load; reset to empty at the
     * start of each roles refresh.
     */
    private String selectAssistant = "";

    /**
     * User number whose stream is in the main view, a scene or the connected guest, or empty when
     * nothing is shown. It is the key used to stop the old stream before a new one plays.
     */
    private String mainPlay = "";

    /**
     * Push URL for this user. getPushSuccess stores the raw address and getAuthenticationSuccess
     * appends the token, so it stays empty until both replies arrive.
     */
    private String pushAddress = "";

    /**
     * User number of the guest currently on stage, or empty. Much of the guest logic compares it
     * with selfId to know whether this device is the one pushing.
     */
    private String selectGuest = "";

    /**
     * Guest invited but not yet answered; every accept, refuse, cancel and timeout path clears it.
     */
    private String waitingGuest = "";

    /**
     * Plays the waiting sound: play(1) starts it when an invitation goes out or comes in and
     * stop(1) ends it on every exit path of that wait.
     */
    private SoundPlayer soundPlay;//声音播放工具

    /**
     * Renders a panoramic camera stream into glView; playNewUserOnMain builds a new one after each
     * orientation change (see isChangeScreen).
     */
    private PlayerView vrOperation;

    /**
     * User type from the meeting detail. In this code 1 is the host, 3 a manager and 4 a guest,
     * and 0 is the only role shown the raise-hand button; most permission checks test these
     * values.
     */
    private int role = 0;

    /**
     * Play URLs by user number. getPlaySuccess adds an entry and getAuthenticationSuccess rewrites
     * it with the token; getPlayAddress plays from the map when a key is present and requests the
     * address otherwise.
     */
    private Map<String, String> playAddressMap = new HashMap<>();

    /**
     * Rebuilt by getRoomRolesSuccess: scenes are user type 2, guests user type 4, and allRoleList
     * is the full server list used for name, avatar and panoramic lookups.
     */
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    private List<RoomRolesBean> guestList = new ArrayList<>();
    private List<RoomRolesBean> allRoleList = new ArrayList<>();

    /**
     * Manager groups shown in or returned from the manager settings screen; rebuilt by
     * meetingAdminSuccess and replaced by the settings event before being serialized.
     */
    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();

    /**
     * Reminder presets passed to the remind dialog; getControlMessageSuccess replaces the whole
     * list.
     */
    private List<ControlMessageBean> controlMessageList = new ArrayList<>();

    /**
     * Filled by getEffectsSuccess according to its flag: effects for the effect bubble, gifts for
     * the gift dialog and gift lookup by id.
     */
    private List<EffectsBean> effectsList = new ArrayList<>();

    private List<EffectsBean> giftList = new ArrayList<>();

    /**
     * Documents from the last getPPT reply, handed to the landscape management screen when the
     * board is shown.
     */
    public List<PPTBean> pptList = new ArrayList<>();

    /**
     * Working copies of the timeline and notice text. They change as soon as an edit is saved
     * locally or a message arrives, while meetingDetail keeps the last confirmed value so a failed
     * save can roll back.
     */
    private String newProcess = "";

    private String newNotice = "";

    private boolean isInvite = false;

    /**
     * Together with isForceFollow decides notFollow() and the follow icon.
     */
    private boolean isFollow = false;

    /**
     * When true, viewers follow the main view chosen by the host or manager instead of picking
     * their own. Starts from meetingDetail.isOnline(), then follows meeting data type 4 and custom
     * message 7.
     */
    public boolean isForceFollow = false;

    /**
     * Host microphone and camera state. The host flips them by tapping; every other device
     * receives them through custom messages 19 and 8.
     */
    public boolean isHostMicOpen = true;

    public boolean isHostCameraOpen = true;

    /**
     * Camera state of this device while it is the guest on stage; guestStop resets it to true for
     * the next session.
     */
    private boolean isGuestCameraOpen = true;

    /**
     * Set by getPPTSuccess so that showBoard broadcasts the board-open message (type 9 with "1")
     * for the host or manager; cleared when a board message arrives.
     */
    private boolean need = false;

    private Bitmap bmVirtual;

    /**
     * Hang-up button in the guest row, recreated by each showGuestActionView call.
     */
    public ImageView ivHandUp;

    /**
     * Current layout orientation. The orientation helpers update it before requesting a change and
     * onConfigurationChanged sets it from the new configuration; most methods read it to pick
     * portrait or landscape views.
     */
    private boolean isPortrait = true;

    /**
     * Full-screen flag toggled by changeFullScreen; the back button leaves full screen before
     * showing the exit dialog.
     */
    private boolean isFullScreen = false;

    /**
     * Sensor listener created in startListener and disabled in exitMeeting.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * 纵屏抽屉类
     */
    private SecondScreenUtils secondScreen;

    private boolean secondScreenShowing; //第二屏展开中

    /**
     * Loudspeaker state applied in setView and flipped from the settings menu.
     */
    private boolean isSpeaker = true;

    /**
     * 上下文
     */
    private Context context;

    /**
     * Set when the guest picker is opened from the camera strip and cleared once a guest is
     * chosen.
     */
    private boolean isGuestSelectShowing = false;
    /**
     * 发送消息弹窗
     */
    private SendMessageDialog sendDialog;
    private BubbleDialog giftDialog;
    private LiveGoodsDialog goodsDialog;
    private MeetingMessageAdapter2 messageAdapter;

    /**
     * Edit fragments added by intoModifyNotice and intoModifyProcess, and removed when a
     * MeetingManagerEvent with action -1 arrives.
     */
    private ModifyNoticeFragment modifyNoticeFragment;

    private ModifyProcessFragment modifyProcessFragment;

    /**
     * 角色列表适配器
     */
    private LiveNewRoleAdapter roleAdapter;

    /**
     * Meeting number used to join the chat group, file reports and fill the action menu; a
     * separate value from meetingNo.
     */
    private String meetingNumber = "";

    /**
     * Appends a gift line (item type 1, count 1) carrying the gift image to the discussion list.
     * In portrait it scrolls to the last item; in landscape the list is not scrolled.
     */
    private void addNewGiftMessage(String name, String gift, String giftId) {
        MeetingMessageBean2 bean = new MeetingMessageBean2();
        bean.setType(1);
        bean.setMessage(name + "送出" + gift);
        bean.setGift(giftId);
        bean.setNumber(1);
        messageAdapter.add(bean);

        if (isPortrait) {
            rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
        }
    }

    /**
     * Builds a coloured chat line: the name and colon in blue, the rest in white. For name "Ann"
     * and content "hi" the text is "Ann:hi"; the first span covers indices 0 to 4 and the second 4
     * to 6.
     */
    private void addNewNormalMessageLocal(String name, String content, boolean onlySend) {
        SpannableString span;
        span = new SpannableString(name + ":" + content);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF32B5FD")), 0, name.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), name.length() + 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        MeetingMessageBean2 bean = new MeetingMessageBean2();
        bean.setMessage(span);
        bean.setType(0);
        if (messageAdapter != null) {
            messageAdapter.add(bean);
        }

        if (isPortrait) {
            rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
        }

        // keep at most 300 messages in the list
        if (messageAdapter.getItemCount() > 300) {
            // The check runs once per added message, so after the 301st message the oldest is
            // dropped and the count returns to 300.
            messageAdapter.remove(0);
        }

        // in landscape the message is also shown as a danmaku
        if (!isPortrait && sbDanmaku != null && sbDanmaku.isChecked()) {
            if (danmakuManager != null) {
                danmakuManager.postDanmaku("", "", content);
            }
            // Besides the main danmaku view, a manager mirrors the text to the landscape
            // management screen and the host to the drawer while it is open.
            if (role == 3) {
                if (managerHorizontalSecondScreen != null) {
                    managerHorizontalSecondScreen.updateDanmaku(content);
                }
            }
            if (role == 1 && secondScreenShowing) {
                if (secondScreen != null) {
                    secondScreen.updateDanmaku(content);
                }
            }
        }

    }

    /**
     * Seconds counter for a recording started in this session; refreshRecordDuration shows then
     * increments it each second and recordStopSuccess resets it to 0.
     */
    private int time = 0;

    /**
     * Set after every configuration change so playNewUserOnMain builds a fresh PlayerView for the
     * newly inflated glView.
     */
    private boolean isChangeScreen = true;

    /**
     * Passed to PlayerView.open. It becomes true after a rotation, when a drawer closes, or when a
     * panoramic camera is selected, and this class only ever sets it to true.
     */
    private boolean isNeedStop = false;

    /**
     * Stay threshold in seconds; startStayTime compares against the literal 600 with the same
     * meaning.
     */
    private final int NEED_STAY_TIME = 600;

    /**
     * Save interval in ticks; startStayTime uses the literal 9 with the same meaning.
     */
    private final int SAVE_TIME_DURATION = 9;

    /**
     * Company identifier sent with every goods request and handed to the goods dialog.
     */
    private String companyNo = "CO0000000000000000";

    /**
     * Hides the title bar with an animation; posted 3 seconds after entering landscape full screen
     * and cancelled when full screen ends or the screen closes.
     */
    private Runnable horizontalTitleDismissRunnable = new Runnable() {
        @Override
        public void run() {
            animation.playTitleDismissAnimation(clTitle);
        }
    };

    /**
     * Shows the title bar again after a tap on the root view; when the show animation ends it
     * re-arms the 3-second hide while still in full screen, so the title keeps hiding itself.
     */
    private Runnable horizontalTitleShowRunnable = new Runnable() {
        @Override
        public void run() {
            animation.playTitleShowAnimation(clTitle, () -> {
                // in full screen the title hides again after 3 seconds
                if (isFullScreen) {
                    MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
                    MainHandler.getInstance().postDelayed(3000, horizontalTitleDismissRunnable);
                }
            });
        }
    };

    private Runnable stayTimeRunnable; //停留时间

    private Runnable recordRunnable;//录制计时

    /**
     * Whether the meeting is being recorded, from recordStatus on entry, the host's own start and
     * stop, or custom message 22.
     */
    private boolean isRecording;

    private boolean timelineExpand;// 时间表是否展开

    /**
     * Animates tvVrHint; removeVrHintRunnable cancels it and its animation during exit.
     */
    private Runnable vrHintRunnable = new Runnable() {
        @Override
        public void run() {
            animation.playVrHintAnimation(tvVrHint);
        }
    };

    /**
     * Bound to the main looper so the background task posted from loadData and
     * onConfigurationChanged can switch back to the UI thread before touching ivVirtual.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100: load the meeting background into the virtual background view
            if (msg.what == 100) {
                // Reads meetingDetail, which exitMeeting sets to null after it has cleared this
                // handler's pending messages.
                ImageLoader.getInstance().loadImage(ivVirtual, meetingDetail.getBackground());
            }
        }
    };

    // 是否显示白板
    public boolean showBoard;

    /**
     * Whether the connected guest has turned the camera off, from this device's own toggle or
     * custom message 5; kept across rotations so the no-video placeholder is redrawn.
     */
    public boolean guestCloseCamera = false;

    /**
     * 通知公告是否展开
     */
    private boolean noticeExpand;

    /**
     * True while this user's raise-hand request is pending; a second confirmation withdraws it,
     * and custom messages 23 and 24 clear it.
     */
    private boolean isHandupNormalIng = false;

    /**
     * Set by the raise-hand system message; makes the hand badge visible for the host and manager.
     */
    private boolean hasHandupNumber = false;

    /**
     * State for the sensor listener in startListener: mIsLand is the orientation last requested,
     * mClick marks a change made by the button, and mClickLand and mClickPort record whether the
     * device has since been physically turned to match.
     */
    private boolean mIsLand = false;

    private boolean mClick = false;

    private boolean mClickLand = true;

    private boolean mClickPort = true;

    /**
     * Used by onScreenChangeClick; each branch requests the orientation and records it in
     * isPortrait ahead of onConfigurationChanged.
     */
    private OnClickOrientationListener onClickOrientationListener = new OnClickOrientationListener() {
        @Override
        public void landscape() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }

        @Override
        public void portrait() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        }
    };

    // adds the page up / page down buttons on the right side of the whiteboard,
    // replacing a previously added pair
    private void addPage() {
        // Adds page down and page up buttons at the right of the board. A third child that is a
        // LinearLayout is taken to be a bar from an earlier call and removed first, so repeated
        // calls leave a single pair.
        if (flBoard.getChildCount() == 3 && flBoard.getChildAt(2) instanceof LinearLayout) {
            flBoard.removeViewAt(2);
        }

        LinearLayout pageLayout = new LinearLayout(getActivity());
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = DensityUtils.dp2px(72.0f);
        pageLayout.setLayoutParams(layoutParams);

        ImageView ivPageDown = new ImageView(getActivity());
        ivPageDown.setImageResource(R.mipmap.icon_circle_page_down);
        pageLayout.addView(ivPageDown);
        // Both buttons forward to the WhiteBoardManager singleton, which owns the board pages.
        ivPageDown.setOnClickListener(v -> WhiteBoardManager.getInstance().pageDown());

        ImageView ivPageUp = new ImageView(getActivity());
        LinearLayout.LayoutParams upParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        upParams.topMargin = DensityUtils.dp2px(22.0f);
        ivPageUp.setLayoutParams(upParams);
        ivPageUp.setImageResource(R.mipmap.icon_circle_page_up);
        pageLayout.addView(ivPageUp);
        ivPageUp.setOnClickListener(v -> WhiteBoardManager.getInstance().pageUp());

        flBoard.addView(pageLayout);
    }

    /**
     * Toggles full screen by changing the video frame's percent size within the ConstraintLayout
     * rather than window flags. Portrait switches height between 61% and 100% and hides the bottom
     * bars; landscape switches width between 82% and 100%, hides the camera list and notice, and
     * starts the 3-second title hide.
     */
    private void changeFullScreen() {

        if (isPortrait) {

            isFullScreen = !isFullScreen;

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flVideo.getLayoutParams();

            if (isFullScreen) {
                layoutParams.matchConstraintPercentHeight = 1.0f;
                clVideoMainAction.setVisibility(View.GONE);
                clBottom.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
            } else {
                layoutParams.matchConstraintPercentHeight = 0.61f;
                clVideoMainAction.setVisibility(View.VISIBLE);
                clBottom.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
            }

            flVideo.setLayoutParams(layoutParams);

        } else {

            isFullScreen = !isFullScreen;

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flVideo.getLayoutParams();

            if (isFullScreen) {

                MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);

                MainHandler.getInstance().postDelayed(3000, horizontalTitleDismissRunnable);

                layoutParams.matchConstraintPercentWidth = 1.0f;
                clVideoMainAction.setVisibility(View.GONE);
                rvAllCamera.setVisibility(View.GONE);
                llNotice.setVisibility(View.GONE);

                // The notice panel is hidden here without its slide animation, so its flag is
                // reset to match.
                noticeExpand = false;

            } else {

                layoutParams.matchConstraintPercentWidth = 0.82f;
                clVideoMainAction.setVisibility(View.VISIBLE);
                rvAllCamera.setVisibility(View.VISIBLE);

                // Leaving full screen cancels a pending title hide so the title stays visible.
                MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
            }

            flVideo.setLayoutParams(layoutParams);

        }
    }

    /**
     * Requests only the camera and microphone permissions not yet recorded as granted in
     * LocalSettings; with both recorded no request is made. Each grant is saved, and for the host
     * each grant restarts the push so capture begins with it.
     */
    private void checkPermission() {
        List<String> permissions = new ArrayList<>();
        if (!LocalSettings.getInstance().hasCameraPermission()) {
            permissions.add("android.permission.CAMERA");
        }
        if (!LocalSettings.getInstance().hasAudioPermission()) {
            permissions.add("android.permission.RECORD_AUDIO");
        }

        String[] permissionArray = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            permissionArray[i] = permissions.get(i);
        }

        if (permissions.size() > 0) {
            PermissionHelper.with(this).requestPermissions(new PermissionListener() {
                @Override
                public void permissionGranted(Permission permission) {
                    if (permission.name.contains("android.permission.RECORD_AUDIO")) {
                        LocalSettings.getInstance().setAudioPermission(true);
                    }
                    if (permission.name.contains("android.permission.CAMERA")) {
                        LocalSettings.getInstance().setCameraPermission(true);
                    }
                    // The last argument to startPush is the landscape flag, the inverse of
                    // isPortrait, the same pattern used at every push call.
                    if (role == 1) {
                        liveMeetingOperation.startPush(videoHost, pushAddress, isFront, !isPortrait);
                    }
                }

                @Override
                public void permissionRejected(Permission permission) {
                    if (permission.name.equals("android.permission.RECORD_AUDIO")) {
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                    }
                    if (permission.name.equals("android.permission.CAMERA")) {
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                    }
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(Permission permission) {
                    if (permission.name.equals("android.permission.RECORD_AUDIO")) {
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");
                    }
                    if (permission.name.equals("android.permission.CAMERA")) {
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                    }
                }
            }, permissionArray);
        }
    }

    /**
     * A null value from the dialog means it was cancelled; any other value ends the meeting for
     * everyone through exitMeeting(true), which calls finishMeeting instead of leaveMeeting.
     */
    private void confirmFinish() {
        meetingDialog.commonTipsDialog(this, "结束会议", "若选择结束会议, 则该会议所有人员将会强制退出该场会议\n\n确认结束会议吗?", new MeetingDialogUtils.OnClickListener2() {
            @Override
            public void onValue(String value) {
                if (value == null) return;
                exitMeeting(true);
            }
        });
    }

    /**
     * Sets the current-view label for a user number. An empty number hides it, and it stays hidden
     * while the host fills the screen. The suffix comes from allRoleList: user type 4 gives the
     * guest prefix and name, user type 2 gives the scene word and sort number, so a scene with
     * sort 2 reads as scene 2; an unknown number leaves the suffix empty.
     */
    private void currentCameraName(String number) {
        if (TextUtils.isEmpty(number)) {
            tvCurrentCamera.setVisibility(View.INVISIBLE);
        } else {

            if (isHostBig) {
                tvCurrentCamera.setVisibility(View.INVISIBLE);
            } else {
                tvCurrentCamera.setVisibility(View.VISIBLE);
            }

            String des = "";

            // user type 4 is a guest, user type 2 is a scene camera
            for (int i = 0; i < allRoleList.size(); i++) {
                if (allRoleList.get(i).getUserNo().equals(number)) {
                    if (allRoleList.get(i).getUserType() == 4) {
                        des = "嘉宾-" + allRoleList.get(i).getUserName();
                    }
                    if (allRoleList.get(i).getUserType() == 2) {
                        des = "场景" + allRoleList.get(i).getSort();
                    }
                }
            }

            tvCurrentCamera.setText("当前视角：" + des);

        }

    }

    /**
     * Slides in the shared panel llNotice with the notice text. Portrait and landscape use
     * different corner backgrounds, and only landscape shows the panel title. For host and manager
     * an empty notice shows an add prompt wired to intoModifyNotice and a filled one gets an edit
     * icon; other roles only see the text.
     */
    private void expandNotice() {
        noticeExpand = true;
        animation.playTranslateInAnimation(llNotice);
        if (isPortrait) {
            tvMeetingNotice.setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.video_icon_up), null);
            llNotice.setBackgroundResource(R.drawable.bg_000000_corner_tl_20dp_tr_20dp);
            tvNoticeTitle.setVisibility(View.GONE);
        } else {
            tvMeetingNotice.setCompoundDrawables(null, null, null, null);
            llNotice.setBackgroundResource(R.drawable.bg_000000_corner_tr_20dp_br_20dp);
            tvNoticeTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(newNotice) && (role == 1 || role == 3)) {
            tvNoticeDetail.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无会议公告~");
            tvAdd.setText("添加公告~");
            llEmpty.setOnClickListener(view -> onAddNoticeClick(view));
        } else {
            tvNoticeDetail.setText(newNotice);
            tvNoticeDetail.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            if (role == 1 || role == 3) {
                tvNoticeDetail.setCompoundDrawables(null, null, BitmapUtils.getDrawable(context, R.drawable.time_icon_edit_white), null);
            } else {
                tvNoticeDetail.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Only resets the arrow and slides the panel out. The same panel carries the timeline, so
     * onClick hides one before expanding the other.
     */
    private void hideNotice() {
        if (isPortrait) {
            tvMeetingNotice.setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.video_icon_down), null);
        } else {
            tvMeetingNotice.setCompoundDrawables(null, null, null, null);
        }
        noticeExpand = false;
        animation.playTranslateOutAnimation(llNotice);
    }

    /**
     * Same panel and rules as expandNotice, but with newProcess, the timeline arrow and the
     * add-timeline entry.
     */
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

    /**
     * Only role 0 sees the raise-hand button; it is re-evaluated after each rotation.
     */
    private void handupNormalVisibility() {
        if (role == 0) {
            ivHandNormal.setVisibility(View.VISIBLE);
        } else {
            ivHandNormal.setVisibility(View.GONE);
        }
    }

    /**
     * The hand badge needs both a host or manager role and a raise-hand system message; opening
     * the member list hides it again.
     */
    private void handupNumberVisibility() {
        ivHandNumber.setVisibility(View.GONE);
        if ((role == 1 || role == 3) && hasHandupNumber) {
            ivHandNumber.setVisibility(View.VISIBLE);
        }
    }

    //获取当前人数
    private void getOnlineMember() {
        // Called every 10 seconds from loadData and on each user enter, exit or rotation; the
        // answer arrives in getOnlineCountSuccess or getOnlineCountFailed.
        if (presenter != null) {
            presenter.getOnlineCount(meetingNo);
        }
    }

    //拉取播流地址
    private void getPlayAddress(String streamId) {
        // Plays a user's stream, or starts fetching its address. An empty id is logged and
        // ignored, which is how callers with no main view or no guest pass through safely.
        if (TextUtils.isEmpty(streamId)) {
            Log.d(TAG, "getPlayAddress: 播放的流的ID不能为空");
            return;
        }
        // A cached address plays at once: the host goes into videoHost after any running player
        // for it is stopped, and any other user goes through playNewUserOnMain. Without a cache
        // entry the address is requested; getPlaySuccess then authenticates it and
        // getAuthenticationSuccess plays it.
        if (playAddressMap.containsKey(streamId)) {
            if (streamId.equals(host)) {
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
        // Handles a guest's answer, custom message 3, whose sender is the guest's user number. On
        // acceptance the host or manager stops the current main stream, makes the guest the main
        // view, clears the waiting state, timer and sound, plays the guest and reports the new
        // main camera to the server. Followers of the main view only update the label.
        if ("1".equals(status)) {
            this.selectGuest = selectGuest;
            hideGuestStatus();
            if (role == 1 || role == 3) {
                //替换播放内容
                liveMeetingOperation.stopPlay(mainPlay);
                mainPlay = this.selectGuest;
                showGuestActionView();
                isConnectWaiting = false;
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
            if (!notFollow()) {
                currentCameraName(this.selectGuest);
            }
        }
        // On refusal the host or manager looks up the guest's name for the notice and clears the
        // waiting state; the label is then refreshed with the empty guest, which hides it.
        if ("2".equals(status)) {
            this.selectGuest = "";
            if (role == 1 || role == 3) {
                String userName = "";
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
        // Handles an invitation broadcast, custom message 1. The host and manager show the waiting
        // state and arm a 30-second timeout; the invited guest alone gets an accept or refuse
        // dialog with its own 30-second timeout. Other roles and other guests ignore it.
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
            // The dialog cannot be closed by back or an outside tap, so the guest must answer it
            // or wait for the timeout.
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
     * Puts this device on stage as the guest: it hides the main player, shows its own preview in
     * videoGuest (invisible while the camera is off), stops any main stream and starts pushing to
     * pushAddress. The push address must already be set; getRoomRolesSuccess polls until it is.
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
            liveMeetingOperation.pauseCamera();
        }
    }

    /**
     * Ends this device's stage session: stops the push, resets the camera flags for the next
     * session, and uses selectGuest to decide which video view stays visible before clearing it.
     * Page buttons are removed because only the on-stage guest gets them.
     */
    private void guestStop() {
        guestCloseCamera = false;
        isGuestCameraOpen = true;
        liveMeetingOperation.stopPush();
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
        if (showBoard) {
            removePage();
        }
    }

    //隐藏连线用户的行为
    private void hideGuestActionView() {
        // The row is detached and dropped so the next showGuestActionView builds a fresh one for
        // the current orientation.
        if (llGuestActionView != null) {
            llGuestActionView.removeAllViews();
            clVideoMainAction.removeView(llGuestActionView);
            llGuestActionView = null;
        }
        ivGuestSwitchCamera.setVisibility(View.GONE);
    }

    /**
     * Expands the host window to fill its parent and moves its hint and close button down 100dp.
     * In landscape the host action bar is raised 72dp and the close button is anchored to the
     * right of the hint; -1 is ConstraintLayout's unset value, which drops the right constraint.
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
        if (!isPortrait) {
            layoutParams4.leftMargin = DensityUtils.dpToPx(24f);
            layoutParams4.leftToRight = R.id.tv_host_hint;
            layoutParams4.rightToRight = -1;
        }
        ivHostClose.setLayoutParams(layoutParams4);
    }

    /**
     * Shrinks the host window to a 210 by 132 dp tile in the bottom-left corner, with 12 and 16 dp
     * margins in portrait or 44 and 34 dp in landscape, and returns the hint and close button to
     * the tile's top corner. rightToRight 0 is ConstraintLayout's parent id.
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
            layoutParams4.leftToRight = -1;
            layoutParams4.rightToRight = 0;
        }
        ivHostClose.setLayoutParams(layoutParams4);
    }

    /**
     * 改变主持人窗口大小：大窗口、小窗口
     *
     * @param changeBig
     */
    private void hostScreenChange(boolean changeBig) {
        // Single switch point, so every caller keeps isHostBig and the window layout in step.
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
        // Only the host publishes audio, so other roles return. Callers flip isHostMicOpen first;
        // this only applies the flag to the push.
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
        // Only the host captures video. Callers flip isHostCameraOpen first; this applies it to
        // capture and to the host preview.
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
        // Two timing modes. With the flag false the elapsed time is recomputed from the server
        // start time on every tick, so a start 125 000 ms ago gives 125 seconds for TimeUtils to
        // format; with the flag true the local time counter is used, which starts from 0 here.
        // Either way the runnable reposts itself every second.
        if (!host) {
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds((int) (System.currentTimeMillis() - time) / 1000) + " 结束录制"));
            tvRecord.setCompoundDrawables(BitmapUtils.getDrawable(context, R.drawable.bg_fe5219_circle_6dp), null, null, null);
            recordRunnable = () -> refreshRecordTime(time);
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        } else {
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(this.time) + " 结束录制"));
            tvRecord.setCompoundDrawables(BitmapUtils.getDrawable(context, R.drawable.bg_fe5219_circle_6dp), null, null, null);
            recordRunnable = () -> refreshRecordDuration();
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        }
    }

    /**
     * Tears down everything the activity started, then tells the server and finishes. Timers are
     * cancelled before their runnables are cleared, players and drawers are released before the
     * push controller, and the chat group is left before the controller reference is dropped.
     * meetingEnd true ends the meeting for everyone, false only leaves it; many fields are null
     * afterwards, so late callbacks must check isDestroyed or null.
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
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (viewDanmaku != null) {
            viewDanmaku.stop();
            viewDanmaku.clear();
        }
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
        liveMeetingOperation.quitGroup();
        liveMeetingOperation = null;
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

    /**
     * Wires taps on the camera strip through ItemClickHelper, which tells single from double taps.
     * The first item with role -101 is the guest area and the last item with role -100 the
     * document area; the rest are scenes. It is wired again after each rotation because the strip
     * is re-inflated.
     */
    private void initAllCameraRecyclerViewClickListener() {
        ItemClickHelper itemHelper = new ItemClickHelper();
        itemHelper.setListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onDoubleClick(int position) {
                LiveNewRoleBean bean = roleAdapter.getItem(position);
                // Switching the view needs the host or manager role, or a viewer not bound by
                // follow mode. The on-stage guest simply brings its own preview forward instead of
                // playing its own stream.
                if (position == 0 && bean.getRole() == -101) {

                    if (TextUtils.isEmpty(selectGuest)) {
                        ToastUtils.showCenteredToast(context, "当前没有嘉宾连线中，嘉宾区暂未开放");
                        return;
                    }
                    if (role == 1 || role == 3 || notFollow()) {
                        if (role == 4 && selectGuest.equals(selfId)) {
                            videoMain.setVisibility(View.INVISIBLE);
                            videoGuest.setVisibility(View.VISIBLE);
                        } else {
                            mainPlay = selectGuest;
                            getPlayAddress(selectGuest);
                            updateRoleStatus(selectGuest);
                            currentCameraName(selectGuest);
                            ivFullScreen.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Before a scene plays, a panoramic camera sets isNeedStop; then the cached
                    // address plays or is fetched, and the strip selection, label and status area
                    // follow.
                    if (role == 1 || role == 3 || notFollow()) {
                        if (!isNeedStop) {
                            boolean panorama = false;
                            // 遍历allRoleList找到userNo相同的项
                            for (int i = 0; i < allRoleList.size(); i++) {
                                if (allRoleList.get(i).getUserNo().equals(bean.getUserNo())) {
                                    panorama = allRoleList.get(i).isUsePanoramicCamera();
                                    break;
                                }
                            }
                            if (panorama) isNeedStop = true;
                        }
                        getPlayAddress(bean.getUserNo());

                        ivFullScreen.setVisibility(View.VISIBLE);
                        updateRoleStatus(bean.getUserNo());
                        currentCameraName(bean.getUserNo());
                        hideGuestStatus();
                    }
                }
            }

            @Override
            public void onClick(int position) {
                LiveNewRoleBean bean = roleAdapter.getItem(position);
                // 首项为嘉宾区，末项为文档区
                if (position == 0 && bean.getRole() == -101) {
                    // Single taps only act for the host and manager. The guest area opens the
                    // guest picker unless a connection is live or pending; the document area asks
                    // to make the board the main view.
                    if (role == 3 || role == 1) {

                        if (!TextUtils.isEmpty(selectGuest) || isConnectWaiting) {
                            ToastUtils.showCenteredToast(context, "正在连线嘉宾中，请先挂断");
                            return;
                        }

                        // With no guests known the manager list is loaded instead;
                        // meetingAdminSuccess then opens the manager settings screen rather than
                        // the picker.
                        if (CollectionUtils.isEmpty(guestList)) {
                            showLoading();
                            presenter.meetingAdmin(meetingDetail.getMeetingNo());
                        } else {
                            isGuestSelectShowing = true;
                            showGuestSelectDialog();
                        }
                    }
                } else if (position == roleAdapter.getItemCount() - 1 && bean.getRole() == -100) {
                    if (role == 3 || role == 1) {
                        showBoardConfirm();
                    }
                }
            }
        });
        itemHelper.setupItemClick(this, rvAllCamera);
    }

    /**
     * Only the host and manager get the portrait drawer. Its listeners feed it the current roles
     * and states each time it opens and, when it closes, restore playback and the host's push on
     * the main screen.
     */
    private void initSecondScreen() {
        if (role == 1 || role == 3) {
            // 初始化副屏

            ivSecondScreen.setVisibility(View.VISIBLE);
            secondScreen = new SecondScreenUtils(this, liveMeetingOperation);
            clSwipe.setVisibility(View.GONE);
            secondScreen.init(clSwipeReal, isPortrait);

            secondScreen.setLocalSwipeListener(new SecondScreenUtils.LocalSwipeListener() {
                @Override
                public void onOpen() {
                    // Builds the drawer list from allRoleList: the host at index 0 in portrait,
                    // scenes appended in list order, the guest area at index 1 in portrait or 0 in
                    // landscape, and the document area last. Each entry carries the push address,
                    // a cached play address, or an empty string when none is cached.
                    secondScreenShowing = true;
                    List<LiveNewRoleBean> list = new ArrayList<>();
                    for (int i = 0; i < allRoleList.size(); i++) {
                        RoomRolesBean bean = allRoleList.get(i);
                        if (bean.getUserType() == 1 && isPortrait) {
                            LiveNewRoleBean liveNewRoleBean = new LiveNewRoleBean();
                            liveNewRoleBean.setName("主持人");
                            liveNewRoleBean.setUserNo(bean.getUserNo());
                            liveNewRoleBean.setAvatar(bean.getAvatar());
                            liveNewRoleBean.setRole(1);

                            // The host's own entry points at its push address, since that is the
                            // stream it produces.
                            if (role == 1) {
                                liveNewRoleBean.setUrl(pushAddress);
                            } else {
                                if (playAddressMap.containsKey(liveNewRoleBean.getUserNo())) {
                                    liveNewRoleBean.setUrl(playAddressMap.get(liveNewRoleBean.getUserNo()));
                                } else {
                                    liveNewRoleBean.setUrl("");
                                }
                            }

                            list.add(0, liveNewRoleBean);
                        }

                        if (bean.getUserType() == 2) {
                            LiveNewRoleBean liveNewRoleBean = new LiveNewRoleBean();
                            liveNewRoleBean.setName("场景" + bean.getSort() + " " + bean.getUserName());
                            liveNewRoleBean.setUserNo(bean.getUserNo());
                            liveNewRoleBean.setAvatar(bean.getAvatar());
                            liveNewRoleBean.setRole(bean.getUserType());
                            liveNewRoleBean.setSort(bean.getSort());

                            if (bean.getUserNo().equals(mainPlay)) {
                                liveNewRoleBean.setCheck(true);
                            }

                            if (playAddressMap.containsKey(liveNewRoleBean.getUserNo())) {
                                liveNewRoleBean.setUrl(playAddressMap.get(liveNewRoleBean.getUserNo()));
                            } else {
                                liveNewRoleBean.setUrl("");
                            }

                            list.add(liveNewRoleBean);
                        }
                    }

                    LiveNewRoleBean liveNewRoleBean = new LiveNewRoleBean();
                    String img = "";
                    for (int i = 0; i < allRoleList.size(); i++) {
                        if (allRoleList.get(i).getUserNo().equals(selectGuest) && allRoleList.get(i).getUserType() == 4) {
                            img = allRoleList.get(i).getAvatar();
                        }
                    }
                    liveNewRoleBean.setName("嘉宾区");
                    liveNewRoleBean.setUserNo(selectGuest);
                    // The guest area is marked selected only when a guest is connected and is also
                    // the main view.
                    if (!TextUtils.isEmpty(mainPlay)  && !TextUtils.isEmpty(selectGuest) && mainPlay.equals(selectGuest)) {
                        liveNewRoleBean.setCheck(true);
                    }
                    liveNewRoleBean.setAvatar(img);
                    liveNewRoleBean.setRole(4);

                    if (playAddressMap.containsKey(selectGuest)) {
                        liveNewRoleBean.setUrl(playAddressMap.get(selectGuest));
                    } else {
                        liveNewRoleBean.setUrl("");
                    }
                    if (isPortrait) {
                        list.add(1, liveNewRoleBean);
                    } else {
                        list.add(0, liveNewRoleBean);
                    }

                    LiveNewRoleBean bean = new LiveNewRoleBean();
                    bean.setAvatar("");
                    bean.setName("文档区");
                    bean.setRole(-100);
                    bean.setUserNo("");
                    list.add(bean);


                    secondScreen.setListData(list);
                    secondScreen.horizontalHostPlay();
                    secondScreen.updateMain(mainPlay);
                    secondScreen.updateHostStatus(0, isHostCameraOpen);
                    secondScreen.updateHostStatus(1, isHostMicOpen);

                    hideLoading();
                }

                @Override
                public void onClose() {
                    // Closing the drawer plays on the main screen whatever the drawer last chose,
                    // falling back to mainPlay; the host restarts its push with the front camera
                    // flag set, a manager plays the host, and the camera and mic flags are
                    // reapplied so the push matches the saved state.
                    isNeedStop = true;
                    secondScreenShowing = false;
                    if (!isDestroyed()) {
                        if (clSwipe != null) {
                            clSwipe.setVisibility(View.GONE);
                        }
                        // 更新主控屏播放的摄像头
                        if (TextUtils.isEmpty(secondScreen.getMainPlay())) {
                            getPlayAddress(mainPlay);
                        } else {
                            getPlayAddress(secondScreen.getMainPlay());
                            currentCameraName(secondScreen.getMainPlay());
                        }

                        if (role == 1) {
                            liveMeetingOperation.startPush(videoHost, pushAddress, true, !isPortrait);
                        } else {
                            getPlayAddress(host);
                        }
                        hostCameraAction();
                        hostMicAction();
                    }
                }
            });

            secondScreen.setViewClickListener(new SecondScreenUtils.ViewClickListener() {
                @Override
                public void onEffect(View launch) {
                    if (isPortrait) {
                        showEffectDialog(launch, BubbleDialog.Position.TOP);
                    } else {
                        showEffectDialog(launch, BubbleDialog.Position.LEFT);
                    }
                }

                @Override
                public void onConnect() {
                    if (!TextUtils.isEmpty(selectGuest) || isConnectWaiting) {
                        ToastUtils.showCenteredToast(context, "正在连线嘉宾中，请先挂断");
                        return;
                    }
                    showGuestSelectDialog();
                }

                @Override
                public void onForceFollow() {
                    // Asks for the opposite of the current follow mode; forceFollowSuccess applies
                    // and broadcasts the result.
                    presenter.forceFollow(meetingNo, !isForceFollow);
                }

                @Override
                public void onRemind() {
                    showRemindDialog();
                }

                @Override
                public void onOnlineMember() {
                    startActivityWithAnimation(OnlineMemberActivity2.start(context, meetingNo, role));
                }

                @Override
                public void setMain(LiveNewRoleBean item) {
                    // Asks the server to make the item the main view. Only scenes (role 2) update
                    // mainPlay at once; updateMainCameraSuccess sets it for any item once the
                    // server agrees.
                    presenter.updateMainCamera(meetingNo, true, item.getUserNo());
                    if (item.getRole() == 2) {
                        mainPlay = item.getUserNo();
                    }
                }
            });
        }
    }

    /**
     * True when this device is the guest on stage.
     */
    private boolean isSelfConnecting() {
        return selfId.equals(selectGuest);
    }

    /**
     * Tap handler of the empty-notice prompt set up in expandNotice.
     */
    private void onAddNoticeClick(View view) {
        intoModifyNotice();
    }

    /**
     * Tap handler of the empty-timeline prompt set up in expandTimeLine.
     */
    private void onAddTimelineClick(View view) {
        intoModifyProcess();
    }

    /**
     * Timer set in guestConnect for the host or manager: after 30 seconds without an answer it
     * resets the waiting state and shows an expiry notice. The isDestroyed check keeps it from
     * touching views after the screen has closed.
     */
    private void onConnectTimeout() {
        if (isDestroyed()) return;
        showNoGuestConnect();
        isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        meetingDialog.commonTipsDialog2(context, "该邀请已过期", "", result -> {});
    }

    /**
     * Guest's answer to an invitation. null means refused: custom message 3 with "2" tells the
     * host. Otherwise it sends "1", takes the stage through guestPush and adds page buttons when
     * the board is open. Both outcomes end by cancelling the 30-second timer and the waiting
     * sound.
     */
    private void onInviteDialogResult(String reply) {
        meetingDialog.hideDialog(connectDialog);
        if (reply == null) {
            sendCustomMessage(3, "2");
            ToastUtils.showCenteredToast(context, "已拒绝连线 请联系房管说明原因");
        } else {
            // Runs the same cleanup and returns early while another guest is connected.
            if (!TextUtils.isEmpty(selectGuest)) {
                ToastUtils.showCenteredToast(this, "主持人正在连线中，请稍后再试");
                MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
                isConnectWaiting = false;
                soundPlay.stop(1);
                waitingGuest = "";
                return;
            }
            sendCustomMessage(3, "1");
            hideGuestStatus();
            selectGuest = selfId;
            guestPush();
            updateRoleStatus(selectGuest);
            if (showBoard) {
                addPage();
            }
        }
        MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
        isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
    }

    /**
     * Guest-side timer from guestConnect: closes the unanswered dialog, resets the waiting state
     * and shows an expiry notice.
     */
    private void onInviteTimeout() {
        if (isDestroyed()) return;
        meetingDialog.hideDialog(connectDialog);
        isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        meetingDialog.commonTipsDialog2(context, "该邀请已过期", "", result -> {});
    }

    /**
     * Reschedules recordRunnable, the lambda that called it, each second until the screen is
     * destroyed or recordStopSuccess cancels it.
     */
    private void refreshRecordTime(long startTime) {
        if (!isDestroyed()) {
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds((int) (System.currentTimeMillis() - startTime) / 1000) + " 结束录制"));
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        }
    }

    /**
     * Shows the counter, then increments it, so the first tick after a fresh start shows 0 seconds
     * and the next 1.
     */
    private void refreshRecordDuration() {
        if (!isDestroyed()) {
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(time++) + " 结束录制"));
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        }
    }

    /**
     * Runs on a background task; message 100 moves the image load to the main-thread handler.
     */
    private void loadVirtualBitmap() {
        handler.sendEmptyMessage(100);
    }

    /**
     * Posted 1 second after the drawer container is made visible, then clears the loading spinner
     * shown by the tap.
     */
    private void openSecondScreenDelayed() {
        secondScreen.open(true);
        hideLoading();
    }

    /**
     * Runs after the raise-hand confirmation; null means cancelled. It first asks for camera and
     * microphone and fetches a push address so this user can go on stage at once if accepted. The
     * first confirmation sends the request and marks it pending; a confirmation while pending
     * withdraws it.
     */
    private void onHandUpConfirmed(String url) {
        if (url == null) return;
        checkPermission();
        presenter.getPush(meetingDetail.getMeetingNo());
        isFront = true;
        if (!isHandupNormalIng) {
            if (isSelfConnecting()) {
                ToastUtils.showCenteredToast(this, "正在连线中");
                return;
            }
            ivHandNormal.setText("已申请");
            presenter.handUp(meetingNo);
            isHandupNormalIng = true;
            ToastUtils.showCenteredToast(this, "连麦申请已发送，请等待主持人同意");
        } else {
            ToastUtils.showCenteredToast(this, "连麦申请已取消");
            ivHandNormal.setText("");
            isHandupNormalIng = false;
            presenter.cancelHandUp(meetingNo, selfId);
        }
    }

    /**
     * Same gift line as a gift received from the room.
     */
    private void showGiftMessage(EffectsBean bean, String userNo) {
        addNewGiftMessage(userNo, bean.getGiftName(), bean.getPictureUrl());
    }

    /**
     * Dispatches the settings menu: add time and edit meeting are for the host and manager, share
     * and report for everyone, and the speaker entry toggles loudspeaker output and relabels the
     * tapped view.
     */
    private void onActionItemClick(int itemId, View view) {
        switch (itemId) {
            case R.id.tv_add_time:
                if (role == 1 || role == 3) {
                    showAddTimeDialog();
                }
                break;
            case R.id.tv_modify:
                if (role == 1 || role == 3) {
                    startActivityWithAnimation(ModifyMeetingDetailActivity.start(this, meetingDetail, false));
                }
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
            case R.id.tv_report:
                showLoading();
                presenter.getReportType();
                break;
            case R.id.tv_speaker:
                isSpeaker = !isSpeaker;
                liveMeetingOperation.setSpeakerOn(isSpeaker);
                if (isSpeaker) {
                    ((TextView) view).setText("扬声器开启");
                } else {
                    ((TextView) view).setText("扬声器关闭");
                }
                break;
        }
    }

    /**
     * Saves a board snapshot named after the meeting.
     */
    private void onSaveBoardClick(View view) {
        WhiteBoardManager.getInstance().saveSnapshot(getMeetingDetail().getName());
    }

    /**
     * Plays the chosen effect locally and broadcasts the same value as message 14 so every client
     * plays it too.
     */
    private void onEffectSelected(String x) {
        if (audioPlay == null) {
            audioPlay = new VideoPlayer(context);
        }
        audioPlay.play(x);
        sendCustomMessage(14, x);
    }

    /**
     * Host and manager choose between ending the meeting for everyone, after a confirmation, and
     * leaving it.
     */
    private void onHostExitChoice(int itemId, View view) {
        switch (itemId) {
            case R.id.tv_finish_meeting:
                confirmFinish();
                break;
            case R.id.tv_exit_meeting:
                exitMeeting(false);
                break;
        }
    }

    /**
     * Any other role can only leave.
     */
    private void onExitChoice(int id, View view) {
        exitMeeting(false);
    }

    /**
     * Only asks the server; the gift is played and announced in giftNumberSuccess once the server
     * accepts it.
     */
    private void onGiftItemClick(int number, EffectsBean bean) {
        presenter.checkGiftNumber(String.valueOf(bean.getId()), meetingNo);
    }

    /**
     * 嘉宾30s内没有回应时的回调
     */
    private void onGuestConnectTimeOut() {
        // Timer from onGuestSelected. It does not send a cancel to the guest; it only resets local
        // waiting state and shows the timeout view.
        if (isDestroyed()) {
            return;
        }
        // 停止声音展示
        isConnectWaiting = false;
        soundPlay.stop(1);
        // 取消嘉宾选择
        waitingGuest = "";
        // 展示无嘉宾状态
        showGuestTimeOut();
    }

    /**
     * Starts an invitation from the picker: custom message 1 names the guest, the waiting view and
     * sound start, and a 30-second timer calls onGuestConnectTimeOut. The guest answers with
     * message 3, handled by guestAction.
     */
    private void onGuestSelected(final String guest) {
        // 如果已经在连线中 就弹出提示
        if (!TextUtils.isEmpty(selectGuest)) {
            ToastUtils.showCenteredToast(this, "正在连线中，请挂断后再试");
            return;
        }
        isGuestSelectShowing = false;
        //向嘉宾发送自定义消息
        sendCustomMessage(1, guest);
        //展示嘉宾等待状态
        showGuestWait(guest);
        this.waitingGuest = guest;
        this.isConnectWaiting = true;
        soundPlay.play(1);
        // 创建订时器,如果30s还没有回应则关闭嘉宾连线状态
        MainHandler.getInstance().postDelayed(30 * 1000, connectGuestTimeOutRunnable = () -> onGuestConnectTimeOut());
    }

    /**
     * 点击嘉宾没有接听按钮回调
     */
    private void onGuestTimeOutClick(View v) {
        // The three no-answer handlers differ only in which status area they are attached to; each
        // reopens the guest picker.
        showGuestSelectDialog();
    }

    /**
     * 点击嘉宾没有接听按钮回调
     */
    private void onGuestTimeOutSecondScreenClick(View v) {
        showGuestSelectDialog();
    }

    /**
     * 点击嘉宾没有接听按钮回调
     */
    private void onGuestTimeOutHorizontalClick(View v) {
        showGuestSelectDialog();
    }




    /**
     * 取消嘉宾等待点击回调
     */
    private void onGuestWaitClick(String guest, View v) {
        // 发送终止连线消息
        sendCustomMessage(2, guest);
        // 展示无嘉宾连线状态
        showNoGuestConnect();
        // 取消连接等待状态
        this.isConnectWaiting = false;
        // Message 2 tells the invited guest to drop its pending dialog.
        soundPlay.stop(1);
        waitingGuest = "";
        // 停止计时
        MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);
    }

    /**
     * 取消嘉宾等待点击回调
     */
    private void onGuestWaitSecondScreenClick(String guest, View v) {
        // 发送终止连线消息
        sendCustomMessage(2, guest);
        // 展示无嘉宾连线状态
        showNoGuestConnect();
        // 取消连接等待状态
        this.isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        // 停止计时
        MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);

    }

    /**
     * 取消嘉宾等待点击回调
     */
    private void onGuestWaitHorizontalClick(String selectId, View v) {
        // 发送终止连线消息
        sendCustomMessage(2, selectId);
        // 停止嘉宾状态
        hideGuestStatus();
        // 取消连接等待状态
        this.isConnectWaiting = false;
        // Unlike the other two cancel handlers, this one hides the status area before showing the
        // no-guest prompt.
        soundPlay.stop(1);
        waitingGuest = "";
        // 停止计时
        MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);
        // 展示无嘉宾连线状态
        showNoGuestConnect();
    }

    /**
     * Refuses muted users and empty text, then sends the chat through the push controller and adds
     * it locally under this user's name.
     */
    private void onInputMessageSend(String message) {//发送聊天按钮回调
        if (isForbidden) {
            ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));//您已被禁言，不能发送消息
            return;
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showCenteredToast(this, "请输入要发送的消息");
            return;
        }
        liveMeetingOperation.sendTextMessage(message);
        addNewNormalMessageLocal(selfName,message,true);
    }




    /**
     * 请嘉宾连麦点击回调
     */
    private void onNoGuestConnectClick(View v) {
        // Three prompt handlers for the main area, the drawer and the landscape screen; each opens
        // the guest picker, which itself checks the role.
        showGuestSelectDialog();
    }

    /**
     * 请嘉宾连麦点击回调
     */
    private void onNoGuestConnectSecondScreenClick(View v) {
        showGuestSelectDialog();
    }

    /**
     * 请嘉宾连麦点击回调
     */
    private void onNoGuestConnectHorizontalClick(View v) {
        showGuestSelectDialog();
    }

    /**
     * 是否同意
     */
    private void onRemindStatusChanged(boolean remindChoice, String selectGuest) {
        // Message 11 reaches the host and message 12 a guest, where onCustomMessage shows the text
        // as a toast.
        if (remindChoice) {
            // 发送开始连线消息
            sendCustomMessage(11, selectGuest);
        } else {
            // 发送取消连线消息
            sendCustomMessage(12, selectGuest);
        }
    }


    /**
     * 举报
     */
    private void onReportSelected(String text) {
        // Reports against meetingNumber, not meetingNo.
        showLoading();
        presenter.report(text, meetingNumber, selfId);
    }

    /**
     * True when neither follow flag is set, meaning this viewer may pick its own view.
     */
    private boolean notFollow(){
        return !isForceFollow && !isFollow;
    }


    /**
     * 屏幕切换
     */
    private void onScreenChangeClick() {
        // Requests the other orientation and records it in mIsLand, setting mClick and clearing
        // mClickLand or mClickPort so the sensor listener in startListener does not undo the
        // choice until the device is turned to match.
        mClick=true;
        if (!mIsLand) {
            if (onClickOrientationListener != null) {
                onClickOrientationListener.landscape();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            mIsLand = true;
            mClickLand = false;
        } else {
            if (onClickOrientationListener != null) {
                onClickOrientationListener.portrait();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            mIsLand = false;
            mClickPort = false;
        }
    }

    /**
     * 播放礼物动画
     *
     * @param url
     */
    private void playGiftAnimation(String url) {
        // Plays the gift animation over the whole root layout.
        animation.playGiftAnimation(this, url, clAll);
    }

    /**
     * 有新用户需要播放，除了主持人的切换
     *
     * @param userNo
     */
    private void playNewUserOnMain(String userNo) {
        // Stops the previous main stream first unless it belongs to the same user. The connected
        // guest's stream goes into videoGuest, or into the open drawer or landscape management
        // screen instead; its player is stopped first so it can restart in the new view.
        if (!TextUtils.isEmpty(mainPlay) && !mainPlay.equals(userNo)) {
            liveMeetingOperation.stopPlay(mainPlay);
        }
        if (userNo.equals(selectGuest)) {
            Log.d("+1+1+1+1+1+",": 2");
            videoMain.setVisibility(View.GONE);
            videoGuest.setVisibility(View.VISIBLE);
            liveMeetingOperation.stopPlay(userNo);
            if (secondScreenShowing) {
                secondScreen.guestPlay(userNo, playAddressMap.get(userNo));
            } else if (!isPortrait && role==3||!isPortrait && role==1){
                if (null != managerHorizontalSecondScreen &&  managerHorizontalSecondScreen.isShowing){
                    managerHorizontalSecondScreen.guestPlay(userNo,playAddressMap.get(userNo));
                } else {
                    liveMeetingOperation.startPlay(this, userNo, playAddressMap.get(userNo), videoGuest);
                }
            } else {
                liveMeetingOperation.startPlay(this, userNo, playAddressMap.get(userNo), videoGuest);
            }
        } else {
            videoGuest.setVisibility(View.GONE);
            // Any other user becomes the main view: panoramic cameras are rendered by PlayerView
            // into glView, flat ones by videoMain. The host restarts its push after opening a
            // panoramic stream.
            boolean isVr = false;
            for (int i = 0; i < allRoleList.size(); i++) {
                if (allRoleList.get(i).getUserNo().equals(userNo)) {
                    isVr = allRoleList.get(i).isUsePanoramicCamera();
                    break;
                }
            }
            if (isVr) {
                //如果是vr就添加到vr页面开始播放
                Log.d("+1+1+1+1+1+",": 3");
                videoMain.setVisibility(View.GONE);
                glView.setVisibility(View.VISIBLE);
                // glView is new after a rotation, so the player is rebuilt then, or when none
                // exists yet.
                if (isChangeScreen ||vrOperation == null){
                    vrOperation = new PlayerView(context, glView);
                    isChangeScreen = false;
                }
                vrOperation.open(playAddressMap.get(userNo), isNeedStop);
                glView.setVisibility(View.VISIBLE);
                if (role == 1) {
                    liveMeetingOperation.startPush(videoHost, pushAddress, isFront, !isPortrait);
                }
            } else {
                videoMain.setVisibility(View.VISIBLE);
                if (liveMeetingOperation.isPlayerPlaying(userNo)) {
                    liveMeetingOperation.stopPlay(userNo);
                }
                liveMeetingOperation.startPlay(this, userNo, playAddressMap.get(userNo), videoMain);
            }
            // Only this branch records the user in mainPlay; for the guest branch the callers set
            // it.
            mainPlay = userNo;
        }
    }

    /**
     * Reports the stay time and stores today's date, so startStayTime skips counting for the rest
     * of the day.
     */
    private void record(){
        Log.d(TAG, "startStayTime: record");
        presenter.stayTimeRecord();
        LocalSettings.getInstance().setRecord(TimeUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd"));
    }

    /**
     * 时间文字的最后4个字符标为高亮色
     */
    private CharSequence recordTimeStr(String time) {
        // Callers pass text ending in the four-character stop-recording label, so exactly those
        // characters are coloured; any argument must be at least four characters long.
        SpannableString string = new SpannableString(time);
        string.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FE5219)), time.length() - 4, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    /**
     * Same third-child check as addPage, removing the page bar if one is present.
     */
    private void removePage() {
        if (flBoard.getChildCount() == 3 && flBoard.getChildAt(2) instanceof LinearLayout) {
            flBoard.removeViewAt(2);
        }
    }

    /**
     * Cancels the title hide and any running title animation during exit.
     */
    private void removeTitleRunnable() {
        MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
        horizontalTitleDismissRunnable = null;
        if (clTitle.getAnimation() != null) {
            clTitle.getAnimation().cancel();
        }
        clTitle.clearAnimation();
        horizontalTitleDismissRunnable = null;
    }

    /**
     * Accepts a raised hand with the same steps as an accepted invitation in guestAction, without
     * the message 3 round trip; the caller broadcasts message 23 so the accepted user starts
     * pushing.
     */
    private void normalHandAction(String userNo) {
        this.selectGuest = userNo;
        // 停止嘉宾状态
        hideGuestStatus();

        if ((role == 1 || role == 3 )) {
            liveMeetingOperation.stopPlay(mainPlay);
            mainPlay = selectGuest;
            //展示通话结束及摄像头切换按钮
            showGuestActionView();
            // 取消连接等待状态
            isConnectWaiting = false;
            soundPlay.stop(1);
            waitingGuest = "";
            // 停止计时
            MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);
            getPlayAddress(userNo);
            presenter.updateMainCamera(meetingNo, true, userNo);
            if (isPortrait && secondScreenShowing && null != secondScreen) {
                secondScreen.showGuestAction();
            }else if (!isPortrait && managerHorizontalSecondScreen!=null && managerHorizontalSecondScreen.isShowing) {
                managerHorizontalSecondScreen.showGuestAction();
            }
        }
        if (!notFollow()) {
            currentCameraName(selectGuest);
        }
    }

    /**
     * Cancels the hint runnable and any running hint animation during exit.
     */
    private void removeVrHintRunnable() {
        MainHandler.getInstance().cancel(vrHintRunnable);
        vrHintRunnable = null;
        if (tvVrHint != null) {
            if (tvVrHint.getAnimation() != null) {
                tvVrHint.getAnimation().cancel();
            }
            tvVrHint.clearAnimation();
        }
        vrHintRunnable = null;
    }

    /**
     * Flips the requested orientation. 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so a
     * landscape request turns portrait and any other value, including unspecified, turns
     * landscape. The layout is swapped later in onConfigurationChanged.
     */
    private void rotateScreen() {
        int result = getRequestedOrientation();
        if (result == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }

    /**
     * 发送直播间自定义消息
     *
     * @param state 消息状态
     */
    private void sendCustomMessage(int state, String receiver) {
        // Every custom message is a JSON LiveNewGroupMessageBean holding a numeric type and a
        // string payload; receivers get them in onCustomMessage, so the type numbers used here
        // must match that switch.
        LiveNewGroupMessageBean bean = new LiveNewGroupMessageBean();
        bean.setType(state);
        bean.setMessage(receiver);
        String messageStr = GsonProvider.getGson().toJson(bean);
        liveMeetingOperation.sendCustomMessage(messageStr);


    }

    /**
     * 展示白板
     */
    private void showBoard() {
        // Host and manager see the board in the landscape management screen, which is rebuilt
        // here, and broadcast board-open when need is set. Other roles attach the board to flBoard
        // after 100 ms, cover it with an overlay, add page buttons if they are the on-stage guest
        // and shrink the host window.
        if (role == 1 || role == 3) {
            this.showHorizontalSecondScreen();
            if (showBoard && null != managerHorizontalSecondScreen){
                managerHorizontalSecondScreen.showBoard(pptList);
                if (need){
                    sendCustomMessage(9,"1");
                }
            }
        } else {
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);

            if (!isPortrait) {
                if (tvSaveBoard != null) {
                    tvSaveBoard.setVisibility(View.VISIBLE);
                    tvSaveBoard.setOnClickListener(v -> onSaveBoardClick(v));
                }
            }
            //延迟执行
            MainHandler.getInstance().postDelayed(100, new Runnable() {
                @Override
                public void run() {
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance().attachBoardView(flBoard);

                    // A full-size view with an empty click listener sits over the board and takes
                    // the taps, so they do not reach the board view beneath.
                    View v = new View(context);
                    v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    v.setOnClickListener(v1 -> {
                    });
                    flBoard.addView(v);
                    if (role == 4 && selectGuest.equals(selfId)) {
                        addPage();
                    }
                    isHostBig = false;
                    hostScreenChange(isHostBig);
                }
            });
         }
    }

    /**
     * 展示动效选择对话框
     */
    private void showEffectDialog(View anchor, BubbleDialog.Position listener) {
        // Host and manager only. An empty effects list triggers a refetch and a toast rather than
        // an empty dialog.
        if (role == 1 || role == 3) {
            if (CollectionUtils.isEmpty(effectsList)){
                ToastUtils.showCenteredToast(this,"获取音效列表失败，请稍后再试");
                presenter.getEffects();
                return;
            }
            meetingDialog.showEffectsDialog(context, effectsList, anchor, listener, text -> onEffectSelected(text));
        }
    }

    /**
     * 展示退出对话框
     */
    private void showExitDialog() {
        // Host and manager get the menu that can also end the meeting; others only a leave dialog.
        if (role == 1 || role == 3){
            meetingDialog.exitDialog2(this, (code, view) -> onHostExitChoice(code, view));
        }else {
            meetingDialog.exitDialog(this, (code, view) -> onExitChoice(code, view));

        }
    }

    /**
     * 展示礼物选择对话框
     */
    private void showGiftDialog(List<EffectsBean> effectsBeans) {
        // The dialog is anchored at the gift button and each gift tap goes to onGiftItemClick.
        GiftAdapter adapter = new GiftAdapter(this);
        adapter.setCollection(effectsBeans);
        adapter.setItemClickListener((position, item) -> onGiftItemClick(position, item));
        giftDialog = meetingDialog.giftDialog(this, ivGift, isPortrait, adapter);
    }

    /**
     * 展示嘉宾连线时的操作界面
     */
    private void showGuestActionView() {
        // Builds the guest control row over the main video, replacing any existing row. Host and
        // manager get only the hang-up button; the on-stage guest (role 4, or role 0 after a
        // raised hand) also gets a camera toggle and the switch-camera button. Position and
        // margins depend on orientation.
        if ( role != 1 && role !=3 && !selfId.equals(selectGuest)){
            return;
        }
        if (llGuestActionView != null) {
            clVideoMainAction.removeView(llGuestActionView);
        }
        int margin = DensityUtils.dpToPx(10);
        int size = DensityUtils.dpToPx(50);
        llGuestActionView = new LinearLayout(context);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isPortrait) {
            params.leftToLeft = R.id.cl_video_main_action;
            params.bottomToBottom = R.id.cl_video_main_action;
            params.bottomMargin =  DensityUtils.dpToPx(158);
            params.leftMargin =  DensityUtils.dpToPx(12);
            params.goneBottomMargin = size;
        } else {
            params.leftToLeft = R.id.cl_video_main_action;
            params.bottomToBottom = R.id.cl_video_main_action;
            params.leftMargin =  DensityUtils.dpToPx(300);
            params.bottomMargin =  DensityUtils.dpToPx(82);
            params.goneLeftMargin = size;
        }
        llGuestActionView.setLayoutParams(params);
        llGuestActionView.setOrientation(LinearLayout.HORIZONTAL);
        if (role == 4 || (role==0 && selfId.equals(selectGuest))) {
            ivGuestCamera = new ImageView(this);
            if (isGuestCameraOpen) {
                ivGuestCamera.setImageResource(R.drawable.video_icon_camera);
            } else {
                ivGuestCamera.setImageResource(R.drawable.video_icon_camera_disable);
            }
            ivGuestCamera.setBackgroundResource(R.drawable.bg_80000000_circle);
            ivGuestCamera.setPadding(margin, margin, margin, margin);
            ivGuestCamera.setOnClickListener(v -> onGuestCameraClick(v));
            llGuestActionView.addView(ivGuestCamera);
            ivGuestSwitchCamera.setVisibility(View.VISIBLE);
        }
        ivHandUp = new ImageView(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = DensityUtils.dpToPx(25);
        ivHandUp.setLayoutParams(params1);
        ivHandUp.setImageResource(R.drawable.video_icon_hangup);
        ivHandUp.setOnClickListener(v -> onHangUpClick(v));
        llGuestActionView.addView(ivHandUp);

        clVideoMainAction.addView(llGuestActionView);
    }

    /**
     * 学生和嘉宾控制自己摄像头
     */
    private void onGuestCameraClick(View v) {
        // Toggles the guest camera: pauses or restarts capture, shows the no-video placeholder
        // when off, reports the change to the server, flips the flag and icon, and broadcasts
        // message 5 with "1" for on and "2" for off.
        if (isGuestCameraOpen) {
            liveMeetingOperation.pauseCamera();
            videoGuest.setVisibility(View.INVISIBLE);
            showNoVideoGuestConnect();
            guestCloseCamera = true;
            presenter.modifyCamera(meetingNo, selfId, false, true);

        } else {
            liveMeetingOperation.startCamera(isFront);
            videoGuest.setVisibility(View.VISIBLE);
            hideGuestStatus();
            guestCloseCamera = false;
            presenter.modifyCamera(meetingNo, selfId, true, true);
        }
        isGuestCameraOpen = !isGuestCameraOpen;
        if (isGuestCameraOpen) {
            ivGuestCamera.setImageResource(R.drawable.video_icon_camera);
        } else {
            ivGuestCamera.setImageResource(R.drawable.video_icon_camera_disable);
        }
        sendCustomMessage(5, isGuestCameraOpen ? "1" : "2");

    }

    /**
     * 挂断按钮点击回调
     */
    private void onHangUpClick(View v) {
        // Two confirmations. The on-stage guest ends its own session and sends message 4; the host
        // or manager sends message 2 naming the guest, clears the main camera on the server, stops
        // the guest stream and resets local guest state.
        if (role == 4 || (role==0 && selfId.equals(selectGuest))){
            meetingDialog.commonTipsDialog(this,"是否要结束此次连线", "", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String s) {
                    if (s != null) {
                        sendCustomMessage(4, "");
                        guestStop();
                    }
                }
            });

        }
        if (role == 1 || role ==3){
            meetingDialog.commonTipsDialog(this,"是否要结束此次连线", "", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String s) {
                    if (s != null) {
                        // 关闭嘉宾直播流
                        sendCustomMessage(2, selectGuest);
                        // 关闭嘉宾摄像头
                        presenter.updateMainCamera(meetingNo,false, selectGuest);
                        liveMeetingOperation.stopPlay(selectGuest);
                        //隐藏按钮组
                        hideGuestAction();
                        if (isPortrait && secondScreen != null) {
                            secondScreen.hideGuestAction();
                        }
                        if (!isPortrait && managerHorizontalSecondScreen!=null){
                            managerHorizontalSecondScreen.hideGuestAction();
                        }
                        // mainPlay is cleared when the guest was the main view, so the label is
                        // hidden by the empty id.
                        if (mainPlay.equals(selectGuest)){
                            mainPlay = "";
                        }
                        selectGuest = "";
                        currentCameraName(mainPlay);
                        // 展示无嘉宾连线界面
                        showNoGuestConnect();
                    }
                }

            });

        }
    }


    /**
     * 显示嘉宾-倒计时结束
     */
    private void showGuestTimeOut() {
        // Shows the timeout state on each status area in use: the drawer while open, the manager's
        // landscape screen, and the main flGuestStatus.
        if(secondScreenShowing) {
            guestStatus.showGuestTimeOut(context, secondScreen.getGuestStatusView(), v -> onGuestTimeOutSecondScreenClick(v));
        }

        if(!isPortrait && role == 3) {
            if(managerHorizontalSecondScreen != null) {
                guestStatus.showGuestTimeOut(context, managerHorizontalSecondScreen.getGuestStatusView(), v -> onGuestTimeOutHorizontalClick(v));
            }
        }

        guestStatus.showGuestTimeOut(context, flGuestStatus, v -> onGuestTimeOutClick(v));

    }

    /**
     * 显示嘉宾-等待连线
     */
    private void showGuestWait(String waitGuest) {
        // Only the host and manager show the waiting state; the cancel buttons differ by area.
        if(role != 1 && role != 3) {
            return;
        }
        if(secondScreenShowing) {
            guestStatus.showGuestWait(context, secondScreen.getGuestStatusView(), waitGuest, v -> onGuestWaitSecondScreenClick(waitGuest, v));
        }

        if(!isPortrait && role == 3) {
            if(managerHorizontalSecondScreen != null) {
                guestStatus.showGuestWait(context, managerHorizontalSecondScreen.getGuestStatusView(), waitGuest, v -> onGuestWaitHorizontalClick(waitGuest, v));
            }
        }

        guestStatus.showGuestWait(context, flGuestStatus, waitGuest, v -> onGuestWaitClick(waitGuest, v));
    }

    /**
     * 左滑 横屏抽屉
     */
    private void showHorizontalSecondScreen() {
        // Creates a new landscape management screen on every call and fills it with the scenes,
        // the guest area at index 0 in landscape, and the document area last. A scene is marked
        // selected only when it is mainPlay and no guest is connected.
        clSwipe.setVisibility(View.VISIBLE);
        clSwipe.setBackgroundColor(ResourceUtils.getColor(R.color.black));
        managerHorizontalSecondScreen = new ManagerHorizontalSecondScreenUtils(this, liveMeetingOperation);
        managerHorizontalSecondScreen.init(clSwipeReal, isPortrait);
        List<LiveNewRoleBean> roleList = new ArrayList<>();
        for (int i = 0; i < allRoleList.size(); i++) {
            RoomRolesBean bean = allRoleList.get(i);
            if (bean.getUserType() == 2) {
                LiveNewRoleBean roleBean = new LiveNewRoleBean();
                roleBean.setName("场景" + bean.getSort() + " " + bean.getUserName());
                roleBean.setUserNo(bean.getUserNo());
                roleBean.setAvatar(bean.getAvatar());
                roleBean.setRole(bean.getUserType());
                roleBean.setSort(bean.getSort());
                // A connected guest takes the selection, so no scene is marked while one is on
                // stage.
                if(bean.getUserNo().equals(mainPlay) && TextUtils.isEmpty(selectGuest)) {
                    roleBean.setCheck(true);
                }
                if (playAddressMap.containsKey(roleBean.getUserNo())) {
                    roleBean.setUrl(playAddressMap.get(roleBean.getUserNo()));
                } else {
                    roleBean.setUrl("");
                }
                roleList.add(roleBean);
            }
        }

        LiveNewRoleBean roleBean = new LiveNewRoleBean();
        String guestAvatar = "";
        for (int i = 0; i < allRoleList.size(); i++) {
            if (allRoleList.get(i).getUserNo().equals(selectGuest) && allRoleList.get(i).getUserType() == 4) {
                guestAvatar = allRoleList.get(i).getAvatar();
            }
        }
        roleBean.setName("嘉宾区");
        roleBean.setUserNo(selectGuest);
        if(!TextUtils.isEmpty(mainPlay) && !TextUtils.isEmpty(selectGuest) && mainPlay.equals(selectGuest)) {
            roleBean.setCheck(true);
        }
        roleBean.setAvatar(guestAvatar);
        roleBean.setRole(4);
        if (playAddressMap.containsKey(selectGuest)) {
            roleBean.setUrl(playAddressMap.get(selectGuest));
        } else {
            roleBean.setUrl("");
        }
        if (isPortrait) {
            roleList.add(1, roleBean);
        } else {
            roleList.add(0, roleBean);
        }

        LiveNewRoleBean roleBean1 = new LiveNewRoleBean();
        roleBean1.setAvatar("");
        roleBean1.setName("文档区");
        roleBean1.setUserNo("");
        roleBean1.setRole(-100);
        roleList.add(roleBean1);

        managerHorizontalSecondScreen.setListData(roleList);
        managerHorizontalSecondScreen.horizontalHostPlay();
        managerHorizontalSecondScreen.updateMain(mainPlay);
        managerHorizontalSecondScreen.updateHostStatus(0, isHostCameraOpen);
        managerHorizontalSecondScreen.updateHostStatus(1, isHostMicOpen);
        // On close the manager rotates back and plays the selected view; the host plays the
        // selection, restarts its push with the front camera flag, updates the label and reapplies
        // its camera and mic flags.
        managerHorizontalSecondScreen.setLocalSwipeListener(new ManagerHorizontalSecondScreenUtils.LocalSwipeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                isNeedStop = true;
                managerHorizontalSecondScreen.close(clSwipeReal);
                clSwipe.setVisibility(View.GONE);

                if (role == 3) {
                    rotateScreen();
                    getPlayAddress(managerHorizontalSecondScreen.getMainPlay());
                }
                if (role == 1) {
                    getPlayAddress(managerHorizontalSecondScreen.getMainPlay());
                    if (role == 1) {
                        liveMeetingOperation.startPush(videoHost, pushAddress, true, !isPortrait);
                    } else {
                        getPlayAddress(host);
                    }
                    currentCameraName(managerHorizontalSecondScreen.getMainPlay());
                    hostCameraAction();
                    hostMicAction();
                }
            }
        });
        managerHorizontalSecondScreen.setViewClickListener(new ManagerHorizontalSecondScreenUtils.ViewClickListener() {
            @Override
            public void onEffect(View view) {
                if (isPortrait) {
                    showEffectDialog(view, BubbleDialog.Position.TOP);
                } else {
                    showEffectDialog(view, BubbleDialog.Position.LEFT);
                }
            }

            @Override
            public void onConnect() {
                if (TextUtils.isEmpty(selectGuest) && !isConnectWaiting) {
                    showGuestSelectDialog();
                } else {
                    ToastUtils.showCenteredToast(context, "正在连线嘉宾中，请先挂断");
                }
            }

            @Override
            public void onOnlineMember() {
                startActivityWithAnimation(OnlineMemberActivity2.start(context, meetingNo, role));
            }

            @Override
            public void onForceFollow() {
                //强制权限
                presenter.forceFollow(meetingNo, !isForceFollow);
            }

            @Override
            public void onRemind() {
                showRemindDialog();
            }

            @Override
            public void setMain(LiveNewRoleBean bean) {
                presenter.updateMainCamera(meetingNo, true, bean.getUserNo());
                if(bean.getRole() == 2) {
                    mainPlay = bean.getUserNo();
                }
            }
        });
    }

    /**
     * 显示发送消息输入框弹窗
     *
     * @param list 消息类目集合
     */
    private void showInputDialog(List<MeetingMessageBean2> list) {
        // The send callback goes through onInputMessageSend, which applies the mute and empty
        // checks.
        sendDialog = meetingDialog.inputDialog(this, list, (content -> onInputMessageSend(content)));
    }

    /**
     * 显示暂无连线嘉宾 提醒选择嘉宾连线
     */
    private void showNoGuestConnect() {
        // Shows the invite-a-guest prompt only when nothing is in the main view; otherwise it
        // returns without touching any status area. It updates the drawer or landscape screen when
        // shown, then flGuestStatus.
        if (!TextUtils.isEmpty(mainPlay)) {
            return;
        }
        if (isPortrait && secondScreenShowing) {
            if (secondScreen != null) {
                guestStatus.showNoGuestConnect(context, secondScreen.getGuestStatusView(), role, (v) -> onNoGuestConnectSecondScreenClick(v));
                secondScreen.hideGuestAction();
            }
        }
        if (!isPortrait) {
            if (role == 3 || role == 1) {
                if(managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                    guestStatus.showNoGuestConnect(context, managerHorizontalSecondScreen.getGuestStatusView(), role, (v) -> onNoGuestConnectHorizontalClick(v));
                    managerHorizontalSecondScreen.hideGuestAction();
                }
            }
        }

        guestStatus.showNoGuestConnect(context, flGuestStatus, role, (v) -> onNoGuestConnectClick(v));
    }

    /**
     * 显示入会提醒弹窗
     */
    private void showRemindDialog() {
        // The third argument tells the dialog whether the user is the host.
        if (role == 1 || role == 3) {
            remindDialog = meetingDialog.remindDialog(context, controlMessageList, role == 1, ((isOn, msg) -> onRemindStatusChanged(isOn, msg)));
        }
    }

    /**
     * 显示举报弹窗
     */
    private void showReportDialog(List<MeetingReportBean> list) {

        // The chosen reason is passed to onReportSelected, which files the report.
        meetingDialog.reportDialog(this, list, (content -> onReportSelected(content)));
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        meetingDialog.shareDialog(this, meetingDetail);
    }

    public static Intent start(Context context) {
        return new Intent(context, LiveNewActivity.class);
    }

    /**
     * Follows the device sensor: 0 to 30 and 330 or more count as portrait, 230 to 310 as
     * landscape, other angles are ignored. After a button change (mClick) it waits until the
     * device is turned to match; otherwise it requests the orientation held. For example rotation
     * 270 with mIsLand and mClick false requests landscape.
     */
    private final void startListener() {
        // 监听旋转
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    // 竖屏
                    if (mClick) {
                        // 如果点击后变成竖屏之后，有开始屏幕翻转过就不在监听
                        if (mIsLand && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        mClick = false;
                        mIsLand = false;
                    } else {
                        // 如果是点击的横屏就停止翻转
                        if (mIsLand) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = false;
                            mClick = false;
                        }
                    }
                } else if (((rotation >= 230) && (rotation <= 310))) {
                    // 横屏
                    if (mClick) {
                        // 如果点击后变成横屏之后，有开始屏幕翻转过就不在监听
                        if (!mIsLand && !mClickPort) {
                            return;
                        }

                        mClickLand = true;
                        mClick = false;
                        mIsLand = true;
                    } else {
                        // 如果是点击的竖屏就停止翻转
                        if (!mIsLand) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = true;
                            mClick = false;
                        }
                    }
                }
            }
        };
        mOrientationListener.enable();
    }


    /**
     * Counts seconds spent in meetings, once per day: if today's date is already stored it does
     * nothing. Otherwise it resumes from the saved count, ticks each second, saves every 9 ticks
     * and calls record at 600. A saved 590 gives ten ticks, a save at 599 and record at 600.
     */
    private void startStayTime() {
        LocalSettings localSettings = LocalSettings.getInstance();
        String lastDate = localSettings.getRecord();
        Log.d(TAG, "startStayTime: " + lastDate);
        String curDate = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        Log.d(TAG, "startStayTime: " + curDate);
        if (lastDate.equals(curDate)) {
            return;
        }
        Log.d(TAG, "startStayTime: --------1");
        // One-element arrays let the anonymous Runnable change the counters, since captured locals
        // must be effectively final.
        int[] index = {0};
        String time = localSettings.getTime();
        int[] curSecond = {0};
        if (TextUtils.isEmpty(time)) {
            curSecond[0] = 0;
        } else {
            curSecond[0] = Integer.parseInt(time);
        }
        if (curSecond[0] < 600) {
            stayTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    curSecond[0]++;
                    index[0]++;
                    // 每累计9秒保存一次停留时间
                    if (index[0] >= 9) {
                        index[0] = 0;
                        Log.d(TAG, "startStayTime: " + curSecond[0]);
                        localSettings.setTime(String.valueOf(curSecond[0]));
                    }
                    if (curSecond[0] < 600) {
                        MainHandler.getInstance().postDelayed(1000L, this);
                        Log.d(TAG, "startStayTime: " + curSecond[0]);
                    } else {
                        record();
                    }
                }
            };
            MainHandler.getInstance().postDelayed(1000L, stayTimeRunnable);
        } else {
            record();
        }

    }


    /**
     * On a down touch in landscape, a touch outside the open notice panel hides it. Other actions
     * go straight to the window, falling back to onTouchEvent when the window does not consume
     * them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LinearLayout linearLayout = llNotice;
            if (!isPortrait) {
                if (linearLayout.getVisibility() == View.VISIBLE && isShouldHideInput(linearLayout, event)) {
                    llNotice.setVisibility(View.GONE);
                    noticeExpand = false;
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 更新是否关注
     */
    private void updateFollowStatus() {
        // Either follow flag shows the active icon.
        if (isFollow || isForceFollow) {
            tvFollowHost.setBackgroundResource(R.drawable.tab_icon_follow_active);
        } else {
            tvFollowHost.setBackgroundResource(R.drawable.tab_icon_follow_default);
        }
    }

    /**
     * 更新视频展示状态（打开隐藏头像 关闭占位头像 打开关闭摄像头）
     */
    private void updateHostCameraStatus() {
        // The avatar stands in for the host video while the camera is off.
        if (isHostCameraOpen) {
            ivCameraStatus.setImageResource(R.drawable.video_icon_camera);
            videoHost.setVisibility(View.VISIBLE);
            ivHostAvatar.setVisibility(View.INVISIBLE);
        } else {
            ivCameraStatus.setImageResource(R.drawable.video_icon_camera_disable);
            ivHostAvatar.setVisibility(View.VISIBLE);
            videoHost.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新麦克风展示状态
     */
    private void updateHostMicStatus() {
        if (isHostMicOpen) {
            ivMicStatus.setImageResource(R.drawable.video_icon_microphone);
        } else {
            ivMicStatus.setImageResource(R.drawable.video_icon_microphone_disable);
        }
    }

    /**
     * 更新视频播放状态
     *
     * @param userId
     */
    private void updateRolePlayStatus(String userId) {
        // Maps the connected guest to the guest area's user number "guest", so that tile is the
        // one marked.
        if(userId.equals(selectGuest)) {
            userId = "guest";
        }
        for (int i = 0; i < roleAdapter.getList().size(); i++) {
            if (roleAdapter.getList().get(i).getUserNo().equals(userId)) {
                roleAdapter.getList().get(i).setCheck(true);
            } else {
                roleAdapter.getList().get(i).setCheck(false);
            }
            roleAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Replaces the reminder presets used by the remind dialog.
     */
    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> controlMessageList) {
        this.controlMessageList = controlMessageList;
    }

    @Override
    public void addTimeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    /**
     * Closes the add-time dialog only if still showing, then confirms the extension.
     */
    @Override
    public void addTimeSuccess() {
        hideLoading();
        if (addTimeDialog != null && addTimeDialog.isShowing()) {
            addTimeDialog.dismiss();
            addTimeDialog = null;
        }
        meetingDialog.commonTipsDialog2(LiveNewActivity.this, "您已成功增加会议时间", "", null);
    }

    /**
     * Applies the server's follow mode and broadcasts it as message 7 with "1" or "2" so viewers
     * switch; the drawer or landscape screen is updated too.
     */
    @Override
    public void forceFollowSuccess(boolean status) {
        isForceFollow = status;
        sendCustomMessage(7, status ? "1" : "2");
        if (status) {
            meetingDialog.commonTipsDialog2(context, "强制跟随开启", "您已开启强制跟随模式, 该模式下, 参会人员无法自主切换视角, 取消请再次点击", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String value) {

                }
            });
        } else {
            meetingDialog.commonTipsDialog2(context, "强制跟随关闭", "您关闭启强制跟随模式, 此时用户恢复自行切换视角功能, 开启请再次点击", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String value) {

                }
            });
        }
        if (isPortrait && secondScreenShowing) {
            if (secondScreen != null) {
                secondScreen.updateForceFollowStatus(status);
            }
        }
        if (!isPortrait) {
            if (managerHorizontalSecondScreen != null) {
                managerHorizontalSecondScreen.updateForceFollowStatus(status);
            }
        }
    }

    /**
     * Second step of every stream setup. Type 0 is this user's push address: the token is appended
     * once and the host starts pushing. Type 1 is a play address for uid: the token is appended,
     * the map updated, and the stream played in the host view, or in the main view for the
     * selected scene or guest. An address A with token T becomes A?T.
     */
    @Override
    public void getAuthenticationSuccess(String token, int type, String uid) {
        // 替换推拉流鉴权参数
        if(type == 0) {
            if(!pushAddress.endsWith("?" + token)) {
                pushAddress = pushAddress + "?" + token;
            }
            if(host.equals(uid) && host.equals(selfId)) {
                liveMeetingOperation.startPush(videoHost, pushAddress,isFront,!isPortrait);
            }
        }
        // The entry read here is the one getPlaySuccess stored just before asking for the token.
        if(type == 1) {
            String playAddress = playAddressMap.get(uid);
            if(!playAddress.endsWith(token)) {
                playAddress = playAddress + "?" + token;
            }
            playAddressMap.put(uid, playAddress);
            if(uid.equals(host) && !host.equals(selfId)) {
                liveMeetingOperation.startPlay(this,uid, playAddress,videoHost);
            }
            if(uid.equals(selectAssistant)) {
                playNewUserOnMain(uid);
            }
            if(uid.equals(selectGuest)) {
                playNewUserOnMain(uid);
            }
        }
    }

    /**
     * The flag selects the list: per the inline notes 2 is effects, 1 gifts and 3 music; music is
     * also handed to the push controller and opens the music screen.
     */
    @Override
    public void getEffectsSuccess(List<EffectsBean> effectsBeans, String flag) {
        hideLoading();
        if (flag.equals("2")) {//特效
            effectsList = effectsBeans;
        }
        if (flag.equals("1")) {//礼物
            giftList = effectsBeans;
        }
        if (flag.equals("3")) {//音乐
            musicList = (ArrayList<EffectsBean>) effectsBeans;
            liveMeetingOperation.setEffects(musicList);
            startActivityWithAnimation(LiveMusicActivity.start(this, musicList));
        }
    }

    /**
     * Builds the host entry for the drawers from the first user type 1 role, using the push
     * address for the host itself and a cached play address otherwise; null when no host is
     * listed.
     */
    public LiveNewRoleBean getHost() {
        for (int i = 0; i < allRoleList.size(); i++) {
            RoomRolesBean temp = allRoleList.get(i);
            if (temp.getUserType() == 1) {
                LiveNewRoleBean bean = new LiveNewRoleBean();
                bean.setName("主持人");
                bean.setUserNo(temp.getUserNo());
                bean.setAvatar(temp.getAvatar());
                bean.setRole(1);
                if (role == 1) {
                    bean.setUrl(pushAddress);
                } else {
                    if (playAddressMap.containsKey(bean.getUserNo())) {
                        bean.setUrl(playAddressMap.get(bean.getUserNo()));
                    } else {
                        bean.setUrl("");
                    }
                }
                return bean;
            }
        }
        return null;
    }

    public MeetingDetailBean getMeetingDetail() {
        return meetingDetail;
    }

    public String getNotice() {
        return newNotice;
    }

    @Override
    public void getOnlineCountFailed(long code, String error) {
        tvCurrentPeopleNum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getOnlineCountSuccess(String count) {
        tvCurrentPeopleNum.setVisibility(View.VISIBLE);
        tvCurrentPeopleNum.setText(String.valueOf(count));
    }

    @Override
    public void getPPTFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(context, error);
    }

    /**
     * isShare true only stores the list, as on entry and on board messages for the host and
     * manager. Otherwise the board opens: portrait rotates first and onConfigurationChanged shows
     * the board, landscape shows it now, and need makes showBoard broadcast it.
     */
    @Override
    public void getPPTSuccess(List<PPTBean> list, boolean isShare) {
        pptList = list;
        if (isShare) {
            return;
        }
        showBoard = true;
        if (isPortrait) {
            need = true;
            rotateScreen();
        } else {
            need = true;
            showBoard();
        }
        hideLoading();
    }

    /**
     * Caches the raw address, then asks for the play token; playback starts in
     * getAuthenticationSuccess.
     */
    @Override
    public void getPlaySuccess(String address, String userNo) {
        playAddressMap.put(userNo, address);
        presenter.authentication(meetingDetail.getMeetingNo(), 1, userNo);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public String getProcess() {
        return newProcess;
    }

    /**
     * Stores the raw push address, then asks for the push token; getAuthenticationSuccess appends
     * it.
     */
    @Override
    public void getPushSuccess(String pushAddress) {
        this.pushAddress = pushAddress;
        presenter.authentication(meetingDetail.getMeetingNo(), 0, selfId);
    }

    @Override
    public void getReportTypeFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(this, error);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> list) {
        hideLoading();
        showReportDialog(list);
    }

    public int getRole() {
        return role;
    }

    /**
     * Rebuilds role state from the server list: scenes are collected and their addresses requested
     * when not cached, an online guest becomes both selectGuest and mainPlay, and the user type 1
     * entry becomes host. The host window fills the screen only when there are no scenes and no
     * guests, and non-hosts then play the host.
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> list) {
        selectAssistant = "";
        assistantList.clear();
        guestList.clear();
        allRoleList = list;
        //人员分类
        for (int i = 0; i < allRoleList.size(); i++) {
            // User type 2 entries are scenes and user type 4 guests, as the inline notes say.
            RoomRolesBean roomRolesBean = allRoleList.get(i);
            if (roomRolesBean.getUserType() == 2) {//场景可以有多个
                assistantList.add(roomRolesBean);
                //获取播放地址
                if (!playAddressMap.containsKey(roomRolesBean.getUserNo())) {
                    presenter.getPlay(meetingNo, roomRolesBean.getUserNo());
                }
            }
            if (roomRolesBean.getUserType() == 4) {//嘉宾区
                guestList.add(roomRolesBean);
                if (roomRolesBean.isOnline()) {
                    //选中的嘉宾
                    selectGuest = roomRolesBean.getUserNo();
                    mainPlay = roomRolesBean.getUserNo();
                }
            }
            if (roomRolesBean.getUserType() == 1) {
                host = roomRolesBean.getUserNo();
            }
        }
        if (assistantList.size() == 0 && guestList.size() == 0) {//主画面显示主持人
            isHostBig = true;
        } else {
            isHostBig = false;
        }

        hostScreenChange(isHostBig);

        if (role != 1) {
            getPlayAddress(host);
        }
        //显示选中嘉宾的画面
        if (!TextUtils.isEmpty(selectGuest)) {
            // If this device is the online guest it goes back on stage, polling every second until
            // the push address arrives; otherwise the guest stream is played and labelled.
            if (role == 4 && selectGuest.equals(selfId)) {//自己是嘉宾且设置她为主播时
                if (TextUtils.isEmpty(pushAddress)) {//服务器推流地址还未到，轮询去拿
                    MainHandler.getInstance().postDelayed(1000L, new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(pushAddress)) {
                                MainHandler.getInstance().postDelayed(1000L, this);
                            } else {
                                guestPush();
                            }
                        }
                    });
                } else {
                    guestPush();
                }
            } else {
                getPlayAddress(selectGuest);
                currentCameraName(selectGuest);
            }
            if (role == 1 || role == 3) {
                showGuestActionView();
            }
        }
        //排序
        Collections.sort(assistantList, (o1, o2) -> o1.getSort() - o2.getSort());
        //展示全部画面
        List<LiveNewRoleBean> liveNewRoleBeans = new ArrayList<>();
        // Scenes were sorted by sort number ascending. The strip starts with the guest area under
        // user number "guest" and role -101; host and manager see the add-guest caption when there
        // are no guests.
        LiveNewRoleBean guestTitle = new LiveNewRoleBean();
        guestTitle.setAvatar("");
        if (CollectionUtils.isEmpty(guestList)) {
            if (role == 3 || role == 1) {
                guestTitle.setName("添加嘉宾");
            } else {
                guestTitle.setName("嘉宾区");
            }
        } else {
            guestTitle.setName("嘉宾区");
        }
        guestTitle.setUserNo("guest");
        guestTitle.setRole(-101);
        liveNewRoleBeans.add(guestTitle);
        for (int i = 0; i < assistantList.size(); i++) {
            LiveNewRoleBean bean = new LiveNewRoleBean();
            bean.setAvatar(assistantList.get(i).getAvatar());
            bean.setName("场景" + assistantList.get(i).getSort());
            bean.setUserNo(assistantList.get(i).getUserNo());
            bean.setCheck(assistantList.get(i).isOnline());
            bean.setSort(assistantList.get(i).getSort());
            bean.setRole(assistantList.get(i).getUserType());
            liveNewRoleBeans.add(bean);
            // With several online scenes the last one in sort order wins and becomes mainPlay.
            if (assistantList.get(i).isOnline()) {
                selectAssistant = assistantList.get(i).getUserNo();
            }
        }
        if (!TextUtils.isEmpty(selectAssistant)) {
            mainPlay = selectAssistant;
        }
        // With no online scene and no guest the first scene by sort order is picked, and the host
        // or manager also makes it the server's main camera.
        if (TextUtils.isEmpty(selectAssistant) && TextUtils.isEmpty(selectGuest) && !CollectionUtils.isEmpty(assistantList)) {
            selectAssistant = assistantList.get(0).getUserNo();
            if (role == 1 || role == 3) {
                presenter.updateMainCamera(meetingNo, true, selectAssistant);
            }
        }
        if (!TextUtils.isEmpty(selectAssistant) && TextUtils.isEmpty(selectGuest)) {
            getPlayAddress(selectAssistant);
            currentCameraName(selectAssistant);
        }
        //适配器
        if (isPortrait) {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        rvAllCamera.setItemAnimator(new MeetingItemAnimator());
        // Created once and reused, so refreshes only replace its items.
        if (roleAdapter == null) {
            roleAdapter = new LiveNewRoleAdapter(this);
            rvAllCamera.setAdapter(roleAdapter);
        }
        roleAdapter.setCollection(liveNewRoleBeans);
        roleAdapter.setPortrait(isPortrait);
        updateRoleStatus(selectAssistant);
    }

    public String getSelectGuest() {
        return selectGuest;
    }

    @Override
    public void giftNumberFailed(long code, String error) {
        ToastUtils.showCenteredToast(this, error);
    }

    /**
     * Finds the gift by id, plays its animation, broadcasts it as message 13 with the gift
     * serialized as JSON, and adds the chat line under this user's name.
     */
    @Override
    public void giftNumberSuccess(String giftId) {
        meetingDialog.hideDialog(giftDialog);
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getId() == Integer.parseInt(giftId)) {
                EffectsBean bean = giftList.get(i);
                playGiftAnimation(bean.getPictureUrl());
                //自定义消息通知
                sendCustomMessage(13,
                        GsonProvider.getGson().toJson(bean));
                addNewGiftMessage(UserPrefs.getInstance().getUserName(),
                        bean.getGiftName(), bean.getPictureUrl());
            }
        }
    }

    @Override
    public void goodsFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(context, error);
    }

    /**
     * A showing dialog receives the new page; otherwise a new dialog is created whose refresh asks
     * for page 1 and whose load-more asks for the page it reports.
     */
    @Override
    public void goodsSuccess(List<LiveGoodsBean> list, int page) {
        hideLoading();
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.update(page, list);
        } else {
            goodsDialog = new LiveGoodsDialog(context);
            goodsDialog.setCompanyNo(companyNo);
            goodsDialog.setOnClickListener(new LiveGoodsDialog.OnClickListener() {
                @Override
                public void onCancel() {
                    if (goodsDialog != null && goodsDialog.isShowing()) {
                        goodsDialog.dismiss();
                    }
                }

                @Override
                public void onLoadMore(int page) {
                    presenter.goods(companyNo, page);
                }

                @Override
                public void onRefresh() {
                    presenter.goods(companyNo, 1);
                }
            });
            goodsDialog.show(list);
        }
    }

    /**
     * Host and manager close the board in the landscape management screen; others remove every
     * view from flBoard and restore the rotate and full-screen buttons.
     */
    public void hideBoard() {
        if (role == 3 || role == 1) {
            if (managerHorizontalSecondScreen != null) {
                managerHorizontalSecondScreen.hideBoard();
            }
        } else {
            if (flBoard != null) {
                flBoard.removeAllViews();
                flBoard.setVisibility(View.GONE);
            }
            if (tvSaveBoard != null) {
                tvSaveBoard.setVisibility(View.INVISIBLE);
            }
            ivChangeScreen.setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the guest controls from each place they can appear, ending with the main row.
     */
    public void hideGuestAction() {
        if (secondScreenShowing) {
            if (secondScreen != null && isPortrait) {
                secondScreen.hideGuestAction();
            }
        }
        if (!isPortrait && (role == 3 || role == 1)) {
            if (managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                managerHorizontalSecondScreen.hideGuestAction();
            }
        }
        hideGuestActionView();
    }

    /**
     * Clears the guest status from each area in use, ending with the main flGuestStatus.
     */
    public void hideGuestStatus() {
        if (isPortrait && secondScreenShowing) {
            if (secondScreen != null) {
                guestStatus.hideGuestStatus(secondScreen.getGuestStatusView());
            }
        }
        if (!isPortrait && (role == 3 || role == 1)) {
            if (managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                guestStatus.hideGuestStatus(managerHorizontalSecondScreen.getGuestStatusView());
            }
        }
        guestStatus.hideGuestStatus(flGuestStatus);
    }

    /**
     * Adds the edit fragment over the drawer when it is open, else over the whole screen. It is
     * removed by MeetingManagerEvent action -1, and its save arrives as MeetingEvent
     * ACTION_SAVE_NOTICE_.
     */
    public void intoModifyNotice() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (secondScreenShowing) {
            transaction.add(R.id.cl_swipe, modifyNoticeFragment = ModifyNoticeFragment.getInstance(newNotice, true), "modify_notice");
        } else {
            transaction.add(R.id.cl_all, modifyNoticeFragment = ModifyNoticeFragment.getInstance(newNotice, true), "modify_notice");
        }
        transaction.commit();
    }

    /**
     * Same placement as intoModifyNotice; its save arrives as MeetingManagerEvent
     * ACTION_SAVE_PROCESS_.
     */
    public void intoModifyProcess() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (secondScreenShowing) {
            fragmentTransaction.add(R.id.cl_swipe, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_notice");
        } else {
            fragmentTransaction.add(R.id.cl_all, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_notice");
        }
        fragmentTransaction.commit();
    }

    public boolean isHostCameraOpen() {
        return isHostCameraOpen;
    }

    public boolean isHostMicOpen() {
        return isHostMicOpen;
    }

    /**
     * True when the event point lies strictly outside the view's window rectangle; a null view
     * gives false. For a view at (100, 200) sized 50 by 40, a touch at (120, 220) gives false and
     * one at (160, 220) gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isHideInput = false;
        if (v != null) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isHideInput = false;
            } else {
                isHideInput = true;
            }
        }
        return isHideInput;
    }

    /**
     * Runs after setView: reads the meeting from the intent, sets role, and starts the requests
     * for meeting data, record status, roles, the chat group and gifts, plus effects, reminders
     * and documents for host and manager, and a push address for host and guest. The roles reply
     * then sets up playback, and the online count is polled every 10 seconds until destroyed.
     */
    @Override
    public void loadData() {
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingNo = meetingDetail.getMeetingNo();
        newProcess = meetingDetail.getMeetingProcess();
        newNotice = meetingDetail.getNotice();
        isForceFollow = meetingDetail.isOnline();
        ivBuy.setVisibility(meetingDetail.isHaveShopBanner() ? View.VISIBLE : View.GONE);
        if (meetingDetail.isHaveShopBanner()) {
            ImageLoader.getInstance().loadRoundedImage(ivBuy, meetingDetail.getShopBannerResult().getPicture(),
                    DensityUtils.dp2px(5.0F));
        }
        if (bmVirtual == null) {
            // The bitmap load starts on a background task and finishes on the main-thread handler.
            TaskExecutor.getInstance().execute(() -> loadVirtualBitmap());
        } else {
            ivVirtual.setImageBitmap(bmVirtual);
        }
        // Meeting data types map in meetingDataSuccess: 4 is the follow mode, 2 the notice and 3
        // the timeline.
        presenter.getMeetingData(meetingNo, 4);
        presenter.getMeetingData(meetingNo, 2);
        presenter.getMeetingData(meetingNo, 3);
        liveMeetingOperation.init(this, String.valueOf(meetingDetail.getRoomId()));
        // role is set here, before any code in this method that tests it.
        role = meetingDetail.getUserType();
        presenter.recordStatus(meetingNo);
        WhiteBoardManager.getInstance().init(UserPrefs.getInstance().getAccount(), UserPrefs.getInstance().getUserSig(), (int) getMeetingDetail().getRoomId());
        if (role == 1 || role == 3) {
            // isShare true only loads the document list; it does not open the board.
            presenter.getPPT(meetingNo, true);
        }
        tvRecord.setVisibility(View.INVISIBLE);
        if (role == 1) {//自己是主持人
            host = selfId;
            presenter.getPush(meetingDetail.getMeetingNo());
            isFront = true;
            tvRecord.setVisibility(View.VISIBLE);
        }
        if (role == 4) {//自己是嘉宾(主播)
            presenter.getPush(meetingDetail.getMeetingNo());
            isFront = true;
        }
        if (role == 1 || role == 3) {//主持人+管理员
            tvMeetingTimeline.setVisibility(View.VISIBLE);
            tvFollowHost.setVisibility(View.INVISIBLE);
        } else {
            tvMeetingTimeline.setVisibility(View.GONE);
            tvFollowHost.setVisibility(View.VISIBLE);
        }
        if (role == 1) {//主持人
            llHostAction.setVisibility(View.VISIBLE);
        } else {
            llHostAction.setVisibility(View.INVISIBLE);
        }
        handupNormalVisibility();
        initSecondScreen();
        presenter.roomRoles(meetingNo);
        presenter.joinMeetingGroup(meetingNumber, isInvite);
        startStayTime();
        if (role == 1 || role == 3) {
            //拿控制权
            ivEffect.setVisibility(View.VISIBLE);
            ivTimeline.setVisibility(View.VISIBLE);
            ivOnlineMember.setVisibility(View.VISIBLE);
            presenter.getControlMessage();
            presenter.getEffects();
        }
        presenter.getGift();
        liveMeetingOperation.joinGroup();
        tvTitle.setText(meetingDetail.getName());
        //读取权限
        if (role == 1 || role == 4) {
            checkPermission();
        }
        updateFollowStatus();
        updateHostMicStatus();
        updateHostCameraStatus();
        //在线成员定时刷新
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                MainHandler.getInstance().postDelayed(10000L, this);
                getOnlineMember();
            }
        });
    }

    /**
     * Converts each manager group into a settings entry with all its users checked, then opens the
     * manager settings screen with them.
     */
    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> result) {
        hideLoading();
        selectList.clear();
        for (int i = 0; i < result.size(); i++) {
            ManagerSettingResultBean bean = new ManagerSettingResultBean();
            ManagerRoleInfoBean roleInfo = new ManagerRoleInfoBean();
            roleInfo.setName(result.get(i).getAdminName());
            roleInfo.setAdminNo(result.get(i).getAdminNo());
            roleInfo.setNumber(result.get(i).getNumber());
            bean.setTitle(roleInfo);
            List<FriendListBean.Friend> list = new ArrayList<>();
            for (int k = 0; k < result.get(i).getUserInfo().size(); k++) {
                FriendListBean.Friend friend = new FriendListBean.Friend();
                friend.setAvatar(result.get(i).getUserInfo().get(k).getAvatar());
                friend.setUserNo(result.get(i).getUserInfo().get(k).getUserNo());
                friend.setUserName(result.get(i).getUserInfo().get(k).getUserName());
                friend.setSort(result.get(i).getUserInfo().get(k).getSort());
                friend.setCheck(true);
                list.add(friend);
            }
            bean.setList(list);
            selectList.add(bean);
        }
        startActivityWithAnimation(MeetingManagerSettingActivity.start(this, meetingDetail.getType(), selectList,
                newProcess, true, meetingNo));
    }

    /**
     * Applies one meeting data item: 1 title, 2 notice, 3 timeline, 4 follow mode where "0" means
     * off. Notice and timeline update meetingDetail and redraw their panel if open.
     */
    @Override
    public void meetingDataSuccess(int type, String data) {

        switch (type) {
            case 1://会议标题

                tvTitle.setText(data);
                meetingDetail.setName(data);
                break;
            case 2://会议公告

                newNotice = data;
                meetingDetail.setNotice(data);
                if (noticeExpand) {
                    expandNotice();
                }
                break;
            case 3://会议流程

                newProcess = data;
                meetingDetail.setMeetingProcess(data);
                if (timelineExpand) {
                    expandTimeLine();
                }
                break;
            case 4://强制跟随

                if (data.equals("0")) {
                    isForceFollow = false;
                } else {
                    isForceFollow = true;
                }
                break;
        }
    }

    @OnClick
    @Optional
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:

                // Back first leaves full screen, and only then offers to exit.
                if (isFullScreen) {
                    changeFullScreen();
                } else {
                    showExitDialog();
                }
                break;

            case R.id.tv_current_people_num:
            case R.id.iv_online_member: //在线人员列表

                ivHandNumber.setVisibility(View.GONE);
                startActivityWithAnimation(OnlineMemberActivity2.start(context, meetingNo, role));
                break;
            // Only explains follow mode while it is on; otherwise the tap does nothing.
            case R.id.tv_follow_host: //强制跟随提示

                if (isForceFollow) {//是否是强制跟随
                    meetingDialog.commonTipsDialog2(this, "房管已开启强制跟随", "该模式下您无法自主切换视角", "知道了",
                            null);
                }
                break;
            case R.id.tv_record: //会议录制

                if (role != 1) return; //只有主持人可以操作

                if (isRecording) {

                    meetingDialog.commonTipsDialog(context, "是否要结束会议录制", "", new MeetingDialogUtils.OnClickListener2() {
                        @Override
                        public void onValue(String text) {

                            if (text != null) {
                                showLoading();
                                presenter.recordStop(meetingNo, meetingDetail.getUserNo());
                            }
                        }
                    });
                } else {

                    // Without scenes or guests the host is warned that only its own picture will
                    // be recorded, and recording starts anyway.
                    if (assistantList.size() == 0 && guestList.size() == 0) {
                        meetingDialog.commonTipsDialog2(context, "您未设置场景或嘉宾，当前录制仅针对主持人画面录制", "", "知道了", null);
                    }

                    showLoading();
                    presenter.recordStart(meetingNo);
                }

                break;

            case R.id.iv_handup://向主持人发起连麦

                // onHandUpConfirmed receives the dialog result, null when cancelled.
                meetingDialog.commonTipsDialog(this, "提示", "确定向主持人发起连麦请求？", this::onHandUpConfirmed);
                break;
            case R.id.tv_notice_detail: //编辑会议公告或流程

                if (role != 1 && role != 3) return;

                // Whichever panel is open is edited; both cannot be open together because opening
                // one hides the other.
                if (timelineExpand) {
                    intoModifyProcess();
                }
                if (noticeExpand) {
                    intoModifyNotice();
                }

                break;
            case R.id.iv_camera_status: //打开/关闭摄像头
                if (role == 1) { //主持人控制摄像头

                    // The host flips the camera, applies it, updates the icon, mirrors it to an
                    // open drawer or landscape screen, and broadcasts message 8.
                    isHostCameraOpen = !isHostCameraOpen;
                    hostCameraAction();
                    updateHostCameraStatus();

                    if (isPortrait && secondScreenShowing && secondScreen != null) { //第二屏
                        secondScreen.updateHostStatus(0, isHostCameraOpen);
                    }

                    if (!isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                        managerHorizontalSecondScreen.updateHostStatus(0, isHostCameraOpen);
                    }

                    sendCustomMessage(8, isHostCameraOpen ? "1" : "2");
                }
                break;
            case R.id.iv_mic_status: //打开关闭麦克风

                if (role == 1) { //主持人控制麦克风开关

                    // Same pattern as the camera, broadcast as message 19.
                    isHostMicOpen = !isHostMicOpen;
                    hostMicAction();
                    updateHostMicStatus();

                    if (isPortrait && secondScreenShowing && secondScreen != null) { //第二屏
                        secondScreen.updateHostStatus(1, isHostMicOpen);
                    }

                    if (!isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                        managerHorizontalSecondScreen.updateHostStatus(1, isHostMicOpen);
                    }

                    sendCustomMessage(19, isHostMicOpen ? "1" : "2");
                }

                break;
            case R.id.iv_second_screen: //第二屏

                // Portrait shows the drawer container with a spinner and opens it after 1 second;
                // landscape builds the management screen at once.
                if (isPortrait) {
                    showLoading();
                    clSwipe.setVisibility(View.VISIBLE);
                    //延迟触发
                    MainHandler.getInstance().postDelayed(1000L, this::openSecondScreenDelayed);
                } else {
                    showHorizontalSecondScreen();
                }

                break;
            case R.id.iv_gift: //礼物

                showGiftDialog(giftList);
                break;

            case R.id.iv_buy://商品

                showLoading();
                presenter.goods(companyNo, 1);
                break;
            case R.id.iv_change_screen: //翻转画面

                rotateScreen();
                break;

            case R.id.iv_camera_switch: //摄像头切换
            case R.id.iv_guest_switch_camera:

                // One toggle serves the host and guest switch buttons.
                isFront = !isFront;
                liveMeetingOperation.switchCamera(isFront);
                break;
            case R.id.iv_host_full: //主持人画面放大缩小
                isHostBig = !isHostBig;
                hostScreenChange(isHostBig);
                break;
            case R.id.iv_host_close: //关闭窗口

                // Close first shrinks a full-size host window; a small tile is hidden and replaced
                // by the expand button.
                if (isHostBig) {
                    isHostBig = false;
                    hostScreenChange(false);
                } else {
                    clHost.setVisibility(View.INVISIBLE);
                    ivHostExpand.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_host_expand:

                clHost.setVisibility(View.VISIBLE);
                ivHostExpand.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_message: //消息发送

                showInputDialog(new ArrayList<>());
                break;

            case R.id.iv_effect: //按钮特效

                showEffectDialog(ivEffect, BubbleDialog.Position.LEFT); //特效弹出dialog
                break;
            case R.id.iv_full_screen: //全屏展示

                changeFullScreen();
                break;
            case R.id.iv_timeline: //会议定时提醒

                showRemindDialog();
                break;
            case R.id.tv_meeting_timeline: //会议时间线

                if (timelineExpand) {
                    hideTimeLine();
                } else {
                    hideNotice();
                    expandTimeLine();
                }
                break;
            case R.id.tv_meeting_notice: //会议公告

                if (noticeExpand) {
                    hideNotice();
                } else {
                    hideTimeLine();
                    expandNotice();
                }
                break;
            case R.id.iv_music: //音乐

                if (CollectionUtils.isEmpty(musicList)) {
                    showLoading();
                    presenter.getMusic();
                } else {
                    startActivityWithAnimation(LiveMusicActivity.start(this, musicList));
                }
                break;
            case R.id.iv_setting: //设置

                showActionDialog(ivSetting);
                break;

            case R.id.cl_all:

                // A tap anywhere on the root re-shows a hidden title, which then re-arms its own
                // hide timer.
                if (clTitle.getVisibility() == View.GONE) { //标题隐藏时重新显示

                    MainHandler.getInstance().post(horizontalTitleShowRunnable);
                }

                break;
        }
    }

    /**
     * Rolls the working text back to the last confirmed value in meetingDetail and redraws the
     * open panel.
     */
    @Override
    public void modifyMeetingFailed(long id, String msg, String type) {

        hideLoading();

        //接口失败的情况下，恢复之前状态

        if (type.equals("notice")) {
            newNotice = meetingDetail.getNotice();
            if (noticeExpand) {
                expandNotice();
            }
        }

        if (type.equals("meetingProcess")) {
            newProcess = meetingDetail.getMeetingProcess();
            if (timelineExpand) {
                expandTimeLine();
            }
        }
    }

    /**
     * Commits the working text to meetingDetail and broadcasts it (15 for notice, 16 for timeline,
     * 17 for manager changes) so other clients refresh.
     */
    @Override
    public void modifyMeetingSuccess(String type) {

        hideLoading();

        //公告修改成功，更新界面、发送消息

        if (type.equals("notice")) {
            meetingDetail.setNotice(newNotice);
            sendCustomMessage(15, newNotice);
            if (noticeExpand) {
                expandNotice();
            }
            //第二屏公告同步
            if (secondScreenShowing && secondScreen != null && secondScreen.isNoticeExpand()) { //第二屏竖屏
                secondScreen.expandNotice();
            }
            //第二屏公告同步
            if (role == 3 && !isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isNoticeExpand()) { //横屏且是房管
                managerHorizontalSecondScreen.expandNotice();
            }
        }

        if (type.equals("meetingProcess")) {
            meetingDetail.setMeetingProcess(newProcess);
            sendCustomMessage(16, newProcess);
            if (timelineExpand) {
                expandTimeLine();
            }
            //第二屏时间线同步
            if (secondScreenShowing && secondScreen != null && secondScreen.isNoticeExpand()) {
                secondScreen.expandProcess();
            }
            //第二屏时间线同步
            if (role == 3 && !isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isNoticeExpand()) { //横屏且是房管
                managerHorizontalSecondScreen.expandProcess();
            }
        }

        if (type.equals("adminInfo")) {

            //刷新场景信息
            presenter.roomRoles(meetingNo);
            sendCustomMessage(17, "");
        }
    }

    /**
     * Routes back through the back button so full screen and the exit dialog behave the same.
     */
    @Override
    public void onBackPressed() {

        ivBack.performClick();
    }

    /**
     * Board sync data is only forwarded while the board is shown in landscape.
     */
    @Override
    public void onBoardMessage(String text) {

        if (showBoard && !isPortrait) {
            WhiteBoardManager.getInstance().sendSyncData(text);
        }
    }

    //会议管理相关事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent event) {

        // Sent by the notice edit fragment: the new text is stored as the working copy and saved;
        // modifyMeetingSuccess or modifyMeetingFailed finishes the change.
        if (event.getActionType() == MeetingEvent.ACTION_SAVE_NOTICE_) {
            showLoading();
            newNotice = event.getMessage();

            Map<String, String> params = new HashMap<>();
            params.put("notice", newNotice);
            params.put("name", meetingDetail.getName());
            params.put("meetingNo", meetingDetail.getMeetingNo());
            presenter.modify(params, "notice");
        }

        if (event.getActionType() == MeetingEvent.ACTION_SELECT_MEETING_MANAGER_REFRESH) { //管理员已保存

            //刷新场景信息
            presenter.roomRoles(meetingNo);

            //刷新操作
            presenter.getMeetingData(meetingNo, 3);
            presenter.getMeetingData(meetingNo, 2);
            presenter.getMeetingData(meetingNo, 1);

            sendCustomMessage(18, "");
        }

        // Serializes manager settings: scene groups become a JSON array of sort and user number,
        // sort being the 1-based position, so entries A, empty, C get sorts 1 and 3; other groups
        // become a comma list, where users A and B build ",A,B" and the leading comma is stripped
        // to "A,B". Each goes under its adminNo key.
        if (event.getActionType() == MeetingEvent.ACTION_SELECT_MEETING_MANAGER_) { //修改管理员

            selectList = (ArrayList<ManagerSettingResultBean>) event.getExtra();

            JSONObject object = new JSONObject();

            //组装成 key-value
            try {

                for (int i = 0; i < selectList.size(); i++) {

                    ManagerSettingResultBean bean = selectList.get(i);
                    StringBuilder ids = new StringBuilder();
                    String value = bean.getTitle().getAdminNo();

                    if (bean.getTitle().getName().equals("场景")) {

                        JSONArray array = new JSONArray();
                        for (int j = 0; j < bean.getList().size(); j++) {
                            if (!TextUtils.isEmpty(((FriendListBean.Friend) bean.getList().get(j)).getUserNo())) {

                                JSONObject object1 = new JSONObject();
                                object1.put("sort", j + 1);
                                object1.put("userNo", ((FriendListBean.Friend) bean.getList().get(j)).getUserNo());
                                array.put(object1);
                            }
                        }

                        ids = new StringBuilder(array.toString());
                    } else {
                        for (int j = 0; j < bean.getList().size(); j++) {
                            ids.append(",").append(((FriendListBean.Friend) bean.getList().get(j)).getUserNo());
                        }
                        while (ids.toString().startsWith(",")) {
                            ids = new StringBuilder(ids.toString().replaceFirst(",", ""));
                        }
                    }
                    object.put(value, ids.toString());
                }
            } catch (Exception e) {

            }

            Map<String, String> params = new HashMap<>();
            params.put("adminInfo", object.toString());
            params.put("name", meetingDetail.getName());
            params.put("meetingNo", meetingDetail.getMeetingNo());
            presenter.modify(params, "adminInfo");
        }

        // A manager relays the board type to the others as message 20.
        if (event.getActionType() == MeetingEvent.ACTION_BOARD_TYPE) {
            if (role == 3) {
                sendCustomMessage(20, event.getMessage());
            }
        }

        // Accepting a hand is refused while a guest is on stage; otherwise message 23 puts the
        // user on stage everywhere and the hand is removed from the queue.
        if (event.getActionType() == MeetingEvent.ACTION_HAND_AGREE) { //连麦

            if (!TextUtils.isEmpty(selectGuest)) {
                ToastUtils.showCenteredToast(this, "正在连线中，请挂断后再试");
                return;
            }

            String userNo = event.getMessage();
            sendCustomMessage(23, userNo);
            normalHandAction(userNo);
            presenter.cancelHandUp(meetingNo, userNo); //移出举手队列
        }

        // Message 24 tells the user the hand was declined, and the hand is removed from the queue.
        if (event.getActionType() == MeetingEvent.ACTION_HAND_REJECT) {

            String userNo = event.getMessage();
            sendCustomMessage(24, userNo);
            presenter.cancelHandUp(meetingNo, userNo); //移出举手队列
        }
    }

    //管理端会议流程修改通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingManagerEvent(MeetingManagerEvent event) {

        // Action -1 removes whichever edit fragment is attached.
        if (event.getActionType() == -1) { //返回上一页，移除fragment

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (modifyNoticeFragment != null && modifyNoticeFragment.isAdded()) {
                transaction.remove(modifyNoticeFragment);
                modifyNoticeFragment = null;
            }

            if (modifyProcessFragment != null && modifyProcessFragment.isAdded()) {
                transaction.remove(modifyProcessFragment);
                modifyProcessFragment = null;
            }

            transaction.commit();
        }

        if (event.getActionType() == MeetingManagerEvent.ACTION_SAVE_PROCESS_) {
            showLoading();
            newProcess = (String) event.getExtra();

            Map<String, String> params = new HashMap<>();
            params.put("meetingProcess", newProcess);
            params.put("name", meetingDetail.getName());
            params.put("meetingNo", meetingDetail.getMeetingNo());
            presenter.modify(params, "meetingProcess");
        }
    }

    //    vertical , horizontal
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The activity handles rotation itself, inflating the matching layout, so this method
        // re-applies the whole screen state: full screen, dialogs, banner, record label, danmaku,
        // lists, pushes with the new landscape flag, guest and main streams, labels, drawers and
        // the board.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            setContentView(R.layout.activity_live_new_horizonal_layout);
        } else {
            isPortrait = true;
            setContentView(R.layout.activity_live_new_vertical_layout);
        }
        // Clearing the flag first lets changeFullScreen turn it back on, applying the full-screen
        // sizes to the new layout.
        if (isFullScreen) {
            isFullScreen = false;
            MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
            changeFullScreen();
        }
        if (selectGuestDialog != null) {
            meetingDialog.hideDialog(selectGuestDialog);
        }
        if (remindDialog != null) {
            meetingDialog.hideDialog(remindDialog);
        }
        super.onConfigurationChanged(newConfig);
        ivBuy.setVisibility(meetingDetail.isHaveShopBanner() ? View.VISIBLE : View.GONE);
        if (meetingDetail.isHaveShopBanner()) {
            if (ivBuy != null) {
                ImageLoader.getInstance().loadRoundedImage(ivBuy, meetingDetail.getShopBannerResult().getPicture(), DensityUtils.dip2px(5f));
            }
        }
        if (bmVirtual == null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(100);
                }
            });
        } else {
            ivVirtual.setImageBitmap(bmVirtual);
        }

        if (isRecording) {
            tvRecord.setVisibility(View.VISIBLE);
            if (role != 1) {
                tvRecord.setText("录制中");
            }
        } else {
            if (role == 1) {
                tvRecord.setVisibility(View.VISIBLE);
            } else {
                tvRecord.setVisibility(View.INVISIBLE);
            }
            tvRecord.setText("录制会议");
        }
        // The new glView needs a new panoramic player, and isNeedStop is passed to it from now on.
        isChangeScreen = true;
        isNeedStop = true;
        // Danmaku is only built in landscape; once built it is rebound to the new danmaku view in
        // either orientation.
        if (danmakuManager == null) {
            if (!isPortrait) {
                danmakuManager = new DanmakuHelper(context);
            }
        }
        if (danmakuManager != null) {
            danmakuManager.setDanmakuView(viewDanmaku);
        }
        if (isPortrait) {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvDiscuss.setLayoutManager(new LinearLayoutManager(this));
            rvDiscuss.setAdapter(messageAdapter);
        } else {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        if (roleAdapter != null) {
            roleAdapter.setPortrait(isPortrait);
        }
        rvAllCamera.setAdapter(roleAdapter);
        initAllCameraRecyclerViewClickListener();

        // The host restarts its push into the new host view with the landscape flag, then
        // re-applies a muted mic or paused camera.
        if (role == 1) {
            // 房间本身的角色 本里是开始进行推流
            if (isPortrait) {
                liveMeetingOperation.startPush(videoHost, pushAddress, isFront, false);
            } else {
                liveMeetingOperation.startPush(videoHost, pushAddress, isFront, true);
            }
            if (!isHostMicOpen) {
                liveMeetingOperation.disableMic();
            }
            if (!isHostCameraOpen) {
                liveMeetingOperation.pauseCamera();
                videoHost.setVisibility(View.INVISIBLE);
            }
            tvFollowHost.setVisibility(View.GONE);
            llHostAction.setVisibility(View.VISIBLE);
        } else {
            llHostAction.setVisibility(View.INVISIBLE);
            getPlayAddress(host);
        }
        if (!TextUtils.isEmpty(selectGuest)) {
            showGuestActionView();
        }
        // The on-stage guest stops and restarts its push into the new guest view, honouring a
        // camera it turned off.
        if (role == 4) {
            if (selectGuest.equals(selfId)) {
                // 让嘉宾退出播放主播，上强你自己
                liveMeetingOperation.stopPush();
                videoGuest.setVisibility(View.VISIBLE);
                videoMain.setVisibility(View.GONE);
                if (isPortrait) {
                    liveMeetingOperation.startPush(videoGuest, pushAddress, isFront, false);
                } else {
                    liveMeetingOperation.startPush(videoGuest, pushAddress, isFront, true);
                }
                if (guestCloseCamera) {
                    liveMeetingOperation.pauseCamera();
                    videoGuest.setVisibility(View.INVISIBLE);
                    if (ivGuestCamera != null) {
                        ivGuestCamera.setImageResource(R.drawable.video_icon_camera_disable);
                    }
                } else {
                    liveMeetingOperation.startCamera(isFront);
                    videoGuest.setVisibility(View.VISIBLE);
                    if (ivGuestCamera != null) {
                        ivGuestCamera.setImageResource(R.drawable.video_icon_camera);
                    }
                }
            } else {
                getPlayAddress(selectGuest);
            }
        } else {
            getPlayAddress(selectGuest);
        }
        // The main stream is replayed separately unless it is the guest stream handled above.
        if (!mainPlay.equals(selectGuest)) {
            getPlayAddress(mainPlay);
        }
        updateFollowStatus();
        MainHandler.getInstance().postDelayed(100L, new Runnable() {
            @Override
            public void run() {
                updateHostCameraStatus();
                updateHostMicStatus();
            }
        });
        tvTitle.setText(meetingDetail.getName());
        getOnlineMember();
        if (TextUtils.isEmpty(selectGuest)) {
            currentCameraName(mainPlay);
        } else {
            if (selectGuest.equals(mainPlay)) {
                currentCameraName(selectGuest);
            } else {
                currentCameraName(mainPlay);
            }
        }
        if ((role == 1 || role == 3)) {
            ivSecondScreen.setVisibility(View.VISIBLE);
            tvMeetingTimeline.setVisibility(View.VISIBLE);
            tvFollowHost.setVisibility(View.INVISIBLE);
        } else {
            ivSecondScreen.setVisibility(View.GONE);
            tvMeetingTimeline.setVisibility(View.GONE);
            tvFollowHost.setVisibility(View.VISIBLE);
        }
        if (role == 1 || role == 3) {
            ivEffect.setVisibility(View.VISIBLE);
            ivTimeline.setVisibility(View.VISIBLE);
            ivOnlineMember.setVisibility(View.VISIBLE);
            if (role == 1) {
                // 主持人
                if (isPortrait) {
                    // 竖屏
                    secondScreen.init(clSwipeReal, isPortrait);
                }
            } else if (role == 3) {
                if (isPortrait) {
                    // 竖屏
                    secondScreen.init(clSwipeReal, isPortrait);
                } else {
                    // 横屏
                    showHorizontalSecondScreen();
                }
            }

            ivEffect.setVisibility(View.VISIBLE);
            ivTimeline.setVisibility(View.VISIBLE);
            ivOnlineMember.setVisibility(View.VISIBLE);
        }
        // 请求上台数据--依旧显示
        if (isConnectWaiting) {
            showGuestWait(waitingGuest);
        }
        // 嘉宾关闭摄像头--依旧显示
        if (guestCloseCamera && !TextUtils.isEmpty(selectGuest) && selectGuest.equals(mainPlay)) {
            showNoVideoGuestConnect();
        }

        // 在wb中横屏显示大屏图片
        if (showBoard) {
            // 横屏
            if (!isPortrait) {
                showBoard();
            }
        }
        hostScreenChange(isHostBig);
        handupNormalVisibility();
        handupNumberVisibility();
    }

    /**
     * Chat from the room, shown with the sender's name.
     */
    @Override
    public void onMessage(String userName, String text) {
        addNewNormalMessageLocal(userName, text, false);
    }

    /**
     * Applies a broadcast custom message. userName is the sender's user number, as guestAction and
     * case 4 use it, type is the number given to sendCustomMessage and text its payload.
     */
    @Override
    public void onCustomMessage(String userName, int type, String text) {
        switch (type) {
            // Guest connection ended or invitation withdrawn. The host or manager resets a pending
            // wait, or else stops the guest stream and resets the views. The named guest drops its
            // pending dialog or leaves the stage. Any other role stops playing the guest if it
            // was.
            case 2:
                if (role == 3 || role == 1) {
                    hideGuestAction();
                    if (isConnectWaiting) {
                        isConnectWaiting = false;
                        soundPlay.stop(1);
                        hideGuestStatus();
                        showNoGuestConnect();
                        waitingGuest = "";
                        MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
                        return;
                    }
                    // 主持人
                    liveMeetingOperation.stopPlay(selectGuest);
                    if (isPortrait) {
                        if (secondScreen != null) {
                            secondScreen.hideGuestAction();
                        }
                    }
                    if (!isPortrait) {
                        if (managerHorizontalSecondScreen != null) {
                            managerHorizontalSecondScreen.hideGuestAction();
                        }
                    }
                    if (mainPlay.equals(selectGuest)) {
                        mainPlay = "";
                        videoGuest.setVisibility(View.INVISIBLE);
                        Log.d("+1+1+1+1+1+", ": " + 5);
                        videoMain.setVisibility(View.INVISIBLE);
                    } else {
                        videoGuest.setVisibility(View.INVISIBLE);
                        videoMain.setVisibility(View.VISIBLE);
                    }
                    selectGuest = "";
                    hideGuestAction();
                    guestCloseCamera = false;
                } else {
                    if (role == 4 || role == 0) {
                        if (selfId.equals(text)) {
                            // 自己结束上台
                            if (isConnectWaiting) {
                                hideGuestStatus();
                                showNoGuestConnect();
                                meetingDialog.hideDialog(connectDialog);
                                isConnectWaiting = false;
                                soundPlay.stop(1);
                                waitingGuest = "";
                                MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
                                return;
                            }
                            guestStop();
                        }
                    } else {
                        if (!isConnectWaiting) {
                            if (!TextUtils.isEmpty(selectGuest)) {
                                if (liveMeetingOperation.isPlayerPlaying(selectGuest)) {
                                    liveMeetingOperation.stopPlay(selectGuest);
                                    if (mainPlay.equals(selectGuest)) {
                                        mainPlay = "";
                                        videoGuest.setVisibility(View.INVISIBLE);
                                        Log.d("+1+1+1+1+1+", ": " + 6);
                                        videoMain.setVisibility(View.INVISIBLE);
                                    } else {
                                        videoGuest.setVisibility(View.INVISIBLE);
                                        videoMain.setVisibility(View.VISIBLE);
                                    }
                                    selectGuest = "";
                                    showNoGuestConnect();
                                    guestCloseCamera = false;
                                }
                            }
                        }
                    }
                }
                break;
            // Guest's answer to an invitation.
            case 3:
                guestAction(userName, text);

                break;

            // Invitation naming a guest.
            case 1:
                guestConnect(text);
                break;
            // The guest hung up; the sender's stream is stopped, and the host or manager clears it
            // as the server's main camera.
            case 4:
                liveMeetingOperation.stopPlay(userName);
                if (mainPlay.equals(selectGuest)) {
                    mainPlay = "";
                    videoGuest.setVisibility(View.INVISIBLE);
                    Log.d("+1+1+1+1+1+", ": " + 7);
                    videoMain.setVisibility(View.INVISIBLE);
                } else {
                    videoGuest.setVisibility(View.INVISIBLE);
                    videoMain.setVisibility(View.VISIBLE);
                }
                selectGuest = "";
                currentCameraName(mainPlay);
                guestCloseCamera = false;
                showNoGuestConnect();
                if (role == 1 || role == 3) {
                    hideGuestAction();
                    presenter.updateMainCamera(meetingNo, false, userName);
                }
                break;
            // Guest camera state: "1" hides the placeholder and shows the guest video again, "2"
            // shows the no-video placeholder.
            case 5:
                if (text.equals("1")) {
                    hideGuestStatus();
                    guestCloseCamera = false;
                    if (isPortrait && secondScreenShowing) {
                        if (secondScreen != null) {
                            secondScreen.videoMain.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!isPortrait) {
                        if (role == 3 || role == 1) {
                            if (managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.videoMain.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (text.equals("2")) {
                    showNoVideoGuestConnect();
                    guestCloseCamera = true;
                }
                break;
            // Main view changed to the user in text. Host and manager with an open drawer or
            // landscape screen only update it. Viewers not bound by follow mode keep their own
            // view. Others stop the old main stream and play the new one, flagging panoramic
            // cameras, except the on-stage guest's own stream, which shows from videoGuest.
            case 6:
                isHostBig = false;
                hostScreenChange(false);
                if (role == 3 || role == 1) {
                    if (isPortrait) {
                        if (secondScreen != null) {
                            if (secondScreenShowing) {
                                secondScreen.updateMain(text);
                                return;
                            }
                        }
                    } else {
                        if (managerHorizontalSecondScreen != null) {
                            if (managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.updateMain(text);
                                return;
                            }
                        }
                    }
                }
                if (role == 4 || role == 0) {
                    if (selectGuest.equals(selfId)) {
                        mainPlay = text;
                    }
                }
                if (notFollow()) {
                    return;
                }
                liveMeetingOperation.stopPlay(mainPlay);
                mainPlay = text;
                Log.d("+9+9+9+9+9+", "CUSTOM_MESSAGE_SET_MAIN: " + text);
                if ((role == 4 || role == 0) && selectGuest.equals(selfId) && selfId.equals(text)) {
                    Log.d("+1+1+1+1+1+", ": " + 8);
                    videoMain.setVisibility(View.GONE);
                    videoGuest.setVisibility(View.VISIBLE);
                } else {
                    if (!isNeedStop) {
                        boolean isWideAngle = false;
                        for (int i = 0; i < allRoleList.size(); i++) {
                            if (allRoleList.get(i).getUserNo().equals(text)) {
                                isWideAngle = allRoleList.get(i).isUsePanoramicCamera();
                                break;
                            }
                        }
                        if (isWideAngle) {
                            isNeedStop = true;
                        }
                    }
                    getPlayAddress(text);
                }
                currentCameraName(text);
                updateRoleStatus(text);

                break;
            // Follow mode changed; followers replay the current main view.
            case 7:
                isForceFollow = text.equals("1");
                updateFollowStatus();
                if (notFollow()) {
                    return;
                }
                getPlayAddress(mainPlay);
                break;
            // Host mic and camera states mirror the host's broadcasts; a manager also updates its
            // landscape screen.
            case 19:
                isHostMicOpen = text.equals("1");
                updateHostMicStatus();
                if (role == 3) {
                    if (managerHorizontalSecondScreen != null) {
                        if (!isPortrait) {
                            if (managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.updateHostStatus(1, isHostMicOpen);
                            }
                        }
                    }
                }
                break;
            case 8:
                isHostCameraOpen = text.equals("1");
                updateHostCameraStatus();
                if (role == 3) {
                    if (managerHorizontalSecondScreen != null) {
                        if (!isPortrait) {
                            if (managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.updateHostStatus(0, isHostCameraOpen);
                            }
                        }
                    }
                }
                break;
            // Board on ("1") or off ("2"); host and manager reload the document list first, and
            // portrait devices rotate before the board appears.
            case 9:
                if (role == 3 || role == 1) {
                        presenter.getPPT(meetingNo,true);
                }
                need = false;
                if (text.equals("1")) {
                    showBoard = true;
                    if (isPortrait) {
                        rotateScreen();
                    } else {
                        // 横屏
                        showBoard();
                    }
                }
                if (text.equals("2")) {
                    showBoard = false;
                    hideBoard();
                }
                break;
            // Board already open when this device joined, sent by userEnter.
            case 10:
                need = false;
                showBoard = true;
                if (isPortrait) {
                    rotateScreen();
                } else {
                    // 横屏
                    showBoard();
                }
                break;
            // Reminder texts: 11 is shown to the host, 12 to a guest.
            case 11:
                if (role == 1) {
                    ToastUtils.showCenteredToast(context, text);
                }
                break;
            case 12:
                if (role == 4) {
                    ToastUtils.showCenteredToast(context, text);
                }
                break;
            // Gift from another user; the sender's nickname is fetched before the line and any
            // landscape danmaku are added.
            case 13:
                EffectsBean effects = GsonProvider.getGson().fromJson(text, EffectsBean.class);
                liveMeetingOperation.fetchNickName(userName, name -> {
                    addNewGiftMessage(name, effects.getGiftName(), effects.getPictureUrl());
                    if (!isPortrait) {
                        if (danmakuManager == null) {
                            danmakuManager = new DanmakuHelper(context);
                        }
                        danmakuManager.setDanmakuView(viewDanmaku);
                        danmakuManager.postDanmaku("", name, effects.getGiftName());
                    }
                });
                break;
            // Effect played on every client.
            case 14:
                if (audioPlay == null) {
                    audioPlay = new VideoPlayer(context);
                }
                audioPlay.play(text);
                break;
            // New notice and timeline text; the panel is redrawn only if open.
            case 15:
                newNotice = text;
                if (noticeExpand) {
                    expandNotice();
                }
                break;
            case 16:
                newProcess = text;
                if (timelineExpand) {
                    expandTimeLine();
                }
                break;
            // Roles changed elsewhere; reload them, and for 18 also reload the meeting data.
            case 17:
                presenter.roomRoles(meetingNo);
                break;
            case 18:
                presenter.roomRoles(meetingNo);
                presenter.getMeetingData(meetingNo, 4);
                presenter.getMeetingData(meetingNo, 2);
                presenter.getMeetingData(meetingNo, 3);
                break;
            // Board type relayed by a manager; only a landscape host with the board showing
            // updates its menu.
            case 20:
                if (role == 1 && !isPortrait) {
                    if (managerHorizontalSecondScreen != null) {
                        if (managerHorizontalSecondScreen.isShowing && showBoard) {
                            managerHorizontalSecondScreen.showBoardMenu(text.equals("2"));
                        }
                    }
                }
                break;
            // Sent by the host from userEnter as "newcomer,guest"; only the newcomer named first
            // adopts the guest. For "U1,G2" received on U1, selectGuest becomes G2 and the guest
            // and main streams start.
            case 21:
                                String[] acceptStrings = text.split(",");
                                if (acceptStrings.length > 1) {
                                    if (acceptStrings[0].equals(selfId)) {
                                        selectGuest = acceptStrings[1];
                                        if (role == 3) {
                                            showGuestActionView();
                                        }
                                        if (role == 4) {
                                            if (!selfId.equals(selectGuest)) {
                                                getPlayAddress(selectGuest);
                                            } else {
                                                guestPush();
                                            }
                                        }
                                        if (!mainPlay.equals(selectGuest)) {
                                            getPlayAddress(mainPlay);
                                        }
                                    }
                                }
                break;
            // Recording state from the host: "1" shows the recording label, anything else hides
            // it.
            case 22:
                if (text.equals("1")) {
                    isRecording = true;
                    tvRecord.setVisibility(View.VISIBLE);
                    tvRecord.setText("录制中");
                } else {
                    isRecording = false;
                    tvRecord.setVisibility(View.INVISIBLE);
                }

                break;
            // Raised hand accepted: every client records the guest, and only the named user goes
            // on stage.
            case 23:
                selectGuest = text;
                hideGuestStatus();
                if (!text.equals(selfId)) {
                    return;
                }
                isHandupNormalIng = false;
                hideGuestStatus();
                guestPush();
                updateRoleStatus(selectGuest);
                break;
            case 24:
                isHandupNormalIng = false;
                break;
        }
    }

    /**
     * Runs before loadData: keeps the screen on, registers for EventBus (unregistered in
     * exitMeeting), inflates the layout for the current orientation, and sets up the chat list,
     * camera strip taps and the orientation sensor.
     */
    @Override
    public void setView(Bundle bundle) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        soundPlay = new SoundPlayer(this);

        EventBus.getDefault().register(this);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_new_horizonal_layout);
        } else {
            setContentView(R.layout.activity_live_new_vertical_layout);
        }

        //扬声器
        liveMeetingOperation.setSpeakerOn(isSpeaker);

        //讨论区
        messageAdapter = new MeetingMessageAdapter2(this);
        rvDiscuss.setLayoutManager(new LinearLayoutManager(this));
        rvDiscuss.setAdapter(messageAdapter);

        initAllCameraRecyclerViewClickListener();

        rvAllCamera.setItemAnimator(new MeetingItemAnimator());

        startListener();

    }

    /**
     * Parsing is left to SystemMessageUtils; the callbacks apply mutes, hands, kicks, role and
     * time changes to this screen.
     */
    @Override
    public void onSystemMessage(int type, String data) {

        systemMessage.systemMessage(this, type, data, role, new SystemMessageUtils.CallBack() {
            @Override
            public void onCancelForbidden(String cancelForbiddenUserId) {
                if (cancelForbiddenUserId.equals(selfId)) {
                    isForbidden = false;
                }
            }

            @Override
            public void onFinish(String message) {
                ToastUtils.showCenteredToast(context, message);
                exitMeeting(false);
                EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_LIVE_FINISH, role));
            }

            @Override
            public void onForbidden(String forbiddenUserId, int forbidden) {
                if (forbiddenUserId.equals(selfId)) {
                    // A mute of 1440 minutes is shown as permanent; any other value is shown in
                    // minutes.
                    if (forbidden == 1440) {
                        ToastUtils.showCenteredToast(context, "你已被永久禁言");
                    } else {
                        ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", forbidden));
                    }
                    isForbidden = true;
                }
            }

            @Override
            public void onHandup(String userId) {
                hasHandupNumber = true;
                handupNumberVisibility();
            }

            @Override
            public void onKick(String kickMessage) {
                if (kickMessage.equals(selfId)) { //当前用户被踢
                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                    exitMeeting(false);
                    EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_LIVE_FINISH, role));
                }
            }

            // A role change of type 1 for this user makes it leave; roles are reloaded for
            // everyone, and role2 7 warns the host when a recording of a room without scenes or
            // guests is running.
            @Override
            public void onRoleChange(String changeUserId, int role2, int type) {
                if (selfId.equals(changeUserId)) {
                    if (type == 1) {
                        exitMeeting(false);
                    }
                }

                presenter.roomRoles(meetingNo);

                if (role2 == 7) {
                    if (isRecording && isSingleRecord && role == 1) {
                        if (singleRecordDialog == null || !singleRecordDialog.isShowing()) {
                            singleRecordDialog = meetingDialog.commonTipsDialog2(context, "您已成功添加嘉宾或场景，若想要录制嘉宾区或场景，请点击结束录制后再次启动录制，且保持与该嘉宾通话中", "", "知道了", new MeetingDialogUtils.OnClickListener2() {
                                @Override
                                public void onValue(String tag) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onTimeChange(SystemMessageTimeChangeBean timeChangeBean) {
                meetingDetail.setStartTime(timeChangeBean.getStartTime());
                meetingDetail.setEndTime(timeChangeBean.getEndTime());
            }

            // Only the host is offered to extend the meeting when time runs out.
            @Override
            public void onTimeOut(SystemMessageTimeOutBean message) {
                if (role == 1) {
                   timeoutHintDialog = meetingDialog.commonTipsDialog(context, message.getContent(), "增加", "取消", new MeetingDialogUtils.OnClickListener2() {
                        @Override
                        public void onValue(String tag) {
                            if (timeoutHintDialog != null && timeoutHintDialog.isShowing()){
                                timeoutHintDialog.dismiss();
                            }
                            if (tag != null) {
                                showAddTimeDialog();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the count directly, without the visibility handling of getOnlineCountSuccess.
     */
    public void onlineMemberCount(int count) {
        tvCurrentPeopleNum.setText(String.valueOf(count));
    }

    @Override
    public void orderPriceFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context, message);
    }

    /**
     * Shows the price in the add-time dialog while it is open.
     */
    @Override
    public void orderPriceSuccess(String price) {
        hideLoading();
        if (addTimeDialog != null && addTimeDialog.isShowing()) {
            addTimeDialog.updatePrice(price + "元");
        }
    }

    /**
     * A successful payment closes the add-time dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event.isPaySuccess()) {
            ToastUtils.showCenteredToast(this, "支付成功");
            if (addTimeDialog != null && addTimeDialog.isShowing()) {
                addTimeDialog.dismiss();
                addTimeDialog = null;
            }
        }
    }

    @Override
    public void recordStartFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context, message);
    }

    /**
     * Marks recording on, notes whether the room had only the host, stores the start time,
     * broadcasts message 22 with "1" and starts the local counter from 0.
     */
    @Override
    public void recordStartSuccess() {
        hideLoading();
        isRecording = true;

        if (assistantList.size() == 0 && guestList.size() == 0) {
            isSingleRecord = true;
        } else {
            isSingleRecord = false;
        }

        UserPrefs.getInstance().setRecordStart(meetingNo, System.currentTimeMillis());
        sendCustomMessage(22, "1");
        ToastUtils.showCenteredToast(context, "会议录制中, 会议结束后可在历史\n会议中查看回放, 回放仅保留 7 天");

        hostRecord(true, 0);
    }

    /**
     * On entry a running recording shows the host the time since the server's start time; others
     * see the recording label.
     */
    @Override
    public void recordStatusSuccess(RecordStatusBean bean) {
        isRecording = bean.isRecordTaskState();
        if (isRecording) {
            tvRecord.setVisibility(View.VISIBLE);
            if (role == 1) {
                hostRecord(false, bean.getCreateTime());
            } else {
                tvRecord.setText("录制中");
            }
        } else {
            if (role == 1) {
                tvRecord.setVisibility(View.VISIBLE);
            } else {
                tvRecord.setVisibility(View.INVISIBLE);
            }
            tvRecord.setText("录制会议");
        }
    }

    @Override
    public void recordStatusFailed(long code, String message) {

    }

    @Override
    public void recordStopFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context, message);
    }

    /**
     * Marks recording off, clears the stored start, broadcasts message 22 with "2", stops the
     * ticking label and resets the counter.
     */
    @Override
    public void recordStopSuccess() {
        hideLoading();
        isRecording = false;
        UserPrefs.getInstance().clearRecordStart(meetingNo);
        sendCustomMessage(22, "2");
        tvRecord.setText("录制会议");
        tvRecord.setCompoundDrawables(null, null, null, null);
        MainHandler.getInstance().cancel(recordRunnable);
        time = 0;
    }

    @Override
    public void reportFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void reportSuccess(String message) {
        hideLoading();
        meetingDialog.hideReportDialog();
    }

    /**
     * 发送切换主视角消息
     */
    public void sendBoardMessage() {
        // Message 9 with "2" closes the board on the other clients.
        sendCustomMessage(9, "2");
    }

    /**
     * 操作列表
     */
    public void showActionDialog(View view) {
        // Menu items go to onActionItemClick.
        meetingDialog.actionDialog(this, role, meetingNumber, view, (index, itemView) -> onActionItemClick(index, itemView));
    }

    /**
     * 增加会议时长
     */
    public void showAddTimeDialog() {
        // Only the host can add time; the chosen multiple is sent multiplied by 60, so 2 becomes
        // "120".
        if (role != 1) {
            return;
        }
        addTimeDialog = new MeetingAddTimeDialog(context);
        addTimeDialog.setOnClickListener(new MeetingAddTimeDialog.OnClickListener() {
            @Override
            public void onSelect(int multiple) {
            }

            @Override
            public void onConfirm(int multiple) {
                showLoading();
                presenter.addTime(meetingNo, String.valueOf(multiple * 60));
            }
        });
        addTimeDialog.show(meetingDetail.getEndTime());
    }

    /**
     * 切换主视角
     */
    public void showBoardConfirm() {
        // The explanation dialog appears only the first time; the stored flag skips it afterwards
        // and the documents load directly.
        if (!LocalSettings.getInstance().isShowBoard()) {
            LocalSettings.getInstance().setShowBoard(true);
            meetingDialog.commonTipsDialog2(context, "切换主视角为文档区", "点击预览文档区将会改变当前主视角设置, 普通参会人员此时将观看文档区视角", "确认切换", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String tag) {
                    showLoading();
                    presenter.getPPT(meetingNo, false);
                }
            });
        } else {
            showLoading();
            presenter.getPPT(meetingNo, false);
        }
    }

    /**
     * 专家协助弹窗
     */
    public void showGuestSelectDialog() {
        // Host and manager only, and never two pickers at once.
        if (role == 1 || role == 3) {
            if (selectGuestDialog != null && selectGuestDialog.isShowing()) {
                return;
            }
            selectGuestDialog = meetingDialog.guestDialog(context, guestList, waitingGuest -> onGuestSelected(waitingGuest));
        }
    }

    /**
     * 显示没有视屏嘉宾连线连线
     */
    public void showNoVideoGuestConnect() {
        // Shows the no-video placeholder in the drawer or landscape screen when open, hiding their
        // video, and always in flGuestStatus.
        if (isPortrait) {
            if (secondScreenShowing) {
                if (secondScreen != null) {
                    guestStatus.showNoVideoGuestConnect(context, secondScreen.getGuestStatusView());
                    secondScreen.videoMain.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (!isPortrait) {
            if (role == 3 || role == 1) {
                if (managerHorizontalSecondScreen!=null && managerHorizontalSecondScreen.isShowing){
                    guestStatus.showNoVideoGuestConnect(context, managerHorizontalSecondScreen.getGuestStatusView());
                    managerHorizontalSecondScreen.videoMain.setVisibility(View.INVISIBLE);
                }
            }
        }
        guestStatus.showNoVideoGuestConnect(context, flGuestStatus);
    }

    /**
     * 发送主视角播放消息
     */
    @Override
    public void updateMainCameraSuccess(boolean isSuccess, String userId) {
        // On success the user becomes mainPlay and message 6 makes followers switch; the host
        // window shrinks and the label, drawers and strip follow. On failure an empty message 6 is
        // sent and the label hidden.
        if (isSuccess) {
            mainPlay = userId;
            sendCustomMessage(6, userId);

            isHostBig = false;

            //主持人切换为主视角
            hostScreenChange(false);
            currentCameraName(mainPlay);

            //一，二体机主视角
            if (isPortrait) {
                if (secondScreen != null) {
                    secondScreen.updateMain(mainPlay);
                }
            }

            if (!isPortrait && managerHorizontalSecondScreen != null) {
                managerHorizontalSecondScreen.updateMain(mainPlay);
            }
            updateRoleStatus(mainPlay);

        } else {
            sendCustomMessage(6, "");
            currentCameraName("");
        }
    }

    /**
     * Marks a single strip item: the guest area (role -101) when the id is the connected guest,
     * otherwise the item with that user number, or none if nothing matches. Empty input changes
     * nothing. Each item is refreshed with the "check" payload so the adapter can rebind only the
     * selection.
     */
    public void updateRoleStatus(String changeStatus) {
        if (TextUtils.isEmpty(changeStatus)) {
            return;
        }

        if (changeStatus.equals(selectGuest)) {
            for (int i = 0; i < roleAdapter.getList().size(); i++) {
                if (roleAdapter.getList().get(i).getRole() == -101) {
                    roleAdapter.getList().get(i).setCheck(true);
                } else {
                    roleAdapter.getList().get(i).setCheck(false);
                }
                roleAdapter.notifyItemChanged(i, "check");
            }
        } else {
            for (int i = 0; i < roleAdapter.getList().size(); i++) {
                if (roleAdapter.getList().get(i).getUserNo().equals(changeStatus)) {
                    roleAdapter.getList().get(i).setCheck(true);
                } else {
                    roleAdapter.getList().get(i).setCheck(false);
                }
                roleAdapter.notifyItemChanged(i, "check");
            }
        }
    }

    /**
     * Adds a system chat line, refreshes the count, and brings the newcomer up to date: board
     * message 10 from non-zero roles, host stream replay, main view or guest replay, and from the
     * host message 21 naming the current guest.
     */
    @Override
    public void userEnter(String userId, String userNickname) {
        SpannableString message = new SpannableString(String.format("系统消息:用户%s进入房间", userNickname));
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF8450"));
        message.setSpan(span, 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        MeetingMessageBean2 bean = new MeetingMessageBean2();
        bean.setType(0);
        bean.setMessage(message);
        messageAdapter.add(bean);

        //讨论区滚动到最后一行
        if (isPortrait) {
            if (rvDiscuss != null) {
                rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
            }
        }

        getOnlineMember();

        if (role != 0) {
            //如果显示文档区 ppt
            if (showBoard) {
                sendCustomMessage(10, userId);
            }

        }

        if (!TextUtils.isEmpty(host)) {
            if (userId.equals(host)) {
                getPlayAddress(userId);
            }
        }

        // && binds tighter than ||: the block runs for the main-view user who is not the guest, or
        // for the guest when it is not this device.
        if (!userId.equals(selectGuest) && userId.equals(mainPlay) || userId.equals(selectGuest) && !userId.equals(selfId)) {
            // Only the main-view user who is not the selected guest gives its user number to
            // selectAssistant; the selected guest only gets its stream fetched.
            if (!userId.equals(selectGuest) && userId.equals(mainPlay)) {
                selectAssistant = userId;
            }
            getPlayAddress(userId);
        }

        // Only the host announces the current guest to the newcomer.
        if (role == 1) {
            if (!TextUtils.isEmpty(selectGuest)) {
                sendCustomMessage(21, userId + "," + selectGuest);
            }
        }
    }

    /**
     * Stops the leaver's player if an address was ever cached for it; the cached address stays in
     * the map.
     */
    @Override
    public void userExit(String userId) {
        getOnlineMember();
        if (playAddressMap.containsKey(userId)) {
            liveMeetingOperation.stopPlay(userId);
        }
    }

    /**
     * Entry point that supplies the meeting_detail and is_invite extras loadData reads;
     * FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
     */
    public static Intent start(Context context, MeetingDetailBean bean, boolean isInvite) {

        Intent starter = new Intent(context, LiveNewActivity.class);
        starter.putExtra("meeting_detail", bean);
        starter.putExtra("is_invite", isInvite);

        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return starter;
    }

    @Override
    public void forceFollowFailed(long code, String message) {
    }

    @Override
    public void getAuthenticationFailed(long code, String message) {
    }

    @Override
    public void getControlMessageFailed(long code, String message) {
    }

    @Override
    public void getEffectFailed(long code, String message) {
    }

    @Override
    public void getPlayFailed(long code, String message) {
    }

    @Override
    public void getPushFailed(long code, String message) {
    }

    @Override
    public void getRoomRolesFailed(long code, String message) {
    }

    @Override
    public void meetingAdminFailed(long code, String message) {
    }

    @Override
    public void meetingDataFailed(long code, String message) {
    }

    @Override
    public void meetingStateFailed(long code, String message) {
    }

    @Override
    public void meetingStateSuccess(int state) {
    }

    @Override
    public void updateMainCameraFailed(long code, String message) {
    }

}
