package com.project.live.ui.activity.live2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.base.common.util.CollectionUtils;
import app.base.common.util.DensityUtils;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.LivePushController;
import app.live.meeting.player.PlayerView;
import settings.LocalSettings;
import app.common2.MainHandler;
import app.common2.SoundPlayer;
import app.common2.TimeUtils;
import app.popup.widget.AnchoredPopupBuilder;
import app.tools.json.gson.GsonProvider;
import butterknife.BindView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.meeting.GiftAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveNewGroupMessageBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import java.util.List;
import java.util.Map;

public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    private final String TAG = LiveNewActivity.class.getSimpleName();

    @BindView (R.id.clAll)
    public ConstraintLayout clAll;

    @BindView (R.id.tvVrHint)
    public TextView tvVrHint;

    @BindView (R.id.clTitle)
    public ConstraintLayout clTitle;

    @BindView (R.id.clVideoMainAction)
    public ConstraintLayout clVideoMainAction;

    @BindView (R.id.videoMain)
    public TXCloudVideoView videoMain;

    @BindView (R.id.videoHost)
    public TXCloudVideoView videoHost;

    @BindView (R.id.videoGuest)
    public TXCloudVideoView videoGuest;

    @BindView (R.id.ivChangeScreen)
    public ImageView ivChangeScreen;

    @BindView (R.id.ivFullScreen)
    public ImageView ivFullScreen;

    @BindView (R.id.ivGift)
    public ImageView ivGift;

    @BindView (R.id.ivGuestSwitchCamera)
    public ImageView ivGuestSwitchCamera;

    @BindView (R.id.tvSaveBoard)
    public TextView tvSaveBoard;

    @BindView (R.id.glView)
    public GLSurfaceView glView;

    @BindView (R.id.flBoard)
    public FrameLayout flBoard;

    public LiveNewPresenter presenter;

    public String selfId;

    public LivePushController liveMeetingOperation;

    private String selfName;

    private String meetingNo;

    private String selectGuest;

    private String waitingGuest;

    private String mainPlay;

    public boolean isForceFollow;
    private boolean isFollow;
    public boolean isFront = false;//摄像头方向
    public boolean guestCloseCamera;//嘉宾是否关闭了摄像头

    private Runnable vrHintRunnable;

    private boolean isPortrait;


    private boolean isConnectWaiting;

    public boolean showBoard;

    private int role;

    private List<RoomRolesBean> allRoleList;

    private SoundPlayer soundPlay;//声音播放工具

    private Map<String, String> playAddressMap; //存储直播地址的map表

    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;//横屏第二屏的封装类

    private boolean secondScreenShowing;

    private SecondScreenUtils secondScreen;

    private AnchoredPopupBuilder giftDialog;

    private AnimationUtils animation;
    private boolean isGuestSelectShowing;

    private PlayerView vrOperation;
    public List<PPTBean> pptList;

    private boolean isForbidden;
    private Runnable connectGuestTimeOutRunnable;

    public MeetingDialogUtils meetingDialog;
    private List<EffectsBean> effectsList;
    private Context context;

    private String pushAddress;
    private boolean need;
    private Runnable horizontalTitleDismissRunnable;
    private boolean isGuestCameraOpen = false;
    private ImageView ivGuestCamera;
    public ImageView ivHandUp;
    private boolean isHostBig;

    private LinearLayout llGuestActionView;
    private String meetingNumber;
    private boolean isChangeScreen;
    private boolean isNeedStop;

    /**
     * 嘉宾30s内没有回应时的回调
     */
    private void onGuestConnectTimeOut() {
        // The timeout is posted with a 30 s delay and can fire after the activity is gone, so it
        // returns before touching any view or the sound player.
        if (isDestroyed()) {
            return;
        }
        // 停止声音展示
        isConnectWaiting = false;
        // Id 1 is the same sound id started with play(1) when the guest was invited.
        soundPlay.stop(1);
        // 取消嘉宾选择
        waitingGuest = "";
        // 展示无嘉宾状态
        showGuestTimeOut();
    }

    private void onGuestSelected(final String guest) {
        // 如果已经在连线中 就弹出提示
        if (!TextUtils.isEmpty(selectGuest)) {
            ToastUtils.showCenteredToast(this, "正在连线中，请挂断后再试");
            return;
        }
        isGuestSelectShowing = false;
        //向嘉宾发送自定义消息
        sendCustomMessage(1, guest);
        //展示嘉宾等待状态
        showGuestWait(guest);
        this.waitingGuest = guest;
        this.isConnectWaiting = true;
        soundPlay.play(1);
        // 创建订时器,如果30s还没有回应则关闭嘉宾连线状态
        MainHandler.getInstance().postDelayed(30 * 1000, connectGuestTimeOutRunnable = () -> onGuestConnectTimeOut());
    }

    /**
     * 点击嘉宾没有接听按钮回调
     */
    private void onGuestTimeOutClick(View v) {
        showGuestSelectDialog();
    }

    /**
     * 点击嘉宾没有接听按钮回调
     */
    private void onGuestTimeOutClick2(View v) {
        showGuestSelectDialog();
    }

    /**
     * 点击嘉宾没有接听按钮回调
     */
    private void onGuestTimeOutClick3(View v) {
        showGuestSelectDialog();
    }




    /**
     * 取消嘉宾等待点击回调
     */
    private void onGuestWaitCancelClick(String guest, View v) {
        // 发送终止连线消息
        sendCustomMessage(2, guest);
        // 展示无嘉宾连线状态
        showNoGuestConnect();
        // 取消连接等待状态
        this.isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        // 停止计时
        MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);
    }

    /**
     * 取消嘉宾等待点击回调
     */
    private void onGuestWaitCancelClick2(String guest, View v) {
        // 发送终止连线消息
        sendCustomMessage(2, guest);
        // 展示无嘉宾连线状态
        showNoGuestConnect();
        // 取消连接等待状态
        this.isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        // 停止计时
        MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);

    }

    /**
     * 取消嘉宾等待点击回调
     */
    private void onGuestWaitHangupClick(String selectId, View v) {
        // 发送终止连线消息
        sendCustomMessage(2, selectId);
        // 停止嘉宾状态
        hideGuestStatus();
        // 取消连接等待状态
        this.isConnectWaiting = false;
        soundPlay.stop(1);
        waitingGuest = "";
        // 停止计时
        MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);
        // 展示无嘉宾连线状态
        showNoGuestConnect();
    }

    private void onInputSubmit(String message) {//发送聊天按钮回调
        if (isForbidden) {
            ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));//您已被禁言，不能发送消息
            return;
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showCenteredToast(this, "请输入要发送的消息");
            return;
        }
        liveMeetingOperation.sendTextMessage(message);
        addNewNormalMessageLocal(selfName,message,true);
    }




    /**
     * 请嘉宾连麦点击回调
     */
    private void onNoGuestConnectClick(View v) {
        showGuestSelectDialog();
    }

    /**
     * 请嘉宾连麦点击回调
     */
    private void onNoGuestConnectClick2(View v) {
        showGuestSelectDialog();
    }

    /**
     * 请嘉宾连麦点击回调
     */
    private void onNoGuestConnectClick3(View v) {
        showGuestSelectDialog();
    }

    /**
     * 是否同意
     */
    private void onRemindChoice(boolean remindChoice, String selectGuest) {
        if (remindChoice) {
            // 发送开始连线消息
            sendCustomMessage(11, selectGuest);
        } else {
            // 发送取消连线消息
            sendCustomMessage(12, selectGuest);
        }
    }


    /**
     * 举报
     */
    private void onReportSubmit(String text) {
        showLoading();
        presenter.report(text, meetingNumber, selfId);
    }

    private boolean notFollow(){
        // Following is on when either the forced flag or the normal flag is set.
        return !isForceFollow && !isFollow;
    }


    /**
     * 屏幕切换
     */
    private void onScreenChangeClick() {
        // mClick marks this switch as started by a tap. The mClickLand and mClickPort flags are
        // reset for the new direction.
        mClick=true;
        if (!mIsLand) {
            if (onClickOrientationListener != null) {
                onClickOrientationListener.landscape();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            mIsLand = true;
            mClickLand = false;
        } else {
            if (onClickOrientationListener != null) {
                onClickOrientationListener.portrait();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            mIsLand = false;
            mClickPort = false;
        }
    }

    /**
     * 播放礼物动画
     *
     * @param url
     */
    private void playGiftAnimation(String url) {
        animation.playGiftAnimation(this, url, clAll);
    }

    /**
     * 有新用户需要播放，除了主持人的切换
     *
     * @param userNo
     */
    private void playNewUserOnMain(String userNo) {
        // The previous main stream is stopped only when it belongs to a different user. Re-showing
        // the same user does not stop it here.
        if (!TextUtils.isEmpty(mainPlay) && !mainPlay.equals(userNo)) {
            liveMeetingOperation.stopPlay(mainPlay);
        }
        // A connected guest plays on videoGuest, and mainPlay is not updated in this branch. The
        // stop before start restarts the stream on the guest view.
        if (userNo.equals(selectGuest)) {
            Log.d("+1+1+1+1+1+",": 2");
            videoMain.setVisibility(View.GONE);
            videoGuest.setVisibility(View.VISIBLE);
            liveMeetingOperation.stopPlay(userNo);
            if (secondScreenShowing) {
                secondScreen.guestPlay(userNo, playAddressMap.get(userNo));
            } else if (!isPortrait && role==3||!isPortrait && role==1){
                if (null != managerHorizontalSecondScreen &&  managerHorizontalSecondScreen.isShowing){
                    managerHorizontalSecondScreen.guestPlay(userNo,playAddressMap.get(userNo));
                } else {
                    liveMeetingOperation.startPlay(this, userNo, playAddressMap.get(userNo), videoGuest);
                }
            } else {
                liveMeetingOperation.startPlay(this, userNo, playAddressMap.get(userNo), videoGuest);
            }
        } else {
            videoGuest.setVisibility(View.GONE);
            boolean isVr = false;
            // The first matching user decides. A user missing from allRoleList is treated as
            // non-VR and played on videoMain.
            for (int i = 0; i < allRoleList.size(); i++) {
                if (allRoleList.get(i).getUserNo().equals(userNo)) {
                    isVr = allRoleList.get(i).isUsePanoramicCamera();
                    break;
                }
            }
            if (isVr) {
                //如果是vr就添加到vr页面开始播放
                Log.d("+1+1+1+1+1+",": 3");
                videoMain.setVisibility(View.GONE);
                glView.setVisibility(View.VISIBLE);
                // The PlayerView is rebuilt after a screen change, or when none exists yet. The
                // flag is cleared so later calls reuse the same instance.
                if (isChangeScreen ||vrOperation == null){
                    vrOperation = new PlayerView(context, glView);
                    isChangeScreen = false;
                }
                vrOperation.open(playAddressMap.get(userNo), isNeedStop);
                glView.setVisibility(View.VISIBLE);
                if (role == 1) {
                    // Role 1 restarts its own push on videoHost while a VR stream takes the main
                    // area. Landscape is passed as !isPortrait.
                    liveMeetingOperation.startPush(videoHost, pushAddress, isFront, !isPortrait);
                }
            } else {
                videoMain.setVisibility(View.VISIBLE);
                // An already running player for this user is stopped first so it can be restarted
                // onto videoMain.
                if (liveMeetingOperation.isPlayerPlaying(userNo)) {
                    liveMeetingOperation.stopPlay(userNo);
                }
                liveMeetingOperation.startPlay(this, userNo, playAddressMap.get(userNo), videoMain);
            }
            mainPlay = userNo;
        }
    }

    private void record(){
        Log.d(TAG, "startStayTime: record");
        presenter.stayTimeRecord();
        // Stores today's date in yyyy-MM-dd form, for example "2024-01-31".
        LocalSettings.getInstance().setRecord(TimeUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd"));
    }

    /**
     * 时间文字的最后4个字符标为高亮色
     */
    private CharSequence recordTimeStr(String time) {
        SpannableString string = new SpannableString(time);
        // The span covers the last 4 characters, so a time string shorter than 4 characters gives
        // a negative start and setSpan throws. Example: "abcdefg" (length 7) highlights indices
        // 3..7, "defg".
        string.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FE5219)), time.length() - 4, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    private void removePage() {
        // Index 2 is the third child. The count and type checks make sure only a LinearLayout in
        // that slot is removed, never the board views below it.
        if (flBoard.getChildCount() == 3 && flBoard.getChildAt(2) instanceof LinearLayout) {
            flBoard.removeViewAt(2);
        }
    }

    private void removeTitleRunnable() {
        MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
        horizontalTitleDismissRunnable = null;
        if (clTitle.getAnimation() != null) {
            clTitle.getAnimation().cancel();
        }
        clTitle.clearAnimation();
        horizontalTitleDismissRunnable = null;
    }

    private void normalHandAction(String userNo) {
        // selectGuest must be set first, because mainPlay and currentCameraName below read it.
        this.selectGuest = userNo;
        // 停止嘉宾状态
        hideGuestStatus();

        if ((role == 1 || role == 3 )) {
            // The old main stream is stopped before mainPlay is switched to the guest, otherwise
            // its player would keep running.
            liveMeetingOperation.stopPlay(mainPlay);
            mainPlay = selectGuest;
            //展示通话结束及摄像头切换按钮
            showGuestActionView();
            // 取消连接等待状态
            isConnectWaiting = false;
            soundPlay.stop(1);
            waitingGuest = "";
            // 停止计时
            MainHandler.getInstance().cancel(this.connectGuestTimeOutRunnable);
            getPlayAddress(userNo);
            presenter.updateMainCamera(meetingNo, true, userNo);
            if (isPortrait && secondScreenShowing && null != secondScreen) {
                secondScreen.showGuestAction();
            }else if (!isPortrait && managerHorizontalSecondScreen!=null && managerHorizontalSecondScreen.isShowing) {
                managerHorizontalSecondScreen.showGuestAction();
            }
        }
        // In follow mode the shown camera name tracks the newly connected guest, for every role.
        if (!notFollow()) {
            currentCameraName(selectGuest);
        }
    }

    private void removeVrHintRunnable() {
        MainHandler.getInstance().cancel(vrHintRunnable);
        vrHintRunnable = null;
        if (tvVrHint != null) {
            if (tvVrHint.getAnimation() != null) {
                tvVrHint.getAnimation().cancel();
            }
            tvVrHint.clearAnimation();
        }
        vrHintRunnable = null;
    }

    private void rotateScreen() {
        int result = getRequestedOrientation();
        // getRequestedOrientation() returns 0 for SCREEN_ORIENTATION_LANDSCAPE, so this toggles.
        // Any other value, including unspecified (-1), switches to landscape.
        if (result == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }

    /**
     * 发送直播间自定义消息
     *
     * @param state 消息状态
     */
    private void sendCustomMessage(int state, String receiver) {
        // type carries the state code and message carries the receiver or payload. Codes used in
        // this class: 1 invite, 2 end the connection, 4 guest hangs up, 5 camera state ("1" open,
        // "2" closed), 9 board with "1", 11 agree, 12 refuse.
        LiveNewGroupMessageBean bean = new LiveNewGroupMessageBean();
        bean.setType(state);
        bean.setMessage(receiver);
        String messageStr = GsonProvider.getGson().toJson(bean);
        liveMeetingOperation.sendCustomMessage(messageStr);


    }

    /**
     * 展示白板
     */
    private void showBoard() {
        if (role == 1 || role == 3) {
            this.showHorizontalSecondScreen();
            if (showBoard && null != managerHorizontalSecondScreen){
                managerHorizontalSecondScreen.showBoard(pptList);
                if (need){
                    // The board message is only sent when need is set, even though the board
                    // itself is shown whenever showBoard is set.
                    sendCustomMessage(9,"1");
                }
            }
        } else {
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);

            if (!isPortrait) {
                if (tvSaveBoard != null) {
                    tvSaveBoard.setVisibility(View.VISIBLE);
                    tvSaveBoard.setOnClickListener(v -> onSaveBoardClick(v));
                }
            }
            //延迟执行
            MainHandler.getInstance().postDelayed(100, new Runnable() {
                @Override
                public void run() {
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance().attachBoardView(flBoard);

                    View v = new View(context);
                    v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The empty listener makes the full-size overlay clickable, so it takes the
                    // touches that land on it instead of passing them to the views beneath.
                    v.setOnClickListener(v1 -> {
                    });
                    flBoard.addView(v);
                    // Only a role 4 user who is the connected guest gets the extra page.
                    if (role == 4 && selectGuest.equals(selfId)) {
                        addPage();
                    }
                    isHostBig = false;
                    hostScreenChange(isHostBig);
                }
            });
         }
    }

    /**
     * 展示动效选择对话框
     */
    private void showEffectDialog(View anchor, AnchoredPopupBuilder.EffectSelectListener listener) {
        if (role == 1 || role == 3) {
            // An empty or missing list triggers a reload and returns. The user has to open the
            // dialog again after the effects arrive.
            if (CollectionUtils.isEmpty(effectsList)){
                ToastUtils.showCenteredToast(this,"获取音效列表失败，请稍后再试");
                presenter.getEffects();
                return;
            }
            meetingDialog.showEffectsDialog(context, effectsList, anchor, listener, text -> onEffectSelected(text));
        }
    }

    /**
     * 展示退出对话框
     */
    private void showExitDialog() {
        if (role == 1 || role == 3){
            meetingDialog.exitDialog2(this, (code, view) -> onHostExitChoice(code, view));
        }else {
            meetingDialog.exitDialog(this, (code, view) -> onExitChoice(code, view));

        }
    }

    /**
     * 展示礼物选择对话框
     */
    private void showGiftDialog(List<EffectsBean> effectsBeans) {
        GiftAdapter adapter = new GiftAdapter(this);
        adapter.setCollection(effectsBeans);
        adapter.setItemClickListener((position, item) -> onGiftItemClick(position, item));
        giftDialog = meetingDialog.giftDialog(this, ivGift, isPortrait, adapter);
    }

    /**
     * 展示嘉宾连线时的操作界面
     */
    private void showGuestActionView() {
        // Only roles 1 and 3, or the user who is the connected guest, get the action bar.
        if ( role != 1 && role !=3 && !selfId.equals(selectGuest)){
            return;
        }
        // The old bar is removed first so repeated calls do not stack several bars.
        if (llGuestActionView != null) {
            clVideoMainAction.removeView(llGuestActionView);
        }
        int margin = DensityUtils.dpToPx(10);
        int size = DensityUtils.dpToPx(50);
        llGuestActionView = new LinearLayout(context);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isPortrait) {
            params.d = R.id.cl_video_main_action;
            params.k = R.id.cl_video_main_action;
            params.bottomMargin =  DensityUtils.dpToPx(158);
            params.leftMargin =  DensityUtils.dpToPx(12);
            params.w = size;
        } else {
            params.d = R.id.cl_video_main_action;
            params.k = R.id.cl_video_main_action;
            params.leftMargin =  DensityUtils.dpToPx(300);
            params.bottomMargin =  DensityUtils.dpToPx(82);
            params.t = size;
        }
        llGuestActionView.setLayoutParams(params);
        llGuestActionView.setOrientation(LinearLayout.HORIZONTAL);
        // The camera toggle is only for role 4, or for role 0 when this user is the connected
        // guest. Hosts get only the hang-up button.
        if (role == 4 || (role==0 && selfId.equals(selectGuest))) {
            ivGuestCamera = new ImageView(this);
            if (isGuestCameraOpen) {
                ivGuestCamera.setImageResource(R.drawable.video_icon_camera);
            } else {
                ivGuestCamera.setImageResource(R.drawable.video_icon_camera_disable);
            }
            ivGuestCamera.setBackgroundResource(R.drawable.bg_80000000_circle);
            ivGuestCamera.setPadding(margin, margin, margin, margin);
            ivGuestCamera.setOnClickListener(v -> onGuestCameraClick(v));
            llGuestActionView.addView(ivGuestCamera);
            ivGuestSwitchCamera.setVisibility(View.VISIBLE);
        }
        ivHandUp = new ImageView(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = DensityUtils.dpToPx(25);
        ivHandUp.setLayoutParams(params1);
        ivHandUp.setImageResource(R.drawable.video_icon_hangup);
        ivHandUp.setOnClickListener(v -> onHangUpClick(v));
        llGuestActionView.addView(ivHandUp);

        clVideoMainAction.addView(llGuestActionView);
    }

    /**
     * 学生和嘉宾控制自己摄像头
     */
    private void onGuestCameraClick(View v) {
        if (isGuestCameraOpen) {
            liveMeetingOperation.pauseCamera();
            videoGuest.setVisibility(View.INVISIBLE);
            showNoVideoGuestConnect();
            guestCloseCamera = true;
            presenter.modifyCamera(meetingNo, selfId, false, true);

        } else {
            liveMeetingOperation.startCamera(isFront);
            videoGuest.setVisibility(View.VISIBLE);
            hideGuestStatus();
            guestCloseCamera = false;
            presenter.modifyCamera(meetingNo, selfId, true, true);
        }
        // The branch above acted on the old state. The flag is flipped only afterwards, so the
        // icon and message reflect the new state.
        isGuestCameraOpen = !isGuestCameraOpen;
        if (isGuestCameraOpen) {
            ivGuestCamera.setImageResource(R.drawable.video_icon_camera);
        } else {
            ivGuestCamera.setImageResource(R.drawable.video_icon_camera_disable);
        }
        // "1" reports the camera as open and "2" as closed.
        sendCustomMessage(5, isGuestCameraOpen ? "1" : "2");

    }

    /**
     * 挂断按钮点击回调
     */
    private void onHangUpClick(View v) {
        // Roles 4 and 0 and roles 1 and 3 are disjoint, so at most one of the two dialogs opens.
        if (role == 4 || (role==0 && selfId.equals(selectGuest))){
            meetingDialog.commonTipsDialog(this,"是否要结束此次连线", "", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String s) {
                    // A null value means the dialog was dismissed without confirming.
                    if (s != null) {
                        sendCustomMessage(4, "");
                        guestStop();
                    }
                }
            });

        }
        if (role == 1 || role ==3){
            meetingDialog.commonTipsDialog(this,"是否要结束此次连线", "", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String s) {
                    if (s != null) {
                        // 关闭嘉宾直播流
                        sendCustomMessage(2, selectGuest);
                        // 关闭嘉宾摄像头
                        presenter.updateMainCamera(meetingNo,false, selectGuest);
                        liveMeetingOperation.stopPlay(selectGuest);
                        //隐藏按钮组
                        hideGuestAction();
                        if (isPortrait && secondScreen != null) {
                            secondScreen.hideGuestAction();
                        }
                        if (!isPortrait && managerHorizontalSecondScreen!=null){
                            managerHorizontalSecondScreen.hideGuestAction();
                        }
                        // mainPlay is cleared only if the guest held the main view, and this must
                        // happen before selectGuest is emptied. Otherwise currentCameraName can
                        // receive "".
                        if (mainPlay.equals(selectGuest)){
                            mainPlay = "";
                        }
                        selectGuest = "";
                        currentCameraName(mainPlay);
                        // 展示无嘉宾连线界面
                        showNoGuestConnect();
                    }
                }

            });

        }
    }


    private OnClickOrientationListener onClickOrientationListener;

    private boolean mClick;//是否是点击事件引起的切换

    private boolean mIsLand;        //记录全屏状态
    private boolean mClickPort;
    private boolean mClickLand;

    public interface OnClickOrientationListener {
        void portrait();

        void landscape();
    }
}
