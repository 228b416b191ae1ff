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
import app.core.base.utils.DensityUtils;
import app.chat.notify.MemberEventListener;
import app.chat.notify.SyncListener;
import app.chat.notify.UserSessionManager;
import app.chat.notify.WhiteBoardManager;
import app.ui.dialog.CommonDialog;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import settings.UserPrefs;
import app.ui.popup.AnchoredPopupBuilder;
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

/**
 * 直播
 */
public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {
    private final String TAG = LiveActivity.class.getSimpleName();
    public static final String KEY_DETAIL = "meeting_detail";

    @BindView(R.id.cl_guest)
    public ConstraintLayout clGuest;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;
    @BindView(R.id.danmaku_view)
    public DanmakuView danmakuView;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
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
    @BindView(R.id.ll_input)
    public LinearLayout llInput;
    @BindView(R.id.mi_indicator)
    public MagicIndicator miIndicator;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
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
    @BindView(R.id.tv_online_num)
    public CornerTextView tvOnlineNum;
    @BindView(R.id.tv_timeline)
    public TextView tvTimeline;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;

    private DanmakuHelper danmakuManager;

    private String meetingName;
    private String meetingNumber;
    private int meetingType = -1;
    private String meetingNotice = "";
    /**
     * Built at field initialization with this activity as its viewer, before any view is bound.
     */
    private LivePresenter presenter = new LivePresenter(this);
    private Context context;

    private boolean isPortrait = true;
    private boolean isExpand = false;
    private boolean isFull = false;
    private RemindDialog remindDialog;
    private boolean isStartPublish;
    //会议信息
    private MeetingDetailBean meetingDetail;
    //角色相关
    public static final int ROLE_HOST = -1;//管理员
    public static final int ROLE_AGENCY = 1;//代理人
    public static final int ROLE_ASSISTANT = 2;//助理
    public static final int ROLE_MANAGER = 3;//主持人
    public static final int ROLE_CONTROL = 4;//控制端
    public static final int ROLE_GUEST = 5;//出镜嘉宾
    public static final int ROLE_NORMAL = 0;//仅参会

    /**
     * Until a role is assigned, teardown treats this user as a plain viewer and clears only the
     * play callback.
     */
    private int role = ROLE_NORMAL;
    private RoomRolesBean agency;
    private VideoPlayer audioPlay;
    private List<RoomRolesBean> guestList = new ArrayList<>();//嘉宾列表
    private GuestAdapter guestAdapter;
    private boolean isForbidden;
    /**
     * Compared with selfId on exit to decide whether this guest is the one publishing video.
     */
    private String onlineGuestUserId = "";//上线嘉宾
    private boolean guestMute = false;//嘉宾禁音
    private boolean hostMute = false;//管理员禁音
    private boolean hostCamera = true;//管理员开关摄像头
    private String guestAvatar = "";

    private View viewHost;
    private View viewGuest;
    private RoomRolesBean control;
    private RoomRolesBean assistant;
    private AnchoredPopupBuilder assistantDialog;
    private CommonDialog exitDialog;
    private boolean isResume = false;
    private String selfId = "";
    private boolean userBoard = false;
    private boolean showBoard = false;
    private ArrayList<Fragment> fragmentList;
    private List<RoomRolesBean> assistantList = new ArrayList<>();

    private String newProcess = "";
    private ImageView ivGuestAvatar;
    private AnchoredPopupBuilder actionDialog;
    private boolean actionDialogShow = false;

    private List<PPTBean> pptList;
    public int frameMode = 0;
    public int frameSelectId = R.id.rb_rect;
    private AnchoredPopupBuilder moreDialog;
    private AnchoredPopupBuilder moreHorizonDialog;
    private AnchoredPopupBuilder brushDialog;
    private AnchoredPopupBuilder brushHorizonDialog;
    private AnchoredPopupBuilder textDialog;
    private AnchoredPopupBuilder textHorizonDialog;
    private AnchoredPopupBuilder screenDialog;
    private AnchoredPopupBuilder screenHorizonDialog;
    private AnchoredPopupBuilder frameDialog;
    private AnchoredPopupBuilder frameHorizonDialog;
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;
    private AnchoredPopupBuilder pptDialog;
    private AnchoredPopupBuilder pptDialog2;
    private boolean openDanmaku;

    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();
    private TextView tvInvite;
    private TextView tvMessage;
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
    private DiscussFragment discussFragment;
    private MeetingDiscussPageAdapter pageAdapter;
    private List<ControlMessageBean> controlMessageList;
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
    private boolean isShowJoinMessage;
    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;
    private CommonDialog liveConnectConfirmDialog;//参会者问麦通知用户确认弹框
    private LinearLayout llPage;
    private boolean isControlMessageShowing = false;
    private boolean isHostAvailable = false;
    private boolean isAgencyAvailable = false;
    private List<EffectsBean> effectsList;
    private AnchoredPopupBuilder effectsDialog;
    private boolean isInvite = false;

    /**
     * Adds one row to the join message queue. The row is inflated without a parent, so the layout
     * params from its XML are lost. Wrap-content params (-2) and 10 dp / 5 dp padding are
     * therefore set here.
     */
    private void addJoinMessage(String message) {
        View joinItemLayout = getLayoutInflater().inflate(R.layout.item_member_join_layout, null);
        joinItemLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        joinItemLayout.setPadding(DensityUtils.dp(10.0F), DensityUtils.dp(5.0F), DensityUtils.dp(10.0F), DensityUtils.dp(5.0F));

        TextView tvJoinName = joinItemLayout.findViewById(R.id.tv_join_name);
        tvJoinName.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        tvJoinName.setPadding(DensityUtils.dp(10.0F), DensityUtils.dp(5.0F), DensityUtils.dp(10.0F), DensityUtils.dp(5.0F));
        tvJoinName.setText(message);
        // If the queue view is not bound, the row is dropped without being shown.
        if (null != mqvJoinMessage) {
            mqvJoinMessage.enqueueMessage(joinItemLayout);
        }
    }

    /**
     * Tears down this client's side of the meeting and finishes the activity. meetingDetail,
     * flBoard and mqvJoinMessage are used here without null checks, so they must already be set.
     */
    private void exitMeeting(boolean isFinish, boolean isOtherJoin) {
        // The host's session message goes out first, while the session is still open. release()
        // comes near the end of this method.
        if (role == ROLE_HOST) {
            UserSessionManager.getSession().sendMessage("12", selfId, null);
        }
        if (audioPlay != null) {
            audioPlay.release();
        }
        // The member listener is cleared before teardown starts, so member events arriving during
        // teardown no longer reach this activity.
        UserSessionManager.getSession().setMemberListener(null);

        hideExitDialog();
        hideReportDialog();
        hideShareDialog();
        hideHostPasswordHintDialog();
        hideNoticeDialog();

        flBoard.removeAllViews();
        // Each board popup is dismissed and its reference dropped, so none is left holding a
        // window on the finishing activity.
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
        // These two are dismissed only while showing, and their references are kept.
        if (null != actionDialog && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }

        mqvJoinMessage.clearMessages();

        // Previews are stopped before the session is released. The assistant's remote view is
        // stopped only when an assistant was set.
        UserSessionManager.getSession().stopLocalPreview();
        UserSessionManager.getSession().stopRemoteView(meetingDetail.getUserNo(), null);
        if (assistant != null) {
            UserSessionManager.getSession().stopRemoteView(assistant.getUserNo(), null);
        }
        // Only a host passing isFinish ends the meeting through the presenter. A non-host passing
        // isFinish gets neither the finish call nor the leave call below.
        if (isFinish && role == ROLE_HOST) {
            presenter.finishMeeting(meetingDetail.getMeetingNo());
            UserSessionManager.getSession().setVideoCallback(null);
            UserSessionManager.getSession().setSyncListener(null);
        }
        // Roles that publish video drop the video callback: the host, the assistant, and the guest
        // whose id matches onlineGuestUserId. Every other role only plays and drops the play
        // callback instead.
        if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
            UserSessionManager.getSession().setVideoCallback(null);
        } else if (role == ROLE_GUEST && selfId.equals(onlineGuestUserId)) {
            UserSessionManager.getSession().setVideoCallback(null);
        } else {
            UserSessionManager.getSession().setPlayCallback(null);
        }
        // The leave request goes out only when both flags are false. isOtherJoin alone is enough
        // to skip it.
        if (!isFinish && !isOtherJoin) {
            presenter.leaveMeeting(meetingDetail.getMeetingNo());
        }
        // The session is released and the whiteboard destroyed only after every stop call and
        // callback reset above. finish() is always the last step.
        UserSessionManager.getSession().release();
        WhiteBoardManager.getInstance().destroy();

        finish();
    }

    /**
     * The host's path: ends the meeting through the presenter instead of sending a leave request.
     */
    private void finishMeeting() {
        exitMeeting(true, false);
    }

    /**
     * The hide methods share one rule: dismiss only when showing, then always drop the reference.
     * Calling one twice, or before its dialog exists, does nothing, and a later show has to create
     * a new dialog.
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
     * Assistant entry. It first shows the host's stream in cvHost. Only after that succeeds does
     * it join the meeting group, publish its own preview in cvMain with the mic unmuted, and join
     * the chat group.
     */
    private void initAssistant() {
        if (role == ROLE_ASSISTANT) {
            UserSessionManager.getSession().startRemoteView((int) meetingDetail.getRoomId(), meetingDetail.getUserNo(), cvHost, new SyncListener() {
                @Override
                public void onSuccess() {
                    presenter.joinMeetingGroup(meetingNumber, isInvite);
                    UserSessionManager.getSession().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                    UserSessionManager.getSession().startLocalPreview(context, cvMain);
                    UserSessionManager.getSession().setMicMute(false);
                    UserSessionManager.getSession().joinGroup("", new MemberEventListener() {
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

                // If the host's view fails to start, none of the join and publish steps run.
                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /**
     * Audience entry for every role except host and assistant, so guests, managers and control
     * users take this path too. It is skipped entirely while in landscape full screen.
     */
    private void initAudience() {
        if (!isPortrait && isFull) {
            return;
        }
        if (role != ROLE_HOST && role != ROLE_ASSISTANT) {
            UserSessionManager.getSession().startRemoteView((int) meetingDetail.getRoomId(), meetingDetail.getUserNo(), cvHost, new SyncListener() {
                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "audienceEnter onError: " + i + " , " + s);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "audienceEnter onSuccess: ");
                    // The meeting group is joined only after the host's stream has started.
                    presenter.joinMeetingGroup(meetingNumber, isInvite);
                }
            });
        }
    }

    private View initBoardMenu() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_layout, null, false);
        RadioGroup menuGroup = menuView.findViewById(R.id.rg_menu);

        RadioButton rbScreen = menuView.findViewById(R.id.rb_screen);
        RadioButton rbChange = menuView.findViewById(R.id.rb_change);
        RadioButton rbBrush = menuView.findViewById(R.id.rb_brush);
        RadioButton rbFrame = menuView.findViewById(R.id.rb_frame);
        RadioButton rbMore = menuView.findViewById(R.id.rb_more);
        // Unlike the other menu views, the page row is kept in a field.
        llPage = menuView.findViewById(R.id.ll_page);
        ImageView ivPageUp = menuView.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = menuView.findViewById(R.id.iv_page_down);

        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().prevBoard();
        });
        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().nextBoard();
        });

        // A RadioButton's click listener fires on every tap, even on the button already checked.
        // The group's change listener below fires only when the checked button changes.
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

        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp(36.0F), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp(10.0F), 0, 0);

        TextView tvRedo = menuView.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });

        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp(36.0F), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp(10.0F), 0, 0);
        return menuView;
    }

}
