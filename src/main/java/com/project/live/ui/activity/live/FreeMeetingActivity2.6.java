package com.project.live.ui.activity.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.adapter.recyclerview.live.AssistantAdapter;
import com.project.live.ui.adapter.recyclerview.live.EffectsAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.MeetingVideoView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import lib.popup.widget.AnchoredPopupBuilder;
import lib.kit.base.util.CollectionUtils;
import lib.kit.base.util.DensityUtils;
import app.ui.ResourceUtils;
import app.chat.notify.StringListCallback;
import app.chat.notify.UserSessionManager;
import app.chat.notify.MeetingManager;
import app.chat.notify.WhiteBoardManager;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.ui.dialog.CommonDialog;
import app.wechat.WeChatManager;
import settings.UserPrefs;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {

    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;

    @BindView(R.id.fl_board)
    public FrameLayout flBoard;

    private LinearLayout llPage;

    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;

    private Context context;

    private AnchoredPopupBuilder actionDialog;

    @BindView(R.id.et_message)
    public EditText etMessage;

    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;

    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;

    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;

    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;

    @BindView(R.id.iv_effects)
    public ImageView ivEffects;

    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;

    @BindView(R.id.iv_option)
    public ImageView ivOption;

    @BindView(R.id.iv_ppt)
    public ImageView ivPpt;

    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;

    private TextView tvMessage;

    private boolean isPortrait = true;

    private AnchoredPopupBuilder effectsDialog;

    private AnchoredPopupBuilder pptDialog2;

    private CommonDialog exitDialog;

    private MeetingDetailBean meetingDetail;

    private RoomRolesBean assistant;

    /**
     * 0：成员，-1：主播，2：助教
     */
    private int role = 0;

    private boolean showBoard = false;

    private List<MeetingMemberBean> memberList = new ArrayList<>();

    private List<RoomRolesBean> guestList = new ArrayList<>();

    /**
     * Members laid out by the last processVideoPlay call. It stays null until the first call and
     * is used to find streams that left the page.
     */
    private List<MeetingMemberBean> mVisibleVideoStreams;

    /**
     * Set once the local preview has moved into the first member view, so processSelfVideoPlay
     * restarts local video only once.
     */
    private boolean isSelfInMemberListView = false;

    private boolean isSpeaker = false;

    private boolean isControlMessageShowing = false;

    private boolean isAllMute = false;

    private boolean isMute;

    private boolean isCamera = true;

    private boolean hostMute = false;

    private boolean isResume = false;

    /**
     * Lookup from user id to member. processVideoPlay reads it for members that have left the
     * current page.
     */
    private Map<String, MeetingMemberBean> mStringMemberEntityMap = new HashMap<>();

    /**
     * The board view and its menu are attached only on the first confirm, while showBoard is
     * false. Later confirms do not add a second menu; they only clear the current file and resend
     * the message. The menu layout follows the orientation at the first confirm.
     */
    private void onPptDialogConfirm(View v) {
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

        // The popup may already be closed, or never built, when this runs.
        if (pptDialog2 != null && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    /**
     * Exactly one list item ends up checked: the one at position. Picking the current assistant
     * again only refreshes the checks.
     */
    private void applySelectedAssistant(AssistantAdapter adapter, int position, RoomRolesBean currentRole) {
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (i == position) {
                adapter.getList().get(i).setCheck(true);
            } else {
                adapter.getList().get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
        if (this.assistant != null) {
            // The old assistant's stream is stopped before cvMain is given to the new one, so
            // cvMain never shows two users at once. The stored assistant's user number must be
            // non-null for equals.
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

    private void onShareCancel(View v) {
        hideShareDialog();
    }

    private void onShareFriend(View v) {
        // isResume is set once the picker activity has been started.
        startActivityWithAnimation(FriendActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    private void onShareGroup(View v) {
        startActivityWithAnimation(GroupListActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    private void onShareWeChat(View v) {
        WeChatManager.getInstance().shareWebpage(this, String.format("https://h5.meeting.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s", meetingDetail.getMeetingNumber(), UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAccount()),
                0, String.format(getString(R.string.someone_invite_you), meetingDetail.getUserName(), meetingDetail.getName()), meetingDetail.getStartTime() + "\n" + meetingDetail.getMeetingNumber());
    }

    private void onTimelineClose(View v) {
        hideTimelineDialog();
    }

    /**
     * Host only. Local push restarts into cvHost with the current camera state, and the mic is on
     * while hostMute is false. onRetryPushDelayed runs 100 ms after the push is restarted.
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
     * Assistant only. This ends with cvMain's video view stopped rather than restarted.
     */
    private void retryAssistantPush() {
        if (role == 2) {
            MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            MeetingManager.getInstance().releaseResources(true, false);
            MeetingManager.getInstance().stopVideoView(cvMain, true, true);
        }
    }

    /**
     * The editor action listener is cleared before the orientation request. Any orientation other
     * than landscape, including unspecified, switches to landscape. isPortrait is updated here,
     * and the dialog and banner builders read it afterwards.
     */
    private void rotateScreen() {
        etMessage.setOnEditorActionListener(null);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            // The pager adapter is dropped only on the way into landscape.
            if (vpLayout != null) {
                vpLayout.setAdapter(null);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }

    private void playGuest() {
        UserSessionManager.getInstance().loadGuests(new StringListCallback() {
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
     * Everyone but the assistant pulls the assistant's stream into cvMain, and only once an
     * assistant is chosen. Everyone but the host pulls the host's stream into cvHost, which needs
     * meetingDetail to be set.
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
     * A new popup is built on every call, so the labels always match the current mute, camera and
     * speaker flags. Host rows appear for role -1 only.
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

        // Host and assistant keep the layout's own visibility for the mic and camera rows. Their
        // click listeners below are attached for every role.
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

        this.actionDialog = new AnchoredPopupBuilder(this)
                .setView(contentRoot)
                .setAnchorView(ivOption)
                .setPosition(AnchoredPopupBuilder.Position.BOTTOM, AnchoredPopupBuilder.Position.LEFT)
                .build();
        // The popup sits 30 dp above its anchor position in landscape and 15 dp in portrait,
        // converted to pixels.
        if (!isPortrait) {
            this.actionDialog.setOffsetY(-DensityUtils.dp2px(30));
        } else {
            this.actionDialog.setOffsetY(-DensityUtils.dp2px(15));
        }
        this.actionDialog.show();
    }

    /**
     * Only one banner exists at a time: a new one is built when none exists or the last was
     * dismissed, and the old view is removed first. While a banner is showing, only its margins
     * and background are refreshed for the current orientation; message is not applied to it.
     */
    private void showControlMessage(String message) {
        if (tvMessage == null || !isControlMessageShowing) {
            if (tvMessage != null) {
                clLayout.removeView(tvMessage);
            }
            tvMessage = new TextView(this);

            // Width 0 with left and right constraints makes the banner span the layout minus its
            // side margins. Height is fixed at 36 dp.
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

    private void showEffectsDialog(List<EffectsBean> effectsList) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
        RecyclerView rvList = v.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        EffectsAdapter adapter = new EffectsAdapter(this);
        adapter.setCollection(effectsList);
        adapter.setItemClickListener((position, data) -> onEffectItemClick(position, data));
        rvList.setAdapter(adapter);

        this.effectsDialog = new AnchoredPopupBuilder(this)
                .setView(v)
                .setAnchorView(ivEffects)
                .build();
        if (isPortrait) {
            this.effectsDialog.setPosition(AnchoredPopupBuilder.Position.BOTTOM);
            this.effectsDialog.setOffsetY(0);
        } else {
            this.effectsDialog.setPosition(AnchoredPopupBuilder.Position.LEFT);
            this.effectsDialog.setOffsetY(-30);
        }

        this.effectsDialog.show();
    }

    /**
     * The dialog is built once and cached. Its layout is chosen from role at the first call, and
     * later role changes do not rebuild it.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            if (role == -1) {
                (exitDialog = new CommonDialog.Builder(this)
                        .setContentView2(R.layout.dialog_meeting_host_exit_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener2(R.id.tv_cancel, v -> onHostExitCancel(v))
                        .setOnClickListener2(R.id.tv_finish_meeting, v -> onFinishMeetingClick(v))
                        .setOnClickListener2(R.id.tv_exit_meeting, v -> onHostExitMeetingClick(v))
                        .create())
                        .setFullWidth(true);
            } else {
                (exitDialog = new CommonDialog.Builder(this)
                        .setContentView2(R.layout.dialog_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText2(getString(R.string.exit_meeting), R.id.tv_title)
                        .setVisibility2(R.id.tv_sub_title, View.GONE)
                        .setOnClickListener2(R.id.tv_cancel, v -> onExitCancel(v))
                        .setOnClickListener2(R.id.tv_confirm, v -> onExitConfirm(v))
                        .create())
                        .setFullWidth(false);
            }
        }
        exitDialog.show();
    }

    /**
     * Pages are rebuilt before the indicator that is bound to them.
     */
    private void refreshViewPager() {
        initViewPage();
        initMagicIndicator();
    }

    /**
     * The first memberList entry is treated as the local user, so the list must not be empty. The
     * view is reset on every call, but the session and local video restart only the first time.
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
     * Starts and stops remote streams so that only members on the current page pull video. It
     * compares this page with the one from the previous call. memberList must hold at least
     * pageSize + 1 entries, because indexes pageIndex through pageSize inclusive are read;
     * pageIndex 0 and pageSize 3 give four members, indexes 0 to 3.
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
            // A member flagged needFresh is started or stopped from its own state, whatever the
            // previous page held, and the flag is cleared so this happens only once. It then skips
            // the page diff below.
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

            // Newly visible member: start only if not already playing, so a second start is never
            // issued for the same view.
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

        // Members that left the page: playing state is cleared without changing view visibility.
        // The stream is stopped even when the map has no entry for that user.
        for (String userId : pendingRemoveUserIdList) {
            MeetingMemberBean meetingMemberBean = mStringMemberEntityMap.get(userId);
            if (meetingMemberBean != null) {
                MeetingVideoView cv = meetingMemberBean.getCvMember();
                cv.setPlayingWithoutSetVisible(false);
            }
            MeetingManager.getInstance().stopRemoteView(userId, null);
        }

        // This page becomes the baseline that the next call diffs against.
        this.mVisibleVideoStreams = entityList;
    }

    /**
     * Dropping the map entry means later page diffs find no view for this user, though its stream
     * is still stopped.
     */
    private int removeMemberEntity(String userId) {
        MeetingMemberBean meetingMemberBean = this.mStringMemberEntityMap.remove(userId);
        int pageIndex = -1;
        return pageIndex;
    }
}
