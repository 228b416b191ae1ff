/*
 * Runs the live meeting room screen for the meeting passed in the launching Intent. setView
 * resolves the local role, with the owner becoming ROLE_HOST, and requests missing media
 * permissions. loadData logs in, loads members and roles, and lets exactly one of hostEnter,
 * audienceEnter or initAssistant enter the room and publish to cvHost, cvGuest or cvMain. The
 * Dispatcher from initRoomListener keeps memberList and memberAdapter aligned and acts on numeric
 * codes that clients broadcast with sendCustomMessage. onConfigurationChanged reinflates the
 * layout and re-runs the orientation-dependent setup in place, and exitMeeting releases media,
 * leaves or ends the meeting and finishes.
 */
package com.project.live.ui.activity.live;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.project.live.ui.dialog.AllMemberListVideoDialog;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SelectMemberDialog;
import com.project.live.ui.dialog.TimeOutDialog;
import com.project.live.ui.fragment.live.AllMemberListFragment2;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.fragment.live.NoticeFragment;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.DefaultPageTitleView;
import com.project.live.view.MeetingVideoView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.quavalia.meeting.R;

import app.json.GsonProvider;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.listener.ItemClickListener;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.PriceUtils;
import app.meeting.room.ResultItem;
import app.meeting.room.Dispatcher;
import app.ui.adapter.FragmentListPagerAdapter;
import settings.LocalSettings;
import settings.UserPrefs;
import app.chat.notify.ActiveMembersCallback;
import app.chat.notify.CreateMeetingCallback;
import app.chat.notify.EnterMeetingCallback;
import app.chat.notify.UserSessionManager;
import app.chat.notify.ListCallback;
import app.chat.notify.LoginMeetingCallback;
import app.chat.notify.MeetingManager;
import app.chat.notify.TextMessageCallback;
import app.chat.notify.StopRemoteViewCallback;
import app.chat.notify.StringListCallback;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.Auto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议室
 */
public class FreeMeetingActivity extends BaseTabLayoutActivity implements LiveViewer {

    /**
     * Log tag for the login, engine error and time-out purchase logs in this class.
     */
    private final String TAG = FreeMeetingActivity.class.getSimpleName();

    /**
     * Intent extra keys written by the start factories and read in setView. The detail under
     * KEY_DETAIL is dereferenced right after it is read, so every launch must supply it.
     */
    public static final String KEY_DETAIL = "meeting_detail";
    /**
     * Optional start flags. KEY_SPEAKER seeds isSpeaker and KEY_MUTE seeds isMute, both defaulting
     * to false, while KEY_CAMERA seeds hostCamera and defaults to true. Only the six-argument
     * factory writes them.
     */
    public static final String KEY_SPEAKER = "speaker";
    public static final String KEY_MUTE = "mute";
    public static final String KEY_CAMERA = "camera";

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_meeting_no)
    public CornerTextView tvMeetingNo;
    @BindView(R.id.tv_online_num)
    public CornerTextView tvOnlineNum;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.iv_time_hint)
    public ImageView ivTimeHint;
    @BindView(R.id.tv_hint_title)
    public TextView tvHintTitle;
    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;
    @BindView(R.id.iv_effects)
    public ImageView ivEffects;
    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;
    /**
     * cvMain, cvHost and cvGuest are the three render targets. The current assistant's stream goes
     * to cvMain, the owner's stream (or that of an agency user who took over) goes to cvHost, and
     * a member's own preview goes to cvGuest.
     */
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;
    @BindView(R.id.iv_money)
    public ImageView ivMoney;
    @BindView(R.id.iv_ppt)
    public ImageView ivPpt;
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;
    @BindView(R.id.cl_guest)
    public ConstraintLayout clGuest;
    /**
     * Container that receives views added at runtime: the host's mic and camera bar from initHost
     * and the control banner from showControlMessage.
     */
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.cl_all)
    public ConstraintLayout clAll;
    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.ll_input)
    public LinearLayout llInput;
    @BindView(R.id.fl_invite_guest)
    public FrameLayout flInviteGuest;
    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;
    /**
     * Holds the whiteboard view and its tool menu while the board is shown. It is emptied with
     * removeAllViews when presenting switches back to live video.
     */
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    @BindView(R.id.mi_indicator)
    public MagicIndicator miIndicator;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    @BindView(R.id.iv_option)
    public ImageView ivOption;
    @BindView(R.id.iv_expand)
    public ImageView ivExpand;
    @BindView(R.id.iv_all_member)
    public ImageView ivAllMember;
    @BindView(R.id.tv_timeline)
    public TextView tvTimeline;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Barrage switch and view. onConfigurationChanged wires them only in landscape, where chat is
     * also posted as danmaku when the switch is on.
     */
    @BindView(R.id.sb_danmaku)
    public SwitchButton sbDanmaku;
    @BindView(R.id.danmaku_view)
    public DanmakuView danmakuView;

    private CircleImageView ivGuestAvatar;
    private View viewGuest;
    /**
     * Control banner built on demand by showControlMessage; it is null again after the user taps
     * it away.
     */
    private TextView tvMessage;
    private View allMemberView;

    private Context context;
    /**
     * Each of these dialogs has a hide method that dismisses it if showing and then sets the field
     * to null, so the next show call builds a new instance. exitDialog and shareDialog are built
     * only when their field is null.
     */
    private CommonDialog shareDialog, exitDialog, timeLineDialog, noticeDialog, hostPasswordHintDialog;
    private CommonEditTextDialog hostPasswordDialog;
    /**
     * Adapter for the member strip. It holds the same entries as memberList in the same order, so
     * every insertion or removal is applied to both at one index.
     */
    private MeetingMemberAdapter memberAdapter;
    /**
     * Meeting read from the Intent in setView. It supplies the owner id, room id, meeting numbers,
     * password, notice, process text and whiteboard setting used throughout.
     */
    private MeetingDetailBean meetingDetail;

    /**
     * Copied from meetingDetail at the start of loadData. meetingNumber is the value sent with a
     * report, and meetingNotice is what the notice dialog shows.
     */
    private String meetingNumber, meetingName, meetingNotice = "";
    /**
     * isInvite is forwarded to joinMeetingGroup and isAllMute is the host's all-member mute
     * toggle. isForbidden blocks chat sending from a type 3 system message until a type 4 clears
     * it. isMute is the local user's own mute state passed to setMute.
     */
    private boolean isInvite, isStartPublish, isAllMute, isForbidden, isMute;

    /**
     * Pager adapter for the discussion area. Sent and received chat is only appended to the
     * discussion page while this is non-null.
     */
    private MeetingDiscussPageAdapter pageAdapter;
    private ArrayList<Fragment> fragmentList;
    private NoticeFragment noticeFragment;

    /**
     * Created with this activity as its LiveViewer, so the Success and Failed methods near the end
     * of the class are its callbacks. getPresenter returns the same instance.
     */
    private LivePresenter presenter = new LivePresenter(this);
    private MeetingReportDialog reportDialog;
    /**
     * Room type copied from the detail in setView; it is -1 until then.
     */
    private int meetingType = -1;
    private String controlMessage;

    /**
     * Role codes. ROLE_HOST is assigned locally in setView when the signed-in account owns the
     * meeting. The other values are compared with user types from the meeting detail and from the
     * room-roles response.
     */
    public static final int ROLE_HOST = -1;
    public static final int ROLE_AGENCY = 1;
    public static final int ROLE_ASSISTANT = 2;
    public static final int ROLE_MANAGER = 3;
    public static final int ROLE_CONTROL = 4;
    public static final int ROLE_NORMAL = 0;
    public static final int ROLE_GUEST = 5;
    /**
     * First page of the pager, created in getPageAdapter; incoming room chat is appended to it.
     */
    private DiscussFragment discussFragment;

    /**
     * Filled by getControlMessageSuccess, which loadData requests only for ROLE_CONTROL. It is
     * handed to RemindDialog and may still be null when the time hint is tapped.
     */
    private List<ControlMessageBean> controlMessageList;
    private SelectMemberDialog selectMemberDialog;
    /**
     * isPortrait follows the screen orientation and is updated both in rotateScreen and in
     * onConfigurationChanged. isExpand shows the guest column in landscape, and isFull is the
     * landscape full-screen mode.
     */
    private boolean isPortrait = true, isExpand = false, isFull = false;

    /**
     * ROLE_NORMAL until setView resolves the real role.
     */
    private int role = 0;
    /**
     * Member strip entries in display order, each carrying its own MeetingVideoView. The online
     * count shown in the header is its size.
     */
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private List<RoomRolesBean> guestList = new ArrayList<>();
    /**
     * Assistant whose camera is shown in cvMain. It is the first assistant from the roles response
     * by default, can be replaced through code 15 or the assistant picker, and is null when the
     * meeting has none.
     */
    private RoomRolesBean assistant;

    /**
     * Picks the layout for the current orientation and resolves the role and Intent flags before
     * calling super.setView. It then wires the member strip and requests any camera or microphone
     * permission not yet recorded in LocalSettings.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        // Wakes the screen and keeps it on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts in whichever layout matches the current orientation. onConfigurationChanged later
        // swaps between the same two layouts.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            setContentView(R.layout.activity_live_vertical_layout);
        }

        // Stops before any meeting state is read when there is no Intent.
        if (getIntent() == null) {
            return;
        }
        ivAllMember.setVisibility(View.VISIBLE);
        // The icon follows isAllMemberExpand. That flag is false on first creation, so the
        // collapsed icon is normally shown here.
        if (isAllMemberExpand) {
            ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
        } else {
            ivAllMember.setImageResource(R.mipmap.icon_all_member);
        }
        meetingDetail = getIntent().getParcelableExtra(KEY_DETAIL);
        selfId = UserPrefs.getInstance().getAccount();
        // The meeting owner is always ROLE_HOST, whatever its user type. Anyone else takes
        // getUserType() unchanged; for example, a user type of 2 makes the local user
        // ROLE_ASSISTANT.
        if (meetingDetail.getUserNo().equals(selfId)) {
            role = ROLE_HOST;
        } else {
            role = meetingDetail.getUserType();
        }
        meetingType = meetingDetail.getType();
        // is_invite is only present when the three- or six-argument factory was used; otherwise it
        // reads false.
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        isSpeaker = getIntent().getBooleanExtra(KEY_SPEAKER, false);
        isMute = getIntent().getBooleanExtra(KEY_MUTE, false);
        hostCamera = getIntent().getBooleanExtra(KEY_CAMERA, true);
        super.setView(savedInstanceState);
        context = this;
        memberAdapter = new MeetingMemberAdapter(this, false);
        memberAdapter.setItemClickListener(new ItemClickListener<MeetingMemberBean>() {
            @Override
            public void onItemClick(int position, MeetingMemberBean item) {
                //操作成员
                if (role == ROLE_HOST || role == ROLE_MANAGER) {
                    // Host or manager: flips the tapped member's mute flag and applies it to that
                    // member with setMemberAudio. It then broadcasts code 7 with the member's id
                    // so other clients flip the same flag.
                    item.setMute(!item.isMute());
                    MeetingManager.getInstance().setMemberAudio(item.getUserId(), item.isMute());
                    //通知
                    MeetingManager.getInstance().sendCustomMessage("7", item.getUserId(), null);
                }

                // Other roles may act only on their own row. This flips the local-mute flag and
                // keeps isMute equal to it, so audienceEnter reapplies it after a rotation. It
                // then mutes locally and broadcasts code 8 with the user's id.
                if ((role == ROLE_NORMAL || role == ROLE_AGENCY || role == ROLE_ASSISTANT || role == ROLE_CONTROL) && item.getUserId().equals(selfId)) {
                    item.setLocalMute(!item.isLocalMute());
                    isMute = item.isLocalMute();
                    MeetingManager.getInstance().setMute(item.isLocalMute());
                    //通知
                    MeetingManager.getInstance().sendCustomMessage("8", item.getUserId(), null);

                }

                // Refreshes only the tapped row. This also runs when neither branch applied, for
                // example when a normal user taps someone else's row.
                memberAdapter.notifyItemChanged(position);
            }
        });
        // setView always builds a horizontal strip; only onConfigurationChanged switches to a
        // vertical one when the new orientation is landscape.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.setAdapter(memberAdapter);
        // Created once here. Its view is attached in landscape by onConfigurationChanged, and it
        // is released in onDestroy.
        danmakuManager = new DanmakuHelper(context);
        // Board features are on only when the detail's whiteboard value is exactly 2. Any other
        // value makes the PPT button show a refusal toast and skips board initialisation in
        // loadData.
        userBoard = meetingDetail.getWhiteboard() == 2;
        List<String> permissionList = new ArrayList<>();
        // Collects the permissions not yet recorded as granted in LocalSettings. When both are
        // recorded, no request is made at all.
        if (!LocalSettings.getInstance().isCameraPermission()) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!LocalSettings.getInstance().isAudioPermission()) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        String[] permissionArray = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            permissionArray[i] = permissionList.get(i);
        }
        // The request names both RECORD_AUDIO and CAMERA even when only one is missing; the list
        // above only decides whether to ask.
        if (permissionList.size() > 0) {
            PermissionHelper.with(this)
                    .requestPermissions(new PermissionListener() {

                        @Override
                        public void permissionGranted(Permission request) {
                            // Grants are recorded so later launches skip the request. contains()
                            // is used, so any request name that includes a permission string
                            // counts.
                            if (request.name.contains(Manifest.permission.RECORD_AUDIO)) {
                                LocalSettings.getInstance().setAudioPermission(true);
                            }
                            if (request.name.contains(Manifest.permission.CAMERA)) {
                                LocalSettings.getInstance().setCameraPermission(true);
                            }
                            // After each grant the publishers restart capture: retryPush does work
                            // only for the host and retryAssistantPush only for the assistant.
                            retryPush();
                            retryAssistantPush();
                            // Other roles look up their own entry in memberList and restart the
                            // local preview into that entry's video view. If the entry is not in
                            // the list yet, nothing is restarted.
                            if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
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
                        public void permissionRejected(Permission request) {
                            // A permanent rejection toasts a hint to enable the permission in app
                            // settings and leaves LocalSettings unchanged.
                            if (request.name.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                            }
                            if (request.name.equals(Manifest.permission.CAMERA)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                            }
                        }

                        @Override
                        public void permissionShouldShowRequestPermissionRationale(Permission request) {
                            // A rejection that can still be asked again gets a shorter toast
                            // without the settings hint.
                            if (request.name.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");
                            }
                            if (request.name.equals(Manifest.permission.CAMERA)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }

    }

    /**
     * Returns an Intent for the caller to launch. Only the detail is attached, so setView reads
     * is_invite, speaker and mute as false and camera as true.
     */
    public static Intent start(Context context, MeetingDetailBean bean) {
        Intent intent = new Intent(context, FreeMeetingActivity.class);
        intent.putExtra(KEY_DETAIL, bean);
        return intent;
    }

    /**
     * Adds the is_invite flag that setView stores and later passes to joinMeetingGroup.
     */
    public static Intent start(Context context, MeetingDetailBean bean, boolean isInvite) {
        Intent intent = new Intent(context, FreeMeetingActivity.class);
        intent.putExtra(KEY_DETAIL, bean);
        intent.putExtra("is_invite", isInvite);
        return intent;
    }

    /**
     * Builds on the three-argument factory and adds the initial speaker, mute and camera flags
     * read in setView.
     */
    public static Intent start(Context context, MeetingDetailBean bean, boolean isInvite, boolean speaker, boolean mute, boolean camera) {
        Intent intent = start(context, bean, isInvite);
        intent.putExtra(KEY_SPEAKER, speaker);
        intent.putExtra(KEY_MUTE, mute);
        intent.putExtra(KEY_CAMERA, camera);
        return intent;
    }

    private void initMember() {
    }

    /**
     * Only ROLE_CONTROL gets the effects button and the timeline link. Other roles hide the
     * timeline link and keep the effects button as the layout or initHost left it.
     */
    private void initControl() {
        switch (role) {
            case ROLE_CONTROL:
                ivEffects.setVisibility(View.VISIBLE);
                tvTimeline.setVisibility(View.VISIBLE);
                break;
            default:
                tvTimeline.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the header and is re-run after every rotation. Portrait shows the meeting name as the
     * title beside a Back label; landscape blanks the title and puts the name on the back control
     * instead.
     */
    private void initTitle() {
        //会议基本信息
        tvHintTitle.setText("成员");
        tvMeetingNo.setText("Confero：" + UserPrefs.getInstance().getUserName());
        // The count comes from memberList, which may still be empty when loadData calls this
        // before the member list arrives.
        showOnlineNumber();

        //竖屏
        if (isPortrait) {
            tvTitle.setText(meetingName);
            tvBack.setText(ResourceUtils.getString(R.string.back));
        } else {
            tvTitle.setText("");
            tvBack.setText(meetingName);
        }
    }

    /**
     * Leaves the room and closes the screen. isFinish asks to end the meeting, which only the host
     * acts on; isKick marks a removal by the server and skips the presenter's leave call. The
     * order is: notify others, stop local sound and overlays, detach the room listener, close
     * dialogs, stop remote views, release local media, leave the room, make the server calls,
     * destroy both managers and finish.
     */
    private void exitMeeting(boolean isFinish, boolean isKick) {
        if (role == ROLE_HOST) {
            // Code 12 carries the host's id; receivers stop that user's remote view.
            MeetingManager.getInstance().sendCustomMessage("12", selfId, null);
        }

        if (audioPlay != null) {
            audioPlay.release();
        }
        // The member list fragment is removed while the activity is still running, before
        // finish().
        hideMemerList();

        // Drops a pending collapse of the all-member button so it cannot run after the activity
        // finishes.
        MainHandler.getInstance().cancel(expandRunnable);

        // Detaching the Dispatcher early keeps later room events from reaching this finishing
        // activity.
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

        // Stops the owner's stream and the current assistant's stream; other members' tiles are
        // not stopped one by one here.
        MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);

        if (assistant != null) {
            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
        }

        // Only the host and assistant release local camera and microphone here.
        if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
            //停止推流
            MeetingManager.getInstance().releaseResources(true, true);
        }
        MeetingManager.getInstance().leaveMeeting(null);

        // Only the host ends the meeting: it tells the server, exits, and destroys the room by its
        // numeric id. Another role called with isFinish true, for example from onRoomDestroy,
        // makes neither server call.
        if (isFinish && role == ROLE_HOST) {
            //调接口结束会议
            presenter.finishMeeting(meetingDetail.getMeetingNo());
            MeetingManager.getInstance().exitMeeting(selfId, null);
            MeetingManager.getInstance().destroyMeeting((int) meetingDetail.getRoomId());
        }
        // A plain leave reports to the server; a kick or an end of meeting does not.
        if (!isFinish && !isKick) {
            presenter.leaveMeeting(meetingDetail.getMeetingNo());
        }

        // Both singletons are torn down before the activity finishes.
        MeetingManager.getInstance().destroy();
        WhiteBoardManager.getInstance().destroy();

        finish();
    }

    private CommonDialog liveConnectConfirmDialog;

    /**
     * Shown when code 3 names this user. Accepting only closes the dialog. Rejecting closes it,
     * toasts, and broadcasts code 4 with this user's id, which the host turns into a rejection
     * toast. Outside taps are disabled, so one of the two buttons must be pressed.
     */
    private void showLiveConnectConfirmDialog() {
        liveConnectConfirmDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_confirm_layout)
                .setTheme(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(R.string.host_invite_you), R.id.tv_title)
                .setText(getString(R.string.accept_), R.id.tv_confirm)
                .setText(getString(R.string.reject), R.id.tv_cancel)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, view ->
                {
                    hideLiveConnectConfirmDialog();
                })
                .setOnClickListener(R.id.tv_cancel, view ->
                {
                    hideLiveConnectConfirmDialog();
                    ToastUtils.showCenteredToast(context, getString(R.string.reject_to_host));
                    MeetingManager.getInstance().sendCustomMessage("4", selfId, null);
                })
                .create();
        liveConnectConfirmDialog.setOutsideCancelable(false);
        liveConnectConfirmDialog.show();
    }

    /**
     * Value passed to setCameraEnabled on entry and from the action menu toggle; it is seeded from
     * KEY_SPEAKER.
     */
    private boolean isSpeaker = false;
    /**
     * Filled by getEffectsSuccess; the effects button opens the dialog only when this is
     * non-empty.
     */
    private List<EffectsBean> effectsList;
    /**
     * True while the all-member button is slid out. The next tap then opens the member list, and
     * expandRunnable clears the flag after five seconds.
     */
    private boolean isAllMemberExpand = false;

    /**
     * Applies isExpand in landscape. Expanded: the 12 by 169 dp tab is pinned inside the right
     * edge of the guest column, points left, and the column is visible. Collapsed: the tab sits
     * right of the invite area, aligned with the top of cvHost, points right, and the column is
     * gone. Portrait always shows the guest column.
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

    private void initMemberView() {
    }

    /**
     * Enters the room as a member or, once inside, restores the member's media. With isInRoom set,
     * it only reapplies mute and camera state and restarts the preview into cvGuest, which is what
     * a rotation needs. Before entry, host and assistant return at once.
     */
    private void audienceEnter() {
        if (isInRoom) {
            MeetingManager.getInstance().setMute(isMute);
            MeetingManager.getInstance().setCameraEnabled(isSpeaker);
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvGuest, true, true);
        } else {
            if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
                return;
            }

            MeetingManager.getInstance().enterMeeting((int) meetingDetail.getRoomId(), new EnterMeetingCallback() {
                @Override
                public void onSuccess() {
                    // Setting isInRoom makes later calls take the restore path above instead of
                    // entering again.
                    isInRoom = true;
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setMute(isMute);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);
                    // The local user gets a member entry with its own video view, so it appears in
                    // the strip like everyone else.
                    MeetingMemberBean bean = new MeetingMemberBean();
                    bean.setUserId(selfId);
                    bean.setUserName(UserPrefs.getInstance().getUserName());
                    bean.setUserAvatar(UserPrefs.getInstance().getAvatar());
                    MeetingVideoView meetingVideoView = new MeetingVideoView(context);
                    meetingVideoView.setSelfView(true);
                    meetingVideoView.setMeetingUserId(selfId);
                    meetingVideoView.setNeedAttach(true);
                    bean.setCvMember(meetingVideoView);
                    bean.setTalking(true);

                    // Capture is released and restarted so publishing targets cvGuest even if an
                    // earlier capture was running.
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                    MeetingManager.getInstance().releaseResources(true, true);
                    MeetingManager.getInstance().startVideo(cvGuest, true, true);

                    bean.setLocalMute(isMute);
                    if (!memberList.contains(bean)) {
                        memberList.add(bean);
                    }
                    // Besides the list, the entry goes into the id lookup map and the adapter.
                    mStringMemberEntityMap.put(bean.getUserId(), bean);
                    memberAdapter.add(bean);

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
     * 助理进房并推流到主画面
     */
    private void initAssistant() {
        // Guarded by isInRoom so a rotation does not enter a second time. On entry the assistant
        // publishes into cvMain, the view other clients bind to this assistant when they receive
        // code 15.
        if (role == ROLE_ASSISTANT && !isInRoom) {
            // A session is started before entering and again before publishing.
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().enterMeeting((int) meetingDetail.getRoomId(), new EnterMeetingCallback() {
                @Override
                public void onSuccess() {
                    isInRoom = true;
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);
                    MeetingManager.getInstance().setMute(isMute);
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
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
     * Built only when the field is null, and shaped by role. The host gets a bottom sheet with
     * cancel, end the meeting for everyone, and leave only; others get a yes/no confirm. Both
     * leave paths go through exitMeeting.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            if (role == ROLE_HOST) {
                exitDialog = new CommonDialog.Builder(this)
                        .setLayout(R.layout.dialog_meeting_host_exit_layout)
                        .setTheme(R.style.DialogTheme)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_cancel, view ->
                        {
                            hideExitDialog();
                        })
                        .setOnClickListener(R.id.tv_finish_meeting, view ->
                        {
                            hideExitDialog();
                            finishMeeting();
                        })
                        .setOnClickListener(R.id.tv_exit_meeting, view ->
                        {
                            hideExitDialog();
                            exitMeeting(false, false);
                        }).create();
                exitDialog.setOutsideCancelable(true);
            } else {
                exitDialog = new CommonDialog.Builder(this)
                        .setLayout(R.layout.dialog_confirm_layout)
                        .setTheme(R.style.DialogTheme)
                        .setText(getString(R.string.exit_meeting), R.id.tv_title)
                        .setVisibility(R.id.tv_sub_title, View.GONE)
                        .setOnClickListener(R.id.tv_cancel, view ->
                        {
                            hideExitDialog();
                        })
                        .setOnClickListener(R.id.tv_confirm, view ->
                        {
                            hideExitDialog();
                            exitMeeting(false, false);
                        }).create();
                exitDialog.setOutsideCancelable(false);
            }
        }
        exitDialog.show();
    }

    /**
     * Ends the meeting for everyone by running exitMeeting with isFinish true; only the host's
     * exit sheet calls it.
     */
    private void finishMeeting() {
        exitMeeting(true, false);
    }

    /**
     * Bottom sheet with two share targets. Contacts opens FriendActivity with this meeting and
     * sets isResume, so onResume restarts remote video on return. The web share builds an invite
     * page address with the meeting number, inviter name and account each escaped by Uri.encode.
     * Its title uses the owner's and meeting names, and its description uses the start time and
     * meeting number.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setTheme(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, view ->
                    {
                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_contact, view ->
                    {
                        startActivityWithAnimation(FriendActivity.start(this, 1, meetingDetail));
                        isResume = true;
                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_wechat, view ->
                    {
                        String path = String.format("https://h5.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s", Uri.encode(meetingDetail.getMeetingNumber()), Uri.encode(UserPrefs.getInstance().getUserName()), Uri.encode(UserPrefs.getInstance().getAccount()));
                        WeChatManager.getInstance().shareWebpage(this, path, 0, String.format(getString(R.string.someone_invite_you), meetingDetail.getUserName(), meetingDetail.getName()), meetingDetail.getStartTime() + "\n" + meetingDetail.getMeetingNumber());
                    }).create();
            shareDialog.setOutsideCancelable(true);
        }
        // Avoids calling show on a dialog that is already on screen.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Six-digit numeric entry. On confirm, only ROLE_AGENCY with input equal to the meeting
     * password acts: it stops the owner's remote view, forces hostCamera on, publishes into cvHost
     * and broadcasts code 10 with its own id. Any other input just closes the dialog.
     */
    private void showHostPasswordDialog() {
        hostPasswordDialog = new CommonEditTextDialog(this);
        hostPasswordDialog.setOnClickListener(new CommonEditTextDialog.OnClickListener() {
            @Override
            public void onConfirm(String password) {
                hideHostPasswordDialog();
                //代理输入主持人密码后接替主持人推流
                if (role == ROLE_AGENCY && password.equals(meetingDetail.getPassword())) {
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                    MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
                    hostCamera = true;
                    MeetingManager.getInstance().startVideo(cvHost, hostCamera, true);
                    MeetingManager.getInstance().sendCustomMessage("10", selfId, null);
                }
            }
        });
        hostPasswordDialog.show(ResourceUtils.getString(R.string.host_password), "");
        hostPasswordDialog.setEditTextMaxLength(6);
        hostPasswordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        hostPasswordDialog.setEditTextHint(getString(R.string.please_input_number_6));
    }

    /**
     * Shows a password with a copy button. The copied text is read back from the subtitle view and
     * placed on the clipboard under the label host_password before the dialog closes. Outside taps
     * do not close it.
     */
    private void showHostPasswordHintDialog(String password) {
        hostPasswordHintDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_host_password_hint_layout)
                .setTheme(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(ResourceUtils.getString(R.string.host_password), R.id.tv_title)
                .setText(password, R.id.tv_sub_title)
                .setText(getString(R.string.copy_password), R.id.tv_confirm)
                .setOnClickListener(R.id.tv_confirm, view ->
                {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("host_password", ((TextView) hostPasswordHintDialog.findView(R.id.tv_sub_title)).getText().toString()));
                    ToastUtils.showCenteredToast(context, getString(R.string.copy_success));
                    hideHostPasswordHintDialog();
                })
                .create();
        hostPasswordHintDialog.setOutsideCancelable(false);
        hostPasswordHintDialog.show();
    }

    /**
     * Dismisses only when showing, then always clears the field so the next showExitDialog
     * rebuilds the dialog for the current role.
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

    /**
     * Removes the member list fragment only if it was added, then forgets it either way so
     * showMemberList makes a new one. commit() throws if the activity state has already been
     * saved.
     */
    private void hideMemerList() {
        if (allMemberListFragment != null) {
            if (allMemberListFragment.isAdded()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(allMemberListFragment);
                ft.commit();
            }
            allMemberListFragment = null;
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

    private void hideSelectMemberDialog() {
        if (selectMemberDialog != null && selectMemberDialog.isShowing()) {
            selectMemberDialog.dismiss();
        }
        selectMemberDialog = null;
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }

    /**
     * Also called at the start of showTimeOutDialog, so at most one time-out dialog is open.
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
     * Host only: creates the room instead of entering it, joins the chat group, and publishes into
     * cvHost with camera state from hostCamera. It broadcasts code 13 with its own id so members
     * bind cvHost to this stream. Unlike the member path, it never sets isInRoom.
     */
    private void hostEnter() {
        if (role == ROLE_HOST) {
            MeetingManager.getInstance().createMeeting((int) meetingDetail.getRoomId(), new CreateMeetingCallback() {
                @Override
                public void onSuccess() {
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);

                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                    MeetingManager.getInstance().startVideo(cvHost, hostCamera, true);

                    MeetingManager.getInstance().sendCustomMessage("13", selfId, null);
                }

                @Override
                public void onError(int code, String msg) {
                    // A failed create toasts and leaves through exitMeeting.
                    ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                    exitMeeting(false, false);
                }
            });
        }
    }

    /**
     * Signed-in account id, set in setView and compared against member ids and message payloads to
     * recognise the local user.
     */
    private String selfId = "";
    /**
     * Set by the member and assistant entry callbacks; audienceEnter and initAssistant use it to
     * avoid entering twice.
     */
    private boolean isInRoom = false;
    /**
     * Host's own microphone and camera toggles behind the bar added in initHost. hostCamera starts
     * from KEY_CAMERA and decides whether the host publishes with camera.
     */
    private boolean hostMute = false;
    private boolean hostCamera = true;

    /**
     * Main startup pass after setView. It fires the asynchronous requests: room roles, control
     * messages for ROLE_CONTROL, login, member list and effects. In the same pass, rather than in
     * their callbacks, it runs the header, role-specific entry, room listener and board setup,
     * then wires chat sending.
     */
    @Override
    public void loadData() {
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingName = meetingDetail.getName();
        meetingNotice = meetingDetail.getNotice();

        // A session is started with the stored name and avatar before login; the entry paths start
        // it again before publishing.
        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());

        presenter.roomRoles(meetingDetail.getMeetingNo(), null);
        // 4 is ROLE_CONTROL; only that role loads the control messages used by the remind dialog.
        if (role == 4) {
            //控场
            presenter.getControlMessage();
        }

        // A failed login toasts and finishes directly, without the exitMeeting teardown; success
        // is only logged.
        MeetingManager.getInstance().loginMeeting(selfId, UserPrefs.getInstance().getToken(), new LoginMeetingCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError: " + msg);
                ToastUtils.showCenteredToast(context, "登录失败，请稍后再试");
                finish();
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }
        });

        //获取成员列表
        MeetingManager.getInstance().getMemberList(new ListCallback() {
            @Override
            public void onSuccess(List<ResultItem> data) {
                // Builds a member entry for each user in the room, each with its own video view,
                // and starts remote video for users who report video. A known assistant is skipped
                // so it appears only in cvMain. If no assistant is known yet, getRoomRolesSuccess
                // removes assistants from the strip later.
                for (int i = 0; i < data.size(); i++) {
                    if (assistant == null) {
                        MeetingMemberBean bean = new MeetingMemberBean();
                        MeetingVideoView meetingVideoView = new MeetingVideoView(context);
                        meetingVideoView.setSelfView(true);
                        meetingVideoView.setMeetingUserId(data.get(i).userId);
                        meetingVideoView.setNeedAttach(true);
                        bean.setCvMember(meetingVideoView);
                        bean.setUserAvatar(data.get(i).userAvatar);
                        bean.setUserId(data.get(i).userId);
                        bean.setUserName(data.get(i).userName);
                        if (data.get(i).videoAvailable) {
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
                            MeetingVideoView meetingVideoView = new MeetingVideoView(context);
                            meetingVideoView.setSelfView(true);
                            meetingVideoView.setMeetingUserId(data.get(i).userId);
                            meetingVideoView.setNeedAttach(true);
                            bean.setCvMember(meetingVideoView);
                            bean.setUserAvatar(data.get(i).userAvatar);
                            bean.setUserId(data.get(i).userId);
                            bean.setUserName(data.get(i).userName);
                            if (data.get(i).videoAvailable) {
                                bean.setTalking(true);
                                MeetingManager.getInstance().startRemoteView(bean.getUserId(), bean.getCvMember().getPlayVideoView(), null);
                            }
                            if (!memberList.contains(bean)) {
                                memberList.add(bean);
                            }
                        }
                    }

                }
                // Replaces the adapter's contents with memberList so positions match for later
                // index-based removals.
                if (memberAdapter != null) {
                    memberAdapter.setCollection(memberList);
                }

                showOnlineNumber();
            }

            public void onError() {

            }
        });

        // Effects arrive in getEffectsSuccess and feed the effects button.
        presenter.getEffects();

        // Fixed order: header, host overlay, host create, member enter, assistant enter, room
        // listener, control widgets. Each entry method checks the role itself, so none of them
        // needs a guard here.
        initTitle();

        initHost();

        hostEnter();

        initMember();

        audienceEnter();

        initAssistant();

        initRoomListener();

        initMemberView();

        initControl();

        // The board service is initialised only when the meeting allows it. Drawing is enabled for
        // the host and disabled for every other role.
        if (userBoard) {
            WhiteBoardManager.getInstance().init(selfId, UserPrefs.getInstance().getToken(), (int) meetingDetail.getRoomId());
            if (role == ROLE_HOST) {
                WhiteBoardManager.getInstance().setDrawEnable(true);
            } else {
                WhiteBoardManager.getInstance().setDrawEnable(false);
            }
        }

        // Sends chat on the keyboard's send action; a banned user (isForbidden) gets a toast and
        // the keyboard closes. On success the message goes to the first pager page and, in
        // landscape with barrage on, is posted as danmaku. The field is cleared only on success,
        // so a failed send keeps the text. Returning false leaves the action unconsumed.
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
                        public void onError(int code, String msg) {
                            ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }

                        @Override
                        public void onSuccess() {
                            if (pageAdapter != null) {
                                MeetingMessageBean mb = new MeetingMessageBean();
                                mb.setUserNo(selfId);
                                mb.setUserName(UserPrefs.getInstance().getUserName());
                                mb.setMessage(message);
                                // Page 0 is always the DiscussFragment because getPageAdapter adds
                                // it first.
                                DiscussFragment df = (DiscussFragment) pageAdapter.getFragmentList().get(0);
                                df.updateMessage(mb);
                            }

                            if (!isPortrait && openDanmaku && danmakuManager != null) {
                                danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getUserName(), message);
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
     * 此处只有主板
     */
    private void initHost() {
        // Host only: shows the effects button and assistant label, and adds a mic and camera bar
        // stretched across the bottom of cvHost. The PPT button is shown unless in full screen.
        // Other roles hide the money and PPT buttons. Called again after rotation and full-screen
        // toggles.
        if (role == ROLE_HOST) {
            ivEffects.setVisibility(View.VISIBLE);
            tvAssistantName.setVisibility(View.VISIBLE);
            View meetingVideoView = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);
            ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.bottomToBottom = R.id.cv_host;
            mLayoutParams.leftToLeft = R.id.cv_host;
            mLayoutParams.rightToRight = R.id.cv_host;
            meetingVideoView.setLayoutParams(mLayoutParams);
            // Icons reflect the current state. A muted host sees icon_mic_normal and an unmuted
            // one icon_mic_dis; camera on shows icon_camera_dis and off shows icon_camera_normal.
            if (hostMute) {
                ((ImageView) meetingVideoView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
            } else {
                ((ImageView) meetingVideoView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
            }
            if (hostCamera) {
                ((ImageView) meetingVideoView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
            } else {
                ((ImageView) meetingVideoView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
            }
            // The raise-hand control is hidden on the host's own bar.
            meetingVideoView.findViewById(R.id.iv_handup).setVisibility(View.GONE);
            meetingVideoView.findViewById(R.id.iv_effect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the host's microphone and updates the icon by the same rule as above.
                    hostMute = !hostMute;
                    MeetingManager.getInstance().setMute(hostMute);
                    if (hostMute) {
                        ((ImageView) meetingVideoView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
                    } else {
                        ((ImageView) meetingVideoView.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
                    }

                }
            });
            meetingVideoView.findViewById(R.id.iv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch tests the state before the flip. Turning the camera off releases
                    // with (true, false); turning it on restarts the session and publishes into
                    // cvHost with camera. hostCamera is flipped afterwards, and the icon follows
                    // it.
                    if (hostCamera) {
                        MeetingManager.getInstance().releaseResources(true, false);
                    } else {
                        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                        MeetingManager.getInstance().startVideo(cvHost, true, true);
                    }
                    hostCamera = !hostCamera;
                    if (hostCamera) {
                        ((ImageView) meetingVideoView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
                    } else {
                        ((ImageView) meetingVideoView.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
                    }
                }
            });

            // The bar is added to clLayout as a sibling of cvHost, which is what lets its
            // constraints reference cvHost.
            clLayout.addView(meetingVideoView);

            // ivMoney is hidden in every branch; only the PPT button depends on full screen.
            if (isFull) {
                ivMoney.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
            } else {
                ivMoney.setVisibility(View.GONE);
                ivPpt.setVisibility(View.VISIBLE);
            }
        } else {
            ivMoney.setVisibility(View.GONE);
            ivPpt.setVisibility(View.GONE);
        }
    }

    /**
     * In landscape, full screen hides input, invite area, host view, expand tab, guest column,
     * notice and the three corner controls, leaving the main video. Leaving full screen shows them
     * again, with the guest column following isExpand. In portrait it sets isFull and rotates
     * instead.
     */
    private void initFullScreen() {
        if (!isPortrait) {
            if (isFull) {
                llInput.setVisibility(View.GONE);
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
                if (userBoard && showBoard) {
                    ivChangeScreen.setVisibility(View.INVISIBLE);
                    ivFullScreen.setVisibility(View.INVISIBLE);
                } else {
                    ivChangeScreen.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                }
                tvNotice.setVisibility(View.VISIBLE);
                ivChangeScreen.setVisibility(View.VISIBLE);
                ivFullScreen.setVisibility(View.VISIBLE);
                ivOption.setVisibility(View.VISIBLE);

            }
        } else {
            // Full screen cannot be shown in portrait, so the flag is forced on and applied after
            // rotation. Non-hosts get it directly in onConfigurationChanged; the host gets it
            // through retryPush's delayed call.
            isFull = true;
            rotateScreen();
        }
    }

    /**
     * Bubble popups anchored to their buttons. Most board tool popups and the two PPT pickers are
     * built once and reused, while actionDialog and effectsDialog are rebuilt on every opening.
     */
    private BubbleDialog actionDialog, effectsDialog;
    private BubbleDialog moreDialog, screenDialog, textDialog, brushDialog, frameDialog, assistantDialog;
    private BubbleDialog screenHorizonDialog, textHorizonDialog, brushHorizonDialog, frameHorizonDialog, moreHorizonDialog;
    private BubbleDialog pptDialog, pptDialog2;

    /**
     * Builds a fresh options popup under ivOption each time it opens; host-only entries are hidden
     * for other roles. Entries are all-mute, speaker, share and report. Report shows a loading
     * state and asks the presenter for report types, continuing in getReportTypeSuccess.
     */
    private void showActionDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_meeting_action_layout, null);
        if (role == ROLE_HOST) {
            contentView.findViewById(R.id.ll_host).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_all_mute).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.ll_host).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_all_mute).setVisibility(View.GONE);
        }

        // Label and icon show the action the next tap performs: cancel when already all-muted,
        // mute otherwise.
        if (isAllMute) {
            ((TextView) contentView.findViewById(R.id.tv_all_mute)).setText(R.string.cancel_mute);
            ((TextView) contentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_cancel_mute), null, null, null);
        } else {
            ((TextView) contentView.findViewById(R.id.tv_all_mute)).setText(R.string.all_mute);
            ((TextView) contentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_mute), null, null, null);
        }
        contentView.findViewById(R.id.tv_all_mute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isAllMute, syncs it through the manager and sets every member's mute flag.
                // It sends code 9 per member, with 'id,1' to mute or 'id,2' to unmute; for
                // example, muting member u7 sends 'u7,1'. The open popup's label updates in place.
                isAllMute = !isAllMute;
                MeetingManager.getInstance().syncMembers(isAllMute);
                for (int i = 0; i < memberList.size(); i++) {
                    MeetingMemberBean bean = memberList.get(i);
                    bean.setMute(isAllMute);
                    MeetingManager.getInstance().sendCustomMessage("9", bean.getUserId() + "," + (isAllMute ? 1 : 2), null);
                }
                memberAdapter.notifyDataSetChanged();

                if (isAllMute) {
                    ((TextView) contentView.findViewById(R.id.tv_all_mute)).setText(R.string.cancel_mute);
                    ((TextView) contentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(FreeMeetingActivity.this, R.mipmap.icon_cancel_mute), null, null, null);
                } else {
                    ((TextView) contentView.findViewById(R.id.tv_all_mute)).setText(R.string.all_mute);
                    ((TextView) contentView.findViewById(R.id.tv_all_mute)).setCompoundDrawables(BitmapUtils.getDrawable(FreeMeetingActivity.this, R.mipmap.icon_mute), null, null, null);
                }

            }
        });

        contentView.findViewById(R.id.tv_open_speaker).setVisibility(View.VISIBLE);
        if (!isSpeaker) {
            ((TextView) contentView.findViewById(R.id.tv_open_speaker)).setText("开启扬声器");
        } else {
            ((TextView) contentView.findViewById(R.id.tv_open_speaker)).setText("关闭扬声器");
        }
        contentView.findViewById(R.id.tv_open_speaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isSpeaker and passes it to setCameraEnabled, then refreshes the label for
                // the new value.
                isSpeaker = !isSpeaker;
                MeetingManager.getInstance().setCameraEnabled(isSpeaker);

                if (!isSpeaker) {
                    ((TextView) contentView.findViewById(R.id.tv_open_speaker)).setText("开启扬声器");
                } else {
                    ((TextView) contentView.findViewById(R.id.tv_open_speaker)).setText("关闭扬声器");
                }

            }
        });
        contentView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享弹窗
                showShareDialog();
            }
        });
        contentView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // 获取举报类型
                presenter.getReportType();
            }
        });
        actionDialog = new BubbleDialog(this)
                .addContentView(contentView)
                .setClickedView(ivOption)
                .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.LEFT)
                .softShowUp();
        // Landscape lifts the popup by 30 dp and portrait by 15 dp.
        if (!isPortrait) {
            actionDialog.setOffsetY(-DensityUtils.dpToPx(30));
        } else {
            actionDialog.setOffsetY(-DensityUtils.dpToPx(15));
        }
        actionDialog.show();
    }

    /**
     * True while a banner built by showControlMessage is attached; it is cleared when the banner
     * is tapped away.
     */
    private boolean isControlMessageShowing = false;

    /**
     * Shows a one-line control banner across the top of clLayout. If one is attached, it is only
     * restyled for the current orientation and the message argument is not applied. Otherwise any
     * old view is removed and a new 36 dp high banner is added. Portrait: full width, no margins,
     * flat colour. Landscape: 60 dp side margins, 68 dp from the top, rounded background.
     */
    private void showControlMessage(String message) {
        if (tvMessage != null && isControlMessageShowing) {
            ConstraintLayout.LayoutParams messageParams = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                messageParams.leftMargin = messageParams.rightMargin = messageParams.topMargin = DensityUtils.dpToPx(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                messageParams.leftMargin = messageParams.rightMargin = DensityUtils.dpToPx(60);
                messageParams.topMargin = DensityUtils.dpToPx(68);
            }

            tvMessage.setLayoutParams(messageParams);
        } else {
            if (tvMessage != null) {
                clLayout.removeView(tvMessage);
            }
            // A width of 0 with left and right constraints stretches the banner between the
            // container's edges.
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
            tvMessage.setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_control_message), null, BitmapUtils.getDrawable(this, R.mipmap.icon_control_message_close), null);
            tvMessage.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            tvMessage.setGravity(Gravity.CENTER_VERTICAL);
            tvMessage.setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
            tvMessage.setTextSize(14);
            tvMessage.setText(message);
            // Tapping anywhere on the banner removes it and resets the flag, so the next message
            // builds a new one.
            tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clLayout.removeView(tvMessage);
                    tvMessage = null;
                    isControlMessageShowing = false;
                }
            });
            clLayout.addView(tvMessage);
            isControlMessageShowing = true;
        }
    }

    /**
     * Lists sound effects in a fresh popup. A tap plays the effect's link locally through a lazily
     * created VideoPlayer and broadcasts code 18 with the same link, so receivers play it too.
     * Portrait opens below ivEffects with no offset; landscape opens to its left, lifted by 30
     * without dp conversion.
     */
    private void showEffectsDialog(List<EffectsBean> data) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerAdapter<EffectsBean, ?> adapter = new EffectsAdapter(this);
        adapter.setCollection(data);
        adapter.setItemClickListener(new ItemClickListener<EffectsBean>() {
            @Override
            public void onItemClick(int position, EffectsBean item) {
                if (audioPlay == null) {
                    audioPlay = new VideoPlayer(FreeMeetingActivity.this);
                }

                audioPlay.play(item.getLink());
                MeetingManager.getInstance().sendCustomMessage("18", item.getLink(), null);
            }
        });
        rvList.setAdapter(adapter);
        effectsDialog = new BubbleDialog(this)
                .addContentView(contentView)
                .setClickedView(ivEffects)
                .softShowUp();
        if (isPortrait) {
            effectsDialog.setPosition(BubbleDialog.Position.BOTTOM);
            effectsDialog.setOffsetY(0);
        } else {
            effectsDialog.setPosition(BubbleDialog.Position.LEFT);
            effectsDialog.setOffsetY(-30);
        }

        effectsDialog.show();
    }

    /**
     * Set in getRoomRolesSuccess. host is the role whose admin number equals the owner's id, and
     * agency is the last role with ROLE_AGENCY. agency's stream is stopped before the returning
     * owner is shown.
     */
    private RoomRolesBean host;
    private RoomRolesBean agency;

    private AllMemberListVideoDialog allMemberListDialog;
    private RemindDialog remindDialog;
    private TimeOutDialog timeOutDialog;

    private boolean guestMute = false;

    /**
     * Set before opening another screen from here (contacts share, online members). onResume then
     * restarts remote video once and clears it.
     */
    private boolean isResume = false;
    /**
     * Id-to-member lookup, filled when the local user enters and when a queried newcomer is added.
     */
    private Map<String, MeetingMemberBean> mStringMemberEntityMap = new HashMap<>();

    /**
     * userBoard is the meeting's whiteboard permission and showBoard is whether the board is
     * currently shown. Both must be true for onConfigurationChanged to reattach the board and its
     * menu.
     */
    private boolean userBoard = false;
    private boolean showBoard = false;
    /**
     * Every ROLE_ASSISTANT role from the roles response. It backs the assistant picker and
     * resolves names when code 15 switches assistants.
     */
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    /**
     * Set by getPPTSuccess; showPPTDialog2 substitutes an empty list when it is null.
     */
    private List<PPTBean> pptList;
    private AllMemberListFragment2 allMemberListFragment;
    private DanmakuHelper danmakuManager;
    /**
     * Driven by the landscape switch. Chat is posted as barrage only when this is true and the
     * screen is landscape.
     */
    private boolean openDanmaku;
    /**
     * Created on the first effect played locally or received through code 18, and released in
     * exitMeeting.
     */
    private VideoPlayer audioPlay;

    /**
     * Frame fill mode set by the frame popups: 0 for stroke, 1 for solid. frameSelect combines it
     * with the circle or rectangle choice, and both orientation menus share it.
     */
    public int frameMode = 0;

    /**
     * Restarts remote video only when returning from a screen this activity opened. Managers,
     * normal and control users rebind the owner to cvHost, the assistant to cvMain and every other
     * member. The host rebinds the assistant and all members and republishes; the assistant
     * rebinds the owner and all members and republishes into cvMain. Agency and guest roles do
     * nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            isResume = false;
            if (role == ROLE_MANAGER || role == ROLE_NORMAL || role == ROLE_CONTROL) {
                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                for (int i = 0; i < memberList.size(); i++) {
                    // The local user's tile is fed by local capture, so it is not subscribed as a
                    // remote stream.
                    if (!memberList.get(i).getUserId().equals(selfId)) {
                        MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember().getPlayVideoView(), null);
                    }
                }
            }
            if (role == ROLE_HOST) {
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                for (int i = 0; i < memberList.size(); i++) {
                    MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember().getPlayVideoView(), null);
                }
                retryPush();
            }

            if (role == ROLE_ASSISTANT) {

                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                for (int i = 0; i < memberList.size(); i++) {
                    MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember().getPlayVideoView(), null);
                }
                retryAssistantPush();

            }
        }

    }

    /**
     * Routes the back key through tv_back, so it follows the same leave full screen, rotate, then
     * exit sequence.
     */
    @Override
    public void onBackPressed() {
        tvBack.performClick();
    }

    /**
     * Handles every bound click by view id.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_notice:
                //弹窗展示详情
                showNoticeDialog(meetingNotice);
                break;
            case R.id.iv_time_hint:
                // The list may be null for roles other than ROLE_CONTROL, or before the request
                // returns.
                showRemindDialog(controlMessageList);
                break;
            case R.id.tv_back:
                // Each press steps out one level: leave full screen (re-running the host bar and
                // member preview), then rotate landscape to portrait, then show the exit dialog.
                // For example, from landscape full screen the exit dialog appears on the third
                // press.
                if (isFull) {
                    isFull = !isFull;
                    initFullScreen();
                    initHost();
                    audienceEnter();
                } else {
                    if (!isPortrait) {
                        rotateScreen();
                    } else {
                        showExitDialog();
                    }
                }
                break;
            case R.id.iv_assistant:
                showSelectAssistant(assistantList);
                break;
            case R.id.tv_online_num:
                // Opens the online member screen with the meeting and role, and marks isResume so
                // video restarts on return.
                startActivityWithAnimation(OnlineMemberActivity.start(this, meetingDetail.getMeetingNo(), role));
                isResume = true;
                break;
            case R.id.tv_timeline:
                showTimelineDialog(meetingDetail.getMeetingProcess());
                break;
            case R.id.iv_effects:
                // The effects list is loaded once in loadData; an empty or failed load only toasts
                // here.
                if (CollectionUtils.isEmpty(effectsList)) {
                    ToastUtils.showCenteredToast(this, "获取音效列表失败，请稍后再试");
                } else {
                    showEffectsDialog(effectsList);
                }
                break;
            case R.id.iv_option:
                showActionDialog();
                break;
            case R.id.iv_ppt:
                // Board features need the meeting's whiteboard permission; without it a toast says
                // they cannot be used.
                if (userBoard) {
                    showPPTDialog(pptList);
                } else {
                    ToastUtils.showCenteredToast(this, getString(R.string.can_not_user_board));
                }

                break;
            case R.id.iv_full_screen:
                // Toggles isFull and lays the screen out again; in portrait, initFullScreen turns
                // this into a rotation to landscape.
                isFull = !isFull;
                //刷新布局
                initFullScreen();
                initHost();
                break;
            case R.id.iv_change_screen:
                rotateScreen();
                break;
            case R.id.iv_expand:
                // Toggles the landscape guest column; in portrait initExpand leaves the column
                // visible.
                isExpand = !isExpand;
                initExpand();
                break;
            case R.id.iv_all_member:
                // The first tap slides the button in from a 58 dp (68 minus 10) offset, from the
                // right in portrait and the left in landscape. It then cancels any pending reset
                // and schedules expandRunnable five seconds later. A tap while expanded opens the
                // member list.
                if (isAllMemberExpand) {
                    showMemberList();
                } else {
                    //动画展示
                    if (isPortrait) {
                        TranslateAnimation animation = new TranslateAnimation(DensityUtils.dpToPx(68 - 10), 0, 0, 0);
                        animation.setDuration(500);
                        ivAllMember.startAnimation(animation);
                        ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
                    } else {
                        TranslateAnimation animation = new TranslateAnimation(-DensityUtils.dpToPx(68 - 10), 0, 0, 0);
                        animation.setDuration(500);
                        ivAllMember.startAnimation(animation);
                        ivAllMember.setImageResource(R.mipmap.icon_all_member_2);
                    }
                    isAllMemberExpand = true;
                    //5秒后重置
                    MainHandler.getInstance().cancel(expandRunnable);
                    MainHandler.getInstance().postDelayed(5000, expandRunnable);
                }
                break;
        }

    }

    /**
     * Collapses the all-member button by sliding it 58 dp out, to the right in portrait and to the
     * left in landscape. The collapsed icon is restored when the animation ends, but
     * isAllMemberExpand is cleared at once, before the animation finishes.
     */
    public Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPortrait) {
                TranslateAnimation animation = new TranslateAnimation(0, DensityUtils.dpToPx(68 - 10), 0, 0);
                animation.setDuration(500);
                ivAllMember.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivAllMember.setImageResource(R.mipmap.icon_all_member);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                TranslateAnimation animation = new TranslateAnimation(0, -DensityUtils.dpToPx(68 - 10), 0, 0);
                animation.setDuration(500);
                ivAllMember.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivAllMember.setImageResource(R.mipmap.icon_all_member);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            isAllMemberExpand = false;
        }
    };

    /**
     * Creates the fragment, gives it the current members and adds it to fl_member_list; its close
     * click goes through hideMemerList. While it exists, the room listener forwards joins and
     * leaves to it.
     */
    private void showMemberList() {
        allMemberListFragment = AllMemberListFragment2.getInstance();
        allMemberListFragment.addMember(memberList);
        allMemberListFragment.setOnClickListener(new AllMemberListFragment2.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMemerList();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_member_list, allMemberListFragment);
        ft.commit();
    }

    /**
     * Shows the meeting process text in the notice detail layout with its own title. Closing goes
     * through hideTimelineDialog, and outside taps do not close it.
     */
    private void showTimelineDialog(String meetingTimeline) {
        timeLineDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_meeting_notice_detail_layout)
                .setTheme(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view ->
                {
                    hideTimelineDialog();
                })
                .setText(meetingTimeline, R.id.tv_notice)
                .setText("会议流程", R.id.tv_title)
                .create();
        timeLineDialog.setOutsideCancelable(false);
        timeLineDialog.show();
    }

    /**
     * Same layout as the timeline dialog, showing the given notice under the layout's default
     * title.
     */
    private void showNoticeDialog(String meetingNotice) {
        noticeDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_meeting_notice_detail_layout)
                .setTheme(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view ->
                {
                    hideNoticeDialog();
                })
                .setText(meetingNotice, R.id.tv_notice)
                .create();
        noticeDialog.setOutsideCancelable(false);
        noticeDialog.show();
    }

    /**
     * Counts the entries in memberList, so anyone filtered out of the strip, such as an assistant,
     * is not counted; three tiles show 3.
     */
    private void showOnlineNumber() {
        tvOnlineNum.setText("当前在线人数：" + memberList.size() + "人");
    }

    /**
     * Host's PPT picker, built on the first call and reused, so the list passed then stays bound.
     * Picking a file not already on the board attaches the board and its portrait menu on first
     * use and hides the PPT, rotate and full-screen buttons. It then adds the file and sends code
     * 11 with '2' so others show the board read-only. Live hides the board and sends '1'. Board
     * shows an empty board and sends '2'.
     */
    private void showPPTDialog(List<PPTBean> pptList) {
        if (pptDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rvList = contentView.findViewById(R.id.rv_list);
            BaseRecyclerAdapter<PPTBean, ?> adapter = new PPTAdapter(this);
            adapter.setCollection(pptList);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            adapter.setItemClickListener(new ItemClickListener<PPTBean>() {
                @Override
                public void onItemClick(int position, PPTBean item) {
                    // Picking the file already on the board only closes the picker.
                    if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {
                        // Attaching happens once per board session; showBoard stays true until the
                        // Live option clears it.
                        if (!showBoard) {
                            ivPpt.setVisibility(View.INVISIBLE);
                            ivChangeScreen.setVisibility(View.INVISIBLE);
                            ivFullScreen.setVisibility(View.INVISIBLE);
                            WhiteBoardManager.getInstance().attachBoardView(flBoard);
                            View menuView = initBoardMenu();
                            flBoard.addView(menuView);
                        }

                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().addPptFile(item);
                        //通知嘉宾打开board view
                        MeetingManager.getInstance().sendCustomMessage("11", "2", null);
                    }

                    if (pptDialog != null && pptDialog.isShowing()) {
                        pptDialog.dismiss();
                    }

                }
            });
            contentView.findViewById(R.id.tv_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBoard = false;
                    flBoard.setVisibility(View.GONE);
                    // Removing all views drops the board and its menu, so the next board selection
                    // attaches them again.
                    flBoard.removeAllViews();
                    ivPpt.setVisibility(View.VISIBLE);
                    ivChangeScreen.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                    MeetingManager.getInstance().sendCustomMessage("11", "1", null);
                    if (pptDialog != null && pptDialog.isShowing()) {
                        pptDialog.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.tv_board).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!showBoard) {
                        ivPpt.setVisibility(View.INVISIBLE);
                        ivChangeScreen.setVisibility(View.INVISIBLE);
                        ivFullScreen.setVisibility(View.INVISIBLE);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                        View menuView = initBoardMenu();
                        flBoard.addView(menuView);
                    }

                    showBoard = true;
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance().deleteCurrentFile();
                    MeetingManager.getInstance().sendCustomMessage("11", "2", null);

                    if (pptDialog != null && pptDialog.isShowing()) {
                        pptDialog.dismiss();
                    }
                }
            });

            pptDialog = new BubbleDialog(this)
                    .addContentView(contentView)
                    .setClickedView(ivPpt)
                    .autoPosition(Auto.AROUND)
                    .softShowUp();
        }

        pptDialog.show();
    }

    /**
     * Variant opened from the board menu's change button and anchored to the given view when first
     * built. Unlike showPPTDialog, it clears the board before adding the newly picked file.
     */
    private void showPPTDialog2(View target, List<PPTBean> pptList) {
        if (pptList == null) {
            pptList = new ArrayList<>();
        }
        if (pptDialog2 == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rvList = contentView.findViewById(R.id.rv_list);
            BaseRecyclerAdapter<PPTBean, ?> adapter = new PPTAdapter(this);
            adapter.setCollection(pptList);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            adapter.setItemClickListener(new ItemClickListener<PPTBean>() {
                @Override
                public void onItemClick(int position, PPTBean item) {
                    if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {
                        if (!showBoard) {
                            ivPpt.setVisibility(View.INVISIBLE);
                            ivChangeScreen.setVisibility(View.INVISIBLE);
                            ivFullScreen.setVisibility(View.INVISIBLE);
                            WhiteBoardManager.getInstance().attachBoardView(flBoard);
                            View menuView = initBoardMenu();
                            flBoard.addView(menuView);
                        }

                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);

                        WhiteBoardManager.getInstance().clearBoard();
                        WhiteBoardManager.getInstance().addPptFile(item);
                        //通知嘉宾打开board view
                        MeetingManager.getInstance().sendCustomMessage("11", "2", null);

                    }

                    if (pptDialog2 != null && pptDialog2.isShowing()) {
                        pptDialog2.dismiss();
                    }

                }
            });
            contentView.findViewById(R.id.tv_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBoard = false;
                    flBoard.setVisibility(View.GONE);
                    flBoard.removeAllViews();
                    ivPpt.setVisibility(View.VISIBLE);
                    ivChangeScreen.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                    MeetingManager.getInstance().sendCustomMessage("11", "1", null);
                    if (pptDialog2 != null && pptDialog2.isShowing()) {
                        pptDialog2.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.tv_board).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!showBoard) {
                        ivPpt.setVisibility(View.INVISIBLE);
                        ivChangeScreen.setVisibility(View.INVISIBLE);
                        ivFullScreen.setVisibility(View.INVISIBLE);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                        View menuView = initBoardMenu();
                        flBoard.addView(menuView);
                    }

                    showBoard = true;
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance().deleteCurrentFile();
                    MeetingManager.getInstance().sendCustomMessage("11", "2", null);

                    if (pptDialog2 != null && pptDialog2.isShowing()) {
                        pptDialog2.dismiss();
                    }
                }
            });

            pptDialog2 = new BubbleDialog(this)
                    .addContentView(contentView)
                    .setClickedView(target)
                    .autoPosition(Auto.AROUND)
                    .softShowUp();
        }

        pptDialog2.show();
    }

    /**
     * Builds the portrait board toolbar: change file, screen, brush, frame and more buttons, plus
     * undo and redo. Each button's click listener opens its popup while checked, and the group's
     * checked-change listener opens the same popups on selection. Each popup is created once and
     * reused.
     */
    private View initBoardMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_layout, null, false);
        RadioGroup rgMenu = contentView.findViewById(R.id.rg_menu);
        RadioButton rbScreen = contentView.findViewById(R.id.rb_screen);
        RadioButton rbChange = contentView.findViewById(R.id.rb_change);
        RadioButton rbBrush = contentView.findViewById(R.id.rb_brush);
        RadioButton rbFrame = contentView.findViewById(R.id.rb_frame);
        RadioButton rbMore = contentView.findViewById(R.id.rb_more);

        rbChange.setOnClickListener(view -> {
            if (rbChange.isChecked()) {
                showPPTDialog2(rbChange, pptList);
            }
        });
        rbScreen.setOnClickListener(view -> {
            if (rbScreen.isChecked()) {
                if (screenDialog == null) {
                    // Either orientation choice closes the popup and calls rotateScreen; here the
                    // choice is not compared with the current orientation.
                    screenDialog = new BoardActionDialogUtils().screenDialog(this, rbScreen, id -> {
                        if (id == R.id.tv_horizontal || id == R.id.tv_vertical) {
                            if (screenDialog != null) {
                                screenDialog.dismiss();
                            }
                            rotateScreen();
                        }
                    });
                }
                screenDialog.show();
            }
        });
        rbBrush.setOnClickListener((View view) -> {
            if (rbBrush.isChecked()) {
                if (brushDialog == null) {
                    // Size ids set the thickness and leave the popup open for more changes; every
                    // other id is treated as a colour, applied before the popup closes. On first
                    // creation the tool type is set to 1 with a 0.5 dp black brush.
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, id -> {
                        switch (id) {
                            case R.id.tv_size_0_5:
                            case R.id.tv_size_2:
                            case R.id.tv_size_5:
                            case R.id.tv_size_7:
                                float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                                break;
                            default:
                                int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setBrushColor(color);
                                BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                                break;
                        }
                    });
                    WhiteBoardManager.getInstance().setToolType(1);
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                }
                brushDialog.show();
            }
        });
        rbFrame.setOnClickListener(view -> {
            if (rbFrame.isChecked()) {
                if (frameDialog == null) {
                    // First creation sets a 3 dp black line. Stroke ids set thickness, and
                    // rb_stroke and rb_solid set frameMode. Choosing circle or rectangle turns the
                    // shape and frameMode into a tool type through frameSelect and closes the
                    // popup; other ids are colours.
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, id -> {
                        switch (id) {
                            case R.id.tv_stroke_none:
                            case R.id.tv_stroke_1:
                            case R.id.tv_stroke_2:
                            case R.id.tv_stroke_3:
                                float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                                break;
                            case R.id.rb_stroke:
                                frameMode = 0;
                                break;
                            case R.id.rb_solid:
                                frameMode = 1;
                                break;
                            case R.id.rb_circle:
                            case R.id.rb_rect:
                                WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                                BoardActionDialogUtils.getInstance().dismiss(frameDialog);
                                break;
                            default:
                                int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setBrushColor(color);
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
                    // Board actions: save a snapshot named after the meeting, a placeholder toast
                    // for permissions, select, text, eraser, laser and clear. The more popup
                    // closes after every choice.
                    moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, id -> {
                        switch (id) {
                            case R.id.tv_save:
                                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                break;
                            case R.id.tv_permission:
                                ToastUtils.showCenteredToast(this, "敬请期待");
                                break;
                            case R.id.tv_select:
                                WhiteBoardManager.getInstance().setToolType(10);
                                break;
                            case R.id.tv_text:
                                // Text starts black at the dp_80 dimension. A new size and colour
                                // popup anchored to rbMore is built each time, and either kind of
                                // choice closes it.
                                WhiteBoardManager.getInstance().setToolType(11);
                                WhiteBoardManager.getInstance().setTextColor(ResourceUtils.getColor(R.color.black));
                                WhiteBoardManager.getInstance().setTextSize((int) ResourceUtils.getDimension(R.dimen.dp_80));
                                textDialog = BoardActionDialogUtils.getInstance().textDialog(this, rbMore, 0, 0, selectId -> {
                                    switch (selectId) {
                                        case R.id.ll_14_px:
                                        case R.id.ll_16_px:
                                        case R.id.ll_18_px:
                                        case R.id.ll_20_px:
                                            float textSize = BoardActionDialogUtils.getInstance().textSizeSelect(selectId);
                                            WhiteBoardManager.getInstance().setTextSize((int) textSize);
                                            BoardActionDialogUtils.getInstance().dismiss(textDialog);
                                            break;
                                        default:
                                            int color = BoardActionDialogUtils.getInstance().colorSelect(selectId);
                                            WhiteBoardManager.getInstance().setTextColor(color);
                                            BoardActionDialogUtils.getInstance().dismiss(textDialog);
                                            break;
                                    }
                                });
                                textDialog.show();
                                break;
                            case R.id.tv_eraser:
                                WhiteBoardManager.getInstance().setToolType(2);
                                break;
                            case R.id.tv_laser:
                                WhiteBoardManager.getInstance().setToolType(3);
                                break;
                            case R.id.tv_clear:
                                WhiteBoardManager.getInstance().clearBoard();
                                break;
                        }
                        BoardActionDialogUtils.getInstance().dismiss(moreDialog);
                    });
                }
                moreDialog.show();
            }
        });
        // Opens the same popups when the selection changes through the group. This brush variant
        // also sets tool type 1 on every choice, and this frame variant sets tool type 6 when it
        // creates the popup. Whichever listener creates a popup first decides its initial
        // settings.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_screen:
                    if (screenDialog == null) {
                        screenDialog = new BoardActionDialogUtils().screenDialog(this, rbScreen, id -> {
                            if (id == R.id.tv_horizontal || id == R.id.tv_vertical) {
                                if (screenDialog != null) {
                                    screenDialog.dismiss();
                                }
                                rotateScreen();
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
                        brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, id -> {
                            switch (id) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7:
                                    float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                    WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                                    WhiteBoardManager.getInstance().setToolType(1);
                                    break;
                                default:
                                    int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                                    WhiteBoardManager.getInstance().setBrushColor(color);
                                    WhiteBoardManager.getInstance().setToolType(1);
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
                        WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3));
                        WhiteBoardManager.getInstance().setToolType(6);
                        WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                        frameDialog = BoardActionDialogUtils.getInstance().frameDialog(this, rbFrame, id -> {
                            switch (id) {
                                case R.id.tv_stroke_none:
                                case R.id.tv_stroke_1:
                                case R.id.tv_stroke_2:
                                case R.id.tv_stroke_3:
                                    float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                    WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                                    break;
                                case R.id.rb_stroke:
                                    frameMode = 0;
                                    break;
                                case R.id.rb_solid:
                                    frameMode = 1;
                                    break;
                                case R.id.rb_circle:
                                case R.id.rb_rect:
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                                    BoardActionDialogUtils.getInstance().dismiss(frameDialog);
                                    break;
                                default:
                                    int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                                    WhiteBoardManager.getInstance().setBrushColor(color);
                                    break;
                            }
                        });
                    }
                    frameDialog.show();
                    break;
                case R.id.rb_more:
                    if (moreDialog == null) {
                        moreDialog = new BoardActionDialogUtils().moreDialog(this, rbMore, id -> {
                            switch (id) {
                                case R.id.tv_save:
                                    WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                    break;
                                case R.id.tv_permission:
                                    ToastUtils.showCenteredToast(this, "敬请期待");
                                    break;
                                case R.id.tv_select:
                                    WhiteBoardManager.getInstance().setToolType(10);
                                    break;
                                case R.id.tv_text:
                                    WhiteBoardManager.getInstance().setToolType(11);
                                    WhiteBoardManager.getInstance().setTextColor(ResourceUtils.getColor(R.color.black));
                                    WhiteBoardManager.getInstance().setTextSize((int) ResourceUtils.getDimension(R.dimen.dp_80));
                                    textDialog = BoardActionDialogUtils.getInstance().textDialog(this, rbMore, 0, 0, selectId -> {
                                        switch (selectId) {
                                            case R.id.ll_14_px:
                                            case R.id.ll_16_px:
                                            case R.id.ll_18_px:
                                            case R.id.ll_20_px:
                                                float textSize = BoardActionDialogUtils.getInstance().textSizeSelect(selectId);
                                                WhiteBoardManager.getInstance().setTextSize((int) textSize);
                                                BoardActionDialogUtils.getInstance().dismiss(textDialog);
                                                break;
                                            default:
                                                int color = BoardActionDialogUtils.getInstance().colorSelect(selectId);
                                                WhiteBoardManager.getInstance().setTextColor(color);
                                                BoardActionDialogUtils.getInstance().dismiss(textDialog);
                                                break;
                                        }
                                    });
                                    textDialog.show();
                                    break;
                                case R.id.tv_eraser:
                                    WhiteBoardManager.getInstance().setToolType(2);
                                    break;
                                case R.id.tv_laser:
                                    WhiteBoardManager.getInstance().setToolType(3);
                                    break;
                                case R.id.tv_clear:
                                    WhiteBoardManager.getInstance().clearBoard();
                                    break;
                            }
                            BoardActionDialogUtils.getInstance().dismiss(moreDialog);
                        });
                    }
                    moreDialog.show();
                    break;
            }
        });
        // Undo and redo call the board directly and share the same shadow styling.
        TextView tvUndo = contentView.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(view -> WhiteBoardManager.getInstance().undo());
        ShadowDrawable.applyShadow(
                tvUndo,
                DensityUtils.dpToPx(36),
                ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10),
                0,
                0);
        TextView tvRedo = contentView.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(view -> WhiteBoardManager.getInstance().redo());
        ShadowDrawable.applyShadow(
                tvRedo,
                DensityUtils.dpToPx(36),
                ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10),
                0,
                0);
        return contentView;
    }

    /**
     * Landscape board toolbar with separate buttons for select, text, laser and eraser and its own
     * horizontal popups. It returns a view that fills its parent apart from a dp_86 bottom margin.
     */
    private View initBoardMenuHorizontal() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_horizontal_layout, null, false);
        RadioGroup rgMenu = contentView.findViewById(R.id.rg_menu);
        RadioButton rbScreen = contentView.findViewById(R.id.rb_screen);
        RadioButton rbChange = contentView.findViewById(R.id.rb_change);
        RadioButton rbSelect = contentView.findViewById(R.id.rb_select);
        RadioButton rbBrush = contentView.findViewById(R.id.rb_brush);
        RadioButton rbFrame = contentView.findViewById(R.id.rb_frame);
        RadioButton rbText = contentView.findViewById(R.id.rb_text);
        RadioButton rbLaser = contentView.findViewById(R.id.rb_laser);
        RadioButton rbEraser = contentView.findViewById(R.id.rb_eraser);
        RadioButton rbMore = contentView.findViewById(R.id.rb_more);
        // Eraser, laser and select need no popup; each sets its tool type as soon as it is
        // checked.
        rbEraser.setOnClickListener(view -> {
            if (rbEraser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(2);
            }
        });
        rbLaser.setOnClickListener(view -> {
            if (rbLaser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(3);
            }
        });
        // First creation sets black text at the sp_8 dimension. Size choices close the popup;
        // colour choices also switch to tool type 11 before closing.
        rbText.setOnClickListener(view -> {
            if (rbText.isChecked()) {
                if (textHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setTextColor(ResourceUtils.getColor(R.color.black));
                    WhiteBoardManager.getInstance().setTextSize((int) ResourceUtils.getDimension(R.dimen.sp_8));
                    textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, 0, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int selectId) {
                            switch (selectId) {
                                case R.id.ll_14_px:
                                case R.id.ll_16_px:
                                case R.id.ll_18_px:
                                case R.id.ll_20_px:
                                    float textSize = BoardActionDialogUtils.getInstance().textSizeSelect(selectId);
                                    WhiteBoardManager.getInstance().setTextSize((int) textSize);
                                    BoardActionDialogUtils.getInstance().dismiss(textHorizonDialog);
                                    break;
                                default:
                                    int color = BoardActionDialogUtils.getInstance().colorSelect(selectId);
                                    WhiteBoardManager.getInstance().setTextColor(color);
                                    WhiteBoardManager.getInstance().setToolType(11);
                                    BoardActionDialogUtils.getInstance().dismiss(textHorizonDialog);
                                    break;
                            }
                        }
                    });
                }
                textHorizonDialog.show();
            }
        });
        rbSelect.setOnClickListener(view -> {
            if (rbSelect.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(0);
            }
        });

        rbChange.setOnClickListener(view -> {
            if (rbChange.isChecked()) {
                showPPTDialog2(rbChange, pptList);
            }
        });
        rbScreen.setOnClickListener(view -> {
            if (rbScreen.isChecked()) {
                if (screenHorizonDialog == null) {
                    // Rotates only when the choice differs from the current orientation. For
                    // example, choosing horizontal in portrait closes the popup and rotates, while
                    // choosing vertical in portrait leaves the popup open and does nothing.
                    screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, rbScreen, id -> {
                        if (id == R.id.tv_horizontal) {
                            if (isPortrait) {
                                if (screenHorizonDialog != null) {
                                    screenHorizonDialog.dismiss();
                                }
                                rotateScreen();
                            }
                        } else if (id == R.id.tv_vertical) {
                            if (!isPortrait) {
                                if (screenHorizonDialog != null) {
                                    screenHorizonDialog.dismiss();
                                }
                                rotateScreen();
                            }
                        }
                    });
                }
                screenHorizonDialog.show();
            }
        });
        // First creation sets a 0.5 dp black brush. Colour choices select tool type 1 and close
        // the popup; size choices keep it open.
        rbBrush.setOnClickListener((View view) -> {
            if (rbBrush.isChecked()) {
                if (brushHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, rbBrush, id -> {
                        switch (id) {
                            case R.id.tv_size_0_5:
                            case R.id.tv_size_2:
                            case R.id.tv_size_5:
                            case R.id.tv_size_7:
                                float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                                break;
                            default:
                                int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setBrushColor(color);
                                WhiteBoardManager.getInstance().setToolType(1);
                                BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                                break;
                        }
                    });
                }
                brushHorizonDialog.show();
            }
        });
        // This listener does not test isChecked, so the frame popup opens on every tap. Choosing
        // circle or rectangle sets the tool type from frameMode, resets the line to 3 dp and
        // closes the popup.
        rbFrame.setOnClickListener(view -> {
            if (frameHorizonDialog == null) {
                WhiteBoardManager.getInstance().setToolType(6);
                WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, rbFrame, id -> {
                    switch (id) {
                        case R.id.tv_stroke_none:
                        case R.id.tv_stroke_1:
                        case R.id.tv_stroke_2:
                        case R.id.tv_stroke_3:
                            float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                            WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                            break;
                        case R.id.rb_stroke:
                            frameMode = 0;
                            break;
                        case R.id.rb_solid:
                            frameMode = 1;
                            break;
                        case R.id.rb_circle:
                        case R.id.rb_rect:
                            WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                            WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3));
                            BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                            break;
                        default:
                            int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                            WhiteBoardManager.getInstance().setBrushColor(color);
                            break;
                    }
                });
            }
            frameHorizonDialog.show();
        });
        rbMore.setOnClickListener(v -> {
            if (rbMore.isChecked()) {
                if (moreHorizonDialog == null) {
                    // The landscape more popup has only save, the permissions placeholder and
                    // clear, because the other tools have their own buttons. It closes after any
                    // choice.
                    moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, rbMore, id -> {
                        switch (id) {
                            case R.id.tv_save:
                                WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                break;
                            case R.id.tv_permission:
                                ToastUtils.showCenteredToast(this, "敬请期待");
                                break;
                            case R.id.tv_clear:
                                WhiteBoardManager.getInstance().clearBoard();
                                break;
                        }
                        BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
                    });
                }
                moreHorizonDialog.show();
            }
        });
        // Group selection mirrors the click listeners; select, eraser and laser set their tool
        // type directly.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_screen:
                    if (screenHorizonDialog == null) {
                        screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(this, rbScreen, id -> {
                            if (id == R.id.tv_horizontal) {
                                if (isPortrait) {
                                    if (screenHorizonDialog != null) {
                                        screenHorizonDialog.dismiss();
                                    }
                                    rotateScreen();
                                }
                            } else if (id == R.id.tv_vertical) {
                                if (!isPortrait) {
                                    if (screenHorizonDialog != null) {
                                        screenHorizonDialog.dismiss();
                                    }
                                    rotateScreen();
                                }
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
                case R.id.rb_eraser:
                    WhiteBoardManager.getInstance().setToolType(2);
                    break;
                case R.id.rb_laser:
                    WhiteBoardManager.getInstance().setToolType(3);
                    break;
                case R.id.rb_text:
                    if (textHorizonDialog == null) {
                        WhiteBoardManager.getInstance().setTextColor(ResourceUtils.getColor(R.color.black));
                        WhiteBoardManager.getInstance().setTextSize((int) ResourceUtils.getDimension(R.dimen.sp_8));
                        textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, 0, new BoardActionDialogUtils.SelectListener() {
                            @Override
                            public void onSelect(int selectId) {
                                switch (selectId) {
                                    case R.id.ll_14_px:
                                    case R.id.ll_16_px:
                                    case R.id.ll_18_px:
                                    case R.id.ll_20_px:
                                        float textSize = BoardActionDialogUtils.getInstance().textSizeSelect(selectId);
                                        WhiteBoardManager.getInstance().setTextSize((int) textSize);

                                        BoardActionDialogUtils.getInstance().dismiss(textHorizonDialog);
                                        break;
                                    default:
                                        int color = BoardActionDialogUtils.getInstance().colorSelect(selectId);
                                        WhiteBoardManager.getInstance().setTextColor(color);
                                        WhiteBoardManager.getInstance().setToolType(11);
                                        BoardActionDialogUtils.getInstance().dismiss(textHorizonDialog);
                                        break;
                                }
                            }
                        });
                    }
                    textHorizonDialog.show();
                    break;
                case R.id.rb_brush:
                    if (brushHorizonDialog == null) {
                        WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                        WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                        brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, rbBrush, id -> {
                            switch (id) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7:
                                    float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                    WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                                    break;
                                default:
                                    int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                                    WhiteBoardManager.getInstance().setBrushColor(color);
                                    WhiteBoardManager.getInstance().setToolType(1);
                                    BoardActionDialogUtils.getInstance().dismiss(brushHorizonDialog);
                                    break;
                            }
                        });
                    }
                    brushHorizonDialog.show();
                    break;
                case R.id.rb_frame:
                    if (frameHorizonDialog == null) {
                        WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(3));
                        WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                        frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(this, rbFrame, id -> {
                            switch (id) {
                                case R.id.tv_stroke_none:
                                case R.id.tv_stroke_1:
                                case R.id.tv_stroke_2:
                                case R.id.tv_stroke_3:
                                    float brushSize = BoardActionDialogUtils.getInstance().brushSizeSelect(id);
                                    WhiteBoardManager.getInstance().setBrushThin((int) brushSize);
                                    break;
                                case R.id.rb_stroke:
                                    frameMode = 0;
                                    break;
                                case R.id.rb_solid:
                                    frameMode = 1;
                                    break;
                                case R.id.rb_circle:
                                case R.id.rb_rect:
                                    WhiteBoardManager.getInstance().setToolType(BoardActionDialogUtils.getInstance().frameSelect(id, frameMode));
                                    BoardActionDialogUtils.getInstance().dismiss(frameHorizonDialog);
                                    break;
                                default:
                                    int color = BoardActionDialogUtils.getInstance().colorSelect(id);
                                    WhiteBoardManager.getInstance().setBrushColor(color);
                                    break;
                            }
                        });
                    }
                    frameHorizonDialog.show();
                    break;
                case R.id.rb_more:
                    if (moreHorizonDialog == null) {
                        moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(this, rbMore, id -> {
                            switch (id) {
                                case R.id.tv_save:
                                    WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                                    break;
                                case R.id.tv_permission:
                                    ToastUtils.showCenteredToast(this, "敬请期待");
                                    break;
                                case R.id.tv_clear:
                                    WhiteBoardManager.getInstance().clearBoard();
                                    break;
                            }
                            BoardActionDialogUtils.getInstance().dismiss(moreHorizonDialog);
                        });
                    }
                    moreHorizonDialog.show();
                    break;
            }
        });
        TextView tvUndo = contentView.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(view -> WhiteBoardManager.getInstance().undo());
        ShadowDrawable.applyShadow(
                tvUndo,
                DensityUtils.dpToPx(36),
                ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10),
                0,
                0);
        TextView tvRedo = contentView.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(view -> WhiteBoardManager.getInstance().redo());
        ShadowDrawable.applyShadow(
                tvRedo,
                DensityUtils.dpToPx(36),
                ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dpToPx(10),
                0,
                0);
        // -1 is MATCH_PARENT for both sides, less the dp_86 bottom margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.bottomMargin = (int) ResourceUtils.getDimension(R.dimen.dp_86);
        contentView.setLayoutParams(params);
        return contentView;
    }

    /**
     * Installs the Dispatcher that receives room events while the screen is open; exitMeeting
     * clears it. Its callbacks keep the member strip, the all-member fragment and the online count
     * current. They also bind remote streams to cvHost, cvMain and member tiles, and act on custom
     * codes and server system messages.
     */
    private void initRoomListener() {
        MeetingManager.getInstance().setListener(new Dispatcher() {

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "onError: +++++++++" + s);
                // Four engine error codes map to device-busy or missing-permission toasts; every
                // error is logged, and other codes get no toast.
                switch (i) {
                    case -1319:
                        ToastUtils.showCenteredToast(context, "麦克风正在被占用中，请稍后再试");
                        break;
                    case -1314:
                        ToastUtils.showCenteredToast(context, "未获取到摄像头权限，请在设置中开启相关权限");
                        break;
                    case -1317:
                        ToastUtils.showCenteredToast(context, "未获取到麦克风权限，请在设置中开启相关权限");
                        break;
                    case -1316:
                        ToastUtils.showCenteredToast(context, "摄像头正在被占用中，请稍后再试");
                        break;
                }
            }

            @Override
            public void onUserEnterRoom(String s) {
                // While the host is presenting the board, code 14 tells only the newcomer to open
                // it.
                if (role == ROLE_HOST && userBoard && showBoard) {
                    MeetingManager.getInstance().sendCustomMessage("14", s, null);
                }
                // The host rebinds cvMain if the newcomer is the assistant. The code 15 it sends
                // lets a newcomer bind the assistant currently shown.
                if (role == ROLE_HOST && assistant != null) {
                    if (assistant.getUserNo().equals(s)) {
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                    //重新发送命令给所有嘉宾
                    MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                }
                // When the owner arrives, an agency user stops its own publishing and shows the
                // owner in cvHost. Other roles first stop the agency user's stream, if any, and
                // bind the owner to cvHost once that stop succeeds. A failed stop leaves cvHost
                // unbound.
                if (s.equals(meetingDetail.getUserNo())) {
                    if (role == ROLE_AGENCY) {
                        MeetingManager.getInstance().releaseResources(true, true);
                        MeetingManager.getInstance().startRemoteView(s, cvHost, null);
                    } else {
                        if (agency != null) {
                            MeetingManager.getInstance().stopRemoteView(agency.getUserNo(), new StopRemoteViewCallback() {
                                @Override
                                public void onSuccess() {
                                    MeetingManager.getInstance().startRemoteView(s, cvHost, null);
                                }

                                @Override
                                public void onError(int code, String msg) {
                                }
                            });
                        } else {
                            MeetingManager.getInstance().startRemoteView(s, cvHost, null);
                        }
                    }
                }
                // Any role binds cvMain when the arriving user is the current assistant.
                if (assistant != null) {
                    if (assistant.getUserNo().equals(s)) {
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                }

                MeetingManager.getInstance().getActiveMembers(new ActiveMembersCallback() {
                    @Override
                    public void onSuccess(List<ResultItem> data) {
                        for (int i = 0; i < data.size(); i++) {
                            if (s.equals(data.get(i).userId)) {
                                data.get(i).userId.equals(meetingDetail.getUserNo());
                            }
                        }
                    }

                    public void onError() {

                    }
                });

                // Everyone except the owner is looked up and added as a tile, with remote video
                // started at once; an empty name falls back to the id. The local user keeps isMute
                // as its local-mute flag and others start with local mute off. The remote mute
                // comes from the query.
                if (!s.equals(meetingDetail.getUserNo())) {
                    MeetingManager.getInstance().queryMembers(s, new ListCallback() {
                        @Override
                        public void onSuccess(List<ResultItem> data) {
                            if (data.size() > 0) {
                                memberList.size();
                                MeetingMemberBean bean = new MeetingMemberBean();
                                bean.setUserId(s);
                                MeetingVideoView meetingVideoView = new MeetingVideoView(context);
                                meetingVideoView.setSelfView(true);
                                meetingVideoView.setMeetingUserId(data.get(0).userId);
                                meetingVideoView.setNeedAttach(true);
                                bean.setCvMember(meetingVideoView);
                                bean.setUserAvatar(data.get(0).userAvatar);
                                bean.setUserName(data.get(0).userName);
                                if (TextUtils.isEmpty(bean.getUserName())) {
                                    bean.setUserName(data.get(0).userId);
                                }
                                bean.setTalking(true);
                                MeetingManager.getInstance().startRemoteView(s, bean.getCvMember().getPlayVideoView(), null);
                                if (s.equals(selfId)) {
                                    bean.setLocalMute(isMute);
                                } else {
                                    bean.setLocalMute(false);
                                }
                                bean.setMute(data.get(0).mute);

                                if (!memberList.contains(bean)) {
                                    memberList.add(bean);
                                }
                                mStringMemberEntityMap.put(bean.getUserId(), bean);
                                memberAdapter.add(bean);
                                if (allMemberListFragment != null) {
                                    allMemberListFragment.add(bean);
                                }
                                showOnlineNumber();
                            }
                        }

                        public void onError() {

                        }
                    });
                }

                // Updates the count immediately; the query callback updates it again once the
                // newcomer is added.
                showOnlineNumber();
            }

            @Override
            public void onUserLeaveRoom(String s) {
                // Events that arrive after the activity is destroyed are ignored.
                if (isDestroyed()) {
                    return;
                }

                // Removes the first matching tile from list and adapter at the same index and
                // stops its stream. The all-member fragment is told by id even when no tile
                // matched.
                for (int k = 0; k < memberList.size(); k++) {
                    if (memberList.get(k).getUserId().equals(s)) {
                        MeetingManager.getInstance().stopRemoteView(s, null);
                        memberList.remove(k);
                        memberAdapter.remove(k);
                        break;
                    }
                }

                if (allMemberListFragment != null) {
                    allMemberListFragment.remove(s);
                }
                showOnlineNumber();

            }

            @Override
            public void onUserVideoAvailable(String s, boolean b) {
                // Only the owner's stream is rebound to cvHost when its video becomes available; a
                // false value and other users are ignored.
                if (s.equals(meetingDetail.getUserNo()) && b) {
                    MeetingManager.getInstance().startRemoteView(s, cvHost, null);
                }
            }

            @Override
            public void onUserAudioAvailable(String s, boolean b) {

                // Audio becoming available for the owner also rebinds cvHost.
                if (s.equals(meetingDetail.getUserNo()) && b) {
                    MeetingManager.getInstance().startRemoteView(s, cvHost, null);
                }
            }

            @Override
            public void onUserVolumeUpdate(String s, int i) {

            }

            @Override
            public void onRecvRoomTextMsg(String s, ResultItem authorInfo) {
                // Room chat reaches the discussion page only once the pager exists, and a missing
                // author name falls back to the id. In landscape with barrage on, the message is
                // also posted as danmaku.
                if (pageAdapter != null) {
                    MeetingMessageBean meetingMessageBean = new MeetingMessageBean();
                    meetingMessageBean.setUserNo(authorInfo.userId);
                    if (!TextUtils.isEmpty(authorInfo.userName)) {
                        meetingMessageBean.setUserName(authorInfo.userName);
                    } else {
                        meetingMessageBean.setUserName(authorInfo.userId);
                    }
                    meetingMessageBean.setMessage(s);
                    if (discussFragment != null) {
                        discussFragment.updateMessage(meetingMessageBean);
                    }
                }

                if (!isPortrait && openDanmaku && danmakuManager != null) {
                    danmakuManager.postDanmaku(authorInfo.userAvatar, authorInfo.userName, s);
                }

            }

            // Handles string codes sent with sendCustomMessage. Each code is tested in its own if,
            // so exactly one block runs for a known code and unknown codes are ignored.
            @Override
            public void onRecvRoomCustomMsg(String s, String content, ResultItem authorInfo) {
                //邀请成员连麦
                if (s.equals("3")) {
                    // Code 3 carries the invited user's id; only that user sees the invite dialog.
                    if (content.equals(selfId)) {
                        showLiveConnectConfirmDialog();
                    }
                }

                //邀请回复
                if (s.equals("4")) {
                    // Code 4 is the rejection sent from the invite dialog; only the host shows a
                    // toast.
                    if (role == ROLE_HOST) {
                        ToastUtils.showCenteredToast(context, getString(R.string.guest_reject));
                    }
                }

                //单个禁言
                if (s.equals("7")) {
                    // Code 7 flips the named member's mute flag rather than setting it, so each
                    // message toggles once. For example, two messages for the same member restore
                    // its original state.
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(content)) {
                            memberList.get(i).setMute(!memberList.get(i).isMute());
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                //自行禁音
                if (s.equals("8")) {
                    // Code 8 flips the named member's local-mute flag the same way.
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(content)) {
                            memberList.get(i).setLocalMute(!memberList.get(i).isLocalMute());
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

                //全员禁音
                if (s.equals("9")) {
                    // The code 9 payload is 'userId,flag', and the member is muted only when flag
                    // is '1'; for example, 'u7,2' unmutes u7. sArray[1] is read only when the id
                    // matches a tile, and a payload without a comma fails there.
                    String[] sArray = content.split(",");
                    String userId = sArray[0];
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(userId)) {
                            memberList.get(i).setMute(sArray[1].equals("1"));
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

                //主板推流
                if (s.equals("10")) {
                    // Code 10 carries the user now publishing in the host slot. The host stops its
                    // own media, and everyone stops the owner's remote view; once that stop
                    // succeeds, cvHost is bound to the sender's stream.
                    if (role == ROLE_HOST) {
                        MeetingManager.getInstance().releaseResources(true, true);
                    }
                    MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), new StopRemoteViewCallback() {
                        @Override
                        public void onSuccess() {
                            MeetingManager.getInstance().startRemoteView(content, cvHost, null);
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });

                }

                //通知嘉宾我开始推流了
                if (s.equals("13")) {
                    // Code 13 is sent by the host after it starts publishing; receivers bind
                    // cvHost to that stream.
                    MeetingManager.getInstance().startRemoteView(content, cvHost, null);
                }

                // Code 12 comes from a host's exitMeeting. Only the stream is stopped; no tile is
                // removed.
                if (s.equals("12")) {
                    // content是退出的用户
                    MeetingManager.getInstance().stopRemoteView(content, null);
                }

                //打开手绘board
                if (s.equals("14")) {
                    // Code 14 opens the board read-only for the named user only. It also sets
                    // showBoard, so a rotation restores the board.
                    if (content.equals(selfId)) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }
                }

                //开启直播或者关闭直播
                if (s.equals("11")) {
                    //主板无需处理
                    if (role == ROLE_HOST) {
                        // Only a code 11 message reaches this return, so the host's handling of
                        // the other codes below is unaffected.
                        return;
                    }
                    // '2' shows the board read-only; '1' hides it and removes its views.
                    if (content.equals("2")) {
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                    }

                    if (content.equals("1")) {
                        flBoard.setVisibility(View.GONE);
                        flBoard.removeAllViews();
                    }
                }

                //音效
                if (s.equals("18")) {
                    // Code 18 carries an effect link that is played locally, creating the player
                    // on first use.
                    if (audioPlay == null) {
                        audioPlay = new VideoPlayer(context);
                    }

                    audioPlay.play(content);
                }

                //助理开启摄像头
                if (s.equals("15")) {
                    // Code 15 names the assistant to show in cvMain; the assistant itself ignores
                    // it. Other roles stop a different current assistant's stream first, then bind
                    // the new one. If the id is in assistantList, it becomes current and the label
                    // updates; an id that is already current is simply rebound.
                    if (role == ROLE_ASSISTANT) {
                        return;
                    }
                    if (assistant == null) {
                        MeetingManager.getInstance().startRemoteView(content, cvMain, null);
                        for (int i = 0; i < assistantList.size(); i++) {
                            if (assistantList.get(i).getUserNo().equals(content)) {
                                assistant = assistantList.get(i);
                                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                break;
                            }
                        }
                    } else {
                        if (assistant.getUserNo().equals(content)) {
                            MeetingManager.getInstance().startRemoteView(content, cvMain, null);
                        } else {
                            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                            MeetingManager.getInstance().startRemoteView(content, cvMain, null);
                            for (int i = 0; i < assistantList.size(); i++) {
                                if (assistantList.get(i).getUserNo().equals(content)) {
                                    assistant = assistantList.get(i);
                                    tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                    break;
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onRoomSystemMsg(String s, String message) {
                // Handles server JSON messages for this room only, comparing against the room id
                // as a decimal string. The 'type' field selects: 1 time-out reminder, 2 removal of
                // a user, 3 chat ban, 4 ban lifted, 5 meeting ended, 6 a user's stream and tile
                // dropped. Malformed JSON or a missing field ends handling in the empty catch
                // below.
                if (!s.equals(String.valueOf(meetingDetail.getRoomId()))) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    if (jsonObject.has("type")) {
                        int type = jsonObject.getInt("type");
                        if (type == 1) {
                            timeOutRemind(message);
                        }
                        if (type == 2) {
                            SystemMessageBean<String> bean = GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<String>>() {
                            }.getType());
                            // Only the removed user reacts: it toasts and exits with isKick true,
                            // so no leave call goes to the server.
                            if ((bean.getData()).equals(selfId)) {
                                ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                                exitMeeting(false, true);
                            }
                        }
                        if (type == 3) {
                            SystemMessageBean<SystemMessageForbiddenBean> bean = GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                            }.getType());
                            if (bean.getData().getUserNo().equals(selfId)) {
                                // shutUpTime is divided by 60 with integer division. A quotient of
                                // exactly 1440 shows the permanent toast; otherwise the minutes
                                // are shown. For example, 86400 gives 1440 and the permanent
                                // message, and 600 gives 10.
                                int second = Integer.valueOf(bean.getData().getShutUpTime()) / 60;
                                if (second == 1440) {
                                    ToastUtils.showCenteredToast(context, "你已被永久禁言");
                                } else {
                                    ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", second));
                                }
                                // Blocks sending until a type 4 message names this user.
                                isForbidden = true;
                            }
                        }

                        if (type == 4) {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.getString("data");
                                if (data.equals(selfId)) {
                                    isForbidden = false;
                                }
                            }
                        }

                        // Exits first, then toasts the server text from 'data'.
                        if (type == 5) {
                            //结束会议
                            exitMeeting(false, false);
                            String data = jsonObject.getString("data");
                            ToastUtils.showCenteredToast(context, data);
                        }

                        // For the owner, only the stream is stopped. Any other user is also
                        // removed from the strip and unsubscribed. An empty id is ignored.
                        if (type == 6) {
                            String data = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                if (data.equals(meetingDetail.getUserNo())) {
                                    MeetingManager.getInstance().stopRemoteView(data, null);
                                    showOnlineNumber();
                                } else {
                                    MeetingManager.getInstance().stopRemoteView(data, null);
                                    for (int i = 0; i < memberList.size(); i++) {
                                        if (memberList.get(i).getUserId().equals(data)) {
                                            memberList.remove(i);
                                            memberAdapter.remove(i);
                                            break;
                                        }
                                    }
                                    showOnlineNumber();
                                    MeetingManager.getInstance().unsubscribeUser(data);
                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onRoomDestroy(String s) {
                // Room destruction exits with isFinish true. Only the host then ends the meeting
                // on the server; other roles tear down without a leave call.
                if (s.equals(String.valueOf(meetingDetail.getRoomId()))) {
                    exitMeeting(true, false);
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> list) {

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
            public void onScreenCaptureStopped(int i) {

            }

        });
    }

    private void playGuest() {
        UserSessionManager.getInstance().getOnlineUsers(new StringListCallback() {
            @Override
            public void onSuccess(List<String> list) {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                if (CollectionUtils.isEmpty(guestList)) {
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
     * 重新拉取助理和主板的远端画面
     */
    private void playRemote() {
        // Each role skips its own stream, so the assistant never subscribes itself into cvMain and
        // the host never subscribes itself into cvHost. Nothing is bound to cvMain while no
        // assistant is known.
        if (role != ROLE_ASSISTANT && assistant != null) {
            MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
        }
        if (role != ROLE_HOST) {
            MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
        }
    }

    /**
     * Rebuilds the pager and its indicator. It is used after returning to portrait because
     * rotateScreen removed the pager adapter before going landscape.
     */
    private void refreshViewPager() {
        initViewPage();
        initMagicIndicator();
    }

    /**
     * Assistant only: restarts the session, releases with (true, false) and republishes into
     * cvMain with the camera on.
     */
    private void retryAssistantPush() {
        if (role == ROLE_ASSISTANT) {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().releaseResources(true, false);
            MeetingManager.getInstance().startVideo(cvMain, true, true);
        }
    }

    /**
     * Host only: restarts the session, releases with (true, false) and republishes into cvHost
     * using hostCamera. It then posts a task that applies the full-screen state 100 ms later if
     * the screen is still landscape.
     */
    private void retryPush() {
        if (role == ROLE_HOST) {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().releaseResources(true, false);
            MeetingManager.getInstance().startVideo(cvHost, hostCamera, true);
            MainHandler.getInstance().postDelayed(100, () -> {
                if (!isPortrait) {
                    initFullScreen();
                }
            });
        }
    }

    /**
     * 切换横竖屏
     */
    private void rotateScreen() {
        // Removes the send listener first; onConfigurationChanged installs a fresh one after the
        // rotation.
        etMessage.setOnEditorActionListener(null);
        // Decides from the last requested orientation, not the sensor. Only a landscape request
        // flips to portrait, so a first call with nothing requested yet goes to landscape.
        // isPortrait is set here and again when the configuration change arrives.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            // Clears the pager adapter before going landscape; refreshViewPager rebuilds it on the
            // way back to portrait.
            if (vpLayout != null) {
                vpLayout.setAdapter(null);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }

    /**
     * 横竖屏切换后重新加载布局并恢复状态
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Reinflates the layout for the new orientation before super is called, so everything
        // after this works on the new views.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            isPortrait = true;
            setContentView(R.layout.activity_live_vertical_layout);
        }
        super.onConfigurationChanged(configuration);
        // The same adapter is reattached, with a horizontal strip in portrait and a vertical one
        // in landscape.
        if (isPortrait) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(memberAdapter);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvList.setLayoutManager(linearLayoutManager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(memberAdapter);
        }
        ivAllMember.setVisibility(View.VISIBLE);
        // Keeps the all-member button's expanded or collapsed look across the rotation, using the
        // orientation-specific expanded icon.
        if (isAllMemberExpand) {
            if (isPortrait) {
                ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
            } else {
                ivAllMember.setImageResource(R.mipmap.icon_all_member_2);
            }
        } else {
            ivAllMember.setImageResource(R.mipmap.icon_all_member);
        }
        // An open effects popup is closed; the next opening builds it for the new orientation.
        if (effectsDialog != null && effectsDialog.isShowing()) {
            effectsDialog.dismiss();
        }
        // Re-runs the orientation-dependent setup in sequence: header, host bar, guest column,
        // control widgets, member preview, both republish helpers and remote views.
        initTitle();
        initHost();
        initExpand();
        initMember();
        initControl();
        audienceEnter();
        retryPush();
        retryAssistantPush();
        playRemote();
        initMemberView();
        // Hosts skip this here because retryPush above schedules it.
        if (role != ROLE_HOST && !isPortrait) {
            initFullScreen();
        }
        // The pager is rebuilt only in portrait.
        if (isPortrait) {
            refreshViewPager();
        }
        // Restores an active board after rotation: it reattaches the board, hides the PPT, rotate
        // and full-screen buttons and adds the menu for the new orientation. Without an active
        // board, the board area is hidden, the host's PPT button returns and the corner buttons
        // show.
        if (userBoard && showBoard) {
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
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
            }
            ivChangeScreen.setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }
        // In landscape the barrage view is attached to the helper, and the switch starts from
        // openDanmaku and updates it.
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
        // Reinstalls the same send behaviour as in loadData on the new input field.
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
                        public void onError(int code, String msg) {
                            ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }

                        @Override
                        public void onSuccess() {
                            if (pageAdapter != null) {
                                MeetingMessageBean mb = new MeetingMessageBean();
                                mb.setUserNo(selfId);
                                mb.setUserName(UserPrefs.getInstance().getUserName());
                                mb.setMessage(message);
                                DiscussFragment df = (DiscussFragment) pageAdapter.getFragmentList().get(0);
                                df.updateMessage(mb);
                            }

                            if (!isPortrait && openDanmaku && danmakuManager != null) {
                                danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getUserName(), message);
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
     * Handles a type 1 system message. The host always gets the purchase dialog, listing only
     * services of type 2, with the message content and remaining minutes. Every role then queries
     * active members, and an agency user gets the same dialog only if it is among them.
     */
    private void timeOutRemind(String message) {
        if (role == ROLE_HOST) {
            SystemMessageBean<SystemMessageTimeOutBean> bean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
            }.getType());
            List<ExtraServiceBean> buyList = bean.getData().getInfo();
            List<ExtraServiceBean> map1 = new ArrayList<>();
            for (int i = 0; i < buyList.size(); i++) {
                if (buyList.get(i).getType() == 2) {
                    map1.add(buyList.get(i));
                }
            }
            //展示购买弹窗
            showTimeOutDialog(map1, bean.getData().getContent(), bean.getData().getAccountMinute());
        }

        MeetingManager.getInstance().getActiveMembers(new ActiveMembersCallback() {
            @Override
            public void onSuccess(List<ResultItem> data) {
                boolean isIncludeMySelf = false;
                for (int i = 0; i < data.size(); i++) {
                    //包含自己
                    if (selfId.equals(data.get(i).userId)) {
                        isIncludeMySelf = true;
                        break;
                    }
                }
                if (isIncludeMySelf && role == ROLE_AGENCY) {
                    SystemMessageBean<SystemMessageTimeOutBean> bean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                    }.getType());
                    List<ExtraServiceBean> buyList = bean.getData().getInfo();
                    List<ExtraServiceBean> map1 = new ArrayList<>();
                    for (int i = 0; i < buyList.size(); i++) {
                        if (buyList.get(i).getType() == 2) {
                            map1.add(buyList.get(i));
                        }
                    }
                    //展示购买弹窗
                    showTimeOutDialog(map1, bean.getData().getContent(), bean.getData().getAccountMinute());
                }
            }

            public void onError() {

            }
        });
    }

    /**
     * Member picker for connect invitations. Confirming sends code 3 with the chosen member's id,
     * which opens the invite dialog on that member's device.
     */
    private void showSelectMemberDialog(List<MeetingMemberBean> list) {
        selectMemberDialog = new SelectMemberDialog(this);
        selectMemberDialog.setOnClickListener(new SelectMemberDialog.OnClickListener() {

            @Override
            public void onCancel() {
                hideSelectMemberDialog();
            }

            @Override
            public void onConfirm(MeetingMemberBean meetingMemberBean) {
                hideSelectMemberDialog();
                MeetingManager.getInstance().sendCustomMessage("3", meetingMemberBean.getUserId(), null);
            }
        });
        selectMemberDialog.show(list, "成员");
    }

    /**
     * Only the barrage helper is released here; exitMeeting does the room teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
    }

    /**
     * Report form. Confirming without a type only toasts; otherwise a loading state shows and the
     * report is sent with the meeting number and this user's id. The result returns to
     * reportSuccess or reportFailed.
     */
    private void showReportDialog(List<MeetingReportBean> data) {
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideReportDialog();
            }

            @Override
            public void onConfirm(String type) {
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_report_type));
                    return;
                }
                showLoading();
                presenter.report(type, meetingNumber, selfId);
            }
        });
        reportDialog.show(data);
    }

    /**
     * Assistant picker. An empty list toasts and returns. The current assistant is pre-checked,
     * and the picker is built once, so the list passed on the first call stays bound. Choosing a
     * row checks only that row. If it differs from the current assistant, the old stream is
     * stopped, the new one is bound to cvMain, the label updates and code 15 is broadcast.
     */
    private void showSelectAssistant(List<RoomRolesBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
            ToastUtils.showCenteredToast(this, "未找到助理");
            return;
        }
        if (assistant != null) {
            for (int i = 0; i < list.size(); i++) {
                RoomRolesBean bean = list.get(i);
                if (bean.getUserNo().equals(assistant.getUserNo())) {
                    bean.setCheck(true);
                    break;
                }
            }
        }

        if (assistantDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_assistant_list_layout, null);
            RecyclerView rvList = contentView.findViewById(R.id.rv_list);
            AssistantAdapter adapter = new AssistantAdapter(this);
            adapter.setCollection(list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(adapter);
            adapter.setItemClickListener(new ItemClickListener<RoomRolesBean>() {
                @Override
                public void onItemClick(int position, RoomRolesBean item) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (i == position) {
                            ((RoomRolesBean) adapter.getList().get(i)).setCheck(true);
                        } else {
                            ((RoomRolesBean) adapter.getList().get(i)).setCheck(false);
                        }
                    }

                    adapter.notifyDataSetChanged();

                    if (assistant != null) {
                        //选择了不同的助理
                        if (!assistant.getUserNo().equals(item.getUserNo())) {
                            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                            assistant = item;
                            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                            MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                            MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                        }
                    } else {
                        assistant = item;
                        tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                        MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                    }

                }
            });

            assistantDialog = new BubbleDialog(this)
                    .addContentView(contentView)
                    .setClickedView(ivAssistant)
                    .autoPosition(Auto.AROUND)
                    .softShowUp();
        }

        assistantDialog.show();
    }

    /**
     * Reminder picker: non-empty guest text is toasted and sent with code 2, and host text with
     * code 1. Empty text does nothing and keeps the dialog open.
     */
    private void showRemindDialog(List<ControlMessageBean> controlMessageList) {
        remindDialog = new RemindDialog(this);
        remindDialog.setOnClickListener(new RemindDialog.OnClickListener() {

            @Override
            public void onGuest(String content) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                ToastUtils.showCenteredToast(context, content);
                hideRemindDialog();
                MeetingManager.getInstance().sendCustomMessage("2", content, null);
            }

            @Override
            public void onHost(String content) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                ToastUtils.showCenteredToast(context, content);
                hideRemindDialog();
                MeetingManager.getInstance().sendCustomMessage("1", content, null);
            }
        });
        remindDialog.show(controlMessageList);
    }

    /**
     * Replaces any open time-out dialog. Confirming without a choice toasts. Otherwise it builds
     * an order with the meeting number, order type '-1', the service's menu number as keyword, a
     * description containing the service name and a formatted price. It then opens PayActivity,
     * and the dialog stays open.
     */
    private void showTimeOutDialog(List<ExtraServiceBean> list, String content, int accountMinute) {
        hideTimeOutDialog();
        timeOutDialog = new TimeOutDialog(this);
        timeOutDialog.setOnClickListener(new TimeOutDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideTimeOutDialog();
            }

            @Override
            public void onConfirm(ExtraServiceBean bean, boolean remnidsOnlyMe) {
                // The second argument is only logged here.
                Log.d(TAG, "onConfirm: " + (bean == null ? "null" : bean.getName()) + " , " + remnidsOnlyMe);
                if (bean == null) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_buy_time));
                    return;
                }
                OrderBean orderBean = new OrderBean();
                orderBean.setMeetingNo(meetingDetail.getMeetingNo());
                orderBean.setOrderType("-1");
                orderBean.setKeyWord(bean.getVipMenuNo());
                orderBean.setDes(String.format("增加会议时间%s分钟", bean.getName()));
                orderBean.setPrice(PriceUtils.formatPrice(bean.getPrice()));
                startActivityWithAnimation(PayActivity.start(context, orderBean));
            }
        });
        timeOutDialog.show(list, content, accountMinute);
    }

    /**
     * Report errors hide the loading state and show the server message; the report form stays
     * open.
     */
    @Override
    public void reportFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * A successful report closes the loading state and the report form.
     */
    @Override
    public void reportSuccess(String reportMessage) {
        hideLoading();
        hideReportDialog();
    }

    /**
     * When report types fail to load, the message is shown and no form opens.
     */
    @Override
    public void getReportTypeFailed(long errorCode, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> data) {
        hideLoading();
        showReportDialog(data);
    }


    @Override
    public void getRoomRolesFailed(long errorCode, String msg) {

    }

    /**
     * Sorts the room roles: every ROLE_ASSISTANT role is appended to assistantList, host is the
     * role whose admin number equals the owner's id, and agency is the last ROLE_AGENCY role. The
     * first assistant becomes current, and each assistant's tile is removed from the strip. For
     * example, roles A(2), B(2), C(1) give assistantList [A, B], assistant A and agency C.
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> roles, String content) {
        for (int i = 0; i < roles.size(); i++) {
            RoomRolesBean roomRolesBean = roles.get(i);
            if (roomRolesBean.getUserType() == ROLE_ASSISTANT) {
                assistantList.add(roomRolesBean);
            }

            if (roomRolesBean.getAdminNo().equals(meetingDetail.getUserNo())) {
                host = roomRolesBean;
            }

            if (roomRolesBean.getUserType() == ROLE_AGENCY) {
                agency = roomRolesBean;
            }
        }
        if (!CollectionUtils.isEmpty(assistantList)) {
            assistant = assistantList.get(0);
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
            //过滤列表
            for (int k = 0; k < assistantList.size(); k++) {
                RoomRolesBean bean = assistantList.get(k);
                if (bean != null) {
                    // Removes only the first tile per assistant id, from list and adapter at the
                    // same index.
                    for (int i = 0; i < memberList.size(); i++) {
                        if (bean.getUserNo().equals(memberList.get(i).getUserId())) {
                            memberList.remove(i);
                            memberAdapter.remove(i);
                            break;
                        }
                    }
                }

            }


        } else {
            // Without assistants, cvMain has no assigned stream.
            assistant = null;
        }
    }

    @Override
    public void meetingAdminFailed(long errorCode, String msg) {

    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> adminList) {

    }

    @Override
    public void getControlMessageFailed(long errorCode, String msg) {

    }

    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> data) {
        // Stored for the remind dialog opened from the time hint.
        controlMessageList = data;
    }

    @Override
    public void extraServiceFailed(long errorCode, String msg) {
    }

    @Override
    public void extraServiceSuccess(List<ExtraServiceBean> data) {

        List<ExtraServiceBean> map1 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 2) {
                map1.add(data.get(i));
            }
        }
    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> data) {
        // Stored for the effects popup; a failed load leaves the previous value.
        effectsList = data;
    }

    @Override
    public void getEffectFailed(long errorCode, String msg) {

    }

    @Override
    public void getPPTSuccess(List<PPTBean> data) {
        // Stored for both PPT pickers; a picker that is already built keeps the list it was
        // created with.
        pptList = data;
        if (!CollectionUtils.isEmpty(pptList) && userBoard) {
            for (PPTBean bean : pptList) {
            }
        }
    }

    @Override
    public void getPPTFailed(long errorCode, String msg) {

    }

    @Override
    public void getUserInfoFailed(long errorCode, String msg) {

    }

    @Override
    public void getUserInfoSuccess(int count, UserInfoBean.UserResult data) {

    }

    @Override
    public void addTimeFailed(long errorCode, String msg) {

    }

    @Override
    public void addTimeSuccess() {

    }

    @Override
    public void modifyMeetingFailed(long errorCode, String msg, String type) {

    }

    @Override
    public void modifyMeetingSuccess(String type) {

    }

    @Override
    public void getOnlineCountFailed(long errorCode, String msg) {

    }

    @Override
    public void getOnlineCountSuccess(String onlineCount) {

    }

    @Override
    public BasePresenter getPresenter() {
        // The base class receives the same presenter that this activity calls.
        return presenter;
    }

    @Override
    public String[] getIndicatorTxt() {
        // Titles must match the fragments in getPageAdapter in count and order. Control users get
        // discussion, notice and timeline; other roles get only the first two.
        if (role == ROLE_CONTROL) {
            return new String[]{"讨论区", "公告", "时间表",};
        } else {
            return new String[]{"讨论区", "公告",};
        }
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return miIndicator;
    }

    private NoticeFragment timeLineFragment;

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // Fragments are created only on the first call. Later calls, such as after rotation, wrap
        // the same fragment list in a new adapter.
        if (pageAdapter == null) {
            fragmentList = new ArrayList<>();
            discussFragment = DiscussFragment.getInstance();
            fragmentList.add(discussFragment);
            noticeFragment = NoticeFragment.getInstance(meetingDetail.getNotice());
            fragmentList.add(noticeFragment);
            if (role == ROLE_CONTROL) {
                timeLineFragment = NoticeFragment.getInstance(meetingDetail.getMeetingProcess());
                fragmentList.add(timeLineFragment);
            }
            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
        } else {
            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
        }
        return pageAdapter;
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        // Zero line height and width draw no underline, so only the title colours mark the
        // selected tab.
        LinePagerIndicator indicator = new LinePagerIndicator(this);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(0));
        indicator.setLineWidth(DensityUtils.dpToPx(0));
        return indicator;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        DefaultPageTitleView titleView = new DefaultPageTitleView(context);
        // The title comes from getIndicatorTxt by index, and tapping it selects that page.
        titleView.setText(getIndicatorTxt()[index]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_171A1D));
        titleView.setOnClickListener(v -> {
            getViewPager().setCurrentItem(index);
        });
        return titleView;
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

}
