package com.project.live.ui.activity.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.recyclerview.live.MeetingMemberAdapter;
import com.project.live.ui.adapter.recyclerview.live.MemberListAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.AllMemberListVideoDialog;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SelectMemberDialog;
import com.project.live.ui.dialog.TimeOutDialog;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.fragment.live.NoticeFragment;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.MeetingVideoView;
import com.project.live.view.MessageQueueView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import app.common.core.util.DensityUtils;
import app.ui.ResourceUtils;
import settings.UserPrefs;
import app.chat.notify.EnterMeetingCallback;
import app.chat.notify.CreateMeetingCallback;
import app.chat.notify.MeetingManager;
import app.chat.notify.WhiteBoardManager;
import app.common2.MainHandler;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import app.ui.dialog.CommonDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import app.ui.ShadowDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import com.google.gson.reflect.TypeToken;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.tencent.trtc.TRTCCloudDef;
import app.toast.ToastUtils;
import app.chat.notify.BoardCallbackI;
import app.chat.notify.ListCallback;
import app.chat.notify.ListCallbackB;
import app.meeting.room.ResultItem;
import app.meeting.room.Dispatcher;
import app.json.GsonProvider;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ClipData;
import android.content.ClipboardManager;
import app.common2.BitmapUtils;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.adapter.recyclerview.live.AssistantAdapter;
import com.project.live.ui.adapter.recyclerview.live.EffectsAdapter;
import app.common.core.util.CollectionUtils;
import app.chat.notify.StopRemoteViewCallback;
import app.chat.notify.StringListCallback;
import app.chat.notify.UserSessionManager;
import app.wechat.WeChatManager;
import android.content.Intent;
import android.text.InputType;
import com.project.live.ui.activity.PayActivity;
import com.project.live.ui.adapter.recyclerview.live.PPTAdapter;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.view.page.MeetingPageLayoutManager;
import app.common.core.util.PriceUtils;
import app.ui.dialog.MeetingItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;
import android.view.KeyEvent;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.view.DefaultPageTitleView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.adapter.FragmentListPagerAdapter;
import app.chat.notify.ActiveMembersCallback;
import app.chat.notify.LoginMeetingCallback;
import app.chat.notify.TextMessageCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import android.Manifest;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.UserInfoBean;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.core.listener.ItemClickListener;
import settings.LocalSettings;
import com.tbruyelle.rxpermissions2.Permission;
import java.lang.ref.WeakReference;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = FreeMeetingActivity2.class.getSimpleName();

    /**
     * start() and setView() write and read this extra under the same literal rather than through
     * the constant, so the literal and this value must stay equal.
     */
    public static final String KEY_DETAIL = "meeting_detail";

    /**
     * Read in setView with a default of true when the extra is absent, so the camera starts on
     * unless a launcher passes false through the six-argument start().
     */
    public static final String KEY_CAMERA = "camera";

    /**
     * Read in setView with a default of false; it becomes isMute, and for the host it also seeds
     * hostMute.
     */
    public static final String KEY_MUTE = "mute";

    /**
     * Read in setView with a default of false into isSpeaker, which the audience and host paths
     * pass to setCameraEnabled and the assistant path passes to setAudioEnabled.
     */
    public static final String KEY_SPEAKER = "speaker";

    /**
     * Root of the layout. initHost adds the host mic and camera overlay to it at runtime,
     * constrained to cvHost, so an older overlay has to be removed before another is added.
     */
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;

    /**
     * The host publishes its own camera here; other roles render the creator's remote stream here,
     * and custom codes 10 and 13 can put another user's stream into it.
     */
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;

    private View viewGuest;

    /**
     * Local preview target for roles other than host and assistant: audienceEnter, hideMemberList
     * and onMuteVideoClick all restart or show the camera here.
     */
    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;

    /**
     * Side panel in landscape; initExpand and initFullScreen show or hide it from isExpand and
     * isFull, while in portrait it is always visible.
     */
    @BindView(R.id.cl_guest)
    public ConstraintLayout clGuest;

    /**
     * The assistant role publishes its camera here; other roles render the currently chosen
     * assistant's stream here, switched by code 15 or by onAssistantItemClick.
     */
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;

    @BindView(R.id.cl_all)
    public ConstraintLayout clAll;

    /**
     * Pager for the discussion and notice fragments. rotateScreen clears its adapter before going
     * landscape, and refreshViewPager rebuilds it after a return to portrait.
     */
    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;

    @BindView(R.id.mi_indicator)
    public MagicIndicator miIndicator;

    /**
     * Attached to danmakuManager only in landscape, in onConfigurationChanged; chat messages
     * become barrage items only while the screen is landscape and openDanmaku is true.
     */
    @BindView(R.id.danmaku_view)
    public DanmakuView danmakuView;

    /**
     * Member strip bound to memberAdapter. It scrolls horizontally in portrait and vertically in
     * landscape, and gets a fresh layout manager and item animator on every rotation.
     */
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * initTitle writes the current user's name here, not a meeting number.
     */
    @BindView(R.id.tv_meetingNo)
    public CornerTextView tvMeetingNo;

    /**
     * Always shown; non-host roles load their own avatar into it in loadData and again after each
     * rotation.
     */
    @BindView(R.id.iv_shareUser)
    public ImageView ivAvatarTopRight;

    @BindView(R.id.ll_input)
    public LinearLayout llInput;

    /**
     * Chat input. Its send action listener is installed by loadData and again by
     * onConfigurationChanged, and rotateScreen clears it before each requested orientation change.
     */
    @BindView(R.id.et_message)
    public EditText etMessage;

    @BindView(R.id.iv_download)
    public ImageView ivDownload;

    /**
     * Host-only entry to the first slide dialog. It is hidden while the board is shown and
     * restored by the live buttons of both slide dialogs.
     */
    @BindView(R.id.iv_original_page)
    public ImageView ivPpt;
    @BindView(R.id.tv_topText)
    public TextView tvTitle;
    /**
     * Shows the back text in portrait and the meeting name in landscape; onBackPressed clicks it,
     * so the system back key follows its branch in onClick.
     */
    @BindView(R.id.tv_back)
    public TextView tvBack;
    /**
     * Anchor for the action bubble opened by showActionDialog, which sets its vertical offset from
     * the orientation.
     */
    @BindView(R.id.tv_gene)
    public ImageView ivOption;
    @BindView(R.id.tv_noticeText)
    public TextView tvNotice;

    /**
     * Collapse handle for the landscape side panel; initExpand replaces its layout params,
     * background and arrow on every toggle.
     */
    @BindView(R.id.iv_audience_oper_expand)
    public ImageView ivExpand;
    @BindView(R.id.iv_giftText)
    public ImageView ivGift;
    /**
     * initHost hides this for every role and in every fullscreen state.
     */
    @BindView(R.id.iv_moneyText)
    public ImageView ivMoney;
    /**
     * Toggles isFull. It is hidden while the whiteboard is shown and in fullscreen itself, so
     * fullscreen is left through tvBack.
     */
    @BindView(R.id.iv_follow)
    public ImageView ivFullScreen;

    /**
     * Background image from the meeting detail, loaded with a local placeholder resource.
     */
    @BindView(R.id.iv_virtual_Camera)
    public ImageView ivVir;

    /**
     * Visible for the host (initHost) and role 4 (initControl); a click opens the effects list
     * only after getEffectsSuccess has stored a non-empty list.
     */
    @BindView(R.id.iv_effects)
    public ImageView ivEffects;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;

    /**
     * Calls rotateScreen directly; hidden while the board is showing.
     */
    @BindView(R.id.iv_audio_change)
    public ImageView ivChangeScreen;

    /**
     * Landscape switch that writes openDanmaku; onConfigurationChanged restores its checked state
     * from openDanmaku after each rotation.
     */
    @BindView(R.id.sb_danmaku)
    public SwitchButton sbDanmaku;

    /**
     * Shows memberList.size(), so the count equals the number of locally kept member entries,
     * including the user's own entry when one was added.
     */
    @BindView(R.id.tv_onlineNum)
    public CornerTextView tvOnlineNum;
    /**
     * Shown only for role 4 by initControl; a click opens the meeting process text from the
     * detail.
     */
    @BindView(R.id.tv_timeline)
    public TextView tvTimeline;

    /**
     * Holds the paged all-member grid; hideMemberList empties it and showMemberList adds a freshly
     * inflated grid.
     */
    @BindView(R.id.fl_member_list)
    public FrameLayout flMemberList;

    /**
     * initExpand constrains the collapsed handle to this view's right edge and bottom.
     */
    @BindView(R.id.fl_invite_guest)
    public FrameLayout flInviteGuest;

    /**
     * Container for the whiteboard view and the tool menu. It is emptied whenever the board is
     * turned off, so the menu is added again each time the board is shown.
     */
    @BindView(R.id.fl_board_layout)
    public FrameLayout flBoard;

    /**
     * Shows the current assistant's name; set when roles load, when code 15 switches the
     * assistant, and when the host picks one.
     */
    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;

    /**
     * Host-only button that opens the assistant picker built from assistantList.
     */
    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;

    @BindView(R.id.iv_jointime)
    public ImageView ivTimeHint;

    @BindView(R.id.tv_jointimeHint)
    public TextView tvHintTitle;

    /**
     * Join message panel. While it is visible, onUserEnterRoom looks up each entrant's name and
     * queues a line into mqvJoinMessage.
     */
    @BindView(R.id.fl_jointime)
    public FrameLayout flJoinMessage;

    @BindView(R.id.iv_jointime_close)
    public ImageView ivJoinMessageClose;

    /**
     * Reopens the join message panel; setView makes it visible for the host from the start.
     */
    @BindView(R.id.iv_show_join_message)
    public ImageView ivShowJoinMessage;

    /**
     * Queue of join message rows; exitMeeting clears it.
     */
    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;

    private TextView tvMessage;

    /**
     * Page up and down row of whichever board menu was inflated last; null until the first menu is
     * built, so callers check it before use.
     */
    private LinearLayout llPage;
    private int meetingType = -1;
    private String meetingName; //会议名字
    /**
     * Meeting number sent with reports; copied from the detail in loadData.
     */
    private String meetingNumber;
    //会议公告
    private String meetingNotice = "";
    /**
     * Presenter whose results return through the LiveViewer callbacks further down, such as
     * getRoomRolesSuccess and getReportTypeSuccess.
     */
    private LivePresenter presenter = new LivePresenter(this);
    /**
     * isPortrait follows the orientation and is set by rotateScreen and onConfigurationChanged;
     * isExpand and isFull change only the landscape layout and are reapplied after each rotation.
     */
    private boolean isPortrait = true, isExpand = false, isFull = false;

    //0-普通观众 -1-创建主持人 2副主持人 5嘉宾
    public static final int ROLE_NORMAL = 0;
    /**
     * Most of the code compares role with literal numbers rather than these constants; setView
     * assigns -1 only to the meeting creator and otherwise copies the detail's user type.
     */
    public static final int ROLE_HOST = -1;
    public static final int ROLE_AGENCY = 1;
    public static final int ROLE_ASSISTANT = 2;
    public static final int ROLE_MANAGER = 3;
    public static final int ROLE_CONTROL = 4;
    public static final int ROLE_GUEST = 5;

    /**
     * Set once in setView and not changed afterwards in this class; every role branch in the room
     * listener reads this value.
     */
    private int role = ROLE_NORMAL;
    /**
     * Kept across rotation: onConfigurationChanged always closes the grid and reopens it when this
     * is true.
     */
    private boolean isShowMemberList;//判断其他模块，是否现在成员列表
    /**
     * False until the first tap on ivAllMember; true only during the five seconds before
     * expandRunnable runs, when a second tap opens the grid.
     */
    private boolean isAllMemberExpand = false;
    @BindView(R.id.iv_all_member)
    public ImageView ivAllMember;
    /**
     * Local member entries. Removals here are paired with memberAdapter.remove at the same index,
     * keeping the two positions aligned, and when the user's own entry is first the grid treats
     * index 0 as the local preview.
     */
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private List<RoomRolesBean> guestList = new ArrayList<>();
    //是否禁言
    private boolean isMute;
    /**
     * From the is_invite extra; every enter path passes it to joinMeetingGroup.
     */
    private boolean isInvite;
    private boolean guestMute = false;
    /**
     * 主持人
     */
    private boolean hostMute = false;
    /**
     * Local camera state shared by every role. The host's camera button, onMuteVideoClick and the
     * grid's own camera button flip it, and the enter and retry paths read it.
     */
    private boolean isCamera = true;
    /**
     * Set just before opening the contact, group or online member screens; onResume consumes it
     * once to restart remote views.
     */
    private boolean isResume;
    /**
     * Becomes true only after a successful enterMeeting on the audience or assistant path; the
     * host path never sets it.
     */
    private boolean isInRoom = false;
    /**
     * The user's account from UserPrefs, set in setView; compared with member ids, message
     * payloads and the creator's number.
     */
    private String selfId = "";//自己的id

    /**
     * Created on the first effect or code 18 message and reused; exitMeeting and onDestroy release
     * it and null it.
     */
    private VideoPlayer audioPlay;

    //获取用于显示的队列
    private List<MeetingMemberBean> mVisibleVideoStreams;
    /**
     * Used by nearly every method; setView reads it from the intent before anything else runs.
     */
    private MeetingDetailBean meetingDetail;
    private boolean isStartPublish;
    /**
     * Maps a user id to its member entry, so stream callbacks can find an entry without scanning
     * memberList; entries are added by the enter paths and dropped by removeMemberEntity.
     */
    private Map<String, MeetingMemberBean> mStringMemberEntityMap = new HashMap<>();
    //主持人信息
    private RoomRolesBean host;
    //代理商
    private RoomRolesBean agency;
    /**
     * True when the meeting detail's whiteboard value is 2; gates the slide dialog and board
     * initialisation.
     */
    private boolean userBoard = false;
    /**
     * True while the board or a slide is on screen; rotation restores the board from it and the
     * host uses it to tell newcomers with code 14.
     */
    private boolean showBoard = false;
    //是否打开弹幕功能
    private boolean openDanmaku;
    /**
     * Members with user type 2 from the roles response; the first becomes the default assistant.
     */
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    /**
     * Currently watched assistant camera; null when the roles response has none.
     */
    private RoomRolesBean assistant;//协助人
    //是否显示了入会消息
    private boolean isShowJoinMessage;
    /**
     * True once the local camera has been published into the grid's own tile; hideMemberList
     * clears it so reopening the grid publishes again.
     */
    private boolean isSelfInMemberListView = false;
    private CommonEditTextDialog hostPasswordDialog;
    private CommonDialog hostPasswordHintDialog;
    //是否禁言
    private boolean isForbidden;
    /**
     * allMemberList and allMemberListAdapter are null whenever the grid is closed, and listeners
     * check the adapter for null before notifying it.
     */
    private View allMemberView;
    private RecyclerView allMemberList;
    private MemberListAdapter allMemberListAdapter;
    /**
     * Strip adapter created in setView; its click rules depend on role.
     */
    private MeetingMemberAdapter memberAdapter;
    /**
     * Mic and camera overlay last added by initHost, kept so the next call can remove it from its
     * parent first.
     */
    private View hostOverlay;

    /**
     * Set to this in setView and used as the Context for toasts, views and dialogs.
     */
    private Context context;
    private CircleImageView ivGuestAvatar;
    /**
     * Created in setView; onDestroy releases and nulls it, so callers check it for null.
     */
    private DanmakuHelper danmakuManager;
    private DiscussFragment discussFragment;
    private NoticeFragment noticeFragment;
    private NoticeFragment timeLineFragment;
    private ArrayList<Fragment> fragmentList;
    private MeetingDiscussPageAdapter pageAdapter;
    private String controlMessage;
    /**
     * Loaded only for role 4 in loadData and handed to the remind dialog.
     */
    private List<ControlMessageBean> controlMessageList;
    private boolean isControlMessageShowing = false;
    private List<EffectsBean> effectsList;
    private List<PPTBean> pptList;
    /**
     * Speaker flag toggled by the action dialog and passed to setAudioEnabled.
     */
    private boolean isSpeaker = false;
    /**
     * Host's all-mute state; the action dialog's label is built from it each time the dialog is
     * opened.
     */
    private boolean isAllMute = false;

    /**
     * Bubble dialogs for the board menus are created on first use and reused afterwards; the
     * horizon variants belong to the landscape menu built by initBoardMenuHorizontal.
     */
    private BubbleDialog actionDialog;
    private BubbleDialog assistantDialog;
    private BubbleDialog brushDialog; //单板画笔弹窗
    private BubbleDialog brushHorizonDialog; //横屏状态下单板画笔弹窗
    private BubbleDialog effectsDialog;
    private BubbleDialog frameDialog; //单板Frame弹窗
    private BubbleDialog frameHorizonDialog; //横屏状态下单板Frame弹窗
    private BubbleDialog moreDialog; //单板更多弹窗
    private BubbleDialog moreHorizonDialog; //横屏状态下单板更多弹窗
    private BubbleDialog pptDialog;
    private BubbleDialog pptDialog2;
    private BubbleDialog screenDialog; //单板屏幕切换弹窗
    private BubbleDialog screenHorizonDialog; //横屏状态下单板屏幕切换弹窗
    private BubbleDialog textDialog; //单板文字弹窗
    private BubbleDialog textHorizonDialog; //横屏状态下单板文字弹窗

    /**
     * Exit and share dialogs are reused until their hide method nulls them; notice, timeline,
     * remind, report and time-out dialogs are rebuilt on every show.
     */
    private CommonDialog exitDialog;
    private CommonDialog liveConnectConfirmDialog;
    private CommonDialog noticeDialog;
    private CommonDialog shareDialog;
    private CommonDialog timeLineDialog;
    private AllMemberListVideoDialog allMemberListDialog;
    private RemindDialog remindDialog;
    private MeetingReportDialog reportDialog;
    private SelectMemberDialog selectMemberDialog;
    private TimeOutDialog timeOutDialog;

    /**
     * Set to 0 by the stroke choice and 1 by the solid choice; frameSelect combines it with
     * frameSelectId into a tool type.
     */
    public int frameMode = 0;
    public int frameSelectId = R.id.rb_rect; //选中的Frame控件
    /**
     * Current text size and colour for the text tool, kept across dialogs so each new text dialog
     * and each tool switch starts from the last choice.
     */
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black); //选中的文字颜色
    /**
     * Id of the last chosen colour item, passed to new text dialogs as their selected id.
     */
    public int selectTextId = R.id.tv_000000;

    // Slides the all-member button back out of view and restores its collapsed icon
    public Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            // Direction follows the orientation, right by 58dp in portrait and left in landscape,
            // opposite to the slide the first tap in onClick plays. The animation has no
            // fill-after, so the view ends where its layout puts it and the icon swap marks the
            // collapsed state.
            if (isPortrait) {
                TranslateAnimation animation = new TranslateAnimation(0.0F, DensityUtils.dp2px(58.0F), 0.0F, 0.0F);
                animation.setDuration(500L);
                ivAllMember.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivAllMember.setImageResource(R.mipmap.icon_all_member);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            } else {
                TranslateAnimation animation = new TranslateAnimation(0.0F, -DensityUtils.dp2px(58.0F), 0.0F, 0.0F);
                animation.setDuration(500L);
                ivAllMember.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivAllMember.setImageResource(R.mipmap.icon_all_member);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
            // The flag is cleared as soon as the animation starts rather than when it ends, so a
            // tap during the slide is treated as a first tap again.
            isAllMemberExpand = false;
        }
    };

    /**
     * Builds one join row from item_member_join_layout and adds it to the message queue. Params
     * and 10dp by 5dp padding are set explicitly because a view inflated without a parent drops
     * the layout params from its XML.
     */
    private void addJoinMessage(String msg) {
        View view = getLayoutInflater().inflate(R.layout.item_member_join_layout, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
        TextView tvJoinName = view.findViewById(R.id.tv_join_name);
        tvJoinName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvJoinName.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
        tvJoinName.setText(msg);
        // The queue view may not be bound; the row is then dropped.
        if (mqvJoinMessage != null) {
            mqvJoinMessage.add(view);
        }
    }

    /**
     * Enters the room for every role except host and assistant, and on later calls only restarts
     * the local preview into cvGuest. Called from loadData, after each rotation and when
     * fullscreen is left through tvBack. The preview branch has no role check, so it runs for any
     * role once isInRoom is true, which the assistant path also sets.
     */
    private void audienceEnter() {
        if (!isInRoom) {
            if (role != ROLE_HOST && role != ROLE_ASSISTANT) {
                //观看者进入房间
                MeetingManager.getInstance().enterMeeting(((int) meetingDetail.getRoomId()), new EnterMeetingCallback() {
                    @Override
                    public void onSuccess() {
                        isInRoom = true;
                        presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                        MeetingManager.getInstance().setMute(isMute);
                        MeetingManager.getInstance().setCameraEnabled(isSpeaker);
                        // The user's own entry: its video view is flagged as the local view, it is
                        // marked talking, and muteVideo is the inverse of isCamera, so isCamera
                        // false gives muteVideo true.
                        MeetingMemberBean bean = new MeetingMemberBean();
                        bean.setUserId(selfId);
                        bean.setUserName(UserPrefs.getInstance().getUserName());
                        bean.setUserAvatar(UserPrefs.getInstance().getAvatar());
                        MeetingVideoView cvMember = new MeetingVideoView(context);
                        cvMember.setSelfView(true);
                        cvMember.setMeetingUserId(selfId);
                        cvMember.setNeedAttach(true);
                        bean.setCvMember(cvMember);
                        bean.setNeedFresh(true);
                        bean.setVideoAvailable(true);
                        bean.setMuteVideo(!isCamera);
                        bean.setMute(isMute);
                        bean.setTalking(true);
                        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                        // The third argument receives the inverse of isMute, so a muted launch
                        // publishes with that flag false.
                        MeetingManager.getInstance().startVideo(cvGuest, isCamera, !isMute);
                        bean.setLocalMute(isMute);
                        // Only the list add is guarded by contains, which relies on
                        // MeetingMemberBean's equality; the map put and memberAdapter.add run
                        // every time.
                        if (!memberList.contains(bean)) {
                            memberList.add(bean);
                        }
                        mStringMemberEntityMap.put(bean.getUserId(), bean);
                        memberAdapter.add(bean);
                    }

                    // On failure the user is told and leaves the room.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                        exitMeeting(false, false);
                    }
                });
            }
        } else {
            // This is the already-in-room path. Like the success path, the preview here starts
            // from the current isCamera and isMute values.
            MeetingManager.getInstance().setMute(isMute);
            MeetingManager.getInstance().setCameraEnabled(isSpeaker);
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvGuest, isCamera, !isMute);
        }
    }

    /**
     * Leaves the room and finishes the activity. isResult true comes only through finishMeeting
     * and, for the host, also ends the meeting on the server; isInvite true (the kick path) skips
     * the leave request; both false is a plain leave.
     */
    private void exitMeeting(boolean isResult, boolean isInvite) {
        showLoading();
        // Sent while still in the room; receivers handle code 12 by stopping the remote view of
        // the id carried, here the host's own.
        if (role == ROLE_HOST) {
            MeetingManager.getInstance().sendCustomMessage("12", selfId, null);
        }
        if (audioPlay != null) {
            audioPlay.release();
            audioPlay = null;
        }
        // Closes the member grid; for roles other than host and assistant that method also
        // restarts the local preview into cvGuest.
        hideMemberList();
        MainHandler.getInstance().cancel(expandRunnable);
        // The listener is removed before leaving, so room callbacks no longer reach this activity
        // during teardown.
        MeetingManager.getInstance().setListener(null);
        hideExitDialog();
        hideReportDialog();
        hideShareDialog();
        hideHostPasswordHintDialog();
        hideNoticeDialog();
        // Bubble dialogs have no hide helper, so the action and first slide dialogs are dismissed
        // here directly.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
        mqvJoinMessage.clear();
        // Remote views of the creator and of the current assistant are stopped before
        // leaveMeeting.
        MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
        if (assistant != null) {
            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
        }
        // Host and assistant release their published resources here; audience roles skip this
        // call.
        if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
            MeetingManager.getInstance().releaseResources(true, true);
        }
        MeetingManager.getInstance().leaveMeeting(null);
        // Host finishing the meeting: a server request plus exitMeeting on the meeting manager,
        // after leaveMeeting above.
        if (isResult && role == ROLE_HOST) {
            presenter.finishMeeting(meetingDetail.getMeetingNo());
            MeetingManager.getInstance().exitMeeting(selfId, null);
        }
        // A plain leave notifies the server; after a kick or a host finish this request is
        // skipped.
        if (!isResult && !isInvite) {
            presenter.leaveMeeting(meetingDetail.getMeetingNo());
        }
        // Both managers are destroyed only after every call above that uses them, then loading is
        // hidden and the activity finishes.
        MeetingManager.getInstance().destroy();
        WhiteBoardManager.getInstance().destroy();
        hideLoading();
        finish();
    }

    /**
     * The host's finish option: an exit with isResult true and isInvite false.
     */
    private void finishMeeting() {
        exitMeeting(true, false);
    }

    /**
     * Dismisses the exit dialog if showing and drops it, so the next showExitDialog builds it
     * again for the current role; the other hide methods below follow the same pattern.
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
     * Used by both buttons of the invite confirmation.
     */
    private void hideLiveConnectConfirmDialog() {
        if (liveConnectConfirmDialog != null && liveConnectConfirmDialog.isShowing()) {
            liveConnectConfirmDialog.dismiss();
        }
        liveConnectConfirmDialog = null;
    }

    /**
     * Drops the grid and its adapter, so member callbacks stop notifying it. For roles other than
     * host and assistant the camera is released, the session restarted and the preview published
     * into cvGuest again, and the grid's own tile is marked unpublished.
     */
    private void hideMemberList() {
        allMemberList = null;
        allMemberListAdapter = null;
        flMemberList.removeAllViews();
        if (role != ROLE_HOST && role != ROLE_ASSISTANT) {
            MeetingManager.getInstance().releaseResources(true, true);
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvGuest, isCamera, !isMute);
            isSelfInMemberListView = false;
        }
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

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }

    /**
     * showTimeOutDialog calls this first, so at most one time-out dialog is open at a time.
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
     * Only ROLE_HOST creates the room. Any other role returns without doing anything; after a failed
     * create the host is told and leaves the room.
     */
    private void hostEnter() {
        if (role == ROLE_HOST) {
            // isInRoom is not set on this path, so audienceEnter's preview branch never runs for
            // the host.
            MeetingManager.getInstance().createMeeting(((int) meetingDetail.getRoomId()), new CreateMeetingCallback() {
                @Override
                public void onSuccess() {
                    // The host joins the chat group first, then starts its session and publishes
                    // into cvHost with the inverse of hostMute as the third flag.
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                    MeetingManager.getInstance().startVideo(cvHost, isCamera, !hostMute);
                    // Code 13 tells other clients to render the sender's stream on their cvHost.
                    MeetingManager.getInstance().sendCustomMessage("13", selfId, null);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }
            });
        }

    }

    /**
     * Needs meetingDetail set first. Runs only for role 2 and only while not in the room. isInRoom
     * turns true only on success; after an error the assistant is told and leaves the room.
     */
    private void initAssistant() {
        if (role == 2 && !isInRoom) {
            // This path passes the user id and token to startSession, both before entering and
            // again after success.
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserId(), UserPrefs.getInstance().getToken());
            MeetingManager.getInstance().enterMeeting((int) meetingDetail.getRoomId(), new EnterMeetingCallback() {
                @Override
                public void onSuccess() {
                    isInRoom = true;
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite); //加入会议组
                    MeetingManager.getInstance().setAudioEnabled(isSpeaker); //是否免提
                    MeetingManager.getInstance().setMute(isMute); //是否闭麦
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserId(), UserPrefs.getInstance().getToken());
                    // Publishes into cvMain with both flags true, independent of isCamera and
                    // isMute.
                    MeetingManager.getInstance().startVideo(cvMain, true, true);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }
            });
        }
    }

    /**
     * Builds the portrait board menu: page buttons, five tool radios, undo and redo. Each call
     * inflates a new view and replaces llPage; the caller adds it to flBoard. Tapping an unchecked
     * radio fires the group's checked-change listener and then the radio's click listener, while
     * tapping the checked one fires only the click, which is how an open tool's dialog is
     * reopened.
     */
    private View initBoardMenu() {
        View vMenu = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_layout, null, false);
        RadioGroup rgMenu = vMenu.findViewById(R.id.rg_menu);
        RadioButton rbScreen = vMenu.findViewById(R.id.rb_screen);
        RadioButton rbChange = vMenu.findViewById(R.id.rb_change);
        RadioButton rbBrush = vMenu.findViewById(R.id.rb_brush);
        RadioButton rbFrame = vMenu.findViewById(R.id.rb_frame);
        RadioButton rbMore = vMenu.findViewById(R.id.rb_more);
        llPage = vMenu.findViewById(R.id.ll_page);
        ImageView ivPageUp = vMenu.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = vMenu.findViewById(R.id.iv_page_down);

        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageUp();
        });
        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageDown();
        });
        rbChange.setOnClickListener(v -> onBoardChangeClick(rbChange, v));
        rbScreen.setOnClickListener(v -> onBoardScreenClick(rbScreen, v));
        rbBrush.setOnClickListener(v -> onBoardBrushClick(rbBrush, v));
        rbFrame.setOnClickListener(v -> onBoardFrameClick(rbFrame, v));
        rbMore.setOnClickListener(v -> onBoardMoreClick(rbMore, v));
        // Because the checked-change handler runs first on a new selection, it creates the brush,
        // frame, screen and more dialogs with its own selection callbacks, and the click handlers
        // then find them built; the change radio opens the second slide dialog from both handlers.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> onBoardMenuChecked(rbScreen, rbChange, rbBrush, rbFrame,
                rbMore, group, checkedId));

        TextView tvUndo = vMenu.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().undo();
        });
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        TextView tvRedo = vMenu.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        return vMenu;
    }

    /**
     * Landscape board menu with pointer, text, laser and eraser added to the portrait set, and an
     * 86dp bottom margin; it uses the same click plus checked-change scheme as the portrait menu.
     */
    private View initBoardMenuHorizontal() {
        View vMenu = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_horizontal_layout, null, false);
        RadioGroup rgMenu = vMenu.findViewById(R.id.rg_menu);
        RadioButton rbScreen = vMenu.findViewById(R.id.rb_screen);
        RadioButton rbChange = vMenu.findViewById(R.id.rb_change);
        RadioButton rbPointer = vMenu.findViewById(R.id.rb_select);
        RadioButton rbBrush = vMenu.findViewById(R.id.rb_brush);
        RadioButton rbFrame = vMenu.findViewById(R.id.rb_frame);
        RadioButton rbText = vMenu.findViewById(R.id.rb_text);
        RadioButton rbLaser = vMenu.findViewById(R.id.rb_laser);
        RadioButton rbEraser = vMenu.findViewById(R.id.rb_eraser);
        RadioButton rbMore = vMenu.findViewById(R.id.rb_more);
        llPage = vMenu.findViewById(R.id.ll_page);
        ImageView ivPageUp = vMenu.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = vMenu.findViewById(R.id.iv_page_down);

        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageUp();
        });
        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageDown();
        });
        // Eraser, laser and pointer set tool types 2, 3 and 0 directly, and only when the radio is
        // checked after the tap.
        rbEraser.setOnClickListener(v -> {
            if (rbEraser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(2);
            }
        });
        rbLaser.setOnClickListener(v -> {
            if (rbLaser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(3);
            }
        });
        rbText.setOnClickListener(v -> onHorizontalTextClick(rbText, v));
        rbPointer.setOnClickListener(v -> {
            if (rbPointer.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(0);
            }
        });
        rbChange.setOnClickListener(v -> onHorizontalChangeClick(rbChange, v));
        rbScreen.setOnClickListener(v -> onHorizontalScreenClick(rbScreen, v));
        rbBrush.setOnClickListener(v -> onHorizontalBrushClick(rbBrush, v));
        rbFrame.setOnClickListener(v -> onHorizontalFrameClick(rbFrame, v));
        rbMore.setOnClickListener(v -> onHorizontalMoreClick(rbMore, v));
        // The checked-change handler also covers pointer, eraser and laser, so those tool types
        // are set from both listeners on a new selection.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> onHorizontalMenuChecked(rbScreen, rbChange, rbBrush,
                rbFrame, rbText, rbMore, group, checkedId));

        TextView tvUndo = vMenu.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().undo();
        });
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        TextView tvRedo = vMenu.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = (int) ResourceUtils.getDimension(R.dimen.dp_86);
        vMenu.setLayoutParams(params);

        return vMenu;
    }

    /**
     * 控制入口
     */
    private void initControl() {
        // Role 4 (ROLE_CONTROL) gets the effects button and the timeline; other roles only lose
        // the timeline, and ivEffects keeps whatever initHost or the layout gave it.
        if (role == 4) {
            ivEffects.setVisibility(View.VISIBLE);
            tvTimeline.setVisibility(View.VISIBLE);
        } else {
            tvTimeline.setVisibility(View.GONE);
        }
    }

    /**
     * 左边布局收起展开
     */
    private void initExpand() {
        if (!isPortrait) {
            // Expanded: the handle is pinned to the right edge of clGuest with a left arrow and
            // the panel shows. Collapsed: it sits to the right of flInviteGuest, top aligned with
            // cvHost, with a right arrow, and the panel is gone. Both sizes are 12dp wide and
            // 169dp tall.
            if (isExpand) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12),
                        (int) ResourceUtils.getDimension(R.dimen.dp_169));
                params.bottomToBottom = R.id.cl_guest;
                params.rightToRight = R.id.cl_guest;
                params.topToTop = R.id.cl_guest;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tl_6dp_bl_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_left);
                clGuest.setVisibility(View.VISIBLE);
            } else {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12),
                        (int) ResourceUtils.getDimension(R.dimen.dp_169));
                params.bottomToBottom = R.id.fl_invite_guest;
                params.leftToRight = R.id.fl_invite_guest;
                params.topToTop = R.id.cv_host;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tr_6dp_br_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_right);
                clGuest.setVisibility(View.GONE);
            }
        } else {
            // Portrait ignores isExpand and always shows the panel.
            clGuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 全屏播放
     */
    private void initFullScreen() {
        if (!isPortrait) {
            // Fullscreen hides everything around the main video, including the input, side panel,
            // notice and controls.
            if (isFull) {
                llInput.setVisibility(View.GONE);
                flInviteGuest.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
                ivAssistant.setVisibility(View.GONE);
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
                // Leaving fullscreen restores the side panel only if it was expanded.
                if (isExpand) {
                    clGuest.setVisibility(View.VISIBLE);
                } else {
                    clGuest.setVisibility(View.GONE);
                }
                // With the board on screen, rotate and fullscreen stay invisible, and so do the
                // host's slide and assistant buttons; only the host's two buttons are touched by
                // this check.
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
                tvNotice.setVisibility(View.VISIBLE);
                ivOption.setVisibility(View.VISIBLE);
            }
        } else {
            // From portrait, fullscreen means landscape with isFull already true. After the
            // rotation, onConfigurationChanged applies it through initFullScreen, after 300ms for
            // other roles and after 100ms through retryPush for the host.
            isFull = true;
            rotateScreen();
        }
    }

    /**
     * Host only: loads slides once, adds a fresh mic and camera overlay on cvHost, and shows the
     * slide and assistant buttons unless in fullscreen; other roles get those buttons hidden. It
     * runs on load, after rotation and on each fullscreen toggle, which is why the older overlay
     * is removed first.
     */
    private void initHost() {
        if (role == -1) {
            if (pptList == null) {
                presenter.getPPT(meetingDetail.getMeetingNo());
            }
            ivEffects.setVisibility(View.VISIBLE);
            tvAssistantName.setVisibility(View.VISIBLE);
            // The overlay spans cvHost's width along its bottom edge, and its hand-raise control
            // is hidden.
            View vEects = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = R.id.cv_host;
            params.leftToLeft = R.id.cv_host;
            params.rightToRight = R.id.cv_host;
            vEects.setLayoutParams(params);
            //设置是否禁麦
            if (hostMute) {
                ((ImageView) vEects.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
            } else {
                ((ImageView) vEects.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
            }
            //设置是否禁止摄像
            if (isCamera) {
                ((ImageView) vEects.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
            } else {
                ((ImageView) vEects.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
            }
            //隐藏举手控制
            vEects.findViewById(R.id.iv_handup).setVisibility(View.GONE);
            //禁麦控制
            vEects.findViewById(R.id.iv_effect).setOnClickListener(v -> onHostMicClick(vEects, v));
            //禁摄像
            vEects.findViewById(R.id.iv_camera).setOnClickListener(v -> onHostCameraClick(vEects, v));
            // Each call replaces the previous overlay with a fresh one in clLayout. Its icons show
            // hostMute and isCamera as they are at call time.
            if (hostOverlay != null && hostOverlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) hostOverlay.getParent()).removeView(hostOverlay);
            }
            hostOverlay = vEects;
            clLayout.addView(vEects);

            // ivMoney is hidden on both branches; only the slide and assistant buttons depend on
            // isFull.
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

    // Registers the listener for room events: members entering and leaving, custom commands, chat text and system notices.
    private void initRoomListener() {
        MeetingManager.getInstance().setListener(new Dispatcher() {
            // Four device error codes each get a toast; any other code is only logged.
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d(TAG, "onError: " + "+++++++++" + errorMsg);
                switch (errorCode) {
                    case -1317:
                        ToastUtils.showCenteredToast(context, "未获取到麦克风权限，请在设置中开启相关权限");
                        break;
                    case -1319:
                        ToastUtils.showCenteredToast(context, "麦克风正在被占用中，请稍后再试");
                        break;
                    case -1316:
                        ToastUtils.showCenteredToast(context, "摄像头正在被占用中，请稍后再试");
                        break;
                    case -1314:
                        ToastUtils.showCenteredToast(context, "未获取到摄像头权限，请在设置中开启相关权限");
                        break;
                }
            }


            @Override
            public void onUserVolumeUpdate(String identifier, int volume) {

            }

            @Override
            public void onUserEnterRoom(String identifier) {
                //通知进入的用户展示电子白板
                if (role == -1 && userBoard && showBoard) {
                    // The receiver of code 14 shows the board read-only when the id is its own,
                    // unless it is the assistant.
                    MeetingManager.getInstance().sendCustomMessage("14", identifier, null);
                }
                // On every entry the host re-announces the current assistant with code 15, so
                // non-assistant clients switch cvMain to that assistant.
                if (role == -1 && assistant != null) {
                    if (assistant.getUserNo().equals(identifier)) {
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                    MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                }
                // The creator entering: role 1 releases its own resources before rendering the
                // creator into cvHost; other roles first stop the agency's view when one is known
                // and render the creator once that stop succeeds.
                if (identifier.equals(meetingDetail.getUserNo())) {
                    if (role == 1) {
                        MeetingManager.getInstance().releaseResources(true, true);
                        MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                    } else {
                        if (agency != null) {
                            MeetingManager.getInstance().stopRemoteView(agency.getUserNo(), new StopRemoteViewCallback() {
                                @Override
                                public void onSuccess() {
                                    MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {

                                }
                            });
                        } else {
                            MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                        }
                    }
                }
                // Any role renders an entering assistant into cvMain; for the host this repeats
                // the call above.
                if (assistant != null) {
                    if (assistant.getUserNo().equals(identifier)) {
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                }
                MeetingManager.getInstance().getActiveMembers(new ActiveMembersCallback() {
                    @Override
                    public void onSuccess(List<ResultItem> list) {
                        for (int i = 0; i < list.size(); i++) {
                            if (identifier.equals(list.get(i).userId)) {
                                list.get(i).userId.equals(meetingDetail.getUserNo());
                            }
                        }
                    }

                    public void onError() {

                    }
                });

                // Other entrants become member entries after their profile lookup. A blank name
                // falls back to the user id, local mute is tracked only for the user's own id,
                // mute comes from the server result, and rendering starts at once.
                if (!identifier.equals(meetingDetail.getUserNo())) {
                    MeetingManager.getInstance().queryMembers(identifier, new ListCallback() {
                        @Override
                        public void onSuccess(List<ResultItem> list) {
                            if (list.size() > 0) {
                                memberList.size();
                                MeetingMemberBean member = new MeetingMemberBean();
                                member.setUserId(identifier);
                                MeetingVideoView meetingVideoView = new MeetingVideoView(context);
                                meetingVideoView.setMeetingUserId(identifier);
                                meetingVideoView.setNeedAttach(true);
                                meetingVideoView.setPlaying(true);
                                member.setCvMember(meetingVideoView);
                                member.setUserAvatar(list.get(0).userAvatar);
                                member.setUserName(list.get(0).userName);
                                member.setNeedFresh(true);
                                if (TextUtils.isEmpty(member.getUserName())) {
                                    member.setUserName(list.get(0).userId);
                                }
                                member.setTalking(true);
                                MeetingManager.getInstance().startRemoteView(identifier, member.getCvMember().getPlayVideoView(), null);
                                if (identifier.equals(selfId)) {
                                    member.setLocalMute(isMute);
                                } else {
                                    member.setLocalMute(false);
                                }
                                member.setMute(list.get(0).mute);
                                if (!memberList.contains(member)) {
                                    memberList.add(member);
                                }
                                mStringMemberEntityMap.put(member.getUserId(), member);
                                memberAdapter.add(member);
                                // The grid is notified at the entry's list position, found with
                                // indexOf.
                                if (allMemberListAdapter != null) {
                                    allMemberListAdapter.notifyItemInserted(memberList.indexOf(member));
                                }
                                showOnlineNumber();
                            }
                        }

                        public void onError() {

                        }
                    });
                }
                // The count is refreshed now and again after the lookup adds the entry.
                showOnlineNumber();
                // Join lines are produced only while the join panel is visible; entries while it
                // is hidden are not queued later.
                if (flJoinMessage.getVisibility() == View.VISIBLE) {
                    MeetingManager.getInstance().queryMembers(identifier, new ListCallback() {
                        @Override
                        public void onSuccess(List<ResultItem> list) {
                            if (list.size() > 0) {
                                addJoinMessage(String.format("用户%s进入会议", list.get(0).userName));
                            }
                        }

                        public void onError() {

                        }
                    });
                }
            }

            // Callbacks can arrive after the activity is destroyed; then nothing is touched.
            // Otherwise the first matching entry leaves list and strip at the same index and its
            // stream stops.
            @Override
            public void onUserLeaveRoom(String identifier) {
                if (isDestroyed()) {
                    return;
                }
                int indexOf = -1;
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getUserId().equals(identifier)) {
                        MeetingManager.getInstance().stopRemoteView(identifier, null);
                        indexOf = i;
                        memberList.remove(i);
                        memberAdapter.remove(i);
                        break;
                    }
                }
                // The map entry is dropped and the grid notified only while the grid is open.
                if (allMemberListAdapter != null) {
                    removeMemberEntity(identifier);
                    if (indexOf >= 0) {
                        allMemberListAdapter.notifyItemRemoved(indexOf);
                    }
                }
                showOnlineNumber();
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


            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // Only the creator's stream drives cvHost: rendering starts when video becomes
                // available, and cvHost is shown or made invisible to match.
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (available) {
                        MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                    }
                }
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (available) {
                        cvHost.setVisibility(View.VISIBLE);
                    } else {
                        cvHost.setVisibility(View.INVISIBLE);
                    }
                }

                // A tracked member is marked for refresh, so the next processVideoPlay call starts
                // or stops its stream from the new availability, and its grid item is redrawn.
                MeetingMemberBean meetingMemberBean = mStringMemberEntityMap.get(userId);
                if (meetingMemberBean != null) {
                    meetingMemberBean.setNeedFresh(true);
                    meetingMemberBean.setVideoAvailable(available);
                    meetingMemberBean.getCvMember().setNeedAttach(available);
                    if (allMemberListAdapter != null) {
                        int indexOf = memberList.indexOf(meetingMemberBean);
                        allMemberListAdapter.notifyItemChanged(indexOf);
                    }
                }

            }

            @Override
            public void onUserAudioAvailable(String identifier, boolean available) {
                // Audio becoming available for the creator also starts the cvHost render.
                if (identifier.equals(meetingDetail.getUserNo())) {
                    if (available) {
                        MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                    }
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {

            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            // The first parameter is used as the message body. Messages reach the discussion tab
            // once the page adapter exists, with the user id as the name when the name is blank.
            @Override
            public void onRecvRoomTextMsg(String roomId, ResultItem resultItem) {
                if (pageAdapter != null) {
                    MeetingMessageBean bean = new MeetingMessageBean();
                    bean.setUserNo(resultItem.userId);
                    if (!TextUtils.isEmpty(resultItem.userName)) {
                        bean.setUserName(resultItem.userName);
                    } else {
                        bean.setUserName(resultItem.userId);
                    }
                    bean.setMessage(roomId);
                    if (discussFragment != null) {
                        discussFragment.updateMessage(bean);
                    }

                }
                // Barrage copies appear only in landscape with the switch on.
                if (!isPortrait && openDanmaku) {
                    if (danmakuManager != null) {
                        danmakuManager.postDanmaku(resultItem.userAvatar, resultItem.userName, roomId);
                    }
                }
            }

            // The first parameter is used as a command code and the second as its argument,
            // usually a user id. Codes handled: 3 and 4 for the invite prompt, 7, 8 and 9 for mute
            // flags, 10, 12 and 13 for what cvHost shows, 11 and 14 for the board, 15 for the
            // assistant camera, 18 for sound effects.
            @Override
            public void onRecvRoomCustomMsg(String roomId, String userId, ResultItem resItem) {
                // Code 3 addressed to this user opens the accept or reject prompt.
                if (roomId.equals("3") && userId.equals(selfId)) {
                    showLiveConnectConfirmDialog();
                }
                // Code 4 is what a rejecting user sends; only the host shows it.
                if (roomId.equals("4") && role == -1) {
                    ToastUtils.showCenteredToast(context, getString(R.string.guest_reject));
                }
                // Code 7, sent when the host or role 3 taps a member in the strip, flips that
                // member's mute flag here.
                if (roomId.equals("7")) {
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(userId)) {
                            memberList.get(i).setMute(!memberList.get(i).isMute());
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // Code 8, sent when a user taps their own strip entry, flips that member's
                // localMute flag.
                if (roomId.equals("8")) {
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(userId)) {
                            memberList.get(i).setLocalMute(!memberList.get(i).isLocalMute());
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // Code 9 carries "id,flag" from onAllMuteClick; flag 1 mutes and any other value
                // unmutes, so "u7,1" mutes u7 and "u7,2" unmutes it.
                if (roomId.equals("9")) {
                    //拼接userId和isMute的字符串，然后在这里进行拆分
                    String[] strings = userId.split(",");
                    String memberId = strings[0];
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(memberId)) {
                            memberList.get(i).setMute(strings[1].equals("1"));
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // Code 10: the host releases its own publishing, then every client stops the
                // creator's view and shows the named user in cvHost once that stop succeeds.
                if (roomId.equals("10")) {
                    if (role == -1) {
                        MeetingManager.getInstance().releaseResources(true, true);
                    }
                    //先取消订阅主持人 然后在cvHost上显示被指定的用户
                    MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), new StopRemoteViewCallback() {
                        @Override
                        public void onSuccess() {
                            MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
                }
                // Codes 13 and 12, sent by the host on entering and on leaving, start and stop the
                // sender's stream.
                if (roomId.equals("13")) {
                    MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                }
                if (roomId.equals("12")) {
                    MeetingManager.getInstance().stopRemoteView(userId, null);
                }
                // Code 14 shows the board read-only for the addressed user, except on the
                // assistant.
                if (roomId.equals("14")) {
                    if (userId.equals(selfId) && role != 2) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }
                }

                // Code 11 with 2 turns the board on read-only and with 1 removes it; the host and
                // the assistant ignore it.
                if (roomId.equals("11") && role != -1 && role != 2) {
                    if (userId.equals("2")) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }

                    if (userId.equals("1")) {
                        showBoard = false;
                        flBoard.setVisibility(View.GONE);
                        flBoard.removeAllViews();
                    }
                }

                // Code 18 carries an effect link; the player is created on first use and reused.
                if (roomId.equals("18")) {
                    //播放语音
                    if (audioPlay == null) {
                        audioPlay = new VideoPlayer(context);
                    }
                    audioPlay.play(userId);
                }

                // Code 15 names the assistant to watch. With none chosen yet the stream starts and
                // the matching assistantList entry becomes current; with a different one the old
                // stream stops first. If the id is not in assistantList, the stream still starts
                // but assistant keeps its old value.
                if (roomId.equals("15")
                        && role != 2) {
                    if (assistant == null) {
                        MeetingManager.getInstance().startRemoteView(userId, cvMain, null);
                        for (int i = 0; i < assistantList.size(); i++) {
                            if (assistantList.get(i).getUserNo().equals(userId)) {
                                assistant = assistantList.get(i);
                                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                break;
                            }
                        }
                    } else {
                        if (!assistant.getUserNo().equals(userId)) {
                            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                            MeetingManager.getInstance().startRemoteView(userId, cvMain, null);
                            for (int i = 0; i < assistantList.size(); i++) {
                                if (assistantList.get(i).getUserNo().equals(userId)) {
                                    assistant = assistantList.get(i);
                                    tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                    break;
                                }
                            }
                        } else {
                            MeetingManager.getInstance().startRemoteView(userId, cvMain, null);
                        }
                    }
                }
            }

            // Only messages for this meeting's room are handled; the body is JSON with an int type
            // from 1 to 6.
            @Override
            public void onRoomSystemMsg(String roomId, String msg) {
                if (roomId.equals(String.valueOf(meetingDetail.getRoomId()))) {
                    JSONObject jsonObject = null;
                    // Parse errors, including a missing data field, end in the empty catch, so a
                    // malformed message is dropped.
                    try {
                        jsonObject = new JSONObject(msg);
                        if (jsonObject.has("type")) {
                            int type = jsonObject.getInt("type");
                            // Type 1 is the time-out reminder, handled by timeOutRemind with the
                            // raw body.
                            if (type == 1) {
                                timeOutRemind(msg);
                            }
                            // Type 2 with this user's id in data is a kick: exitMeeting with
                            // isInvite true, so no leave request is sent.
                            if (type == 2) {
                                SystemMessageBean<String> bean = GsonProvider.getGson().fromJson(msg, new TypeToken<SystemMessageBean<String>>() {
                                }.getType());
                                if (bean.getData().equals(selfId)) {
                                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                                    exitMeeting(false, true);
                                }
                            }
                            // Type 3 mutes this user. shutUpTime is in seconds and becomes whole
                            // minutes, so "600" gives 10, and exactly 1440 minutes (86400 to 86459
                            // seconds) shows the permanent message.
                            if (type == 3) {
                                SystemMessageBean<SystemMessageForbiddenBean> bean = GsonProvider.getGson().fromJson(msg, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                                }.getType());
                                if (bean.getData().getUserNo().equals(selfId)) {
                                    int time = Integer.valueOf(bean.getData().getShutUpTime()) / 60;
                                    if (time == 1440) {
                                        ToastUtils.showCenteredToast(context, "你已被永久禁言");
                                    } else {
                                        ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", time));
                                    }
                                    isForbidden = true;
                                }
                            }
                            // Type 4 with this user's id lifts the chat mute.
                            if (type == 4) {
                                if (jsonObject.has("data") && jsonObject.getString("data").equals(selfId)) {
                                    isForbidden = false;
                                }
                            }
                            // Type 5 ends the session for every client that gets it, then toasts
                            // the data text.
                            if (type == 5) {
                                exitMeeting(false, false);
                                String data = jsonObject.getString("data");
                                ToastUtils.showCenteredToast(context, data);
                            }
                            // Type 6 removes a user: the creator only loses its stream and the
                            // count refreshes; anyone else is also removed from list and strip and
                            // unsubscribed.
                            if (type == 6) {
                                String userNo = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(userNo)) {
                                    if (userNo.equals(meetingDetail.getUserNo())) {
                                        MeetingManager.getInstance().stopRemoteView(userNo, null);
                                        showOnlineNumber();
                                        return;
                                    }
                                    MeetingManager.getInstance().stopRemoteView(userNo, null);
                                    for (int i = 0; i < memberList.size(); i++) {
                                        if (memberList.get(i).getUserId().equals(userNo)) {
                                            memberList.remove(i);
                                            memberAdapter.remove(i);
                                            break;
                                        }
                                    }
                                    showOnlineNumber();
                                    MeetingManager.getInstance().unsubscribeUser(userNo);
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    /**
     * Writes the header texts for the current orientation, title in portrait and meeting name in
     * the back label in landscape; called after load and after each rotation.
     */
    private void initTitle() {
        tvHintTitle.setText("");
        tvMeetingNo.setText("" + UserPrefs.getInstance().getUserName());
        showOnlineNumber();
        if (isPortrait) {
            tvTitle.setText(meetingName);
            tvBack.setText(ResourceUtils.getString(R.string.back));
        } else {
            tvTitle.setText("");
            tvBack.setText(meetingName);
        }
    }

    /**
     * Switches the pager to the tapped title; the view argument is not used.
     */
    private void onPagerTitleClick(int positionOffset, View indicator) {
        getViewPager().setCurrentItem(positionOffset);
    }

    /**
     * Portrait brush click, acting only while checked. A dialog created here sets tool 1, a 0.5dp
     * width and black once, and later opens keep the user's last choices.
     */
    private void onBoardBrushClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (brushDialog == null) {
                brushDialog = BoardActionDialogUtils.getInstance().brushDialog(FreeMeetingActivity2.this, titleView, id -> onBrushSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            }
            brushDialog.show();
        }
    }

    /**
     * Shape choices remember the shape, stroke and solid change frameMode, and both reapply
     * frameSelect with the stored pair, so rb_circle then rb_solid ends with
     * frameSelect(rb_circle, 1). Thickness ids only change the width; any other id is taken as a
     * colour and the tool type is reapplied.
     */
    private void onFrameSelect(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = id;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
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
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    /**
     * A frame dialog created here sets a 30dp width and black but no tool type, unlike the
     * checked-change path, which also sets tool 6.
     */
    private void onBoardFrameClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (frameDialog == null) {
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30.0f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                frameDialog = BoardActionDialogUtils.getInstance().frameDialog(FreeMeetingActivity2.this, titleView, id -> onFrameSelect(id));
            }
            frameDialog.show();
        }
    }

    /**
     * Portrait more menu: select sets tool 10, clear and save act on the board with the snapshot
     * named after the meeting, text sets tool 11 and opens a new text dialog on every pick, laser
     * and eraser set 3 and 2. The more dialog is dismissed whatever was picked.
     */
    private void onMoreSelect(RadioButton titleView, int id) {
        switch (id) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(FreeMeetingActivity2.this, titleView, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int textColorId) {
                        // Size ids change only the size; every other id is a colour, stored
                        // together with its id so the next text dialog opens on it.
                        switch (textColorId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = textColorId;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(FreeMeetingActivity2.this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    /**
     * Reopens the more dialog when its checked radio is tapped again.
     */
    private void onBoardMoreClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (moreDialog == null) {
                moreDialog = new BoardActionDialogUtils().moreDialog(FreeMeetingActivity2.this, titleView, id -> onMoreSelect(titleView, id));
            }
            moreDialog.show();
        }
    }

    /**
     * Either orientation choice flips the orientation because rotateScreen toggles; the portrait
     * screen dialog is closed first.
     */
    private void onMenuScreenSelect(int id) {
        if (id == R.id.tv_horizontal || id == R.id.tv_vertical) {
            if (screenDialog != null) {
                screenDialog.dismiss();
            }
            rotateScreen();
        }
    }

    /**
     * Sizes also select tool 1 here, unlike onBrushSelect; a colour selects tool 1 and closes the
     * brush dialog.
     */
    private void onMenuBrushSelect(int id) {
        switch (id) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    /**
     * Same mapping as onFrameSelect, for frame dialogs created by the checked-change path.
     */
    private void onMenuFrameSelect(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                frameSelectId = id;
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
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
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                break;
        }
    }

    /**
     * Same choices as onMoreSelect; the text dialog is anchored to the more radio passed in.
     */
    private void onMenuMoreSelect(RadioButton rbMore, int id) {
        switch (id) {
            case R.id.tv_select:
                WhiteBoardManager.getInstance().setToolType(10);
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_text:
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textDialog(FreeMeetingActivity2.this, rbMore, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int textColorId) {
                        switch (textColorId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = textColorId;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
                break;
            case R.id.tv_laser:
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.tv_eraser:
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(FreeMeetingActivity2.this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
    }

    /**
     * Portrait group handler; rbPpt is the change radio. Each case builds its dialog once, and the
     * frame case also sets tool 6, a 30dp width and black on that first build.
     */
    private void onBoardMenuChecked(RadioButton rbScreen, RadioButton rbPpt,
                                    RadioButton rbBrush, RadioButton rbFrame,
                                    RadioButton rbMore, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_screen:
                if (screenDialog == null) {
                    screenDialog = new BoardActionDialogUtils().screenDialog(FreeMeetingActivity2.this, rbScreen, id -> onMenuScreenSelect(id));
                }
                screenDialog.show();
                break;
            case R.id.rb_more:
                if (moreDialog == null) {
                    moreDialog = new BoardActionDialogUtils().moreDialog(FreeMeetingActivity2.this, rbMore, id -> onMenuMoreSelect(rbMore, id));
                }
                moreDialog.show();
                break;
            case R.id.rb_frame:
                if (frameDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(30.0f));
                    WhiteBoardManager.getInstance().setToolType(6);
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameDialog = BoardActionDialogUtils.getInstance().frameDialog(FreeMeetingActivity2.this, rbFrame, id -> onMenuFrameSelect(id));
                }
                frameDialog.show();
                break;
            case R.id.rb_change:
                showPPTDialog2(rbPpt, pptList);
                break;
            case R.id.rb_brush:
                if (brushDialog == null) {
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(FreeMeetingActivity2.this, rbBrush, id -> onMenuBrushSelect(id));
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                }
                brushDialog.show();
                break;
        }
    }

    /**
     * Change radio tapped while checked opens the second slide dialog over it.
     */
    private void onBoardChangeClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            showPPTDialog2(titleView, pptList);
        }
    }

    /**
     * Portrait screen choice with the same rule as onMenuScreenSelect.
     */
    private void onScreenSelect(int id) {
        if (id == R.id.tv_horizontal || id == R.id.tv_vertical) {
            if (screenDialog != null) {
                screenDialog.dismiss();
            }
            rotateScreen();
        }
    }

    private void onBoardScreenClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (screenDialog == null) {
                screenDialog = new BoardActionDialogUtils().screenDialog(FreeMeetingActivity2.this, titleView, id -> onScreenSelect(id));
            }
            screenDialog.show();
        }
    }

    /**
     * Sizes change only the width; a colour also closes the brush dialog and keeps the current
     * tool.
     */
    private void onBrushSelect(int id) {
        switch (id) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                break;
        }
    }

    /**
     * Landscape text radio: the first tap builds the dialog and selects tool 11 with the stored
     * size and colour; later taps only reopen it.
     */
    private void onHorizontalTextClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (textHorizonDialog == null) {
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(FreeMeetingActivity2.this, titleView, selectTextId, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int textColorId) {
                        switch (textColorId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                selectTextId = textColorId;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(textColorId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
            }
            textHorizonDialog.show();
        }
    }

    private void onHorizontalChangeClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            showPPTDialog2(titleView, pptList);
        }
    }

    /**
     * Landscape screen choice rotates only when it differs from the current orientation; picking
     * the current one leaves the dialog open.
     */
    private void onHorizonScreenSelect(int id) {
        switch (id) {
            case R.id.tv_vertical:
                if (!isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_horizontal:
                if (isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }

    private void onHorizontalScreenClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (screenHorizonDialog == null) {
                screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(FreeMeetingActivity2.this, titleView, id -> onHorizonScreenSelect(id));
            }
            screenHorizonDialog.show();
        }
    }

    /**
     * Sizes change the width only; a colour selects tool 1 and closes the landscape brush dialog.
     */
    private void onHorizonBrushSelect(int id) {
        switch (id) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                WhiteBoardManager.getInstance().setToolType(1);
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }
    }

    /**
     * The first build sets a 0.5dp width and black before the dialog exists.
     */
    private void onHorizontalBrushClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (brushHorizonDialog == null) {
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(FreeMeetingActivity2.this, titleView, id -> onHorizonBrushSelect(id));
            }
            brushHorizonDialog.show();
        }
    }

    /**
     * Picking rect or circle applies the shape with the current frameMode and a 3dp width and
     * closes the dialog; stroke and solid only record the mode for the next shape pick, so solid
     * then rect gives frameSelect(rb_rect, 1).
     */
    private void onHorizonFrameSelect(int id) {
        switch (id) {
            case R.id.rb_rect:
            case R.id.rb_circle:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3.0f));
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

    /**
     * No isChecked check here, so every tap opens the dialog; the first build selects tool 6 and
     * black.
     */
    private void onHorizontalFrameClick(RadioButton titleView, View indicator) {
        if (frameHorizonDialog == null) {
            WhiteBoardManager.getInstance().setToolType(6);
            WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
            frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(FreeMeetingActivity2.this, titleView, id -> onHorizonFrameSelect(id));
        }
        frameHorizonDialog.show();
    }

    /**
     * The landscape more menu has only clear, save and the permission toast, and closes
     * afterwards.
     */
    private void onHorizonMoreSelect(int id) {
        //更多选项
        switch (id) {
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(FreeMeetingActivity2.this, "");
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }

    private void onHorizontalMoreClick(RadioButton titleView, View indicator) {
        if (titleView.isChecked()) {
            if (moreHorizonDialog == null) {
                moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(FreeMeetingActivity2.this, titleView, id -> onHorizonMoreSelect(id));
            }
            moreHorizonDialog.show();
        }
    }

    /**
     * Same rule as onHorizonScreenSelect, used by the dialog built from the checked-change path.
     */
    private void handleScreenSelect(int id) {
        switch (id) {
            case R.id.tv_vertical:
                if (!isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
            case R.id.tv_horizontal:
                if (isPortrait) {
                    if (screenHorizonDialog != null) {
                        screenHorizonDialog.dismiss();
                    }
                    rotateScreen();
                }
                break;
        }
    }

    /**
     * Checked-change counterpart of onHorizonBrushSelect with the same mapping.
     */
    private void onBrushMenuSelect(int checkId) {
        switch (checkId) {
            case R.id.tv_size_0_5:
            case R.id.tv_size_2:
            case R.id.tv_size_5:
            case R.id.tv_size_7:
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(checkId));
                break;
            default:
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(checkId));
                WhiteBoardManager.getInstance().setToolType(1);//画笔
                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                break;
        }
    }

    /**
     * Checked-change counterpart of onHorizonFrameSelect, except that a shape pick does not set
     * the 3dp width.
     */
    private void onFrameMenuSelect(int checkId) {
        switch (checkId) {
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
                WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(checkId));
                break;
            case R.id.rb_circle:
            case R.id.rb_rect:
                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(checkId, frameMode));
                BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                break;
            default:
                //颜色
                WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(checkId));
                break;
        }
    }

    /**
     * Checked-change counterpart of onHorizonMoreSelect.
     */
    private void onMoreMenuSelect(int selectId) {
        switch (selectId) {
            case R.id.tv_save:
                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                break;
            case R.id.tv_permission:
                ToastUtils.showCenteredToast(this, "");
                break;
            case R.id.tv_clear:
                WhiteBoardManager.getInstance().clearBoard();
                break;
        }
        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
    }

    /**
     * Landscape group handler: pointer, eraser and laser set tool types directly, and the other
     * radios open dialogs that are built once.
     */
    private void onHorizontalMenuChecked(RadioButton ivScreen, RadioButton ivPpt, RadioButton ivBrush, RadioButton ivFrame, RadioButton ivText, RadioButton ivMore, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_select:
                //自由点和拖动
                WhiteBoardManager.getInstance().setToolType(0);
                break;
            case R.id.rb_brush:
                if (brushHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, ivBrush, checkId -> onBrushMenuSelect(checkId));
                }
                brushHorizonDialog.show();
                break;
            case R.id.rb_eraser:
                //橡皮擦
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.rb_laser:
                //激光笔
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.rb_frame:
                if (frameHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(3f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, ivFrame, checkId -> onFrameMenuSelect(checkId));
                }
                frameHorizonDialog.show();
                break;
            case R.id.rb_change:
                showPPTDialog2(ivPpt, pptList);
                break;
            case R.id.rb_text:
                if (textHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    // The lambda parameter shadows the field, so the colour branch writes
                    // this.selectTextId explicitly; the other uses of selectTextId inside the
                    // lambda mean the picked id.
                    textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, ivText, selectTextId, selectTextId -> {
                        switch (selectTextId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(selectTextId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                this.selectTextId = selectTextId;
                                //颜色
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(selectTextId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    });
                }
                textHorizonDialog.show();
                break;
            case R.id.rb_screen:
                if (screenHorizonDialog == null) {
                    screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, ivScreen, selectId -> {
                        handleScreenSelect(selectId);
                    });
                }
                screenHorizonDialog.show();
                break;
            case R.id.rb_more:
                if (moreHorizonDialog == null) {
                    moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, ivMore, selectId -> onMoreMenuSelect(selectId));
                }
                moreHorizonDialog.show();
                break;
        }
    }

    /**
     * Host mic toggle: the call is chosen from the value before the flip, startPreview(true) to
     * unmute and stopAudio(true) to mute, and the overlay icon then follows the new value.
     */
    private void onHostMicClick(View parentView, View view) {
        if (hostMute) {
            MeetingManager.getInstance().startPreview(true);
        } else {
            MeetingManager.getInstance().stopAudio(true);
        }
        hostMute = !hostMute;
        if (hostMute) {
            ((ImageView) parentView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
        } else {
            ((ImageView) parentView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
        }
    }

    /**
     * Host camera toggle: turning off releases with (true, false); turning on starts the session
     * and republishes into cvHost with hostMute respected; the icon follows the new value.
     */
    private void onHostCameraClick(View parentView, View view) {
        if (isCamera) {
            MeetingManager.getInstance().releaseResources(true, false);
        } else {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvHost, true, !hostMute);
        }
        isCamera = !isCamera;
        if (isCamera) {
            ((ImageView) parentView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
        } else {
            ((ImageView) parentView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
        }
    }

    /**
     * Runs 100ms after retryPush; in landscape it reapplies the fullscreen layout.
     */
    private void onRetryPushDelayed() {
        if (!isPortrait) {
            initFullScreen();
        }
    }

    /**
     * Flips the all-mute state, syncs it to the room and sends code 9 for every member with 1 or
     * 2, so three members give three messages like "id,1". The strip is redrawn and the action
     * dialog's label switches.
     */
    private void onAllMuteClick(View parentView, View view) {
        isAllMute = !isAllMute;
        MeetingManager.getInstance().syncMembers(isAllMute);
        for (int i = 0; i < memberList.size(); i++) {
            MeetingMemberBean bean = memberList.get(i);
            bean.setMute(isAllMute);
            MeetingManager.getInstance().sendCustomMessage("9", bean.getUserId() + "," + (isAllMute ? 1 : 2), null);
        }
        memberAdapter.notifyDataSetChanged();
        if (isAllMute) {
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setText(R.string.cancel_mute);
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_cancel_mute), null, null, null);
        } else {
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setText(R.string.all_mute);
            ((TextView) parentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_mute), null, null, null);
        }
    }

    /**
     * Mic toggle for non-host roles from the action dialog; the call is chosen from the old
     * isMute, as in onHostMicClick.
     */
    private void onMuteClick(View parentView, View view) {
        if (isMute) {
            MeetingManager.getInstance().startPreview(true);
        } else {
            MeetingManager.getInstance().stopAudio(true);
        }
        isMute = !isMute;
        if (isMute) {
            ((TextView) parentView.findViewById(R.id.tv_mute)).setText("");
        } else {
            ((TextView) parentView.findViewById(R.id.tv_mute)).setText("");
        }
        // keep own entry in the member list in sync
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(selfId)) {
                memberList.get(i).setMute(isMute);
                break;
            }
        }
    }

    /**
     * Camera toggle: turning off stops the preview, turning on shows the local view in cvGuest;
     * the own entry's muteVideo follows the new state.
     */
    private void onMuteVideoClick(View parentView, View view) {
        if (isCamera) {
            MeetingManager.getInstance().stopPreview();
        } else {
            MeetingManager.getInstance().showLocalView(cvGuest);
        }
        isCamera = !isCamera;
        if (isCamera) {
            ((TextView) parentView.findViewById(R.id.tv_mute_video)).setText("");
        } else {
            ((TextView) parentView.findViewById(R.id.tv_mute_video)).setText("");
        }
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(selfId)) {
                memberList.get(i).setMuteVideo(!isCamera);
                break;
            }
        }
    }

    /**
     * The speaker flag flips and is passed to setAudioEnabled.
     */
    private void onSpeakerClick(View parentView, View view) {
        isSpeaker = !isSpeaker;
        MeetingManager.getInstance().setAudioEnabled(isSpeaker);
        if (isSpeaker) {
            ((TextView) parentView.findViewById(R.id.tv_open_speaker)).setText("");
        } else {
            ((TextView) parentView.findViewById(R.id.tv_open_speaker)).setText("");
        }
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    /**
     * Loading stays until getReportTypeSuccess or getReportTypeFailed hides it.
     */
    private void onReportClick(View view) {
        showLoading();
        presenter.getReportType();
    }

    private void onControlMessageClick(View view) {
        clLayout.removeView(tvMessage);
        tvMessage = null;
        isControlMessageShowing = false;
    }

    /**
     * Plays the effect locally and broadcasts code 18 with the link so other clients play it too.
     */
    private void onEffectItemClick(int position, EffectsBean bean) {
        if (audioPlay == null) {
            audioPlay = new VideoPlayer(this);
        }
        audioPlay.play(bean.getLink());
        MeetingManager.getInstance().sendCustomMessage("18", bean.getLink(), null);
    }

    private void onHostExitCancel(View view) {
        hideExitDialog();
    }

    /**
     * The host's finish choice closes the dialog, then exits through exitMeeting(true, false).
     */
    private void onFinishMeetingClick(View view) {
        hideExitDialog();
        finishMeeting();
    }

    /**
     * Host leaves without ending the meeting: a plain exit.
     */
    private void onHostExitMeetingClick(View view) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void onExitCancel(View view) {
        hideExitDialog();
    }

    private void onExitConfirm(View view) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void onHostPasswordHintConfirmClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String password = ((TextView) hostPasswordHintDialog.findView(R.id.tv_sub_title)).getText().toString();
        ClipData clip = ClipData.newPlainText("host_password", password);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showCenteredToast(context, getString(R.string.copy_success));
        hideHostPasswordHintDialog();
    }

    /**
     * Accepting only closes the prompt.
     */
    private void onLiveConnectAcceptClick(View view) {
        hideLiveConnectConfirmDialog();
    }

    /**
     * Rejecting sends code 4 with this user's id, which the host turns into a toast.
     */
    private void onLiveConnectRejectClick(View view) {
        hideLiveConnectConfirmDialog();
        ToastUtils.showCenteredToast(context, getString(R.string.reject_to_host));
        MeetingManager.getInstance().sendCustomMessage("4", selfId, null);
    }

    /**
     * Closing resets isShowMemberList so rotation does not reopen the grid.
     */
    private void onMemberListCloseClick(View view) {
        hideMemberList();
        isShowMemberList = false;
    }

    /**
     * Grid item buttons. Own mic and camera toggle locally from the current flags; for other
     * members only the host acts, flipping the entry and sending the new value to setMemberAudio
     * or setMemberVideo, so a member with mute false becomes true and setMemberAudio(id, true)
     * runs.
     */
    private void onMemberItemClick(boolean isSelf, int pos, MeetingMemberBean bean, View view) {
        switch (view.getId()) {
            case R.id.iv_effect:
                if (isSelf) {
                    if (isMute) {
                        bean.setMute(false);
                        MeetingManager.getInstance().startPreview(true);
                    } else {
                        bean.setMute(true);
                        MeetingManager.getInstance().stopAudio(true);
                    }
                    isMute = !isMute;
                    allMemberListAdapter.notifyItemChanged(pos, "mute");
                } else {
                    if (role == -1) {
                        boolean mute = bean.isMute();
                        bean.setMute(!mute);
                        MeetingManager.getInstance().setMemberAudio(bean.getUserId(), !mute);
                        allMemberListAdapter.notifyItemChanged(pos, "mute");
                    }
                }
                break;
            case R.id.iv_camera:
                if (isSelf) {
                    if (isCamera) {
                        bean.setMuteVideo(true);
                        MeetingManager.getInstance().stopPreview();
                    } else {
                        bean.setMuteVideo(false);
                        // Turning the own camera back on shows it in the tile's local preview view
                        // rather than cvGuest.
                        MeetingManager.getInstance().showLocalView(bean.getCvMember().getLocalPreviewView());
                    }
                    isCamera = !isCamera;
                    allMemberListAdapter.notifyItemChanged(pos);
                } else {
                    if (role == -1) {
                        boolean muteVideo = bean.isMuteVideo();
                        bean.setMuteVideo(!muteVideo);
                        MeetingManager.getInstance().setMemberVideo(bean.getUserId(), !muteVideo);
                        // needFresh makes the next page pass restart or stop that member's stream.
                        bean.setNeedFresh(true);
                        allMemberListAdapter.notifyItemChanged(pos);
                    }
                }
                break;
        }
    }

    private void onNoticeDialogCloseClick(View view) {
        hideNoticeDialog();
    }

    /**
     * Slide picked from the first slide dialog. A file other than the current one shows the board
     * (on its first show: hide buttons, attach the board, add the menu for the orientation), loads
     * the file, reveals paging and sends code 11 with 2. Picking the current file only closes the
     * dialog.
     */
    private void onPPTItemClick(int position, PPTBean item) {
        if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {
            if (!showBoard) {
                ivPpt.setVisibility(View.INVISIBLE);
                ivChangeScreen.setVisibility(View.INVISIBLE);
                ivFullScreen.setVisibility(View.INVISIBLE);
                ivAssistant.setVisibility(View.INVISIBLE);
                WhiteBoardManager.getInstance().attachBoardView(flBoard);
                if (isPortrait) {
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
            showBoard = true;
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().addPptFile(item);
            if (llPage != null) {
                llPage.setVisibility(View.VISIBLE);
            }
            //开启控制
            MeetingManager.getInstance().sendCustomMessage("11", "2", null);
        }
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    /**
     * Back to live video: flBoard is emptied along with its menu, the buttons return, paging
     * hides, and code 11 with 1 tells other clients to hide the board.
     */
    private void onPPTLiveClick(View view) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }

        MeetingManager.getInstance().sendCustomMessage("11", "1", null);
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    /**
     * Blank board: shown like a slide pick, but the current file is deleted and paging stays
     * hidden.
     */
    private void onPPTBoardClick(View view) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        WhiteBoardManager.getInstance().deleteCurrentFile();
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }
        MeetingManager.getInstance().sendCustomMessage("11", "2", null);
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }


    /**
     * Pick from the second slide dialog; unlike onPPTItemClick it clears the board before loading
     * the file.
     */
    private void onPPT2ItemClick(int position, PPTBean item) {
        if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {
            if (!showBoard) {
                ivPpt.setVisibility(View.INVISIBLE);
                ivChangeScreen.setVisibility(View.INVISIBLE);
                ivFullScreen.setVisibility(View.INVISIBLE);
                ivAssistant.setVisibility(View.INVISIBLE);
                WhiteBoardManager.getInstance().attachBoardView(flBoard);
                if (isPortrait) {
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
            showBoard = true;
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().clearBoard();
            WhiteBoardManager.getInstance().addPptFile(item);
            if (llPage != null) {
                llPage.setVisibility(View.VISIBLE);
            }
            MeetingManager.getInstance().sendCustomMessage("11", "2", null);
        }
        if (pptDialog2 != null && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    /**
     * Live button of the second dialog, with the same steps as onPPTLiveClick.
     */
    private void onPPT2LiveClick(View view) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }

        MeetingManager.getInstance().sendCustomMessage("11", "1", null);
        if (pptDialog2 != null && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    /**
     * Blank board button of the second dialog, with the same steps as onPPTBoardClick.
     */
    private void onPPT2BoardClick(View v) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }

        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        WhiteBoardManager.getInstance().deleteCurrentFile();

        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }

        MeetingManager.getInstance().sendCustomMessage("11", "2", null);

        if (pptDialog2 != null && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    /**
     * Marks only the picked row checked. A different assistant stops the old stream, becomes
     * current, renders into cvMain and is announced with code 15; picking the current one changes
     * only the check marks.
     */
    private void onAssistantItemClick(AssistantAdapter adapter, int position, RoomRolesBean currentRole) {
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (i == position) {
                adapter.getList().get(i).setCheck(true);
            } else {
                adapter.getList().get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
        if (this.assistant != null) {
            if (!this.assistant.getUserNo().equals(currentRole.getUserNo())) {
                MeetingManager.getInstance().stopRemoteView(this.assistant.getUserNo(), null);

                this.assistant = currentRole;

                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), this.assistant.getUserName()));
                MeetingManager.getInstance().startRemoteView(this.assistant.getUserNo(), cvMain, null);

                MeetingManager.getInstance().sendCustomMessage("15", this.assistant.getUserNo(), null);
            }
        } else {
            this.assistant = currentRole;

            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), this.assistant.getUserName()));
            MeetingManager.getInstance().startRemoteView(this.assistant.getUserNo(), cvMain, null);
            MeetingManager.getInstance().sendCustomMessage("15", this.assistant.getUserNo(), null);
        }
    }

    private void onShareCancelClick(View v) {
        hideShareDialog();
    }

    /**
     * isResume makes onResume restart remote views once on return; the group share below does the
     * same.
     */
    private void onShareContactClick(View v) {
        startActivityWithAnimation(FriendActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    private void onShareGroupClick(View v) {
        startActivityWithAnimation(GroupListActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    /**
     * Shares a meeting page through WeChat: the link carries the meeting number, inviter name and
     * account, the title names the creator and the meeting, and the description is start time and
     * meeting number on two lines.
     */
    private void onShareWechatClick(View v) {
        WeChatManager.getInstance().shareWebpage(this, String.format("https://h5.meeting.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s", meetingDetail.getMeetingNumber(), UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAccount()),
                0, String.format(getString(R.string.someone_invite_you), meetingDetail.getUserName(), meetingDetail.getName()), meetingDetail.getStartTime() + "\n" + meetingDetail.getMeetingNumber());
    }

    private void onTimelineDialogCloseClick(View v) {
        hideTimelineDialog();
    }

    /**
     * Host only: restarts the session, releases with (true, false) and republishes into cvHost
     * from isCamera and hostMute, then schedules onRetryPushDelayed 100ms later.
     */
    private void retryPush() {
        if (role == -1) {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                    UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().releaseResources(true, false);
            MeetingManager.getInstance().startVideo(cvHost, isCamera, !hostMute);

            MainHandler.getInstance().postDelayed(100L, () -> onRetryPushDelayed());
        }
    }

    /**
     * Assistant only: restarts the session, releases with (true, false) and calls stopVideoView on
     * cvMain with both flags true.
     */
    private void retryAssistantPush() {
        if (role == 2) {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().releaseResources(true, false);
            MeetingManager.getInstance().stopVideoView(cvMain, true, true);
        }
    }

    /**
     * Toggles by the requested orientation, not the current one: anything other than a landscape
     * request, including the initial unspecified one, goes to landscape. The editor listener is
     * cleared because onConfigurationChanged installs a new one, and the pager adapter is dropped
     * before going landscape.
     */
    private void rotateScreen() {
        etMessage.setOnEditorActionListener(null);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            if (vpLayout != null) {
                vpLayout.setAdapter(null);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }

    private void playGuest() {
        UserSessionManager.getInstance().getOnlineUsers(new StringListCallback() {
            @Override
            public void onSuccess(List<String> userNoList) {
                if (CollectionUtils.isEmpty(userNoList)) {
                    return;
                }

                if (CollectionUtils.isEmpty(guestList)) {
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     * Re-renders remote streams after rotation: the assistant for everyone but the assistant, the
     * creator for everyone but the host.
     */
    private void playRemote() {
        if (role != 2 && assistant != null) {
            MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
        }
        if (role != -1) {
            MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
        }
    }

    /**
     * Builds the action bubble fresh each time from the current flags. The host sees its section
     * and the all-mute row; mic and camera rows are shown and labelled only for roles other than
     * host and assistant, while their listeners are attached for all. The offset is 30dp up in
     * landscape and 15dp in portrait.
     */
    private void showActionDialog() {
        View contentRoot = LayoutInflater.from(this).inflate(R.layout.item_meeting_action_layout, null);
        if (role == -1) {
            contentRoot.findViewById(R.id.ll_host).setVisibility(View.VISIBLE);
            contentRoot.findViewById(R.id.tv_all_mute).setVisibility(View.VISIBLE);
        } else {
            contentRoot.findViewById(R.id.ll_host).setVisibility(View.GONE);
            contentRoot.findViewById(R.id.tv_all_mute).setVisibility(View.GONE);
        }

        if (isAllMute) {
            ((TextView) contentRoot.findViewById(R.id.tv_all_mute)).setText(R.string.cancel_mute);
            ((TextView) contentRoot.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_cancel_mute), null, null, null);
        } else {
            ((TextView) contentRoot.findViewById(R.id.tv_all_mute)).setText(R.string.all_mute);
            ((TextView) contentRoot.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_mute), null, null, null);
        }

        contentRoot.findViewById(R.id.tv_all_mute).setOnClickListener(v -> onAllMuteClick(contentRoot, v));

        if (role == -1 || role == 2) {
        } else {
            contentRoot.findViewById(R.id.tv_mute).setVisibility(View.VISIBLE);
            contentRoot.findViewById(R.id.tv_mute_video).setVisibility(View.VISIBLE);

            if (isMute) {
                ((TextView) contentRoot.findViewById(R.id.tv_mute)).setText("开启麦克风");
            } else {
                ((TextView) contentRoot.findViewById(R.id.tv_mute)).setText("关闭麦克风");
            }

            if (isCamera) {
                ((TextView) contentRoot.findViewById(R.id.tv_mute_video)).setText("关闭摄像头");
            } else {
                ((TextView) contentRoot.findViewById(R.id.tv_mute_video)).setText("开启摄像头");
            }
        }

        contentRoot.findViewById(R.id.tv_mute).setOnClickListener(v -> onMuteClick(contentRoot, v));

        contentRoot.findViewById(R.id.tv_mute_video).setOnClickListener(v -> onMuteVideoClick(contentRoot, v));

        contentRoot.findViewById(R.id.tv_open_speaker).setVisibility(View.VISIBLE);
        if (!isSpeaker) {
            ((TextView) contentRoot.findViewById(R.id.tv_open_speaker)).setText("开启扬声器");
        } else {
            ((TextView) contentRoot.findViewById(R.id.tv_open_speaker)).setText("关闭扬声器");
        }

        contentRoot.findViewById(R.id.tv_open_speaker).setOnClickListener(v -> onSpeakerClick(contentRoot, v));

        contentRoot.findViewById(R.id.tv_share).setOnClickListener(v -> onShareClick(v));

        contentRoot.findViewById(R.id.tv_report).setOnClickListener(v -> onReportClick(v));

        this.actionDialog = new BubbleDialog(this)
                .addContentView(contentRoot)
                .setClickedView(ivOption)
                .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)
                .softShowUp();
        if (!isPortrait) {
            this.actionDialog.setOffsetY(-DensityUtils.dp2px(30));
        } else {
            this.actionDialog.setOffsetY(-DensityUtils.dp2px(15));
        }
        this.actionDialog.show();
    }

    private void showControlMessage(String message) {
        if (tvMessage == null || !isControlMessageShowing) {
            if (tvMessage != null) {
                clLayout.removeView(tvMessage);
            }
            tvMessage = new TextView(this);

            ConstraintLayout.LayoutParams messageLp = new ConstraintLayout.LayoutParams(0, DensityUtils.dp2px(36));
            messageLp.leftToLeft = R.id.cl_layout;
            messageLp.rightToRight = R.id.cl_layout;
            messageLp.topToTop = R.id.cl_layout;
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                messageLp.topMargin = DensityUtils.dp2px(0);
                messageLp.leftMargin = DensityUtils.dp2px(0);
                messageLp.rightMargin = DensityUtils.dp2px(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                messageLp.topMargin = DensityUtils.dp2px(68);
                messageLp.leftMargin = DensityUtils.dp2px(60);
                messageLp.rightMargin = DensityUtils.dp2px(60);
            }
            tvMessage.setLayoutParams(messageLp);
            tvMessage.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
            tvMessage.setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_control_message), null,
                    BitmapUtils.getDrawable(this, R.mipmap.icon_control_message_close), null);

            tvMessage.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            tvMessage.setGravity(Gravity.CENTER_VERTICAL);
            tvMessage.setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
            tvMessage.setTextSize(14);
            tvMessage.setText(message);
            tvMessage.setOnClickListener(v -> onControlMessageClick(v));
            clLayout.addView(tvMessage);
            isControlMessageShowing = true;
        } else {
            ConstraintLayout.LayoutParams messageLp = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                messageLp.topMargin = DensityUtils.dp2px(0);
                messageLp.leftMargin = DensityUtils.dp2px(0);
                messageLp.rightMargin = DensityUtils.dp2px(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                messageLp.topMargin = DensityUtils.dp2px(68);
                messageLp.leftMargin = DensityUtils.dp2px(60);
                messageLp.rightMargin = DensityUtils.dp2px(60);
            }
            tvMessage.setLayoutParams(messageLp);
        }
    }

    /**
     * New effects bubble on each call, placed below the button in portrait and to its left in
     * landscape.
     */
    private void showEffectsDialog(List<EffectsBean> effectsList) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
        RecyclerView rvList = v.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        EffectsAdapter adapter = new EffectsAdapter(this);
        adapter.setCollection(effectsList);
        adapter.setItemClickListener((position, data) -> onEffectItemClick(position, data));
        rvList.setAdapter(adapter);

        this.effectsDialog = new BubbleDialog(this)
                .addContentView(v)
                .setClickedView(ivEffects)
                .softShowUp();
        if (isPortrait) {
            this.effectsDialog.setPosition(BubbleDialog.Position.BOTTOM);
            this.effectsDialog.setOffsetY(0);
        } else {
            this.effectsDialog.setPosition(BubbleDialog.Position.LEFT);
            this.effectsDialog.setOffsetY(-30);
        }

        this.effectsDialog.show();
    }

    /**
     * The host gets a bottom sheet with finish and leave options; other roles get a confirm
     * dialog. The instance is reused until hideExitDialog drops it.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            if (role == -1) {
                (exitDialog = new CommonDialog.Builder(this)
                        .setContentView(R.layout.dialog_meeting_host_exit_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_cancel, v -> onHostExitCancel(v))
                        .setOnClickListener(R.id.tv_finish_meeting, v -> onFinishMeetingClick(v))
                        .setOnClickListener(R.id.tv_exit_meeting, v -> onHostExitMeetingClick(v))
                        .create())
                        .setFullWidth(true);
            } else {
                (exitDialog = new CommonDialog.Builder(this)
                        .setContentView(R.layout.dialog_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText(getString(R.string.exit_meeting), R.id.tv_title)
                        .setVisibility(R.id.tv_sub_title, View.GONE)
                        .setOnClickListener(R.id.tv_cancel, v -> onExitCancel(v))
                        .setOnClickListener(R.id.tv_confirm, v -> onExitConfirm(v))
                        .create())
                        .setFullWidth(false);
            }
        }
        exitDialog.show();
    }

    private void refreshViewPager() {
        initViewPage();
        initMagicIndicator();
    }

    /**
     * Needs memberList[0] to be the user's own entry, which the caller checks. Resets the tile
     * every time but publishes the camera into it only once per grid session, releasing and
     * restarting the session first.
     */
    private void processSelfVideoPlay() {
        MeetingMemberBean meetingMemberBean = memberList.get(0);
        MeetingVideoView cvMember = meetingMemberBean.getCvMember();
        cvMember.reset();

        if (!isSelfInMemberListView) {
            MeetingManager.getInstance().releaseResources(true, true);
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvMember.getLocalPreviewView(), true, true);
            isSelfInMemberListView = true;
        }
    }

    /**
     * Starts and stops remote streams for grid entries from pageIndex to pageSize, both inclusive.
     * Entries flagged needFresh are set from their video state and unflagged; entries new on the
     * page start if their video is on; entries still on it stop if it went off; ids that left stop
     * without changing visibility. Example: last page A, B, C, D and now C, D, E, F stops A and B,
     * may start E and F, and only checks C and D.
     */
    private void processVideoPlay(int pageIndex, int pageSize) {
        List<String> currPageVisibleUserIdList = new ArrayList<>();
        List<String> lastPageVisibleUserIdList = new ArrayList<>();
        List<String> pendingRemoveUserIdList = new ArrayList<>();
        List<MeetingMemberBean> entityList = new ArrayList<>();
        if (mVisibleVideoStreams == null) {
            mVisibleVideoStreams = new ArrayList<>();
        }

        for (int i = pageIndex; i <= pageSize; i++) {
            currPageVisibleUserIdList.add(memberList.get(i).getUserId());
            entityList.add(memberList.get(i));
        }

        for (MeetingMemberBean meetingMemberBean : mVisibleVideoStreams) {
            lastPageVisibleUserIdList.add(meetingMemberBean.getUserId());
            if (!currPageVisibleUserIdList.contains(meetingMemberBean.getUserId())) {
                pendingRemoveUserIdList.add(meetingMemberBean.getUserId());
            }
        }

        for (MeetingMemberBean meetingMemberBean : entityList) {
            MeetingVideoView cvMember = meetingMemberBean.getCvMember();
            cvMember.reset();
            if (meetingMemberBean.isNeedFresh()) {
                meetingMemberBean.setNeedFresh(false);
                if (!meetingMemberBean.isMuteVideo() && meetingMemberBean.isVideoAvailable()) {
                    cvMember.setPlaying(true);
                    MeetingManager.getInstance().startRemoteView(meetingMemberBean.getUserId(),
                            meetingMemberBean.getCvMember().getPlayVideoView(), null);
                } else {
                    if (cvMember.isPlaying()) {
                        cvMember.setPlaying(false);
                        MeetingManager.getInstance().stopRemoteView(meetingMemberBean.getUserId(), null);
                    }
                }
                continue;
            }

            if (!lastPageVisibleUserIdList.contains(meetingMemberBean.getUserId())) {
                if (!meetingMemberBean.isMuteVideo() && meetingMemberBean.isVideoAvailable()) {
                    if (!cvMember.isPlaying()) {
                        cvMember.setPlaying(true);
                        MeetingManager.getInstance().startRemoteView(meetingMemberBean.getUserId(),
                                meetingMemberBean.getCvMember().getPlayVideoView(), null);
                        cvMember.reset();
                    }
                } else {
                    if (cvMember.isPlaying()) {
                        cvMember.setPlaying(false);
                        MeetingManager.getInstance().stopRemoteView(meetingMemberBean.getUserId(), null);
                    }
                }
            } else {
                if (meetingMemberBean.isMuteVideo() || !meetingMemberBean.isVideoAvailable()) {
                    if (cvMember.isPlaying()) {
                        cvMember.setPlaying(false);
                        MeetingManager.getInstance().stopRemoteView(meetingMemberBean.getUserId(), null);
                    }
                }
            }
        }

        for (String userId : pendingRemoveUserIdList) {
            MeetingMemberBean meetingMemberBean = mStringMemberEntityMap.get(userId);
            if (meetingMemberBean != null) {
                MeetingVideoView cv = meetingMemberBean.getCvMember();
                cv.setPlayingWithoutSetVisible(false);
            }
            MeetingManager.getInstance().stopRemoteView(userId, null);
        }

        // The current page becomes the base for the next comparison.
        this.mVisibleVideoStreams = entityList;
    }

    /**
     * Drops the map entry for that id.
     */
    private int removeMemberEntity(String userId) {
        MeetingMemberBean meetingMemberBean = this.mStringMemberEntityMap.remove(userId);
        return -1;
    }

    private void showHostPasswordDialog() {
        hostPasswordDialog = new CommonEditTextDialog(this);
        hostPasswordDialog.setOnClickListener(new CommonEditTextDialog.OnClickListener() {
            @Override
            public void onConfirm(String content) {
                hideHostPasswordDialog();
                if(role != 1 || !content.equals(meetingDetail.getPassword())) {
                    ToastUtils.showCenteredToast(
                            context,
                            ""
                    );
                    return;
                }
                MeetingManager.getInstance().startSession(
                        UserPrefs.getInstance().getUserId(),
                        UserPrefs.getInstance().getUserSig()
                );
                MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
                MeetingManager.getInstance().startVideo(cvHost, isCamera = true, true);
                MeetingManager.getInstance().sendCustomMessage("10", selfId, null);
            }
        });
        hostPasswordDialog.show(
                ResourceUtils.getString(R.string.host_password),
                ""
        );
        hostPasswordDialog.setEditTextMaxLength(6);
        hostPasswordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        hostPasswordDialog.setEditTextHint(getString(R.string.please_input_number_6));
    }

    private void showHostPasswordHintDialog(String content) {
        hostPasswordHintDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_host_password_hint_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(ResourceUtils.getString(R.string.host_password), R.id.tv_title)
                .setText(content, R.id.tv_sub_title)
                .setText(getString(R.string.copy_password), R.id.tv_confirm)
                .setOnClickListener(R.id.tv_confirm, view -> onHostPasswordHintConfirmClick(view))
                .build();
        hostPasswordHintDialog.setClosable(false);
        hostPasswordHintDialog.show();
    }

    /**
     * 显示其他人邀请上麦的对话框
     */
    private void showLiveConnectConfirmDialog() {
        liveConnectConfirmDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_confirm_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(R.string.host_invite_you), R.id.tv_title)
                .setText(getString(R.string.accept_), R.id.tv_confirm)
                .setText(getString(R.string.reject), R.id.tv_cancel)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, view -> onLiveConnectAcceptClick(view))
                .setOnClickListener(R.id.tv_cancel, view -> onLiveConnectRejectClick(view))
                .build();
        // Not closable, so one of the two buttons has to be used; both close it.
        liveConnectConfirmDialog.setClosable(false);
        liveConnectConfirmDialog.show();
    }

    /**
     * Builds a fresh grid over flMemberList. Paging uses (4, 2, 1) in portrait and (2, 4, 1) in
     * landscape, with one indicator dot per page. When the user's own entry is first, each
     * visibility callback handles it through processSelfVideoPlay and the remote range starts at
     * 1, so first 0 and last 7 become processVideoPlay(1, 7).
     */
    private void showMemberList() {
        isShowMemberList = true;
        View view = LayoutInflater.from(context).inflate(R.layout.view_all_member_list_layout, null);
        // 小圆点
        LinearLayout llIndicator = view.findViewById(R.id.ll_indicator);
        // One dot exists before the page count is known; onPageSizeChanged adds or removes dots
        // until the count matches.
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8)));
        iv.setImageResource(R.drawable.bg_f2f2f5_circle);
        llIndicator.addView(iv);
        llIndicator.setGravity(Gravity.CENTER);
        FrameLayout flTop = view.findViewById(R.id.fl_top);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view_ -> onMemberListCloseClick(view_));
        allMemberList = view.findViewById(R.id.rv_list);
        allMemberListAdapter = new MemberListAdapter(
                this,
                null,
                memberList,
                new MemberListAdapter.ListCallback() {
                    @Override
                    public void onItemDoubleClick(int pos) {

                    }

                    @Override
                    public void onItemClick(int pos) {

                    }
                }
        );

        allMemberListAdapter.setRole(role);
        allMemberListAdapter.setOnItemClickListener((expand_view, position, meetingMemberBean, view_) ->
                onMemberItemClick(expand_view, position, meetingMemberBean, view_));
        if(isPortrait) {
            MeetingPageLayoutManager manager = new MeetingPageLayoutManager(4, 2, 1);
            manager.setLooping(false);
            manager.setPageCallback(new MeetingPageLayoutManager.PageCallback() {
                @Override
                public void onItemVisible(int first, int last) {
                    Log.d(TAG, "onItemVisible: " + first + "" + last);
                    if (memberList.get(0).getUserId().equals(selfId)) {
                        processSelfVideoPlay();
                        processVideoPlay(1, last);
                    } else {
                        processVideoPlay(first, last);
                    }
                }

                @Override
                public void onPageSelect(int pos) {
                    // Highlights the selected dot; a position beyond the dot count leaves all dots
                    // unchanged.
                    if (pos < llIndicator.getChildCount()) {
                        for (int i = 0; i < llIndicator.getChildCount(); i++) {
                            if (i == pos) {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_3296fd_circle);
                            } else {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_f2f2f5_circle);
                            }
                        }
                    }
                }

                @Override
                public void onPageSizeChanged(int size) {
                    while (llIndicator.getChildCount() < size) {
                        ImageView image = new ImageView(context);
                        image.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8)));
                        image.setImageResource(R.drawable.bg_f2f2f5_circle);
                        llIndicator.addView(image);
                    }
                    while (llIndicator.getChildCount() > size) {
                        llIndicator.removeViewAt(llIndicator.getChildCount() - 1);
                    }
                }
            });
            allMemberList.setLayoutManager(manager);
        }else {
            MeetingPageLayoutManager manager = new MeetingPageLayoutManager(2, 4, 1);
            manager.setLooping(false);
            manager.setPageCallback(new MeetingPageLayoutManager.PageCallback() {
                @Override
                public void onItemVisible(int first, int last) {
                    Log.d(TAG, "onItemVisible: " + first + "" + last);
                    if (memberList.get(0).getUserId().equals(selfId)) {
                        processSelfVideoPlay();
                        processVideoPlay(1, last);
                    } else {
                        processVideoPlay(first, last);
                    }
                }

                @Override
                public void onPageSelect(int pos) {
                    if (pos < llIndicator.getChildCount()) {
                        for (int i = 0; i < llIndicator.getChildCount(); i++) {
                            if (i == pos) {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_3296fd_circle);
                            } else {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_f2f2f5_circle);
                            }
                        }
                    }
                }

                @Override
                public void onPageSizeChanged(int size) {
                    while (llIndicator.getChildCount() < size) {
                        ImageView image = new ImageView(context);
                        image.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8)));
                        image.setImageResource(R.drawable.bg_f2f2f5_circle);
                        llIndicator.addView(image);
                    }
                    while (llIndicator.getChildCount() > size) {
                        llIndicator.removeViewAt(llIndicator.getChildCount() - 1);
                    }
                }
            });
            allMemberList.setLayoutManager(manager);
        }

        allMemberList.setAdapter(allMemberListAdapter);
        allMemberList.setItemAnimator(new MeetingItemAnimator());
        allMemberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        });
        // Snapping makes a fling stop on a page boundary.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(allMemberList);
        flMemberList.addView(view);
    }

    private void showNoticeDialog(String content) {
        noticeDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_meeting_notice_detail_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view -> onNoticeDialogCloseClick(view))
                .setScrollableText(content, R.id.tv_notice, true)
                .build();
        noticeDialog.setClosable(false);
        noticeDialog.show();
    }

    private void showOnlineNumber() {
        tvOnlineNum.setText("当前在线人数：" + memberList.size() + "");
    }

    /**
     * Builds the first slide dialog once, so its adapter keeps the list passed on the first call;
     * later calls only re-anchor it above ivPpt.
     */
    private void showPPTDialog(List<PPTBean> pptList) {
        if (pptDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rv_list = view.findViewById(R.id.rv_list);
            PPTAdapter pptAdapter = new PPTAdapter(this);
            pptAdapter.setCollection(pptList);
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            rv_list.setAdapter(pptAdapter);
            pptAdapter.setItemClickListener((pos, bean) -> onPPTItemClick(pos, bean));
            view.findViewById(R.id.tv_live).setOnClickListener(view_ -> onPPTLiveClick(view_));
            view.findViewById(R.id.tv_board).setOnClickListener(view_ -> onPPTBoardClick(view_));
            pptDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .softShowUp();
        }
        pptDialog.setClickedView(ivPpt)
                .setPosition(BubbleDialog.Position.TOP);
        pptDialog.show();
    }

    /**
     * Like showPPTDialog but anchored to the calling radio; a null list becomes an empty one
     * before the first build.
     */
    private void showPPTDialog2(View anchor, List<PPTBean> pptList) {
        if (pptList == null) pptList = new ArrayList<>();
        if (pptDialog2 == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rv_list = view.findViewById(R.id.rv_list);
            PPTAdapter pptAdapter = new PPTAdapter(this);
            pptAdapter.setCollection(pptList);
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            rv_list.setAdapter(pptAdapter);
            pptAdapter.setItemClickListener((pos, bean) -> onPPT2ItemClick(pos, bean));
            view.findViewById(R.id.tv_live).setOnClickListener(view_ -> onPPT2LiveClick(view_));
            view.findViewById(R.id.tv_board).setOnClickListener(view_ -> onPPT2BoardClick(view_));
            pptDialog2 = new BubbleDialog(this)
                    .addContentView(view)
                    .softShowUp();
        }
        pptDialog2.setClickedView(anchor)
                .setPosition(BubbleDialog.Position.TOP);
        pptDialog2.show();
    }

    /**
     * The guest and host buttons send codes 2 and 1 with the entered text; empty text is ignored
     * and the dialog stays open.
     */
    private void showRemindDialog(List<ControlMessageBean> list) {
        remindDialog = new RemindDialog(this);
        remindDialog.setOnClickListener(new RemindDialog.OnClickListener() {
            @Override
            public void onGuest(String content) {
                if(TextUtils.isEmpty(content)) return;
                ToastUtils.showCenteredToast(context, content);
                hideRemindDialog();
                MeetingManager.getInstance().sendCustomMessage(
                        "2",
                        content,
                        null
                );
            }

            @Override
            public void onHost(String content) {
                if(TextUtils.isEmpty(content)) return;
                ToastUtils.showCenteredToast(context, content);
                hideRemindDialog();
                MeetingManager.getInstance().sendCustomMessage(
                        "1",
                        content,
                        null
                );
            }
        });
        remindDialog.show(list);
    }

    /**
     * Confirm without a type toasts; otherwise loading shows while the report is sent with
     * meetingNumber and selfId, and reportSuccess closes the dialog.
     */
    private void showReportDialog(List<MeetingReportBean> list) {
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onConfirm(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showCenteredToast(
                            context,
                            getString(R.string.please_select_report_type)
                    );
                } else {
                    // 举报
                    showLoading();
                    presenter.report(
                            content,
                            meetingNumber,
                            selfId
                    );
                }
            }

            @Override
            public void onCancel() {
                hideReportDialog();
            }
        });
        reportDialog.show(list);
    }

    /**
     * An empty list only toasts. Otherwise the current assistant's row is checked and the picker
     * opens; the dialog is built once, so it keeps the list from its first call.
     */
    private void showSelectAssistant(List<RoomRolesBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
            ToastUtils.showCenteredToast(this, "");
            return;
        }
        if (assistant != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(assistant.getUserNo())) {
                    list.get(i).setCheck(true);
                    break;
                }
            }
        }
        if (assistantDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_assistant_list_layout, null);
            RecyclerView rvList = view.findViewById(R.id.rv_list);
            AssistantAdapter roomRolesAdapter = new AssistantAdapter(this);
            roomRolesAdapter.setCollection(list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(roomRolesAdapter);
            roomRolesAdapter.setItemClickListener((pos, bean) -> onAssistantItemClick(roomRolesAdapter, pos, bean));
            assistantDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .setClickedView(ivAssistant)
                    .autoPosition(Auto.AROUND)
                    .softShowUp();
        }
        assistantDialog.show();
    }

    /**
     * Reused until hideShareDialog drops it, and shown only when not already showing.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setStyle(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, view -> onShareCancelClick(view))
                    .setOnClickListener(R.id.tv_share_contact, view -> onShareContactClick(view))
                    .setOnClickListener(R.id.tv_share_wechat, view -> onShareWechatClick(view))
                    .setOnClickListener(R.id.tv_share_group, view -> onShareGroupClick(view))
                    .build();
            shareDialog.setClosable(true);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Replaces any open time-out dialog. Confirm without a choice toasts; a choice starts payment
     * with order type -1 and a description naming the added minutes.
     */
    private void showTimeOutDialog(List<ExtraServiceBean> list, String content, int time) {
        hideTimeOutDialog();
        timeOutDialog = new TimeOutDialog(this);
        timeOutDialog.setOnClickListener(new TimeOutDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideTimeOutDialog();
            }

            @Override
            public void onConfirm(ExtraServiceBean bean, boolean checked) {
                Log.d(TAG, "onConfirm: " + (bean == null ? "null" : bean.getName()) + " , " + checked);
                if (bean == null) {
                    ToastUtils.showCenteredToast(
                            context,
                            getString(R.string.please_select_buy_time)
                    );
                } else {
                    // 立即购买
                    OrderBean orderBean = new OrderBean();
                    orderBean.setMeetingNo(meetingDetail.getMeetingNo());
                    orderBean.setOrderType("-1");
                    orderBean.setKeyWord(bean.getVipMenuNo());
                    orderBean.setDes(String.format("增加会议时间%s分钟", bean.getName()));
                    orderBean.setPrice(PriceUtils.format(bean.getPrice()));
                    startActivityWithAnimation(PayActivity.start(context, orderBean));
                }
            }

        });
        timeOutDialog.show(list, content, time);
    }

    /**
     * Timeline text with an empty title, in the notice layout.
     */
    private void showTimelineDialog(String content) {
        timeLineDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_meeting_notice_detail_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view -> onTimelineDialogCloseClick(view))
                .setText(content, R.id.tv_notice)
                .setText("", R.id.tv_title)
                .build();
        timeLineDialog.setClosable(false);
        timeLineDialog.show();
    }

    /**
     * Launches with only the meeting detail; setView then uses its defaults: not invited, speaker
     * off, mic on, camera on.
     */
    public static Intent start(Context context, MeetingDetailBean detailBean) {
        Intent intent = new Intent(context, FreeMeetingActivity2.class);
        intent.putExtra("meeting_detail", detailBean);
        return intent;
    }


    /**
     * The host shows the extension dialog at once, with only type 2 services. Every role then
     * checks the active members, and if this user is among them and has role 1, the same dialog
     * opens from the same body.
     */
    private void timeOutRemind(String message) {
        if (role == -1) {
            SystemMessageBean systemMessageBean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
            }.getType());
            List<ExtraServiceBean> info = ((SystemMessageTimeOutBean) systemMessageBean.getData()).getInfo();
            List<ExtraServiceBean> infoList = new ArrayList<>();
            for (int j = 0; j < info.size(); j++) {
                if (info.get(j).getType() == 2) {
                    infoList.add(info.get(j));
                }
            }
            showTimeOutDialog(infoList, ((SystemMessageTimeOutBean) systemMessageBean.getData()).getContent(), ((SystemMessageTimeOutBean) systemMessageBean.getData()).getAccountMinute());
        }

        MeetingManager.getInstance().getActiveMembers(new ActiveMembersCallback() {
            @Override
            public void onSuccess(List<ResultItem> data) {
                boolean haveUser = false;
                for (int i = 0; i < data.size(); i++) {
                    if (selfId.equals(data.get(i).userId)) {
                        haveUser = true;
                        break;
                    }
                }
                if (haveUser) {
                    if (role == 1) {
                        SystemMessageBean systemMessageBean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                        }.getType());
                        List<ExtraServiceBean> info = ((SystemMessageTimeOutBean) systemMessageBean.getData()).getInfo();
                        List<ExtraServiceBean> infoList = new ArrayList<>();
                        for (int j = 0; j < info.size(); j++) {
                            if (info.get(j).getType() == 2) {
                                infoList.add(info.get(j));
                            }
                        }
                        showTimeOutDialog(infoList, ((SystemMessageTimeOutBean) systemMessageBean.getData()).getContent(), ((SystemMessageTimeOutBean) systemMessageBean.getData()).getAccountMinute());
                    }
                }
            }

            public void onError() {

            }
        });

    }

    /**
     * Stores the slides for the slide dialogs.
     */
    @Override
    public void getPPTSuccess(List<PPTBean> data) {
        pptList = data;
        if (!CollectionUtils.isEmpty(pptList) && userBoard) {
            for (PPTBean bean : pptList) {
            }
        }
    }

    @Override
    public void extraServiceSuccess(List<ExtraServiceBean> data) {
        List<ExtraServiceBean> infoList = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getType() == 2) {
                infoList.add(data.get(j));
            }
        }
    }

    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> data) {
        this.controlMessageList = data;
    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> data) {
        this.effectsList = data;
    }

    /**
     * Type 2 users go to assistantList, the user whose admin number equals the creator's number
     * becomes host, and type 1 becomes agency, the last one winning. The first assistant is
     * watched by default, and every assistant's entry is taken out of list and strip at the same
     * index.
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> allUserList, String adminNo) {
        //设置助理摄像头
        for (int i = 0; i < allUserList.size(); i++) {
            RoomRolesBean bean = allUserList.get(i);
            if (bean.getUserType() == 2) {
                assistantList.add(bean);
            }
            if (bean.getAdminNo().equals(meetingDetail.getUserNo())) {
                host = bean;
            }
            if (bean.getUserType() == 1) {
                agency = bean;
            }
        }
        if (!CollectionUtils.isEmpty(assistantList)) {
            assistant = assistantList.get(0);
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));

            for (int i = 0; i < assistantList.size(); i++) {
                RoomRolesBean bean = assistantList.get(i);
                if (bean != null) {

                    for (int j = 0; j < memberList.size(); j++) {
                        if (bean.getUserNo().equals(memberList.get(j).getUserId())) {
                            memberList.remove(j);
                            memberAdapter.remove(j);
                            break;
                        }
                    }
                }
            }
        } else {
            assistant = null;
        }
    }

    /**
     * Hides the loading shown by onReportClick and toasts the error.
     */
    @Override
    public void getReportTypeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Hides loading and opens the report dialog with the loaded types.
     */
    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> data) {
        hideLoading();
        showReportDialog(data);
    }

    /**
     * Routes back to tvBack's click handling instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        tvBack.performClick();
    }

    /**
     * Loading order: meeting fields, session and avatar, async roles and control messages, login,
     * async member list and effects, then title, host setup and the role's enter path, the room
     * listener, control buttons, board set-up and the send action.
     */
    @Override
    public void loadData() {
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingName = meetingDetail.getName();
        meetingNotice = meetingDetail.getNotice();
        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
        ivAvatarTopRight.setVisibility(View.VISIBLE);
        if (role != -1) {
            ImageLoader.getInstance().loadImage(ivAvatarTopRight, UserPrefs.getInstance().getAvatar());
        }
        presenter.roomRoles(meetingDetail.getMeetingNo(), null);

        if (role == 4) {
            presenter.getControlMessage();
        }

        // A failed login toasts and finishes without exitMeeting.
        MeetingManager.getInstance().loginMeeting(selfId, UserPrefs.getInstance().getUserSig(), new LoginMeetingCallback() {
            @Override
            public void onError(int errorCode, String errorDes) {
                Log.d(TAG, "onError: " + errorDes);
                ToastUtils.showCenteredToast(context, "登录失败，请稍后再试");
                finish();
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }
        });

        MeetingManager.getInstance().getMemberList(new ListCallback() {
            @Override
            public void onSuccess(List<ResultItem> data) {
                // Each listed member becomes an entry unless it is the already known assistant,
                // and talking members start rendering at once; these entries are not put into
                // mStringMemberEntityMap.
                for (int i = 0; i < data.size(); i++) {
                    if (assistant == null) {
                        MeetingMemberBean bean = new MeetingMemberBean();
                        MeetingVideoView cvMember = new MeetingVideoView(context);
                        cvMember.setSelfView(true);
                        cvMember.setMeetingUserId(data.get(i).userId);
                        cvMember.setNeedAttach(true);
                        bean.setCvMember(cvMember);
                        bean.setUserAvatar(data.get(i).userAvatar);
                        bean.setUserId(data.get(i).userId);
                        bean.setUserName(data.get(i).userName);

                        if (data.get(i).talking) {
                            bean.setTalking(true);
                            MeetingManager.getInstance().startRemoteView(bean.getUserId(), bean.getCvMember().getPlayVideoView(), null);
                        }
                        bean.setMute(data.get(i).mute);

                        if (!memberList.contains(bean)) {
                            memberList.add(bean);
                        }
                    } else {
                        if (!data.get(i).userId.equals(assistant.getUserNo())) {
                            MeetingMemberBean bean = new MeetingMemberBean();
                            MeetingVideoView cvMember = new MeetingVideoView(context);
                            cvMember.setSelfView(true);
                            cvMember.setMeetingUserId(data.get(i).userId);
                            cvMember.setNeedAttach(true);
                            bean.setCvMember(cvMember);
                            bean.setUserAvatar(data.get(i).userAvatar);
                            bean.setUserId(data.get(i).userId);
                            bean.setUserName(data.get(i).userName);
                            if (data.get(i).talking) {
                                bean.setTalking(true);
                                MeetingManager.getInstance().startRemoteView(bean.getUserId(), bean.getCvMember().getPlayVideoView(), null);
                            }
                            bean.setMute(data.get(i).mute);
                            if (!memberList.contains(bean)) {
                                memberList.add(bean);
                            }
                        }

                    }
                }
                // The strip gets the whole list once all entries are built, then the count
                // refreshes.
                if (memberAdapter != null) {
                    memberAdapter.setCollection(memberList);
                }
                showOnlineNumber();
            }

            public void onError() {

            }
        });

        //拉取音效列表
        presenter.getEffects();

        // Host set-up runs before the enter paths; each enter path checks the role itself, so only
        // one of hostEnter, audienceEnter and initAssistant does work.
        initTitle();

        initHost();
        hostEnter();
        initMember();
        audienceEnter();

        //组装助理布局
        initAssistant();
        //消息、时间表监听
        initRoomListener();

        initMemberView();

        initControl();

        // The board is set up only when allowed, and only the host may draw.
        if (userBoard) {
            WhiteBoardManager.getInstance().init(selfId, UserPrefs.getInstance().getUserSig(), (int) meetingDetail.getRoomId());
            if (role == -1) {
                WhiteBoardManager.getInstance().setDrawEnable(true);
            } else {
                WhiteBoardManager.getInstance().setDrawEnable(false);
            }
        }


        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is EditorInfo.IME_ACTION_SEND, the constant onConfigurationChanged's listener
                // names.
                if (actionId == 4) {
                    if (isForbidden) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    } else {
                        String message = etMessage.getText().toString();
                        MeetingManager.getInstance().sendTextMessage(message, new TextMessageCallback() {
                            @Override
                            public void onError(int errorCode, String errorDes) {
                                ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                                SoftKeyBoardUtil.hideKeyBoard(etMessage);
                            }

                            @Override
                            public void onSuccess() {
                                // A sent message is added locally to the discussion tab, fragment
                                // 0 of the page adapter.
                                if (pageAdapter != null) {
                                    MeetingMessageBean meetingMessageBean = new MeetingMessageBean();
                                    meetingMessageBean.setUserNo(selfId);
                                    meetingMessageBean.setUserName(UserPrefs.getInstance().getUserName());
                                    meetingMessageBean.setMessage(message);
                                    ((DiscussFragment) pageAdapter.getFragmentList().get(0)).updateMessage(meetingMessageBean);
                                }
                                //发弹幕
                                if (!isPortrait && openDanmaku) {
                                    if (danmakuManager != null) {
                                        danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getUserName(), message);
                                    }
                                }
                                // The input is cleared only after a successful send, so a failed
                                // text stays for another try.
                                etMessage.setText("");
                                SoftKeyBoardUtil.hideKeyBoard(etMessage);
                            }
                        });
                    }
                }
                // Returning false leaves the editor's own action handling in place.
                return false;
            }
        });
    }


    /**
     * Title views take their text from getIndicatorTxt by index, and a tap switches the pager.
     */
    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        DefaultPageTitleView titleView = new DefaultPageTitleView(context);
        titleView.setText(getIndicatorTxt()[index]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_171A1D));
        titleView.setOnClickListener(v -> onPagerTitleClick(index, v));
        return titleView;
    }

    /**
     * Zero height and width, so no indicator line is drawn.
     */
    @Override
    public IPagerIndicator getPageIndicator() {
        LinePagerIndicator indicator = new LinePagerIndicator(this);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(0.0F));
        indicator.setLineWidth(DensityUtils.dpToPx(0.0F));
        return indicator;
    }

    @Override
    public String[] getIndicatorTxt() {
        // The tab count must match getPageAdapter's fragments: three for role 4, two otherwise.
        if (role == 4) {
            return new String[]{"讨论区", "公告", "时间表"};
        }
        return new String[]{"讨论区", "公告"};
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // The first call builds the fragments; later calls wrap the same fragments in a new
        // adapter.
        if (pageAdapter == null) {
            fragmentList = new ArrayList<>();
            discussFragment = DiscussFragment.getInstance();

            fragmentList.add(discussFragment);
            noticeFragment = NoticeFragment.getInstance(meetingDetail.getNotice());
            fragmentList.add(noticeFragment);
            if (role == 4) {
                timeLineFragment = NoticeFragment.getInstance(meetingDetail.getMeetingProcess());
                fragmentList.add(timeLineFragment);
            }

            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
            return pageAdapter;
        }
        pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
        return pageAdapter;
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return miIndicator;
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * tv_back: outside fullscreen it opens the exit dialog in portrait or rotates in landscape; in
     * fullscreen it leaves fullscreen and rebuilds host and preview. iv_all_member: a first tap
     * slides the button in and schedules expandRunnable 5000ms later; a tap within that window
     * opens the grid.
     */
    @OnClick({R.id.tv_back, R.id.iv_change_screen, R.id.iv_all_member, R.id.iv_option, R.id.tv_online_num, R.id.iv_time_hint, R.id.iv_expand, R.id.tv_notice, R.id.iv_join_message_close, R.id.iv_show_join_message, R.id.iv_full_screen, R.id.iv_ppt, R.id.iv_assistant, R.id.iv_effects, R.id.tv_timeline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (!isFull) {
                    //如果是竖屏
                    if (isPortrait) {
                        showExitDialog();
                    } else {
                        rotateScreen();
                    }
                } else {
                    isFull = !isFull;
                    initFullScreen();
                    initHost();
                    audienceEnter();
                }
                break;
            case R.id.tv_notice:
                showNoticeDialog(meetingNotice);
                break;
            case R.id.tv_timeline:
                showTimelineDialog(meetingDetail.getMeetingProcess());
                break;
            case R.id.iv_join_message_close:
                flJoinMessage.setVisibility(View.GONE);
                ivShowJoinMessage.setVisibility(View.VISIBLE);
                isShowJoinMessage = false;
                break;
            case R.id.iv_show_join_message:
                flJoinMessage.setVisibility(View.VISIBLE);
                ivShowJoinMessage.setVisibility(View.INVISIBLE);
                isShowJoinMessage = true;
                break;
            case R.id.tv_online_num:
                // isResume is set so streams restart when the online list returns.
                startActivityWithAnimation(OnlineMemberActivity.start(this, meetingDetail.getMeetingNo(), role));
                isResume = true;
                break;
            case R.id.iv_all_member:
                if (isAllMemberExpand) {
                    showMemberList();
                } else {
                    if (isPortrait) {
                        TranslateAnimation animation = new TranslateAnimation(DensityUtils.dpToPx(58.0F), 0, 0, 0);
                        animation.setDuration(500);
                        ivAllMember.startAnimation(animation);
                        ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
                    } else {
                        TranslateAnimation animation = new TranslateAnimation(-DensityUtils.dpToPx(58.0F), 0, 0, 0);
                        animation.setDuration(500);
                        ivAllMember.startAnimation(animation);
                        ivAllMember.setImageResource(R.mipmap.icon_all_member_2);
                    }

                    // Any earlier collapse is cancelled, so the window restarts from this tap.
                    isAllMemberExpand = true;
                    MainHandler.getInstance().cancel(expandRunnable);
                    MainHandler.getInstance().postDelayed(5000, expandRunnable);
                }
                break;
            case R.id.iv_change_screen:
                rotateScreen();
                break;
            case R.id.iv_full_screen:
                // Fullscreen toggle; in portrait initFullScreen turns it into a rotation.
                isFull = !isFull;
                initFullScreen();
                initHost();
                break;
            case R.id.iv_option:
                showActionDialog();
                break;
            case R.id.iv_time_hint:
                showRemindDialog(controlMessageList);
                break;
            case R.id.iv_expand:
                isExpand = !isExpand;
                initExpand();
                break;
            case R.id.iv_ppt:
                // Without board permission the slide dialog is not opened.
                if (!userBoard) {
                    ToastUtils.showCenteredToast(this, getString(R.string.can_not_user_board));
                } else {
                    showPPTDialog(pptList);
                }
                break;
            case R.id.iv_assistant:
                showSelectAssistant(assistantList);
                break;
            case R.id.iv_effects:
                // The effects list comes from getEffectsSuccess; an empty or missing list only
                // toasts.
                if (CollectionUtils.isEmpty(effectsList)) {
                    ToastUtils.showCenteredToast(this, "获取音效列表失败，请稍后再试");
                } else {
                    showEffectsDialog(effectsList);
                }
                break;
            default:
                break;
        }
    }


    public class JoinMessageRunnable implements Runnable {
        private WeakReference<FreeMeetingActivity2> activityWeakReference;
        private View view;

        public JoinMessageRunnable(FreeMeetingActivity2 activity, View view) {
            activityWeakReference = new WeakReference<>(activity);
            this.view = view;
        }

        @Override
        public void run() {
            activityWeakReference.get().mqvJoinMessage.enqueue(view);
        }
    }

    /**
     * NEW_TASK lets callers start it from a non-activity context.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetailBean, boolean isInvite) {
        Intent intent = new Intent(context, FreeMeetingActivity2.class);
        intent.putExtra("meeting_detail", meetingDetailBean);
        intent.putExtra("is_invite", isInvite);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Adds the three device flags read by setView on top of the invite variant.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetailBean, boolean isInvite, boolean isSpeaker, boolean isMute, boolean isCamera) {
        Intent intent = start(context, meetingDetailBean, isInvite);
        intent.putExtra("speaker", isSpeaker);
        intent.putExtra("mute", isMute);
        intent.putExtra("camera", isCamera);
        return intent;
    }

    /**
     * Rotation is handled here without recreating the activity: the layout for the new orientation
     * replaces the views, then strip, header, host overlay, streams, pager, grid, join panel,
     * board, barrage, fullscreen and send action are rebuilt from the saved flags.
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
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rvList.setLayoutManager(manager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(memberAdapter);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvList.setLayoutManager(manager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(memberAdapter);
        }
        if (role != -1) {
            ImageLoader.getInstance().loadImage(ivAvatarTopRight, UserPrefs.getInstance().getAvatar());
        }
        ivAvatarTopRight.setVisibility(View.VISIBLE);
        ivAllMember.setVisibility(View.VISIBLE);
        // The all-member icon reflects whether the expand window is open.
        if (isAllMemberExpand) {
            if (isPortrait) {
                ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
            } else {
                ivAllMember.setImageResource(R.mipmap.icon_all_member_2);
            }
        } else {
            ivAllMember.setImageResource(R.mipmap.icon_all_member);
        }
        // An open effects bubble is closed, since its anchor belonged to the replaced layout.
        if (effectsDialog != null && effectsDialog.isShowing()) {
            effectsDialog.dismiss();
        }
        initTitle();
        initHost();
        initExpand();
        initMember();
        initControl();
        audienceEnter();
        // Both retry methods check the role, so only the host or the assistant republishes here.
        retryPush();
        retryAssistantPush();
        playRemote();
        initMemberView();
        if (isPortrait) {
            refreshViewPager();
        }
        // The grid is always closed and reopened only if it was open, so it is rebuilt for the new
        // layout.
        hideMemberList();
        if (isShowMemberList) {
            showMemberList();
        }
        if (isShowJoinMessage) {
            flJoinMessage.setVisibility(View.VISIBLE);
            ivShowJoinMessage.setVisibility(View.INVISIBLE);
        } else {
            flJoinMessage.setVisibility(View.INVISIBLE);
            ivShowJoinMessage.setVisibility(View.VISIBLE);
        }

        // With the board up it is reattached and a new menu for the orientation is added;
        // otherwise the container is hidden and the host gets its buttons back.
        if (userBoard && showBoard) {
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            if (showBoard) {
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
            }
            ivChangeScreen.setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }
        // The barrage view and its switch are wired only in landscape.
        if (!isPortrait) {
            danmakuManager.setDanmakuView(danmakuView);
            sbDanmaku.setChecked(openDanmaku);
            sbDanmaku.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    openDanmaku = isChecked;
                }
            });
        }
        // Non-host roles reapply the landscape fullscreen state 300ms later; the host gets it from
        // retryPush's delayed call.
        if (role != -1 && !isPortrait) {
            MainHandler.getInstance().postDelayed(300L, new Runnable() {
                @Override
                public void run() {
                    initFullScreen();
                }
            });
        }
        // The send listener is installed again because rotateScreen cleared it; this version
        // returns early when the user is forbidden.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (isForbidden) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        return false;
                    }
                    String text = etMessage.getText().toString();
                    MeetingManager.getInstance().sendTextMessage(text, new TextMessageCallback() {
                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }

                        @Override
                        public void onSuccess() {
                            if (pageAdapter != null) {
                                MeetingMessageBean message = new MeetingMessageBean();
                                message.setUserNo(selfId);
                                message.setUserName(UserPrefs.getInstance().getUserName());
                                message.setMessage(text);
                                ((DiscussFragment) pageAdapter.getFragmentList().get(0)).updateMessage(message);
                            }
                            if (!isPortrait && openDanmaku && danmakuManager != null) {
                                danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getUserName(), text);
                            }
                            etMessage.setText("");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }
                    });

                }
                return false;
            }
        });
    }

    /**
     * The listener and any pending collapse are dropped, then the player and barrage helper are
     * released and nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MeetingManager.getInstance().setListener(null);
        MainHandler.getInstance().cancel(expandRunnable);
        if (audioPlay != null) {
            audioPlay.release();
            audioPlay = null;
        }
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only on returning from screens that set isResume. Roles 0, 3 and 4 restart the
        // creator, the assistant and every other member; the host restarts the assistant and all
        // members and republishes; the assistant restarts the creator and all members and resets
        // its push. Roles 1 and 5 do nothing here.
        if (isResume) {
            isResume = false;
            if (role == 3 || role == 0 || role == 4) {
                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                for (int i = 0; i < memberList.size(); i++) {
                    if (!TextUtils.equals(memberList.get(i).getUserId(), selfId)) {
                        MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember().getPlayVideoView(), null);
                    }
                }
            }
            if (role == -1) {
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                for (int i = 0; i < memberList.size(); i++) {
                    MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember().getPlayVideoView(), null);
                }
                retryPush();
            }
            if (role == 2) {
                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                for (int i = 0; i < memberList.size(); i++) {
                    MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember().getPlayVideoView(), null);
                }
                retryAssistantPush();
            }
        }
    }

    private void initMember() {
    }

    private void initMemberView() {
    }

    @Override
    public void addTimeSuccess() {

    }

    @Override
    public void addTimeFailed(long result, String msg) {

    }

    @Override
    public void getPPTFailed(long result, String msg) {

    }

    @Override
    public void getEffectFailed(long result, String msg) {

    }

    @Override
    public void getUserInfoSuccess(int die, UserInfoBean.UserResult userResult) {

    }

    @Override
    public void getUserInfoFailed(long result, String msg) {

    }

    @Override
    public void getControlMessageFailed(long result, String msg) {

    }

    /**
     * Ends the report request started from the report dialog; failure keeps the dialog open with a
     * toast.
     */
    @Override
    public void reportFailed(long result, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Success hides loading and closes the report dialog.
     */
    @Override
    public void reportSuccess(String msg) {
        hideLoading();
        hideReportDialog();
    }

    @Override
    public void getOnlineCountSuccess(String count) {

    }

    @Override
    public void getOnlineCountFailed(long code, String msg) {

    }

    @Override
    public void getRoomRolesFailed(long result, String msg) {

    }

    @Override
    public void modifyMeetingSuccess(String message) {

    }

    @Override
    public void modifyMeetingFailed(long code, String message, String id) {

    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> list) {

    }

    @Override
    public void meetingAdminFailed(long code, String message) {

    }

    @Override
    public void extraServiceFailed(long code, String message) {

    }

    /**
     * Creates the screen: keeps the display on, picks the layout by orientation, reads the intent,
     * derives role and flags, binds the strip and requests missing permissions. Without an intent
     * it returns right after setting the layout.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            setContentView(R.layout.activity_live_vertical_layout);
        }
        // Everything below needs the intent's meeting detail.
        if (getIntent() == null) {
            return;
        }

        ivAllMember.setVisibility(View.VISIBLE);
        if (isAllMemberExpand) {
            ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
        } else {
            ivAllMember.setImageResource(R.mipmap.icon_all_member);
        }

        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        selfId = UserPrefs.getInstance().getAccount();
        // the meeting's creator is the host (-1)
        if (meetingDetail.getUserNo().equals(selfId)) {
            role = -1;
        } else {
            role = meetingDetail.getUserType();
        }
        meetingType = meetingDetail.getType();
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        isSpeaker = getIntent().getBooleanExtra("speaker", false);
        isMute = getIntent().getBooleanExtra("mute", false);
        // Only the host copies the mute flag into hostMute.
        if (role == -1) {
            hostMute = isMute;
        }
        isCamera = getIntent().getBooleanExtra("camera", true);
        // The base set-up runs after meetingDetail, role and the device flags are set.
        super.setView(savedInstanceState);
        if (role == -1) {
            ivShowJoinMessage.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(ivVir, meetingDetail.getBackground(), R.mipmap.bg_vir);
        context = this;
        memberAdapter = new MeetingMemberAdapter(this, false);
        // Strip taps: host and role 3 flip the member's mute, apply it and send code 7; roles 0,
        // 1, 2 and 4 can only flip their own localMute, which becomes isMute, and send code 8. For
        // role 5 a tap only redraws the item.
        memberAdapter.setItemClickListener(new ItemClickListener<MeetingMemberBean>() {
            @Override
            public void onItemClick(int position, MeetingMemberBean meetingMemberBean) {
                if (role == -1 || role == 3) {
                    meetingMemberBean.setMute(!meetingMemberBean.isMute());
                    MeetingManager.getInstance().setMemberAudio(meetingMemberBean.getUserId(), meetingMemberBean.isMute());
                    MeetingManager.getInstance().sendCustomMessage("7", meetingMemberBean.getUserId(), null);
                }
                if (role == 0 || role == 1 || role == 2 || role == 4) {
                    if (meetingMemberBean.getUserId().equals(selfId)) {
                        meetingMemberBean.setLocalMute(!meetingMemberBean.isLocalMute());
                        isMute = meetingMemberBean.isLocalMute();
                        MeetingManager.getInstance().setMute(isMute);
                        MeetingManager.getInstance().sendCustomMessage("8", meetingMemberBean.getUserId(), null);
                    }
                }
                memberAdapter.notifyItemChanged(position);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(manager);
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.setAdapter(memberAdapter);
        danmakuManager = new DanmakuHelper(context);
        // The board is allowed only when the meeting's whiteboard value is 2.
        userBoard = meetingDetail.getWhiteboard() == 2;//白板权限
        //先申请麦克风权限和摄像头权限
        List<String> permissionList = new ArrayList<>();
        // The cached grant flags decide whether to ask at all; when either is missing the request
        // asks for both permissions.
        if (!LocalSettings.getInstance().isCameraPermission()) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!LocalSettings.getInstance().isAudioPermission()) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        String[] permissions = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            permissions[i] = permissionList.get(i);
        }
        if (permissionList.size() > 0) {
            PermissionHelper.with(this)
                    .requestPermissions(new PermissionListener() {
                        @Override
                        public void permissionGranted(Permission permissionRequest) {
                            // Each grant is cached, then the host and assistant republish through
                            // their retry methods; other roles restart their own preview in their
                            // strip entry's local view.
                            if (permissionRequest.name.contains(Manifest.permission.RECORD_AUDIO)) {
                                LocalSettings.getInstance().setAudioPermission(true);
                            }
                            if (permissionRequest.name.contains(Manifest.permission.CAMERA)) {
                                LocalSettings.getInstance().setCameraPermission(true);
                            }
                            retryPush();
                            retryAssistantPush();
                            if (role == -1 || role == 2) {
                                return;
                            }
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).getUserId().equals(selfId)) {
                                    MeetingManager.getInstance().releaseResources(true, true);
                                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                                    MeetingManager.getInstance().startVideo(memberList.get(i).getCvMember().getLocalPreviewView(), false, true);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void permissionRejected(Permission permissionRequest) {
                            // A rejection only toasts; the cached flag stays false, so the next
                            // launch asks again.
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
                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }
    }

}
