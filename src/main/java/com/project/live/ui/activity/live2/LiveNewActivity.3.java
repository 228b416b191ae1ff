package com.project.live.ui.activity.live2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.live.OnlineMemberActivity2;
import com.project.live.ui.activity.meeting.ModifyMeetingDetailActivity;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveNewRoleBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.LivePushController;
import app.common2.VideoPlayer;
import app.common2.MainHandler;
import app.common2.ItemClickHelper;
import app.common2.SoundPlayer;
import app.common2.TimeUtils;
import app.toast.ToastUtils;
import lib.core.common.util.CollectionUtils;
import lib.popup.core.AnchoredPopupBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live room screen. It receives presenter results through LiveNewViewer and room messages through
 * RoomMessageListener.
 */
public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    @BindView(R.id.rv_all_camera)
    public RecyclerView rvAllCamera;
    @BindView(R.id.iv_full_screen) public ImageView ivFullScreen;
    @BindView(R.id.iv_second_screen) public ImageView ivSecondScreen;

    @BindView(R.id.cl_swipe) public ConstraintLayout clSwipe;
    @BindView(R.id.cl_swipe_real) public ConstraintLayout clSwipeReal;

    private LiveNewRoleAdapter roleAdapter;

    public LivePushController liveMeetingOperation;
    private String meetingNo;
    private MeetingDetailBean meetingDetail;

    public LiveNewPresenter presenter;
    public String selfId;
    private Context context;
    private int role;
    private boolean isConnectWaiting;

    @BindView(R.id.tv_record)
    public CornerTextView tvRecord;
    @BindView(R.id.iv_hand_normal) public TextView ivHandNormal;
    private SoundPlayer soundPlay;

    @BindView(R.id.video_host) public TXCloudVideoView videoHost;
    @BindView(R.id.video_guest) public TXCloudVideoView videoGuest;
    @BindView(R.id.video_main) public TXCloudVideoView videoMain;
    private String host;
    private String selectGuest;
    private String waitingGuest;

    private boolean isGuestSelectShowing;

    public MeetingDialogUtils meetingDialog;

    private CommonEditTextDialog connectDialog;

    private String mainPlay;
    private boolean isNeedStop;

    private Map<String, String> playAddressMap;
    private List<RoomRolesBean> guestList;

    private boolean isPortrait;
    private List<RoomRolesBean> allRoleList;

    /**
     * Seconds counter advanced by updateRecordTimeByCount.
     */
    private int time;
    private String pushAddress;

    private VideoPlayer audioPlay;
    private boolean isSpeaker;
    private Runnable connectGuestTimeOutRunnable;

    public boolean isHostMicOpen;
    public boolean isHostCameraOpen;
    private Handler handler;

    private boolean secondScreenShowing;
    private SecondScreenUtils secondScreen;

    public boolean isForceFollow;
    private boolean isHandupNormalIng;
    public boolean isFront;
    private Runnable recordRunnable;

    // 是否显示白板
    public boolean showBoard;

    private void initAllCameraRecyclerViewClickListener() {
        ItemClickHelper itemHelper = new ItemClickHelper();
        itemHelper.setListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onDoubleClick(int position) {
                LiveNewRoleBean bean = roleAdapter.getItem(position);
                // Index 0 with role -101 is the guest area tile. A double click only opens it
                // while a guest is connected.
                if (position == 0 && bean.getRole() == -101) {

                    if (TextUtils.isEmpty(selectGuest)) {
                        ToastUtils.showCenteredToast(context, "当前没有嘉宾连线中，嘉宾区暂未开放");
                        return;
                    }
                    if (role == 1 || role == 3 || notFollow()) {
                        // A guest viewing its own guest area switches to the local preview rather
                        // than pulling its own stream.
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
                    if (role == 1 || role == 3 || notFollow()) {
                        // isNeedStop latches to true once a panoramic camera is chosen and is not
                        // cleared here. It stays false when the user is not found in allRoleList.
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
                    if (role == 3 || role == 1) {

                        if (!TextUtils.isEmpty(selectGuest) || isConnectWaiting) {
                            ToastUtils.showCenteredToast(context, "正在连线嘉宾中，请先挂断");
                            return;
                        }

                        // With no cached guest list, it loads the admin list through the presenter
                        // instead of opening the dialog, and isGuestSelectShowing stays unchanged
                        // on this path.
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

    private void initSecondScreen() {
        // Only roles 1 and 3 get the second screen. clSwipeReal hosts it and clSwipe stays hidden.
        if (role == 1 || role == 3) {
            // 初始化副屏

            ivSecondScreen.setVisibility(View.VISIBLE);
            secondScreen = new SecondScreenUtils(this, liveMeetingOperation);
            clSwipe.setVisibility(View.GONE);
            secondScreen.init(clSwipeReal, isPortrait);

            secondScreen.setLocalSwipeListener(new SecondScreenUtils.LocalSwipeListener() {
                @Override
                public void onOpen() {
                    secondScreenShowing = true;
                    // Tile order for the second screen: in portrait the host goes to index 0 and
                    // the guest area to index 1, while landscape has no host tile and puts the
                    // guest area at 0. Scene tiles follow in allRoleList order, and the document
                    // tile is always last.
                    List<LiveNewRoleBean> list = new ArrayList<>();
                    for (int i = 0; i < allRoleList.size(); i++) {
                        RoomRolesBean bean = allRoleList.get(i);
                        if (bean.getUserType() == 1 && isPortrait) {
                            LiveNewRoleBean liveNewRoleBean = new LiveNewRoleBean();
                            liveNewRoleBean.setName("主持人");
                            liveNewRoleBean.setUserNo(bean.getUserNo());
                            liveNewRoleBean.setAvatar(bean.getAvatar());
                            liveNewRoleBean.setRole(1);

                            // With role 1 the host tile shows the local push address; otherwise it
                            // shows the host's play address, or an empty URL while none is known.
                            if (role == 1) {
                                liveNewRoleBean.setUrl(pushAddress);
                            } else {
                                if (playAddressMap.containsKey(liveNewRoleBean.getUserNo())) {
                                    liveNewRoleBean.setUrl(playAddressMap.get(liveNewRoleBean.getUserNo()));
                                } else {
                                    liveNewRoleBean.setUrl("");
                                }
                            }

                            // Inserting at 0 keeps the host first even when the host entry comes
                            // after scenes in allRoleList.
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
                        // The avatar comes from the last matching guest entry of user type 4, and
                        // stays empty when no guest is selected.
                        if (allRoleList.get(i).getUserNo().equals(selectGuest) && allRoleList.get(i).getUserType() == 4) {
                            img = allRoleList.get(i).getAvatar();
                        }
                    }
                    liveNewRoleBean.setName("嘉宾区");
                    liveNewRoleBean.setUserNo(selectGuest);
                    // The empty checks keep a null mainPlay or selectGuest from marking the guest
                    // tile as checked.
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
                    // Index 0 carries the camera state and index 1 the mic state.
                    secondScreen.updateHostStatus(0, isHostCameraOpen);
                    secondScreen.updateHostStatus(1, isHostMicOpen);

                    hideLoading();
                }

                @Override
                public void onClose() {
                    // When the second screen closes, the main control screen takes over playback
                    // again. The second screen's main choice wins; if it has none, the last
                    // mainPlay is used.
                    isNeedStop = true;
                    secondScreenShowing = false;
                    // Closing can be reported after the activity is gone, so views and playback
                    // are only touched while it is alive.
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

                        // Role 1 restarts its own push into videoHost. Other roles re-fetch the
                        // host stream, and the camera and mic state is then applied again.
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
                    // The effect popup opens above the button in portrait and to its left in
                    // landscape.
                    if (isPortrait) {
                        showEffectDialog(launch, AnchoredPopupBuilder.Placement.TOP);
                    } else {
                        showEffectDialog(launch, AnchoredPopupBuilder.Placement.LEFT);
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
                    // It requests the opposite of the current isForceFollow; the flag itself is
                    // not changed here.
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
                    // The main camera update is always sent, but mainPlay only follows scene tiles
                    // (role 2).
                    presenter.updateMainCamera(meetingNo, true, item.getUserNo());
                    if (item.getRole() == 2) {
                        mainPlay = item.getUserNo();
                    }
                }
            });
        }
    }

    private boolean isSelfConnecting() {
        // True only while this user is the selected guest; selfId must be set.
        return selfId.equals(selectGuest);
    }

    private void onNoticeModifyClick(View view) {
        intoModifyNotice();
    }

    private void onTimeLineModifyClick(View view) {
        intoModifyProcess();
    }

    /**
     * Clears the pending invite state and stops sound 1 so a new invite can start.
     */
    private void onGuestInviteExpired() {
        if (isDestroyed()) return;
        showNoGuestConnect();
        isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        meetingDialog.commonTipsDialog2(context, "该邀请已过期", "", result -> {});
    }

    private void onGuestConnectReply(String reply) {
        meetingDialog.hideDialog(connectDialog);
        // A null reply means the invitation was declined. Custom message type 3 carries "2" for
        // decline and "1" for accept.
        if (reply == null) {
            sendCustomMessage(3, "2");
            ToastUtils.showCenteredToast(context, "已拒绝连线 请联系房管说明原因");
        } else {
            // Returns before the cleanup at the end while another guest is connected.
            if (!TextUtils.isEmpty(selectGuest)) {
                ToastUtils.showCenteredToast(this, "主持人正在连线中，请稍后再试");
                return;
            }
            sendCustomMessage(3, "1");
            hideGuestStatus();
            // selectGuest must be set to self before guestPush and updateRoleStatus, which act on
            // the selected guest.
            selectGuest = selfId;
            guestPush();
            updateRoleStatus(selectGuest);
            if (showBoard) {
                addPage();
            }
        }
        // Cancelling the timeout keeps onGuestConnectTimeout from showing the expired dialog after
        // an answer. This cleanup runs for both decline and accept.
        MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
        isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
    }

    /**
     * Runs from the delayed timeout; it does the same reset as a reply but shows the expired
     * notice.
     */
    private void onGuestConnectTimeout() {
        if (isDestroyed()) return;
        meetingDialog.hideDialog(connectDialog);
        isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        meetingDialog.commonTipsDialog2(context, "该邀请已过期", "", result -> {});
    }

    private void updateRecordTime(long startTime) {
        if (!isDestroyed()) {
            // The cast binds before the division, so the elapsed milliseconds become an int first
            // and are then divided; 90,500 ms gives 90 seconds. Each tick reposts recordRunnable
            // after 1000 ms, and the loop ends once the activity is destroyed.
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds((int) (System.currentTimeMillis() - startTime) / 1000) + " 结束录制"));
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        }
    }

    private void updateRecordTimeByCount() {
        if (!isDestroyed()) {
            // Post-increment shows the current count and then advances it, so a start of 0
            // displays 0 seconds on the first tick and 1 on the next.
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(time++) + " 结束录制"));
            MainHandler.getInstance().postDelayed(1000L, recordRunnable);
        }
    }

    private void sendLoadDataMessage() {
        // Message code 100 is handled by this activity's handler.
        handler.sendEmptyMessage(100);
    }

    private void openSecondScreen() {
        secondScreen.open(true);
        hideLoading();
    }

    /**
     * A null url means the confirm was dismissed. Otherwise the hand-up toggles: the first press
     * sends the request, the second cancels it. checkPermission and getPush run on both branches.
     */
    private void onHandUpConfirm(String url) {
        if (url == null) return;
        checkPermission();
        presenter.getPush(meetingDetail.getMeetingNo());
        isFront = true;
        if (!isHandupNormalIng) {
            // A user already connected as a guest cannot raise a hand again.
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

    private void showGiftMessage(EffectsBean bean, String userNo) {
        addNewGiftMessage(userNo, bean.getGiftName(), bean.getPictureUrl());
    }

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
                // The view passed in must be a TextView, because its label is rewritten to the new
                // speaker state.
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

    private void onBoardSnapshotClick(View view) {
        WhiteBoardManager.getInstance().saveSnapshot(getMeetingDetail().getName());
    }

    private void onEffectSelected(String x) {
        // The player is created on first use and reused for later effects.
        if (audioPlay == null) {
            audioPlay = new VideoPlayer(context);
        }
        audioPlay.play(x);
        // The same effect value is broadcast to the room as custom message type 14.
        sendCustomMessage(14, x);
    }

    private void onExitItemClick(int itemId, View view) {
        switch (itemId) {
            case R.id.tv_finish_meeting:
                confirmFinish();
                break;
            case R.id.tv_exit_meeting:
                exitMeeting(false);
                break;
        }
    }

    private void onExitConfirm(int id, View view) {
        exitMeeting(false);
    }

    /**
     * The count argument is not used; only the gift id is checked.
     */
    private void onGiftSelected(int number, EffectsBean bean) {
        presenter.checkGiftNumber(String.valueOf(bean.getId()), meetingNo);
    }

}
