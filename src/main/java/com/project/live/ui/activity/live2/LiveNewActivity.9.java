package com.project.live.ui.activity.live2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.toast.ToastUtils;
import app.live.meeting.callback.LivePushController;
import settings.LocalSettings;
import settings.UserPrefs;
import app.common2.MainHandler;
import app.common2.SoundPlayer;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import butterknife.BindView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.event.PayEvent;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingMessageAdapter2;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageTimeChangeBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingAddTimeDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.dialog.SelectGuestDialog;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    private Context context;

    @BindView
    public FrameLayout flGuestStatus;

    @BindView
    public RecyclerView rvAllCamera;

    @BindView
    public RecyclerView rvDiscuss;

    @BindView
    public CornerTextView tvCurrentPeopleNum;

    @BindView
    public CornerTextView tvRecord;

    @Override
    public void setView(Bundle bundle) {

        // The screen is turned on and kept on for the whole live session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        soundPlay = new SoundPlayer(this);

        // Registering here lets payEvent receive payment results on the main thread while this
        // screen is alive.
        EventBus.getDefault().register(this);

        // The layout is chosen by orientation and must be set before rvDiscuss and rvAllCamera are
        // touched below, because both views come from whichever layout is loaded.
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

    private GuestStatusUtils guestStatus;
    private SystemMessageUtils systemMessage;

    private LiveNewRoleAdapter roleAdapter;
    private MeetingMessageAdapter2 messageAdapter;
    private SelectGuestDialog selectGuestDialog;

    private String host;

    private String mainPlay;
    private boolean isSpeaker;
    private boolean isForbidden;

    private boolean isSingleRecord;
    public boolean showBoard;
    private CommonDialog singleRecordDialog;
    private MeetingAddTimeDialog addTimeDialog;
    private CommonEditTextDialog timeoutHintDialog;

    private SecondScreenUtils secondScreen;
    private boolean secondScreenShowing;
    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;

    private boolean isPortrait;
    private boolean isHostBig;

    private SoundPlayer soundPlay;
    private Runnable recordRunnable;
    private MeetingDetailBean meetingDetail;

    public MeetingDialogUtils meetingDialog;
    public LivePushController liveMeetingOperation;
    public LiveNewPresenter presenter;

    public String selfId;
    private String meetingNumber;
    private String meetingNo;
    private String selectAssistant;
    private String selectGuest;
    private int role;
    private Map<String, String> playAddressMap;
    private List<RoomRolesBean> assistantList;
    private List<RoomRolesBean> guestList;
    private boolean hasHandupNumber;
    private int time;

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
                // Event 24 is posted only after leaving, on both finish and kick.
                EventBus.getDefault().post(new MeetingEvent(24, role));
            }

            @Override
            public void onForbidden(String forbiddenUserId, int forbidden) {
                if (forbiddenUserId.equals(selfId)) {
                    // A value of 1440 shows the permanent message; any other value is shown as
                    // minutes, so 30 gives "您已被禁言30分钟".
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
                // The kick payload is compared as a user id; other users' kicks are ignored.
                if (kickMessage.equals(selfId)) { //当前用户被踢
                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                    exitMeeting(false);
                    EventBus.getDefault().post(new MeetingEvent(24, role));
                }
            }

            @Override
            public void onRoleChange(String changeUserId, int role2, int type) {
                if (selfId.equals(changeUserId)) {
                    // A role change of type 1 aimed at this user ends the meeting here, but the
                    // role list below is still refreshed in every case.
                    if (type == 1) {
                        exitMeeting(false);
                    }
                }

                presenter.roomRoles(meetingNo);

                // When role 7 is added while the host records with no assistants or guests, the
                // tip is shown once and is not stacked while already open.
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

            @Override
            public void onTimeOut(SystemMessageTimeOutBean message) {
                if (role == 1) {
                   // Only the host is offered more time; a non-null tag opens the add-time dialog,
                   // and the tips dialog is closed either way.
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

    public void onlineMemberCount(int count) {
        tvCurrentPeopleNum.setText(String.valueOf(count));
    }

    @Override
    public void orderPriceFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context, message);
    }

    @Override
    public void orderPriceSuccess(String price) {
        hideLoading();
        // A price that arrives after the dialog is closed is dropped.
        if (addTimeDialog != null && addTimeDialog.isShowing()) {
            addTimeDialog.updatePrice(price + "元");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event.isPaySuccess()) {
            ToastUtils.showCenteredToast(this, "支付成功");
            // The dialog is cleared after payment so the next showAddTimeDialog builds a fresh
            // one.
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

    @Override
    public void recordStartSuccess() {
        hideLoading();
        isRecording = true;

        // Both lists must already be loaded here; a recording started with no assistants and no
        // guests counts as a single recording, which the role 7 tip depends on.
        if (assistantList.size() == 0 && guestList.size() == 0) {
            isSingleRecord = true;
        } else {
            isSingleRecord = false;
        }

        // The start time is stored per meeting number and cleared in recordStopSuccess, so the two
        // must stay paired.
        UserPrefs.getInstance().setRecordStart(meetingNo, System.currentTimeMillis());
        // Message type 22 carries "1" on start and "2" on stop.
        sendCustomMessage(22, "1");
        ToastUtils.showCenteredToast(context, "会议录制中, 会议结束后可在历史\n会议中查看回放, 回放仅保留 7 天");

        // A fresh recording starts its timer from 0, while recordStatusSuccess resumes from the
        // server's creation time.
        hostRecord(true, 0);
    }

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
            // When nothing is recording, the host still sees the record button but others do not.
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

    private boolean isRecording;

    @Override
    public void recordStopFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context, message);
    }

    @Override
    public void recordStopSuccess() {
        hideLoading();
        isRecording = false;
        UserPrefs.getInstance().clearRecordStart(meetingNo);
        sendCustomMessage(22, "2");
        tvRecord.setText("录制会议");
        tvRecord.setCompoundDrawables(null, null, null, null);
        // The timer task is cancelled and the counter reset so the next recording starts at zero.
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
        sendCustomMessage(9, "2");
    }

    /**
     * 操作列表
     */
    public void showActionDialog(View view) {
        meetingDialog.actionDialog(this, role, meetingNumber, view, (index, itemView) -> onActionItemClick(index, itemView));
    }

    /**
     * 增加会议时长
     */
    public void showAddTimeDialog() {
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
                // The chosen multiple is sent times 60, so 2 is sent as "120".
                presenter.addTime(meetingNo, String.valueOf(multiple * 60));
            }
        });
        // The dialog starts from the current end time, which onTimeChange keeps up to date.
        addTimeDialog.show(meetingDetail.getEndTime());
    }

    /**
     * 切换主视角
     */
    public void showBoardConfirm() {
        // The flag is saved before the user confirms, so the tip appears only once even if it is
        // dismissed without switching.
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
        // Only roles 1 and 3 can pick a guest, and a second dialog is not opened over a showing
        // one.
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
        // Portrait updates the second screen only while it is showing; landscape updates the
        // manager second screen for roles 1 and 3; the main status frame is always updated.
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
        // On success the new main view is broadcast as type 6 with the user id; on failure an
        // empty id is broadcast and the camera name cleared.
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

    public void updateRoleStatus(String changeStatus) {
        // An empty id leaves every check mark unchanged.
        if (TextUtils.isEmpty(changeStatus)) {
            return;
        }

        // The selected guest is matched by the entry whose role is -101 rather than by user
        // number.
        if (changeStatus.equals(selectGuest)) {
            for (int i = 0; i < roleAdapter.getList().size(); i++) {
                if (roleAdapter.getList().get(i).getRole() == -101) {
                    roleAdapter.getList().get(i).setCheck(true);
                } else {
                    roleAdapter.getList().get(i).setCheck(false);
                }
                // The "check" payload allows a partial rebind of each row instead of a full one.
                roleAdapter.notifyItemChanged(i, "check");
            }
        } else {
            for (int i = 0; i < roleAdapter.getList().size(); i++) {
                // Every entry's user number must be non-null here.
                if (roleAdapter.getList().get(i).getUserNo().equals(changeStatus)) {
                    roleAdapter.getList().get(i).setCheck(true);
                } else {
                    roleAdapter.getList().get(i).setCheck(false);
                }
                roleAdapter.notifyItemChanged(i, "check");
            }
        }
    }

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
                // After the add the list holds at least one item, so the position is never below
                // 0; only the portrait layout scrolls.
                rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
            }
        }

        getOnlineMember();

        // Any role other than 0 tells the newcomer, by message type 10, that the document area is
        // showing.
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

        // && binds tighter than ||, so this matches a user who is the main view but not the
        // selected guest, or a user who is the selected guest but not this device's own user.
        if (!userId.equals(selectGuest) && userId.equals(mainPlay) || userId.equals(selectGuest) && !userId.equals(selfId)) {
            // Only the main-view user who is not the selected guest gives its nickname to
            // selectAssistant; the selected guest only gets its stream fetched.
            if (!userId.equals(selectGuest) && userId.equals(mainPlay)) {
                selectAssistant = userNickname;
            }
            getPlayAddress(userId);
        }

        // The host tells each newcomer who the selected guest is, as "enteringId,guestId", for
        // example "u1,g2"; nothing is sent when no guest is selected.
        if (role == 1) {
            if (!TextUtils.isEmpty(selectGuest)) {
                sendCustomMessage(21, userId + "," + selectGuest);
            }
        }
    }

    @Override
    public void userExit(String userId) {
        getOnlineMember();
        // Only users with a known play address have a stream to stop.
        if (playAddressMap.containsKey(userId)) {
            liveMeetingOperation.stopPlay(userId);
        }
    }

    public static Intent start(Context context, MeetingDetailBean bean, boolean isInvite) {

        Intent starter = new Intent(context, LiveNewActivity.class);
        starter.putExtra("meeting_detail", bean);
        starter.putExtra("is_invite", isInvite);

        // NEW_TASK lets this intent be started from a context that is not an activity.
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

    public interface OnClickOrientationListener {
        void portrait();

        void landscape();
    }
}
