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

import app.widget.popup.AnchoredPopupBuilder;
import app.kit.core.util.DensityUtils;
import app.ui.ResourceUtils;
import settings.UserPrefs;
import app.kit.meeting.rtc.room.EnterMeetingCallback;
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

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = FreeMeetingActivity2.class.getSimpleName();

    public static final String KEY_DETAIL = "meeting_detail";

    public static final String KEY_CAMERA = "camera";

    public static final String KEY_MUTE = "mute";

    public static final String KEY_SPEAKER = "speaker";

    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;

    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;

    private View viewGuest;

    @BindView(R.id.cv_guest)
    public TXCloudVideoView cvGuest;

    @BindView(R.id.cl_guest)
    public ConstraintLayout clGuest;

    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;

    @BindView(R.id.cl_all)
    public ConstraintLayout clAll;

    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;

    @BindView(R.id.mi_indicator)
    public MagicIndicator miIndicator;

    @BindView(R.id.danmaku_view)
    public DanmakuView danmakuView;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_meetingNo)
    public CornerTextView tvMeetingNo;

    @BindView(R.id.iv_shareUser)
    public ImageView ivAvatarTopRight;

    @BindView(R.id.ll_input)
    public LinearLayout llInput;

    @BindView(R.id.et_message)
    public EditText etMessage;

    @BindView(R.id.iv_download)
    public ImageView ivDownload;

    @BindView(R.id.iv_original_page)
    public ImageView ivPpt;
    @BindView(R.id.tv_topText)
    public TextView tvTitle;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_gene)
    public ImageView ivOption;
    @BindView(R.id.tv_noticeText)
    public TextView tvNotice;

    @BindView(R.id.iv_audience_oper_expand)
    public ImageView ivExpand;
    @BindView(R.id.iv_giftText)
    public ImageView ivGift;
    @BindView(R.id.iv_moneyText)
    public ImageView ivMoney;
    @BindView(R.id.iv_follow)
    public ImageView ivFullScreen;

    @BindView(R.id.iv_virtual_Camera)
    public ImageView ivVir;

    @BindView(R.id.iv_effects)
    public ImageView ivEffects;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;

    @BindView(R.id.iv_audio_change)
    public ImageView ivChangeScreen;

    @BindView(R.id.sb_danmaku)
    public SwitchButton sbDanmaku;

    @BindView(R.id.tv_onlineNum)
    public CornerTextView tvOnlineNum;
    @BindView(R.id.tv_timeline)
    public TextView tvTimeline;

    @BindView(R.id.fl_member_list)
    public FrameLayout flMemberList;

    @BindView(R.id.fl_invite_guest)
    public FrameLayout flInviteGuest;

    @BindView(R.id.fl_board_layout)
    public FrameLayout flBoard;

    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;

    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;

    @BindView(R.id.iv_jointime)
    public ImageView ivTimeHint;

    @BindView(R.id.tv_jointimeHint)
    public TextView tvHintTitle;

    @BindView(R.id.fl_jointime)
    public FrameLayout flJoinMessage;

    @BindView(R.id.iv_jointime_close)
    public ImageView ivJoinMessageClose;

    @BindView(R.id.iv_show_join_message)
    public ImageView ivShowJoinMessage;

    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;

    private TextView tvMessage;

    private LinearLayout llPage;
    private int meetingType = -1;
    private String meetingName;
    private String meetingNumber;
    private String meetingNotice = "";
    private LivePresenter presenter = new LivePresenter(this);
    private boolean isPortrait = true, isExpand = false, isFull = false;

    //0-普通观众 -1-创建主持人 2副主持人 5嘉宾
    public static final int ROLE_NORMAL = 0;
    public static final int ROLE_HOST = -1;
    public static final int ROLE_AGENCY = 1;
    public static final int ROLE_ASSISTANT = 2;
    public static final int ROLE_MANAGER = 3;
    public static final int ROLE_CONTROL = 4;
    public static final int ROLE_GUEST = 5;

    /**
     * The default is the audience role. ROLE_HOST and ROLE_ASSISTANT select the publishing
     * branches in enter, exit and hideMemberList.
     */
    private int role = ROLE_NORMAL;
    private boolean isShowMemberList;
    private boolean isAllMemberExpand = false;
    @BindView(R.id.iv_all_member)
    public ImageView ivAllMember;
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private List<RoomRolesBean> guestList = new ArrayList<>();
    private boolean isMute;
    private boolean isInvite;
    private boolean guestMute = false;
    private boolean hostMute = false;
    private boolean isCamera = true;
    private boolean isResume;
    /**
     * This is set only by a successful audienceEnter. Host entry never sets it.
     */
    private boolean isInRoom = false;
    private String selfId = "";

    private VideoPlayer audioPlay;

    //获取用于显示的队列
    private List<MeetingMemberBean> mVisibleVideoStreams;
    private MeetingDetailBean meetingDetail;
    private boolean isStartPublish;
    private Map<String, MeetingMemberBean> mStringMemberEntityMap = new HashMap<>();
    private RoomRolesBean host;
    private RoomRolesBean agency;
    private boolean userBoard = false;
    private boolean showBoard = false;
    private boolean openDanmaku;
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    private RoomRolesBean assistant;
    private boolean isShowJoinMessage;
    private boolean isSelfInMemberListView = false;
    private CommonEditTextDialog hostPasswordDialog;
    private CommonDialog hostPasswordHintDialog;
    private boolean isForbidden;
    private View allMemberView;
    private RecyclerView allMemberList;
    private MemberListAdapter allMemberListAdapter;
    private MeetingMemberAdapter memberAdapter;

    private Context context;
    private CircleImageView ivGuestAvatar;
    private DanmakuHelper danmakuManager;
    private DiscussFragment discussFragment;
    private NoticeFragment noticeFragment;
    private NoticeFragment timeLineFragment;
    private ArrayList<Fragment> fragmentList;
    private MeetingDiscussPageAdapter pageAdapter;
    private String controlMessage;
    private List<ControlMessageBean> controlMessageList;
    private boolean isControlMessageShowing = false;
    private List<EffectsBean> effectsList;
    private List<PPTBean> pptList;
    private boolean isSpeaker = false;
    private boolean isAllMute = false;

    private AnchoredPopupBuilder actionDialog;
    private AnchoredPopupBuilder assistantDialog;
    private AnchoredPopupBuilder brushDialog;
    private AnchoredPopupBuilder brushHorizonDialog;
    private AnchoredPopupBuilder effectsDialog;
    private AnchoredPopupBuilder frameDialog;
    private AnchoredPopupBuilder frameHorizonDialog;
    private AnchoredPopupBuilder moreDialog;
    private AnchoredPopupBuilder moreHorizonDialog;
    private AnchoredPopupBuilder pptDialog;
    private AnchoredPopupBuilder pptDialog2;
    private AnchoredPopupBuilder screenDialog;
    private AnchoredPopupBuilder screenHorizonDialog;
    private AnchoredPopupBuilder textDialog;
    private AnchoredPopupBuilder textHorizonDialog;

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

    public int frameMode = 0;
    public int frameSelectId = R.id.rb_rect;
    /**
     * The dimension is truncated to whole pixels by the int cast.
     */
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;

    // Slides the all-member button back out of view and restores its collapsed icon
    public Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            // Portrait slides 58dp to the right and landscape 58dp to the left, each over 500 ms.
            // No fill-after is set, so the view returns to its layout position when the animation
            // ends.
            if (isPortrait) {
                TranslateAnimation animation = new TranslateAnimation(0.0F, DensityUtils.dp2px(58.0F), 0.0F, 0.0F);
                animation.setDuration(500L);
                ivAllMember.startAnimation(animation);
                // The listener is attached just after the animation starts; the icon swap happens
                // only at its end.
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
            // The flag is cleared at once, not when the animation ends, so a new expand can begin
            // while this one is still running.
            isAllMemberExpand = false;
        }
    };

    /**
     * Builds one join notice and queues it on mqvJoinMessage. The message is dropped when that
     * view is not bound.
     */
    private void addJoinMessage(String msg) {
        // Inflating with a null parent gives no layout params, so they are set explicitly below.
        // The padding is 10dp horizontally and 5dp vertically, on both the root and the name
        // label.
        View view = getLayoutInflater().inflate(R.layout.item_member_join_layout, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
        TextView tvJoinName = view.findViewById(R.id.tv_join_name);
        tvJoinName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvJoinName.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
        tvJoinName.setText(msg);
        if (mqvJoinMessage != null) {
            mqvJoinMessage.add(view);
        }
    }

    private void audienceEnter() {
        // isInRoom becomes true only after enterMeeting succeeds. A repeat call therefore restarts
        // the local session instead of entering the room a second time.
        if (!isInRoom) {
            // Only roles other than host and assistant join through enterMeeting here. The host
            // creates the room in hostEnter, and the assistant takes neither path.
            if (role != ROLE_HOST && role != ROLE_ASSISTANT) {
                //观看者进入房间
                MeetingManager.getInstance().enterMeeting(((int) meetingDetail.getRoomId()), new EnterMeetingCallback() {
                    @Override
                    public void onSuccess() {
                        // This flag is set before the rest of the setup, so any later
                        // audienceEnter call takes the restart branch.
                        isInRoom = true;
                        presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                        MeetingManager.getInstance().setMute(isMute);
                        MeetingManager.getInstance().setCameraEnabled(isSpeaker);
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
                        // The video is marked muted whenever the camera is off, so the tile
                        // reflects isCamera and not the publish call below.
                        bean.setMuteVideo(!isCamera);
                        bean.setMute(isMute);
                        bean.setTalking(true);
                        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                        MeetingManager.getInstance().startVideo(cvGuest, isCamera, !isMute);
                        bean.setLocalMute(isMute);
                        // The list check relies on MeetingMemberBean equality. The map below is
                        // keyed by user id, so putting the same id again replaces the earlier
                        // entry.
                        if (!memberList.contains(bean)) {
                            memberList.add(bean);
                        }
                        // The self entry is registered under selfId, so lookups by user id find
                        // the local tile as well as remote ones.
                        mStringMemberEntityMap.put(bean.getUserId(), bean);
                        memberAdapter.add(bean);
                    }

                    // On failure isInRoom stays false, so the next call tries enterMeeting again.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            }
        } else {
            // This is the already-in-room path. Unlike the success path, the preview here starts
            // with both flags passed as true, whatever isCamera and isMute hold.
            MeetingManager.getInstance().setMute(isMute);
            MeetingManager.getInstance().setCameraEnabled(isSpeaker);
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().startVideo(cvGuest, true, true);
        }
    }

    /**
     * Tears down the meeting and finishes the activity. The isInvite parameter shadows the field
     * of the same name. meetingDetail must be non-null, because its user and meeting numbers are
     * read unconditionally. The loading indicator is shown first and hidden only after every
     * manager is destroyed.
     */
    private void exitMeeting(boolean isResult, boolean isInvite) {
        showLoading();
        if (role == ROLE_HOST) {
            // The host's custom message goes out first, while the listener and the room are still
            // live.
            MeetingManager.getInstance().sendCustomMessage("12", selfId, null);
        }
        if (audioPlay != null) {
            audioPlay.release();
        }
        // For audience roles this call also releases and restarts the local session. It has to run
        // before leaveMeeting and destroy, which follow further down.
        hideMemberList();
        // A pending collapse is cancelled so it cannot animate ivAllMember after finish.
        MainHandler.getInstance().cancel(expandRunnable);
        // The listener is detached before leaving, so callbacks raised during teardown do not
        // reach this activity.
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
        // Remote views for the meeting owner and the assistant are stopped before leaving, while
        // the SDK still holds them.
        MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
        if (assistant != null) {
            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
        }
        // Host and assistant release their publishing resources here. Other roles already did so
        // in hideMemberList.
        if (role == ROLE_HOST || role == ROLE_ASSISTANT) {
            MeetingManager.getInstance().releaseResources(true, true);
        }
        MeetingManager.getInstance().leaveMeeting(null);
        // Only a host ending with a result closes the meeting on the server and sends exitMeeting.
        // A non-host with isResult true reports nothing to the presenter.
        if (isResult && role == ROLE_HOST) {
            presenter.finishMeeting(meetingDetail.getMeetingNo());
            MeetingManager.getInstance().exitMeeting(selfId, null);
        }
        // A plain leave is reported only when the exit is neither a result nor an invite.
        if (!isResult && !isInvite) {
            presenter.leaveMeeting(meetingDetail.getMeetingNo());
        }
        // The managers are destroyed last, after every call above has used them.
        MeetingManager.getInstance().destroy();
        WhiteBoardManager.getInstance().destroy();
        hideLoading();
        finish();
    }

    private void finishMeeting() {
        // This ends the meeting as a result and not as an invite. Only the host role triggers the
        // server-side finish.
        exitMeeting(true, false);
    }

    /**
     * Each hide method dismisses the dialog if it is showing, then drops the reference, so the
     * next show builds a new one. Calling it twice, or with no dialog, does nothing.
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
     * The member list adapter and the views are dropped, so the next open rebuilds them.
     */
    private void hideMemberList() {
        allMemberList = null;
        allMemberListAdapter = null;
        flMemberList.removeAllViews();
        // For audience roles the local session is released and restarted, which puts the self
        // preview back into cvGuest with the current camera and mute state.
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
     * Only ROLE_HOST creates the room. Any other role returns without doing anything, and onError
     * ignores a failed create.
     */
    private void hostEnter() {
        if (role == ROLE_HOST) {
            MeetingManager.getInstance().createMeeting(((int) meetingDetail.getRoomId()), new CreateMeetingCallback() {
                @Override
                public void onSuccess() {
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    MeetingManager.getInstance().setCameraEnabled(isSpeaker);
                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                    // Host audio follows hostMute, not isMute, which the audience path uses.
                    MeetingManager.getInstance().startVideo(cvHost, isCamera, !hostMute);
                    // This custom message is sent only after the host's video has started.
                    MeetingManager.getInstance().sendCustomMessage("13", selfId, null);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }

    }

}
