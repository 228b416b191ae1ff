package com.project.live.ui.activity.live2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.image.ImageLoader;
import app.toast.ToastUtils;
import app.main.base.util.DensityUtils;
import app.common2.MainHandler;
import app.common2.SoundPlayer;
import app.common2.TaskExecutor;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import app.live.meeting.callback.LivePushController;
import app.tool.common.json.GsonProvider;
import butterknife.BindView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingMessageAdapter2;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SelectGuestDialog;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    public boolean showBoard;
    private boolean isHostBig;
    private CommonEditTextDialog connectDialog;
    private Runnable connectGuestTimeOutRunnable;
    private boolean need;
    public LivePushController liveMeetingOperation;
    public LiveNewPresenter presenter;
    public String selfId;
    @BindView(R.id.videoMain)
    public TXCloudVideoView videoMain;
    @BindView(R.id.videoHost)
    public TXCloudVideoView videoHost;
    @BindView(R.id.videoGuest)
    public TXCloudVideoView videoGuest;
    @BindView(R.id.ll_host_action)
    public LinearLayout llHostAction;
    @BindView(R.id.iv_secondScreen)
    public ImageView ivSecondScreen;
    @BindView(R.id.rv_all_camera)
    public RecyclerView rvAllCamera;
    @BindView(R.id.cl_swipe_real)
    public ConstraintLayout clSwipeReal;
    @BindView(R.id.iv_online_member)
    public ImageView ivOnlineMember;
    @BindView(R.id.tv_follow_host)
    public CornerTextView tvFollowHost;
    @BindView(R.id.iv_virtual)
    public ImageView ivVirtual;
    @BindView(R.id.danmaku_view)
    public DanmakuView viewDanmaku;
    private boolean isFullScreen;
    public boolean isForceFollow;
    public boolean isHostMicOpen;
    public boolean isHostCameraOpen;
    private boolean isPortrait;
    private int role;
    private MeetingMessageAdapter2 messageAdapter;
    @BindView(R.id.rv_discuss)
    public RecyclerView rvDiscuss;
    private LiveNewRoleAdapter roleAdapter;
    private List<RoomRolesBean> allRoleList;
    private Context context;
    private boolean isRecording;
    private MeetingDetailBean meetingDetail;
    @BindView(R.id.iv_timeline)
    public ImageView ivTimeline;
    @BindView(R.id.tvMeetingTimeline)
    public TextView tvMeetingTimeline;
    private boolean timelineExpand;
    private boolean noticeExpand;
    private ImageView ivGuestCamera;
    public boolean guestCloseCamera = false;
    private boolean isConnectWaiting;
    private String host;
    private boolean isChangeScreen;
    private String meetingNo;
    private String selectGuest;
    private String waitingGuest;
    private String mainPlay;
    private Handler handler;
    private DanmakuHelper danmakuManager;
    @BindView(R.id.tv_record)
    public CornerTextView tvRecord;
    private String pushAddress;
    private String newNotice;
    private String newProcess;
    private boolean isNeedStop;
    private SecondScreenUtils secondScreen;
    private boolean secondScreenShowing;
    private RemindDialog remindDialog;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    private VideoPlayer audioPlay;
    private SoundPlayer soundPlay;
    private SelectGuestDialog selectGuestDialog;
    public boolean isFront;
    private Bitmap bmVirtual;
    @BindView(R.id.iv_effect)
    public ImageView ivEffect;
    private boolean isHandupNormalIng;
    @BindView(R.id.iv_buy)
    public ImageView ivBuy;
    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;
    public MeetingDialogUtils meetingDialog;
    private Runnable horizontalTitleDismissRunnable;

    //    vertical , horizontal
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            setContentView(R.layout.activity_live_new_horizonal_layout);
        } else {
            isPortrait = true;
            setContentView(R.layout.activity_live_new_vertical_layout);
        }
        if (isFullScreen) {
            isFullScreen = false;
            MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
            changeFullScreen();
        }
        if (selectGuestDialog != null) {
            meetingDialog.hideDialog(selectGuestDialog);
        }
        if (remindDialog != null) {
            meetingDialog.hideDialog(remindDialog);
        }
        super.onConfigurationChanged(newConfig);
        ivBuy.setVisibility(meetingDetail.isHaveShopBanner() ? View.VISIBLE : View.GONE);
        if (meetingDetail.isHaveShopBanner()) {
            if (ivBuy != null) {
                ImageLoader.getInstance().loadRoundedImage(ivBuy, meetingDetail.getShopBannerResult().getPicture(), DensityUtils.dip2px(5f));
            }
        }
        if (bmVirtual == null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(100);
                }
            });
        } else {
            ivVirtual.setImageBitmap(bmVirtual);
        }

        if (isRecording) {
            tvRecord.setVisibility(View.VISIBLE);
            if (role != 1) {
                tvRecord.setText("录制中");
            }
        } else {
            if (role == 1) {
                tvRecord.setVisibility(View.VISIBLE);
            } else {
                tvRecord.setVisibility(View.INVISIBLE);
            }
            tvRecord.setText("录制会议");
        }
        isChangeScreen = true;
        isNeedStop = true;
        if (danmakuManager == null) {
            if (!isPortrait) {
                danmakuManager = new DanmakuHelper(context);
            }
        }
        danmakuManager.setDanmakuView(viewDanmaku);
        if (isPortrait) {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvDiscuss.setLayoutManager(new LinearLayoutManager(this));
            rvDiscuss.setAdapter(messageAdapter);
        } else {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        if (roleAdapter != null) {
            roleAdapter.setPortrait(isPortrait);
        }
        rvAllCamera.setAdapter(roleAdapter);
        initAllCameraRecyclerViewClickListener();

        if (role == 1) {
            // 房间本身的角色 本里是开始进行推流
            if (isPortrait) {
                liveMeetingOperation.startPush(videoHost, pushAddress, isFront, false);
            } else {
                liveMeetingOperation.startPush(videoHost, pushAddress, isFront, true);
            }
            if (!isHostMicOpen) {
                liveMeetingOperation.disableMic();
            }
            if (!isHostCameraOpen) {
                liveMeetingOperation.pauseCamera();
                videoHost.setVisibility(View.INVISIBLE);
            }
            tvFollowHost.setVisibility(View.GONE);
            llHostAction.setVisibility(View.VISIBLE);
        } else {
            llHostAction.setVisibility(View.INVISIBLE);
            getPlayAddress(host);
        }
        if (!TextUtils.isEmpty(selectGuest)) {
            showGuestActionView();
        }
        if (role == 4) {
            if (selectGuest.equals(selfId)) {
                // 让嘉宾退出播放主播，上强你自己
                liveMeetingOperation.stopPush();
                videoGuest.setVisibility(View.VISIBLE);
                videoMain.setVisibility(View.GONE);
                if (isPortrait) {
                    liveMeetingOperation.startPush(videoGuest, pushAddress, isFront, false);
                } else {
                    liveMeetingOperation.startPush(videoGuest, pushAddress, isFront, true);
                }
                if (guestCloseCamera) {
                    liveMeetingOperation.pauseCamera();
                    videoGuest.setVisibility(View.INVISIBLE);
                    if (ivGuestCamera != null) {
                        ivGuestCamera.setImageResource(R.drawable.video_icon_camera_disable);
                    }
                } else {
                    liveMeetingOperation.startCamera(isFront);
                    videoGuest.setVisibility(View.VISIBLE);
                    if (ivGuestCamera != null) {
                        ivGuestCamera.setImageResource(R.drawable.video_icon_camera);
                    }
                }
            } else {
                getPlayAddress(selectGuest);
            }
        } else {
            getPlayAddress(selectGuest);
        }
        if (!mainPlay.equals(selectGuest)) {
            getPlayAddress(mainPlay);
        }
        updateFollowStatus();
        MainHandler.getInstance().postDelayed(100L, new Runnable() {
            @Override
            public void run() {
                updateHostCameraStatus();
                updateHostMicStatus();
            }
        });
        tvTitle.setText(meetingDetail.getName());
        getOnlineMember();
        if (TextUtils.isEmpty(selectGuest)) {
            currentCameraName(mainPlay);
        } else {
            if (selectGuest.equals(mainPlay)) {
                currentCameraName(selectGuest);
            } else {
                currentCameraName(mainPlay);
            }
        }
        if ((role == 1 || role == 3)) {
            ivSecondScreen.setVisibility(View.VISIBLE);
            tvMeetingTimeline.setVisibility(View.VISIBLE);
            tvFollowHost.setVisibility(View.INVISIBLE);
        } else {
            ivSecondScreen.setVisibility(View.GONE);
            tvMeetingTimeline.setVisibility(View.GONE);
            tvFollowHost.setVisibility(View.VISIBLE);
        }
        if (role == 1 || role == 3) {
            ivEffect.setVisibility(View.VISIBLE);
            ivTimeline.setVisibility(View.VISIBLE);
            ivOnlineMember.setVisibility(View.VISIBLE);
            if (role == 1) {
                // 主持人
                if (isPortrait) {
                    // 竖屏
                    secondScreen.init(clSwipeReal, isPortrait);
                }
            } else if (role == 3) {
                if (isPortrait) {
                    // 竖屏
                    secondScreen.init(clSwipeReal, isPortrait);
                } else {
                    // 横屏
                    showHorizontalSecondScreen();
                }
            }

            ivEffect.setVisibility(View.VISIBLE);
            ivTimeline.setVisibility(View.VISIBLE);
            ivOnlineMember.setVisibility(View.VISIBLE);
        }
        // 请求上台数据--依旧显示
        if (isConnectWaiting) {
            showGuestWait(waitingGuest);
        }
        // 嘉宾关闭摄像头--依旧显示
        if (guestCloseCamera && !TextUtils.isEmpty(selectGuest) && selectGuest.equals(mainPlay)) {
            showNoVideoGuestConnect();
        }

        // 在wb中横屏显示大屏图片
        if (showBoard) {
            // 横屏
            if (!isPortrait) {
                showBoard();
            }
        }
        hostScreenChange(isHostBig);
        handupNormalVisibility();
        handupNumberVisibility();
    }

    @Override
    public void onMessage(String userName, String text) {
        addNewNormalMessageLocal(userName, text, false);
    }

    @Override
    public void onCustomMessage(String userName, int type, String text) {
        switch (type) {
            case 2:
                if (role == 3 || role == 1) {
                    hideGuestAction();
                    if (isConnectWaiting) {
                        isConnectWaiting = false;
                        soundPlay.stop(1);
                        hideGuestStatus();
                        showNoGuestConnect();
                        waitingGuest = "";
                        MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
                        return;
                    }
                    // 主持人
                    liveMeetingOperation.stopPlay(selectGuest);
                    if (isPortrait) {
                        if (secondScreen != null) {
                            secondScreen.hideGuestAction();
                        }
                    }
                    if (!isPortrait) {
                        if (managerHorizontalSecondScreen != null) {
                            managerHorizontalSecondScreen.hideGuestAction();
                        }
                    }
                    if (mainPlay.equals(selectGuest)) {
                        mainPlay = "";
                        videoGuest.setVisibility(View.INVISIBLE);
                        Log.d("+1+1+1+1+1+", ": " + 5);
                        videoMain.setVisibility(View.INVISIBLE);
                    } else {
                        videoGuest.setVisibility(View.INVISIBLE);
                        videoMain.setVisibility(View.VISIBLE);
                    }
                    selectGuest = "";
                    hideGuestAction();
                    guestCloseCamera = false;
                } else {
                    if (role == 4 || role == 0) {
                        if (selfId.equals(text)) {
                            // 自己结束上台
                            if (isConnectWaiting) {
                                hideGuestStatus();
                                showNoGuestConnect();
                                meetingDialog.hideDialog(connectDialog);
                                isConnectWaiting = false;
                                soundPlay.stop(1);
                                waitingGuest = "";
                                MainHandler.getInstance().cancel(connectGuestTimeOutRunnable);
                                return;
                            }
                            guestStop();
                        }
                    } else {
                        if (!isConnectWaiting) {
                            if (!TextUtils.isEmpty(selectGuest)) {
                                if (liveMeetingOperation.isPlayerPlaying(selectGuest)) {
                                    liveMeetingOperation.stopPlay(selectGuest);
                                    if (mainPlay.equals(selectGuest)) {
                                        mainPlay = "";
                                        videoGuest.setVisibility(View.INVISIBLE);
                                        Log.d("+1+1+1+1+1+", ": " + 6);
                                        videoMain.setVisibility(View.INVISIBLE);
                                    } else {
                                        videoGuest.setVisibility(View.INVISIBLE);
                                        videoMain.setVisibility(View.VISIBLE);
                                    }
                                    selectGuest = "";
                                    showNoGuestConnect();
                                    guestCloseCamera = false;
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                guestAction(userName, text);

                break;

            case 1:
                guestConnect(text);
                break;
            case 4:
                liveMeetingOperation.stopPlay(userName);
                if (mainPlay.equals(selectGuest)) {
                    mainPlay = "";
                    videoGuest.setVisibility(View.INVISIBLE);
                    Log.d("+1+1+1+1+1+", ": " + 7);
                    videoMain.setVisibility(View.INVISIBLE);
                } else {
                    videoGuest.setVisibility(View.INVISIBLE);
                    videoMain.setVisibility(View.VISIBLE);
                }
                selectGuest = "";
                currentCameraName(mainPlay);
                guestCloseCamera = false;
                showNoGuestConnect();
                if (role == 1 || role == 3) {
                    hideGuestAction();
                    presenter.updateMainCamera(meetingNo, false, userName);
                }
                break;
            case 5:
                if (text.equals("1")) {
                    hideGuestStatus();
                    guestCloseCamera = false;
                    if (isPortrait && secondScreenShowing) {
                        if (secondScreen != null) {
                            secondScreen.videoMain.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!isPortrait) {
                        if (role == 3 || role == 1) {
                            if (managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.videoMain.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (text.equals("2")) {
                    showNoVideoGuestConnect();
                    guestCloseCamera = true;
                }
                break;
            case 6:
                isHostBig = false;
                hostScreenChange(false);
                if (role == 3 || role == 1) {
                    if (isPortrait) {
                        if (secondScreen != null) {
                            if (secondScreenShowing) {
                                secondScreen.updateMain(text);
                                return;
                            }
                        }
                    } else {
                        if (managerHorizontalSecondScreen != null) {
                            if (managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.updateMain(text);
                                return;
                            }
                        }
                    }
                }
                if (role == 4 || role == 0) {
                    if (selectGuest.equals(selfId)) {
                        mainPlay = text;
                    }
                }
                if (notFollow()) {
                    return;
                }
                liveMeetingOperation.stopPlay(mainPlay);
                mainPlay = text;
                Log.d("+9+9+9+9+9+", "CUSTOM_MESSAGE_SET_MAIN: " + text);
                if ((role == 4 || role == 0) && selectGuest.equals(selfId) && selfId.equals(text)) {
                    Log.d("+1+1+1+1+1+", ": " + 8);
                    videoMain.setVisibility(View.GONE);
                    videoGuest.setVisibility(View.VISIBLE);
                } else {
                    if (!isNeedStop) {
                        boolean isWideAngle = false;
                        for (int i = 0; i < allRoleList.size(); i++) {
                            if (allRoleList.get(i).getUserNo().equals(text)) {
                                isWideAngle = allRoleList.get(i).isUsePanoramicCamera();
                                break;
                            }
                        }
                        if (isWideAngle) {
                            isNeedStop = true;
                        }
                    }
                    getPlayAddress(text);
                }
                currentCameraName(text);
                updateRoleStatus(userName);

                break;
            case 7:
                isForceFollow = text.equals("1");
                updateFollowStatus();
                if (notFollow()) {
                    return;
                }
                getPlayAddress(mainPlay);
                break;
            case 19:
                isHostMicOpen = text.equals("1");
                updateHostMicStatus();
                if (role == 3) {
                    if (managerHorizontalSecondScreen != null) {
                        if (!isPortrait) {
                            if (managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.updateHostStatus(1, isHostMicOpen);
                            }
                        }
                    }
                }
                break;
            case 8:
                isHostCameraOpen = text.equals("1");
                updateHostCameraStatus();
                if (role == 3) {
                    if (managerHorizontalSecondScreen != null) {
                        if (!isPortrait) {
                            if (managerHorizontalSecondScreen.isShowing) {
                                managerHorizontalSecondScreen.updateHostStatus(0, isHostCameraOpen);
                            }
                        }
                    }
                }
                break;
            case 9:
                if (role == 3 || role == 1) {
                        presenter.getPPT(meetingNo,true);
                }
                need = false;
                if (text.equals("1")) {
                    showBoard = true;
                    if (isPortrait) {
                        rotateScreen();
                    } else {
                        // 横屏
                        showBoard();
                    }
                }
                if (text.equals("2")) {
                    showBoard = false;
                    hideBoard();
                }
                break;
            case 10:
                need = false;
                showBoard = true;
                if (isPortrait) {
                    rotateScreen();
                } else {
                    // 横屏
                    showBoard();
                }
                break;
            case 11:
                if (role == 1) {
                    ToastUtils.showCenteredToast(context, text);
                }
                break;
            case 12:
                if (role == 4) {
                    ToastUtils.showCenteredToast(context, text);
                }
                break;
            case 13:
                EffectsBean effects = GsonProvider.getGson().fromJson(text, EffectsBean.class);
                liveMeetingOperation.fetchNickName(userName, name -> {
                    addNewCustomMessageLocal(effects.getContent(), name, false);
                    if (!isPortrait) {
                        danmakuManager.setDanmakuView(viewDanmaku);
                        danmakuManager.send(effects.getContent(), name);
                    }
                });
                break;
            case 14:
                if (audioPlay == null) {
                    audioPlay = new VideoPlayer(context);
                }
                audioPlay.play(text);
                break;
            case 15:
                newNotice = text;
                if (noticeExpand) {
                    expandNotice();
                }
                break;
            case 16:
                newProcess = text;
                if (timelineExpand) {
                    expandTimeLine();
                }
                break;
            case 17:
                presenter.roomRoles(meetingNo);
                break;
            case 18:
                presenter.roomRoles(meetingNo);
                presenter.getMeetingData(meetingNo, 4);
                presenter.getMeetingData(meetingNo, 2);
                presenter.getMeetingData(meetingNo, 3);
                break;
            case 20:
                if (role == 1 && !isPortrait) {
                    if (managerHorizontalSecondScreen != null) {
                        if (managerHorizontalSecondScreen.isShowing && showBoard) {
                            managerHorizontalSecondScreen.showBoardMenu(text.equals("2"));
                        }
                    }
                }
                break;
            case 21:
                                String[] acceptStrings = text.split(",");
                                if (acceptStrings.length > 1) {
                                    if (acceptStrings[0].equals(selfId)) {
                                        selectGuest = acceptStrings[1];
                                        if (role == 3) {
                                            showGuestActionView();
                                        }
                                        if (role == 4) {
                                            if (!selfId.equals(selectGuest)) {
                                                getPlayAddress(selectGuest);
                                            } else {
                                                guestPush();
                                            }
                                        }
                                        if (!mainPlay.equals(selectGuest)) {
                                            getPlayAddress(mainPlay);
                                        }
                                    }
                                }
                break;
            case 22:
                if (text.equals("1")) {
                    isRecording = true;
                    tvRecord.setVisibility(View.VISIBLE);
                    tvRecord.setText("录制中");
                } else {
                    isRecording = false;
                    tvRecord.setVisibility(View.INVISIBLE);
                }

                break;
            case 23:
                selectGuest = text;
                hideGuestStatus();
                if (!text.equals(selfId)) {
                    return;
                }
                isHandupNormalIng = false;
                hideGuestStatus();
                guestPush();
                updateRoleStatus(selectGuest);
                break;
            case 24:
                isHandupNormalIng = false;
                break;
        }
    }
}
