/*
 * Runs one live video meeting screen. It works out whether the local user is host, assistant or
 * attendee from the meeting detail, logs in through MeetingRoomApi, and then creates or enters the
 * room. It keeps a pinned main video (cvMain), a small self preview (cvEmpty) and a paged drawer
 * of member tiles in step with room events. Events arrive through the Dispatcher set in
 * initMeetingDelegate. String-coded custom messages carry shared state between clients: the pinned
 * member, the host, the all-mute and all-camera flags, and whiteboard visibility. Server requests
 * go through FastMeetingPresenter, which reports back through the FastMeetingViewer callbacks;
 * memberList and mStringMemberEntityMap are shared by the drawer adapter, the tile playback logic
 * and those callbacks.
 */
package com.project.live.ui.activity.live2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.listener.SwipeListener;
import com.google.gson.reflect.TypeToken;
import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.live.BoardActionDialogUtils;
import com.project.live.ui.adapter.recyclerview.live.FastEffectAdapter;
import com.project.live.ui.adapter.recyclerview.live.FastMemberListAdapter;
import com.project.live.ui.adapter.recyclerview.live.FastPPTAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.FastMeetingMessageAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.FastMeetingMemberBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.dialog.CheckBoxDialog;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.FastListDialog;
import com.project.live.ui.dialog.FastOnlineMemberDialog;
import com.project.live.ui.presenter.FastMeetingPresenter;
import com.project.live.ui.viewer.FastMeetingViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.MeetingVideoView;
import com.project.live.view.MessageQueueView;
import com.project.live.view.ShadowImageTextView;
import com.project.live.view.page.MeetingPageLayoutManager;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.quavalia.meeting.R;

import androidx.recyclerview.widget.PagerSnapHelper;

import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.core.listener.ItemClickListener;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import settings.LocalSettings;
import settings.UserPrefs;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.CreateRoomCallback;
import app.live.meeting.callback.EnterRoomCallback;
import app.live.meeting.callback.LoginCallback;
import app.live.meeting.callback.SendMessageCallback;
import app.live.meeting.callback.RoomInfoCallback;
import app.live.meeting.callback.MemberListCallback;
import app.live.meeting.callback.MeetingRoomApi;
import app.live.meeting.callback.MeetingRoomManager;
import app.common2.VideoPlayer;
import app.common2.MainHandler;
import app.common2.TimeUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import app.meeting.room.Dispatcher;
import app.meeting.room.ResultItem;
import app.meeting.group.GroupInfo;
import app.json.GsonProvider;
import com.tbruyelle.rxpermissions2.Permission;
import com.xujiaji.happybubble.BubbleDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastMeetingActivity extends BaseActivity implements FastMeetingViewer {
    @BindView(R.id.tv_sub_title)
    public CornerTextView tvRole;
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;
    @BindView(R.id.cv_empty)
    public TXCloudVideoView cvEmpty;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    @BindView(R.id.fl_title)
    public FrameLayout flTitle;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    @BindView(R.id.fl_action)
    public FrameLayout flAction;
    @BindView(R.id.tv_camera_action)
    public ShadowImageTextView tvCameraAction;
    @BindView(R.id.tv_mic_action)
    public ShadowImageTextView tvMicAction;
    @BindView(R.id.iv_speaker)
    public ImageView ivSpeaker;
    @BindView(R.id.tv_all_camera)
    public ShadowImageTextView tvAllCamera;
    @BindView(R.id.tv_all_mute)
    public ShadowImageTextView tvAllMute;
    @BindView(R.id.ll_common_action)
    public LinearLayout llCommonAction;
    @BindView(R.id.ll_main_anchor_action)
    public LinearLayout llMainAnchorAction;
    @BindView(R.id.ll_sub_anchor_action)
    public LinearLayout llSubAnchorAction;
    @BindView(R.id.tv_board)
    public ShadowImageTextView tvBoard;
    @BindView(R.id.tv_effect)
    public ShadowImageTextView tvEffect;
    @BindView(R.id.tv_user_list)
    public ShadowImageTextView tvUserList;
    @BindView(R.id.tv_appoint)
    public ShadowImageTextView tvAppoint;
    @BindView(R.id.tv_kick)
    public ShadowImageTextView tvKick;
    @BindView(R.id.tv_forbidden)
    public ShadowImageTextView tvForbidden;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.iv_mic)
    public ImageView ivMic;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.cl_info)
    public ConstraintLayout clInfo;
    @BindView(R.id.cl_all)
    public ConstraintLayout clAll;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout clBottom;
    @BindView(R.id.cl_center)
    public ConstraintLayout clCenter;
    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;
    @BindView(R.id.rv_discuss)
    public RecyclerView rvDiscuss;
    @BindView(R.id.cl_center_1)
    public ConstraintLayout clCenter1;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.iv_discuss_area)
    public ImageView ivDiscussArea;
    @BindView(R.id.ll_discuss)
    public LinearLayout llDiscuss;
    @BindView(R.id.ll_queue)
    public LinearLayout llQueue;

    private final String TAG = FastMeetingActivity.class.getSimpleName();
    private FastMeetingPresenter presenter = new FastMeetingPresenter(this);
    private MeetingDetailBean meetingDetail;
    /**
     * Starts as the host value until setView resolves the real role. It changes at runtime:
     * changeHostSuccess drops it to ROLE_NORMAL, and the custom command "21" raises it to 1 when
     * the host role is handed to this user.
     */
    private int role = 1;
    /**
     * Shared by every media and room call in this screen. exitMeeting clears it and sets it to
     * null, and the swipe-close handler checks for null before using it.
     */
    private MeetingRoomApi meetingOperation = new MeetingRoomManager();
    /**
     * Seconds elapsed since the meeting's scheduled start. refreshTime computes it and
     * TimeRunnable increments it once per tick.
     */
    private int duration = 0;
    private TimeRunnable timeRunnable;
    private boolean isSpeaker = false;
    /**
     * isCamera and isMic mean the local camera and mic are currently on. The action buttons show
     * the opposite action, so they flip their labels whenever these flags flip.
     */
    private boolean isCamera = true;
    private boolean isMic = true;
    private boolean isFront = true;
    private CommonDialog exitDialog;
    private FastListDialog boardDialog;
    private FastListDialog effectDialog;
    private FastOnlineMemberDialog onlineMemberDialog;
    private boolean isInvite;
    private VideoPlayer audioPlay;
    private int roomId;
    private Context context;
    private CommonDialog kickDialog;
    private CommonDialog forbiddenDialog;
    private CommonEditTextDialog joinBlackDialog;
    /**
     * True while the whiteboard overlay is shown. The host reads it in onUserEnterRoom to push the
     * board to newcomers with command "14". showBoard and hideBoard set and clear it.
     */
    private boolean showBoard;
    /**
     * True when the full discussion list is expanded. While it is false, refreshDiscussAreaList
     * also pops each new message into the floating join-message queue.
     */
    private boolean isDiscussArea = false;
    private boolean isActionArea = false;
    /**
     * True while the right-hand member drawer is open. Several handlers notify
     * allMemberListAdapter only when this flag is set.
     */
    private boolean isShowAllMember;
    private CheckBoxDialog allMuteDialog;
    private CheckBoxDialog allCameraDialog;
    /**
     * isAllMicClose and isAllCameraClose mirror the room-wide switches. canOpenMic and
     * canOpenCamera say whether members may turn their own mic or camera back on while such a
     * switch is active. Commands "22" and "23" carry both values as "closed,allowSelf".
     */
    private boolean isAllMicClose = false;
    private boolean isAllCameraClose = false;
    private boolean canOpenMic = true;
    private boolean canOpenCamera = true;
    /**
     * Guards every enter-success callback, so the join setup (group join, preview, list insertion,
     * join message) runs at most once even if the callback fires again.
     */
    private boolean isInRoom = false;
    private View allMemberView;
    private RecyclerView allMemberList;
    /**
     * True while the local camera preview is bound to the self tile in the member drawer rather
     * than to cvMain or cvEmpty. processSelfVideoPlay and the "24" handler read it.
     */
    private boolean isInMemberList;
    private FastMemberListAdapter allMemberListAdapter;
    /**
     * Set when the server reports that this user is muted from chat. The send button and the IME
     * send action refuse to send while it is set.
     */
    private boolean isForbidden;
    private CommonEditTextDialog releaseDialog;
    private CommonDialog boardMoreDialog;
    private BubbleDialog textDialog;
    private BubbleDialog brushDialog;
    /**
     * Page-arrow row of the whiteboard menu. It stays null until initBoardMenu inflates the menu,
     * which is why every use checks for null.
     */
    private LinearLayout llPage;
    /**
     * Ordered for the drawer grid: host at index 0, assistant at 1 when present, the local user
     * next, then everyone else in join order.
     */
    private List<FastMeetingMemberBean> memberList = new ArrayList<>();
    /**
     * Maps user id to the member bean for quick lookup. The local user's id is mapped to whichever
     * bean represents them, including the host or assistant bean when the local user holds that
     * role.
     */
    private Map<String, FastMeetingMemberBean> mStringMemberEntityMap = new HashMap<>();
    private List<MeetingMessageBean> messageList = new ArrayList<>();
    private List<PPTBean> pptList = new ArrayList<>();
    private List<EffectsBean> effectsList = new ArrayList<>();
    private FastMeetingMessageAdapter discussAdapter;
    /**
     * Current whiteboard text tool choices. The text dialog preselects selectTextId, and each
     * re-opened text tool re-applies the stored size and color.
     */
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;
    /**
     * Placeholder whiteboard entry with type -1000, appended to pptList. Picking it opens a blank
     * board instead of a PPT file.
     */
    private PPTBean nullBean;
    private String mainAnchor = "";
    private String subAnchor = "";
    private String self = "";
    /**
     * User whose video fills cvMain. It starts as the host, and pin commands ("24", "25") or a
     * host change move it.
     */
    private String topMember = "";
    /**
     * Tiles that were visible on the previous processVideoPlay pass. The next pass compares
     * against it to decide which remote streams to stop.
     */
    private List<FastMeetingMemberBean> mVisibleVideoStreams;

    /**
     * Passed through presenter.getUserInfo and handed back to getUserInfoSuccess, which uses it to
     * choose how to apply the returned profile.
     */
    public static final int TYPE_INFO_MAIN_ANCHOR = 1;
    public static final int TYPE_INFO_JOIN_MEMBER = 2;
    public static final int TYPE_INFO_MEMBER_LIST = 3;
    public static final int TYPE_INFO_SUB_ANCHOR = 4;
    public static final int TYPE_INFO_TOP_MEMBER = 5;

    /**
     * getOnlineMemberSuccess writes the same values 1, 2 and 3 as literals before sorting members,
     * so the host sorts first.
     */
    public static final int ROLE_MAIN_ANCHOR = 1;
    public static final int ROLE_SUB_ANCHOR = 2;
    public static final int ROLE_NORMAL = 3;

    /**
     * Passed through presenter.getOnlineMember and back to getOnlineMemberSuccess, which uses it
     * to decide whether the result opens, refreshes, pages or searches the member dialog, or only
     * updates this user's forbidden flag.
     */
    public static final int TYPE_ONLINE_MEMBER_NORMAL = 0;
    public static final int TYPE_ONLINE_MEMBER_REFRESH = 1;
    public static final int TYPE_ONLINE_MEMBER_LOAD_MORE = 2;
    public static final int TYPE_ONLINE_MEMBER_SEARCH = 3;
    public static final int TYPE_ONLINE_MEMBER_TOP = 4;
    public static final int TYPE_ONLINE_MEMBER_SELF_STATUS = 5;

    /**
     * Only builds the intent; the caller must start it. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context, such as a service or notification, launch the screen.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetail, boolean isInvite) {
        Intent intent = new Intent(context, FastMeetingActivity.class);
        intent.putExtra("meeting_detail", meetingDetail);
        intent.putExtra("is_invite", isInvite);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The back key is swallowed. Leaving the meeting must go through the finish button's dialog,
     * which runs exitMeeting and its room and server cleanup.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Turns the screen on and keeps it on for the whole call, so the display does not sleep
        // during a meeting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fast_meeting_layout);
        if (getIntent() == null) {
            return;
        }

        // The meeting_detail extra is required. Every line below dereferences meetingDetail
        // without a null check.
        MeetingDetailBean bean = getIntent().getParcelableExtra("meeting_detail");
        meetingDetail = bean;
        mainAnchor = meetingDetail.getHostUserNo();
        subAnchor = meetingDetail.getAssistantUserNo();
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        self = meetingOperation.getUserId();
        // The host id is checked first. A user whose id matches both host and assistant is
        // therefore treated as host. The finish button gets one label for the host and another for
        // everyone else.
        if (self.equals(mainAnchor)) {
            role = ROLE_MAIN_ANCHOR;
            tvFinish.setText("结束");
        } else if (self.equals(subAnchor)) {
            role = ROLE_SUB_ANCHOR;
            tvFinish.setText("离开");
        } else {
            role = ROLE_NORMAL;
            tvFinish.setText("离开");
        }

        topMember = mainAnchor;
        // Room ids are handled as int throughout the room API calls, so the long from the detail
        // is narrowed here.
        roomId = (int) meetingDetail.getRoomId();
        context = this;
        tvTitle.setText(meetingDetail.getName());
        // The loading indicator is hidden by the delayed runnable after a successful login, or
        // earlier by the self-status member query in loadData.
        showLoading();
        // The init calls before loginMeeting build every view and list that the login callbacks
        // touch. In particular, initDiscussAreaList must run before the first
        // refreshDiscussAreaList from a join message.
        requestPermission();
        initSwip();
        initActionBoardShowState();
        initAllCameraState();
        initAllMuteState();
        initSpeakerState();
        initMicState();
        initCameraState();
        initDiscussAreaList();
        initListener();
        loginMeeting();
    }

    @Override
    public void loadData() {
        // Needs meetingDetail and self, which setView fills. It starts the meeting clock, prepares
        // the whiteboard for this room, loads sound effects, and asks for this user's own online
        // entry to learn whether they are muted from chat.
        refreshTime();
        WhiteBoardManager.getInstance().init(self, UserPrefs.getInstance().getUserSig(), roomId);
        presenter.getEffects();
        presenter.getOnlineMember(meetingOperation.getUserName(), meetingDetail.getMeetingNo(), 1, TYPE_ONLINE_MEMBER_SELF_STATUS);
    }

    private void loginMeeting() {
        // A failed login shows a toast and closes the screen. On success the event listener is
        // installed before the room is entered, so no early room events are missed.
        meetingOperation.login(new LoginCallback() {
            @Override
            public void onFailed(long code, String msg) {
                ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                finish();
            }

            @Override
            public void onSuccess() {
                initMeetingDelegate();
                // Waits 1000 ms before entering. All three enter methods are called, but each one
                // checks role, so only the one matching the local user's role acts.
                MainHandler.getInstance().postDelayed(1000, new Runnable() {
                    @Override
                    public void run() {
                        mainAnchorEnter();
                        subAnchorEnter();
                        normalEnter();
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * The host first asks whether the room exists. An empty room-info list means it does not, so
     * the host creates it; otherwise the host enters it like anyone else. Both success paths run
     * the same setup.
     */
    private void mainAnchorEnter() {
        if (role == ROLE_MAIN_ANCHOR) {
            meetingOperation.getRoomInfo(roomId, new RoomInfoCallback() {
                @Override
                public void onSuccess(List<GroupInfo> roomMemberListMap) {
                    if (CollectionUtils.isEmpty(roomMemberListMap)) {
                        meetingOperation.createRoom(roomId, new CreateRoomCallback() {
                            @Override
                            public void onSuccess() {
                                // Setup for the host: join the chat group, preview the front
                                // camera in cvMain, show the host's own name and avatar on the
                                // info card, put the host tile at the top of memberList, and post
                                // the local join line.
                                if (!isInRoom) {
                                    isInRoom = true;
                                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                                    meetingOperation.startLocalPreview(cvMain, true);
                                    refreshMainAnchorInfo(meetingOperation.getUserName(), meetingOperation.getUserAvatar());
                                    addMainAnchorIntoList(meetingOperation.getUserName(), meetingOperation.getUserId(), meetingOperation.getUserAvatar());
                                    selfEnterMessage();
                                }
                            }

                            @Override
                            public void onFailed(long code, String message) {
                                // A failed create ends the screen just like a failed login.
                                ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                                finish();
                            }
                        });
                        return;
                    }

                    meetingOperation.enterRoom(roomId, new EnterRoomCallback() {
                        @Override
                        public void onSuccess() {
                            if (!isInRoom) {
                                isInRoom = true;
                                presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                                meetingOperation.startLocalPreview(cvMain, true);
                                refreshMainAnchorInfo(meetingOperation.getUserName(), meetingOperation.getUserAvatar());
                                addMainAnchorIntoList(meetingOperation.getUserName(), meetingOperation.getUserId(), meetingOperation.getUserAvatar());
                                selfEnterMessage();
                            }
                        }

                        @Override
                        public void onFailed(long code, String message) {
                            ToastUtils.showCenteredToast(context, "进入会议失败，请稍后再试");
                            finish();
                        }
                    });

                }

                @Override
                public void onFailed(long code, String msg) {
                }
            });
        }
    }

    /**
     * The assistant watches the host's remote stream in cvMain and previews itself in the small
     * cvEmpty view. It then requests the host's profile, which chains into assistant and self
     * insertion in getUserInfoSuccess, and loads the current room members for the drawer.
     */
    private void subAnchorEnter() {
        if (role == ROLE_SUB_ANCHOR) {
            meetingOperation.enterRoom(roomId, new EnterRoomCallback() {
                @Override
                public void onSuccess() {
                    if (!isInRoom) {
                        isInRoom = true;
                        presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                        meetingOperation.startRemoteView(mainAnchor, cvMain);
                        meetingOperation.startLocalPreview(cvEmpty, isFront);
                        // TYPE_INFO_MAIN_ANCHOR starts the chain in getUserInfoSuccess: show the
                        // host card, insert the host tile, then either insert self at index 1 or
                        // fetch the assistant's profile.
                        getMemberInfo(TYPE_INFO_MAIN_ANCHOR, mainAnchor);
                        allMemberListDataRefresh();
                        selfEnterMessage();
                    }
                }

                @Override
                public void onFailed(long code, String message) {

                }
            });
        }
    }

    /**
     * Attendees follow the same entry path as the assistant. The difference in UI comes later,
     * from role checks in the action panel and custom-message handlers.
     */
    private void normalEnter() {
        if (role == ROLE_NORMAL) {
            meetingOperation.enterRoom(roomId, new EnterRoomCallback() {
                @Override
                public void onSuccess() {
                    if (!isInRoom) {
                        isInRoom = true;
                        presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                        meetingOperation.startRemoteView(mainAnchor, cvMain);
                        meetingOperation.startLocalPreview(cvEmpty, isFront);
                        getMemberInfo(TYPE_INFO_MAIN_ANCHOR, mainAnchor);
                        allMemberListDataRefresh();
                        selfEnterMessage();
                    }
                }

                @Override
                public void onFailed(long code, String message) {

                }
            });
        }
    }

    /**
     * Builds a type 1 system line with the current HH:mm time and the user's stored name. The
     * discussion list and the join queue both show it.
     */
    private void selfEnterMessage() {
        MeetingMessageBean bean = new MeetingMessageBean();
        bean.setType(1);
        bean.setMessage(TimeUtils.formatDate(System.currentTimeMillis(), "HH:mm") + "  用户" + UserPrefs.getInstance().getUserName() + "进入会议");
        refreshDiscussAreaList(bean);
    }

    /**
     * Entries are added to memberList as it stands; the list is not cleared first. Host, assistant
     * and self are held aside during the loop and inserted at fixed slots afterwards. Example:
     * members [A host, C, B self, D assistant] give [C], then A at 0 gives [A, C], then D at
     * min(1,2)=1 gives [A, D, C], then B at min(2,3)=2 gives [A, D, B, C].
     */
    private void allMemberListDataRefresh() {
        meetingOperation.getRoomMembers(roomId, new MemberListCallback() {
            @Override
            public void onSuccess(List<FastMeetingMemberBean> meetingMemberBeans) {
                FastMeetingMemberBean ma = null;
                FastMeetingMemberBean sa = null;
                FastMeetingMemberBean self = null;
                for (int i = 0; i < meetingMemberBeans.size(); i++) {
                    FastMeetingMemberBean bean = meetingMemberBeans.get(i);
                    // Each member gets a fresh MeetingVideoView marked as self or remote. The
                    // drawer tile and processVideoPlay later bind streams into it.
                    bean.setCvMember(initMeetingVideoView(meetingMemberBeans.get(i).getUserId().equals(meetingOperation.getUserId()), meetingMemberBeans.get(i).getUserId()));
                    if (bean.getUserId().equals(mainAnchor)) {
                        ma = bean;
                    } else if (bean.getUserId().equals(subAnchor)) {
                        sa = bean;
                    } else if (bean.getUserId().equals(meetingOperation.getUserId())) {
                        self = bean;
                    } else {
                        memberList.add(bean);
                    }
                }

                if (ma != null) {
                    memberList.add(0, ma);
                }

                if (sa != null) {
                    // Math.min keeps the insert index within bounds when the list is shorter than
                    // the slot. For example, with no host present and an empty list, the assistant
                    // goes in at 0.
                    memberList.add(Math.min(1, memberList.size()), sa);
                }

                if (self != null) {
                    if (sa == null) {
                        memberList.add(Math.min(1, memberList.size()), self);
                    } else {
                        memberList.add(Math.min(2, memberList.size()), self);
                    }
                    // Binds the local camera to the self tile right away and sets isInMemberList,
                    // so processSelfVideoPlay will not rebind it when the tile scrolls into view.
                    meetingOperation.startLocalPreview(self.getCvMember().getLocalPreviewView(), isFront);
                    isInMemberList = true;
                }

                // Requests each member's profile. Names and avatars are filled in later by the
                // TYPE_INFO_MEMBER_LIST branch of getUserInfoSuccess.
                for (int i = 0; i < memberList.size(); i++) {
                    getMemberInfo(TYPE_INFO_MEMBER_LIST, memberList.get(i).getUserId());
                }
            }

            @Override
            public void onFailed(long code, String msg) {

            }
        });
    }

    @Override
    public void getOnlineMemberSuccess(String keyword, List<OnlineMemberBean> items, int type) {
        hideLoading();
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < memberList.size(); j++) {
                if (memberList.get(j).getUserId().equals(items.get(i).getUserNo())) {
                    items.get(i).setMic(memberList.get(j).isAudioAvailable());
                    items.get(i).setCamera(memberList.get(j).isVideoAvailable());
                }
            }

            if (items.get(i).getUserNo().equals(mainAnchor)) {
                items.get(i).setRole(1);
            } else if (items.get(i).getUserNo().equals(subAnchor)) {
                items.get(i).setRole(2);
            } else {
                items.get(i).setRole(3);
            }
        }

        // Subtraction is safe because roles are only 1 to 3. Collections.sort is stable, so the
        // server order is kept within each role: host first, assistant next, then everyone else.
        Collections.sort(items, (o1, o2) -> o1.getRole() - o2.getRole());
        if (type == TYPE_ONLINE_MEMBER_NORMAL) {
            // Only the NORMAL and TOP types open a new dialog. TOP passes 1 as the dialog's
            // selection argument, and the user-list button passes 0.
            showOnlineMemberDialog(items, 0);
        }
        if (type == TYPE_ONLINE_MEMBER_TOP) {
            showOnlineMemberDialog(items, 1);
        }

        if (type == TYPE_ONLINE_MEMBER_REFRESH) {
            // Refresh, load-more and search results are dropped when the dialog has been closed in
            // the meantime.
            if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
                onlineMemberDialog.refresh(items, false);
            }
        }

        if (type == TYPE_ONLINE_MEMBER_LOAD_MORE) {
            if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
                onlineMemberDialog.refresh(items, true);
            }
        }

        if (type == TYPE_ONLINE_MEMBER_SEARCH) {
            if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
                onlineMemberDialog.onRefreshSearch(items);
            }
        }

        // Type 2 on an entry is the same value onForbidden treats as already muted. Only the local
        // user's entry is read here, and the loop stops at the first match.
        if (type == TYPE_ONLINE_MEMBER_SELF_STATUS) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getUserNo().equals(self)) {
                    isForbidden = items.get(i).getType() == 2;
                    break;
                }
            }
        }
    }

    @Override
    public void getOnlineMemberFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getPPTSuccess(List<PPTBean> items) {
        hideLoading();
        pptList = items;
        if (!pptList.contains(nullBean)) {
            pptList.add(nullBean);
        }
        showPPTDialog();
    }

    @Override
    public void getPPTFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
        if (!pptList.contains(nullBean)) {
            pptList.add(nullBean);
        }
    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> items) {
        effectsList = items;
    }

    @Override
    public void getEffectFailed(long code, String message) {

    }

    @Override
    public void kickSuccess(int position) {
        hideLoading();
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            onlineMemberDialog.removeItem(position);
        }
    }

    @Override
    public void kickFailed(long code, String message) {
        hideLoading();
    }

    @Override
    public void forbiddenSuccess(int position) {
        hideLoading();
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            onlineMemberDialog.forbidden(position, true);
        }
    }

    @Override
    public void forbiddenFailed(long code, String message) {
        hideLoading();
    }

    @Override
    public void cancelForbiddenSuccess(int position) {
        hideLoading();
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            onlineMemberDialog.forbidden(position, false);
        }
    }

    @Override
    public void cancelForbiddenFailed(long code, String message) {
        hideLoading();
    }

    @Override
    public void changeHostSuccess(String id) {
        hideLoading();
        if (topMember.equals(mainAnchor)) {
            topMember = id;
            meetingOperation.startRemoteView(id, cvMain);
        }

        mainAnchor = id;
        getMemberInfo(TYPE_INFO_MAIN_ANCHOR, id);
        meetingOperation.stopLocalPreview();
        role = ROLE_NORMAL;
        // The 300 ms gap after stopLocalPreview gives the stop time to finish before the camera is
        // bound to cvEmpty again. The same stop-then-delayed-start pattern appears throughout this
        // screen.
        MainHandler.getInstance().postDelayed(300, new Runnable() {
            @Override
            public void run() {
                meetingOperation.startLocalPreview(cvEmpty, isFront);
            }
        });
        // Toggles the action panel and re-applies its label. Because the role is now normal, the
        // next tap on the more button lays out the shorter attendee panel.
        changeActionBoardState();
        hideOnlineMemberDialog();
        // Command "21" carries the new host id, so every other client runs the host-change branch
        // in onRecvRoomCustomMsg.
        meetingOperation.sendRoomCustomMsg("21", id);
    }

    @Override
    public void changeHostFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void getUserInfoSuccess(int type, UserInfoBean.UserResult item) {
        if (item.getUserNo().equals(mainAnchor)) {
            refreshMainAnchorInfo(item.getName(), item.getAvatar());
            addMainAnchorIntoList(item.getName(), item.getUserNo(), item.getAvatar());
            if (TextUtils.isEmpty(subAnchor)) {
                addSelfIntoList(1);
            } else {
                getMemberInfo(TYPE_INFO_SUB_ANCHOR, subAnchor);
            }
        }

        if (type == TYPE_INFO_TOP_MEMBER) {
            if (item.getUserNo().equals(topMember)) {
                refreshMainAnchorInfo(item.getName(), item.getAvatar());
            }
        }

        // When the local user is the assistant, addSubAnchorIntoList already maps self to the
        // assistant bean, so no separate self tile is added.
        if (type == TYPE_INFO_SUB_ANCHOR) {
            if (item.getUserNo().equals(subAnchor)) {
                addSubAnchorIntoList(item);
                if (role != ROLE_SUB_ANCHOR) {
                    addSelfIntoList(2);
                }
            }
        }

        if (type == TYPE_INFO_JOIN_MEMBER) {
            // A joiner gets a timed system line in the chat and a tile. The assistant goes to
            // index 1 and everyone else is appended. The tile then takes on any room-wide camera
            // or mic switch.
            MeetingMessageBean bean = new MeetingMessageBean();
            bean.setType(1);
            bean.setMessage(TimeUtils.formatDate(System.currentTimeMillis(), "HH:mm") + "  用户" + item.getName() + "进入会议");
            refreshDiscussAreaList(bean);

            FastMeetingMemberBean member;
            if (!item.getUserNo().equals(subAnchor)) {
                member = addNormalIntoList(item);
            } else {
                member = addSubAnchorIntoList(item);
            }

            // Example: with the all-camera switch on, a new attendee's tile is marked video-off,
            // while the assistant's tile stays on because the switch does not apply to the
            // assistant.
            if (isAllCameraClose) {
                if (member.getUserId().equals(subAnchor)) {
                    member.setVideoAvailable(true);
                } else {
                    member.setVideoAvailable(false);
                }
            }

            if (isAllMicClose) {
                if (member.getUserId().equals(subAnchor)) {
                    member.setAudioAvailable(true);
                } else {
                    member.setAudioAvailable(false);
                }
            }

            mStringMemberEntityMap.put(member.getUserId(), member);

            if (isShowAllMember) {
                if (allMemberListAdapter != null) {
                    // The insert position comes from indexOf, so it depends on the bean's
                    // equality. The drawer is only notified while it is open; otherwise the
                    // adapter is rebuilt on the next open.
                    allMemberListAdapter.notifyItemInserted(memberList.indexOf(member));
                }
            }
        }

        if (type == TYPE_INFO_MEMBER_LIST) {
            // Fills name and avatar into the first tile with the matching id and stops there.
            // Later duplicates with the same id are left as they are.
            for (int i = 0; i < memberList.size(); i++) {
                FastMeetingMemberBean memberBean = (FastMeetingMemberBean) memberList.get(i);
                if (memberBean.getUserId().equals(item.getUserNo())) {
                    memberBean.setUserAvatar(item.getAvatar());
                    memberBean.setUserName(item.getName());
                    mStringMemberEntityMap.put(memberBean.getUserId(), memberBean);
                    if (isShowAllMember) {
                        if (allMemberListAdapter != null) {
                            allMemberListAdapter.notifyItemChanged(memberList.indexOf(memberBean));
                        }
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void getUserInfoFailed(long code, String message) {

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    private void initListener() {
        // Wires every tap target. It also builds the blank-board placeholder before any board
        // callback can read it.
        tvFinish.setOnClickListener(v -> {
            showExitDialog();
        });

        ivSpeaker.setOnClickListener(v -> {
            changeSpeakerState();
        });

        tvCameraAction.setOnClickListener(v -> {
            // The camera is blocked only when all three hold: the host has disallowed
            // self-unblocking, the user is not the host, and the user is not pinned. For example,
            // an attendee pinned into cvMain may still turn the camera back on.
            if (!canOpenCamera && role != ROLE_MAIN_ANCHOR && !topMember.equals(self)) {
                ToastUtils.showCenteredToast(context, "主持人不允许打开摄像头");
                return;
            }

            changeCameraState();
            // isCamera has already been flipped by changeCameraState. For a pinned host, the name
            // and avatar card hides when the camera comes on and shows when it goes off.
            if (role == ROLE_MAIN_ANCHOR && topMember.equals(mainAnchor)) {
                if (isCamera) {
                    clInfo.setVisibility(View.GONE);
                } else {
                    clInfo.setVisibility(View.VISIBLE);
                }
            }
        });

        tvMicAction.setOnClickListener(v -> {
            if (!canOpenMic && role != ROLE_MAIN_ANCHOR && !topMember.equals(self)) {
                ToastUtils.showCenteredToast(context, "主持人不允许打开麦克风");
                return;
            }

            changeMicState();
            // The mic icon sits on the host info card, which is only visible while the host camera
            // is off. So the icon is only updated in that case.
            if (role == ROLE_MAIN_ANCHOR && !isCamera) {
                if (isMic) {
                    ivMic.setImageResource(R.drawable.icon_fast_mic_state_open);
                } else {
                    ivMic.setImageResource(R.drawable.icon_fast_mic_state_close);
                }
            }
        });

        ivDiscussArea.setOnClickListener(v -> {
            changeDiscussAreaState();
        });

        tvMore.setOnClickListener(v -> {
            // The role layout is re-applied before every toggle, so a role change since the last
            // open (for example after handing over the host role) shows the right button rows.
            initActionBoardState();
            changeActionBoardState();

        });

        tvAllMute.setOnClickListener(v -> {
            // Turning the switch on goes through a dialog that asks whether members may unmute
            // themselves. Turning it off sends "0,1" straight away: switch off, self-unmute
            // allowed.
            if (!isAllMicClose) {
                showAllMuteDialog();
            } else {
                meetingOperation.sendRoomCustomMsg("22", "0,1");
                changeAllMuteState();
            }
        });

        tvAllCamera.setOnClickListener(v -> {
            if (!isAllCameraClose) {
                showAllCameraDialog();
            } else {
                meetingOperation.sendRoomCustomMsg("23", "0,1");
                changeAllCameraState();
            }
        });

        tvSend.setOnClickListener(v -> {
            // A chat-muted user only gets a toast and a closed keyboard. An empty message is
            // ignored.
            if (isForbidden) {
                ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                SoftKeyBoardUtil.hideKeyBoard(etMessage);
                return;
            }

            String message = etMessage.getText().toString();
            if (TextUtils.isEmpty(message)) {
                return;
            }

            // The sender's own message is added locally only after the room reports success. A
            // failure here is ignored silently, while the IME send path shows a toast.
            meetingOperation.sendRoomTextMsg(message, new SendMessageCallback() {
                @Override
                public void onSuccess() {
                    MeetingMessageBean bean = new MeetingMessageBean();
                    bean.setType(0);
                    bean.setMessage(message);
                    bean.setUserName(meetingOperation.getUserName());
                    refreshDiscussAreaList(bean);
                    etMessage.setText("");
                    SoftKeyBoardUtil.hideKeyBoard(etMessage);
                }

                @Override
                public void onFailed(long code, String msg) {

                }
            });
        });

        // An empty listener makes the panel clickable, so taps on its background are consumed
        // instead of reaching the views behind it.
        flAction.setOnClickListener(v -> {
        });

        etMessage.setOnEditorActionListener((v, actionId, e) -> {
            // Repeats the send-button checks for the keyboard's send action. It returns false on
            // every path, so the action is always reported as not consumed.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (isForbidden) {
                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                    SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    return false;
                }

                String message = etMessage.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    return false;
                }
                meetingOperation.sendRoomTextMsg(message, new SendMessageCallback() {
                    @Override
                    public void onSuccess() {
                        MeetingMessageBean bean = new MeetingMessageBean();
                        bean.setType(0);
                        bean.setMessage(message);
                        bean.setUserName(meetingOperation.getUserName());
                        refreshDiscussAreaList(bean);
                        etMessage.setText("");
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    }

                    @Override
                    public void onFailed(long code, String msg) {
                        ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    }
                });
            }

            return false;
        });

        nullBean = new PPTBean();
        nullBean.setPptName("白板");
        nullBean.setType(-1000);

        tvBoard.setOnClickListener(v -> {
            // A fetch is needed when the list is empty or holds only the blank-board placeholder
            // (type -1000). Otherwise the cached list is shown again.
            if (CollectionUtils.isEmpty(pptList) || (pptList.size() == 1 && pptList.get(0).getType() == -1000)) {
                showLoading();
                presenter.getPPT(meetingDetail.getMeetingNo());
            } else {
                showPPTDialog();
            }
        });

        tvEffect.setOnClickListener(v -> {
            showEffectDialog();
        });

        tvUserList.setOnClickListener(v -> {
            // Both buttons load page 1 of online members. The type code tells
            // getOnlineMemberSuccess which dialog mode to open.
            showLoading();
            presenter.getOnlineMember("", meetingDetail.getMeetingNo(), 1, TYPE_ONLINE_MEMBER_NORMAL);
        });

        tvAppoint.setOnClickListener(v -> {
            showLoading();
            presenter.getOnlineMember("", meetingDetail.getMeetingNo(), 1, TYPE_ONLINE_MEMBER_TOP);
        });
    }

    private void initMicState() {
        // The label shows the action a tap will take. While the mic is on, the button offers to
        // turn it off.
        if (isMic) {
            tvMicAction.setImageRes(R.drawable.icon_fast_mic_dis);
            tvMicAction.setText("麦克风关闭");
        } else {
            tvMicAction.setImageRes(R.drawable.icon_fast_mic_normal);
            tvMicAction.setText("麦克风开启");
        }
    }

    private void initCameraState() {
        if (isCamera) {
            tvCameraAction.setImageRes(R.drawable.icon_fast_camera_dis);
            tvCameraAction.setText("摄像头关闭");
        } else {
            tvCameraAction.setImageRes(R.drawable.icon_fast_camera_normal);
            tvCameraAction.setText("摄像头开启");
        }
    }

    private void initDiscussAreaList() {
        // The adapter receives messageList as its collection. refreshDiscussAreaList then adds
        // each new message to both the list and the adapter.
        rvDiscuss.setLayoutManager(new LinearLayoutManager(this));
        discussAdapter = new FastMeetingMessageAdapter(this);
        rvDiscuss.setAdapter(discussAdapter);
        discussAdapter.setCollection(messageList);
    }

    private void refreshDiscussAreaList(MeetingMessageBean bean) {
        // Appends the message, notifies the last position and scrolls to the bottom. While the
        // discussion panel is collapsed, it also shows the message as a floating bubble in the
        // queue.
        messageList.add(bean);
        discussAdapter.add(bean);
        discussAdapter.notifyItemInserted(messageList.size() - 1);
        rvDiscuss.scrollToPosition(discussAdapter.getItemCount() - 1);

        if (!isDiscussArea) {
            addJoinMessage(bean);

        }
    }

    private void initSwip() {
        // Attaches a right-side drawer holding the member grid to the center area, with no scrim
        // or shadow. The drawer view is built once here and reused on every open, while its
        // adapter is rebuilt each time.
        View cl = findViewById(R.id.cl_center_1);
        SmartSwipe.wrap(cl)
                .addConsumer(new com.billy.android.swipe.consumer.DrawerConsumer().setRightDrawerView((allMemberView = initAllMemberListView())))
                .setScrimColor(0)
                .setShadowColor(0)
                .enableDirection(2)
                .setReleaseMode(0)
                .setSensitivity(1000)
                .addListener(new SwipeListener() {
                    @Override
                    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer behavior, int side) {
                        // Marks every tile as needing a refresh, so the first processVideoPlay
                        // pass restarts streams in the new tiles. It then rebuilds the grid,
                        // closes the action panel if open, and hides the bottom bar while the
                        // drawer covers the screen.
                        for (int i = 0; i < memberList.size(); i++) {
                            memberList.get(i).setNeedFresh(true);
                        }
                        refreshAllMemberListView(allMemberView);
                        isShowAllMember = true;
                        if (isActionArea) {
                            changeActionBoardState();
                        }
                        clBottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer behavior, int side) {
                        // Drops the grid references first, so event handlers stop notifying a
                        // detached adapter. Then cvMain gets back the stream that the tiles may
                        // have taken over.
                        hideAllMemberList();
                        isShowAllMember = false;
                        Log.d("+1+1+1+1+1+", "onSwipeClosed: " + role);
                        if ((role == ROLE_MAIN_ANCHOR && topMember.equals(self)) || (!TextUtils.isEmpty(topMember)
                                && topMember.equals(self))) {
                            // The local user is pinned, so the local camera and mic go back into
                            // cvMain with the current on/off state. isInMemberList is cleared, so
                            // the next drawer open rebinds the self tile.
                            isInMemberList = false;
                            Log.d("+1+1+1+1+1+", "onSwipeClosed1: ");

                            if (meetingOperation != null) {
                                meetingOperation.stopLocalPreview();
                                meetingOperation.startLocalMedia(cvMain, isFront, isMic, isCamera);
                                cvMain.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.d("+1+1+1+1+1+", "onSwipeClosed2: " + mainAnchor + "," + topMember);
                            isInMemberList = false;
                            if (meetingOperation != null) {
                                // Restarts the pinned member's stream in cvMain, or the host's
                                // stream when nothing is pinned. The 200 ms gap lets the stop take
                                // effect before the same user is bound to a new view.
                                if (!TextUtils.isEmpty(topMember)) {
                                    meetingOperation.stopRemoteView(topMember);

                                    MainHandler.getInstance().postDelayed(200, new Runnable() {
                                        @Override
                                        public void run() {
                                            meetingOperation.startRemoteView(topMember, cvMain);
                                        }
                                    });
                                } else {
                                    meetingOperation.stopRemoteView(mainAnchor);
                                    MainHandler.getInstance().postDelayed(200, new Runnable() {
                                        @Override
                                        public void run() {
                                            meetingOperation.startRemoteView(mainAnchor, cvMain);
                                        }
                                    });
                                }
                            }
                        }

                        if (null != clBottom) {
                            clBottom.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer behavior, int dragSide) {

                    }

                    @Override
                    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer behavior, int dragSide, boolean settling, float progress) {

                    }

                    @Override
                    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer behavior, int dragSide, float progress, float xVelocity, float yVelocity) {

                    }

                    @Override
                    public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer behavior, int oldState, int newState, float progress) {

                    }

                    @Override
                    public void onConsumerAttachedToWrapper(SmartSwipeWrapper wrapper, SwipeConsumer behavior) {

                    }

                    @Override
                    public void onConsumerDetachedFromWrapper(SmartSwipeWrapper wrapper, SwipeConsumer behavior) {

                    }
                });
    }

    private View initAllMemberListView() {
        // Inflated without a parent. The 88 dp top and 34 dp bottom margins keep the drawer clear
        // of the title bar and bottom bar.
        View view = LayoutInflater.from(context).inflate(R.layout.view_fast_all_member_list_layout, null);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = DensityUtils.dpToPx(88);
        lp.bottomMargin = DensityUtils.dpToPx(34);
        view.setLayoutParams(lp);
        return view;
    }

    private void refreshAllMemberListView(View v) {
        // Resets the page indicator to a single grey dot; onPageSizeChanged grows it once the
        // layout knows the page count. The adapter is rebuilt over the shared memberList with the
        // current role, host and assistant.
        LinearLayout llIndicator = v.findViewById(R.id.ll_indicator);
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(8), DensityUtils.dpToPx(8)));
        iv.setImageResource(R.drawable.bg_f2f2f5_circle);
        llIndicator.removeAllViews();
        llIndicator.addView(iv);
        llIndicator.setGravity(Gravity.CENTER);
        FrameLayout flTop = v.findViewById(R.id.fl_top);
        allMemberList = v.findViewById(R.id.rv_list);
        allMemberList.clearOnScrollListeners();
        allMemberListAdapter = new FastMemberListAdapter(this,
                null, memberList, null);
        allMemberListAdapter.setRole(role);
        allMemberListAdapter.setMainAnchor(mainAnchor);
        allMemberListAdapter.setSubAnchor(subAnchor);
        MeetingPageLayoutManager manager = new MeetingPageLayoutManager(4, 3, 1);
        manager.setContinuousScroll(false);
        manager.setPageListener(new MeetingPageLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                // Adds or removes dots until the count matches the page count. For example, 1 dot
                // with pageSize 3 adds two dots, and 3 dots with pageSize 2 removes the last one.
                while (llIndicator.getChildCount() < pageSize) {
                    ImageView iv = new ImageView(context);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(8), DensityUtils.dpToPx(8)));
                    iv.setImageResource(R.drawable.bg_f2f2f5_circle);
                    llIndicator.addView(iv);
                }
                while (llIndicator.getChildCount() > pageSize) {
                    llIndicator.removeViewAt(llIndicator.getChildCount() - 1);
                }
            }

            @Override
            public void onPageSelect(int pageIndex) {
                // Only the selected dot turns blue. An index past the last dot is ignored, which
                // can happen before onPageSizeChanged has added enough dots.
                if (pageIndex < llIndicator.getChildCount()) {
                    for (int i = 0; i < llIndicator.getChildCount(); i++) {
                        if (i == pageIndex) {
                            ((ImageView) (llIndicator.getChildAt(i))).setImageResource(R.drawable.bg_3296fd_circle);
                        } else {
                            ((ImageView) (llIndicator.getChildAt(i))).setImageResource(R.drawable.bg_f2f2f5_circle);
                        }
                    }
                }
            }

            @Override
            public void onItemVisible(int start, int end) {
                // start and end are inclusive adapter positions of the tiles on screen.
                // processVideoPlay uses them to start and stop streams.
                Log.d(TAG, "onItemVisible: " + start + " to " + end);
                processVideoPlay(start, end);
            }
        });
        allMemberList.setLayoutManager(manager);
        allMemberList.setAdapter(allMemberListAdapter);

        allMemberList.setItemAnimator(new MeetingItemAnimator());

        allMemberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        });

        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set. The
        // drawer reuses the same RecyclerView on each open, so the old listener must be cleared
        // first.
        allMemberList.setOnFlingListener(null);
        //绑定
        snapHelper.attachToRecyclerView(allMemberList);
    }

    /**
     * Fills the info card shown in place of the host's video when the camera is off.
     */
    private void refreshMainAnchorInfo(String name, String avetar) {
        tvName.setText(name);
        ImageLoader.getInstance().loadImage(ivAvatar, avetar);
    }


    private void hideAllMemberList() {
        // Only the references are dropped. Every handler checks allMemberListAdapter for null
        // before notifying it, so updates stop while the drawer is closed.
        allMemberList = null;
        allMemberListAdapter = null;
    }

    private void refreshTime() {
        // Elapsed time is now minus the parsed start time, in whole seconds, and it is clamped to
        // 0 if the start lies in the future. For example, a start 125 s ago gives duration 125,
        // and the first tick shows formatSeconds(125).
        long time = TimeUtils.parseDate(meetingDetail.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        duration = (int) ((System.currentTimeMillis() - time) / 1000);
        if (duration < 0) {
            duration = 0;
        }

        timeRunnable = new TimeRunnable(this);
        MainHandler.getInstance().post(timeRunnable);
    }

    private void requestPermission() {
        // Missing permissions are taken from the flags cached in LocalSettings. A request is made
        // only when at least one flag is unset, and the request itself names both audio and
        // camera.
        List<String> permissions = new ArrayList<>();

        if (!LocalSettings.getInstance().isCameraPermission()) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!LocalSettings.getInstance().isAudioPermission()) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        String[] params = new String[permissions.size()];

        for (int i = 0; i < permissions.size(); i++) {
            params[i] = permissions.get(i);
        }

        if (permissions.size() > 0) {
            PermissionHelper.with(this).requestPermissions(new PermissionListener() {
                @Override
                public void permissionGranted(Permission request) {
                    // Caches the grant. If the local user is the host, it turns the device off and
                    // on again so capture starts now that access is allowed.
                    if (request.name.contains(Manifest.permission.RECORD_AUDIO)) {
                        LocalSettings.getInstance().setAudioPermission(true);
                        if (meetingOperation.getUserId().equals(mainAnchor)) {
                            meetingOperation.enableMic(false);
                            meetingOperation.enableMic(true);
                        }
                    }
                    if (request.name.contains(Manifest.permission.CAMERA)) {
                        LocalSettings.getInstance().setCameraPermission(true);
                        if (meetingOperation.getUserId().equals(mainAnchor)) {
                            meetingOperation.enableCamera(false, isFront, cvMain);
                            meetingOperation.enableCamera(true, isFront, cvMain);
                        }
                    }
                }

                @Override
                public void permissionRejected(Permission request) {
                    // A hard denial points the user to the system app settings; a rationale case
                    // only says the device cannot be used.
                    if (request.name.equals(Manifest.permission.RECORD_AUDIO)) {
                        ToastUtils.showCenteredToast(context,"您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                    }

                    if (request.name.equals(Manifest.permission.CAMERA)) {
                        ToastUtils.showCenteredToast(context,"您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                    }
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(Permission request) {
                    if (request.name.equals(Manifest.permission.RECORD_AUDIO)) {
                        ToastUtils.showCenteredToast(context,"您拒绝了麦克风权限，无法使用麦克风");
                    }

                    if (request.name.equals(Manifest.permission.CAMERA)) {
                        ToastUtils.showCenteredToast(context,"您拒绝了摄像头权限，无法使用摄像头");
                    }
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }
    }

    private void showExitDialog() {
        // The host gets a bottom sheet with three choices: cancel, end the meeting for everyone
        // (exitMeeting(true)), or just leave. Assistants and attendees get a plain leave
        // confirmation.
        if (role == 1) {
            exitDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_fast_meeting_host_exit_layout)
                    .setThemeResId(R.style.DialogTheme)
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener(R.id.tv_cancel, v -> hideExitDialog())
                    .setOnClickListener(R.id.tv_finish_meeting, v -> {
                        hideExitDialog();
                        exitMeeting(true);
                    })
                    .setOnClickListener(R.id.tv_exit_meeting, v -> {
                        hideExitDialog();
                        exitMeeting(false);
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
                        exitMeeting(false);
                    })
                    .create();
            exitDialog.setFullWidth(false);
        }
        exitDialog.show();
    }

    private void showAllMuteDialog() {
        // The checkbox decides whether members may unmute themselves. The room gets "1,1" or
        // "1,0": switch on, then the self-unmute permission. The local switch state flips after
        // sending.
        allMuteDialog = new CheckBoxDialog(this);
        allMuteDialog.setOnClickListener(isSelect -> {
            canOpenMic = isSelect;
            meetingOperation.sendRoomCustomMsg("22", "1," + (isSelect ? "1" : "0"));
            changeAllMuteState();
            hideAllMuteDialog();
        });
        allMuteDialog.show("所有以及新加入的成员\n将被静音", "允许成员自行解除静音");
    }

    private void showAllCameraDialog() {
        // Same flow as all-mute, for cameras, using command "23" and canOpenCamera.
        allCameraDialog = new CheckBoxDialog(this);
        allCameraDialog.setOnClickListener(isSelect -> {
            canOpenCamera = isSelect;
            meetingOperation.sendRoomCustomMsg("23", "1," + (isSelect ? "1" : "0"));
            changeAllCameraState();
            hideAllCameraDialog();
        });
        allCameraDialog.show("所有以及新加入的成员\n将被关闭摄像头", "允许成员自行解除关闭摄像头");
    }

    private void changeCameraState() {
        // The camera is toggled in cvMain when the local user drives the main view (as host or as
        // the pinned member), and in cvEmpty otherwise. The flag flips only after the call.
        if (isCamera) {
            if (role == ROLE_MAIN_ANCHOR || topMember.equals(self)) {
                meetingOperation.enableCamera(false, isFront, cvMain);
            } else {
                meetingOperation.enableCamera(false, isFront, cvEmpty);
            }
        } else {
            if (role == ROLE_MAIN_ANCHOR || topMember.equals(self)) {
                meetingOperation.enableCamera(true, isFront, cvMain);
            } else {
                meetingOperation.enableCamera(true, isFront, cvEmpty);
            }
        }

        isCamera = !isCamera;
        initCameraState();

        // Mirrors the new camera state onto the self tile. needAttach and needFresh make the next
        // processVideoPlay pass re-bind or drop the preview.
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(self)) {
                memberList.get(i).setNeedFresh(true);
                memberList.get(i).setVideoAvailable(isCamera);
                memberList.get(i).getCvMember().setNeedAttach(isCamera);
                break;
            }
        }

        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            onlineMemberDialog.refreshItem(self, false, isCamera);
        }

        // The bean from the map and the entry in memberList are normally the same object, so the
        // second update repeats the first. The drawer is then told which position changed.
        if (isShowAllMember && allMemberListAdapter != null) {
            FastMeetingMemberBean member = mStringMemberEntityMap.get(self);
            if (member != null) {
                member.setNeedFresh(true);
                member.setVideoAvailable(isCamera);
                member.getCvMember().setNeedAttach(isCamera);
                if (allMemberListAdapter != null) {
                    int index = memberList.indexOf(member);
                    memberList.get(index).setNeedFresh(true);
                    memberList.get(index).setVideoAvailable(isCamera);
                    memberList.get(index).getCvMember().setNeedAttach(isCamera);
                    allMemberListAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    private void changeMicState() {
        // Toggles the mic, flips the flag and updates the self tile and the member dialog.
        if (isMic) {
            meetingOperation.enableMic(false);
        } else {
            meetingOperation.enableMic(true);
        }
        isMic = !isMic;
        initMicState();


        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(self)) {
                memberList.get(i).setAudioAvailable(isMic);
                break;
            }
        }

        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            onlineMemberDialog.refreshItem(self, true, isMic);
        }

        if (isShowAllMember && allMemberListAdapter != null) {
            FastMeetingMemberBean member = mStringMemberEntityMap.get(self);
            if (member != null) {
                member.setNeedFresh(false);
                member.setAudioAvailable(isMic);
                if (allMemberListAdapter != null) {
                    int index = memberList.indexOf(member);
                    // needFresh stays false and the "mute" payload asks for a partial rebind, so
                    // only the mic badge redraws and the video is left alone.
                    memberList.get(index).setNeedFresh(false);
                    memberList.get(index).setAudioAvailable(isMic);
                    allMemberListAdapter.notifyItemChanged(index, "mute");
                }
            }
        }
    }

    private void changeSpeakerState() {
        // Flips the flag; initSpeakerState both redraws the icon and applies the audio route.
        isSpeaker = !isSpeaker;
        initSpeakerState();
    }

    private void changeAllMuteState() {
        isAllMicClose = !isAllMicClose;
        initAllMuteState();
    }

    private void changeAllCameraState() {
        isAllCameraClose = !isAllCameraClose;
        initAllCameraState();
    }

    private void changeActionBoardState() {
        // Shows or hides the action panel from the current flag, flips the flag, and updates the
        // more button's label.
        if (isActionArea) {
            flAction.setVisibility(View.GONE);
        } else {
            flAction.setVisibility(View.VISIBLE);
        }

        isActionArea = !isActionArea;
        initActionBoardShowState();
    }

    private void changeDiscussAreaState() {

        if (isDiscussArea) {
            llQueue.setVisibility(View.VISIBLE);
            mqvJoinMessage.setVisibility(View.VISIBLE);
            llDiscuss.setVisibility(View.GONE);
        } else {
            llQueue.setVisibility(View.GONE);
            mqvJoinMessage.setVisibility(View.GONE);
            llDiscuss.setVisibility(View.VISIBLE);
        }

        isDiscussArea = !isDiscussArea;
        initDiscussAreaState();
    }

    private void hideAllMuteDialog() {
        // Each hide method dismisses the dialog only when it is showing, then drops the reference,
        // so the next show builds a fresh dialog.
        if (allMuteDialog != null && allMuteDialog.isShowing()) {
            allMuteDialog.dismiss();
        }
        allMuteDialog = null;
    }

    private void hideAllCameraDialog() {
        if (allCameraDialog != null && allCameraDialog.isShowing()) {
            allCameraDialog.dismiss();
        }
        allCameraDialog = null;
    }

    private void hideExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        exitDialog = null;
    }

    private void hidePPTDialog() {
        if (boardDialog != null && boardDialog.isShowing()) {
            boardDialog.dismiss();
        }

        boardDialog = null;
    }

    private void hideEffectDialog() {
        if (effectDialog != null && effectDialog.isShowing()) {
            effectDialog.dismiss();
        }

        effectDialog = null;
    }

    private void hideOnlineMemberDialog() {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            onlineMemberDialog.dismiss();
        }

        onlineMemberDialog = null;
    }

    private void hideKickDialog() {
        if (kickDialog != null && kickDialog.isShowing()) {
            kickDialog.dismiss();
        }

        kickDialog = null;
    }

    private void hideForbiddenDialog() {
        if (forbiddenDialog != null && forbiddenDialog.isShowing()) {
            forbiddenDialog.dismiss();
        }

        forbiddenDialog = null;
    }

    private void hideJoinBlackDialog() {
        if (joinBlackDialog != null && joinBlackDialog.isShowing()) {
            joinBlackDialog.dismiss();
        }

        joinBlackDialog = null;
    }

    private void hideBoardMoreDialog() {
        if (boardMoreDialog != null && boardMoreDialog.isShowing()) {
            boardMoreDialog.dismiss();
        }

        boardMoreDialog = null;
    }

    private void hideReleaseDialog() {
        if (releaseDialog != null && releaseDialog.isShowing()) {
            releaseDialog.dismiss();
        }

        releaseDialog = null;
    }

    private void initAllCameraState() {
        // The label shows the next action. While the switch is on, the button offers to lift it.
        if (isAllCameraClose) {
            tvAllCamera.setImageRes(R.drawable.icon_fast_all_camera_normal);
            tvAllCamera.setText("解除全员\n关闭摄像头");
        } else {
            tvAllCamera.setImageRes(R.drawable.icon_fast_all_camera_dis);
            tvAllCamera.setText("全员\n关闭摄像头");
        }
    }

    private void initAllMuteState() {
        if (isAllMicClose) {
            tvAllMute.setImageRes(R.drawable.icon_fast_all_mute_normal);
            tvAllMute.setText("解除\n全体静音");
        } else {
            tvAllMute.setImageRes(R.drawable.icon_fast_all_mute_dis);
            tvAllMute.setText("全体静音");
        }
    }

    private void initActionBoardShowState() {
        if (isActionArea) {
            tvMore.setText("收起");
        } else {
            tvMore.setText(R.string.more);
        }
    }

    private void initSpeakerState() {
        // Also pushes the route to the room API. Because setView calls this once, the initial
        // isSpeaker false is applied at start.
        if (isSpeaker) {
            ivSpeaker.setImageResource(R.drawable.icon_earreceiver_fast);
        } else {
            ivSpeaker.setImageResource(R.drawable.icon_speaker_fast);
        }

        meetingOperation.setSpeaker(isSpeaker);
    }

    private void initDiscussAreaState() {

        if (isDiscussArea) {
            ivDiscussArea.setImageResource(R.drawable.icon_fast_arrow_down);
        } else {
            ivDiscussArea.setImageResource(R.drawable.icon_fast_arrow_up);
        }
    }

    private void initActionBoardState() {

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flAction.getLayoutParams();
        switch (role) {
            case ROLE_MAIN_ANCHOR:
                llCommonAction.setVisibility(View.VISIBLE);
                llMainAnchorAction.setVisibility(View.VISIBLE);
                llSubAnchorAction.setVisibility(View.GONE);
                lp.height = DensityUtils.dpToPx(182);
                break;
            case ROLE_SUB_ANCHOR:
                llCommonAction.setVisibility(View.VISIBLE);
                llMainAnchorAction.setVisibility(View.GONE);
                llSubAnchorAction.setVisibility(View.VISIBLE);
                lp.height = DensityUtils.dpToPx(182);
                break;
            case ROLE_NORMAL:
                llCommonAction.setVisibility(View.VISIBLE);
                llMainAnchorAction.setVisibility(View.GONE);
                llSubAnchorAction.setVisibility(View.GONE);
                lp.height = DensityUtils.dpToPx(91);
                break;
        }

        flAction.setLayoutParams(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void exitMeeting(boolean isFinish) {
        // Teardown order: stop local sound, cancel the clock, release the bubble queue, stop
        // video, leave the room, then tell the server. Only the host, choosing to end the meeting,
        // also asks the server to finish it. meetingOperation is cleared and set to null last,
        // just before the screen closes.
        if (audioPlay != null) {
            audioPlay.stopPlay();
        }
        if (timeRunnable != null) {
            MainHandler.getInstance().cancel(timeRunnable);
        }
        mqvJoinMessage.release();
        meetingOperation.stopRemoteView(mainAnchor);
        meetingOperation.stopLocalPreview();
        meetingOperation.exitRoom();
        presenter.leaveMeeting(meetingDetail.getMeetingNo());
        if (isFinish) {
            if (role == 1) {
                presenter.finishMeeting(meetingDetail.getMeetingNo());
            }
        }
        WhiteBoardManager.getInstance().destroy();
        meetingOperation.clear();
        meetingOperation = null;
        finish();
    }

    private void showPPTDialog() {
        // Each pick opens the board, closes the list and sends "11" "2", which makes other clients
        // show the board read-only. The placeholder entry (type -1000) opens a blank board.
        if (CollectionUtils.isEmpty(pptList)) {
            ToastUtils.showCenteredToast(this, "获取白板列表失败，请稍后再试");
            return;
        }

        BaseRecyclerAdapter adapter = new FastPPTAdapter(context);
        adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, bean) -> {
            if (bean.getType() == -1000) {
                showBoard(null);
            } else {
                showBoard(bean);
            }
            hidePPTDialog();
            meetingOperation.sendRoomCustomMsg("11", "2");
        });
        adapter.setCollection(pptList);
        boardDialog = new FastListDialog(context);
        boardDialog.setOnClickListener(() -> {
            hidePPTDialog();
        });
        boardDialog.show(adapter);
    }

    private void showEffectDialog() {
        // The player is created on first use and reused. The link is played locally and sent with
        // "18", so every client plays the same sound.
        if (CollectionUtils.isEmpty(effectsList)) {
            ToastUtils.showCenteredToast(this, "获取音效列表失败，请稍后再试");
            return;
        }

        BaseRecyclerAdapter adapter = new FastEffectAdapter(context);
        adapter.setItemClickListener((ItemClickListener<EffectsBean>) (position, bean) -> {
            if (audioPlay == null) {
                audioPlay = new VideoPlayer(this);
            }

            audioPlay.play(bean.getLink());
            meetingOperation.sendRoomCustomMsg("18", bean.getLink());
            hideEffectDialog();
        });
        adapter.setCollection(effectsList);
        effectDialog = new FastListDialog(context);
        effectDialog.setOnClickListener(() -> {
            hideEffectDialog();
        });
        effectDialog.show(adapter);
    }

    private void showOnlineMemberDialog(List<OnlineMemberBean> beans, int typeSelection) {
        // A second open is ignored while the dialog is showing. Each callback maps to a presenter
        // call whose type code tells getOnlineMemberSuccess where to send the result.
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            return;
        }

        onlineMemberDialog = new FastOnlineMemberDialog(this);
        onlineMemberDialog.setOnClickListener(new FastOnlineMemberDialog.OnClickListener() {
            @Override
            public void onRefresh() {
                presenter.getOnlineMember("", meetingDetail.getMeetingNo(), 1, TYPE_ONLINE_MEMBER_REFRESH);
            }

            @Override
            public void onLoadMore(int page) {
                presenter.getOnlineMember("", meetingDetail.getMeetingNo(), page, TYPE_ONLINE_MEMBER_LOAD_MORE);
            }

            @Override
            public void onSearch(String key) {
                presenter.getOnlineMember(key, meetingDetail.getMeetingNo(), 1, TYPE_ONLINE_MEMBER_SEARCH);
            }

            @Override
            public void onAppoint(OnlineMemberBean bean, int position) {
                showLoading();
                presenter.changeHost(meetingDetail.getMeetingNo(), bean.getUserNo());
            }

            @Override
            public void onForbidden(OnlineMemberBean bean, int position) {
                // Type 2 means already muted, so a tap lifts the mute at once; otherwise the
                // duration choices are shown.
                if (bean.getType() == 2) {
                    showLoading();
                    presenter.cancelForbidden(meetingDetail.getMeetingNo(), bean.getUserNo(), position);
                } else {
                    showForbiddenDialog(bean, position);
                }
            }

            @Override
            public void onKick(OnlineMemberBean bean, int position) {
                showKickDialog(bean, position);
            }

            @Override
            public void onCancel() {
                hideOnlineMemberDialog();
            }

            @Override
            public void onTop(OnlineMemberBean bean, int position) {
                if (!bean.getUserNo().equals(topMember)) {
                    meetingOperation.stopRemoteView(topMember);
                    topMember = bean.getUserNo();
                    meetingOperation.sendRoomCustomMsg("24", topMember);

                    if (bean.getUserNo().equals(mainAnchor)) {
                        meetingOperation.stopLocalPreview();
                        MainHandler.getInstance().postDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                meetingOperation.startLocalPreview(cvMain, isFront);
                            }
                        });
                    } else {
                        meetingOperation.stopLocalPreview();
                        meetingOperation.startLocalPreview(cvEmpty, isFront);
                        meetingOperation.startRemoteView(topMember, cvMain);
                    }
                }
            }
        });
        onlineMemberDialog.show(beans, role, typeSelection);
    }

    private void showKickDialog(OnlineMemberBean bean, int position) {
        // Reuses the host exit layout with the hint hidden. The first option kicks with mode 1.
        // The second opens the blacklist reason dialog, which kicks with mode 3.
        kickDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_fast_meeting_host_exit_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.BOTTOM)
                .setVisibility(R.id.tv_hint, View.GONE)
                .setOnClickListener(R.id.tv_cancel, v -> hideKickDialog())
                .setText("踢出本场会议", R.id.tv_finish_meeting)
                .setOnClickListener(R.id.tv_finish_meeting, v -> {
                    presenter.kick(meetingDetail.getMeetingNo(), bean.getUserNo(), position, 1);
                    hideKickDialog();

                })
                .setText("禁止加入本公司会议(加入企业黑名单)", R.id.tv_exit_meeting)
                .setOnClickListener(R.id.tv_exit_meeting, v -> {
                    hideKickDialog();
                    showJoinBlackDialog(bean.getUserNo(), position);
                })
                .create();
        kickDialog.setFullWidth(true);
        kickDialog.show();
    }

    private void showJoinBlackDialog(String uid, int position) {
        joinBlackDialog = new CommonEditTextDialog(this);
        joinBlackDialog.setOnClickListener(text -> {
            // A null text leaves without kicking and without closing the dialog.
            if (text == null) {
                return;
            }

            presenter.kick(meetingDetail.getMeetingNo(), uid, position, 3);
            hideJoinBlackDialog();
        });
        joinBlackDialog.show("加入企业黑名单",
                "本次操作会同步给企业管理员\n请输入将用户加入黑名单原因");
    }

    private void showForbiddenDialog(OnlineMemberBean bean, int position) {
        // The first option mutes for "10" minutes with mode 1. The second mutes for the whole
        // meeting with mode 2 and an empty duration. The result lands in forbiddenSuccess with the
        // same row position.
        forbiddenDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_fast_meeting_host_exit_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.BOTTOM)
                .setVisibility(R.id.tv_hint, View.GONE)
                .setOnClickListener(R.id.tv_cancel, v -> hideForbiddenDialog())
                .setText("禁言10分钟", R.id.tv_finish_meeting)
                .setOnClickListener(R.id.tv_finish_meeting, v -> {
                    presenter.forbidden(meetingDetail.getMeetingNo(), bean.getUserNo(), "10", 1, position);
                    hideForbiddenDialog();

                })
                .setText("禁言整场会议", R.id.tv_exit_meeting)
                .setOnClickListener(R.id.tv_exit_meeting, v -> {
                    presenter.forbidden(meetingDetail.getMeetingNo(), bean.getUserNo(), "", 2, position);
                    hideForbiddenDialog();
                })
                .create();
        forbiddenDialog.setFullWidth(true);
        forbiddenDialog.show();
    }

    /**
     * The result comes back in getUserInfoSuccess tagged with type.
     */
    private void getMemberInfo(int type, String id) {
        presenter.getUserInfo(type, id);
    }

    private void addMainAnchorIntoList(String name, String userId, String avatar) {
        // New tiles start with audio and video on. The host tile goes to index 0 unless an equal
        // bean is already listed. When the local user is the host, self is mapped to this bean.
        FastMeetingMemberBean bean = new FastMeetingMemberBean();
        bean.setUserName(name);
        bean.setUserId(userId);
        bean.setUserAvatar(avatar);
        bean.setAudioAvailable(true);
        bean.setVideoAvailable(true);
        bean.setCvMember(initMeetingVideoView(userId.equals(meetingOperation.getUserId()), userId));
        if (!memberList.contains(bean)) {
            memberList.add(0, bean);
        }

        if (role == ROLE_MAIN_ANCHOR) {
            mStringMemberEntityMap.put(self, bean);
        }
    }

    private FastMeetingMemberBean addSubAnchorIntoList(UserInfoBean.UserResult item) {
        FastMeetingMemberBean bean = new FastMeetingMemberBean();
        bean.setUserName(item.getName());
        bean.setUserId(item.getUserNo());
        bean.setUserAvatar(item.getAvatar());
        bean.setAudioAvailable(true);
        bean.setVideoAvailable(true);
        bean.setCvMember(initMeetingVideoView(item.getUserNo().equals(meetingOperation.getUserId()), item.getUserNo()));
        // add(1, ...) needs at least one entry already in memberList, normally the host tile. On
        // an empty list it throws IndexOutOfBoundsException.
        if (!memberList.contains(bean)) {
            memberList.add(1, bean);
        }

        if (role == ROLE_SUB_ANCHOR) {
            mStringMemberEntityMap.put(self, bean);
        }
        return bean;
    }

    private FastMeetingMemberBean addNormalIntoList(UserInfoBean.UserResult item) {
        FastMeetingMemberBean bean = new FastMeetingMemberBean();
        bean.setUserName(item.getName());
        bean.setUserId(item.getUserNo());
        bean.setUserAvatar(item.getAvatar());
        bean.setAudioAvailable(true);
        bean.setVideoAvailable(true);
        bean.setCvMember(initMeetingVideoView(item.getUserNo().equals(meetingOperation.getUserId()), item.getUserNo()));
        if (!memberList.contains(bean)) {
            memberList.add(bean);
        }
        return bean;
    }

    private void addSelfIntoList(int index) {
        // index must not exceed memberList's size. Clearing isInMemberList on insert makes
        // processSelfVideoPlay bind the camera the first time the tile becomes visible.
        FastMeetingMemberBean bean = new FastMeetingMemberBean();
        bean.setUserName(meetingOperation.getUserName());
        bean.setUserId(meetingOperation.getUserId());
        bean.setUserAvatar(meetingOperation.getUserAvatar());
        bean.setAudioAvailable(true);
        bean.setVideoAvailable(true);
        bean.setCvMember(initMeetingVideoView(true, self));
        if (!memberList.contains(bean)) {
            memberList.add(index, bean);
            isInMemberList = false;
        }

        mStringMemberEntityMap.put(self, bean);
    }

    private void parseRoomSystemMessage(String roomId, String message) {
        // Messages for other rooms are dropped. The JSON "type" field chooses the action; a body
        // that does not parse as JSON is ignored.
        if (!roomId.equals(String.valueOf(meetingDetail.getRoomId()))) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("type")) {
                int type = jsonObject.getInt("type");
                if (type == 2) {
                    SystemMessageBean<String> bean = GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<String>>() {
                    }.getType());
                    // data is "userId,name". The kicked user leaves at once, and every client
                    // posts a chat line naming the kicked user.
                    String[] ids = bean.getData().split(",");
                    if (ids[0].equals(meetingOperation.getUserId())) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                        exitMeeting(false);
                    }

                    MeetingMessageBean m = new MeetingMessageBean();
                    m.setType(2);
                    m.setMessage(TimeUtils.formatDate(System.currentTimeMillis(), "HH:mm") + "  用户" + ids[1] + "被主持人踢出会议");
                    refreshDiscussAreaList(m);
                }

                if (type == 3) {
                    SystemMessageBean<SystemMessageForbiddenBean> bean = GsonProvider.getGson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                    }.getType());
                    if (bean.getData().getUserNo().equals(meetingOperation.getUserId())) {
                        // shutUpTime is seconds, converted to minutes. For example, "600" gives 10
                        // and a ten-minute toast, and 1440 minutes is treated as a permanent mute.
                        int time = Integer.valueOf(bean.getData().getShutUpTime(), 10) / 60;
                        if (time == 1440) {
                            ToastUtils.showCenteredToast(context, "你已被永久禁言");
                        } else {
                            ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", time));
                        }

                        isForbidden = true;
                    }

                    MeetingMessageBean m = new MeetingMessageBean();
                    m.setType(3);
                    // The chat line chooses between two fixed wordings using the same 1440-minute
                    // test.
                    m.setMessage(TimeUtils.formatDate(System.currentTimeMillis(), "HH:mm") + "  用户" + bean.getData().getUserName() + (Integer.valueOf(bean.getData().getShutUpTime(), 10) / 60 == 1440 ? "被永久禁言" : "被禁言10分钟"));
                    refreshDiscussAreaList(m);
                }

                // type 4 lifts the chat mute, but only when data names this user.
                if (type == 4 && jsonObject.has("data")) {
                    String data = jsonObject.getString("data");
                    if (data.equals(meetingOperation.getUserId())) {
                        isForbidden = false;
                    }
                }

                if (type == 5) {
                    // type 5 shows data as the toast text, then leaves the meeting.
                    String name = jsonObject.getString("data");
                    ToastUtils.showCenteredToast(context, name);
                    exitMeeting(false);
                }

                if (type == 6) {
                    // type 6 stops the remote view only when the id is the current host.
                    String id = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(id)) {
                        if (id.equals(mainAnchor)) {
                            meetingOperation.stopRemoteView(id);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    private void addJoinMessage(MeetingMessageBean bean) {
        // Chat messages (type 0) show as "user name: text" in white on grey; system lines show in
        // orange on a light background. The bubble is added only while the queue view still
        // exists.
        View v = getLayoutInflater().inflate(R.layout.item_member_join_layout, null);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(flp);
        v.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(5), DensityUtils.dpToPx(10), DensityUtils.dpToPx(5));
        TextView textView = v.findViewById(R.id.tv_join_name);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp1);
        textView.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(5), DensityUtils.dpToPx(10), DensityUtils.dpToPx(5));
        String text;
        if (bean.getType() == 0) {
            text = "用户" + bean.getUserName() + ":" + bean.getMessage();
            textView.setTextColor(ResourceUtils.getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_99a2a3a5_corner_12dp);
        } else {
            text = bean.getMessage();
            textView.setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
            textView.setBackgroundResource(R.drawable.bg_fffae6_corner_12dp);
        }
        textView.setText(text);
        if (null != mqvJoinMessage) {
            mqvJoinMessage.addMessageView(v);
        }
    }

    private void initMeetingDelegate() {
        // All handlers below update shared state on the delegate's callback. Screen capture,
        // volume, network and error events are left empty.
        meetingOperation.setListener(new Dispatcher() {
            @Override
            public void onUserEnterRoom(String userId) {
                // The newcomer's profile is fetched with TYPE_INFO_JOIN_MEMBER. The host then
                // brings them up to date: "14" opens the board for that user, "24" gives the
                // current pin, and "22"/"23" give any active room-wide switches.
                getMemberInfo(TYPE_INFO_JOIN_MEMBER, userId);
                if (showBoard && role == ROLE_MAIN_ANCHOR) {
                    meetingOperation.sendRoomCustomMsg("14", userId);
                }

                if (role == ROLE_MAIN_ANCHOR) {
                    if (!topMember.equals(mainAnchor)) {
                        meetingOperation.sendRoomCustomMsg("24", topMember);
                    }
                }

                // When the host comes back while someone else is pinned, each client present sends
                // "25" with that pin. The host's "25" handler adopts it.
                if (userId.equals(mainAnchor)) {
                    if (!topMember.equals(mainAnchor)) {
                        meetingOperation.sendRoomCustomMsg("25", topMember);
                    }
                }

                if (role == ROLE_MAIN_ANCHOR){
                    if (isAllMicClose) {
                        meetingOperation.sendRoomCustomMsg("22", "1," + (canOpenMic ? "1" : "0"));
                    }

                    if (isAllCameraClose) {
                        meetingOperation.sendRoomCustomMsg("23", "1," + (canOpenCamera ? "1" : "0"));
                    }
                }
            }

            @Override
            public void onUserLeaveRoom(String userId) {
                // Removes only the first tile with that id and stops its stream. The map entry is
                // dropped only while the drawer adapter exists.
                if (isDestroyed()) {
                    return;
                }

                int index = -1;
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getUserId().equals(userId)) {
                        meetingOperation.stopRemoteView(userId);
                        memberList.remove(i);
                        index = i;
                        break;
                    }
                }

                if (allMemberListAdapter != null) {
                    mStringMemberEntityMap.remove(userId);
                    if (index >= 0) {
                        allMemberListAdapter.notifyItemRemoved(index);
                    }
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {

                // The host's mic icon lives on the info card. The bean is updated through the map
                // and the list, then the open drawer and member dialog are refreshed.
                if (userId.equals(mainAnchor)) {
                    if (available) {
                        ivMic.setImageResource(R.drawable.icon_fast_mic_state_open);
                    } else {
                        ivMic.setImageResource(R.drawable.icon_fast_mic_state_close);
                    }
                }

                FastMeetingMemberBean member = mStringMemberEntityMap.get(userId);
                if (member != null) {
                    member.setAudioAvailable(available);
                }

                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getUserId().equals(userId)) {
                        memberList.get(i).setNeedFresh(true);
                        memberList.get(i).setAudioAvailable(available);
                        break;
                    }
                }

                if (isShowAllMember && member != null) {
                    member.setNeedFresh(false);
                    member.setAudioAvailable(available);
                    if (allMemberListAdapter != null) {
                        int index = memberList.indexOf(member);
                        memberList.get(index).setNeedFresh(false);
                        memberList.get(index).setAudioAvailable(available);
                        allMemberListAdapter.notifyItemChanged(index, "mute");
                    }
                }

                if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
                    onlineMemberDialog.refreshItem(userId, true, available);
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // When the host is pinned, the info card and cvMain swap with the host's camera.
                // The second block re-binds the pinned member's stream when their video returns.
                if (userId.equals(mainAnchor)) {
                    if (topMember.equals(mainAnchor)) {
                        if (available) {
                            clInfo.setVisibility(View.GONE);
                            cvMain.setVisibility(View.VISIBLE);

                        } else {
                            clInfo.setVisibility(View.VISIBLE);
                            cvMain.setVisibility(View.GONE);
                        }
                    }
                }

                if (userId.equals(topMember)) {
                    if (available) {
                        cvMain.setVisibility(View.VISIBLE);
                        meetingOperation.startRemoteView(topMember, cvMain);
                    } else {
                        cvMain.setVisibility(View.GONE);
                    }
                }

                FastMeetingMemberBean member = mStringMemberEntityMap.get(userId);
                if (member != null) {
                    member.setVideoAvailable(available);
                }

                // needAttach and needFresh make the next processVideoPlay pass start or stop the
                // tile's stream to match.
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getUserId().equals(userId)) {
                        memberList.get(i).setNeedFresh(true);
                        memberList.get(i).setVideoAvailable(available);
                        memberList.get(i).getCvMember().setNeedAttach(available);
                        break;
                    }
                }

                if (isShowAllMember && member != null) {
                    member.setNeedFresh(true);
                    member.setVideoAvailable(available);
                    member.getCvMember().setNeedAttach(available);
                    if (allMemberListAdapter != null) {
                        int index = memberList.indexOf(member);
                        memberList.get(index).setNeedFresh(true);
                        memberList.get(index).setVideoAvailable(available);
                        memberList.get(index).getCvMember().setNeedAttach(available);
                        allMemberListAdapter.notifyItemChanged(index);
                    }
                }

                if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
                    onlineMemberDialog.refreshItem(userId, false, available);
                }
            }

            @Override
            public void onRecvRoomTextMsg(String message, ResultItem resultItem) {
                MeetingMessageBean bean = new MeetingMessageBean();
                bean.setType(0);
                bean.setMessage(message);
                bean.setUserName(resultItem.userName);
                refreshDiscussAreaList(bean);
            }

            @Override
            public void onRecvRoomCustomMsg(String cmd, String message, ResultItem resultItem) {
                // "11" carries "2" to show the board read-only with a touch blocker, and "1" to
                // hide it and remove its views.
                if (cmd.equals("11")) {
                    if (message.equals("2")) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().attachPortraitView(flBoard, true);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        boardDraw();
                    }

                    if (message.equals("1")) {
                        showBoard = false;
                        flBoard.setVisibility(View.GONE);
                        flBoard.removeAllViews();
                    }
                }

                // "14" opens the board only for the user whose id it carries, which is how a
                // latecomer catches up.
                if (cmd.equals("14")) {
                    if (message.equals(meetingOperation.getUserId())) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().attachPortraitView(flBoard, true);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        boardDraw();
                    }

                }

                if (cmd.equals("18")) {
                    if (audioPlay == null) {
                        audioPlay = new VideoPlayer(context);
                    }
                    audioPlay.play(message);
                }

                // "21" carries the new host id. If the old host was pinned, the pin follows the
                // new host. The old host's view is stopped and the info card is refreshed.
                if (cmd.equals("21")) {
                    if (mainAnchor.equals(topMember)) {
                        topMember = message;
                    }

                    meetingOperation.stopRemoteView(mainAnchor);
                    mainAnchor = message;
                    presenter.getUserInfo(TYPE_INFO_MAIN_ANCHOR, mainAnchor);

                    // The local user is now host. After 200 ms the preview moves to cvMain, and a
                    // camera or mic that was off is switched off again, so the earlier choice is
                    // kept.
                    if (message.equals(meetingOperation.getUserId())) {
                        meetingOperation.stopLocalPreview();
                        role = 1;
                        MainHandler.getInstance().postDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                cvMain.setVisibility(View.VISIBLE);
                                meetingOperation.startLocalPreview(cvMain, true);
                                if (!isCamera) {
                                    meetingOperation.enableCamera(false, isFront, cvMain);
                                }

                                if (!isMic) {
                                    meetingOperation.enableMic(false);
                                }
                            }
                        });
                    } else {
                        cvMain.setVisibility(View.VISIBLE);
                        if (!topMember.equals(self)) {
                            meetingOperation.startRemoteView(topMember, cvMain);
                        }
                    }
                }

                if (cmd.equals("22")) {
                    // The message is "closed,allowSelf"; for example "1,0" means all muted with no
                    // self-unmute. The assistant and the pinned member record the flags but are
                    // not forced off.
                    String[] ids = message.split(",");
                    isAllMicClose = ids[0].equals("1");
                    canOpenMic = ids[1].equals("1");
                    if (role == ROLE_SUB_ANCHOR || topMember.equals(self)) {
                        return;
                    }

                    if (isAllMicClose) {
                        canOpenMic = ids[1].equals("1");
                        // Setting isMic to true and toggling turns the local mic off through the
                        // normal path. All tiles except host and assistant are marked muted.
                        isMic = true;
                        changeMicState();
                        for (int i = 0; i < memberList.size(); i++) {
                            if (!memberList.get(i).getUserId().equals(mainAnchor)) {
                                if (!memberList.get(i).getUserId().equals(subAnchor)) {
                                    memberList.get(i).setAudioAvailable(false);
                                }
                            }
                        }
                    } else {
                        // Lifting the switch does not turn the mic on. The user is asked in
                        // showReleaseDialog.
                        canOpenMic = true;
                        showReleaseDialog(true);
                    }
                }

                if (cmd.equals("23")) {
                    // Same "closed,allowSelf" handling as "22", applied to cameras.
                    String[] ids = message.split(",");
                    isAllCameraClose = ids[0].equals("1");
                    canOpenCamera = ids[1].equals("1");
                    if (role == ROLE_SUB_ANCHOR || topMember.equals(self)) {
                        return;
                    }

                    if (isAllCameraClose) {
                        canOpenCamera = ids[1].equals("1");
                        isCamera = true;
                        changeCameraState();
                        for (int i = 0; i < memberList.size(); i++) {
                            if (!memberList.get(i).getUserId().equals(mainAnchor)) {
                                if (!memberList.get(i).getUserId().equals(subAnchor)) {
                                    memberList.get(i).setVideoAvailable(false);
                                }
                            }
                        }
                    } else {
                        canOpenCamera = true;
                        showReleaseDialog(false);
                    }
                }

                if (cmd.equals("25")) {
                    // Only the host acts on "25". It adopts the pin and re-sends "24" if cvMain is
                    // not already bound to that user.
                    if (role == 1) {
                        topMember = message;
                        if (!cvMain.getUserId().equals(topMember)) {
                            meetingOperation.startRemoteView(topMember, cvMain);
                            meetingOperation.sendRoomCustomMsg("24", topMember);
                        }
                    }
                }

                if (cmd.equals("24")) {
                    // While the self tile holds the camera in the drawer, only the pin is
                    // recorded. onSwipeClosed restarts cvMain with it later.
                    if (isInMemberList) {
                        topMember = message;
                        return;
                    }

                    if (!topMember.equals(message)) {
                        meetingOperation.stopRemoteView(topMember);
                    }

                    // When the local user loses the pin, the preview moves back to cvEmpty after
                    // the stop has taken effect.
                    if (topMember.equals(self)) {
                        if (!message.equals(self)) {
                            meetingOperation.stopLocalPreview();
                            MainHandler.getInstance().postDelayed(200, new Runnable() {
                                @Override
                                public void run() {
                                    meetingOperation.startLocalPreview(cvEmpty, isFront);
                                }
                            });
                        }
                    }

                    topMember = message;

                    // A newly pinned local user previews in cvMain. Setting each flag to false and
                    // toggling turns the camera and mic on.
                    if (topMember.equals(self)) {
                        meetingOperation.stopLocalPreview();
                        MainHandler.getInstance().postDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                cvMain.setVisibility(View.VISIBLE);
                                meetingOperation.startLocalPreview(cvMain, isFront);
                                isCamera = false;
                                changeCameraState();
                                isMic = false;
                                changeMicState();
                            }
                        });

                    } else {
                        // Other clients show the new pin after 200 ms. Everyone except the
                        // assistant re-applies active room-wide switches, which turn their own
                        // camera or mic off.
                        MainHandler.getInstance().postDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                meetingOperation.startRemoteView(topMember, cvMain);
                                if (role == ROLE_SUB_ANCHOR) {
                                    return;
                                }
                                if (isAllCameraClose) {
                                    isCamera = true;
                                    changeCameraState();
                                }
                                if (isAllMicClose) {
                                    isMic = true;
                                    changeMicState();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onUserVolumeUpdate(String trtcIdentifierEntity, int volume) {

            }

            @Override
            public void onRoomSystemMsg(String roomId, String message) {
                // System messages go to parseRoomSystemMessage, which ignores other rooms.
                parseRoomSystemMessage(roomId, message);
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

    private void boardDraw() {
        // Runs after the board view is attached. The touch blocker is therefore added last and
        // sits on top.
        if (role != ROLE_MAIN_ANCHOR) {
            // non-hosts get a transparent overlay that swallows touches on the board
            View touchView = new View(context);
            touchView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            touchView.setOnClickListener(v -> {

            });

            flBoard.addView(touchView);
        }
    }

    private void showBoard(PPTBean bean) {
        // The board and its menu are attached only on the first show, because hideBoard removes
        // every view and clears showBoard. Only role 1 may draw. A null bean clears to a blank
        // board and hides the page arrows; a PPT shows them.
        if (!showBoard) {
            WhiteBoardManager.getInstance().attachPortraitView(flBoard, true);
            View boardMenu = initBoardMenu();
            flBoard.addView(boardMenu);
        }

        showBoard = true;
        if (role == 1) {
            WhiteBoardManager.getInstance().setDrawEnable(true);
        } else {
            WhiteBoardManager.getInstance().setDrawEnable(false);
        }
        flBoard.setVisibility(View.VISIBLE);
        if (bean == null) {
            WhiteBoardManager.getInstance().clearBoard();
            if (llPage != null) {
                llPage.setVisibility(View.GONE);
            }
        } else {
            WhiteBoardManager.getInstance().addPptFile(bean);
            if (llPage != null) {
                llPage.setVisibility(View.VISIBLE);
            }
        }
    }

    private View initBoardMenu() {
        // Builds the host's board toolbar. Tool buttons map to WhiteBoardManager tool types. Page
        // arrows, undo and redo act directly, and close hides the board for everyone.
        View view = LayoutInflater.from(this).inflate(R.layout.item_fast_board_action_menu_layout, null, false);
        RadioButton rbOpen = view.findViewById(R.id.rb_open);
        RadioButton rbSelect = view.findViewById(R.id.rb_select);
        RadioButton rbBrush = view.findViewById(R.id.rb_brush);
        RadioButton rbText = view.findViewById(R.id.rb_text);
        RadioButton rbLaser = view.findViewById(R.id.rb_laser);
        RadioButton rbEraser = view.findViewById(R.id.rb_eraser);
        RadioButton rbMore = view.findViewById(R.id.rb_more);
        TextView tvClose = view.findViewById(R.id.tv_close);
        ImageView ivOpen = view.findViewById(R.id.iv_open);
        RadioGroup radioGroup = view.findViewById(R.id.rg_menu);
        llPage = view.findViewById(R.id.ll_page);
        ImageView ivPageUp = view.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = view.findViewById(R.id.iv_page_down);
        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().prevPage();
        });
        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().nextPage();
        });
        tvClose.setOnClickListener(v -> {
            // hideBoard also sends "11" "1", so other clients close the board too.
            hideBoard();
        });
        // The open icon and the rb_open button switch between the collapsed and expanded toolbar.
        ivOpen.setOnClickListener(v -> {
            radioGroup.setVisibility(View.VISIBLE);
            ivOpen.setVisibility(View.GONE);
        });


        rbEraser.setOnClickListener(v -> {
            // Each click listener acts only while its button is checked. The group listener below
            // handles changes of selection.
            if (rbEraser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(2);
            }
        });
        rbLaser.setOnClickListener(v -> {
            if (rbLaser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(3);
            }
        });

        rbText.setOnClickListener(v -> {
            if (rbText.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                // Size ids set the text size. Any other id is taken as a color and remembered as
                // selectTextId, so the next dialog preselects it.
                textDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int selectTextId) {
                        switch (selectTextId) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(selectTextId);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default:
                                FastMeetingActivity.this.selectTextId = selectTextId;
                                selectTextColor =  BoardActionDialogUtils.getInstance().colorSelect(selectTextId);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                        }
                    }
                });
                textDialog.show();
            }
        });
        rbSelect.setOnClickListener(v -> {
            if (rbSelect.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(10);
            }
        });
        rbBrush.setOnClickListener(v -> {
            if (rbBrush.isChecked()) {
                // The brush dialog is created once and reused. On creation the brush is set to a
                // 0.5 dp black pen. Choosing a color closes the dialog.
                if (brushDialog == null) {
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(this, rbBrush, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int selectTextId) {
                            switch (selectTextId) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7:
                                    WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(selectTextId));
                                    break;
                                default:
                                    WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(selectTextId));
                                    BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                                    break;
                            }
                        }
                    });
                    WhiteBoardManager.getInstance().setToolType(1);
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                }
                brushDialog.show();
            }
        });

        rbOpen.setOnClickListener(v -> {
            radioGroup.setVisibility(View.GONE);
            ivOpen.setVisibility(View.VISIBLE);
        });

        rbMore.setOnClickListener(v -> {
            showBoardMoreDialog();
        });

        // Handles a change of selection in the tool group. The brush and text cases build or reuse
        // their option dialogs the same way as the click listeners above.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_brush:
                    if (brushDialog == null) {
                        WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dpToPx(0.5f));
                        WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                        brushDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(this, rbBrush, new BoardActionDialogUtils.SelectListener() {
                            @Override
                            public void onSelect(int selectTextId) {
                                switch (selectTextId) {
                                    case R.id.tv_size_0_5:
                                    case R.id.tv_size_2:
                                    case R.id.tv_size_5:
                                    case R.id.tv_size_7:
                                        WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(selectTextId));
                                        break;
                                    default:
                                        WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(selectTextId));
                                        WhiteBoardManager.getInstance().setToolType(1);
                                        BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                                        break;
                                }
                            }
                        });
                    }
                    brushDialog.show();
                    break;
                case R.id.rb_text:
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    textDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int selectTextId) {
                            switch (selectTextId) {
                                case R.id.ll_14_px:
                                case R.id.ll_16_px:
                                case R.id.ll_18_px:
                                case R.id.ll_20_px:
                                    selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(selectTextId);
                                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                    break;
                                default:
                                    FastMeetingActivity.this.selectTextId = selectTextId;
                                    selectTextColor =  BoardActionDialogUtils.getInstance().colorSelect(selectTextId);
                                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                    break;
                            }
                        }
                    });
                    textDialog.show();
                    break;
                case R.id.rb_select:
                    WhiteBoardManager.getInstance().setToolType(10);
                    break;
                case R.id.rb_eraser:
                    WhiteBoardManager.getInstance().setToolType(2);
                    break;
                case R.id.rb_laser:
                    WhiteBoardManager.getInstance().setToolType(3);
                    break;
                case R.id.rb_more:
                    showBoardMoreDialog();
                    break;
                case R.id.rb_open:
                    radioGroup.setVisibility(View.GONE);
                    ivOpen.setVisibility(View.VISIBLE);
                    break;
            }
        });
        TextView tvUndo = view.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().undo();
        });
        // Both buttons get the same round shadow: 36 dp corner, 10 dp blur, no offset.
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dpToPx(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dpToPx(10), 0, 0);

        TextView tvRedo = view.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dpToPx(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dpToPx(10), 0, 0);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void showBoardMoreDialog() {
        // Any previous sheet is closed first, so two cannot stack. Save stores a snapshot named
        // after the meeting. Clear wipes the board without sending a message. The settings entry
        // has an empty listener.
        hideBoardMoreDialog();
        boardMoreDialog = new CommonDialog.Builder(this)
                .setThemeResId(R.style.DialogTheme)
                .setContentView(R.layout.dialog_fast_meeting_more_layout)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setOnClickListener(R.id.tv_save, v -> {
                    WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                })
                .setOnClickListener(R.id.tv_clear, v -> {
                    WhiteBoardManager.getInstance().clearBoard();
                })
                .setOnClickListener(R.id.tv_setting, v -> {
                })
                .setOnClickListener(R.id.tv_cancel, v -> {
                    hideBoardMoreDialog();
                })
                .setGravity(Gravity.BOTTOM)
                .create();

        boardMoreDialog.show();
    }

    private void hideBoard() {
        // Removing all views drops both the board and its menu, so the next showBoard attaches
        // them again. Sending "11" "1" closes the board on every other client.
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }
        meetingOperation.sendRoomCustomMsg("11", "1");
    }

    private MeetingVideoView initMeetingVideoView(boolean isSelf, String userId) {
        // New tiles start with needAttach set, so the first processVideoPlay pass binds a stream
        // if video is available.
        MeetingVideoView v = new MeetingVideoView(context);
        v.setSelfView(isSelf);
        v.setMeetingUserId(userId);
        v.setNeedAttach(true);
        return v;
    }

    private void showReleaseDialog(boolean forMic) {
        // Only one dialog is built at a time. Confirming clears the switch flag and toggles from
        // off, which turns the mic or camera on. A null text leaves the device off.
        if (releaseDialog == null || !releaseDialog.isShowing()) {
            releaseDialog = new CommonEditTextDialog(this);
            releaseDialog.setOnClickListener(text -> {
                if (text == null) {
                    return;
                }

                if (forMic) {
                    isAllMicClose = false;
                    isMic = false;
                    changeMicState();
                } else {
                    isAllCameraClose = false;
                    isCamera = false;
                    changeCameraState();
                }

                hideReleaseDialog();
            });
            releaseDialog.show(forMic ? "主持人已解除全体静音，\n您是否需要开启麦克风" : "主持人允许开启摄像头，\n您是否需要开启摄像头");
        }
    }

    private void processVideoPlay(int start, int end) {
        // Compares the inclusive range [start, end] with the previous visible set. For example,
        // previous [A, B, C, D] and new [C, D, E] stop A and B, start E if its video is on, and
        // leave C and D unless they need a refresh or their video went off. end must be below
        // memberList's size.
        List<String> oldIds = new ArrayList<>();
        List<String> needIds = new ArrayList<>();
        List<String> stopIds = new ArrayList<>();
        List<FastMeetingMemberBean> visibleVideo = new ArrayList<>();
        if (mVisibleVideoStreams == null) {
            mVisibleVideoStreams = new ArrayList<>();
        }

        for (int i = start; i <= end; i++) {
            // The self tile also hands the local camera to the tile, once per drawer session.
            if (memberList.get(i).getUserId().equals(self)) {
                processSelfVideoPlay(i);
            }
            needIds.add(memberList.get(i).getUserId());
            visibleVideo.add(memberList.get(i));
        }

        Iterator<FastMeetingMemberBean> it = mVisibleVideoStreams.iterator();
        while (it.hasNext()){
            FastMeetingMemberBean entity = (FastMeetingMemberBean) it.next();
            oldIds.add(entity.getUserId());
            if (!needIds.contains(entity.getUserId())) {
                stopIds.add(entity.getUserId());
            }
        }

        for (FastMeetingMemberBean entity : visibleVideo) {
            MeetingVideoView videoView = entity.getCvMember();
            videoView.refreshState();
            // needFresh forces a restart or stop from the current video flag, then clears itself.
            // Tiles without it are started only when newly visible, and stopped when their video
            // is gone.
            if (entity.isNeedFresh()) {
                entity.setNeedFresh(false);
                if (entity.isVideoAvailable()) {
                    videoView.setPlaying(true);
                    meetingOperation.startRemoteView(entity.getUserId(), entity.getCvMember().getPlayVideoView());
                } else {
                    if (videoView.isPlaying()) {
                        videoView.setPlaying(false);
                        meetingOperation.stopRemoteView(entity.getUserId());
                    }
                }
            } else {
                if (!oldIds.contains(entity.getUserId())) {
                    if (entity.isVideoAvailable()) {
                        if (!videoView.isPlaying()) {
                            videoView.setPlaying(true);
                            meetingOperation.startRemoteView(entity.getUserId(), entity.getCvMember().getPlayVideoView());
                            videoView.refreshState();
                        }
                    } else {
                        if (videoView.isPlaying()) {
                            videoView.setPlaying(false);
                            meetingOperation.stopRemoteView(entity.getUserId());
                        }
                    }
                } else {
                    if (!entity.isVideoAvailable()) {
                        if (videoView.isPlaying()) {
                            videoView.setPlaying(false);
                            meetingOperation.stopRemoteView(entity.getUserId());
                        }
                    }
                }
            }
        }

        for (String id : stopIds) {
            // Tiles that scrolled out are marked not playing without changing their visibility,
            // and their streams are stopped.
            FastMeetingMemberBean member = mStringMemberEntityMap.get(id);
            if (member != null) {
                member.getCvMember().setPlayingWithoutSetVisible(false);
            }
            meetingOperation.stopRemoteView(id);
        }
        mVisibleVideoStreams = visibleVideo;
    }

    private void processSelfVideoPlay(int index) {
        // Runs once per drawer session. It stops the current preview and, after 100 ms, rebinds
        // the camera and mic with their current on/off state into the self tile.
        if (!isInMemberList) {
            MeetingVideoView videoView = memberList.get(index).getCvMember();
            videoView.refreshState();
            meetingOperation.stopLocalPreview();

            MainHandler.getInstance().postDelayed(100, new Runnable() {
                @Override
                public void run() {
                    meetingOperation.enableCamera(isCamera, isFront, videoView.getLocalPreviewView());
                    meetingOperation.enableMic(isMic);
                }
            });
            isInMemberList = true;
        }

    }

    /**
     * Holds the activity only weakly, so a pending tick does not keep a closed screen in memory.
     * Each tick shows the elapsed time, counts one second and reschedules itself. It stops once
     * the activity is gone or destroyed, or when exitMeeting cancels it.
     */
    public static class TimeRunnable implements Runnable {
        private WeakReference<FastMeetingActivity> weakReference;

        public TimeRunnable(FastMeetingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            FastMeetingActivity activity = weakReference.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            activity.tvTime.setText(TimeUtils.formatSeconds(activity.duration));
            activity.duration++;
            MainHandler.getInstance().postDelayed(1000, this);
        }
    }
}
