/*
 * Runs the live meeting screen for one meeting. setView chooses the portrait or landscape layout,
 * reads the MeetingDetailBean and the media flags from the Intent, and fixes the local role.
 * loadData then logs in through MeetingManager, creates or enters the room for that role, and
 * registers a Dispatcher that reacts to text messages, custom commands and system messages. Shared
 * fields such as role, onlineMemberUserId, assistant, memberList, showBoard, isFull and isPortrait
 * hold the meeting state: the init methods read them to build overlays and set visibility, and the
 * event handlers change them and call those methods again. Peers coordinate by sending short
 * command strings through sendCustomMessage, and LivePresenter results come back through the
 * LiveViewer callbacks. exitMeeting stops the streams, leaves the room, reports to the presenter
 * and finishes the activity.
 */
package com.project.live.ui.activity.live;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.activity.PayActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.adapter.recyclerview.live.AssistantAdapter;
import com.project.live.ui.adapter.recyclerview.live.EffectsAdapter;
import com.project.live.ui.adapter.recyclerview.live.MeetingMemberAdapter;
import com.project.live.ui.adapter.recyclerview.live.PPTAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.ui.bean.UserInfoBean;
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
import com.project.live.view.DefaultPageTitleView;
import com.project.live.view.MessageQueueView;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.core.listener.ItemClickListener;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.PriceUtils;
import app.ui.adapter.FragmentListPagerAdapter;
import settings.LocalSettings;
import settings.UserPrefs;
import app.chat.notify.ActiveMembersCallback;
import app.chat.notify.CreateMeetingCallback;
import app.chat.notify.EnterMeetingCallback;
import app.chat.notify.ListCallback;
import app.chat.notify.LoginMeetingCallback;
import app.chat.notify.MeetingManager;
import app.chat.notify.TextMessageCallback;
import app.chat.notify.StopRemoteViewCallback;
import app.chat.notify.UserSessionManager;
import app.chat.notify.WhiteBoardManager;
import app.wechat.WeChatManager;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import app.meeting.room.ResultItem;
import app.meeting.room.Dispatcher;
import app.json.GsonProvider;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingActivity extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = MeetingActivity.class.getSimpleName();

    //Intent属性
    public static final String KEY_DETAIL = "meeting_detail";
    /**
     * Boolean extras that setView reads once into isSpeaker, isMute and isCamera. When an extra is
     * absent they default to false, false and true, so a plain launch joins unmuted with the
     * camera on.
     */
    public static final String KEY_SPEAKER = "speaker";
    public static final String KEY_MUTE = "mute";
    public static final String KEY_CAMERA = "camera";

    //角色
    public static final int ROLE_HOST = -1;
    /**
     * The role values are compared with getUserType() from the meeting detail and from each
     * room-role entry. For the activity's own role, setView turns 0, 1 and 4 into ROLE_GUEST.
     * getRoomRolesSuccess still sorts other users by the raw values 1, 2 and 3.
     */
    public static final int ROLE_AGENCY = 1;
    public static final int ROLE_ASSISTANT = 2;
    public static final int ROLE_MANAGER = 3;
    public static final int ROLE_CONTROL = 4;
    public static final int ROLE_GUEST = 5;
    public static final int ROLE_NORMAL = 0;

    private int meetingType = -1;

    /**
     * Taken from the KEY_DETAIL extra in setView. Nearly every later method reads it for the room
     * id, the meeting numbers, the owner's user number, the notice text and the whiteboard
     * setting.
     */
    private MeetingDetailBean meetingDetail;
    private String meetingNumber;
    private String meetingName;
    /**
     * Starts empty and is filled in loadData from the detail; the tv_notice button shows this copy
     * in showNoticeDialog.
     */
    private String meetingNotice = "";

    //布局
    @BindView(R.id.ll_input)
    public LinearLayout llInput;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.tv_hint_title)
    public TextView tvHintTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.tv_timeline)
    public TextView tvTimeline;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_money)
    public ImageView ivMoney;
    @BindView(R.id.fl_invite_guest)
    public FrameLayout flInviteGuest;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Main stage for the selected assistant's remote stream. It is filled by startRemoteView with
     * the assistant's user number in playRemote, onResume, command 15 and the assistant picker.
     */
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;
    /**
     * Host slot. On the host's device it carries the local camera from startVideo. Everyone else
     * shows the owner's remote stream here, or an agency user's stream after command 10.
     */
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;
    /**
     * Slot for the one connected guest. It shows the local camera when this user is the guest and
     * that user's remote stream otherwise; initMemberView hides it when nobody is connected.
     */
    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;
    /**
     * Side panel that iv_expand toggles through initExpand in landscape. In portrait initExpand
     * always makes it visible.
     */
    @BindView(R.id.cl_guest)
    public ConstraintLayout clGuest;
    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;
    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;
    @BindView(R.id.iv_ppt)
    public ImageView ivPpt;
    @BindView(R.id.iv_effects)
    public ImageView ivEffects;
    @BindView(R.id.iv_vir)
    public ImageView ivVir;
    @BindView(R.id.iv_option)
    public ImageView ivOption;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    /**
     * Shows the count written by showOnlineNumber. Tapping it opens OnlineMemberActivity and sets
     * isResume so the video views restart on return.
     */
    @BindView(R.id.tv_online_num)
    public CornerTextView tvOnlineNum;
    @BindView(R.id.tv_meeting_no)
    public CornerTextView tvMeetingNo;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.iv_expand)
    public ImageView ivExpand;
    /**
     * Join-notice panel. onUserEnterRoom queries a name and enqueues a join line only while this
     * panel is VISIBLE, so hiding it also stops new notices from being queued.
     */
    @BindView(R.id.flJoinMessage)
    public FrameLayout flJoinMessage;
    @BindView(R.id.iv_join_message_close)
    public ImageView ivJoinMessageClose;
    @BindView(R.id.iv_show_join_message)
    public ImageView ivShowJoinMessage;
    @BindView(R.id.mqvJoinMessage)
    public MessageQueueView mqvJoinMessage;
    /**
     * Container for the whiteboard view and the tool menu built by initBoardMenu or
     * initBoardMenuHorizontal. showBoard records whether it is in use so a layout swap can rebuild
     * it.
     */
    @BindView(R.id.flBoard)
    public FrameLayout flBoard;
    @BindView(R.id.iv_time_hint)
    public ImageView ivTimeHint;
    @BindView(R.id.miIndicator)
    public MagicIndicator miIndicator;
    @BindView(R.id.vpLayout)
    public ViewPager vpLayout;
    /**
     * Danmaku surface. It is connected to danmakuManager only in landscape, inside
     * onConfigurationChanged.
     */
    @BindView(R.id.danmaku_view)
    public DanmakuView danmakuView;
    /**
     * Landscape-only switch whose listener copies its state into openDanmaku.
     * onConfigurationChanged sets it from openDanmaku each time the landscape layout is built.
     */
    @BindView(R.id.sbDanmaku)
    public SwitchButton sbDanmaku;
    /**
     * Page-turn bar of the board menu built most recently. Both menu builders overwrite it, and it
     * stays null until a menu exists, which is why every access checks for null.
     */
    private LinearLayout llPage;
    private CircleImageView ivGuestAvatar;

    //弹窗
    private CommonDialog exitDialog;
    /**
     * The CommonDialog-style fields below are set back to null by their hide methods, so the next
     * show builds a new instance with current data.
     */
    private CommonEditTextDialog hostPasswordDialog;
    private CommonDialog hostPasswordHintDialog;
    private CommonDialog noticeDialog;
    private CommonDialog timeLineDialog;
    private CommonDialog liveConnectConfirmDialog;
    private CommonDialog shareDialog;
    private SelectMemberDialog selectMemberDialog;
    private MeetingReportDialog reportDialog;
    private RemindDialog remindDialog;
    /**
     * Most BubbleDialog fields are created on first use and then reused, so their adapters keep
     * the list they received the first time. textDialog is the exception: it is rebuilt on every
     * text-tool selection.
     */
    private BubbleDialog actionDialog;
    private BubbleDialog assistantDialog;
    private BubbleDialog screenDialog;
    private BubbleDialog screenHorizonDialog;
    private BubbleDialog textHorizonDialog;
    private BubbleDialog textDialog;
    private BubbleDialog moreHorizonDialog;
    private BubbleDialog moreDialog;
    private BubbleDialog frameDialog;
    private BubbleDialog brushDialog;
    private BubbleDialog frameHorizonDialog;
    private BubbleDialog brushHorizonDialog;
    private BubbleDialog pptDialog;
    private BubbleDialog pptDialog2;
    private BubbleDialog effectsDialog;
    private TimeOutDialog timeOutDialog;

    //变量
    private TextView tvInvite;
    /**
     * Banner built by showControlMessage and removed when tapped; isControlMessageShowing says
     * whether it is currently attached to clLayout.
     */
    private TextView tvMessage;
    /**
     * Set by system message type 3 when this user is muted and cleared by type 4. While it is true
     * the send action only shows a toast and hides the keyboard.
     */
    private boolean isForbidden;
    /**
     * Created on the first locally played effect or on the first received command 18, then reused.
     * exitMeeting releases it.
     */
    private VideoPlayer audioPlay;

    /**
     * Assigned to this in setView. Callbacks use it for toasts, so it is null if anything fires
     * before setView has run.
     */
    private Context context;
    /**
     * Created when the field is initialised, with this activity as its viewer. Every request
     * result comes back through the LiveViewer methods implemented below.
     */
    private LivePresenter presenter = new LivePresenter(this);
    private MeetingDiscussPageAdapter pageAdapter;
    private MeetingMemberAdapter memberAdapter;
    /**
     * Starts true. rotateScreen and onConfigurationChanged keep it in step with the orientation,
     * and most layout branches such as title text, list direction and board menu type depend on
     * it.
     */
    private boolean isPortrait = true;
    private boolean isExpand = false;
    /**
     * Landscape full-screen flag. tv_back and iv_full_screen toggle it, initFullScreen hides every
     * overlay control while it is true, and audienceEnter returns early while it is set in
     * landscape.
     */
    private boolean isFull = false;

    /**
     * Local role, fixed in setView. It is ROLE_HOST when the meeting owner's user number equals
     * this account; otherwise it is the detail's user type, with normal, agency and control all
     * turned into ROLE_GUEST.
     */
    private int role = ROLE_NORMAL;

    /**
     * Data behind the member strip. Each addition or removal is applied to both this list and
     * memberAdapter, so an index found here is used as the adapter position in onUserLeaveRoom and
     * in system message type 6.
     */
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private List<RoomRolesBean> guestList = new ArrayList<>();
    private String selfId;
    /**
     * Id of the single connected guest. It starts as the empty string and every reset sets it back
     * to the empty string, so emptiness, not null, means nobody is connected.
     */
    private String onlineMemberUserId = "";

    /**
     * Built on the first getPageAdapter call and handed to every later adapter, so the same
     * fragment instances survive tab rebuilds.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Guest control overlay inflated by initMember. Only the latest instance is kept, and the
     * empty-guest branch detaches it.
     */
    private View viewGuest;
    /**
     * Mute flag from the Intent, applied with setMute after entering the room.
     */
    private boolean isMute;
    /**
     * Mic state drawn on the guest overlay. It is toggled by that overlay's mic icon and cleared
     * on hang-up and on system message type 6.
     */
    private boolean guestMute = false;
    private boolean hostMute = false;
    private boolean isCamera;
    /**
     * Read only when initHost draws the starting camera icon. Later camera toggles switch isCamera
     * and draw the icon from that instead.
     */
    private boolean hostCamera = true;
    /**
     * The is_invite extra, passed to joinMeetingGroup after entering or creating the room.
     */
    private boolean isInvite;
    /**
     * Assistant whose stream fills cvMain. getRoomRolesSuccess sets it to the first assistant;
     * command 15 and the host's picker change it.
     */
    private RoomRolesBean assistant;
    private RoomRolesBean manager;
    private RoomRolesBean host;
    /**
     * Room role entry with the agency type. When several exist, the last one in the list wins. It
     * is used to stop the agency's view before showing the owner and to hide that user from the
     * guest picker.
     */
    private RoomRolesBean agency;
    /**
     * Avatar of the connected guest, reset together with onlineMemberUserId and passed to
     * initMemberView.
     */
    private String guestAvatar = "";
    /**
     * Set just before opening the online list or a share target. onResume uses it once to restart
     * the video views and then clears it.
     */
    private boolean isResume = false;
    /**
     * True only when the detail's getWhiteboard() returns 2. It gates board initialisation, the
     * PPT button and board restoration after rotation.
     */
    private boolean userBoard = false;
    /**
     * Whether the board is currently shown. PPT and board choices set it, the Live choice and
     * command 11 with "1" clear it, and onConfigurationChanged uses it to reattach the board.
     */
    private boolean showBoard = false;
    /**
     * Set when enterMeeting succeeds, so that audienceEnter and initAssistant do not enter again
     * when they are re-run after rotation or after leaving full screen.
     */
    private boolean isInRoom = false;
    /**
     * Remembers whether the join panel was open so onConfigurationChanged can restore it on the
     * new layout.
     */
    private boolean isShowJoinMessage;
    /**
     * Enables danmaku output for sent and received messages. It is only written by the landscape
     * switch and only read when not in portrait.
     */
    private boolean openDanmaku;
    private DanmakuHelper danmakuManager;

    /**
     * Filled by getRoomRolesSuccess. These lists drive the assistant picker and keep assistants
     * and managers out of the guest picker.
     */
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    private List<RoomRolesBean> managerList = new ArrayList<>();
    private NoticeFragment noticeFragment;
    private DiscussFragment discussFragment;
    /**
     * Set by getPPTSuccess and null until then; showPPTDialog2 turns null into an empty list,
     * while showPPTDialog passes the value as it is.
     */
    private List<PPTBean> pptList;
    private boolean isStartPublish;
    public int frameMode = 0; //填充模式
    public int frameSelectId = R.id.rb_rect; //形状id
    /**
     * Text-tool state shared by both board menus, so the portrait and landscape text dialogs open
     * with the last size and color. selectTextId is the id of the chosen color cell.
     */
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;
    private List<EffectsBean> effectsList;
    /**
     * Filled by getControlMessageSuccess; loadData only requests it for ROLE_CONTROL. Otherwise it
     * stays null when iv_time_hint passes it to RemindDialog.
     */
    private List<ControlMessageBean> controlMessageList;
    private NoticeFragment timeLineFragment;
    /**
     * Starts from the KEY_SPEAKER extra and is flipped by the action menu. Each value is passed to
     * setCameraEnabled, and the menu label is chosen from it.
     */
    private boolean isSpeaker = false;
    /**
     * Toggled by the all-mute item in the action menu and passed to syncMembers.
     */
    private boolean isAllMute = false;
    private String controlMessage;
    /**
     * True while the banner from showControlMessage is attached. It decides whether a new call
     * only restyles the banner or builds a new one.
     */
    private boolean isControlMessageShowing = false;

    @Override
    public MagicIndicator getIndicatorView() {
        return miIndicator;
    }

    /**
     * Builds one tab title per index of getIndicatorTxt(), colored grey when idle and dark when
     * selected, and moves the ViewPager to that index on tap. The index must be within the array,
     * whose length depends on role.
     */
    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        DefaultPageTitleView simplePagerTitleView = new DefaultPageTitleView(context);
        simplePagerTitleView.setText(getIndicatorTxt()[index]);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        simplePagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.color_171A1D));
        simplePagerTitleView.setOnClickListener(v -> getViewPager().setCurrentItem(index));
        return simplePagerTitleView;
    }

    /**
     * Returns an indicator with zero line height and width, so the selected tab is marked only by
     * the title color chosen in getPagerTitleView.
     */
    @Override
    public IPagerIndicator getPageIndicator() {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(this);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(DensityUtils.dpToPx(0));
        linePagerIndicator.setLineWidth(DensityUtils.dpToPx(0));
        return linePagerIndicator;
    }

    /**
     * Two titles, or three when role is ROLE_CONTROL. The count matches the fragments
     * getPageAdapter creates under the same role test, e.g. three titles for the discussion,
     * notice and timeline pages.
     */
    @Override
    public String[] getIndicatorTxt() {
        String[] txt = {"讨论区", "公告"};
        if (role == ROLE_CONTROL)
            txt = new String[]{"讨论区", "公告", "时间表"};
        return txt;
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

    /**
     * On the first call this creates the discussion fragment, a notice fragment holding the
     * meeting notice and, for ROLE_CONTROL, a second notice fragment holding the meeting process.
     * Later calls wrap the same fragmentList in a new adapter, so the fragment instances are kept
     * across rebuilds. meetingDetail and role must already be set, which setView does before
     * super.setView.
     */
    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        if (pageAdapter == null) {
            fragmentList = new ArrayList<>();
            discussFragment = DiscussFragment.getInstance();
            fragmentList.add(discussFragment);
            // The notice fragment is kept in noticeFragment as well as in the list.
            fragmentList.add(noticeFragment = NoticeFragment.getInstance(meetingDetail.getNotice()));
            if(role==ROLE_CONTROL){
                timeLineFragment = NoticeFragment.getInstance(meetingDetail.getMeetingProcess());
                fragmentList.add(timeLineFragment);
            }
            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
            return pageAdapter;
        } else {
            // Rebuild path: a new adapter over the existing fragments.
            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
            return pageAdapter;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Minimal launch Intent carrying only the meeting. setView then uses the defaults: not
     * invited, speaker off, unmuted, camera on.
     */
    public static Intent start(Context context, MeetingDetailBean meeting) {
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra(KEY_DETAIL, meeting);
        return intent;
    }

    /**
     * Adds the invite flag and FLAG_ACTIVITY_NEW_TASK, which Android needs when the Intent is
     * started from a context that is not an Activity.
     */
    public static Intent start(Context context, MeetingDetailBean meeting, boolean isInvite) {
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra(KEY_DETAIL, meeting);
        intent.putExtra("is_invite", isInvite);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Builds the invite Intent and adds the three media extras that setView reads into isSpeaker,
     * isMute and isCamera.
     */
    public static Intent start(Context context, MeetingDetailBean meeting, boolean isInvite, boolean speaker, boolean mute, boolean camera) {
        Intent intent = start(context, meeting, isInvite);
        intent.putExtra(KEY_SPEAKER, speaker);
        intent.putExtra(KEY_MUTE, mute);
        intent.putExtra(KEY_CAMERA, camera);
        return intent;
    }


    /**
     * Called after setView. It first fires the asynchronous requests (room roles, control
     * messages, login, member list, effects) and then runs the init chain at once. The
     * role-specific init methods return immediately unless the role matches, so calling them all
     * starts only the branch for the local role: hostEnter creates the room, initAssistant enters
     * as an assistant and audienceEnter enters as a viewer.
     */
    @Override
    public void loadData() {
        // meetingNumber is used later for reports, and meetingNotice for the notice dialog.
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingName = meetingDetail.getName();
        meetingNotice = meetingDetail.getNotice();

        // The reply arrives in getRoomRolesSuccess, which fills assistantList, managerList, host
        // and agency. Code running before that reply sees these fields still empty or null.
        presenter.roomRoles(meetingDetail.getMeetingNo(), null);

        // Only the control role fetches time-reminder messages; the result is stored for the
        // remind dialog.
        if (role == ROLE_CONTROL) {
            presenter.getControlMessage();
        }

        // A login failure ends the activity directly with finish(), without exitMeeting, so no
        // leave is reported to the presenter.
        MeetingManager.getInstance().loginMeeting(selfId, UserPrefs.getInstance().getUserSig(), new LoginMeetingCallback() {
            @Override
            public void onError(int errDomain, String errMsg) {
                Log.d(TAG, "onError: " + errMsg);
                ToastUtils.showCenteredToast(context, "登录失败，请稍后再试");
                finish();
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }
        });

        // Converts each returned ResultItem into a MeetingMemberBean without a video view, appends
        // it to memberList, then gives the whole list to the adapter and refreshes the online
        // count.
        MeetingManager.getInstance().getMemberList(new ListCallback() {
            @Override
            public void onSuccess(List<ResultItem> result) {
                for (int i = 0; i < result.size(); i++) {
                    MeetingMemberBean meetingMember = new MeetingMemberBean();
                    meetingMember.setCvMember(null);
                    meetingMember.setUserAvatar(result.get(i).userAvatar);
                    meetingMember.setUserId(result.get(i).userId);
                    meetingMember.setUserName(result.get(i).userName);
                    memberList.add(meetingMember);
                }
                memberAdapter.setCollection(memberList);
                showOnlineNumber();
            }

            public void onError() {

            }
        });

        // The effects list returns through getEffectsSuccess; iv_effects refuses to open while it
        // is empty.
        presenter.getEffects();
        // Builds the title and the role-dependent overlays before registering the room listener,
        // so commands that arrive later find the views in place.
        initTitle();
        initHost();
        hostEnter();
        initMemberView(guestAvatar);
        audienceEnter();
        initAssistant();
        initRoomListener();
        initControl();
        // The board is set up only when the meeting enables it. Drawing is allowed only for the
        // host; other users receive the board read-only through commands 11 and 14.
        if (userBoard) {
            WhiteBoardManager.getInstance().init(selfId, UserPrefs.getInstance().getUserSig(), (int) meetingDetail.getRoomId());
            if (role == ROLE_HOST) {
                WhiteBoardManager.getInstance().setDrawEnable(true);
            } else {
                WhiteBoardManager.getInstance().setDrawEnable(false);
            }
        }

        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                UserPrefs.getInstance().getAvatar());

        // Sends the typed text when the keyboard's send action fires. A muted user gets a toast
        // and the keyboard closes. On success the text is added to the discussion tab, posted as
        // danmaku in landscape when enabled, and the field is cleared. Returning false leaves the
        // action unconsumed. rotateScreen removes this listener and onConfigurationChanged
        // installs the same logic again.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (isForbidden) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        return false;
                    }
                    String message = etMessage.getText().toString();
                    MeetingManager.getInstance().sendTextMessage(message, new TextMessageCallback() {
                        @Override
                        public void onError(int errDomain, String errMsg) {
                            ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }

                        @Override
                        public void onSuccess() {
                            // pageAdapter is null until the tabs are built. Index 0 of its
                            // fragment list is the DiscussFragment added first in getPageAdapter.
                            if (pageAdapter != null) {
                                MeetingMessageBean msg = new MeetingMessageBean();
                                msg.setUserNo(selfId);
                                msg.setUserName(UserPrefs.getInstance().getUserName());
                                msg.setMessage(message);
                                ((DiscussFragment) (pageAdapter.getFragmentList().get(0))).updateMessage(msg);
                            }
                            // Danmaku is posted only in landscape with the switch on, using this
                            // user's own avatar and name.
                            if (!isPortrait && openDanmaku) {
                                if(danmakuManager != null){
                                    danmakuManager.postDanmaku(
                                            UserPrefs.getInstance().getAvatar(),
                                            UserPrefs.getInstance().getUserName(),
                                            message);
                                }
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
     * ivEffects is made visible here for ROLE_CONTROL and in initHost for the host. The timeline
     * button is shown only for ROLE_CONTROL and hidden for every other role.
     */
    private void initControl() {
        if (role == ROLE_CONTROL) {
            ivEffects.setVisibility(View.VISIBLE);
            tvTimeline.setVisibility(View.VISIBLE);
        } else {
            tvTimeline.setVisibility(View.GONE);
        }
    }

    /**
     * Assistants enter the existing room instead of creating it, and only once because of
     * isInRoom. On success the code records the join, reports the group join with the invite flag,
     * applies the speaker and mute flags from the Intent, and adds the assistant itself to the
     * member strip.
     */
    private void initAssistant() {
        if (role == ROLE_ASSISTANT && !isInRoom) {

            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                    UserPrefs.getInstance().getAvatar());

            MeetingManager.getInstance().enterMeeting((int) meetingDetail.getRoomId(), new EnterMeetingCallback() {
                @Override
                public void onSuccess() {
                    // Set first, so a re-run of initAssistant after this success does not enter
                    // again.
                    isInRoom = true;
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);
                    MeetingManager.getInstance().setMute(isMute);

                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                            UserPrefs.getInstance().getAvatar());

                    MeetingManager.getInstance().stopVideoView(cvMain, true, true);

                    MeetingMemberBean meetingMember = new MeetingMemberBean();
                    meetingMember.setUserId(selfId);
                    meetingMember.setUserName(UserPrefs.getInstance().getUserName());
                    meetingMember.setUserAvatar(UserPrefs.getInstance().getAvatar());
                    meetingMember.setCvMember(null);

                    // contains depends on MeetingMemberBean's equality; the adapter add below runs
                    // whether or not the list already held the bean.
                    if (!memberList.contains(meetingMember)) {
                        memberList.add(meetingMember);
                    }
                    memberAdapter.add(meetingMember);
                }

                @Override
                public void onError(int errDomain, String errMsg) {
                    // exitMeeting with (false, false) leaves the room and reports the leave to the
                    // presenter before finishing.
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }
            });
        }
    }

    /**
     * The host creates the room with the meeting's room id. Once that succeeds it reports the
     * group join, publishes its camera into cvHost according to isCamera, and broadcasts command
     * 13 with its own id; receivers then start that user's remote view in cvHost.
     */
    private void hostEnter() {
        if (role == ROLE_HOST) {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                    UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().createMeeting((int) meetingDetail.getRoomId(), new CreateMeetingCallback() {
                @Override
                public void onSuccess() {
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);

                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                            UserPrefs.getInstance().getAvatar());
                    MeetingManager.getInstance().startVideo(cvHost, isCamera, true);

                    MeetingManager.getInstance().sendCustomMessage("13", selfId, null);
                }

                @Override
                public void onError(int errDomain, String errMsg) {
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }
            });
        }
    }

    /**
     * Keeps the guest control overlay in step with onlineMemberUserId. When nobody is connected it
     * hides and detaches the last overlay. Otherwise only the host and the connected guest get an
     * overlay, with a mic toggle and a hang-up icon along the bottom of fl_invite_guest; other
     * users see only the video.
     */
    private void initMember() {
        if (TextUtils.isEmpty(onlineMemberUserId)) {
            if (viewGuest != null) {
                viewGuest.setVisibility(View.INVISIBLE);
                clLayout.removeView(viewGuest);
            }
            return;
        }

        // The host controls any guest; a guest sees controls only when it is the connected one.
        if (role == ROLE_HOST || onlineMemberUserId.equals(selfId)) {
            viewGuest = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);
            // A width of 0 with both side constraints set is ConstraintLayout's match-constraint
            // width, so the overlay spans the guest frame.
            ConstraintLayout.LayoutParams guestParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            guestParams.bottomToBottom = R.id.fl_invite_guest;
            guestParams.leftToLeft = R.id.fl_invite_guest;
            guestParams.rightToRight = R.id.fl_invite_guest;
            viewGuest.setLayoutParams(guestParams);

            if (guestMute) {
                ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
            } else {
                ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
            }

            // On the host's device the mic icon mutes the remote guest through setMemberAudio; on
            // the guest's device it mutes the local microphone. guestMute flips only for these two
            // roles, and the icon is redrawn from its new value.
            viewGuest.findViewById(R.id.iv_effect).setOnClickListener(v -> {
                if (role == ROLE_HOST) {
                    guestMute = !guestMute;
                    MeetingManager.getInstance().setMemberAudio(onlineMemberUserId, guestMute);
                }
                if (role == ROLE_GUEST) {
                    guestMute = !guestMute;
                    MeetingManager.getInstance().setMute(guestMute);
                }
                if (guestMute) {
                    ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
                } else {
                    ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
                }

            });

            viewGuest.findViewById(R.id.iv_camera).setVisibility(View.GONE);

            // Hang-up. The guest stops its own capture and sends command 17 and command 6 with its
            // own id; the host sends 6 with the guest's id. Either side then clears the connection
            // locally and rebuilds the slot. Receivers clear their slot on 6, and also on 17 when
            // the id matches the connected guest.
            viewGuest.findViewById(R.id.iv_handup).setOnClickListener(v -> {
                if (role == ROLE_GUEST) {
                    //角色为连线嘉宾，点了 下麦图标（举手）
                    MeetingManager.getInstance().releaseResources(true, true);
                    MeetingManager.getInstance().sendCustomMessage("17", selfId, null);
                    MeetingManager.getInstance().sendCustomMessage("6", selfId, null);
                }
                if (role == ROLE_HOST) {
                    MeetingManager.getInstance().sendCustomMessage("6", onlineMemberUserId, null);

                }
                onlineMemberUserId = "";
                guestAvatar = "";
                guestMute = false;
                initMemberView(guestAvatar);
                initMember();
            });
            clLayout.addView(viewGuest);
        }
    }


    private void initMemberView(String avatar) {
        // Removing the previous button first keeps repeated calls from stacking several invite
        // buttons in the frame.
        if (tvInvite != null) {
            flInviteGuest.removeView(tvInvite);
        }
        // Empty slot: hide the guest video. Only the host gets a full-width, 48dp-high button with
        // 16dp side margins that opens the member picker for inviting a guest.
        if (TextUtils.isEmpty(onlineMemberUserId)) {
            cvGuest.setVisibility(View.GONE);
            if (role == ROLE_HOST) {
                tvInvite = new TextView(this);
                tvInvite.setBackgroundResource(R.drawable.bg_006afe_corner_8dp);
                FrameLayout.LayoutParams inviteParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(48));
                inviteParams.gravity = Gravity.CENTER;
                inviteParams.leftMargin = inviteParams.rightMargin = DensityUtils.dpToPx(16);
                tvInvite.setLayoutParams(inviteParams);
                tvInvite.setGravity(Gravity.CENTER);
                tvInvite.setText("连线成员");
                tvInvite.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sp_16));
                tvInvite.setTextColor(ResourceUtils.getColor(R.color.white));
                tvInvite.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectMemberDialog(memberList);
                    }
                });
                flInviteGuest.addView(tvInvite);
            }
        }
        // Connected slot: the guest's own device publishes its camera here, and every other device
        // pulls the guest's remote stream.
        if (!TextUtils.isEmpty(onlineMemberUserId)) {
            cvGuest.setVisibility(View.VISIBLE);
            if (onlineMemberUserId.equals(selfId)) {
                MeetingManager.getInstance().startVideo(cvGuest, true, true);
            } else {
                MeetingManager.getInstance().startRemoteView(onlineMemberUserId, cvGuest, null);
            }
        }
    }

    /**
     * Host-only setup. It requests the PPT list, shows the effects button and assistant label, and
     * adds a mic and camera overlay along the bottom of cvHost with the hang-up icon hidden. It
     * then sets iv_ppt and iv_assistant from isFull; iv_money is hidden in every branch. rotation
     * and the full-screen toggle call it again, so each new layout gets its own overlay.
     */
    private void initHost() {
        if (role == ROLE_HOST) {
            if (role == ROLE_HOST) {
                presenter.getPPT(meetingDetail.getMeetingNo());
            }
            ivEffects.setVisibility(View.VISIBLE);
            tvAssistantName.setVisibility(View.VISIBLE);
            View viewHost = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);
            ConstraintLayout.LayoutParams hostParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            hostParams.bottomToBottom = R.id.cv_host;
            hostParams.leftToLeft = R.id.cv_host;
            hostParams.rightToRight = R.id.cv_host;
            viewHost.setLayoutParams(hostParams);

            viewHost.findViewById(R.id.iv_handup).setVisibility(View.GONE);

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

            // Mutes or unmutes the host's own microphone and redraws the icon from hostMute.
            viewHost.findViewById(R.id.iv_effect).setOnClickListener(v -> {
                hostMute = !hostMute;
                MeetingManager.getInstance().setMute(hostMute);
                if (hostMute) {
                    ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
                } else {
                    ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
                }
            });
            // With the camera on, releaseResources(true, false) stops the local video. With it
            // off, the session and the cvHost preview are started again. isCamera flips afterwards
            // and the icon follows the new value.
            viewHost.findViewById(R.id.iv_camera).setOnClickListener(v -> {
                if (isCamera) {
                    MeetingManager.getInstance().releaseResources(true, false);
                } else {
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                            UserPrefs.getInstance().getAvatar());
                    MeetingManager.getInstance().startVideo(cvHost, true, true);
                }
                isCamera = !isCamera;
                if (isCamera) {
                    ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
                } else {
                    ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
                }
            });

            clLayout.addView(viewHost);

            // In full screen the host loses the PPT and assistant buttons too; for non-hosts the
            // else branch below hides them in every mode.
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
     * In landscape this hides every overlay control, or restores them according to isFull. On
     * restore, iv_ppt and iv_assistant return only for the host, the guest panel follows isExpand,
     * and the screen buttons stay INVISIBLE while the board is shown. In portrait it sets isFull
     * and calls rotateScreen instead. After the rotation, onConfigurationChanged posts
     * initFullScreen (after 100 ms through retryPush for the host, 300 ms for others), which then
     * takes the landscape branch.
     */
    private void initFullScreen() {
        if (!isPortrait) {
            if (isFull) {
                llInput.setVisibility(View.GONE);
                flInviteGuest.setVisibility(View.GONE);
                cvHost.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
                ivAssistant.setVisibility(View.GONE);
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
                if (role == ROLE_HOST) {
                    ivPpt.setVisibility(View.VISIBLE);
                    ivAssistant.setVisibility(View.VISIBLE);
                }

                if (isExpand) {
                    clGuest.setVisibility(View.VISIBLE);
                } else {
                    clGuest.setVisibility(View.GONE);
                }

                tvNotice.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space of these buttons while the board
                // covers the stage.
                if (userBoard && showBoard) {
                    ivChangeScreen.setVisibility(View.INVISIBLE);
                    ivFullScreen.setVisibility(View.INVISIBLE);
                    if (role == ROLE_HOST) {
                        ivPpt.setVisibility(View.INVISIBLE);
                        ivAssistant.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivChangeScreen.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                    if (role == ROLE_HOST) {
                        ivPpt.setVisibility(View.VISIBLE);
                        ivAssistant.setVisibility(View.VISIBLE);
                    }
                }
                ivOption.setVisibility(View.VISIBLE);
            }
        } else {
            isFull = true;
            rotateScreen();
        }
    }

    /**
     * Places the 12 by 169 dp expand handle. When expanded it is pinned to the right edge of
     * cl_guest with a left arrow and the panel is shown; when collapsed it sits to the right of
     * fl_invite_guest with a right arrow and the panel is hidden. In portrait isExpand is ignored
     * and the panel is always visible.
     */
    private void initExpand() {
        if (!isPortrait) {
            if (isExpand) {
                ConstraintLayout.LayoutParams expandParams = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12), (int) ResourceUtils.getDimension(R.dimen.dp_169));
                expandParams.bottomToBottom = R.id.cl_guest;
                expandParams.rightToRight = R.id.cl_guest;
                expandParams.topToTop = R.id.cl_guest;
                ivExpand.setLayoutParams(expandParams);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tl_6dp_bl_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_left);
                clGuest.setVisibility(View.VISIBLE);
            } else {
                ConstraintLayout.LayoutParams expandParams = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12), (int) ResourceUtils.getDimension(R.dimen.dp_169));
                expandParams.bottomToBottom = R.id.fl_invite_guest;
                expandParams.leftToRight = R.id.fl_invite_guest;
                expandParams.topToTop = R.id.cv_host;
                ivExpand.setLayoutParams(expandParams);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tr_6dp_br_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_right);
                clGuest.setVisibility(View.GONE);
            }
        } else {
            clGuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In portrait the meeting name is the title and the back button reads "back". In landscape the
     * title is emptied and the name moves into the back button text.
     */
    private void initTitle() {

        tvHintTitle.setText("成员");
        tvMeetingNo.setText("MeetHub：" + meetingDetail.getMeetingNumber());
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
     * Registers the room event handler with MeetingManager. Each callback reads and updates the
     * shared fields and calls initMember and initMemberView to redraw the guest slot. exitMeeting
     * and onDestroy set the listener back to null.
     */
    private void initRoomListener() {
        MeetingManager.getInstance().setListener(new Dispatcher() {


            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, List<TRTCCloudDef.TRTCQuality> remoteQuality) {
                Log.d(TAG, "onNetworkQuality: +++++++++++ " + localQuality.userId + "," + localQuality.quality);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Only microphone or camera busy and permission errors produce a toast; any other
                // error code is ignored.
                switch (errorCode) {
                    case TXLiteAVCode.ERR_MIC_OCCUPY:
                        //麦克风被占用
                        ToastUtils.showCenteredToast(context, "麦克风正在被占用中，请稍后再试");
                        break;
                    case TXLiteAVCode.ERR_CAMERA_OCCUPY:
                        //摄像头被占用
                        ToastUtils.showCenteredToast(context, "摄像头正在被占用中，请稍后再试");
                        break;
                    case TXLiteAVCode.ERR_CAMERA_NOT_AUTHORIZED:
                        //摄像头权限获取失败
                        ToastUtils.showCenteredToast(context, "未获取到摄像头权限，请在设置中开启相关权限");
                        break;
                    case TXLiteAVCode.ERR_MIC_NOT_AUTHORIZED:
                        //麦克风权限获取失败
                        ToastUtils.showCenteredToast(context, "未获取到麦克风权限，请在设置中开启相关权限");
                        break;
                }
            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            // Adds a received text to the discussion tab, using the user id when the sender has no
            // name, and mirrors it as danmaku in landscape with the switch on.
            @Override
            public void onRecvRoomTextMsg(String message, ResultItem item) {
                if (pageAdapter != null) {
                    MeetingMessageBean msg = new MeetingMessageBean();
                    msg.setUserNo(item.userId);
                    if (!TextUtils.isEmpty(item.userName)) {
                        msg.setUserName(item.userName);
                    } else {
                        msg.setUserName(item.userId);
                    }
                    msg.setMessage(message);
                    if(discussFragment!=null){
                        discussFragment.updateMessage(msg);
                    }
                }

                if (!isPortrait && openDanmaku) {
                    if(danmakuManager != null){
                        danmakuManager.postDanmaku(
                                item.userAvatar,
                                item.userName,
                                message
                        );
                    }
                }
            }

            // Handles peer commands by the cmd string, each in its own independent if. message
            // carries a user id for most commands, "id,avatar" for 5, "1" or "2" for 11, and a
            // sound link for 18.
            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, ResultItem item) {
                //主持人发起连线，被邀请的用户弹出确认框
                if (cmd.equals("3")) {
                    // Only the invited user's device opens the accept or reject dialog; everyone
                    // else ignores command 3.
                    if (message.equals(selfId))
                        showLiveConnectConfirmDialog();
                }
                //嘉宾拒绝连线，主持人收到提示
                if (cmd.equals("4")) {
                    if (role == ROLE_HOST)
                        ToastUtils.showCenteredToast(context, getString(R.string.guest_reject));
                }
                //接收点击连线成员
                if (cmd.equals("5")) {
                    // The payload is built as id plus comma plus avatar in
                    // showLiveConnectConfirmDialog. For example "u7," splits with limit -1 into
                    // ["u7", ""], keeping the empty avatar slot so data[1] exists.
                    String[] data = message.split(",", -1);
                    // The return leaves the whole handler, so a second guest announced while one
                    // is connected is dropped on this device.
                    if (!TextUtils.isEmpty(onlineMemberUserId))//连线中有人直接返回
                        return;
                    onlineMemberUserId = data[0];
                    guestAvatar = data[1];
                    initMember();
                    initMemberView(guestAvatar);
                }
                // Every device clears the guest slot; only the device whose id matches the message
                // also releases its local capture.
                if (cmd.equals("6")) {
                    //结束连线
                    if (selfId.equals(message)) {
                        //连麦嘉宾自己点击下麦，释放本端资源
                        MeetingManager.getInstance().releaseResources(true, true);
                    }
                    onlineMemberUserId = "";
                    guestAvatar = "";
                    initMember();
                    initMemberView(guestAvatar);
                }
                //机构用户接管主持人画面
                if (cmd.equals("10")) {
                    //主持人停止推流
                    if (role == ROLE_HOST) {
                        MeetingManager.getInstance().releaseResources(true, true);
                    }
                    // The sender is the agency user who entered the host password. Each receiver
                    // stops the owner's remote view and, once that stop succeeds, shows the
                    // sender's stream in cvHost; the host device also stops its own publishing
                    // above.
                    MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), new StopRemoteViewCallback() {
                        @Override
                        public void onSuccess() {
                            MeetingManager.getInstance().startRemoteView(message, cvHost, null);
                        }

                        @Override
                        public void onError(int errDomain, String errMsg) {

                        }
                    });
                }


                // Plays the sound link the host chose in showEffectsDialog. The player is created
                // on first use and reused afterwards.
                if (cmd.equals("18")) {
                    if (audioPlay == null) {
                        audioPlay = new VideoPlayer(MeetingActivity.this);
                    }
                    audioPlay.play(message);
                }

                // The host broadcasts this after creating the room with its own id, so receivers
                // attach the host's stream to cvHost.
                if (cmd.equals("13")) {
                    MeetingManager.getInstance().startRemoteView(message, cvHost, null);
                }
                // The host sends this from exitMeeting with its own id, and receivers stop that
                // user's remote view.
                if (cmd.equals("12")) {
                    MeetingManager.getInstance().stopRemoteView(message, null);
                }
                // The host sends this to one newly entering user while the board is shown. Only
                // that user attaches the board read-only; assistants ignore it.
                if (cmd.equals("14")) {
                    if (message.equals(selfId)) {
                        if(role != ROLE_ASSISTANT){
                            showBoard = true;
                            flBoard.setVisibility(View.VISIBLE);
                            WhiteBoardManager.getInstance().setDrawEnable(false);
                            WhiteBoardManager.getInstance().attachBoardView(flBoard);
                        }
                    }
                }
                // Sent by the host's PPT menus: "2" attaches the board read-only and "1" hides
                // flBoard and removes its children. The host and assistants ignore it.
                if(cmd.equals("11")){
                    if(role != ROLE_HOST){
                        if(role != ROLE_ASSISTANT){
                            if(message.equals("2")){
                                showBoard = true;
                                flBoard.setVisibility(View.VISIBLE);
                                WhiteBoardManager.getInstance().setDrawEnable(false);
                                WhiteBoardManager.getInstance().attachBoardView(flBoard);
                            }
                            if(message.equals("1")){
                                showBoard = false;
                                flBoard.setVisibility(View.GONE);
                                flBoard.removeAllViews();
                            }
                        }
                    }
                }
                // Switches the main stage to the assistant named in the message. With no current
                // assistant it starts that stream and looks the user up in assistantList to set
                // the label. When a different assistant was shown, that view is stopped first.
                // When it is the same one, the view is simply started again. An id missing from
                // assistantList still gets its stream started, but the assistant field and label
                // stay as they were.
                if (cmd.equals("15")) {
                    if (role != ROLE_ASSISTANT) {
                        if (assistant == null) {
                            MeetingManager.getInstance().startRemoteView(message, cvMain, null);
                            for (int i = 0; i < assistantList.size(); i++) {
                                if (assistantList.get(i).getUserNo().equals(message)) {
                                    assistant = assistantList.get(i);
                                    tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                    break;
                                }
                            }
                        } else {
                            if (!assistant.getUserNo().equals(message)) {
                                MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                                MeetingManager.getInstance().startRemoteView(message, cvMain, null);
                                for (int i = 0; i < assistantList.size(); i++) {
                                    if (assistantList.get(i).getUserNo().equals(message)) {
                                        assistant = assistantList.get(i);
                                        tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                        break;
                                    }
                                }
                            } else {
                                MeetingManager.getInstance().startRemoteView(message, cvMain, null);
                            }
                        }
                    }
                }
                // Sent by a guest hanging up. Only devices that had this user as the connected
                // guest clear the slot.
                if (cmd.equals("17")) {
                    if (message.equals(onlineMemberUserId)) {
                        onlineMemberUserId = "";
                        guestAvatar = "";
                        initMember();
                        initMemberView(guestAvatar);
                    }
                }
            }

            // Only the owner's stream matters here. Availability starts the remote view in cvHost
            // and loss hides cvHost with INVISIBLE, which keeps its place in the layout.
            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (available)
                        MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                }
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (available) {
                        cvHost.setVisibility(View.VISIBLE);
                    } else {
                        cvHost.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The owner's audio becoming available also starts the cvHost remote view.
            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (available)
                        MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                }
            }

            @Override
            public void onUserVolumeUpdate(String userId, int volume) {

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
            public void onUserEnterRoom(String userId) {
                //主持人正在展示白板时，通知新进入的用户
                if (role == ROLE_HOST) {
                    if (userBoard && showBoard) {
                        MeetingManager.getInstance().sendCustomMessage("14", userId, null);
                    }
                }

                // The host re-announces the current assistant with command 15 to everyone, and
                // starts that assistant's stream itself when the assistant is the one entering.
                if (role == ROLE_HOST) {
                    if (assistant != null) {
                        if (assistant.getUserNo().equals(userId)) {
                            MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                        }
                        MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                    }
                }

                // When the owner enters, an agency user stops its own capture and shows the owner
                // in cvHost. Other roles first stop the known agency's view, then show the owner
                // once that stop succeeds. The call after the branch starts the owner's view again
                // in every case.
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (role == ROLE_AGENCY) {
                        MeetingManager.getInstance().releaseResources(true, true);
                        MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                    } else {
                        if (agency != null) {
                            MeetingManager.getInstance().stopRemoteView(agency.getUserNo(), new StopRemoteViewCallback() {
                                @Override
                                public void onSuccess() {
                                    MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                                }

                                @Override
                                public void onError(int errDomain, String errMsg) {

                                }
                            });
                        } else {
                            MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                        }
                    }
                    MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                }

                // Fetches the active members. If the entering user is in the result, is not the
                // owner and is not the current assistant, this device makes that user the
                // connected guest: it starts the stream in cvGuest and redraws the guest slot.
                MeetingManager.getInstance().getActiveMembers(new ActiveMembersCallback() {
                    @Override
                    public void onSuccess(List<ResultItem> result) {
                        for (int i = 0; i < result.size(); i++) {
                            if (userId.equals(result.get(i).userId)) {
                                //嘉宾进入房间
                                if (!result.get(i).userId.equals(meetingDetail.getUserNo())) {

                                    if (assistant == null) {
                                        MeetingManager.getInstance().startRemoteView(userId, cvGuest, null);
                                        onlineMemberUserId = result.get(i).userId;
                                        guestAvatar = result.get(i).userAvatar;
                                        initMember();
                                        initMemberView(guestAvatar);
                                    }

                                    if (assistant != null) {
                                        if (!result.get(i).userId.equals(assistant.getUserNo())) {
                                            MeetingManager.getInstance().startRemoteView(userId, cvGuest, null);
                                            onlineMemberUserId = result.get(i).userId;
                                            guestAvatar = result.get(i).userAvatar;
                                            initMember();
                                            initMemberView(guestAvatar);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    public void onError() {

                    }
                });

                // The owner's name and avatar come from the room roles, so nothing is added while
                // host is still null. Other users are looked up with queryMembers, and their id is
                // used as the name when the name is empty.
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (host != null) {
                        MeetingMemberBean meetingMember = new MeetingMemberBean();
                        meetingMember.setUserId(userId);
                        meetingMember.setCvMember(null);
                        meetingMember.setUserAvatar(host.getAvatar());
                        meetingMember.setUserName(host.getUserName());
                        if (!memberList.contains(meetingMember)) {
                            memberList.add(meetingMember);
                        }
                        memberAdapter.add(meetingMember);
                    }
                } else {
                    MeetingManager.getInstance().queryMembers(userId, new ListCallback() {
                        @Override
                        public void onSuccess(List<ResultItem> result) {
                            if (result.size() > 0) {
                                MeetingMemberBean meetingMember = new MeetingMemberBean();
                                meetingMember.setUserId(userId);
                                meetingMember.setCvMember(null);
                                meetingMember.setUserAvatar(result.get(0).userAvatar);
                                meetingMember.setUserName(result.get(0).userName);
                                if (TextUtils.isEmpty(meetingMember.getUserName())) {
                                    meetingMember.setUserName(result.get(0).userId);
                                }
                                if (!memberList.contains(meetingMember)) {
                                    memberList.add(meetingMember);
                                }
                                memberAdapter.add(meetingMember);
                                showOnlineNumber();
                            }
                        }

                        public void onError() {

                        }
                    });
                }
                // This refresh counts the list before the asynchronous lookup adds the new user;
                // the lookup's success refreshes the count again.
                showOnlineNumber();

                //有人进入会议
                if (flJoinMessage.getVisibility() == View.VISIBLE) {

                    // The notice uses the looked-up name; an empty result queues nothing.
                    MeetingManager.getInstance().queryMembers(userId, new ListCallback() {
                        @Override
                        public void onSuccess(List<ResultItem> result) {
                            if (result.size() > 0)
                                addJoinMessage(String.format("用户%s进入会议", result.get(0).userName));
                        }

                        public void onError() {

                        }
                    });
                }
            }

            // If the leaving user was the connected guest, the guest slot is cleared. The user's
            // remote view is stopped, and the first member with that id is removed from memberList
            // and from the adapter at the same index, which keeps the two in step.
            @Override
            public void onUserLeaveRoom(String userId) {
                if (userId.equals(onlineMemberUserId)) {
                    onlineMemberUserId = "";
                    guestAvatar = "";
                    initMember();
                    initMemberView(guestAvatar);
                }

                MeetingManager.getInstance().stopRemoteView(userId, null);
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getUserId().equals(userId)) {
                        memberList.remove(i);
                        memberAdapter.remove(i);
                        break;
                    }
                }
                showOnlineNumber();
            }

            @Override
            public void onRoomSystemMsg(String roomId, String message) {
                //系统通知
                Log.d(TAG, "+++++++++++onRoomSystemMsg: " + message);
                // Only messages for this meeting's room are handled. The string form of the
                // numeric room id is compared, e.g. room 1024 matches "1024". The JSON type then
                // selects: 1 time-out reminder, 2 kick, 3 mute, 4 unmute, 5 forced exit with a
                // text, 6 a user's stream dropped. Malformed JSON ends up in the empty catch and
                // is ignored.
                if (roomId.equals(String.valueOf(meetingDetail.getRoomId()))) {
                    try {
                        JSONObject obj = new JSONObject(message);
                        if (obj.has("type")) {
                            int type = obj.getInt("type");
                            if (type == 1) {
                                timeOutRemind(message);
                            }
                            if (type == 2) {
                                // The payload's data field holds the kicked user's id. Only that
                                // user toasts and exits, with isBeExited set so no leave is
                                // reported.
                                SystemMessageBean<String> systemMessageBean = GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<String>>() {
                                }.getType());
                                if (systemMessageBean.getData().equals(selfId)) {
                                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                                    exitMeeting(false, true);
                                }
                            }
                            if (type == 3) {
                                SystemMessageBean<SystemMessageForbiddenBean> bean = GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                                }.getType());
                                if (bean.getData().getUserNo().equals(selfId)) {
                                    // shutUpTime is in seconds and is divided into whole minutes.
                                    // For example "600" gives 10 and the ten-minute toast, while
                                    // "86400" gives 1440, which is shown as permanent.
                                    int time = Integer.valueOf(bean.getData().getShutUpTime()) / 60;
                                    if (time == 1440) {
                                        ToastUtils.showCenteredToast(context, "你已被永久禁言");
                                    } else {
                                        ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", time));
                                    }
                                    isForbidden = true;
                                }
                            }
                            if (type == 4) {
                                if (obj.has("data")) {
                                    String data = obj.getString("data");
                                    if (data.equals(selfId)) {
                                        isForbidden = false;
                                    }
                                }
                            }
                            // The forced exit leaves the room and reports the leave, then shows
                            // the server's text as a toast.
                            if (type == 5) {
                                exitMeeting(false, false);
                                String data = obj.getString("data");
                                ToastUtils.showCenteredToast(context, data);
                            }
                            // A dropped owner stream only stops that view and refreshes the count,
                            // then returns before the member cleanup below. For any other user,
                            // the assistant view or the guest slot is cleared when it matches, the
                            // first matching member is removed, and the user is unsubscribed.
                            if (type == 6) {
                                String userNo = obj.getString("data");
                                if (!TextUtils.isEmpty(userNo)) {
                                    //房主视频断开
                                    if (userNo.equals(meetingDetail.getUserNo())) {
                                        MeetingManager.getInstance().stopRemoteView(userNo, null);
                                        // The int overload shows the member count minus one
                                        // instead of the full size.
                                        showOnlineNumber(0);
                                        return;
                                    }

                                    if (assistant != null) {
                                        if (assistant.getUserNo().equals(userNo)) {
                                            MeetingManager.getInstance().stopRemoteView(userNo, null);
                                        }
                                    }

                                    for (int i = 0; i < memberList.size(); i++) {
                                        if (memberList.get(i).getUserId().equals(userNo)) {
                                            memberList.remove(i);
                                            memberAdapter.remove(i);
                                            break;
                                        }
                                    }

                                    if (userNo.equals(onlineMemberUserId)) {
                                        onlineMemberUserId = "";
                                        guestAvatar = "";
                                        guestMute = false;
                                        initMember();
                                        initMemberView(guestAvatar);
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
     * Runs in this order: window flags and the orientation's layout; the Intent data and the role;
     * then super.setView. role and meetingDetail are set before super.setView, and this class's
     * tab methods read both. After that it sets up the member strip, the background image, the
     * danmaku helper and the board flag, and asks for camera and microphone permission when
     * needed.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        // Turns the screen on when the activity shows and keeps it on for the whole meeting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The first layout follows the current orientation. Later switches are handled by
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            setContentView(R.layout.activity_live_vertical_layout);
        }

        if (getIntent() == null) {
            return;
        }

        meetingDetail = getIntent().getParcelableExtra(KEY_DETAIL);
        selfId = UserPrefs.getInstance().getAccount();

        meetingType = meetingDetail.getType();

        //设置身份
        if (meetingDetail.getUserNo().equals(selfId)) {
            role = ROLE_HOST;
        } else {
            // A non-owner takes the user type from the detail, e.g. 2 becomes ROLE_ASSISTANT and 3
            // becomes ROLE_MANAGER.
            role = meetingDetail.getUserType();
        }

        //普通成员、机构与场控均按嘉宾角色处理
        if (role == ROLE_NORMAL || role == ROLE_AGENCY || role == ROLE_CONTROL) {
            role = ROLE_GUEST;
        }


        // Read after the role is fixed. isCamera defaults to true, while the invite, speaker and
        // mute flags default to false.
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        isSpeaker = getIntent().getBooleanExtra(KEY_SPEAKER, false);
        isMute = getIntent().getBooleanExtra(KEY_MUTE, false);
        isCamera = getIntent().getBooleanExtra(KEY_CAMERA, true);
        super.setView(savedInstanceState);
        context = this;

        memberAdapter = new MeetingMemberAdapter(this, false);
        // Only the host gets the button that reopens the join-notice panel.
        if (role == ROLE_HOST) {
            ivShowJoinMessage.setVisibility(View.VISIBLE);
        }

        // Shows the meeting's background image, with a bundled image as placeholder.
        ImageLoader.getInstance().loadWithPlaceholder(ivVir, meetingDetail.getBackground(), R.mipmap.bg_vir);

        // Portrait shows the member strip horizontally; onConfigurationChanged switches it to
        // vertical in landscape.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(manager);
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.setAdapter(memberAdapter);

        // Created once per activity. The danmaku view is attached later in landscape, and
        // onDestroy releases the helper.
        danmakuManager = new DanmakuHelper(context);

        userBoard = meetingDetail.getWhiteboard() == 2;

        // The list holds the permissions LocalSettings has not yet recorded as granted.
        List<String> permissionList = new ArrayList<>();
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

        // A request is made only when at least one permission is not recorded; both permissions
        // are then requested one by one. Each grant is stored in LocalSettings so later launches
        // skip the prompt. After a grant, the host, an assistant or the connected guest restarts
        // its local publishing.
        if (permissionList.size() > 0) {
            PermissionHelper.with(MeetingActivity.this).requestPermissionsEach(new PermissionListener() {
                @Override
                public void permissionGranted(com.tbruyelle.rxpermissions2.Permission request) {

                    if (request.name.contains(Manifest.permission.RECORD_AUDIO)) {
                        LocalSettings.getInstance().setAudioPermission(true);
                    }
                    if (request.name.contains(Manifest.permission.CAMERA)) {
                        LocalSettings.getInstance().setCameraPermission(true);
                    }

                    retryPush();
                    retryAssistantPush();
                    if (role == ROLE_GUEST && onlineMemberUserId.equals(selfId)) {
                        UserSessionManager.getInstance().startPublish("", null);
                    }
                }

                // A denial shows a toast for that permission pointing to the app settings; nothing
                // else changes.
                @Override
                public void permissionRejected(com.tbruyelle.rxpermissions2.Permission request) {

                    if (request.name.equals(Manifest.permission.RECORD_AUDIO))
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");

                    if (request.name.equals(Manifest.permission.CAMERA))
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission request) {

                    if (request.name.equals(Manifest.permission.RECORD_AUDIO))
                        ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");

                    if (request.name.equals(Manifest.permission.CAMERA))
                        ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }
    }

    /**
     * Reattaches remote streams after a layout swap: the assistant into cvMain for everyone except
     * assistants, and the owner into cvHost for everyone except the host.
     */
    private void playRemote() {
        //助理画面
        if (role != ROLE_ASSISTANT && assistant != null) {
            MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
        }
        //房主视频
        if (role != ROLE_HOST) {
            MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
        }
    }

    /**
     * Rebuilds the tab pages and the indicator on the new layout. onConfigurationChanged calls it
     * only in portrait.
     */
    private void refreshViewPager() {
        initViewPage();
        initMagicIndicator();
    }

    /**
     * Host only. It stops the local video capture, restarts the session and publishes into the
     * current cvHost. About 100 ms later it reapplies the landscape control visibility through
     * initFullScreen when not in portrait.
     */
    private void retryPush() {
        if (role == ROLE_HOST) {
            MeetingManager.getInstance().releaseResources(true, false);
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                    UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvHost, isCamera, true);
            MainHandler.getInstance().postDelayed(100L, () -> {
                if (!isPortrait) {
                    initFullScreen();
                }
            });
        }
    }

    /**
     * Assistant counterpart of retryPush: stops the local video capture and restarts the session,
     * then calls stopVideoView on cvMain.
     */
    private void retryAssistantPush() {
        if (role == ROLE_ASSISTANT) {
            MeetingManager.getInstance().releaseResources(true, false);
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                    UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().stopVideoView(cvMain, true, true);
        }
    }

    /**
     * Runs only on the connected guest's own device: it stops the preview, restarts the session
     * and publishes its camera into cvGuest.
     */
    private void retryGuestPush() {
        if (role == ROLE_GUEST && selfId.equals(onlineMemberUserId)) {
            MeetingManager.getInstance().stopPreview();
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                    UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvGuest, true, true);
        }
    }

    /**
     * Viewers, meaning anyone who is neither host nor assistant, enter the room once. The method
     * does nothing in landscape full screen, which is why tv_back calls it again after leaving
     * full screen. On success it reports the group join, applies the mute and speaker flags and
     * adds itself to the member strip.
     */
    private void audienceEnter() {
        if (!isPortrait && isFull) return;
        if (!isInRoom && role != ROLE_HOST && role != ROLE_ASSISTANT) {
            MeetingManager.getInstance().enterMeeting((int) meetingDetail.getRoomId(), new EnterMeetingCallback() {
                @Override
                public void onSuccess() {
                    isInRoom = true;
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setMute(isMute);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);

                    MeetingMemberBean meetingMember = new MeetingMemberBean();
                    meetingMember.setUserId(selfId);
                    meetingMember.setUserName(UserPrefs.getInstance().getUserName());
                    meetingMember.setUserAvatar(UserPrefs.getInstance().getAvatar());
                    meetingMember.setCvMember(null);

                    if (!memberList.contains(meetingMember)) {
                        memberList.add(meetingMember);
                    }
                    memberAdapter.add(meetingMember);
                }

                @Override
                public void onError(int errDomain, String errMsg) {
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }
            });
        }
    }

    /**
     * Android calls this only when the activity handles the configuration change itself instead of
     * being recreated. setContentView replaces every view, so the method repeats the whole setup
     * on the new tree: list direction, title, host overlay, expand handle, guest slot, control
     * buttons, room entry, republishing and remote views, portrait tabs, join panel, board and
     * menu, danmaku switch, and the send listener that rotateScreen removed.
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
        // Member strip direction: horizontal in portrait, vertical in landscape; the same adapter
        // instance is reused.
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
        initTitle();
        initHost();
        initExpand();
        initMemberView(guestAvatar);
        // The guest overlay is rebuilt only while someone is connected. initMemberView above has
        // already handled the empty case.
        if (!TextUtils.isEmpty(onlineMemberUserId)) {
            initMember();
        }
        initControl();
        audienceEnter();
        retryPush();
        retryAssistantPush();
        playRemote();
        // Tabs exist only in the portrait layout. Before going to landscape, rotateScreen has
        // removed the ViewPager adapter.
        if (isPortrait) {
            refreshViewPager();
        }


        // Restores the join panel and its reopen button from isShowJoinMessage.
        if (isShowJoinMessage) {
            flJoinMessage.setVisibility(View.VISIBLE);
            ivShowJoinMessage.setVisibility(View.INVISIBLE);
        } else {
            flJoinMessage.setVisibility(View.INVISIBLE);
            ivShowJoinMessage.setVisibility(View.VISIBLE);
        }
        // When the board was showing, it is reattached with a menu for the new orientation and the
        // stage buttons are kept INVISIBLE. Otherwise the board is hidden and the buttons return,
        // with PPT and assistant only for the host.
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
            if (role == ROLE_HOST) {
                ivPpt.setVisibility(View.VISIBLE);
                ivAssistant.setVisibility(View.VISIBLE);
            }
            ivChangeScreen.setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }

        // Non-guest roles pull the connected guest's stream when one exists. A guest pulls it
        // whenever the connected id is not its own, and republishes through retryGuestPush when it
        // is.
        if (role == ROLE_GUEST) {
            if (!onlineMemberUserId.equals(selfId)) {
                MeetingManager.getInstance().startRemoteView(onlineMemberUserId, cvGuest, null);
            }
        } else {
            if (!TextUtils.isEmpty(onlineMemberUserId)) {
                MeetingManager.getInstance().startRemoteView(onlineMemberUserId, cvGuest, null);
            }
        }

        retryGuestPush();


        // Landscape only: attaches the danmaku view, shows the current openDanmaku state on the
        // switch and keeps openDanmaku in step with it.
        if(!isPortrait){
            danmakuManager.setDanmakuView(danmakuView);
            sbDanmaku.setChecked(openDanmaku);
            sbDanmaku.setOnCheckedChangeListener((buttonView, isChecked) -> {
                openDanmaku = isChecked;
            });
        }

        // Non-hosts reapply full-screen visibility 300 ms after the swap; for the host, retryPush
        // does this after 100 ms.
        if(role!=ROLE_HOST && !isPortrait){
            MainHandler.getInstance().postDelayed(300L,()->{
                initFullScreen();
            });
        }
        // Reinstalls the send handler removed by rotateScreen. Its behaviour matches the one set
        // in loadData.
        etMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (isForbidden) {
                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                    SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    return false;
                }
                String message = etMessage.getText().toString();
                MeetingManager.getInstance().sendTextMessage(message, new TextMessageCallback() {
                    @Override
                    public void onError(int errDomain, String errMsg) {
                        ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    }

                    @Override
                    public void onSuccess() {
                        if (pageAdapter != null) {
                            MeetingMessageBean msg = new MeetingMessageBean();
                            msg.setUserNo(selfId);
                            msg.setUserName(UserPrefs.getInstance().getUserName());
                            msg.setMessage(message);
                            ((DiscussFragment) (pageAdapter.getFragmentList().get(0))).updateMessage(msg);
                        }
                        if (!isPortrait && openDanmaku) {
                            if(danmakuManager != null){
                                danmakuManager.postDanmaku(
                                        UserPrefs.getInstance().getAvatar(),
                                        UserPrefs.getInstance().getUserName(),
                                        message);
                            }
                        }
                        etMessage.setText("");
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    }
                });
            }
            return false;
        });
    }

    /**
     * Stops and clears the danmaku view and detaches the room listener before the base class is
     * destroyed, then releases the danmaku helper.
     */
    @Override
    public void onDestroy() {
        danmakuView.stop();
        danmakuView.clear();
        MeetingManager.getInstance().setListener(null);
        super.onDestroy();

        if(danmakuManager != null){
            danmakuManager.release();
            danmakuManager = null;
        }
    }

    /**
     * Runs its work only after a screen opened with isResume set, such as the online list or a
     * share target. It clears the flag and restarts the remote and local views for the current
     * role; the host and assistant also republish their own video.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            isResume = false;
            // Viewer roles restart the owner and assistant views and the guest slot. The guest
            // itself restarts its own preview instead of pulling a remote stream.
            if (role == ROLE_MANAGER || role == ROLE_NORMAL || role == ROLE_CONTROL || role == ROLE_GUEST) {
                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                if (!TextUtils.isEmpty(onlineMemberUserId)) {
                    if (onlineMemberUserId.equals(selfId)) {
                        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                                UserPrefs.getInstance().getAvatar());
                        MeetingManager.getInstance().startVideo(cvGuest, true, true);
                    } else {
                        MeetingManager.getInstance().startRemoteView(onlineMemberUserId, cvGuest, null);
                    }
                }
            }
            if (role == ROLE_HOST) {
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                if (!TextUtils.isEmpty(onlineMemberUserId)) {
                    MeetingManager.getInstance().startRemoteView(onlineMemberUserId, cvGuest, null);
                }
                retryPush();
            }
            if (role == ROLE_ASSISTANT) {
                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                if (!TextUtils.isEmpty(onlineMemberUserId)) {
                    MeetingManager.getInstance().startRemoteView(onlineMemberUserId, cvGuest, null);
                }
                retryAssistantPush();
            }
        }
    }

    /**
     * Back goes through tv_back. In landscape full screen the first press leaves full screen, the
     * second rotates to portrait, and the third opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        tvBack.performClick();
    }

    /**
     * ButterKnife sends these view ids to this method; each case handles one button.
     */
    @OnClick({R.id.tv_back, R.id.iv_change_screen, R.id.iv_full_screen,
            R.id.iv_option, R.id.iv_expand,
            R.id.iv_ppt, R.id.iv_join_message_close,
            R.id.iv_show_join_message,  R.id.iv_time_hint,R.id.tv_notice,
            R.id.iv_effects,R.id.iv_assistant,R.id.tv_online_num,R.id.tv_timeline})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_assistant:
                //助理
                showSelectAssistant(assistantList);
                break;
            // The effects panel opens only after getEffectsSuccess has stored a non-empty list.
            case R.id.iv_effects:
                //音效
                if(CollectionUtils.isEmpty(effectsList)){
                    ToastUtils.showCenteredToast(this,"获取音效列表失败，请稍后再试");
                    return;
                }
                showEffectsDialog(effectsList);
                break;
            case R.id.tv_timeline:
                //时间表
                showTimelineDialog(meetingDetail.getMeetingProcess());
                break;
            case R.id.tv_notice:
                //会议公告
                showNoticeDialog(meetingNotice);
                break;
            // Opens the reminder dialog with the control messages, which are null unless loadData
            // fetched them for ROLE_CONTROL.
            case R.id.iv_time_hint:
                //时间提醒
                showRemindDialog(controlMessageList);
                break;
            case R.id.iv_show_join_message:
                //显示进入信息
                flJoinMessage.setVisibility(View.VISIBLE);
                ivShowJoinMessage.setVisibility(View.INVISIBLE);
                isShowJoinMessage = true;
                break;
            case R.id.iv_join_message_close:
                //隐藏进入信息
                flJoinMessage.setVisibility(View.GONE);
                ivShowJoinMessage.setVisibility(View.VISIBLE);
                isShowJoinMessage = false;
                break;
            case R.id.iv_change_screen:
                // 横竖屏
                rotateScreen();
                break;
            // initHost is called again after the toggle so the host's PPT and assistant buttons
            // follow the new isFull.
            case R.id.iv_full_screen:
                //全屏
                isFull = !isFull;
                initFullScreen();
                initHost();
                break;
            case R.id.iv_expand:
                //展开或收起
                isExpand = !isExpand;
                initExpand();
                break;
            case R.id.iv_option:
                //更多操作
                showActionDialog();
                break;
            // The PPT and board menu is refused when the meeting has no whiteboard.
            case R.id.iv_ppt:
                //PPT
                if (!userBoard) {
                    ToastUtils.showCenteredToast(MeetingActivity.this, getString(R.string.can_not_user_board));
                    return;
                }
                showPPTDialog(pptList);
                break;
            // isResume is set so onResume restarts the video views when the online list closes.
            case R.id.tv_online_num:
                //当前在线人数
                startActivityWithAnimation(OnlineMemberActivity.start(this, meetingDetail.getMeetingNo(), role));
                isResume = true;
                break;
            // Back steps down one level per press: leave full screen, then leave landscape, then
            // confirm exit.
            case R.id.tv_back:
                //返回或退出全屏
                if (isFull) {
                    isFull = !isFull;
                    initFullScreen();
                    initHost();
                    // Enters the room if that was skipped while in full screen, since
                    // audienceEnter returns early in that state.
                    audienceEnter();
                    return;
                }
                if (!isPortrait) {
                    rotateScreen();
                    return;
                }
                showExitDialog();
                break;
        }
    }

    /**
     * 显示退出弹窗
     */
    private void showExitDialog() {
        // A dialog is built only when none is held. The host gets a bottom sheet to finish the
        // meeting for everyone or just leave; others get a confirm dialog. hideExitDialog sets the
        // field to null, so the next call builds it again.
        if (exitDialog == null) {
            if (role == ROLE_HOST) {
                exitDialog = new CommonDialog.Builder(this)
                        .setContentView(R.layout.dialog_meeting_host_exit_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_cancel, v -> hideExitDialog())
                        .setOnClickListener(R.id.tv_finish_meeting, v -> {
                            hideExitDialog();
                            finishMeeting();
                        })
                        .setOnClickListener(R.id.tv_exit_meeting, v -> {
                            hideExitDialog();
                            exitMeeting(false, false);
                        })
                        .create();
                exitDialog.setFullWidth(true);
            } else {
                exitDialog = new CommonDialog.Builder(this)
                        .setContentView(R.layout.dialog_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText(getString(R.string.exit_meeting), R.id.tv_title)
                        .setVisibility(R.id.tv_sub_title, View.GONE)
                        .setOnClickListener(R.id.tv_cancel, v -> hideExitDialog())
                        .setOnClickListener(R.id.tv_confirm, v -> {
                            hideExitDialog();
                            exitMeeting(false, false);
                            showLoading();
                        })
                        .create();
                exitDialog.setFullWidth(false);
            }
        }
        exitDialog.show();
    }

    /**
     * 隐藏退出弹窗
     */
    private void hideExitDialog() {
        // Dismisses the dialog only if it is showing, and always drops the reference.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
    }

    /**
     * Host path that ends the meeting on the server in addition to leaving the room.
     */
    private void finishMeeting() {
        exitMeeting(true, false);
    }

    /**
     * isFinish true makes the host also end the meeting on the server; false only leaves.
     * isBeExited true, used when kicked, skips reporting the leave. The host broadcasts command 12
     * first, while still in the room. Then the listener is detached so no more room events arrive,
     * dialogs close, remote views and local capture stop, the room is left, both managers are
     * destroyed and the activity finishes.
     */
    private void exitMeeting(boolean isFinish, boolean isBeExited) {
        if (role == ROLE_HOST) {
            MeetingManager.getInstance().sendCustomMessage("12", selfId, null);
        }
        if (audioPlay != null) {
            audioPlay.release();
        }
        MeetingManager.getInstance().setListener(null);
        hideExitDialog();
        hideReportDialog();
        hideShareDialog();
        hideHostPasswordHintDialog();
        hideNoticeDialog();
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        if (pptDialog != null && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
        mqvJoinMessage.clear();
        //断开房主
        MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
        //断开助理
        if (assistant != null) {
            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
        }
        if (!TextUtils.isEmpty(onlineMemberUserId)) {
            //断开连线嘉宾
            MeetingManager.getInstance().stopRemoteView(onlineMemberUserId, null);
        }
        onlineMemberUserId.equals(selfId);
        // Only the host and assistants release the local camera and microphone here. A connected
        // guest released its own capture when it hung up.
        if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
            MeetingManager.getInstance().releaseResources(true, true);
        }
        MeetingManager.getInstance().leaveMeeting(null);
        // Ending the meeting needs both the server request and the manager's exitMeeting with this
        // user's id.
        if (isFinish && role == ROLE_HOST) {
            presenter.finishMeeting(meetingDetail.getMeetingNo());
            MeetingManager.getInstance().exitMeeting(selfId, null);
        }
        //退出会议
        if (!isFinish) {
            // Users removed by the server do not send a leave request of their own.
            if (!isBeExited) {
                presenter.leaveMeeting(meetingDetail.getMeetingNo());
            }
        }
        // Both managers are destroyed last, after every stop and leave call above has used them.
        MeetingManager.getInstance().destroy();
        WhiteBoardManager.getInstance().destroy();
        hideLoading();
        finish();
    }



    /**
     * The host parses the message and immediately gets a purchase dialog listing only the type-2
     * extra services; e.g. info entries with types [1, 2, 2] give a list of the two type-2
     * entries. Every role then asks for the active members. When this user is among them and the
     * role is ROLE_AGENCY, the same dialog is built and shown.
     */
    private void timeOutRemind(String message){
        if(role == ROLE_HOST){
            SystemMessageBean<SystemMessageTimeOutBean> systemMessageBean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
            }.getType());
            List<ExtraServiceBean> info = systemMessageBean.getData().getInfo();
            List<ExtraServiceBean> addServiceList = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).getType() == 2) {
                    //增加会议时间
                    addServiceList.add(info.get(i));
                }
            }
            showTimeOutDialog(addServiceList,
             systemMessageBean.getData().getContent(),
             systemMessageBean.getData().getAccountMinute());
        }

        MeetingManager.getInstance().getActiveMembers(new ActiveMembersCallback() {
            @Override
            public void onSuccess(List<ResultItem> result) {
                // This local isInRoom hides the field of the same name and does not change it.
                boolean isInRoom = false;
                for(int i=0;i<result.size();i++){
                    if(selfId.equals(result.get(i).userId)){
                        isInRoom = true;
                        break;
                    }
                }
                if(isInRoom){
                    if(role != ROLE_AGENCY){
                        return;
                    }
                    SystemMessageBean<SystemMessageTimeOutBean> systemMessageBean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                    }.getType());
                    List<ExtraServiceBean> info = systemMessageBean.getData().getInfo();
                    List<ExtraServiceBean> addServiceList = new ArrayList<>();
                    for (int i = 0; i < info.size(); i++) {
                        if (info.get(i).getType() == 2) {
                            //增加会议时间
                            addServiceList.add(info.get(i));
                        }
                    }
                    showTimeOutDialog(addServiceList,
                            systemMessageBean.getData().getContent(),
                            systemMessageBean.getData().getAccountMinute());
                }
            }

            public void onError() {

            }
        });
    }

    /**
     * 显示会议超时购买弹窗
     */
    private void showTimeOutDialog(List<ExtraServiceBean> list, String content, int minute) {
        // Any previous dialog is dismissed first, so only one purchase dialog is open. Confirm
        // needs a selected service. It then opens PayActivity with an order for this meeting:
        // order type "-1", the service's menu number as keyword, a description naming the service,
        // and the price formatted by PriceUtils.
        hideTimeOutDialog();
        timeOutDialog = new TimeOutDialog(this);
        timeOutDialog.setOnClickListener(new TimeOutDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideTimeOutDialog();
            }

            @Override
            public void onConfirm(ExtraServiceBean service, boolean checked) {
                Log.d(TAG, "onConfirm: " + (service == null ? "null" : service.getName()) + " , " + checked);
                if (service == null) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_buy_time));
                    return;
                }
                // The order carries everything the pay screen needs; the dialog stays open behind
                // it.
                OrderBean order = new OrderBean();
                order.setMeetingNo(meetingDetail.getMeetingNo());
                order.setOrderType("-1");
                order.setKeyWord(service.getVipMenuNo());
                order.setDes(String.format("增加会议时间%s分钟", service.getName()));
                order.setPrice(PriceUtils.format(service.getPrice()));
                startActivityWithAnimation(PayActivity.start(context, order));
            }
        });
        timeOutDialog.show(list, content, minute);
    }

    /**
     * Dismisses only a dialog that is showing and drops the reference so showTimeOutDialog always
     * builds a new one.
     */
    private void hideTimeOutDialog() {
        if (timeOutDialog != null && timeOutDialog.isShowing()) {
            timeOutDialog.dismiss();
        }
        timeOutDialog = null;
    }

    /**
     * 显示时间提醒弹窗
     */
    private void showRemindDialog(List<ControlMessageBean> list) {
        // A new dialog is built on each call. A guest or host reminder with non-empty text is
        // shown locally as a toast, closes the dialog and is broadcast as command 2 or command 1.
        remindDialog = new RemindDialog(this);
        remindDialog.setOnClickListener(new RemindDialog.OnClickListener() {
            @Override
            public void onGuest(String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                ToastUtils.showCenteredToast(context, message);
                hideRemindDialog();
                MeetingManager.getInstance().sendCustomMessage("2", message, null);
            }

            @Override
            public void onHost(String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                ToastUtils.showCenteredToast(context, message);
                hideRemindDialog();
                MeetingManager.getInstance().sendCustomMessage("1", message, null);
            }
        });
        remindDialog.show(list);
    }

    private void hideRemindDialog() {
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        remindDialog = null;
    }

    /**
     * LiveViewer callbacks that this screen leaves empty; the presenter may still call them.
     */
    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> data) {

    }

    @Override
    public void meetingAdminFailed(long code, String error) {

    }

    @Override
    public void modifyMeetingSuccess(String result) {

    }

    @Override
    public void modifyMeetingFailed(long code, String error, String des) {

    }

    /**
     * Shows the member count minus one, never below zero; e.g. three members show 2 and an empty
     * list shows 0. Used when the owner's stream drops.
     */
    private void showOnlineNumber(int number) {
        int online = memberList.size() - 1 < 0 ? 0 : memberList.size() - 1;
        tvOnlineNum.setText("当前在线人数：" + (online) + "人");
    }

    /**
     * Shows the full size of memberList. The null check lets it be called before the view field is
     * bound.
     */
    private void showOnlineNumber() {
        if(tvOnlineNum!=null)
            tvOnlineNum.setText("当前在线人数：" + (memberList.size() ) + "人");
    }

    /**
     * 邀请好友/群聊分享
     */
    private void showShareDialog() {
        // Built once and set back to null on hide. Sharing to a contact or a group opens another
        // screen and sets isResume so the video restarts on return. The third option shares a web
        // page through WeChatManager, with the meeting number and the inviter in its query, the
        // inviter and meeting names in the title, and the start time and meeting number as the
        // description.
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, v -> hideShareDialog())
                    .setOnClickListener(R.id.tv_share_contact, v -> {
                        startActivityWithAnimation(FriendActivity.start(this, 1, meetingDetail));
                        isResume = true;
                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_wechat, v -> {
                        WeChatManager.getInstance().shareWebpage(
                                this,
                                String.format("https://h5.share.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s",
                                        meetingDetail.getMeetingNumber(),
                                        UserPrefs.getInstance().getUserName(),
                                        UserPrefs.getInstance().getAccount()),
                                0,
                                String.format(getString(R.string.someone_invite_you), meetingDetail.getUserName(), meetingDetail.getName()),
                                meetingDetail.getStartTime() + "\n" + meetingDetail.getMeetingNumber());
                    })
                    .setOnClickListener(R.id.tv_share_group, v -> {
                        startActivityWithAnimation(GroupListActivity.start(this, 1, meetingDetail));
                        isResume = true;
                        hideShareDialog();
                    })
                    .create();
            shareDialog.setFullWidth(true);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }


    /**
     * 选择连线成员
     */
    private void showSelectMemberDialog(List<MeetingMemberBean> list) {
        // Gives the host every member except assistants, managers and the agency user. The entries
        // are the objects from memberList, so clearing their check flag also clears it on those
        // objects. Confirm sends command 3 with the chosen id, which opens the accept dialog only
        // on that user's device.
        List<MeetingMemberBean> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MeetingMemberBean meetingMember = list.get(i);
            meetingMember.setCheck(false);

            boolean isAssistant = false;
            for (int j = 0; j < assistantList.size(); j++) {
                if (assistantList.get(j).getUserNo().equals(meetingMember.getUserId())) {
                    isAssistant = true;
                    break;
                }
            }

            boolean isManager = false;
            for (int j = 0; j < managerList.size(); j++) {
                if (managerList.get(j).getUserNo().equals(meetingMember.getUserId())) {
                    isManager = true;
                    break;
                }
            }

            //助理和管理员不添加
            if (!isAssistant && !isManager) {
                //隐藏机构用户
                if (agency != null) {
                    if (!agency.getUserNo().equals(meetingMember.getUserId())) {
                        newList.add(meetingMember);
                    }
                } else {
                    newList.add(meetingMember);
                }
            }
        }
        selectMemberDialog = new SelectMemberDialog(this);
        selectMemberDialog.setOnClickListener(new SelectMemberDialog.OnClickListener() {

            @Override
            public void onConfirm(MeetingMemberBean selectMember) {
                if (selectMember == null) {
                    ToastUtils.showCenteredToast(context, "请选择连线成员");
                    return;
                }
                hideSelectMemberDialog();
                MeetingManager.getInstance().sendCustomMessage("3", selectMember.getUserId(), null);
            }

            @Override
            public void onCancel() {
                hideSelectMemberDialog();
            }
        });
        selectMemberDialog.show(newList, "成员");
    }

    /**
     * 选择助理进行画面展示
     */
    private void showSelectAssistant(List<RoomRolesBean> assistantList) {
        // An empty list only shows a toast. The current assistant is marked checked before
        // showing. The dialog and its adapter are built only on the first call; later calls update
        // check flags and show the existing dialog.
        if (CollectionUtils.isEmpty(assistantList)) {
            assistantList = new ArrayList<>();
            ToastUtils.showCenteredToast(this, "未找到助理");
            return;
        }
        if (assistant != null) {
            for (int i = 0; i < assistantList.size(); i++) {
                if (assistantList.get(i).getUserNo().equals(assistant.getUserNo())) {
                    assistantList.get(i).setCheck(true);
                    break;
                }
            }
        }
        if (assistantDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_assistant_list_layout, null);
            RecyclerView rvList = view.findViewById(R.id.rv_list);
            AssistantAdapter adapter = new AssistantAdapter(this);
            adapter.setCollection(assistantList);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(adapter);
            // Selection works like a radio list: only the tapped row stays checked. Picking a
            // different assistant stops the old stream, starts the new one in cvMain, updates the
            // label and broadcasts command 15. Picking the current one only refreshes the checks.
            adapter.setItemClickListener((ItemClickListener<RoomRolesBean>) (index, data) -> {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (i == index) {
                        adapter.getList().get(i).setCheck(true);
                    } else {
                        adapter.getList().get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                if (assistant != null) {
                    if (!assistant.getUserNo().equals(data.getUserNo())) {
                        MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                        assistant = data;
                        tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                        MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                    }
                } else {
                    assistant = data;
                    tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                }
            });
            assistantDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .setClickedView(ivAssistant)
                    .autoPosition(Auto.AROUND)
                    .softShowUp();
        }
        assistantDialog.show();
    }

    /**
     * 展示更多操作
     */
    private void showActionDialog() {
        // Built once and reused, so the speaker label is kept up to date by its own click handler.
        // The host section is shown only for the host, and the all-mute item is hidden. In
        // landscape the bubble is moved 30dp up.
        if (actionDialog == null) {
            View actionLayout = LayoutInflater.from(this).inflate(R.layout.item_meeting_action_layout, null);
            if (role == ROLE_HOST) {
                actionLayout.findViewById(R.id.ll_host).setVisibility(View.VISIBLE);
            } else {
                actionLayout.findViewById(R.id.ll_host).setVisibility(View.GONE);
            }
            //全员禁言
            actionLayout.findViewById(R.id.tv_all_mute).setVisibility(View.GONE);
            // The hidden all-mute item still keeps its flip-and-sync handler.
            actionLayout.findViewById(R.id.tv_all_mute).setOnClickListener(v -> {
                isAllMute = !isAllMute;
                MeetingManager.getInstance().syncMembers(isAllMute);
            });

            actionLayout.findViewById(R.id.tv_open_speaker).setVisibility(View.VISIBLE);
            if (isSpeaker) {
                ((TextView) (actionLayout.findViewById(R.id.tv_open_speaker))).setText("关闭扬声器");
            } else {
                ((TextView) (actionLayout.findViewById(R.id.tv_open_speaker))).setText("开启扬声器");
            }
            //关闭或开启扬声器
            actionLayout.findViewById(R.id.tv_open_speaker).setOnClickListener(v -> {
                // Flips isSpeaker, passes it to setCameraEnabled and rewrites the label to match.
                isSpeaker = !isSpeaker;
                MeetingManager.getInstance().setCameraEnabled(isSpeaker);
                if (isSpeaker) {
                    ((TextView) (actionLayout.findViewById(R.id.tv_open_speaker))).setText("关闭扬声器");
                } else {
                    ((TextView) (actionLayout.findViewById(R.id.tv_open_speaker))).setText("开启扬声器");
                }
            });

            //分享
            actionLayout.findViewById(R.id.tv_share).setOnClickListener(v -> showShareDialog());
            //举报
            actionLayout.findViewById(R.id.tv_report).setOnClickListener(v -> {
                // Shows loading and asks for report reasons; getReportTypeSuccess or
                // getReportTypeFailed hides the loading again.
                showLoading();
                presenter.getReportType();
            });
            actionDialog = new BubbleDialog(this)
                    .addContentView(actionLayout)
                    .setClickedView(ivOption)
                    .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)
                    .softShowUp();
            if (!isPortrait) {
                actionDialog.setOffsetY(-DensityUtils.dpToPx(30));
            }
        }
        actionDialog.show();
    }

    /**
     * 上报原因
     */
    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> list) {
        // Second step of the report flow from the action menu: the loading view shown there is
        // hidden and the reasons are passed to the dialog.
        hideLoading();
        showReportDialog(list);
    }


    @Override
    public void getReportTypeFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }


    /**
     * A successful report closes the dialog. A failure only shows a toast, so the user can pick
     * again.
     */
    @Override
    public void reportSuccess(String result) {
        hideLoading();
        hideReportDialog();
    }


    @Override
    public void reportFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }


    /**
     * 显示上报原因弹窗
     */
    private void showReportDialog(List<MeetingReportBean> list) {
        // A new dialog is built each time. Confirm without a chosen reason only shows a toast;
        // otherwise it sends the reason code with the meeting number and this user's id.
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onConfirm(String code) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_report_type));
                    return;
                }
                showLoading();
                presenter.report(code, meetingNumber, selfId);
            }

            @Override
            public void onCancel() {
                hideReportDialog();
            }
        });
        reportDialog.show(list);
    }

    /**
     * 隐藏上报/举报原因弹窗
     */
    private void hideReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        reportDialog = null;
    }

    private void hideSelectMemberDialog() {
        if (selectMemberDialog != null && selectMemberDialog.isShowing()) {
            selectMemberDialog.dismiss();
        }
        selectMemberDialog = null;
    }

    /**
     * 显示公告
     */
    private void showNoticeDialog(String notice) {
        // A new dialog is built on every call, showing the notice as scrollable text.
        noticeDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_meeting_notice_detail_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, v -> hideNoticeDialog())
                .setScrollableText(notice, R.id.tv_notice, true)
                .create();
        noticeDialog.setFullWidth(false);
        noticeDialog.show();
    }

    /**
     * 显示时间表
     */
    private void showTimelineDialog(String timeLine) {
        // Reuses the notice layout with a fixed title and the meeting process as plain text.
        timeLineDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_meeting_notice_detail_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, v -> hideTimelineDialog())
                .setText(timeLine, R.id.tv_notice)
                .setText("会议流程",R.id.tv_title)
                .create();
        timeLineDialog.setFullWidth(false);
        timeLineDialog.show();
    }

    /**
     * 隐藏公告
     */
    private void hideNoticeDialog() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog = null;
    }

    /**
     * 隐藏时间表
     */
    private void hideTimelineDialog() {
        if (timeLineDialog != null && timeLineDialog.isShowing()) {
            timeLineDialog.dismiss();
        }
        timeLineDialog = null;
    }

    /**
     * 输入主持人密码
     */
    private void showHostPasswordDialog() {
        // Lets the agency user take over the host picture. A matching password stops the owner's
        // remote view, starts local video in cvHost with isCamera set to true, and broadcasts
        // command 10 with its own id. Any other role, or a wrong password, gets the error toast.
        // The six-digit limit, numeric input and hint are set after show.
        hostPasswordDialog = new CommonEditTextDialog(this);
        hostPasswordDialog.setOnClickListener(new CommonEditTextDialog.OnClickListener() {

            @Override
            public void onConfirm(String content) {
                hideHostPasswordDialog();
                if (role == ROLE_AGENCY && content.equals(meetingDetail.getPassword())) {
                    //停止拉流
                    MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                            UserPrefs.getInstance().getAvatar());
                    // The assignment inside the argument sets isCamera to true and passes true to
                    // startVideo.
                    MeetingManager.getInstance().startVideo(cvHost, isCamera = true, true);
                    MeetingManager.getInstance().sendCustomMessage("10", selfId, null);
                } else {
                    ToastUtils.showCenteredToast(context, "密码输入错误");
                }
            }
        });
        hostPasswordDialog.show(ResourceUtils.getString(R.string.host_password), "");
        hostPasswordDialog.setEditTextMaxLength(6);
        hostPasswordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        hostPasswordDialog.setEditTextHint(getString(R.string.please_input_number_6));
    }


    /**
     * 隐藏输入主持人密码
     */
    private void hideHostPasswordDialog() {
        if (hostPasswordDialog != null && hostPasswordDialog.isShowing()) {
            hostPasswordDialog.dismiss();
        }
        hostPasswordDialog = null;
    }

    /**
     * 显示密码
     */
    private void showHostPasswordHintDialog(String password) {
        // Shows a password with a copy button. The copy button copies the displayed sub-title text
        // to the clipboard under the label host_password, then closes the dialog.
        hostPasswordHintDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_host_password_hint_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(ResourceUtils.getString(R.string.host_password), R.id.tv_title)
                .setText(password, R.id.tv_sub_title)
                .setText(getString(R.string.copy_password), R.id.tv_confirm)
                .setOnClickListener(R.id.tv_confirm, v -> {
                    ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("host_password", ((TextView) (hostPasswordHintDialog.findView(R.id.tv_sub_title))).getText().toString());
                    clipBoard.setPrimaryClip(clipData);
                    ToastUtils.showCenteredToast(context, getString(R.string.copy_success));
                    hideHostPasswordHintDialog();
                })
                .create();
        hostPasswordHintDialog.setFullWidth(false);
        hostPasswordHintDialog.show();
    }

    /**
     * 隐藏密码
     */
    private void hideHostPasswordHintDialog() {
        if (hostPasswordHintDialog != null && hostPasswordHintDialog.isShowing()) {
            hostPasswordHintDialog.dismiss();
        }
        hostPasswordHintDialog = null;
    }


    /**
     * 显示连线弹窗
     */
    private void showLiveConnectConfirmDialog() {
        // Shown on command 3. Accepting fails with a toast if a guest is already connected.
        // Otherwise it publishes the local camera into cvGuest, marks this user as the guest,
        // broadcasts command 5 and redraws the slot. Rejecting broadcasts command 4, which only
        // the host's device acts on.
        liveConnectConfirmDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(R.string.host_invite_you), R.id.tv_title)
                .setText(getString(R.string.accept_), R.id.tv_confirm)
                .setText(getString(R.string.reject), R.id.tv_cancel)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, v -> {
                    hideLiveConnectConfirmDialog();
                    if (!TextUtils.isEmpty(onlineMemberUserId)) {
                        ToastUtils.showCenteredToast(context, "其他嘉宾正在连麦中，请稍后再试");
                        return;
                    }
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(),
                            UserPrefs.getInstance().getAvatar());
                    MeetingManager.getInstance().startVideo(cvGuest, true, true);
                    onlineMemberUserId = selfId;
                    guestAvatar = UserPrefs.getInstance().getAvatar();
                    // The payload is the user id and avatar joined by a comma, which receivers
                    // split back apart.
                    MeetingManager.getInstance().sendCustomMessage("5", onlineMemberUserId + "," + guestAvatar, null);
                    initMember();
                    initMemberView(guestAvatar);
                })
                .setOnClickListener(R.id.tv_cancel, v -> {
                    hideLiveConnectConfirmDialog();
                    ToastUtils.showCenteredToast(context, getString(R.string.reject_to_host));
                    MeetingManager.getInstance().sendCustomMessage("4", selfId, null);
                })
                .create();
        liveConnectConfirmDialog.setFullWidth(false);
        liveConnectConfirmDialog.show();
    }

    /**
     * 隐藏连线弹窗
     */
    private void hideLiveConnectConfirmDialog() {
        if (liveConnectConfirmDialog != null && liveConnectConfirmDialog.isShowing()) {
            liveConnectConfirmDialog.dismiss();
        }
        liveConnectConfirmDialog = null;
    }

    /**
     * Switches between the two fixed requested orientations. Any requested value other than
     * landscape, including the unspecified starting value, leads to landscape. The send listener
     * is removed first and onConfigurationChanged installs it again. Before going to landscape the
     * ViewPager adapter is removed, because the landscape path does not rebuild tabs.
     */
    private void rotateScreen() {
        etMessage.setOnEditorActionListener(null);
        //横竖屏切换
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

    /**
     * Stores the courseware list that both PPT dialogs use.
     */
    @Override
    public void getPPTSuccess(List<PPTBean> data) {
        pptList = data;

        if (!CollectionUtils.isEmpty(pptList)) {

            if (userBoard) {
                for (PPTBean ppt : pptList) {
                }
            }
        }
    }

    @Override
    public void getPPTFailed(long code, String error) {

    }

    /**
     * 展示课件列表
     */
    private void showPPTDialog(List<PPTBean> list) {
        // Built once; the anchor and position are set again on every call. Choosing a file other
        // than the one on the board shows the board with this orientation's menu if it was hidden,
        // loads the file, shows the page bar and broadcasts 11 "2". Live hides the board, restores
        // the buttons and broadcasts 11 "1". Board shows an empty board and hides the page bar.
        if (pptDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rvList = view.findViewById(R.id.rv_list);
            BaseRecyclerAdapter adapter = new PPTAdapter(this);
            adapter.setCollection(list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, data) -> {
                // Choosing the file already on the board does nothing except close the dialog.
                if(!data.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())){
                    if(!showBoard){
                        ivPpt.setVisibility(View.INVISIBLE);
                        ivChangeScreen.setVisibility(View.INVISIBLE);
                        ivFullScreen.setVisibility(View.INVISIBLE);
                        ivAssistant.setVisibility(View.INVISIBLE);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                        if(isPortrait){
                            flBoard.addView(initBoardMenu());
                        }else{
                            flBoard.addView(initBoardMenuHorizontal());
                        }
                    }
                    showBoard = true;
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance().addPptFile(data);
                    if(llPage != null){
                        llPage.setVisibility(View.VISIBLE);
                    }
                    MeetingManager.getInstance().sendCustomMessage("11","2",null);
                }
                if (pptDialog != null && pptDialog.isShowing()) {
                    pptDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_live).setOnClickListener(v -> {

                showBoard = false;
                flBoard.setVisibility(View.GONE);
                flBoard.removeAllViews();

                ivPpt.setVisibility(View.VISIBLE);
                ivAssistant.setVisibility(View.VISIBLE);
                ivChangeScreen.setVisibility(View.VISIBLE);
                ivFullScreen.setVisibility(View.VISIBLE);

                if(llPage != null){
                    llPage.setVisibility(View.INVISIBLE);
                }
                MeetingManager.getInstance().sendCustomMessage("11","1",null);

                if (pptDialog != null && pptDialog.isShowing()) {
                    pptDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_board).setOnClickListener(v -> {
                if(!showBoard) {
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
                if(llPage != null){
                    llPage.setVisibility(View.INVISIBLE);
                }
                MeetingManager.getInstance().sendCustomMessage("11","2",null);
                if (pptDialog != null && pptDialog.isShowing()) {
                    pptDialog.dismiss();
                }
            });
            pptDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .softShowUp();
        }
        pptDialog.setClickedView(ivPpt)
                .setPosition(BubbleDialog.Position.TOP);
        pptDialog.show();
    }

    /**
     * 白板菜单中展示课件列表
     */
    private void showPPTDialog2(View view, List<PPTBean> list) {
        // Same choices as showPPTDialog, but anchored to the given menu button and kept in its own
        // dialog. A null list becomes empty, and the list is read only when the dialog is first
        // built.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pptDialog2 == null) {
            View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rvList = view2.findViewById(R.id.rv_list);
            BaseRecyclerAdapter adapter = new PPTAdapter(this);
            adapter.setCollection(list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, data) -> {

                if(!data.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())){
                    if(!showBoard){
                        ivPpt.setVisibility(View.INVISIBLE);
                        ivChangeScreen.setVisibility(View.INVISIBLE);
                        ivFullScreen.setVisibility(View.INVISIBLE);
                        ivAssistant.setVisibility(View.INVISIBLE);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                        if(isPortrait){
                            flBoard.addView(initBoardMenu());
                        }else{
                            flBoard.addView(initBoardMenuHorizontal());
                        }
                    }
                    showBoard = true;
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance().addPptFile(data);
                    if(llPage != null){
                        llPage.setVisibility(View.VISIBLE);
                    }
                    MeetingManager.getInstance().sendCustomMessage("11","2",null);
                }
                if (pptDialog2  != null && pptDialog2 .isShowing()) {
                    pptDialog2 .dismiss();
                }
            });
            view2.findViewById(R.id.tv_live).setOnClickListener(v -> {
                showBoard = false;
                flBoard.setVisibility(View.GONE);
                flBoard.removeAllViews();

                ivPpt.setVisibility(View.VISIBLE);
                ivChangeScreen.setVisibility(View.VISIBLE);
                ivFullScreen.setVisibility(View.VISIBLE);
                ivAssistant.setVisibility(View.VISIBLE);

                if(llPage != null){
                    llPage.setVisibility(View.INVISIBLE);
                }

                MeetingManager.getInstance().sendCustomMessage("11","1",null);

                if (pptDialog2  != null && pptDialog2 .isShowing()) {
                    pptDialog2 .dismiss();
                }
            });
            view2.findViewById(R.id.tv_board).setOnClickListener(v -> {
                if(!showBoard){
                    ivPpt.setVisibility(View.INVISIBLE);
                    ivChangeScreen.setVisibility(View.INVISIBLE);
                    ivFullScreen.setVisibility(View.INVISIBLE);
                    ivAssistant.setVisibility(View.INVISIBLE);
                    WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    if(isPortrait){
                        flBoard.addView(initBoardMenu());
                    }else{
                        flBoard.addView(initBoardMenuHorizontal());
                    }
                }
                showBoard = true;
                flBoard.setVisibility(View.VISIBLE);
                WhiteBoardManager.getInstance().deleteCurrentFile();
                if(llPage != null){
                    llPage.setVisibility(View.INVISIBLE);
                }
                MeetingManager.getInstance().sendCustomMessage("11","2",null);
                if (pptDialog2  != null && pptDialog2 .isShowing()) {
                    pptDialog2 .dismiss();
                }
            });
            pptDialog2  = new BubbleDialog(this)
                    .addContentView(view2)
                    .softShowUp();
        }
        pptDialog2 .setClickedView(view)
                .setPosition(BubbleDialog.Position.TOP);
        pptDialog2 .show();
    }

    // 白板工具类型：0 选择，1 画笔，2 橡皮，3 激光，6 图形，10 框选，11 文字
    private View initBoardMenu() {
        // Inflates the portrait board toolbar and wires page turning, the PPT switcher, rotation,
        // brush, shapes and a More menu. Each RadioButton gets a click handler, which also fires
        // when an already checked button is tapped again, and the group gets a checked-change
        // handler, which fires only when the selection moves. Tool dialogs are created once and
        // kept in fields shared with later menus.
        View layoutMenu = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_layout, null, false);
        RadioGroup rgMenu = layoutMenu.findViewById(R.id.rg_menu);
        RadioButton rbScreen = layoutMenu.findViewById(R.id.rb_screen);
        RadioButton rbChange = layoutMenu.findViewById(R.id.rb_change);
        RadioButton rbBrush = layoutMenu.findViewById(R.id.rb_brush);
        RadioButton rbFrame = layoutMenu.findViewById(R.id.rb_frame);
        RadioButton rbMore = layoutMenu.findViewById(R.id.rb_more);
        // The page bar of this menu becomes the one that the PPT dialogs show and hide.
        llPage = layoutMenu.findViewById(R.id.ll_page);

        ImageView ivPageUp = layoutMenu.findViewById(R.id.iv_page_up);
        ImageView ivPageDown  = layoutMenu.findViewById(R.id.iv_page_down);
        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().prevBoard();
        });

        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().nextBoard();
        });

        rbChange.setOnClickListener(v -> {
            if (rbChange.isChecked()) {
                showPPTDialog2(rbChange, pptList);
            }
        });

        rbScreen.setOnClickListener(v -> {
            if (rbScreen.isChecked()) {
                if (screenDialog == null) {
                    // The rotation dialog closes itself and toggles the orientation for either
                    // choice.
                    screenDialog = new BoardActionDialogUtils().screenDialog(this, rbScreen, code -> {
                        switch (code) {
                            case R.id.tv_horizontal:
                            case R.id.tv_vertical:
                                if (screenDialog != null) {
                                    screenDialog.dismiss();
                                }
                                rotateScreen();
                                break;
                        }
                    });
                }
                screenDialog.show();
            }
        });

        rbBrush.setOnClickListener(v -> {
            if (rbBrush.isChecked()) {
                if (brushDialog == null) {
                    // Size ids set the stroke width from brushSizeSelect. Any other id is treated
                    // as a color cell: it sets the brush color and closes the dialog. On first
                    // creation the pen tool is selected with a 0.5dp black stroke.
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, code -> {
                        switch (code) {
                            case R.id.tv_size_0_5:
                            case R.id.tv_size_2:
                            case R.id.tv_size_5:
                            case R.id.tv_size_7:
                                int thin = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                                WhiteBoardManager.getInstance().setBrushThin(thin);

                                break;
                            default:
                                int color = BoardActionDialogUtils.getInstance().colorSelect(code);
                                WhiteBoardManager.getInstance().setBrushColor(color);

                                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                                break;
                        }
                    });
                    WhiteBoardManager.getInstance().setToolType(1); //画笔

                    int thin = DensityUtils.dpToPx(0.5f);
                    WhiteBoardManager.getInstance().setBrushThin(thin);

                    int color = ResourceUtils.getColor(R.color.black);
                    WhiteBoardManager.getInstance().setBrushColor(color);

                }
                brushDialog.show();
            }
        });

        rbFrame.setOnClickListener(v -> {
            if (rbFrame.isChecked()) {
                if (frameDialog == null) {
                    // On first creation the width is set to 30dp and the color to black. Shape ids
                    // store frameSelectId and choose the tool from frameSelect(shape, frameMode).
                    // Solid and stroke change frameMode and apply it to the stored shape; stroke
                    // ids set the width; any other id sets the color and applies the shape again.
                    int thin = DensityUtils.dpToPx(30);
                    WhiteBoardManager.getInstance().setBrushThin(thin);

                    int color = ResourceUtils.getColor(R.color.black);
                    WhiteBoardManager.getInstance().setBrushColor(color);

                    frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, code -> {
                        switch (code) {
                            case R.id.rb_circle:
                                frameSelectId = R.id.rb_circle;
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(code, frameMode));
                                break;
                            case R.id.rb_rect:
                                frameSelectId = R.id.rb_rect;
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(code, frameMode));
                                break;
                            case R.id.rb_solid:
                                //实心
                                frameMode = 1;
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                break;
                            case R.id.rb_stroke:
                                frameMode = 0;
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                break;
                            case R.id.tv_stroke_1:
                            case R.id.tv_stroke_2:
                            case R.id.tv_stroke_3:
                            case R.id.tv_stroke_none:
                                int thin1 = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                                WhiteBoardManager.getInstance().setBrushThin(thin1);

                                break;
                            default:
                                int color1 = BoardActionDialogUtils.getInstance().colorSelect(code);
                                WhiteBoardManager.getInstance().setBrushColor(color1);
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                break;
                        }
                    });
                }
                frameDialog.show();
            }
        });

        rbMore.setOnClickListener(v -> {
            if (rbMore.isChecked()) {
                if (moreDialog == null) {
                    // Select, laser and eraser set their tool type, clear and save go to
                    // WhiteBoardManager, and permission only shows a toast. The text choice sets
                    // the text tool and opens a new text dialog starting from the last size and
                    // color. The More dialog closes after any choice.
                    moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, code -> {
                        switch (code) {
                            case R.id.tv_select:
                                //选择
                                WhiteBoardManager.getInstance().setToolType(10);
                                break;
                            case R.id.tv_text:
                                //文字
                                WhiteBoardManager.getInstance().setToolType(11);
                                int color2 = selectTextColor;
                                WhiteBoardManager.getInstance().setTextColor(color2);
                                int textSize = selectTextSize;
                                WhiteBoardManager.getInstance().setTextSize(textSize);
                                textDialog = BoardActionDialogUtils.getInstance().textDialog(this, rbMore, selectTextId, selectTextSize, new BoardActionDialogUtils.SelectListener() {
                                    @Override
                                    public void onSelect(int id) {
                                        switch (id) {
                                            case R.id.ll_14_px:
                                            case R.id.ll_16_px:
                                            case R.id.ll_18_px:
                                            case R.id.ll_20_px:
                                                // The size cells store the new size so the next text
                                                // dialog opens with it.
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
                            case R.id.tv_laser:
                                //激光
                                WhiteBoardManager.getInstance().setToolType(3);
                                break;
                            case R.id.tv_eraser:
                                //橡皮
                                WhiteBoardManager.getInstance().setToolType(2);
                                break;
                            case R.id.tv_clear:
                                //清空
                                WhiteBoardManager.getInstance().clearBoard();
                                break;
                            case R.id.tv_save:
                                //保存
                                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                break;
                            case R.id.tv_permission:
                                //权限
                                ToastUtils.showCenteredToast(this, "敬请期待");
                                break;
                        }
                        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
                    });
                }
                moreDialog.show();
            }
        });

        // Same dialogs as the click handlers, reached when the checked button changes. Here each
        // brush choice also sets the pen tool, and the first shape dialog sets tool type 6.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_screen:
                    if (screenDialog == null) {
                        screenDialog = new BoardActionDialogUtils().screenDialog(this, rbScreen, code -> {
                            switch (code) {
                                case R.id.tv_horizontal:
                                case R.id.tv_vertical:
                                    if (screenDialog != null) {
                                        screenDialog.dismiss();
                                    }
                                    rotateScreen();
                                    break;
                            }
                        });
                    }
                    screenDialog.show();
                    break;
                case R.id.rb_change:
                    showPPTDialog2(rbChange, pptList);
                    break;
                case R.id.rb_brush:
                    if (brushDialog == null) {
                        brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, code -> {
                            switch (code) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7:
                                    int thin = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                                    WhiteBoardManager.getInstance().setBrushThin(thin);
                                    WhiteBoardManager.getInstance().setToolType(1); //画笔
                                    break;
                                default:
                                    int color = BoardActionDialogUtils.getInstance().colorSelect(code);
                                    WhiteBoardManager.getInstance().setBrushColor(color);
                                    WhiteBoardManager.getInstance().setToolType(1); //画笔
                                    BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                                    break;
                            }
                        });
                        WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                        WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    }
                    brushDialog.show();
                    break;
                case R.id.rb_frame:
                    if (frameDialog == null) {
                        int thin = DensityUtils.dpToPx(30);
                        WhiteBoardManager.getInstance().setBrushThin(thin);
                        WhiteBoardManager.getInstance().setToolType(6);
                        int color = ResourceUtils.getColor(R.color.black);
                        WhiteBoardManager.getInstance().setBrushColor(color);

                        frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, code -> {
                            switch (code) {
                                case R.id.rb_circle:
                                    frameSelectId = R.id.rb_circle;
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(code, frameMode));
                                    break;
                                case R.id.rb_rect:
                                    frameSelectId = R.id.rb_rect;
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(code, frameMode));
                                    break;
                                case R.id.rb_solid:
                                    //实心
                                    frameMode = 1;
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                    break;
                                case R.id.rb_stroke:
                                    frameMode = 0;
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                    break;
                                case R.id.tv_stroke_1:
                                case R.id.tv_stroke_2:
                                case R.id.tv_stroke_3:
                                case R.id.tv_stroke_none:
                                    int thin1 = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                                    WhiteBoardManager.getInstance().setBrushThin(thin1);
                                    break;
                                default:
                                    int color1 = BoardActionDialogUtils.getInstance().colorSelect(code);
                                    WhiteBoardManager.getInstance().setBrushColor(color1);
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(frameSelectId, frameMode));
                                    break;
                            }
                        });
                    }
                    frameDialog.show();
                    break;
                case R.id.rb_more:
                    if (moreDialog == null) {
                        moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, code -> {
                            switch (code) {
                                case R.id.tv_select:
                                    //选择
                                    WhiteBoardManager.getInstance().setToolType(10);
                                    break;
                                case R.id.tv_text:
                                    //文字
                                    WhiteBoardManager.getInstance().setToolType(11);
                                    int color2 = selectTextColor;
                                    WhiteBoardManager.getInstance().setTextColor(color2);
                                    int textSize = selectTextSize;
                                    WhiteBoardManager.getInstance().setTextSize(textSize);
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
                                case R.id.tv_laser:
                                    //激光
                                    WhiteBoardManager.getInstance().setToolType(3);
                                    break;
                                case R.id.tv_eraser:
                                    //橡皮
                                    WhiteBoardManager.getInstance().setToolType(2);
                                    break;
                                case R.id.tv_clear:
                                    //清空
                                    WhiteBoardManager.getInstance().clearBoard();
                                    break;
                                case R.id.tv_save:
                                    //保存
                                    WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                    break;
                                case R.id.tv_permission:
                                    //权限
                                    ToastUtils.showCenteredToast(this, "敬请期待");
                                    break;
                            }
                            BoardActionDialogUtils.getInstance().dismiss(moreDialog);
                        });
                    }
                    moreDialog.show();
                    break;
            }
        });

        // Undo and redo go straight to WhiteBoardManager; both buttons get the same drop shadow.
        TextView tvUndo = layoutMenu.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> WhiteBoardManager.getInstance().undo());
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dpToPx(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dpToPx(10), 0, 0);

        TextView tvRedo = layoutMenu.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> WhiteBoardManager.getInstance().redo());
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dpToPx(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dpToPx(10), 0, 0);
        return layoutMenu;
    }

    /**
     * Landscape version of the board toolbar. Select, text, laser and eraser have their own
     * buttons instead of sitting under More. The rotation dialog acts only when the chosen
     * orientation differs from the current one. The menu fills the frame with a bottom margin of
     * dp_86.
     */
    private View initBoardMenuHorizontal() {
        View viewLayout = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_horizontal_layout, null, false);
        RadioGroup rgMenu = viewLayout.findViewById(R.id.rg_menu);
        RadioButton rbScreen = viewLayout.findViewById(R.id.rb_screen);
        RadioButton rbChange = viewLayout.findViewById(R.id.rb_change);
        RadioButton rbSelect = viewLayout.findViewById(R.id.rb_select);
        RadioButton rbBrush = viewLayout.findViewById(R.id.rb_brush);
        RadioButton rbFrame = viewLayout.findViewById(R.id.rb_frame);
        RadioButton rbText = viewLayout.findViewById(R.id.rb_text);
        RadioButton rbLaser = viewLayout.findViewById(R.id.rb_laser);
        RadioButton rbEraser = viewLayout.findViewById(R.id.rb_eraser);
        RadioButton rbMore = viewLayout.findViewById(R.id.rb_more);
        llPage = viewLayout.findViewById(R.id.ll_page);

        ImageView ivPageUp = viewLayout.findViewById(R.id.iv_page_up);
        ImageView ivPageDown  = viewLayout.findViewById(R.id.iv_page_down);

        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().prevBoard();
        });

        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().nextBoard();
        });

        // Eraser and laser set tool types 2 and 3 directly, without a dialog.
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
        // The first tap selects the text tool with the stored color and size and builds the
        // dialog; later taps only show it again.
        rbText.setOnClickListener(v -> {
            if (rbText.isChecked()) {
                if (textHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setToolType(11); //文字
                    int color2 = selectTextColor;
                    WhiteBoardManager.getInstance().setTextColor(color2);

                    int textSize = selectTextSize;
                    WhiteBoardManager.getInstance().setTextSize(textSize);

                    textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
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
        });
        // Select maps to tool type 0 here, while the portrait More menu uses 10 for its select
        // entry.
        rbSelect.setOnClickListener(v -> {
            if (rbSelect.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(0);
            }
        });

        rbChange.setOnClickListener(v -> {
            if (rbChange.isChecked()) {
                showPPTDialog2(rbChange, pptList);
            }
        });

        rbScreen.setOnClickListener(v -> {
            if (rbScreen.isChecked()) {
                if (screenHorizonDialog == null) {
                    // Unlike the portrait dialog, each choice rotates only when the current
                    // orientation differs, so choosing the present orientation keeps the dialog
                    // open and does nothing.
                    screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, rbScreen, code -> {
                        switch (code) {
                            case R.id.tv_horizontal:
                                if (isPortrait) {
                                    if (screenHorizonDialog != null) {
                                        screenHorizonDialog.dismiss();
                                    }
                                    rotateScreen();
                                }
                                break;
                            case R.id.tv_vertical:
                                if (!isPortrait) {
                                    if (screenHorizonDialog != null) {
                                        screenHorizonDialog.dismiss();
                                    }
                                    rotateScreen();
                                }
                                break;
                        }
                    });
                }
                screenHorizonDialog.show();
            }
        });

        rbBrush.setOnClickListener(v -> {
            if (rbBrush.isChecked()) {
                if (brushHorizonDialog == null) {
                    int thin = DensityUtils.dpToPx(0.5f);
                    WhiteBoardManager.getInstance().setBrushThin(thin);

                    int color = ResourceUtils.getColor(R.color.black);
                    WhiteBoardManager.getInstance().setBrushColor(color);

                    brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, rbBrush, code -> {
                        switch (code) {
                            case R.id.tv_size_0_5:
                            case R.id.tv_size_2:
                            case R.id.tv_size_5:
                            case R.id.tv_size_7:
                                int thin1 = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                                WhiteBoardManager.getInstance().setBrushThin(thin1);
                                break;
                            default:
                                int color1 = BoardActionDialogUtils.getInstance().colorSelect(code);
                                WhiteBoardManager.getInstance().setBrushColor(color1);
                                WhiteBoardManager.getInstance().setToolType(1); //画笔
                                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                                break;
                        }
                    });
                }

                brushHorizonDialog.show();
            }
        });

        rbFrame.setOnClickListener(v -> {

            // Shows the shape dialog on every tap. On first creation it picks tool 6 in black.
            // Solid and stroke only store frameMode until a shape is picked; e.g. solid and then
            // circle applies frameSelect(circle, 1). Picking a shape also sets a 3dp width and
            // closes the dialog.
            if (frameHorizonDialog == null) {
                WhiteBoardManager.getInstance().setToolType(6); //图形

                int color = ResourceUtils.getColor(R.color.black);
                WhiteBoardManager.getInstance().setBrushColor(color);

                frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, rbFrame, code -> {
                    switch (code) {
                        case R.id.rb_circle:
                        case R.id.rb_rect:
                            WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(code, frameMode));
                            int thin = DensityUtils.dpToPx(3);
                            WhiteBoardManager.getInstance().setBrushThin(thin);
                            BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                            break;
                        case R.id.rb_solid:
                            //实心
                            frameMode = 1;
                            break;
                        case R.id.rb_stroke:
                            frameMode = 0;
                            break;
                        case R.id.tv_stroke_1:
                        case R.id.tv_stroke_2:
                        case R.id.tv_stroke_3:
                        case R.id.tv_stroke_none:
                            int thin1 = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                            WhiteBoardManager.getInstance().setBrushThin(thin1);
                            break;
                        default:
                            int color1 = BoardActionDialogUtils.getInstance().colorSelect(code);
                            WhiteBoardManager.getInstance().setBrushColor(color1);
                            break;
                    }
                });
            }
            frameHorizonDialog.show();
        });

        rbMore.setOnClickListener(v -> {
            if (rbMore.isChecked()) {
                if (moreHorizonDialog == null) {
                    moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, rbMore, code -> {
                        switch (code) {
                            case R.id.tv_clear:
                                //清空
                                WhiteBoardManager.getInstance().clearBoard();
                                break;
                            case R.id.tv_save:
                                //保存
                                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                break;
                            case R.id.tv_permission:
                                //权限
                                ToastUtils.showCenteredToast(this, "敬请期待");
                                break;

                        }
                        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
                    });
                }
                moreHorizonDialog.show();
            }
        });

        // Checked-change counterpart of the landscape click handlers, opening or building the same
        // cached dialogs.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_screen:
                    if (screenHorizonDialog == null) {
                        screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, rbScreen, code -> {
                            switch (code) {
                                case R.id.tv_horizontal:
                                    if (isPortrait) {
                                        if (screenHorizonDialog != null) {
                                            screenHorizonDialog.dismiss();
                                        }
                                        rotateScreen();
                                    }
                                    break;
                                case R.id.tv_vertical:
                                    if (!isPortrait) {
                                        if (screenHorizonDialog != null) {
                                            screenHorizonDialog.dismiss();
                                        }
                                        rotateScreen();
                                    }
                                    break;
                            }
                        });
                    }
                    screenHorizonDialog.show();
                    break;
                case R.id.rb_change:
                    showPPTDialog2(rbChange, pptList);
                    break;
                case R.id.rb_select:
                    WhiteBoardManager.getInstance().setToolType(0);
                    break;
                case R.id.rb_brush:
                    if (brushHorizonDialog == null) {
                        int thin = DensityUtils.dpToPx(0.5f);
                        WhiteBoardManager.getInstance().setBrushThin(thin);

                        int color = ResourceUtils.getColor(R.color.black);
                        WhiteBoardManager.getInstance().setBrushColor(color);

                        brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, rbBrush, code -> {
                            switch (code) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7:
                                    int thin1 = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                                    WhiteBoardManager.getInstance().setBrushThin(thin1);
                                    break;
                                default:
                                    int color1 = BoardActionDialogUtils.getInstance().colorSelect(code);
                                    WhiteBoardManager.getInstance().setBrushColor(color1);
                                    WhiteBoardManager.getInstance().setToolType(1); //画笔
                                    BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                                    break;
                            }
                        });
                    }
                    brushHorizonDialog.show();
                    break;
                case R.id.rb_frame:
                    if (frameHorizonDialog == null) {
                        int thin = DensityUtils.dpToPx(3);
                        WhiteBoardManager.getInstance().setBrushThin(thin);

                        int color = ResourceUtils.getColor(R.color.black);
                        WhiteBoardManager.getInstance().setBrushColor(color);
                        frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, rbFrame, code -> {
                            switch (code) {
                                case R.id.rb_circle:
                                case R.id.rb_rect:
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(code, frameMode));
                                    BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                                    break;
                                case R.id.rb_solid:
                                    //实心
                                    frameMode = 1;
                                    break;
                                case R.id.rb_stroke:
                                    frameMode = 0;
                                    break;
                                case R.id.tv_stroke_1:
                                case R.id.tv_stroke_2:
                                case R.id.tv_stroke_3:
                                case R.id.tv_stroke_none:
                                    int thin1 = (int) BoardActionDialogUtils.getInstance().brushSizeSelect(code);
                                    WhiteBoardManager.getInstance().setBrushThin(thin1);
                                    break;
                                default:
                                    int color1 = BoardActionDialogUtils.getInstance().colorSelect(code);
                                    WhiteBoardManager.getInstance().setBrushColor(color1);
                                    break;
                            }
                        });
                    }
                    frameHorizonDialog.show();
                    break;
                case R.id.rb_text:
                    if (textHorizonDialog == null) {
                        //文字
                        WhiteBoardManager.getInstance().setToolType(11);
                        int color2 = selectTextColor;
                        WhiteBoardManager.getInstance().setTextColor(color2);

                        int textSize = selectTextSize;
                        WhiteBoardManager.getInstance().setTextSize(textSize);

                        textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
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
                    break;
                case R.id.rb_laser:
                    WhiteBoardManager.getInstance().setToolType(3);
                    break;
                case R.id.rb_eraser:
                    WhiteBoardManager.getInstance().setToolType(2);
                    break;
                case R.id.rb_more:
                    if (moreHorizonDialog == null) {
                        moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, rbMore, code -> {
                            switch (code) {
                                case R.id.tv_clear:
                                    //清空
                                    WhiteBoardManager.getInstance().clearBoard();
                                    break;
                                case R.id.tv_save:
                                    //保存
                                    WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                    break;
                                case R.id.tv_permission:
                                    //权限
                                    ToastUtils.showCenteredToast(this, "敬请期待");
                                    break;
                            }
                            BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
                        });
                    }
                    moreHorizonDialog.show();
                    break;
            }
        });

        TextView tvUndo = viewLayout.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> WhiteBoardManager.getInstance().undo());
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dpToPx(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dpToPx(10), 0, 0);

        TextView tvRedo = viewLayout.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> WhiteBoardManager.getInstance().redo());
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dpToPx(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dpToPx(10), 0, 0);

        // Match-parent in both directions with a dp_86 bottom margin, so the menu fills the frame
        // above that space.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = (int) ResourceUtils.getDimension(R.dimen.dp_86);
        viewLayout.setLayoutParams(params);
        return viewLayout;
    }

    /**
     * Runnable that holds the activity only through a WeakReference, so a pending post does not
     * keep it in memory; run enqueues the stored view in the join queue.
     */
    public class JoinMessageRunnable implements Runnable {

        private WeakReference<MeetingActivity> activityWeakReference;
        private View view;

        public JoinMessageRunnable(MeetingActivity activity, View view) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.view = view;
        }

        @Override
        public void run() {
            activityWeakReference.get().mqvJoinMessage.enqueue(view);
        }
    }

    /**
     * Inflates a wrap-content notice row with 10dp by 5dp padding around both the row and its
     * label, sets the text and enqueues it in the join queue if that view exists.
     */
    private void addJoinMessage(String msg) {
        View view = getLayoutInflater().inflate(R.layout.item_member_join_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(5), DensityUtils.dpToPx(10), DensityUtils.dpToPx(5));

        TextView tvJoinName = view.findViewById(R.id.tv_join_name);
        tvJoinName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvJoinName.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(5), DensityUtils.dpToPx(10), DensityUtils.dpToPx(5));
        tvJoinName.setText(msg);
        if (mqvJoinMessage != null) {
            mqvJoinMessage.enqueue(view);
        }
    }

    /**
     * Stores the effects list that the effects button checks and shows.
     */
    @Override
    public void getEffectsSuccess(List<EffectsBean> effects) {
        this.effectsList = effects;
    }

    @Override
    public void getEffectFailed(long code, String message) {

    }

    /**
     * Stores the reminder texts for the remind dialog.
     */
    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> controlMessageList) {
        this.controlMessageList = controlMessageList;
    }

    @Override
    public void getControlMessageFailed(long code, String message) {

    }

    @Override
    public void addTimeSuccess() {

    }

    @Override
    public void addTimeFailed(long code, String message) {

    }

    /**
     * Sorts the room roles: type 2 goes to assistantList, type 3 to managerList, type 1 becomes
     * agency, and the entry whose admin number equals the owner's number becomes host. The first
     * assistant then fills the main stage label. For example, [assistant A, manager M, assistant
     * B] gives assistants [A, B], managers [M] and assistant A.
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> data, String duration) {
        for (int i = 0; i < data.size(); i++) {
            RoomRolesBean roomRolesBean = data.get(i);
            if (roomRolesBean.getUserType() == ROLE_ASSISTANT) {
                assistantList.add(roomRolesBean);
            }
            if (roomRolesBean.getAdminNo().equals(meetingDetail.getUserNo())) {
                host = roomRolesBean;
            }
            if (roomRolesBean.getUserType() == ROLE_AGENCY) {
                agency = roomRolesBean;
            }
            if (roomRolesBean.getUserType() == ROLE_MANAGER) {
                managerList.add(roomRolesBean);
            }
        }
        if (!CollectionUtils.isEmpty(assistantList)) {
            assistant = assistantList.get(0);
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
        } else {
            assistant = null;
        }
    }

    @Override
    public void getRoomRolesFailed(long code, String message) {

    }

    @Override
    public void getOnlineCountSuccess(String count) {

    }

    @Override
    public void getOnlineCountFailed(long code, String message) {

    }

    @Override
    public void getUserInfoSuccess(int type, UserInfoBean.UserResult result) {

    }

    @Override
    public void getUserInfoFailed(long code, String message) {

    }

    @Override
    public void extraServiceSuccess(List<ExtraServiceBean> data) {
        List<ExtraServiceBean> addServiceList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 2) {
                //增加会议时间
                addServiceList.add(data.get(i));
            }
        }
    }

    @Override
    public void extraServiceFailed(long code, String message) {

    }

    /**
     * Built once with the list from the first call. Tapping an effect plays its link locally and
     * broadcasts command 18 with that link so other devices play it too.
     */
    private void showEffectsDialog(List<EffectsBean> effectsList) {
        if (effectsDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
            RecyclerView rvList = view.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            BaseRecyclerAdapter adapter = new EffectsAdapter(this);
            adapter.setCollection(effectsList);
            adapter.setItemClickListener((ItemClickListener<EffectsBean>) (position, data) -> {
                if(audioPlay == null) {
                    audioPlay = new VideoPlayer(this);
                }
                audioPlay.play(data.getLink());
                MeetingManager.getInstance().sendCustomMessage("18", data.getLink(), null);
            });
            rvList.setAdapter(adapter);
            effectsDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .setClickedView(ivEffects)
                    .autoPosition(Auto.AROUND)
                    .softShowUp();
        }
        effectsDialog.show();
    }

    /**
     * If the banner is already showing, only its background and margins are updated for the
     * current orientation. Otherwise any old banner is removed and a new 36dp-high one is added
     * across the top of cl_layout: flat and edge to edge in portrait, rounded with 60dp side and
     * 68dp top margins in landscape. Tapping it removes it and clears the flag.
     */
    private void showControlMessage(String message) {
        if (tvMessage != null && isControlMessageShowing) {
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                params.leftMargin = params.rightMargin = params.topMargin = DensityUtils.dpToPx(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                params.leftMargin = params.rightMargin = DensityUtils.dpToPx(60);
                params.topMargin = DensityUtils.dpToPx(68);
            }
            tvMessage.setLayoutParams(params);
        } else {
            if (tvMessage != null) {
                clLayout.removeView(tvMessage);
            }
            tvMessage = new TextView(this);
            ConstraintLayout.LayoutParams messageParams = new ConstraintLayout.LayoutParams(0, DensityUtils.dpToPx(36));
            messageParams.leftToLeft = R.id.cl_layout;
            messageParams.rightToRight = R.id.cl_layout;
            messageParams.topToTop = R.id.cl_layout;
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                messageParams.leftMargin = messageParams.rightMargin = messageParams.topMargin = DensityUtils.dpToPx(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                messageParams.leftMargin = messageParams.rightMargin = DensityUtils.dpToPx(60);
                messageParams.topMargin = DensityUtils.dpToPx(68);
            }
            tvMessage.setLayoutParams(messageParams);
            tvMessage.setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);
            tvMessage.setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_control_message),
                    null,
                    BitmapUtils.getDrawable(this, R.mipmap.icon_control_message_close), null);
            tvMessage.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            tvMessage.setGravity(Gravity.CENTER_VERTICAL);
            tvMessage.setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
            tvMessage.setTextSize(14);
            tvMessage.setText(message);
            tvMessage.setOnClickListener(v -> {
                clLayout.removeView(tvMessage);
                tvMessage = null;
                isControlMessageShowing = false;
            });
            clLayout.addView(tvMessage);
            isControlMessageShowing = true;
        }
    }
}
