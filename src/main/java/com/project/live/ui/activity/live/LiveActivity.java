/*
 * Runs one live meeting screen. setView reads the meeting detail, picks the local role (ROLE_HOST
 * when the meeting's user number equals the signed-in account) and requests any missing camera and
 * microphone permissions. loadData then logs into UserSessionManager and starts publishing or
 * playback for that role. Room callbacks, numbered custom messages, EventBus events and presenter
 * results update shared fields such as role, onlineGuestUserId, assistant, showBoard, isPortrait
 * and isFull, then re-run the init methods that rebuild views from them. The sender and the
 * receiver of each custom message must agree on its code and payload. onConfigurationChanged
 * replays every init and stream step, and exitMeeting tears everything down.
 */
package com.project.live.ui.activity.live;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.common.core.util.DensityUtils;
import app.chat.notify.MemberEventListener;
import app.chat.notify.SyncListener;
import app.chat.notify.UserSessionManager;
import app.chat.notify.WhiteBoardManager;
import app.ui.dialog.CommonDialog;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import settings.UserPrefs;
import com.xujiaji.happybubble.BubbleDialog;
import butterknife.BindView;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.recyclerview.live.GuestAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SelectGuestDialog;
import com.project.live.ui.dialog.TimeOutDialog;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.fragment.live.NoticeFragment;
import com.project.live.ui.fragment.meeting.ModifyProcessFragment;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.MessageQueueView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import app.core.image.ImageLoader;
import app.chat.notify.ConnectionListener;
import app.common2.MainHandler;
import app.common.core.util.CollectionUtils;
import android.content.DialogInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.project.live.ui.bean.SystemMessageRoleChangeBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import app.chat.notify.VideoCallback;
import app.lib.liveroom.sdk.api.RoomUser;
import app.lib.liveroom.sdk.api.RoomEventListener;
import app.lib.liveroom.sdk.api.RoomInfo;
import org.json.JSONException;
import org.json.JSONObject;
import app.toast.ToastUtils;
import app.json.GsonProvider;
import org.greenrobot.eventbus.EventBus;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.activity.meeting.ModifyMeetingDetailActivity;
import com.project.live.ui.adapter.recyclerview.live.AssistantAdapter;
import app.chat.notify.StringListCallback;
import app.wechat.WeChatManager;
import android.content.pm.ActivityInfo;
import android.text.InputType;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.project.live.ui.adapter.recyclerview.live.EffectsAdapter;
import com.project.live.ui.adapter.recyclerview.live.PPTAdapter;
import com.project.live.ui.bean.MeetingReportBean;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.listener.ItemClickListener;
import app.common2.BitmapUtils;
import app.ui.dialog.MeetingItemAnimator;
import com.xujiaji.happybubble.Auto;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.FragmentTransaction;
import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.activity.PayActivity;
import com.project.live.ui.activity.meeting.MeetingManagerSettingActivity;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.view.DefaultPageTitleView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import app.mvp.BasePresenter;
import app.common.core.util.PriceUtils;
import app.ui.adapter.FragmentListPagerAdapter;
import app.chat.notify.ControlCallback;
import app.chat.notify.MeetingStateListener;
import app.chat.notify.ResultCodeCallback;
import java.util.HashMap;
import java.util.Map;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import butterknife.OnClick;
import settings.LocalSettings;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import com.tbruyelle.rxpermissions2.Permission;
import java.lang.ref.WeakReference;

/**
 * 直播
 */
public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {
    /**
     * Log tag for the Log.d calls in this class.
     */
    private final String TAG = LiveActivity.class.getSimpleName();
    /**
     * Holds the same text as the literal "meeting_detail" that both start methods write and that
     * setView reads. The code uses the literal, so changing this constant alone changes nothing.
     */
    public static final String KEY_DETAIL = "meeting_detail";

    /**
     * Column of invited guests. In landscape initExpand shows or hides it; in portrait it always
     * stays visible.
     */
    @BindView(R.id.cl_guest)
    public ConstraintLayout clGuest;
    /**
     * Root ConstraintLayout. The host and guest control overlays and the control-message banner
     * are added to it and removed from it at run time.
     */
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    /**
     * Shows the connected guest: the guest's own local preview on the guest's device, and the
     * guest's remote stream on every other device.
     */
    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;
    /**
     * Shows the meeting owner's stream, or the agency's stream after a code "10" switch. On the
     * host's own device it holds the host's camera preview.
     */
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;
    /**
     * Shows the assistant's stream. On the assistant's own device it holds the assistant's local
     * camera preview.
     */
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;
    /**
     * Used only in landscape, where onConfigurationChanged hands it to danmakuManager.
     */
    @BindView(R.id.danmaku_view)
    public DanmakuView danmakuView;
    /**
     * Chat input. Its IME send action is handled by the listener installed in loadData and
     * installed again in onConfigurationChanged.
     */
    @BindView(R.id.et_message)
    public EditText etMessage;
    /**
     * Whiteboard container. It holds the board view attached through WhiteBoardManager and, on the
     * host's device, the board toolbar.
     */
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    /**
     * Guest slot. While no guest is connected, initGuestView puts the host's invite button here.
     */
    @BindView(R.id.fl_invite_guest)
    public FrameLayout flInviteGuest;
    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.iv_effects)
    public ImageView ivEffects;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.iv_expand)
    public ImageView ivExpand;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_money)
    public ImageView ivMoney;
    @BindView(R.id.iv_option)
    public ImageView ivOption;
    @BindView(R.id.iv_ppt)
    public ImageView ivPpt;
    @BindView(R.id.iv_time_hint)
    public ImageView ivTimeHint;
    @BindView(R.id.iv_vir)
    public ImageView ivVir;
    /**
     * Chat input row, hidden in landscape full screen.
     */
    @BindView(R.id.ll_input)
    public LinearLayout llInput;
    @BindView(R.id.mi_indicator)
    public MagicIndicator miIndicator;
    /**
     * Guest list, laid out horizontally in portrait and vertically in landscape. It is always
     * backed by guestAdapter.
     */
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Landscape-only switch that sets openDanmaku.
     */
    @BindView(R.id.sb_danmaku)
    public SwitchButton sbDanmaku;
    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_hint_title)
    public TextView tvHintTitle;
    @BindView(R.id.tv_meeting_no)
    public CornerTextView tvMeetingNo;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    /**
     * Shows the online count, taken from the presenter or, when that request fails, from the
     * session manager.
     */
    @BindView(R.id.tv_online_num)
    public CornerTextView tvOnlineNum;
    @BindView(R.id.tv_timeline)
    public TextView tvTimeline;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Holds the discussion and notice fragments from getPageAdapter, plus the timeline fragment
     * for roles 4 and -1.
     */
    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;

    /**
     * Created in setView, bound to danmakuView only on landscape configuration changes, and
     * released in onDestroy.
     */
    private DanmakuHelper danmakuManager;

    /**
     * meetingName and meetingNumber are copied from meetingDetail in loadData. The title and the
     * join requests read them.
     */
    private String meetingName;
    private String meetingNumber;
    /**
     * Stays -1 until setView copies the meeting's type.
     */
    private int meetingType = -1;
    /**
     * Text shown by the notice dialog when tv_notice is tapped.
     */
    private String meetingNotice = "";
    /**
     * Built during field initialisation with this activity as its viewer, so it exists before
     * setView runs.
     */
    private LivePresenter presenter = new LivePresenter(this);
    /**
     * Set to this in setView. The anonymous callbacks use it for toasts and dialogs.
     */
    private Context context;

    /**
     * Flipped at once by rotateScreen and confirmed by onConfigurationChanged. Most init methods
     * branch on it.
     */
    private boolean isPortrait = true;//是否竖屏
    /**
     * Read only in landscape; portrait always shows the guest area.
     */
    private boolean isExpand = false;//是否展开嘉宾区域
    /**
     * Landscape full screen hides every control except the video. It is set by the full-screen
     * button, by tv_back and by initFullScreen.
     */
    private boolean isFull = false;//是否全屏
    private RemindDialog remindDialog;
    private boolean isStartPublish;
    //会议信息
    private MeetingDetailBean meetingDetail;
    //角色相关
    public static final int ROLE_HOST = -1;//管理员
    /**
     * The rest of the class compares role with the raw numbers -1, 1, 2, 4 and 5. These constants
     * document the values, but changing one here does not reach those checks.
     */
    public static final int ROLE_AGENCY = 1;//代理人
    public static final int ROLE_ASSISTANT = 2;//助理
    public static final int ROLE_MANAGER = 3;//主持人
    public static final int ROLE_CONTROL = 4;//控制端
    public static final int ROLE_GUEST = 5;//出镜嘉宾
    public static final int ROLE_NORMAL = 0;//仅参会

    /**
     * Set once in setView. System messages of type 7 and 8 that change this user's role close the
     * screen instead of updating this field.
     */
    private int role = ROLE_NORMAL;
    /**
     * When this is null, onUserVideoAvailable forces isAgencyAvailable to false.
     */
    private RoomRolesBean agency;
    /**
     * Created on first use, by an effect click or an incoming code "18" message, and released in
     * exitMeeting.
     */
    private VideoPlayer audioPlay;
    /**
     * Rebuilt in getRoomRolesSuccess from roles of user type 5. Room events treat only users in
     * this list as guests.
     */
    private List<RoomRolesBean> guestList = new ArrayList<>();//嘉宾列表
    private GuestAdapter guestAdapter;
    /**
     * Set by a type 3 system message for this user and cleared by a type 4 message. Both chat send
     * handlers refuse to send while it is true.
     */
    private boolean isForbidden;//是否被禁言
    /**
     * An empty string means no guest is on the mic. The video, audio and code "5" paths fill it
     * only while it is still empty.
     */
    private String onlineGuestUserId = "";//上线嘉宾
    /**
     * guestMute, hostMute and hostCamera drive the overlay icons and are flipped by the overlay
     * click handlers.
     */
    private boolean guestMute = false;//嘉宾禁音
    private boolean hostMute = false;//管理员禁音
    private boolean hostCamera = true;//管理员开关摄像头
    //嘉宾视图
    private String guestAvatar = "";

    //主持人视图
    private View viewHost;
    /**
     * Overlay under the guest slot. initGuest builds it for the host and for the connected guest
     * itself.
     */
    private View viewGuest;
    /**
     * Last role of user type 4 found by getRoomRolesSuccess.
     */
    private RoomRolesBean control;      //控场者
    /**
     * Its user number decides whose stream cvMain plays. It is replaced by code "15" messages, by
     * getRoomRolesSuccess and by picks in the assistant list.
     */
    private RoomRolesBean assistant;     //当前助理，默认第一个
    private BubbleDialog assistantDialog;
    /**
     * Kept until hideExitDialog clears it, so the role-specific layout is built once per show.
     */
    private CommonDialog exitDialog;
    /**
     * Set when another screen is opened from here; onResume clears it.
     */
    private boolean isResume = false;
    /**
     * Signed-in account from UserPrefs, read in setView. Every custom and system message compares
     * user ids with it.
     */
    private String selfId = "";//自己的id
    /**
     * True only when meetingDetail.getWhiteboard() is 2. Without it the PPT button only shows a
     * toast and the board is never initialised.
     */
    private boolean userBoard = false;//是否有画板或PPT
    /**
     * Whether the whiteboard is on screen. Host clicks and code "11" and "14" messages set it, and
     * onConfigurationChanged restores the board from it.
     */
    private boolean showBoard = false;//是否显示画板
    private ArrayList<Fragment> fragmentList;
    /**
     * Roles of user type 2 from the last room-roles result. Code "15" looks up the incoming
     * assistant here before asking the server for user info.
     */
    private List<RoomRolesBean> assistantList = new ArrayList<>();    //当前正在生效的助理

    /**
     * Meeting process text. It is seeded from meetingDetail in setView and replaced by code "25"
     * messages, process edits and manager refresh events.
     */
    private String newProcess = "";
    private ImageView ivGuestAvatar;
    /**
     * Bubble with the share, report and modify actions, rebuilt each time showActionDialog runs.
     */
    private BubbleDialog actionDialog;
    private boolean actionDialogShow = false;//工具栏弹框是否显示

    //公共数据
    private List<PPTBean> pptList;
    /**
     * 0 draws outlines and 1 draws filled shapes. frameSelect combines it with frameSelectId to
     * pick the tool type.
     */
    public int frameMode = 0;
    public int frameSelectId = R.id.rb_rect;
    /**
     * Each board dialog below is built on first use and then reused; exitMeeting dismisses and
     * clears them.
     */
    private BubbleDialog moreDialog;
    //弹出框
    private BubbleDialog moreHorizonDialog;//弹出更多操作框
    private BubbleDialog brushDialog;
    private BubbleDialog brushHorizonDialog;
    private BubbleDialog textDialog;
    private BubbleDialog textHorizonDialog;
    private BubbleDialog screenDialog;
    private BubbleDialog screenHorizonDialog;//弹出屏幕操作框
    private BubbleDialog frameDialog;
    //横屏绘制工具
    private BubbleDialog frameHorizonDialog;
    /**
     * Text tool settings kept across dialogs, so a new text dialog starts with the last chosen
     * size, color and color item.
     */
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;
    private BubbleDialog pptDialog;//PPT选择框
    /**
     * Document list for the board toolbars and for landscape. showPPTDialog2 builds it once and
     * only re-anchors it on later calls.
     */
    private BubbleDialog pptDialog2;//房间内PPT切换
    //横屏状态下显示弹幕
    private boolean openDanmaku;

    /**
     * Assistant permission settings, last built by meetingAdminSuccess or received in
     * meetingEvent.
     */
    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();//最新的助手权限设置
    /**
     * Invite button inside flInviteGuest. initGuestView removes the old one before deciding
     * whether to add a new one.
     */
    private TextView tvInvite;
    /**
     * Control-message banner, created by showControlMessage and removed when tapped.
     */
    private TextView tvMessage;
    /**
     * Each dialog below is cleared by its hide method or its dismiss listener, so the next show
     * builds a new one.
     */
    private CommonDialog shareDialog;
    private CommonEditTextDialog addManagerHintDialog;
    private CommonEditTextDialog addTimeDialog;
    private SelectGuestDialog selectGuestDialog;
    private CommonDialog addTimeSuccessDialog;
    private CommonEditTextDialog hostPasswordDialog;
    private CommonDialog hostPasswordHintDialog;
    private CommonDialog noticeDialog;
    private NoticeFragment noticeFragment;
    private ModifyProcessFragment modifyProcessFragment;
    /**
     * Fragment references kept by getPageAdapter, so messages and process updates reach the
     * fragments on screen.
     */
    private DiscussFragment discussFragment;
    private MeetingDiscussPageAdapter pageAdapter;
    private List<ControlMessageBean> controlMessageList;
    /**
     * Last control-message text, kept so the banner can be rebuilt after a rotation.
     */
    private String controlMessage;
    private MeetingReportDialog reportDialog;
    private TimeOutDialog timeOutDialog;
    private CommonDialog timeLineDialog;
    private NoticeFragment timeLineFragment;
    @BindView(R.id.fl_join_message)
    public FrameLayout flJoinMessage;
    @BindView(R.id.iv_join_message_close)
    public ImageView ivJoinMessageClose;
    @BindView(R.id.iv_show_join_message)
    public ImageView ivShowJoinMessage;
    /**
     * Whether the host opened the join-message panel. onConfigurationChanged restores the panel
     * from it.
     */
    private boolean isShowJoinMessage;
    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;
    private CommonDialog liveConnectConfirmDialog;//参会者问麦通知用户确认弹框
    /**
     * Page up/down bar of whichever board toolbar was inflated last. Picking a document shows it;
     * a blank board or live mode hides it.
     */
    private LinearLayout llPage;
    /**
     * True while the banner is on screen. While it is true, showControlMessage updates the
     * existing banner instead of adding another.
     */
    private boolean isControlMessageShowing = false;
    /**
     * Set by a successful host start or an agency password switch, and tracked by video events.
     * While it is true the agency flag is forced false.
     */
    private boolean isHostAvailable = false;//主持人已连接
    private boolean isAgencyAvailable = false;//经纪人已连接
    private List<EffectsBean> effectsList;
    private BubbleDialog effectsDialog;
    /**
     * Read from the intent extra "is_invite", false when missing. It is passed to every
     * joinMeetingGroup call.
     */
    private boolean isInvite = false;

    /**
     * Builds one join banner item around the message text and queues it in mqvJoinMessage.
     * onAudienceEnter calls it only while the join panel is visible.
     */
    private void addJoinMessage(String message) {
        View joinItemLayout = getLayoutInflater().inflate(R.layout.item_member_join_layout, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the item and its label size to the text.
        joinItemLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        joinItemLayout.setPadding(DensityUtils.dp(10.0F), DensityUtils.dp(5.0F), DensityUtils.dp(10.0F), DensityUtils.dp(5.0F));

        TextView tvJoinName = joinItemLayout.findViewById(R.id.tv_join_name);
        tvJoinName.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        tvJoinName.setPadding(DensityUtils.dp(10.0F), DensityUtils.dp(5.0F), DensityUtils.dp(10.0F), DensityUtils.dp(5.0F));
        tvJoinName.setText(message);
        if (null != mqvJoinMessage) {
            mqvJoinMessage.enqueueMessage(joinItemLayout);
        }
    }

    /**
     * Common teardown. isFinish is true only from finishMeeting, where the host ends the meeting
     * for everyone. isOtherJoin is true only when a type 2 system message removes this user.
     * Either flag skips the leaveMeeting call. The steps run in this order: notify, stop
     * callbacks, close every dialog, stop streams, report to the server, release the SDK and the
     * board, then finish.
     */
    private void exitMeeting(boolean isFinish, boolean isOtherJoin) {
        // Receivers of code "12" stop the remote view of the id in the payload, so viewers drop
        // the host stream when the host leaves.
        if (role == ROLE_HOST) {
            UserSessionManager.getInstance().sendCustomMessage("12", selfId, null);
        }
        if (audioPlay != null) {
            audioPlay.release();
        }
        // Cleared first so member callbacks no longer reach this closing activity.
        UserSessionManager.getInstance().setMemberListener(null);

        hideExitDialog();
        hideReportDialog();
        hideShareDialog();
        hideHostPasswordHintDialog();
        hideNoticeDialog();

        // Removes the board view and toolbar before WhiteBoardManager is destroyed further down.
        flBoard.removeAllViews();
        // Each cached bubble dialog is dismissed and dropped, so none stays attached to the
        // finishing window.
        if (null != moreDialog) {
            moreDialog.dismiss();
            moreDialog = null;
        }
        if (null != moreHorizonDialog) {
            moreHorizonDialog.dismiss();
            moreHorizonDialog = null;
        }
        if (null != brushDialog) {
            brushDialog.dismiss();
            brushDialog = null;
        }
        if (null != brushHorizonDialog) {
            brushHorizonDialog.dismiss();
            brushHorizonDialog = null;
        }
        if (null != textDialog) {
            textDialog.dismiss();
            textDialog = null;
        }
        if (null != textHorizonDialog) {
            textHorizonDialog.dismiss();
            textHorizonDialog = null;
        }
        if (null != screenDialog) {
            screenDialog.dismiss();
            screenDialog = null;
        }
        if (null != screenHorizonDialog) {
            screenHorizonDialog.dismiss();
            screenHorizonDialog = null;
        }
        if (null != frameDialog) {
            frameDialog.dismiss();
            frameDialog = null;
        }
        if (null != frameHorizonDialog) {
            frameHorizonDialog.dismiss();
            frameHorizonDialog = null;
        }
        // actionDialog and pptDialog are only dismissed; their fields keep the old objects.
        if (null != actionDialog && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }

        mqvJoinMessage.clearMessages();

        // Stops the own camera and the remote views of the meeting owner and the assistant. The
        // guest view is not stopped here.
        UserSessionManager.getInstance().stopLocalPreview();
        UserSessionManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
        if (assistant != null) {
            UserSessionManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
        }
        // Only the host can end the meeting; the presenter call finishes it on the server.
        if (isFinish && role == ROLE_HOST) {
            presenter.finishMeeting(meetingDetail.getMeetingNo());
            UserSessionManager.getInstance().setVideoCallback(null);
            UserSessionManager.getInstance().setSyncListener(null);
        }
        // Roles that publish (host, assistant, the connected guest) drop the video callback; every
        // other role drops the play callback.
        if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
            UserSessionManager.getInstance().setVideoCallback(null);
        } else if (role == ROLE_GUEST && selfId.equals(onlineGuestUserId)) {
            UserSessionManager.getInstance().setVideoCallback(null);
        } else {
            UserSessionManager.getInstance().setPlayCallback(null);
        }
        // Example: exitMeeting(false, false) from the exit dialog calls leaveMeeting, while
        // exitMeeting(true, false) and exitMeeting(false, true) do not.
        if (!isFinish && !isOtherJoin) {
            presenter.leaveMeeting(meetingDetail.getMeetingNo());
        }
        // The session manager is released first, then the whiteboard, and then the activity
        // finishes.
        UserSessionManager.getInstance().release();
        WhiteBoardManager.getInstance().destroy();

        finish();
    }

    /**
     * Ends the meeting for everyone. It is reached only from the host's exit sheet.
     */
    private void finishMeeting() {
        exitMeeting(true, false);
    }

    /**
     * Every hide method below follows this pattern: dismiss the dialog if it is showing, then null
     * the field so the next show builds a fresh dialog.
     */
    private void hideExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
    }

    private void hideHostPasswordDialog() {
        if (hostPasswordDialog != null && hostPasswordDialog.isShowing()) {
            hostPasswordDialog.dismiss();
        }
        hostPasswordDialog = null;
    }

    private void hideHostPasswordHintDialog() {
        if (hostPasswordHintDialog != null && hostPasswordHintDialog.isShowing()) {
            hostPasswordHintDialog.dismiss();
        }
        hostPasswordHintDialog = null;
    }

    /**
     * Both the accept and the reject button call this before they act.
     */
    private void hideLiveConnectConfirmDialog() {
        if (liveConnectConfirmDialog != null && liveConnectConfirmDialog.isShowing()) {
            liveConnectConfirmDialog.dismiss();
        }
        liveConnectConfirmDialog = null;
    }

    private void hideNoticeDialog() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog = null;
    }

    /**
     * Called once a reminder target is chosen, after its message has been sent.
     */
    private void hideRemindDialog() {
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        remindDialog = null;
    }

    private void hideReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        reportDialog = null;
    }

    private void hideSelectGuestDialog() {
        if (selectGuestDialog != null && selectGuestDialog.isShowing()) {
            selectGuestDialog.dismiss();
        }
        selectGuestDialog = null;
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }

    /**
     * Also run at the start of showTimeOutDialog, so a newer timeout dialog replaces an older one.
     */
    private void hideTimeOutDialog() {
        if (timeOutDialog != null && timeOutDialog.isShowing()) {
            timeOutDialog.dismiss();
        }
        timeOutDialog = null;
    }

    private void hideTimelineDialog() {
        if (timeLineDialog != null && timeLineDialog.isShowing()) {
            timeLineDialog.dismiss();
        }
        timeLineDialog = null;
    }

    /**
     * Assistant entry path. It first plays the meeting owner's stream into cvHost. Only after that
     * succeeds does the assistant join the meeting group, set its name and avatar, preview its own
     * camera into cvMain and open its microphone. Other roles do nothing here.
     */
    private void initAssistant() {
        if (role == ROLE_ASSISTANT) {
            UserSessionManager.getInstance().startRemoteView((int) meetingDetail.getRoomId(), meetingDetail.getUserNo(), cvHost, new SyncListener() {
                @Override
                public void onSuccess() {
                    presenter.joinMeetingGroup(meetingNumber, isInvite);
                    UserSessionManager.getInstance().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                    // cvMain is the view other roles use for the assistant's stream, so the
                    // assistant sees itself where viewers see it.
                    UserSessionManager.getInstance().startLocalPreview(context, cvMain);
                    UserSessionManager.getInstance().muteLocalAudio(false);
                    // Joins the session group with an empty id; both results are only logged.
                    UserSessionManager.getInstance().joinGroup("", new MemberEventListener() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.d(TAG, "initAssistant onError: " + code + " , " + msg);
                        }

                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "initAssistant onSuccess: ");
                        }
                    });
                }

                // If the room can't be entered, none of the join and publish steps run; the assistant is told and leaves.
                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }
            });
        }
    }

    /**
     * Viewer entry path for every role except host and assistant. It plays the meeting owner's
     * stream into cvHost and joins the meeting group once playback starts. It is skipped in
     * landscape full screen, and tv_back calls it again after leaving full screen.
     */
    private void initAudience() {
        if (!isPortrait && isFull) {
            return;
        }
        if (role != ROLE_HOST && role != ROLE_ASSISTANT) {
            UserSessionManager.getInstance().startRemoteView((int) meetingDetail.getRoomId(), meetingDetail.getUserNo(), cvHost, new SyncListener() {
                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "audienceEnter onError: " + i + " , " + s);
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    // A failed start leaves the meeting through the normal path, including
                    // leaveMeeting.
                    exitMeeting(false, false);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "audienceEnter onSuccess: ");
                    presenter.joinMeetingGroup(meetingNumber, isInvite);
                }
            });
        }
    }

    /**
     * Portrait whiteboard toolbar. Tapping a button that becomes checked fires the group's
     * checked-change handler and then the button's click handler, so both can show the same cached
     * dialog. Tapping an already checked button fires only the click handler, which reopens its
     * dialog.
     */
    private View initBoardMenu() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_layout, null, false);
        RadioGroup menuGroup = menuView.findViewById(R.id.rg_menu);

        RadioButton rbScreen = menuView.findViewById(R.id.rb_screen);
        RadioButton rbChange = menuView.findViewById(R.id.rb_change);
        RadioButton rbBrush = menuView.findViewById(R.id.rb_brush);
        RadioButton rbFrame = menuView.findViewById(R.id.rb_frame);
        RadioButton rbMore = menuView.findViewById(R.id.rb_more);
        // Overwrites llPage, so the document handlers toggle the page bar of the toolbar built
        // most recently.
        llPage = menuView.findViewById(R.id.ll_page);
        ImageView ivPageUp = menuView.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = menuView.findViewById(R.id.iv_page_down);

        // The page buttons step through the pages of the loaded document.
        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().prevBoard();
        });
        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().nextBoard();
        });

        rbChange.setOnClickListener(v -> handleChangeClick(rbChange, v));
        rbScreen.setOnClickListener(v -> handleScreenClick(rbScreen, v));
        rbBrush.setOnClickListener(v -> handleBrushClick(rbBrush, v));
        rbFrame.setOnClickListener(v -> handleFrameClick(rbFrame, v));
        rbMore.setOnClickListener(v -> handleMoreClick(rbMore, v));

        menuGroup.setOnCheckedChangeListener((radioGroup, i) -> handleMenuCheckChanged(rbScreen, rbChange, rbBrush, rbFrame, rbMore, radioGroup, i));

        TextView tvUndo = menuView.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().undo();
        });

        // Undo and redo get the same shadow: 36 dp corner radius, 10 dp shadow radius, no offset.
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp(36.0F), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp(10.0F), 0, 0);

        TextView tvRedo = menuView.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });

        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp(36.0F), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp(10.0F), 0, 0);
        return menuView;
    }

    /**
     * Landscape whiteboard toolbar. Besides the portrait buttons it offers select, text, laser and
     * eraser directly instead of through the more menu.
     */
    private View initBoardMenuHorizontal() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_horizontal_layout, null, false);

        RadioGroup rgMenu = view.findViewById(R.id.rg_menu);
        RadioButton rbScreen = view.findViewById(R.id.rb_screen);
        RadioButton rbChange = view.findViewById(R.id.rb_change);
        RadioButton rbSelect = view.findViewById(R.id.rb_select);
        RadioButton rbPaint = view.findViewById(R.id.rb_brush);
        RadioButton rbFrame = view.findViewById(R.id.rb_frame);
        RadioButton rbText = view.findViewById(R.id.rb_text);
        RadioButton rbLaser = view.findViewById(R.id.rb_laser);
        RadioButton rbEraser = view.findViewById(R.id.rb_eraser);
        RadioButton rbMore = view.findViewById(R.id.rb_more);
        llPage = view.findViewById(R.id.ll_page);
        ImageView ivUp = view.findViewById(R.id.iv_page_up);
        ImageView ivDown = view.findViewById(R.id.iv_page_down);

        ivUp.setOnClickListener(v -> WhiteBoardManager.getInstance().prevBoard());
        ivDown.setOnClickListener(v -> WhiteBoardManager.getInstance().nextBoard());
        // Eraser and laser use the same tool numbers, 2 and 3, as the portrait more menu. Each
        // applies only while its button is checked.
        rbEraser.setOnClickListener(v -> {
            if (rbEraser.isChecked()) WhiteBoardManager.getInstance().setToolType(2);
        });
        rbLaser.setOnClickListener(v -> {
            if (rbLaser.isChecked()) WhiteBoardManager.getInstance().setToolType(3);
        });
        rbText.setOnClickListener(v -> onTextMenuClick(rbText, v));
        rbSelect.setOnClickListener(v -> {
            if (rbSelect.isChecked()) WhiteBoardManager.getInstance().setToolType(0);
        });
        rbChange.setOnClickListener(v -> onChangeMenuClick(rbChange, v));
        rbScreen.setOnClickListener(v -> onScreenMenuClick(rbScreen, v));
        rbPaint.setOnClickListener(v -> onBrushMenuClick(rbPaint, v));
        rbFrame.setOnClickListener(v -> onFrameMenuClick(rbFrame, v));
        rbMore.setOnClickListener(v -> onMoreMenuClick(rbMore, v));

        // Check changes go to onBoardMenuCheckedChanged; the click handlers above reopen the
        // dialog of an already checked button.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> onBoardMenuCheckedChanged(rbScreen, rbChange, rbPaint,
                rbFrame, rbText, rbMore, group, checkedId));

        TextView tvUndo = view.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> WhiteBoardManager.getInstance().undo());
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        TextView tvRedo = view.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> WhiteBoardManager.getInstance().redo());
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        // Fills the board area but leaves a dp_86 strip free at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = (int) ResourceUtils.getDimension(R.dimen.dp_86);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Roles 4 and -1 see the reminder button and the timeline. Role 4 also gets the effects button
     * here, while the host's effects button is shown by initHost. Other roles hide reminder and
     * timeline.
     */
    private void initControl() {
        if (role == 4 || role == -1) {
            if (role == 4)
                ivEffects.setVisibility(View.VISIBLE);
            ivTimeHint.setVisibility(View.VISIBLE);
            tvTimeline.setVisibility(View.VISIBLE);
        } else {
            ivTimeHint.setVisibility(View.GONE);
            tvTimeline.setVisibility(View.GONE);
        }
    }

    /**
     * Landscape only: isExpand toggles the guest column and moves the arrow handle. Expanded, the
     * handle sits on clGuest's right edge and points left. Collapsed, it sits right of the guest
     * slot, points right, and clGuest is gone. Portrait always shows the guest area, whatever
     * isExpand says.
     */
    private void initExpand() {
        if (!isPortrait) {
            if (isExpand) {
                // The handle is dp_12 wide and dp_169 tall in both states; only its anchors,
                // background and arrow change.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12), (int) ResourceUtils.getDimension(R.dimen.dp_169));
                params.bottomToBottom = R.id.cl_guest;
                params.rightToRight = R.id.cl_guest;
                params.topToTop = R.id.cl_guest;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tl_6dp_bl_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_left);
                clGuest.setVisibility(View.VISIBLE);
            } else {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12), (int) ResourceUtils.getDimension(R.dimen.dp_169));
                params.leftToRight = R.id.fl_invite_guest;
                params.bottomToBottom = R.id.fl_invite_guest;
                params.topToTop = R.id.cv_host;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tr_6dp_br_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_right);
                clGuest.setVisibility(View.GONE);
            }
        } else clGuest.setVisibility(View.VISIBLE);
    }

    /**
     * Applies isFull. In landscape, full screen hides the inputs, side buttons, host view and
     * guest area. Leaving full screen restores them, with clGuest following isExpand and the
     * rotation and full-screen buttons following the board state.
     */
    private void initFullScreen() {
        if (!isPortrait) {
            if (isFull) {
                llInput.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
                ivAssistant.setVisibility(View.GONE);
                flInviteGuest.setVisibility(View.GONE);
                cvHost.setVisibility(View.GONE);
                ivExpand.setVisibility(View.GONE);
                clGuest.setVisibility(View.GONE);
                tvNotice.setVisibility(View.GONE);
                ivChangeScreen.setVisibility(View.GONE);
                ivFullScreen.setVisibility(View.GONE);
                ivOption.setVisibility(View.GONE);
            } else {
                llInput.setVisibility(View.VISIBLE);
                flInviteGuest.setVisibility(View.VISIBLE);
                cvHost.setVisibility(View.VISIBLE);
                ivExpand.setVisibility(View.VISIBLE);
                if (isExpand) {
                    clGuest.setVisibility(View.VISIBLE);
                } else {
                    clGuest.setVisibility(View.GONE);
                }
                tvNotice.setVisibility(View.VISIBLE);
                // While the board is shown, the rotation and full-screen buttons become INVISIBLE
                // and keep their space; the host's PPT and assistant buttons do too.
                if (userBoard && showBoard) {
                    ivChangeScreen.setVisibility(View.INVISIBLE);
                    ivFullScreen.setVisibility(View.INVISIBLE);
                    if (role == -1) {
                        ivPpt.setVisibility(View.INVISIBLE);
                        ivAssistant.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivChangeScreen.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                    if (role == -1) {
                        ivPpt.setVisibility(View.VISIBLE);
                        ivAssistant.setVisibility(View.VISIBLE);
                    }
                }
                ivOption.setVisibility(View.VISIBLE);
            }
        } else {
            // From portrait this means full screen: isFull is set and the screen turns. The
            // full-screen layout is applied after the rotation, by the delayed initFullScreen in
            // onConfigurationChanged for non-host roles or after retryPush for the host.
            isFull = true;
            rotateScreen();
        }
    }

    /**
     * Builds the control overlay under the guest slot. With no guest it hides and detaches the
     * previous overlay and stops. Otherwise only the host and the connected guest get an overlay.
     */
    private void initGuest() {
        if (TextUtils.isEmpty(onlineGuestUserId)) {
            if (viewGuest != null) {
                //移除上次的显示
                viewGuest.setVisibility(View.INVISIBLE);
                clLayout.removeView(viewGuest);
            }
            return;
        }

        // Other viewers and guests who are not connected get no overlay, even when a guest is
        // online.
        if ((role == 5 && onlineGuestUserId.equals(selfId)) || role == -1) {
            viewGuest = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = R.id.fl_invite_guest;
            params.leftToLeft = R.id.fl_invite_guest;
            params.rightToRight = R.id.fl_invite_guest;
            viewGuest.setLayoutParams(params);

            // The guest gets the camera toggle (iv_effect) and the host does not. Both get the
            // hand-up button, which takes the guest off the mic.
            if (role == -1) {
                viewGuest.findViewById(R.id.iv_effect).setVisibility(View.GONE);
            } else {
                viewGuest.findViewById(R.id.iv_effect).setVisibility(View.VISIBLE);
            }

            if (guestMute) {
                ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_dis);
            } else {
                ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_normal);
            }
            viewGuest.findViewById(R.id.iv_effect).setOnClickListener(v -> onGuestEffectClick(v));

            // The camera slot is unused for guests; their camera toggle lives in iv_effect.
            viewGuest.findViewById(R.id.iv_camera).setVisibility(View.GONE);
            viewGuest.findViewById(R.id.iv_handup).setOnClickListener(v -> onGuestHandUpClick(v));

            clLayout.addView(viewGuest);
        }
    }

    /**
     * Rebuilds the guest slot from onlineGuestUserId. With no guest it hides cvGuest and, for the
     * host, adds an invite button. With a guest present it shows cvGuest and starts the guest's
     * video after 300 ms.
     */
    private void initGuestView(String avatar) {
        // Removes the invite button from the previous call first, so repeated calls never stack
        // buttons.
        if (tvInvite != null) flInviteGuest.removeView(tvInvite);
        if (TextUtils.isEmpty(onlineGuestUserId)) {//无嘉宾在线,显示邀请
            cvGuest.setVisibility(View.GONE);
            if (role == -1) {
                tvInvite = new TextView(this);
                tvInvite.setBackgroundResource(R.drawable.bg_006afe_corner_8dp);
                // The invite button is 48 dp high, centred, and spans the slot minus 16 dp on each
                // side.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48));
                params.gravity = Gravity.CENTER;
                params.leftMargin = params.rightMargin = DensityUtils.dp2px(16);
                tvInvite.setLayoutParams(params);
                tvInvite.setGravity(Gravity.CENTER);
                tvInvite.setText(ResourceUtils.getString(R.string.invite_guest));
                tvInvite.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sp_16));
                tvInvite.setTextColor(ResourceUtils.getColor(R.color.white));
                tvInvite.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty guest list opens a confirm prompt; confirming loads the meeting
                        // admins, answered by meetingAdminSuccess. With guests present, the host
                        // picks one to connect.
                        if (CollectionUtils.isEmpty(guestList)) {
                            addManagerHintDialog = new CommonEditTextDialog(context);
                            addManagerHintDialog.setOnClickListener(text -> {
                                addManagerHintDialog.dismiss();
                                showLoading();
                                presenter.meetingAdmin(meetingDetail.getMeetingNo());
                            });
                            addManagerHintDialog.setOnDismissListener(dialog -> addManagerHintDialog = null);
                            addManagerHintDialog.show("\u60a8\u5c1a\u672a\u6dfb\u52a0\u5609\u5bbe, \u5f53\u524d\u65e0\u6cd5\u8fde\u7ebf, \u73b0\u5728\u662f\u5426\u8bbe\u7f6e\u5609\u5bbe?", "\u53bb\u8bbe\u7f6e", true);
                        } else showSelectGuestDialog(guestList);
                    }
                });

                flInviteGuest.addView(tvInvite);
            }
        } else if (!TextUtils.isEmpty(onlineGuestUserId)) {
            cvGuest.setVisibility(View.VISIBLE);

            ImageView ivBorder = new ImageView(this);
            ivBorder.setImageResource(R.drawable.bg_006afe_circle);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(76), DensityUtils.dp2px(76));
            params.gravity = Gravity.CENTER;
            ivBorder.setLayoutParams(params);
            ivBorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ivGuestAvatar = new ImageView(this);
            ivGuestAvatar.setBackgroundResource(R.drawable.bg_f2f2f5_circle);
            FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(DensityUtils.dp2px(72), DensityUtils.dp2px(72));
            para.gravity = Gravity.CENTER;
            ivGuestAvatar.setLayoutParams(para);
            ivGuestAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //设置嘉宾头像
            ImageLoader.getInstance().loadRoundImage(ivGuestAvatar, avatar, DensityUtils.dp2px(36));
            // The connected guest previews itself and publishes; everyone else plays the guest's
            // stream. In the remote case onlineGuestUserId is read when the runnable runs, 300 ms
            // later, not when it is posted.
            if (onlineGuestUserId.equals(selfId)) {
                //嘉宾自己
                MainHandler.getInstance().postDelayed(300L, new Runnable() {
                    @Override
                    public void run() {
                        UserSessionManager.getInstance().startLocalPreview(context, cvGuest);
                        UserSessionManager.getInstance().startPublish("", null);
                    }
                });
            } else {
                //房主或者其他
                MainHandler.getInstance().postDelayed(300L, new Runnable() {
                    @Override
                    public void run() {
                        UserSessionManager.getInstance().startRemoteView(onlineGuestUserId, cvGuest, null);
                    }
                });
            }
        }
    }

    /**
     * Host-only setup. It shows the assistant name and the effects button, adds the viewHost
     * overlay with mic and camera toggles pinned under cvHost, and shows the PPT and assistant
     * buttons unless in full screen. Every other role has those host buttons hidden. The money
     * icon is hidden in every branch.
     */
    private void initHost() {
        if (role == -1) {
            tvAssistantName.setVisibility(View.VISIBLE);
            ivEffects.setVisibility(View.VISIBLE);
            //添加主持人控制声音和摄像头入口
            viewHost = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = R.id.cv_host;
            params.leftToLeft = R.id.cv_host;
            params.rightToRight = R.id.cv_host;
            viewHost.setLayoutParams(params);

            // The icons come from hostMute and hostCamera, so an overlay rebuilt after rotation
            // shows the current state.
            if (hostMute) {
                ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
            } else {
                ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
            }

            if (hostCamera) {
                ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
            } else {
                ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
            }

            viewHost.findViewById(R.id.iv_handup).setVisibility(View.GONE);
            viewHost.findViewById(R.id.iv_effect).setOnClickListener(v -> onHostEffectClick(v));
            viewHost.findViewById(R.id.iv_camera).setOnClickListener(v -> onHostCameraClick(v));

            clLayout.addView(viewHost);

            if (isFull) {
                ivMoney.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
                ivAssistant.setVisibility(View.GONE);
            } else {
                ivMoney.setVisibility(View.GONE);
                ivPpt.setVisibility(View.VISIBLE);
                ivAssistant.setVisibility(View.VISIBLE);
            }
        } else {
            ivMoney.setVisibility(View.GONE);
            ivPpt.setVisibility(View.GONE);
            ivAssistant.setVisibility(View.GONE);
        }
    }

    /**
     * Host start. It opens the live room with the host's name and avatar, previewing into cvHost.
     * On success it joins the meeting group, marks the host available and the agency unavailable,
     * and announces itself.
     */
    private void initHostRoom() {
        if (role == -1) {
            //作为主持人开启直播
            UserSessionManager.getInstance().anchorStartLive(this, UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar(), cvHost, (int) meetingDetail.getRoomId(), meetingDetail.getName(), "", new ConnectionListener() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    // isHostAvailable stays false and no group is joined; the host is told and leaves the room.
                    Log.d(TAG, "anchorStartLive onError: " + errorCode + " , " + errorInfo);
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }

                @Override
                public void onSuccess() {
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    isHostAvailable = true;
                    isAgencyAvailable = false;
                    // Receivers of code "13" play the payload id into cvHost, so viewers pick up
                    // the host stream.
                    UserSessionManager.getInstance().sendCustomMessage("13", selfId, null);
                    // Receivers of code "15", except assistants, play the payload id into cvMain.
                    if (assistant != null)
                        UserSessionManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                }
            });
        }
    }

    /**
     * Installs the single room listener. Each callback updates the shared guest, assistant, board
     * and availability fields, then re-runs initGuest and initGuestView or restarts streams so the
     * views follow.
     */
    private void initRoomListener() {
        UserSessionManager.getInstance().setRoomEventListener(new RoomEventListener() {
            @Override
            public void onKickoutJoinAnchor() {
                // The guest fields are cleared before both init calls, so they remove the guest
                // overlay and show the invite slot again.
                guestAvatar = "";
                onlineGuestUserId = "";
                initGuest();
                initGuestView(guestAvatar);
            }

            @Override
            public void onRequestRoomPK(RoomUser roomUser, int i) {

            }

            @Override
            public void onQuitRoomPK() {

            }

            @Override
            public void onRequestJoinAnchor(RoomUser roomUser, String reason, int timeOut) {
                // Every join request is accepted at once, without a prompt.
                ToastUtils.showCenteredToast(context, getString(R.string.connect_success));
                UserSessionManager.getInstance().replyJoinRequest(roomUser.userId, true, reason);
            }

            @Override
            public void onError(int code, String s) {
                Log.d(TAG, "onError: +++++++++++" + s);
                // Only these four codes produce a toast; any other code is only logged.
                switch (code) {
                    case -1316:
                        ToastUtils.showCenteredToast(context, "摄像头正在被占用中，请稍后再试");
                        break;
                    case -1317:
                        ToastUtils.showCenteredToast(context, "未获取到麦克风权限，请在设置中开启相关权限");
                        break;
                    case -1314:
                        ToastUtils.showCenteredToast(context, "未获取到摄像头权限，请在设置中开启相关权限");
                        break;
                    case -1319:
                        ToastUtils.showCenteredToast(context, "麦克风正在被占用中，请稍后再试");
                        break;
                }
            }

            public void onWarning(int i, String s) {
                Log.d(TAG, "onWarning: +++++++++" + s);
            }

            @Override
            public void onDebugLog(String s) {
                Log.d(TAG, "onDebugLog: ++++++++++" + s);
            }

            @Override
            public void onRoomInfoChange(RoomInfo roomInfo) {
                Log.d(TAG, "onRoomInfoChange: +++++++++++" + roomInfo.roomName);
                // Room changes only refresh the online count.
                showOnlineMemberCount();
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean isOnLine) {
                // Tracks who can fill cvHost. Example: owner offline and agency online gives
                // host=false and agency=true, so cvHost shows. When the owner's video comes back,
                // host=true forces agency=false. In landscape full screen the visibility is left
                // alone.
                if (userId.equals(meetingDetail.getUserNo())) {
                    isHostAvailable = isOnLine;
                }
                if (agency != null) {
                    if (userId.equals(agency.getUserNo())) {
                        isAgencyAvailable = isOnLine;
                    }
                } else {
                    isAgencyAvailable = false;
                }
                if (isHostAvailable) {
                    isAgencyAvailable = false;
                }

                // In landscape full screen the host view keeps its visibility
                if (isPortrait || !isFull) {
                    if (isHostAvailable || isAgencyAvailable) {
                        cvHost.setVisibility(View.VISIBLE);
                    } else {
                        cvHost.setVisibility(View.INVISIBLE);
                    }
                }
                // The first listed guest whose video comes online becomes the connected guest, but
                // only while no guest is set.
                if (isOnLine && TextUtils.isEmpty(onlineGuestUserId) && !CollectionUtils.isEmpty(guestList)) {
                    for (int i = 0; i < guestList.size(); i++) {
                        if (guestList.get(i).getUserNo().equals(userId)) {
                            onlineGuestUserId = userId;
                            guestAvatar = guestList.get(i).getAvatar();
                            initGuest();
                            initGuestView(guestAvatar);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean isOnLine) {

                // The same guest detection runs for audio, so a guest with the camera off is still
                // picked up.
                if (isOnLine && TextUtils.isEmpty(onlineGuestUserId) && !CollectionUtils.isEmpty(guestList)) {
                    for (int i = 0; i < guestList.size(); i++) {
                        if (guestList.get(i).getUserNo().equals(userId)) {
                            onlineGuestUserId = userId;
                            guestAvatar = guestList.get(i).getAvatar();
                            initGuest();
                            initGuestView(guestAvatar);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onAnchorEnter(String userId) {
                Log.d(TAG, "+++++++++++onAnchorEnter: " + userId);
                // When the host's assistant enters again, the host plays it again in cvMain and
                // rebroadcasts it with code "15".
                if (role == -1 && assistant != null && assistant.getUserNo().equals(userId)) {

                    UserSessionManager.getInstance().startRemoteView(userId, cvMain, null);
                    UserSessionManager.getInstance().sendCustomMessage("15", userId, null);
                }
                if (userId.equals(meetingDetail.getUserNo())) {

                    // When the meeting owner enters, the agency (role 1) stops its own publishing,
                    // returns to preview and watches the owner in cvHost. Other roles stop the
                    // agency's stream first, then show the owner unless in landscape full screen.
                    if (role == 1) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                        UserSessionManager.getInstance().startRemoteView(userId, cvHost, null);
                    } else {
                        if (agency != null) {

                            UserSessionManager.getInstance().stopRemoteView(agency.getUserNo(), new VideoCallback() {
                                @Override
                                public void onSuccess() {
                                    if (!isPortrait && isFull) {
                                        cvHost.setVisibility(View.GONE);
                                    } else {
                                        cvHost.setVisibility(View.VISIBLE);
                                        UserSessionManager.getInstance().startRemoteView(userId, cvHost, null);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        } else {
                            if (!isPortrait && isFull) {
                                cvHost.setVisibility(View.GONE);
                            } else {
                                cvHost.setVisibility(View.VISIBLE);
                                UserSessionManager.getInstance().startRemoteView(userId, cvHost, null);
                            }
                        }
                    }

                }

                showOnlineMemberCount();
            }

            @Override
            public void onAnchorExit(String userId) {
                Log.d(TAG, "+++++++++++onAnchorExit: " + userId);
                // The view of any leaving anchor is stopped. If that user is in guestList the
                // guest slot is cleared, whether or not it was the connected guest.
                UserSessionManager.getInstance().stopRemoteView(userId, null);
                if (!CollectionUtils.isEmpty(guestList)) {
                    for (int i = 0; i < guestList.size(); i++) {
                        if (guestList.get(i).getUserNo().equals(userId)) {
                            onlineGuestUserId = "";
                            guestAvatar = "";
                            initGuest();
                            initGuestView(guestAvatar);
                            break;
                        }
                    }
                }

                showOnlineMemberCount();
            }

            @Override
            public void onAudienceEnter(RoomUser roomUser) {
                showOnlineMemberCount();

                // The host brings a newcomer up to date. Code "14" with the newcomer's id opens
                // the board read-only on that device. Code "15" repeats the assistant to everyone.
                // Code "19" tells only the newcomer who the connected guest is.
                if (role == -1 && userBoard && showBoard) {
                    UserSessionManager.getInstance().sendCustomMessage("14", roomUser.userId, null);
                }
                if (role == -1 && assistant != null) {
                    if(assistant.getUserNo().equals(roomUser.userId)){
                        UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                    UserSessionManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                }

                // Example payload "g1,avatarUrl,u9": only u9 acts on it and sets g1 as its
                // connected guest.
                if (role == -1 && !TextUtils.isEmpty(onlineGuestUserId)) {
                    UserSessionManager.getInstance().sendCustomMessage("19", onlineGuestUserId + "," + guestAvatar + "," + roomUser.userId, null);
                }

                // Join banners are queued only while the host has the join panel open.
                if (flJoinMessage.getVisibility() == View.VISIBLE) {

                    // The banner text carries the joining user's name.
                    addJoinMessage(String.format("用户%s进入会议", roomUser.userName));
                }
            }

            @Override
            public void onAudienceExit(RoomUser roomUser) {
                showOnlineMemberCount();
                // A leaving audience member clears the guest slot only if it is the connected
                // guest.
                if (roomUser.userId.equals(onlineGuestUserId)) {

                    onlineGuestUserId = "";
                    guestAvatar = "";
                    initGuest();
                    initGuestView(guestAvatar);
                }
            }

            @Override
            public void onRecvRoomTextMsg(String s, RoomUser roomUser) {
                // The message reaches the discussion tab only once pageAdapter exists. A user
                // without a name is shown by user id.
                if (pageAdapter != null) {
                    MeetingMessageBean bean = new MeetingMessageBean();
                    bean.setUserNo(roomUser.userId);
                    if (!TextUtils.isEmpty(roomUser.userName)) {
                        bean.setUserName(roomUser.userName);
                    } else {
                        bean.setUserName(roomUser.userId);
                    }
                    bean.setMessage(s);
                    if (discussFragment != null) {
                        discussFragment.updateMessage(bean);
                    }
                }
                // Danmaku only in landscape, and only with the switch on.
                if (!isPortrait && openDanmaku) {

                    if (danmakuManager != null) {
                        danmakuManager.postDanmaku(roomUser.userAvatar, roomUser.userName, s);
                    }
                }
            }

            // s is the command code of the custom message, s1 its payload
            @Override
            public void onRecvRoomCustomMsg(String s, String s1, RoomUser roomUser) {

                // Each code is tested by its own if, and most are also filtered by role. Codes "1"
                // and "2" are what the reminder dialog sends, to the host and to the guest.
                if (s.equals("1") && role == -1) {

                    controlMessage = s1;
                    showControlMessage(controlMessage);
                }
                // Code "25" carries the new process text from modifyMeetingSuccess or a manager
                // refresh. Role 4 updates its timeline tab unless the activity is already
                // destroyed.
                if (s.equals("25") && role == 4) {

                    newProcess = s1;
                    if (timeLineFragment != null && !isDestroyed()) {
                        timeLineFragment.setNoticeNew(newProcess);
                    }
                }
                if (s.equals("2") && role == 5) {

                    controlMessage = s1;
                    showControlMessage(controlMessage);
                }
                // Code "3" is acted on only by the guest whose id is the payload.
                if (s.equals("3") && role == 5 && s1.equals(selfId)) {

                    showLiveConnectConfirmDialog();
                }
                // Code "4" is what a guest sends when declining; only the host shows it.
                if (s.equals("4") && role == -1) {

                    ToastUtils.showCenteredToast(context, getString(R.string.guest_reject));
                }
                // Code "10" comes from the agency after the host password check, with its own id.
                // The host stops publishing and drops its overlay, and every receiver swaps cvHost
                // from the owner's stream to the payload user's.
                if (s.equals("10")) {
                    if (role == -1) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                        if (viewHost != null) {
                            clLayout.removeView(viewHost);
                        }
                    }
                    UserSessionManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
                    UserSessionManager.getInstance().startRemoteView(s1, cvHost, null);
                }
                // Code "11" toggles the board for viewers (every role except host and assistant).
                // "2" attaches it read-only; "1" removes it and brings back the rotation and
                // full-screen buttons.
                if (s.equals("11") && role != -1 && role != 2) {
                    if (s1.equals("2")) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }
                    if (s1.equals("1")) {
                        showBoard = false;
                        flBoard.setVisibility(View.GONE);
                        flBoard.removeAllViews();
                        ivChangeScreen.setVisibility(View.VISIBLE);
                        ivFullScreen.setVisibility(View.VISIBLE);
                    }
                }
                // In landscape full screen the stream is still started but the view stays hidden,
                // so leaving full screen only needs to show it.
                if (s.equals("13")) {
                    if (!isPortrait && isFull) {
                        UserSessionManager.getInstance().startRemoteView(s1, cvHost, null);
                        cvHost.setVisibility(View.GONE);
                    } else {
                        cvHost.setVisibility(View.VISIBLE);
                        UserSessionManager.getInstance().startRemoteView(s1, cvHost, null);
                    }
                }
                // Code "12" is sent by a leaving host.
                if (s.equals("12")) {
                    UserSessionManager.getInstance().stopRemoteView(s1, null);
                }
                // Code "5" is sent by a guest who accepted, as "id,avatar". Example: "u7,avatar"
                // gives ss[0]="u7" and ss[1]="avatar". Limit -1 keeps a trailing empty field, so
                // "u7," still yields two fields. A client that already has a guest ignores it.
                if (s.equals("5")) {
                    String[] ss = s1.split(",", -1);
                    if (!TextUtils.isEmpty(onlineGuestUserId)) {

                        return;
                    }
                    onlineGuestUserId = ss[0];
                    guestAvatar = ss[1];
                    initGuest();
                    initGuestView(guestAvatar);
                }
                // Code "14" targets one user; assistants ignore it even when addressed.
                if (s.equals("14") && s1.equals(selfId)) {
                    if (role != 2) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }
                }
                // Code "18" carries an effect's link, and every receiver plays it through the
                // shared player.
                if (s.equals("18")) {

                    if (audioPlay == null) {
                        audioPlay = new VideoPlayer(context);
                    }
                    audioPlay.play(s1);
                }
                if (s.equals("19")) {
                    // payload: guest user id, guest avatar, receiving user id
                    String[] ss = s1.split(",");
                    // Only the addressed newcomer applies it, and a newcomer who is itself the
                    // guest skips it.
                    if (selfId.equals(ss[2])) {
                        if (!selfId.equals(ss[0])) {
                            onlineGuestUserId = ss[0];
                            guestAvatar = ss[1];
                            initGuest();
                            initGuestView(guestAvatar);
                        }
                    }
                }
                // Codes "17" and "6" both take the payload user off the mic. That user stops
                // publishing and returns to preview; every receiver drops the guest's stream and
                // clears the slot. A guest leaving by itself sends both codes, so receivers run
                // this twice.
                if (s.equals("17")) {

                    if (s1.equals(selfId)) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                    }
                    UserSessionManager.getInstance().stopRemoteView(s1, null);
                    onlineGuestUserId = "";
                    guestAvatar = "";
                    initGuest();
                    initGuestView(guestAvatar);
                }

                if (s.equals("6")) {
                    if (selfId.equals(s1)) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                    }
                    UserSessionManager.getInstance().stopRemoteView(s1, null);
                    onlineGuestUserId = "";
                    guestAvatar = "";
                    initGuest();
                    initGuestView(guestAvatar);
                }
                // Code "15" names the assistant to show in cvMain; assistants ignore it. With no
                // assistant yet, or a different one, the new stream is started and the user is
                // looked up in assistantList, falling back to getUserInfo(2, ...). If the same
                // assistant is named again, its playback is only restarted.
                if (s.equals("15") && role != 2) {
                    if (assistant == null) {

                        UserSessionManager.getInstance().startRemoteView(s1, cvMain, null);

                        boolean isInner = false;
                        for (int i = 0; i < assistantList.size(); i++) {
                            if (assistantList.get(i).getUserNo().equals(s1)) {
                                assistant = assistantList.get(i);
                                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                isInner = true;
                                break;
                            }
                        }
                        if (!isInner) {
                            // getUserInfoSuccess with type 2 later fills in the assistant's name.
                            presenter.getUserInfo(2, s1);
                        }
                        return;
                    }
                    if (!assistant.getUserNo().equals(s1)) {

                        // The old assistant's stream is stopped before the new one plays into the
                        // same view.
                        UserSessionManager.getInstance().stopRemoteView(assistant.getUserNo(), null);

                        UserSessionManager.getInstance().startRemoteView(s1, cvMain, null);
                        boolean isInner = false;
                        for (int i = 0; i < assistantList.size(); i++) {
                            if (assistantList.get(i).getUserNo().equals(s1)) {
                                assistant = assistantList.get(i);
                                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                isInner = true;
                                break;
                            }
                        }
                        if (!isInner) {
                            presenter.getUserInfo(2, s1);
                        }
                    } else {

                        UserSessionManager.getInstance().startRemoteView(s1, cvMain, null);

                    }

                }
            }

            // Handles JSON system messages for this meeting's room only; the integer "type" field
            // selects the action. A JSONException while reading the fields ends in the catch and
            // skips the remaining steps.
            @Override
            public void onRoomSystemMsg(String roomId, String s) {
                Log.d(TAG, "onRoomSystemMsg: ++++++++++" + s);
                if (roomId.equals(String.valueOf(meetingDetail.getRoomId()))) {

                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.has("type")) {
                            int type = json.getInt("type");

                            // Type 1, for the host only: asks whether to add time, showing the
                            // minutes from the message. Confirming calls addTime, answered by
                            // addTimeSuccess or addTimeFailed.
                            if (type == 1 && role == -1) {
                                SystemMessageBean<SystemMessageTimeOutBean> baseBean = new Gson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                                }.getType());

                                addTimeDialog = new CommonEditTextDialog(context);
                                addTimeDialog.setOnClickListener(s1 -> {
                                    addTimeDialog.dismiss();
                                    showLoading();
                                    presenter.addTime(meetingDetail.getMeetingNo());
                                });
                                addTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        addTimeDialog = null;
                                    }
                                });
                                addTimeDialog.show(String.format("您的会议即将在%s分钟后结束\n是否需要增加会议时间?",
                                        baseBean.getData().getContent()), "增加", true);

                            }

                            if (type == 2) {
                                SystemMessageBean<String> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<String>>() {
                                }.getType());
                                String data = baseBean.getData();
                                // Type 2 data is a comma list whose first field is the removed
                                // user. That user leaves without calling leaveMeeting and posts
                                // ACTION_LIVE_FINISH.
                                String userId = data.split(",")[0];
                                if (userId.equals(selfId)) {
                                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));

                                    exitMeeting(false, true);
                                    EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_LIVE_FINISH, role));
                                }
                            }

                            if (type == 3) {
                                SystemMessageBean<SystemMessageForbiddenBean> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                                }.getType());
                                String tempId = baseBean.getData().getUserNo();
                                if (tempId.equals(selfId)) {
                                    // mute time arrives in seconds; a whole day means muted for good
                                    int tempTime = Integer.valueOf(baseBean.getData().getShutUpTime()) / 60;
                                    // Example: 86400 gives 1440 minutes, which equals 24 * 60 and
                                    // shows the permanent text; 600 gives a 10-minute text.
                                    if (tempTime == 24 * 60) {
                                        ToastUtils.showCenteredToast(context, "你已被永久禁言");
                                    } else {
                                        ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", tempTime));
                                    }
                                    isForbidden = true;
                                }
                            }

                            if (type == 4) {
                                if (json.has("data")) {
                                    String data = json.getString("data");
                                    // Type 4 lifts the ban when its data is this user's id.
                                    if (data.equals(selfId)) {
                                        isForbidden = false;
                                    }
                                }
                            }

                            // Type 5 closes the meeting for every receiver: show the text, leave
                            // through leaveMeeting and post ACTION_LIVE_FINISH.
                            if (type == 5) {
                                String tempMsg = json.getString("data");
                                ToastUtils.showCenteredToast(context, tempMsg);
                                exitMeeting(false, false);
                                EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_LIVE_FINISH, role));
                            }

                            // Type 6 announces a departure. For the meeting owner only the stream
                            // and the count are updated, and the method returns before
                            // removeRemoteUser. For anyone else the assistant view and the guest
                            // slot are cleared when they match, and the user is removed from the
                            // session's remote users.
                            if (type == 6) {
                                String tempId = json.getString("data");
                                if (!TextUtils.isEmpty(tempId)) {
                                    if (tempId.equals(meetingDetail.getUserNo())) {
                                        UserSessionManager.getInstance().stopRemoteView(tempId, null);
                                        showOnlineMemberCount();
                                        return;
                                    } else {

                                        if (assistant != null && assistant.getUserNo().equals(tempId)) {
                                            UserSessionManager.getInstance().stopRemoteView(tempId, null);
                                        }

                                        if (tempId.equals(onlineGuestUserId)) {
                                            onlineGuestUserId = "";
                                            guestAvatar = "";
                                            guestMute = false;
                                            initGuest();
                                            initGuestView(guestAvatar);
                                        }
                                        showOnlineMemberCount();
                                    }
                                    UserSessionManager.getInstance().removeRemoteUser(tempId);
                                }
                            }

                            // Types 7 and 8 are handled the same way. The host reloads all room
                            // roles. The user whose role changed posts ACTION_ROLE_CHANGE with the
                            // new role's label and leaves; a user type not listed in the switch
                            // gives an empty label.
                            if (type == 7) {
                                if (role == -1) {

                                    presenter.roomRoles(meetingDetail.getMeetingNo(), null);
                                } else {
                                    SystemMessageBean<SystemMessageRoleChangeBean> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                                    }.getType());
                                    String tempId = baseBean.getData().getUserNo();
                                    if (selfId.equals(tempId)) {
                                        int roleInt = baseBean.getData().getUserType();
                                        String roleStr = "";
                                        switch (roleInt) {
                                            case 5:
                                                roleStr = "嘉宾";
                                                break;
                                            case 4:
                                                roleStr = "场控";
                                                break;
                                            case 3:
                                                roleStr = "房管";
                                                break;
                                            case 2:
                                                roleStr = "助理";
                                                break;
                                            case 0:
                                                roleStr = "普通参会人员";
                                                break;
                                        }
                                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, roleStr));
                                        exitMeeting(false, false);
                                    }
                                }
                            }

                            if (type == 8) {
                                if (role == -1) {

                                    presenter.roomRoles(meetingDetail.getMeetingNo(), null);
                                } else {
                                    SystemMessageBean<SystemMessageRoleChangeBean> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                                    }.getType());
                                    String tempId = baseBean.getData().getUserNo();
                                    if (selfId.equals(tempId)) {
                                        int roleInt = baseBean.getData().getUserType();
                                        String roleStr = "";
                                        switch (roleInt) {
                                            case 5:
                                                roleStr = "嘉宾";
                                                break;
                                            case 4:
                                                roleStr = "场控";
                                                break;
                                            case 3:
                                                roleStr = "房管";
                                                break;
                                            case 2:
                                                roleStr = "助理";
                                                break;
                                            case 0:
                                                roleStr = "普通参会人员";
                                                break;
                                        }
                                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, roleStr));
                                        exitMeeting(false, false);
                                    }
                                }

                            }
                        }
                    } catch (JSONException e) {

                    }

                }
            }

            @Override
            public void onRoomDestroy(String s) {

            }
        });
    }

    /**
     * In portrait the title shows the meeting name in the centre. In landscape the centre is empty
     * and the name moves onto the back button. Also refreshes the online count.
     */
    private void initTitle() {
        tvMeetingNo.setText(meetingDetail.getMeetingNumber() + "");
        showOnlineMemberCount();
        if (isPortrait) {
            //竖屏 Title
            tvTitle.setText(meetingName);
            tvBack.setText(ResourceUtils.getString(R.string.back));
        } else {
            //横屏 Title
            tvTitle.setText("");
            tvBack.setText(meetingName);
        }
    }

    //******************************** 点击事件分发 Start ********************************

    private void onAddTimeSuccessClick(View view) {
        addTimeSuccessDialog.dismiss();
        addTimeSuccessDialog = null;
    }

    private void onPagerTitleClick(int position, View view) {
        getViewPager().setCurrentItem(position);
    }

    /**
     * Reopens the document list when the document button is tapped while already checked.
     */
    private void handleChangeClick(RadioButton rbPpt, View view) {
        if (rbPpt.isChecked()) {
            showPPTDialog2(rbPpt, pptList);
        }
    }

    /**
     * Both options call rotateScreen, which flips the current orientation.
     */
    private void onScreenItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_horizontal:
            case R.id.tv_vertical:
                if (screenDialog != null) {
                    screenDialog.dismiss();
                }
                rotateScreen();
                break;
        }
    }

    /**
     * The screen dialog is built once and then only shown.
     */
    private void handleScreenClick(RadioButton rbScreen, View view) {
        if (rbScreen.isChecked()) {
            if (screenDialog == null) {
                screenDialog = new BoardActionDialogUtils().screenDialog(this, rbScreen, vId -> onScreenItemSelected(vId));
            }
            screenDialog.show();
        }
    }

    /**
     * Size items set the stroke thickness and keep the dialog open. Any other id is taken as a
     * color and closes the dialog.
     */
    private void onBrushItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    /**
     * Tool type 1, 0.5 dp and black are applied only when the dialog is first built; later
     * openings keep the last chosen settings.
     */
    private void handleBrushClick(RadioButton rbBrush, View view) {
        if (rbBrush.isChecked()) {
            if (brushDialog == null) {
                brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, vId -> onBrushItemSelected(vId));
                //只执行窗口打开一次, 窗口创建后执行修改壮哉
                WhiteBoardManager.getInstance().setToolType(1);
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            }
            brushDialog.show();
        }
    }

    /**
     * The shape (frameSelectId) and the fill (frameMode) are kept separately, and the tool type is
     * recomputed from both whenever either changes. Example: picking circle, then solid, calls
     * frameSelect(circle, 1). A color pick reapplies the current shape tool.
     */
    private void onFrameItemSelected(int vId) {
        switch (vId) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = vId;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(vId, frameMode));
                break;
            case R.id.rb_stroke:
                frameMode = 0;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.rb_solid:
                frameMode = 1;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.tv_stroke_none:
            case R.id.tv_stroke_1:
            case R.id.tv_stroke_2:
            case R.id.tv_stroke_3:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    /**
     * The first opening sets a 30 dp thickness and black before the dialog is built.
     */
    private void handleFrameClick(RadioButton rbFrame, View view) {
        if (rbFrame.isChecked()) {
            if (frameDialog == null) {
                //只执行窗口打开一次, 窗口创建后执行修改壮哉
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, vId -> onFrameItemSelected(vId));
            }
            frameDialog.show();
        }
    }

    /**
     * The text item builds a new text dialog each time, starting from the last text size and
     * color. The more dialog is dismissed after any item, including ids not in the switch.
     */
    private void onMoreItemSelected(RadioButton rbMore, int vId) {
        switch (vId) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(this, rbMore, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    private void handleMoreClick(RadioButton rbMore, View view) {
        if (rbMore.isChecked()) {
            if (moreDialog == null) {
                moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, vId -> onMoreItemSelected(rbMore, vId));
            }
            moreDialog.show();
        }
    }

    private void onBoardMenuScreenItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_horizontal:
            case R.id.tv_vertical:
                if (screenDialog != null) {
                    screenDialog.dismiss();
                }
                rotateScreen();
                break;
        }
    }

    /**
     * Differs from onBrushItemSelected by setting tool type 1 on every pick.
     */
    private void onBoardMenuBrushItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                WhiteBoardManager.getInstance().setToolType(1);
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    /**
     * Same routing as onFrameItemSelected, used by the check-change path.
     */
    private void onBoardMenuFrameItemSelected(int vId) {
        switch (vId) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = vId;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(vId, frameMode));
                break;
            case R.id.rb_stroke:
                frameMode = 0;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.rb_solid:
                frameMode = 1;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
            case R.id.tv_stroke_none:
            case R.id.tv_stroke_1:
            case R.id.tv_stroke_2:
            case R.id.tv_stroke_3:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    /**
     * Same routing as onMoreItemSelected, used by the check-change path.
     */
    private void onBoardMenuMoreItemSelected(RadioButton rbMore, int vId) {
        switch (vId) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(this, rbMore, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    /**
     * Check-change path of the portrait toolbar; rbNone is the screen button. The frame branch
     * also sets tool type 6 when it first builds the dialog, which the click path does not.
     */
    private void handleMenuCheckChanged(RadioButton rbNone, RadioButton rbPpt, RadioButton rbBrush, RadioButton rbFrame, RadioButton rbMore, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_change:
                showPPTDialog2(rbPpt, pptList);
                break;
            case R.id.rb_screen:
                if (screenDialog == null) {
                    screenDialog = new BoardActionDialogUtils().screenDialog(this, rbNone, vId -> onBoardMenuScreenItemSelected(vId));
                }
                screenDialog.show();
                break;
            case R.id.rb_brush:
                if (brushDialog == null) {
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, vId -> onBoardMenuBrushItemSelected(vId));
                    //只执行窗口打开一次, 窗口创建后执行修改壮哉
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                }
                brushDialog.show();
                break;
            case R.id.rb_frame:
                if (frameDialog == null) {
                    //只执行窗口打开一次, 窗口创建后执行修改壮哉
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30f));
                    WhiteBoardManager.getInstance().setToolType(6);
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, vId -> onBoardMenuFrameItemSelected(vId));
                }
                frameDialog.show();
                break;
            case R.id.rb_more:
                if (moreDialog == null) {
                    moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, vId -> onBoardMenuMoreItemSelected(rbMore, vId));
                }
                moreDialog.show();
                break;
        }
    }

    /**
     * Tool type 11 and the saved text color and size are pushed only when the landscape text
     * dialog is first built; later clicks just show it again.
     */
    private void onTextMenuClick(RadioButton rbBrush, View view) {
        if (rbBrush.isChecked()) {
            if (textHorizonDialog == null) {
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbBrush, selectTextId, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
            }
            textHorizonDialog.show();
        }
    }

    private void onChangeMenuClick(RadioButton rbPpt, View view) {
        if (rbPpt.isChecked()) {
            showPPTDialog2(rbPpt, pptList);
        }
    }

    /**
     * Rotates only when the picked orientation differs from the current one. Picking the current
     * orientation leaves the dialog open.
     */
    private void onScreenHorizontalDialogItemSelected(int id) {
        switch (id) {
            case R.id.tv_horizontal:
                if (isPortrait) {
                    //竖屏情况下 可切换横屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_vertical:
                if (!isPortrait) {
                    //横屏情况下 可切换竖屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }

    private void onScreenMenuClick(RadioButton rbScreen, View view) {
        if (rbScreen.isChecked()) {
            if (screenHorizonDialog == null) {
                screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, rbScreen, id -> onScreenHorizontalDialogItemSelected(id));
            }
            screenHorizonDialog.show();
        }
    }

    private void onBrushHorizontalDialogItemSelected(int vId) {
        switch (vId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }
    }

    private void onBrushMenuClick(RadioButton rbBrush, View view) {
        if (rbBrush.isChecked()) {
            if (brushHorizonDialog == null) {
                //只执行窗口打开一次, 窗口创建后执行修改壮哉
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, rbBrush, vId -> onBrushHorizontalDialogItemSelected(vId));
            }
            brushHorizonDialog.show();
        }
    }

    /**
     * A shape pick applies the tool with the current fill, resets the thickness to 3 dp and closes
     * the dialog. Fill picks only store frameMode for the next shape pick, and other ids set only
     * the color.
     */
    private void onFrameHorizontalDialogItemSelected(int vId) {
        switch (vId) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(vId, frameMode));
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3f));
                BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                break;
            case R.id.rb_stroke:
                frameMode = 0;
                break;
            case R.id.rb_solid:
                frameMode = 1;
                break;
            case R.id.tv_stroke_none:
            case R.id.tv_stroke_1:
            case R.id.tv_stroke_2:
            case R.id.tv_stroke_3:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(vId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(vId));
                break;
        }
    }

    /**
     * Unlike the other click handlers, this shows the dialog without checking the button state.
     */
    private void onFrameMenuClick(RadioButton rbFrame, View view) {
        if (frameHorizonDialog == null) {
            //只执行窗口打开一次, 窗口创建后执行修改壮哉
            WhiteBoardManager.getInstance().setToolType(6);
            WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, rbFrame, vId -> onFrameHorizontalDialogItemSelected(vId));
        }
        frameHorizonDialog.show();
    }

    private void onMoreHorizontalDialogItemSelected(int id) {
        switch (id) {
            case R.id.tv_clear://清除
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_permission: //成员权限
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_save://保存
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }

    private void onMoreMenuClick(RadioButton rbMore, View view) {
        if (rbMore.isChecked()) {
            if (moreHorizonDialog == null) {
                moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, rbMore, id -> onMoreHorizontalDialogItemSelected(id));
            }
            moreHorizonDialog.show();
        }
    }

    /**
     * Same behaviour as onScreenHorizontalDialogItemSelected, for the check-change path.
     */
    private void onScreenHorizontalItemSelected(int checkedId) {
        switch (checkedId) {
            case R.id.tv_horizontal:
                if (isPortrait) {
                    //竖屏情况下 可切换横屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_vertical:
                if (!isPortrait) {
                    //横屏情况下 可切换竖屏
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }

    /**
     * Size picks keep the dialog open. A color pick also selects the pen tool and closes it.
     */
    private void onBrushHorizontalItemSelected(int checkedId) {
        switch (checkedId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(checkedId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(checkedId));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }

    }

    /**
     * Like onFrameHorizontalDialogItemSelected, but a shape pick keeps the current thickness.
     */
    private void onFrameHorizontalItemSelected(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                break;
            case R.id.rb_stroke:
                frameMode = 0;
                break;
            case R.id.rb_solid:
                frameMode = 1;
                break;
            case R.id.tv_stroke_none:
            case R.id.tv_stroke_1:
            case R.id.tv_stroke_2:
            case R.id.tv_stroke_3:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                break;
        }
    }

    private void onMoreHorizontalItemSelected(int id) {
        switch (id) {
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }

    /**
     * 横屏白板工具栏的选中处理
     */
    private void onBoardMenuCheckedChanged(RadioButton rbScreen, RadioButton rbChange, RadioButton rbBrush,
            RadioButton rbFrame, RadioButton rbTextHorizon, RadioButton rbMore, RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_select://选择
                WhiteBoardManager.getInstance().setToolType(0);
                break;
            case R.id.rb_text://文本
                if (textHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(LiveActivity.this, rbTextHorizon, selectTextId, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int selectId) {
                            switch (selectId) {
                                case R.id.ll_14_px:
                                case R.id.ll_16_px:
                                case R.id.ll_18_px:
                                case R.id.ll_20_px:
                                    selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(selectId);
                                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                    break;
                                default:
                                    selectTextId = selectId;
                                    selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(selectId);
                                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                    break;
                            }
                        }
                    });
                }
                textHorizonDialog.show();
                break;
            case R.id.rb_brush:
                if (brushHorizonDialog == null) {
                    // First-time brush defaults: 0.5 dp and black.
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(LiveActivity.this, rbBrush, this::onBrushHorizontalItemSelected);
                }
                brushHorizonDialog.show();
                break;
            case R.id.rb_eraser://橡皮擦
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.rb_frame:
                if (frameHorizonDialog == null) {
                    // First-time shape defaults: 3 dp and black.
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(3f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(LiveActivity.this, rbFrame, this::onFrameHorizontalItemSelected);
                }
                frameHorizonDialog.show();
                break;
            case R.id.rb_laser://激光笔
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.rb_change://文档列表
                showPPTDialog2(rbChange, pptList);
                break;
            case R.id.rb_screen://屏幕
                if (screenHorizonDialog == null) {
                    screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(LiveActivity.this, rbScreen, this::onScreenHorizontalItemSelected);
                }
                screenHorizonDialog.show();
                break;
            case R.id.rb_more://更多
                if (moreHorizonDialog == null) {
                    moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(LiveActivity.this, rbMore, this::onMoreHorizontalItemSelected);
                }
                moreHorizonDialog.show();
                break;
        }
    }


    /**
     * The host mutes or unmutes the guest's remote video; the guest stops or restarts its own
     * preview into cvGuest. The flag flips afterwards. Example: guestMute is false, the host taps,
     * muteRemoteVideo(id, true) runs, guestMute becomes true and the disabled icon shows.
     */
    private void onGuestEffectClick(View view) {
        if (role == -1) {//主持人
            UserSessionManager.getInstance().muteRemoteVideo(onlineGuestUserId, !guestMute);
        }
        if (role == 5) {//自己是嘉宾
            if (guestMute) {//开启摄像头
                //用副屏播放（播自己的）
                UserSessionManager.getInstance().startLocalPreview(context, cvGuest);
            } else {
                UserSessionManager.getInstance().stopLocalPreview();
            }
        }
        guestMute = !guestMute;
        if (guestMute) {
            ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_dis);
        } else {
            ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_normal);
        }
    }

    /**
     * A guest leaving on its own stops preview and publishing and sends codes "17" and "6" with
     * its id. A host removing the guest sends only "6". Both then clear the slot locally.
     */
    private void onGuestHandUpClick(View view) {

        if (role == 5) {//自己下麦
            UserSessionManager.getInstance().stopLocalPreview();
            UserSessionManager.getInstance().stopPublish();
            UserSessionManager.getInstance().sendCustomMessage("17", selfId, null);
            UserSessionManager.getInstance().sendCustomMessage("6", selfId, null);
        }
        if (role == -1) {//主持人将嘉宾下麦
            UserSessionManager.getInstance().sendCustomMessage("6", onlineGuestUserId, null);
        }
        onlineGuestUserId = "";
        guestAvatar = "";
        guestMute = false;
        initGuest();
        initGuestView(guestAvatar);
    }

    /**
     * The flag flips first and its new value is passed on, so true mutes.
     */
    private void onHostEffectClick(View view) {
        hostMute = !hostMute;
        UserSessionManager.getInstance().muteLocalAudio(hostMute);
        if (hostMute) {
            ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
        } else {
            ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
        }
    }

    /**
     * The camera state is read before flipping: on stops the preview, off restarts it into cvHost.
     */
    private void onHostCameraClick(View view) {
        //摄像头
        if (hostCamera) {
            UserSessionManager.getInstance().stopLocalPreview();
        } else {
            UserSessionManager.getInstance().startLocalPreview(this, cvHost);
        }
        hostCamera = !hostCamera;
        if (hostCamera) {
            ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
        } else {
            ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
        }
    }

    /**
     * Relayout for landscape when the host has the camera off.
     */
    private void retryWithoutCamera() {
        if (!isPortrait)
            initFullScreen();
    }

    private void onActionShareClick(View view) {
        showShareDialog();
    }

    /**
     * The dialog opens when getReportTypeSuccess returns the types.
     */
    private void onActionReportClick(View view) {
        showLoading();
        presenter.getReportType();

    }

    /**
     * Only the host can open the edit screen.
     */
    private void onActionModifyClick(View view) {
        if (role == -1) {
            startActivityWithAnimation(ModifyMeetingDetailActivity.start(this, meetingDetail, false));
        }
    }

    private void onActionDialogDismiss(DialogInterface dialog) {
        actionDialogShow = false;
    }

    /**
     * The flag is cleared, so the next control message builds a new banner.
     */
    private void onControlMessageClick(View v1) {
        clLayout.removeView(tvMessage);
        tvMessage = null;
        isControlMessageShowing = false;
    }

    /**
     * Plays the effect locally and broadcasts its link with code "18", so every receiver plays it
     * too.
     */
    private void onEffectsItemClick(int position, EffectsBean item) {
        if (audioPlay == null)
            audioPlay = new VideoPlayer(this);
        audioPlay.play(item.getLink());
        UserSessionManager.getInstance().sendCustomMessage("18", item.getLink(), null);

    }

    private void onExitCancelClick(View view) {
        hideExitDialog();
    }

    /**
     * The host's finish choice ends the meeting for everyone.
     */
    private void onFinishMeetingClick(View v1) {
        hideExitDialog();
        finishMeeting();
    }

    private void onExitMeetingClick(View v1) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void onExitConfirmCancelClick(View view) {
        hideExitDialog();
    }

    private void onExitConfirmClick(View v1) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void onCopyPasswordClick(View v1) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("host_password", ((TextView) hostPasswordHintDialog.findView(R.id.tv_sub_title)).getText().toString()));
        ToastUtils.showCenteredToast(context, getString(R.string.copy_success));
        hideHostPasswordHintDialog();
    }

    /**
     * Refuses while another guest is connected. Otherwise this device claims the slot with its own
     * id and avatar and broadcasts them with code "5". initGuestView then starts the local preview
     * and publishing, because the slot holds selfId.
     */
    private void onAcceptConnectClick(View v1) {
        hideLiveConnectConfirmDialog();
        if (!TextUtils.isEmpty(onlineGuestUserId)) {
            ToastUtils.showCenteredToast(context, "其他嘉宾正在连麦中，请稍后再试");
            return;
        }
        onlineGuestUserId = selfId;
        guestAvatar = UserPrefs.getInstance().getAvatar();
        UserSessionManager.getInstance().sendCustomMessage("5", selfId + "," + guestAvatar, null);
        //显示嘉宾视图；
        initGuest();
        initGuestView(guestAvatar);
        ToastUtils.showCenteredToast(context, getString(R.string.connect_success));
    }

    private void onRejectConnectClick(View v1) {
        hideLiveConnectConfirmDialog();
        ToastUtils.showCenteredToast(context, getString(R.string.reject_to_host));
        // Code "4" reaches the host as a decline toast.
        UserSessionManager.getInstance().sendCustomMessage("4", selfId, null);
    }

    private void onNoticeCloseClick(View v1) {
        hideNoticeDialog();
    }

    /**
     * The first switch onto the board hides the host's side buttons, attaches the board and adds
     * the toolbar for the current orientation. deleteCurrentFile leaves a blank board, the page
     * bar is hidden, and code "11" with "2" shows the board to viewers.
     */
    private void onPptBoardClick(View v1) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivTimeHint.setVisibility(View.INVISIBLE);
            //初始化白板
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        //向白板中添加空白文档
        WhiteBoardManager.getInstance().deleteCurrentFile();
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人开启白板
        UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        //隐藏文档列表
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    /**
     * Same as the blank-board path, but it loads the picked document and shows the page bar.
     */
    private void onPptItemClick(int position, PPTBean item) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivTimeHint.setVisibility(View.INVISIBLE);
            //初始化白板
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        //向白板中添加PPT
        WhiteBoardManager.getInstance().addPptFile(item);
        if (llPage != null)
            llPage.setVisibility(View.VISIBLE);
        //通知所有人显示PPT框
        UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        //隐藏文档列表
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    /**
     * Returns to the live picture: hides and clears the board, restores the side buttons and tells
     * viewers with code "11" and "1".
     */
    private void onPptLiveClick(View view) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        ivTimeHint.setVisibility(View.VISIBLE);
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人停止显示白板
        UserSessionManager.getInstance().sendCustomMessage("11", "1", null);
        //隐藏文档列表
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    /**
     * Picking the document already on the board only closes the list. A different document goes
     * through the same setup as onPptItemClick.
     */
    private void onPpt2ItemClick(int position, PPTBean item) {
        if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {//不同的文档重新添加
            if (!showBoard) {
                ivPpt.setVisibility(View.INVISIBLE);
                ivChangeScreen.setVisibility(View.INVISIBLE);
                ivFullScreen.setVisibility(View.INVISIBLE);
                ivAssistant.setVisibility(View.INVISIBLE);
                ivTimeHint.setVisibility(View.INVISIBLE);
                //初始化白板
                WhiteBoardManager.getInstance().attachBoardView(flBoard);
                if (isPortrait) {
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
            showBoard = true;
            flBoard.setVisibility(View.VISIBLE);
            //向白板中添加PPT
            WhiteBoardManager.getInstance().addPptFile(item);
            if (llPage != null)
                llPage.setVisibility(View.VISIBLE);
            //通知所有人显示PPT框
            UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        }
        //隐藏文档列表
        if (null != pptDialog2 && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    private void onPpt2LiveClick(View view) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        ivTimeHint.setVisibility(View.VISIBLE);
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人停止显示白板
        UserSessionManager.getInstance().sendCustomMessage("11", "1", null);
        //隐藏文档列表
        if (null != pptDialog2 && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    private void onPpt2BoardClick(View view) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivTimeHint.setVisibility(View.INVISIBLE);
            //初始化白板
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        //向白板中添加空白文档
        WhiteBoardManager.getInstance().deleteCurrentFile();
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人显示白板
        UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        //隐藏文档列表
        if (null != pptDialog2 && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    /**
     * Confirming loads the meeting admins; meetingAdminSuccess then opens the manager settings
     * screen.
     */
    private void onAddAssistantConfirm(String text) {
        addManagerHintDialog.dismiss();
        showLoading();
        presenter.meetingAdmin(meetingDetail.getMeetingNo());
    }

    private void onAddAssistantHintDismiss(DialogInterface dialog) {
        addManagerHintDialog = null;
    }

    /**
     * Marks only the tapped row. Choosing a different assistant stops the old stream, plays the
     * new one in cvMain and announces it with code "15". Choosing the current assistant only
     * updates the marks.
     */
    private void onAssistantItemClick(AssistantAdapter adapter, int position, RoomRolesBean roomRolesBean) {
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (i == position) {
                adapter.getList().get(i).setCheck(true);
            } else {
                adapter.getList().get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
        if (assistant != null) {//如果之前已经选择了，再其它人不订阅，然后赋值为现在操作选中的助教，
            if (!assistant.getUserNo().equals(roomRolesBean.getUserNo())) {
                UserSessionManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                assistant = roomRolesBean;
                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                //播放助教的视频流
                UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                //通知 所有人数据
                UserSessionManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
            }
        } else {//之前没有选过助教
            assistant = roomRolesBean;
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
            //播放助教的视频流
            UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
            //通知 所有人数据
            UserSessionManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
        }
    }

    private void onShareCancelClick(View view) {
        hideShareDialog();
    }

    private void onShareContactClick(View view) {
        // isResume marks that another screen was opened from here.
        startActivityWithAnimation(FriendActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    private void onShareWechatClick(View view) {
        // Shares a meeting web page built from the meeting number, the user's name and the
        // account. The description is the start time and the meeting number on two lines.
        WeChatManager.getInstance().shareWebpage(this, String.format("https://share.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s", meetingDetail.getMeetingNumber(), UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAccount()), 0, String.format(getString(R.string.someone_invite_you), meetingDetail.getUserName(), meetingDetail.getName()), meetingDetail.getStartTime() + "\n" + meetingDetail.getMeetingNumber());
    }

    private void onShareGroupClick(View view) {
        startActivityWithAnimation(GroupListActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    private void onTimelineCloseClick(View view1) {
        hideTimelineDialog();
    }

    /**
     * 播放助教的摄像头
     */
    private void playAssistant() {
        // The assistant previews its own camera into cvMain, so only other roles play the stream.
        if (role != 2) {//不是助教自己
            if (assistant != null) {
                UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
            }
        }
    }

    /**
     * 播放嘉宾
     */
    private void playGuest() {
        // Asks the session for the online users and takes a listed guest among them as the
        // connected guest; when several match, the last match wins. Example: online [a, g1, g2]
        // and guests [g1, g2] give g2. The views are rebuilt even when nothing matched, and a
        // guest that is the match starts publishing.
        UserSessionManager.getInstance().getOnlineUsers(new StringListCallback() {
            @Override
            public void onSuccess(List<String> onlineUserIds) {
                if (CollectionUtils.isEmpty(onlineUserIds))
                    return;
                if (CollectionUtils.isEmpty(guestList))
                    return;
                for (int i = 0; i < onlineUserIds.size(); i++) {
                    for (int j = 0; j < guestList.size(); j++) {
                        if (onlineUserIds.get(i).equals(guestList.get(j).getUserNo())) {
                            onlineGuestUserId = guestList.get(j).getUserNo();
                            guestAvatar = guestList.get(j).getAvatar();
                        }
                    }
                }
                initGuest();
                initGuestView(guestAvatar);
                //是不是自己是嘉宾
                if (role == 5 && onlineGuestUserId.equals(selfId)) {
                    UserSessionManager.getInstance().startPublish("", null);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Called after returning to portrait, because rotateScreen cleared the pager adapter when
     * going to landscape.
     */
    private void refreshViewPager() {
        initViewPage();
        initMagicIndicator();
    }

    /**
     * 助教重新推流
     */
    private void retryAssistantPush() {
        // Restarts the assistant's preview into cvMain and republishes; the results are only
        // logged.
        if (role == 2) {//推流
            UserSessionManager.getInstance().stopLocalPreview();
            UserSessionManager.getInstance().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            UserSessionManager.getInstance().startLocalPreview(context, cvMain);
            UserSessionManager.getInstance().startPublish("", new MemberEventListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "retryAssistantPush onSuccess: ");
                }

                @Override
                public void onError(int code, String error) {
                    Log.d(TAG, "retryAssistantPush onError: " + code + " , " + error);
                }
            });
        }
    }

    private void retryGuestPush() {
        // Only the connected guest republishes, previewing into cvGuest.
        if (role == 5 && selfId.equals(onlineGuestUserId)) {
            UserSessionManager.getInstance().stopPublish();
            UserSessionManager.getInstance().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            UserSessionManager.getInstance().startLocalPreview(context, cvGuest);
            UserSessionManager.getInstance().startPublish("", new MemberEventListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "retryPush onError: " + code + " , " + msg);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "retryPush onSuccess: ");
                }
            });
        }
    }

    private void retryPush() {
        // Host only. With the camera on it restarts the preview into cvHost, republishes, and
        // relayouts landscape 100 ms after success. With the camera off it only relayouts after
        // 100 ms.
        if (role == -1) {
            if (hostCamera) {
                UserSessionManager.getInstance().stopPublish();
                UserSessionManager.getInstance().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                UserSessionManager.getInstance().startLocalPreview(context, cvHost);
                UserSessionManager.getInstance().startPublish("", new MemberEventListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d(TAG, "retryPush onError: " + code + " , " + msg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "retryPush onSuccess: ");
                        MainHandler.getInstance().postDelayed(100L, () -> {
                            if (!isPortrait) {
                                initFullScreen();
                            }
                        });
                    }
                });
            } else {
                MainHandler.getInstance().postDelayed(100L, () -> retryWithoutCamera());
            }
        }
    }

    private void rotateScreen() {
        // The chat listener is removed here and installed again by onConfigurationChanged.
        etMessage.setOnEditorActionListener(null);
        // Any requested orientation other than SCREEN_ORIENTATION_LANDSCAPE is treated as portrait
        // and switches to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            if (vpLayout != null) {
                // The pager adapter is dropped before going landscape; refreshViewPager rebuilds
                // it on the way back.
                vpLayout.setAdapter(null);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }

    private void showActionDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.item_meeting_action_layout, null);
        // Host and agency see the host section with the modify action.
        if (role == -1 || role == 1) {
            layout.findViewById(R.id.ll_host).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.ll_host).setVisibility(View.GONE);
        }
        layout.findViewById(R.id.tv_share).setOnClickListener(v -> onActionShareClick(v));

        layout.findViewById(R.id.tv_report).setOnClickListener(v -> onActionReportClick(v));

        layout.findViewById(R.id.tv_modify).setOnClickListener(v -> onActionModifyClick(v));

        actionDialog = new BubbleDialog(this).addContentView(layout).setClickedView(ivOption).setPosition(BubbleDialog.Position.BOTTOM).softShowUp();
        actionDialog.setOnDismissListener(dialog -> onActionDialogDismiss(dialog));
        actionDialog.show();
        actionDialogShow = true;
    }

    private void showControlMessage(String message) {
        // Builds the banner when none is on screen; otherwise restyles and retitles the existing
        // one. Portrait uses a flat strip across the top. Landscape uses a rounded card with 60 dp
        // side margins and a 68 dp top margin.
        if (tvMessage == null || !isControlMessageShowing) {
            if (tvMessage != null) {
                clLayout.removeView(tvMessage);
            }
            tvMessage = new TextView(this);
            // Width 0 is MATCH_CONSTRAINT, spanning cl_layout between its left and right
            // constraints; the height is 36 dp.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, DensityUtils.dpToPx(36));
            layoutParams.leftToLeft = R.id.cl_layout;
            layoutParams.rightToRight = R.id.cl_layout;
            layoutParams.topToTop = R.id.cl_layout;
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                layoutParams.leftMargin = layoutParams.rightMargin = layoutParams.topMargin = DensityUtils.dpToPx(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dpToPx(60);
                layoutParams.topMargin = DensityUtils.dpToPx(68);
            }
            tvMessage.setLayoutParams(layoutParams);
            tvMessage.setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);
            tvMessage.setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_control_message), null, BitmapUtils.getDrawable(this, R.mipmap.icon_control_message_close), null);
            tvMessage.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            tvMessage.setGravity(Gravity.CENTER_VERTICAL);
            tvMessage.setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
            tvMessage.setTextSize(14);
            tvMessage.setText(message);
            tvMessage.setOnClickListener(v -> onControlMessageClick(v));
            clLayout.addView(tvMessage);
            isControlMessageShowing = true;
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                layoutParams.leftMargin = layoutParams.rightMargin = layoutParams.topMargin = DensityUtils.dpToPx(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dpToPx(60);
                layoutParams.topMargin = DensityUtils.dpToPx(68);
            }
            tvMessage.setLayoutParams(layoutParams);
            tvMessage.setText(message);
        }
    }

    private void showEffectsDialog(List<EffectsBean> list) {
        // Built once with the list passed on first use; later calls only show it.
        if (effectsDialog == null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
            RecyclerView rvList = layout.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            BaseRecyclerAdapter adapter = new EffectsAdapter(this);
            adapter.setCollection(list);
            adapter.setItemClickListener((ItemClickListener<EffectsBean>) (position, bean) -> onEffectsItemClick(position, bean));
            rvList.setAdapter(adapter);
            effectsDialog = new BubbleDialog(this).addContentView(layout).setClickedView(ivEffects).autoPosition(Auto.AROUND).softShowUp();
        }
        effectsDialog.show();
    }


    private void showExitDialog() {
        if (exitDialog == null) {
            // The host gets a bottom sheet with cancel, finish and exit; everyone else gets a
            // plain confirm.
            if (role == -1) {
                exitDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_meeting_host_exit_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_cancel, view -> onExitCancelClick(view))
                        .setOnClickListener(R.id.tv_finish_meeting, view -> onFinishMeetingClick(view))
                        .setOnClickListener(R.id.tv_exit_meeting, view -> onExitMeetingClick(view))
                        .create();
                exitDialog.setFullWidth(true);
            } else {
                exitDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText(getString(R.string.exit_meeting), R.id.tv_title)
                        .setVisibility(R.id.tv_sub_title, View.GONE)
                        .setOnClickListener(R.id.tv_cancel, view -> onExitConfirmCancelClick(view))
                        .setOnClickListener(R.id.tv_confirm, view -> onExitConfirmClick(view))
                        .create();
                exitDialog.setFullWidth(false);
            }
        }
        exitDialog.show();
    }

    private void showHostPasswordDialog() {
        hostPasswordDialog = new CommonEditTextDialog(this);
        hostPasswordDialog.setOnClickListener(new CommonEditTextDialog.OnClickListener() {
            @Override
            public void onConfirm(String content) {
                hideHostPasswordDialog();
                if (role == 1 && content.equals(meetingDetail.getPassword())) {
                    UserSessionManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
                    cvHost.setVisibility(View.VISIBLE);
                    UserSessionManager.getInstance().startLocalPreview(context, cvHost);
                    UserSessionManager.getInstance().startPublish("", null);
                    isAgencyAvailable = true;
                    isHostAvailable = false;
                    UserSessionManager.getInstance().sendCustomMessage("10", selfId, null);
                } else {
                    ToastUtils.showCenteredToast(context, "");
                }
            }
        });
        hostPasswordDialog.show(ResourceUtils.getString(R.string.host_password), "");
        hostPasswordDialog.setEditTextMaxLength(6);
        hostPasswordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        hostPasswordDialog.setEditTextHint(getString(R.string.please_input_number_6));
    }

    private void showHostPasswordHintDialog(String userNumber) {
        hostPasswordHintDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_host_password_hint_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setText(ResourceUtils.getString(R.string.host_password), R.id.tv_title)
                .setText(userNumber, R.id.tv_sub_title)
                .setText(getString(R.string.copy_password), R.id.tv_confirm)
                .setOnClickListener(R.id.tv_confirm, view -> onCopyPasswordClick(view))
                .create();
        hostPasswordHintDialog.setFullWidth(false);
        hostPasswordHintDialog.show();
    }

    private void showLiveConnectConfirmDialog() {
        liveConnectConfirmDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(R.string.host_invite_you), R.id.tv_title)
                .setText(getString(R.string.accept_), R.id.tv_confirm)
                .setText(getString(R.string.reject), R.id.tv_cancel)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, view -> onAcceptConnectClick(view))
                .setOnClickListener(R.id.tv_cancel, view -> onRejectConnectClick(view))
                .create();
        liveConnectConfirmDialog.setFullWidth(false);
        liveConnectConfirmDialog.show();
    }

    private void showNoticeDialog(String content) {
        noticeDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_meeting_notice_detail_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view -> onNoticeCloseClick(view))
                .setScrollableText(content, R.id.tv_notice, true)
                .create();
        noticeDialog.setFullWidth(false);
        noticeDialog.show();
    }

    /**
     * The presenter answers with getOnlineCountSuccess, or with getOnlineCountFailed, which falls
     * back to the session manager's count.
     */
    private void showOnlineMemberCount() {
        presenter.getOnlineCount(meetingDetail.getMeetingNo());
    }

    /**
     * Portrait document list anchored above ivPpt. A new dialog is built on each call, and a null
     * list shows an empty one.
     */
    private void showPPTDialog(List<PPTBean> list) {
        List<PPTBean> pptList = list == null ? new ArrayList<>() : list;
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
        RecyclerView rvList = layout.findViewById(R.id.rv_list);
        BaseRecyclerAdapter adapter = new PPTAdapter(this);
        adapter.setCollection(pptList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, bean) -> onPptItemClick(position, bean));
        layout.findViewById(R.id.tv_live).setOnClickListener(v -> onPptLiveClick(v));
        layout.findViewById(R.id.tv_board).setOnClickListener(v -> onPptBoardClick(v));
        pptDialog = new BubbleDialog(this).addContentView(layout).softShowUp();
        pptDialog.setClickedView(ivPpt).setPosition(BubbleDialog.Position.TOP);
        pptDialog.show();
    }

    /**
     * Built once with the list from its first call; later calls only move the anchor, so a newer
     * list is not loaded into it.
     */
    private void showPPTDialog2(View anchor, List<PPTBean> list) {
        List<PPTBean> pptList = list == null ? new ArrayList<>() : list;
        if (pptDialog2 == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rvList = layout.findViewById(R.id.rv_list);
            BaseRecyclerAdapter adapter = new PPTAdapter(this);
            adapter.setCollection(pptList);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, bean) -> onPpt2ItemClick(position, bean));
            layout.findViewById(R.id.tv_live).setOnClickListener(v -> onPpt2LiveClick(v));
            layout.findViewById(R.id.tv_board).setOnClickListener(v -> onPpt2BoardClick(v));
            pptDialog2 = new BubbleDialog(this).addContentView(layout).softShowUp();
        }
        pptDialog2.setClickedView(anchor).setPosition(BubbleDialog.Position.TOP);
        pptDialog2.show();
    }

    /**
     * Clears old marks first. The host flag sets the dialog's mode. The host choice sends code "1"
     * and the guest choice sends code "2". An empty user number keeps the dialog open.
     */
    private void showRemindDialog(List<ControlMessageBean> list) {
        for (int i = 0; list != null && i < list.size(); i++) {
            list.get(i).setCheck(false);
        }
        remindDialog = new RemindDialog(this);
        remindDialog.setOnClickListener(new RemindDialog.OnClickListener() {
            @Override
            public void onGuest(String userNo) {
                if (TextUtils.isEmpty(userNo)) {
                    return;
                }
                hideRemindDialog();
                UserSessionManager.getInstance().sendCustomMessage("2", userNo, null);
            }

            @Override
            public void onHost(String userNo) {
                if (TextUtils.isEmpty(userNo)) {
                    return;
                }
                hideRemindDialog();
                UserSessionManager.getInstance().sendCustomMessage("1", userNo, null);
            }
        });
        remindDialog.show(list, role == -1);
    }

    private void showReportDialog(List<MeetingReportBean> list) {
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideReportDialog();
            }

            @Override
            public void onConfirm(String type) {
                // A report needs a type; reportSuccess then closes the dialog.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_report_type));
                    return;
                }
                showLoading();
                presenter.report(type, meetingNumber, selfId);
            }
        });
        reportDialog.show(list);
    }

    private void showSelectAssistant(List<RoomRolesBean> list) {
        // With no assistants, the host is asked to set some up. Otherwise the list opens with the
        // current assistant marked.
        if (CollectionUtils.isEmpty(list)) {
            List<String> headerList = new ArrayList<>();
            addManagerHintDialog = new CommonEditTextDialog(context);
            addManagerHintDialog.setOnClickListener(content -> onAddAssistantConfirm(content));
            addManagerHintDialog.setOnDismissListener(dialog -> onAddAssistantHintDismiss(dialog));
            addManagerHintDialog.show("您尚未添加助理, 当前无法连线, 现在是否设置助理?", "", true);
        } else {
            if (assistant != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUserNo().equals(assistant.getUserNo())) {
                        list.get(i).setCheck(true);
                        break;
                    }
                }
            }

            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_assistant_list_layout, null);
            RecyclerView rvList = layout.findViewById(R.id.rv_list);
            AssistantAdapter adapter = new AssistantAdapter(this);
            adapter.setCollection(list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(adapter);
            adapter.setItemClickListener((position, bean) -> onAssistantItemClick(adapter, position, bean));
            assistantDialog = new BubbleDialog(this).addContentView(layout).setClickedView(ivAssistant).autoPosition(Auto.AROUND).softShowUp();
            assistantDialog.show();
        }
    }

    private void showSelectGuestDialog(List<RoomRolesBean> list) {
        selectGuestDialog = new SelectGuestDialog(this);
        selectGuestDialog.setOnClickListener(new SelectGuestDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideSelectGuestDialog();
            }

            // The parameter is the picked guest; connectGuest asks the session to invite that
            // user.
            @Override
            public void onConfirm(RoomRolesBean assistant) {
                if (assistant == null) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_connect_guest));
                    return;
                }
                hideSelectGuestDialog();
                UserSessionManager.getInstance().connectGuest(assistant.getUserNo());
            }
        });
        selectGuestDialog.show(list);
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, view -> onShareCancelClick(view))
                    .setOnClickListener(R.id.tv_share_contact, view -> onShareContactClick(view))
                    .setOnClickListener(R.id.tv_share_wechat, view -> onShareWechatClick(view))
                    .setOnClickListener(R.id.tv_share_group, view -> onShareGroupClick(view))
                    .create();
            shareDialog.setFullWidth(true);
        }
        // Shows the cached sheet only when it is not already on screen.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Without the invite extra, isInvite stays false in setView. No task flag is added.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetail) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("meeting_detail", meetingDetail);
        return intent;
    }

    private void showTimeOutDialog(List<ExtraServiceBean> list, String content, int accountMinute) {
        hideTimeOutDialog();
        timeOutDialog = new TimeOutDialog(this);
        timeOutDialog.setOnClickListener(new TimeOutDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideTimeOutDialog();
            }

            // A missing selection only shows a hint. The order uses type "-1", the package's menu
            // number as keyword and the formatted price, and then opens the payment screen.
            @Override
            public void onConfirm(ExtraServiceBean service, boolean closeMic) {
                Log.d(TAG, "onConfirm: " + (service == null ? "null" : service.getName()) + " , " + closeMic);
                if (service == null) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_buy_time));
                    return;
                }
                OrderBean orderBean = new OrderBean();
                orderBean.setMeetingNo(meetingDetail.getMeetingNo());
                orderBean.setOrderType("-1");
                orderBean.setKeyWord(service.getVipMenuNo());
                orderBean.setDes("增加会议时间" + service.getName() + "分钟");
                orderBean.setPrice(PriceUtils.formatPrice(service.getPrice()));
                startActivityWithAnimation(PayActivity.start(context, orderBean));
            }
        });
        timeOutDialog.show(list, content, accountMinute);
    }

    private void showTimelineDialog(String notice) {
        timeLineDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_meeting_notice_detail_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view -> {
                    timeLineDialog.dismiss();
                })
                .setText(notice, R.id.tv_notice)
                .setText("会议流程", R.id.tv_title)
                .create();
        timeLineDialog.setFullWidth(false);
        timeLineDialog.show();
    }

    private void timeOutRemind(String message) {
        if (role == -1) {
            SystemMessageBean<SystemMessageTimeOutBean> systemMessageBean =
                    new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                    }.getType());
            List<ExtraServiceBean> info = systemMessageBean.getData().getInfo();
            List<ExtraServiceBean> list = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).getType() == 2) {
                    list.add(info.get(i));
                }
            }
            showTimeOutDialog(list, systemMessageBean.getData().getContent(),
                    systemMessageBean.getData().getAccountMinute());
        }
        UserSessionManager.getInstance().getOnlineUsers(new StringListCallback() {
            @Override
            public void onSuccess(List<String> list) {
                boolean needShow = false;
                for (int i = 0; i < list.size(); i++) {
                    if (selfId.equals(list.get(i))) {
                        needShow = true;
                        break;
                    }
                }
                if (!needShow) return;
                if (role == -1 || role == 1) {
                    SystemMessageBean<SystemMessageTimeOutBean> systemMessageBean =
                            new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                            }.getType());
                    List<ExtraServiceBean> info = systemMessageBean.getData().getInfo();
                    List<ExtraServiceBean> list2 = new ArrayList<>();
                    for (int i = 0; i < info.size(); i++) {
                        if (info.get(i).getType() == 2) {
                            list2.add(info.get(i));
                        }
                    }
                    showTimeOutDialog(list2, systemMessageBean.getData().getContent(),
                            systemMessageBean.getData().getAccountMinute());
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void addTimeFailed(long errCode, String err) {
        hideLoading();
        ToastUtils.showCenteredToast(context, err);
    }

    @Override
    public void addTimeSuccess() {
        hideLoading();
        // Confirmation after a successful add-time request, with fixed text.
        addTimeSuccessDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_one_confirm_button_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.tv_confirm, view -> addTimeSuccessDialog.dismiss())
                .setScrollableText("您已成功增加三小时会议时间", R.id.tv_title, false)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .create();
        addTimeSuccessDialog.setFullWidth(false);
        addTimeSuccessDialog.show();
    }

    @Override
    public void extraServiceSuccess(List<ExtraServiceBean> list) {
        List<ExtraServiceBean> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //类型 2：时间
            if (list.get(i).getType() == 2) {
                mList.add(list.get(i));
            }
        }
    }

    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> controlMessageList) {
        // Kept for the reminder dialog opened from iv_time_hint.
        this.controlMessageList = controlMessageList;
    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> effectsList) {
        // Kept for the effects button, which shows a toast while this list is empty.
        this.effectsList = effectsList;
    }

    @Override
    public String[] getIndicatorTxt() {
        // The tab count must match getPageAdapter, which adds the timeline fragment for the same
        // two roles.
        if (role == 4 || role == -1) {
            return new String[]{"讨论区", "公告", "时间表"};
        }
        return new String[]{"讨论区", "公告"};
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return miIndicator;
    }

    @Override
    public void getOnlineCountFailed(long errCode, String err) {
        // Falls back to the session manager's count for this room.
        UserSessionManager.getInstance().getOnlineCount((int) meetingDetail.getRoomId(), new ResultCodeCallback() {
            @Override
            public void onSuccess(int i) {
                if (tvOnlineNum != null) {
                    tvOnlineNum.setText("当前在线人数：" + i + "人");
                }
            }
        });
    }

    @Override
    public void getOnlineCountSuccess(String count) {
        if (tvOnlineNum != null) {
            tvOnlineNum.setText("当前在线人数：" + count + "人");
        }
    }

    @Override
    public void getPPTFailed(long errCode, String err) {
        hideLoading();
    }

    @Override
    public void getPPTSuccess(List<PPTBean> pptList) {
        hideLoading();
        this.pptList = pptList;
        // Stores the list in pptList for the board menus. Only board-enabled meetings show it:
        // portrait builds a fresh dialog, and landscape reuses showPPTDialog2 anchored on ivPpt.
        if (userBoard) {
            if (isPortrait) {
                showPPTDialog(pptList);
            } else {
                showPPTDialog2(ivPpt, pptList);
            }
        } else {
            ToastUtils.showCenteredToast(this, getString(R.string.can_not_user_board));
        }
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // Fragments are created only once, and their references are kept in discussFragment,
        // noticeFragment and timeLineFragment (roles 4 and -1 only). Later calls wrap the same fragment list in a new
        // adapter, so case 22 in managerEvent keeps updating the instance that is on screen.
        if (pageAdapter == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(discussFragment = DiscussFragment.getInstance());
            fragmentList.add(noticeFragment = NoticeFragment.getInstance(meetingDetail.getNotice(), 1, role));
            if (role == 4 || role == -1) {
                // The timeline tab starts with the process text known when the adapter is first
                // built.
                fragmentList.add(timeLineFragment = NoticeFragment.getInstance(newProcess, 2, role));
            }
            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
            return pageAdapter;
        }
        pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
        return pageAdapter;
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        LinePagerIndicator indicator = new LinePagerIndicator(this);
        // Zero height and width make the indicator line invisible.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(0.0F));
        indicator.setLineWidth(DensityUtils.dpToPx(0.0F));
        return indicator;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        DefaultPageTitleView titleView = new DefaultPageTitleView(context);
        // index maps into getIndicatorTxt, so the titles follow the same role rule as the
        // fragments.
        titleView.setText(getIndicatorTxt()[index]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_171A1D));
        // Tapping a title switches the pager to that page.
        titleView.setOnClickListener(view -> {
            vpLayout.setCurrentItem(index);
        });
        return titleView;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getReportTypeFailed(long errCode, String err) {
        hideLoading();
        ToastUtils.showCenteredToast(this, err);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> reports) {
        hideLoading();
        showReportDialog(reports);
    }

    /**
     * Rebuilds the assistant and guest lists from user types 2 and 5 and keeps the last type 4
     * role as control. loadData passes "1" as guestNo: the first assistant is set and announced
     * but not played, and playGuest looks for an online guest. Later refreshes pass null: the old
     * assistant's stream is stopped, and the first assistant is played and announced with code
     * "15".
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> list, String guestNo) {
        assistantList.clear();
        guestList.clear();
        control = null;
        for (int i = 0; i < list.size(); i++) {
            RoomRolesBean roomRolesBean = list.get(i);
            if (roomRolesBean.getUserType() == 2) {
                assistantList.add(roomRolesBean);
            }
            if (roomRolesBean.getUserType() == 5) {
                guestList.add(roomRolesBean);
            }
            if (roomRolesBean.getUserType() == 4) {
                control = roomRolesBean;
            }
        }
        if (!CollectionUtils.isEmpty(assistantList)) {
            if (assistant != null && TextUtils.isEmpty(guestNo)) {
                //暂停播放之前的第一个助理
                UserSessionManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
            }
            // The first assistant in the list becomes the current one on every roles result,
            // replacing any manual pick.
            assistant = assistantList.get(0);
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
            if (TextUtils.isEmpty(guestNo)) {
                playAssistant();
            }
            //重新打开助理
            UserSessionManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);

        } else {
            assistant = null;
        }
        // The guest list shown in rvList follows the latest roles result.
        guestAdapter.setCollection(guestList);
        if (!TextUtils.isEmpty(guestNo)) {
            playGuest();
        }
    }

    @Override
    public void getUserInfoSuccess(int type, UserInfoBean.UserResult userResult) {
        // Completes the code "15" fallback: fills the assistant from the user info, creating the
        // bean when none exists.
        if (type == 2) {
            if (assistant == null) {
                assistant = new RoomRolesBean();
            }
            assistant.setUserNo(userResult.getUserNo());
            assistant.setUserType(2);
            assistant.setUserName(userResult.getName());
            assistant.setAvatar(userResult.getAvatar());
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
        }
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

    @Override
    public void loadData() {
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingName = meetingDetail.getName();
        presenter.roomRoles(meetingDetail.getMeetingNo(), "1");
        if (role == 4 || role == -1) {
            presenter.getControlMessage();
        }

        //用户登录
        UserSessionManager.getInstance().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
        UserSessionManager.getInstance().login(selfId, UserPrefs.getInstance().getUserSig(), new MeetingStateListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "onError: " + s);
                ToastUtils.showCenteredToast(context, "登录失败，请稍后再试");
                finish();
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }
        });
        //可以使用画板设置
        if (userBoard) {
            // The board is set up only when the meeting allows it, and only the host may draw.
            WhiteBoardManager.getInstance().init(selfId, UserPrefs.getInstance().getUserSig(),
                    (int) meetingDetail.getRoomId());
            //设置画板权限
            if (this.role == -1) {
                WhiteBoardManager.getInstance().setDrawEnable(true);
            } else {
                WhiteBoardManager.getInstance().setDrawEnable(false);
            }
        }
        //获取美颜效果
        presenter.getEffects();
        //头部数据初始化
        initTitle();
        //主持人部分
        initHost();
        //房间部分
        initHostRoom();
        //嘉宾部分
        initGuestView(guestAvatar);

        //控场者部分
        initControl();
        //观众部分视图
        initAudience();
        //助理部分视图
        initAssistant();
        //设置监听者
        initRoomListener();

        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Sending is refused while this user is banned from chat. On success the text is
                // appended to the discussion tab and, in landscape with danmaku on, posted as
                // danmaku. Returning false leaves default IME handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (isForbidden) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        return false;
                    }
                    String message = etMessage.getText().toString();
                    UserSessionManager.getInstance().sendChatMessage(message, new ControlCallback() {
                        @Override
                        public void onSuccess() {
                            //发送成功本地回显
                            if (pageAdapter != null) {
                                MeetingMessageBean messageBean = new MeetingMessageBean();
                                messageBean.setUserNo(selfId);
                                messageBean.setUserName(UserPrefs.getInstance().getUserName());
                                messageBean.setMessage(message);
                                // The first pager fragment is the DiscussFragment that
                                // getPageAdapter adds first.
                                DiscussFragment fragment = (DiscussFragment) pageAdapter.getFragmentList().get(0);
                                fragment.updateMessage(messageBean);
                            }
                            if (!isPortrait && openDanmaku && danmakuManager != null) {
                                danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(),
                                        UserPrefs.getInstance().getUserName(), message);
                            }
                            etMessage.setText("");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }

                        @Override
                        public void onError(int i, String s) {
                            ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }
                    });
                }
                return false;
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void managerEvent(MeetingManagerEvent event) {
        // ACTION_INTO_PROCESS and ACTION_INTO_PROCESS_ both open the process editor over
        // fl_layout, and -1 removes it. Saving stores the text, shows it in the timeline tab and
        // sends it with key "meetingProcess". modifyMeetingSuccess then broadcasts code "25", and
        // modifyMeetingFailed restores the saved process.
        switch (event.getActionType()) {
            case MeetingManagerEvent.ACTION_INTO_PROCESS:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fl_layout, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_process");
                transaction.commit();
                break;
            case MeetingManagerEvent.ACTION_INTO_PROCESS_:
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.add(R.id.fl_layout, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_process");
                transaction2.commit();
                break;
            case -1:
                //关闭会议流程编辑页面
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                // modifyProcessFragment is the editor added by the two open actions.
                transaction1.remove(modifyProcessFragment);
                transaction1.commit();
                modifyProcessFragment = null;
                break;
            case MeetingManagerEvent.ACTION_SAVE_PROCESS_:
                newProcess = (String) event.getExtra();
                timeLineFragment.setNoticeNew(newProcess);
                //保存会议流程
                showLoading();
                Map<String, String> map = new HashMap<>();
                map.put("meetingProcess", newProcess);
                map.put("name", meetingDetail.getName());
                map.put("meetingNo", meetingDetail.getMeetingNo());
                presenter.modify(map, "meetingProcess");
                break;
        }
    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> list) {
        hideLoading();
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            ManagerSettingResultBean sitting = new ManagerSettingResultBean();
            ManagerRoleInfoBean roleInfoBean = new ManagerRoleInfoBean();
            roleInfoBean.setName(list.get(i).getAdminName());
            roleInfoBean.setAdminNo(list.get(i).getAdminNo());
            roleInfoBean.setNumber(list.get(i).getNumber());
            sitting.setTitle(roleInfoBean);
            List<FriendListBean.Friend> list1 = new ArrayList<>();
            for (int j = 0; j < list.get(i).getUserInfo().size(); j++) {
                FriendListBean.Friend friend = new FriendListBean.Friend();
                friend.setAvatar(list.get(i).getUserInfo().get(j).getAvatar());
                friend.setUserNo(list.get(i).getUserInfo().get(j).getUserNo());
                friend.setUserName(list.get(i).getUserInfo().get(j).getUserName());
                friend.setCheck(true);
                list1.add(friend);
            }
            sitting.setList(list1);
            selectList.add(sitting);
        }
        startActivityWithAnimation(MeetingManagerSettingActivity.start(this, meetingDetail.getType(), selectList, newProcess, true));
    }

    /**
     * Adds the invite flag and starts the activity in a new task.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetail, boolean isInvite) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("meeting_detail", meetingDetail);
        intent.putExtra("is_invite", isInvite);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Keeps the screen on and picks the layout for the current orientation. Without an intent
        // it stops before registering for events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            setContentView(R.layout.activity_live_vertical_layout);
        }
        if (getIntent() == null) {
            return;
        }
        EventBus.getDefault().register(this);
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        selfId = UserPrefs.getInstance().getAccount();
        newProcess = meetingDetail.getMeetingProcess();
        meetingNotice = meetingDetail.getNotice();
        // The owner of the meeting becomes ROLE_HOST whatever user type the detail carries.
        if (meetingDetail.getUserNo().equals(selfId)) {
            role = -1;
        } else {
            role = meetingDetail.getUserType();
        }
        meetingType = meetingDetail.getType();
        // The base setup runs only after meetingDetail, selfId and role are set.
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
        userBoard = (meetingDetail.getWhiteboard() == 2);
        danmakuManager = new DanmakuHelper(context);
        // Only permissions not yet recorded as granted are requested. Example: camera recorded and
        // audio not gives [RECORD_AUDIO]. Every result, granted or not, retries publishing for the
        // host, the assistant and the connected guest.
        List<String> appPermissions = new ArrayList<>();
        if (!LocalSettings.getInstance().isCameraPermission()) {
            appPermissions.add(Manifest.permission.CAMERA);
        }
        if (!LocalSettings.getInstance().isAudioPermission()) {
            appPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        String[] permissions = new String[appPermissions.size()];
        for (int i = 0; i < appPermissions.size(); i++) {
            permissions[i] = appPermissions.get(i);
        }
        if (appPermissions.size() > 0) {
            PermissionHelper.with(this).requestPermissions(new PermissionListener() {
                @Override
                public void permissionGranted(Permission request) {
                    if (request.name.contains(Manifest.permission.RECORD_AUDIO))
                        LocalSettings.getInstance().setAudioPermission(true);
                    if (request.name.contains(Manifest.permission.CAMERA))
                        LocalSettings.getInstance().setCameraPermission(true);
                    retryPush();
                    retryAssistantPush();
                    if (role == 5 && onlineGuestUserId.equals(selfId)) {
                        UserSessionManager.getInstance().startPublish("", null);
                    }
                }

                @Override
                public void permissionRejected(Permission request) {
                    if (request.name.equals(Manifest.permission.RECORD_AUDIO))
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                    if (request.name.equals(Manifest.permission.CAMERA))
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                    retryPush();
                    retryAssistantPush();
                    if (role == 5 && onlineGuestUserId.equals(selfId)) {
                        UserSessionManager.getInstance().startPublish("", null);
                    }
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(Permission request) {
                    if (request.name.equals(Manifest.permission.RECORD_AUDIO))
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");
                    if (request.name.equals(Manifest.permission.CAMERA))
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                    retryPush();
                    retryAssistantPush();
                    if (role == 5 && onlineGuestUserId.equals(selfId)) {
                        UserSessionManager.getInstance().startPublish("", null);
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
        // ACTION_SELECT_MEETING_MANAGER_ sends the new assistant permissions as JSON that maps
        // each admin number to a comma list of user numbers; modifyMeetingSuccess then reloads the
        // roles. Example: friends u1 and u2 build ",u1,u2", trimmed to "u1,u2".
        // ACTION_SELECT_MEETING_MANAGER_REFRESH reloads the roles, stores the new process and
        // broadcasts it with code "25".
        switch (event.getActionType()) {
            case MeetingEvent.ACTION_SELECT_MEETING_MANAGER_://助手权限发生变化
                selectList = (ArrayList<ManagerSettingResultBean>) event.getExtra();
                JSONObject jsonObject = new JSONObject();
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
                        // Strips the leading comma that the loop adds before the first user
                        // number.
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
                presenter.modify(params, "adminInfo");
                break;
            case MeetingEvent.ACTION_SELECT_MEETING_MANAGER_REFRESH://会议流程发生变化
                presenter.roomRoles(meetingDetail.getMeetingNo(), null);
                newProcess = event.getMessage();
                meetingDetail.setMeetingProcess(newProcess);
                UserSessionManager.getInstance().sendCustomMessage("25", newProcess, null);
                break;
        }
    }

    @Override
    public boolean isAdjustMode() {
        return false;
    }

    @OnClick({R.id.tv_back, R.id.tv_notice, R.id.tv_online_num, R.id.tv_timeline, R.id.iv_show_join_message, R.id.iv_join_message_close, R.id.iv_option, R.id.iv_change_screen, R.id.iv_full_screen, R.id.iv_effects, R.id.iv_assistant, R.id.iv_ppt,R.id.iv_time_hint})
    public void onClick(View view) {
        // With the system back key ignored, tv_back is the on-screen way out. It first leaves full
        // screen, then landscape, and only in portrait opens the exit dialog.
        switch (view.getId()) {
            case R.id.iv_assistant:
                showSelectAssistant(assistantList);
                break;
            case R.id.iv_ppt://PPT演示
                showLoading();
                presenter.getPPT(meetingDetail.getMeetingNo());
                break;
            case R.id.tv_back:
                if (isFull) {
                    isFull = !isFull;
                    // Leaving full screen restores the controls and host buttons and, for viewers,
                    // restarts the owner's stream.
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
                // Toggles full screen; from portrait, initFullScreen turns the screen instead.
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
                // isResume marks the jump to the member list.
                Intent intent = OnlineMemberActivity.start(this, meetingDetail.getMeetingNo(), role);
                startActivityWithAnimation(intent);
                isResume = true;
                break;
            case R.id.tv_timeline:// 会议流程
                showTimelineDialog(newProcess);
                break;
            case R.id.iv_option://操作菜单
                showActionDialog();
                break;
            case R.id.iv_effects://音效
                if (CollectionUtils.isEmpty(effectsList)) {
                    ToastUtils.showCenteredToast(this, "获取音效列表失败，请稍后再试");
                    return;
                }
                showEffectsDialog(effectsList);
                break;
        }
    }


    /**
     * setContentView replaces every view of the old layout, so everything after super runs again:
     * list layout, title, overlays, guest slot, publishing retries, assistant and owner streams,
     * pager, join panel, danmaku, banner and board.
     */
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
            // In landscape the keyboard keeps the layout visible and shows a send action.
            etMessage.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
        }
        initTitle();
        initHost();
        initExpand();
        initGuestView(guestAvatar);
        if (!TextUtils.isEmpty(onlineGuestUserId)) {
            initGuest();
        }
        initControl();
        initAudience();
        retryPush();
        retryGuestPush();
        retryAssistantPush();
        playAssistant();
        // Always restarts the owner's stream into the new cvHost.
        UserSessionManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
        if (isPortrait) {
            // Rebuilds the pager that rotateScreen detached when going to landscape.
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
            // Danmaku is bound to the new view, and the switch is reset from openDanmaku. Incoming
            // and sent chat reach danmaku only while this switch is on.
            danmakuManager.setDanmakuView(danmakuView);
            sbDanmaku.setChecked(openDanmaku);
            sbDanmaku.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    openDanmaku = isChecked;
                }
            });
        }
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        if (isControlMessageShowing) {
            // The flag is cleared first, so showControlMessage builds a new banner in the new
            // layout.
            isControlMessageShowing = false;
            showControlMessage(controlMessage);
        }
        // The connected guest itself is handled by retryGuestPush; everyone else replays the
        // guest's stream.
        if (role == 5) {
            if (!onlineGuestUserId.equals(selfId))
                UserSessionManager.getInstance().startRemoteView(onlineGuestUserId, cvGuest, null);
        } else if (!TextUtils.isEmpty(onlineGuestUserId)) {
            UserSessionManager.getInstance().startRemoteView(onlineGuestUserId, cvGuest, null);
        }
        // The board is reattached, and only the host gets the toolbar back.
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
        // Non-host roles relayout landscape after 300 ms; the host does this after retryPush.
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
        // Same send handler as in loadData, installed again after rotateScreen removed it.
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
                                if (pageAdapter != null) {
                                    MeetingMessageBean bean = new MeetingMessageBean();
                                    bean.setUserNo(selfId);
                                    bean.setUserName(UserPrefs.getInstance().getUserName());
                                    bean.setMessage(message);
                                    ((DiscussFragment) pageAdapter.getFragmentList().get(0)).updateMessage(bean);
                                }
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
                return false;
            }
        });
    }

    /**
     * 入场消息跑马灯队列
     */
    public class JoinMessageRunnable implements Runnable {
        private WeakReference<LiveActivity> activityWeakReference;
        private View view;

        public JoinMessageRunnable(LiveActivity activity, View view) {
            activityWeakReference = new WeakReference<>(activity);
            this.view = view;
        }

        @Override
        public void run() {
            activityWeakReference.get().mqvJoinMessage.enqueueMessage(view);
        }
    }

    /**
     * Because super is not called, the back key does nothing; leaving goes through tv_back and
     * exitMeeting.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽系统返回键
    }

    /**
     * Danmaku is stopped before the base destroy and the helper is released after it. The EventBus
     * registration from setView is undone last.
     */
    @Override
    public void onDestroy() {
        danmakuView.stop();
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
        // Cleared on return from the screens opened here.
        if (isResume) {
            isResume = false;
        }
    }

    @Override
    public void getUserInfoFailed(long errno, String errmsg) {

    }

    @Override
    public void reportSuccess(String msg) {
        // Closes the report dialog on success.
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

    /**
     * A failed process save puts the stored process back into the timeline tab.
     */
    @Override
    public void modifyMeetingFailed(long errno, String errmsg, String key) {
        hideLoading();
        if (key.equals("meetingProcess")) {
            newProcess = meetingDetail.getMeetingProcess();
            timeLineFragment.setNoticeNew(newProcess);
        }
    }

    /**
     * A saved process is stored and broadcast with code "25"; saved admin settings reload the room
     * roles.
     */
    @Override
    public void modifyMeetingSuccess(String key) {
        hideLoading();
        if (key.equals("meetingProcess")) {
            meetingDetail.setMeetingProcess(newProcess);
            UserSessionManager.getInstance().sendCustomMessage("25", newProcess, null);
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
