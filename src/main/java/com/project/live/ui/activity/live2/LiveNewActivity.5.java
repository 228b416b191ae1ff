package com.project.live.ui.activity.live2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.live.OnlineMemberActivity2;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.LiveNewRoleBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.MeetingAddTimeDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SendMessageDialog;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.live.meeting.callback.LivePushController;
import settings.LocalSettings;
import app.common2.MainHandler;
import app.common2.TimeUtils;
import app.popup.anchor.AnchoredPopupBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    private final String TAG = LiveNewActivity.class.getSimpleName();

    public LivePushController liveMeetingOperation;//视频通话管理器

    /**
     * 上下文
     */
    private Context context;
    /**
     * 主画面播放视频图层
     */
    @BindView(R.id.video_host)
    public TXCloudVideoView videoHost;
    /**
     * 逻辑画面-开关摄像头状态
     */
    @BindView(R.id.iv_camera_status)
    public ImageView ivCameraStatus;
    /**
     * 逻辑画面- 开关麦克风状态
     */
    @BindView(R.id.iv_mic_status)
    public ImageView ivMicStatus;
    /**
     * 逻辑画面-主持人头像
     */
    @BindView(R.id.iv_host_avatar)
    public CircleImageView ivHostAvatar;
    /**
     * 逻辑画面-关注状态
     */
    @BindView(R.id.tv_follow_host)
    public CornerTextView tvFollowHost;
    /**
     * 增加会议时间弹窗
     */
    private MeetingAddTimeDialog addTimeDialog;
    /**
     * 状态变化工具类集合
     */
    private GuestStatusUtils guestStatus;
    /**
     * 左滑抽屉
     */
    @BindView(R.id.cl_swipe_real)
    public ConstraintLayout clSwipeReal;
    /**
     * 左滑抽屉
     */
    @BindView(R.id.cl_swipe)
    public ConstraintLayout clSwipe;
    /**
     * 纵屏嘉宾管理功能组件集合
     */
    @BindView(R.id.fl_guest_status)
    public FrameLayout flGuestStatus;
    /**
     * 横屏嘉宾管理功能组件集合
     */
    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;
    /**
     * 通知公告
     */
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    /**
     * 发送消息弹窗
     */
    private SendMessageDialog sendDialog;
    /**
     * 会议相关弹窗工具类
     */
    public MeetingDialogUtils meetingDialog;

    /**
     * 会议相关MVP接口
     */
    public LiveNewPresenter presenter;

    private MeetingDetailBean meetingDetail;

    /**
     * 是否竖屏
     */
    private boolean isPortrait;

    /**
     * 是否关注
     */
    private boolean isFollow;

    /**
     * 是否强制跟随
     */
    public boolean isForceFollow;

    /**
     * 会议id
     */
    private String meetingNo;
    /**
     * 主持人id
     */
    private String host;

    /**
     * 当前选择助理
     */
    private String selectAssistant;
    private boolean secondScreenShowing;
    private boolean isConnectWaiting;

    /**
     * 角色
     */
    private int role;
    /**
     * 用户id
     */
    public String selfId;
    /**
     * 角色集合
     */
    private List<RoomRolesBean> allRoleList;
    /**
     * 纵屏抽屉类
     */
    private SecondScreenUtils secondScreen;
    /**
     * 当前选择嘉宾id
     */
    private String selectGuest;
    /**
     * 推流地址
     */
    private String pushAddress;
    /**
     * 主画面播放用户id
     */
    private String mainPlay;
    /**
     * 通知公告是否展开
     */
    private boolean noticeExpand;
    /**
     * 播放地址k-v
     */
    private Map<String, String> playAddressMap;
    /**
     * 控制消息集合
     */
    private List<ControlMessageBean> controlMessageList;
    /**
     * 入会提醒
     */
    private RemindDialog remindDialog;
    /**
     * 停留时间runnable
     */
    private Runnable stayTimeRunnable;

    /**
     * 角色列表适配器
     */
    private LiveNewRoleAdapter roleAdapter;

    public boolean isHostMicOpen;

    private boolean isNeedStop;

    /**
     * 用于标记屏幕方向
     */
    private boolean mIsLand;

    /**
     * 标记是否由点击切换屏幕方向
     */
    private boolean mClick;


    public boolean isHostCameraOpen;
    /**
     * 是否前置摄像头
     */
    public boolean isFront;
    private OrientationEventListener mOrientationListener;
    /**
     * 标记点击后变成横屏的
     */
    private boolean mClickLand;

    /**
     * 标记点击后变成竖屏的
     */
    private boolean mClickPort;


    /**
     * 显示嘉宾-倒计时结束
     */
    private void showGuestTimeOut() {
        // The same timeout state is drawn on each surface that applies: the portrait drawer while
        // shown, the landscape drawer for role 3 only, and always flGuestStatus.
        if(secondScreenShowing) {
            guestStatus.showGuestTimeOut(context, secondScreen.getGuestStatusView(), v -> onGuestTimeOutSecondScreenClick(v));
        }

        if(!isPortrait && role == 3) {
            if(managerHorizontalSecondScreen != null) {
                guestStatus.showGuestTimeOut(context, managerHorizontalSecondScreen.getGuestStatusView(), v -> onGuestTimeOutHorizontalClick(v));
            }
        }

        guestStatus.showGuestTimeOut(context, flGuestStatus, v -> onGuestTimeOutClick(v));

    }

    /**
     * 显示嘉宾-等待连线
     */
    private void showGuestWait(String waitGuest) {
        // Only role 1 and role 3 see the waiting state.
        if(role != 1 && role != 3) {
            return;
        }
        if(secondScreenShowing) {
            guestStatus.showGuestWait(context, secondScreen.getGuestStatusView(), waitGuest, v -> onGuestWaitSecondScreenClick(waitGuest, v));
        }

        if(!isPortrait && role == 3) {
            if(managerHorizontalSecondScreen != null) {
                guestStatus.showGuestWait(context, managerHorizontalSecondScreen.getGuestStatusView(), waitGuest, v -> onGuestWaitHorizontalClick(waitGuest, v));
            }
        }

        guestStatus.showGuestWait(context, flGuestStatus, waitGuest, v -> onGuestWaitClick(waitGuest, v));
    }

    /**
     * 左滑 横屏抽屉
     */
    private void showHorizontalSecondScreen() {
        clSwipe.setVisibility(View.VISIBLE);
        clSwipe.setBackgroundColor(ResourceUtils.getColor(R.color.black));
        managerHorizontalSecondScreen = new ManagerHorizontalSecondScreenUtils(this, liveMeetingOperation);
        managerHorizontalSecondScreen.init(clSwipeReal, isPortrait);
        List<LiveNewRoleBean> roleList = new ArrayList<>();
        // Only userType 2 entries become scene rows, labelled "场景" plus sort and name. Their play
        // address is empty when the map has none.
        for (int i = 0; i < allRoleList.size(); i++) {
            RoomRolesBean bean = allRoleList.get(i);
            if (bean.getUserType() == 2) {
                LiveNewRoleBean roleBean = new LiveNewRoleBean();
                roleBean.setName("场景" + bean.getSort() + " " + bean.getUserName());
                roleBean.setUserNo(bean.getUserNo());
                roleBean.setAvatar(bean.getAvatar());
                roleBean.setRole(bean.getUserType());
                roleBean.setSort(bean.getSort());
                // A scene row is checked only while it is on main and no guest is selected.
                // getUserNo() must not be null here.
                if(bean.getUserNo().equals(mainPlay) && TextUtils.isEmpty(selectGuest)) {
                    roleBean.setCheck(true);
                }
                if (playAddressMap.containsKey(roleBean.getUserNo())) {
                    roleBean.setUrl(playAddressMap.get(roleBean.getUserNo()));
                } else {
                    roleBean.setUrl("");
                }
                roleList.add(roleBean);
            }
        }

        LiveNewRoleBean roleBean = new LiveNewRoleBean();
        String guestAvatar = "";
        // The loop does not break, so the last userType 4 entry matching selectGuest supplies the
        // avatar. With no match it stays empty.
        for (int i = 0; i < allRoleList.size(); i++) {
            if (allRoleList.get(i).getUserNo().equals(selectGuest) && allRoleList.get(i).getUserType() == 4) {
                guestAvatar = allRoleList.get(i).getAvatar();
            }
        }
        roleBean.setName("嘉宾区");
        roleBean.setUserNo(selectGuest);
        // The guest row is checked only when a guest is selected and that guest is on main.
        if(!TextUtils.isEmpty(mainPlay) && !TextUtils.isEmpty(selectGuest) && mainPlay.equals(selectGuest)) {
            roleBean.setCheck(true);
        }
        roleBean.setAvatar(guestAvatar);
        roleBean.setRole(4);
        if (playAddressMap.containsKey(selectGuest)) {
            roleBean.setUrl(playAddressMap.get(selectGuest));
        } else {
            roleBean.setUrl("");
        }
        // The guest-area row goes second in portrait and first in landscape. add(1) needs at least
        // one scene row in the list, or it throws IndexOutOfBoundsException.
        if (isPortrait) {
            roleList.add(1, roleBean);
        } else {
            roleList.add(0, roleBean);
        }

        // The document-area row is always last, with role -100 and an empty user number.
        LiveNewRoleBean roleBean1 = new LiveNewRoleBean();
        roleBean1.setAvatar("");
        roleBean1.setName("文档区");
        roleBean1.setUserNo("");
        roleBean1.setRole(-100);
        roleList.add(roleBean1);

        managerHorizontalSecondScreen.setListData(roleList);
        managerHorizontalSecondScreen.horizontalHostPlay();
        managerHorizontalSecondScreen.updateMain(mainPlay);
        // Index 0 carries the camera state and index 1 the mic state.
        managerHorizontalSecondScreen.updateHostStatus(0, isHostCameraOpen);
        managerHorizontalSecondScreen.updateHostStatus(1, isHostMicOpen);
        managerHorizontalSecondScreen.setLocalSwipeListener(new ManagerHorizontalSecondScreenUtils.LocalSwipeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                isNeedStop = true;
                managerHorizontalSecondScreen.close(clSwipeReal);
                clSwipe.setVisibility(View.GONE);

                // Role 3 rotates back and plays what the drawer left on main. Role 1 also plays
                // that, restarts its own push and reapplies camera and mic state.
                if (role == 3) {
                    rotateScreen();
                    getPlayAddress(managerHorizontalSecondScreen.getMainPlay());
                }
                if (role == 1) {
                    getPlayAddress(managerHorizontalSecondScreen.getMainPlay());
                    if (role == 1) {
                        liveMeetingOperation.startPush(videoHost, pushAddress, true, !isPortrait);
                    } else {
                        getPlayAddress(host);
                    }
                    currentCameraName(managerHorizontalSecondScreen.getMainPlay());
                    hostCameraAction();
                    hostMicAction();
                }
            }
        });
        managerHorizontalSecondScreen.setViewClickListener(new ManagerHorizontalSecondScreenUtils.ViewClickListener() {
            @Override
            public void onEffect(View view) {
                if (isPortrait) {
                    showEffectDialog(view, AnchoredPopupBuilder.Position.TOP);
                } else {
                    showEffectDialog(view, AnchoredPopupBuilder.Position.LEFT);
                }
            }

            @Override
            public void onConnect() {
                // A new guest can be picked only when none is selected and no connection is
                // pending.
                if (TextUtils.isEmpty(selectGuest) && !isConnectWaiting) {
                    showGuestSelectDialog();
                } else {
                    ToastUtils.showCenteredToast(context, "正在连线嘉宾中，请先挂断");
                }
            }

            @Override
            public void onOnlineMember() {
                startActivityWithAnimation(OnlineMemberActivity2.start(context, meetingNo, role));
            }

            @Override
            public void onForceFollow() {
                //强制权限
                presenter.forceFollow(meetingNo, !isForceFollow);
            }

            @Override
            public void onRemind() {
                showRemindDialog();
            }

            @Override
            public void setMain(LiveNewRoleBean bean) {
                presenter.updateMainCamera(meetingNo, true, bean.getUserNo());
                // Only scene rows (role 2) update mainPlay locally; picking the guest or document
                // row leaves it as it was.
                if(bean.getRole() == 2) {
                    mainPlay = bean.getUserNo();
                }
            }
        });
    }

    /**
     * 显示发送消息输入框弹窗
     *
     * @param list 消息类目集合
     */
    private void showInputDialog(List<MeetingMessageBean2> list) {
        sendDialog = meetingDialog.inputDialog(this, list, (content -> onInputMessageSend(content)));
    }

    /**
     * 显示暂无连线嘉宾 提醒选择嘉宾连线
     */
    private void showNoGuestConnect() {
        // The prompt is shown only while nothing plays on main.
        if (!TextUtils.isEmpty(mainPlay)) {
            return;
        }
        if (isPortrait && secondScreenShowing) {
            if (secondScreen != null) {
                guestStatus.showNoGuestConnect(context, secondScreen.getGuestStatusView(), role, (v) -> onNoGuestConnectSecondScreenClick(v));
                secondScreen.hideGuestAction();
            }
        }
        if (!isPortrait) {
            if (role == 3 || role == 1) {
                if(managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                    guestStatus.showNoGuestConnect(context, managerHorizontalSecondScreen.getGuestStatusView(), role, (v) -> onNoGuestConnectHorizontalClick(v));
                    managerHorizontalSecondScreen.hideGuestAction();
                }
            }
        }

        guestStatus.showNoGuestConnect(context, flGuestStatus, role, (v) -> onNoGuestConnectClick(v));
    }

    /**
     * 显示入会提醒弹窗
     */
    private void showRemindDialog() {
        // The remind dialog opens only for role 1 and role 3; true is passed for role 1.
        if (role == 1 || role == 3) {
            remindDialog = meetingDialog.remindDialog(context, controlMessageList, role == 1, ((isOn, msg) -> onRemindStatusChanged(isOn, msg)));
        }
    }

    /**
     * 显示举报弹窗
     */
    private void showReportDialog(List<MeetingReportBean> list) {

        for (int i = 0; i < 10; i++) {
            list.add(new MeetingReportBean(false, "111111" + i));
        }
        meetingDialog.reportDialog(this, list, (content -> onReportSelected(content)));
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        meetingDialog.shareDialog(this, meetingDetail);
    }

    public static Intent start(Context context) {
        return new Intent(context, LiveNewActivity.class);
    }

    private final void startListener() {
        // 监听旋转
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Readings are split into bands with a margin. 0–30 or 330 and above count as
                // portrait, and 230–310 counts as landscape. Readings in between, and the -1
                // reported while the device lies flat, change nothing, so the screen does not flip
                // back and forth near a boundary. Only the 230–310 side is treated as landscape.
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    // 竖屏
                    if (mClick) {
                        // 如果点击后变成竖屏之后，有开始屏幕翻转过就不在监听
                        if (mIsLand && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        mClick = false;
                        mIsLand = false;
                    } else {
                        // 如果是点击的横屏就停止翻转
                        if (mIsLand) {
                            // Orientation is requested only when the tracked state flips, so
                            // repeated readings in the same band do not request it again.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = false;
                            mClick = false;
                        }
                    }
                } else if (((rotation >= 230) && (rotation <= 310))) {
                    // 横屏
                    if (mClick) {
                        // 如果点击后变成横屏之后，有开始屏幕翻转过就不在监听
                        if (!mIsLand && !mClickPort) {
                            return;
                        }

                        mClickLand = true;
                        mClick = false;
                        mIsLand = true;
                    } else {
                        // 如果是点击的竖屏就停止翻转
                        if (!mIsLand) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = true;
                            mClick = false;
                        }
                    }
                }
            }
        };
        mOrientationListener.enable();
    }


    private void startStayTime() {
        LocalSettings localSettings = LocalSettings.getInstance();
        String lastDate = localSettings.getRecord();
        Log.d(TAG, "startStayTime: " + lastDate);
        String curDate = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        Log.d(TAG, "startStayTime: " + curDate);
        // Nothing is counted when the stored record already equals today's date in yyyy-MM-dd
        // form.
        if (lastDate.equals(curDate)) {
            return;
        }
        Log.d(TAG, "startStayTime: --------1");
        // One-element arrays let the anonymous Runnable update these counters, since captured
        // locals must be effectively final.
        int[] index = {0};
        String time = localSettings.getTime();
        int[] curSecond = {0};
        if (TextUtils.isEmpty(time)) {
            curSecond[0] = 0;
        } else {
            // The stored time must be a decimal integer string; setTime below always writes one.
            curSecond[0] = Integer.parseInt(time);
        }
        // Counting runs only below 600 one-second ticks. A stored value already at or above 600
        // goes straight to record().
        if (curSecond[0] < 600) {
            stayTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable reposts itself each second, so this check is what ends the
                    // chain once the activity is destroyed.
                    if (isDestroyed()) {
                        return;
                    }
                    curSecond[0]++;
                    index[0]++;
                    // 每累计9秒保存一次停留时间
                    if (index[0] >= 9) {
                        index[0] = 0;
                        Log.d(TAG, "startStayTime: " + curSecond[0]);
                        localSettings.setTime(String.valueOf(curSecond[0]));
                    }
                    if (curSecond[0] < 600) {
                        MainHandler.getInstance().postDelayed(1000L, this);
                        Log.d(TAG, "startStayTime: " + curSecond[0]);
                    } else {
                        record();
                    }
                }
            };
            MainHandler.getInstance().postDelayed(1000L, stayTimeRunnable);
        } else {
            record();
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down in landscape, an open notice is collapsed when isShouldHideInput
        // reports the touch. The event still goes through the normal activity dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LinearLayout linearLayout = llNotice;
            if (!isPortrait) {
                if (linearLayout.getVisibility() == View.VISIBLE && isShouldHideInput(linearLayout, event)) {
                    llNotice.setVisibility(View.GONE);
                    noticeExpand = false;
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 更新是否关注
     */
    private void updateFollowStatus() {
        // The active icon shows when the user follows or forced follow is on.
        if (isFollow || isForceFollow) {
            tvFollowHost.setBackgroundResource(R.drawable.tab_icon_follow_active);
        } else {
            tvFollowHost.setBackgroundResource(R.drawable.tab_icon_follow_default);
        }
    }

    /**
     * 更新视频展示状态（打开隐藏头像 关闭占位头像 打开关闭摄像头）
     */
    private void updateHostCameraStatus() {
        if (isHostCameraOpen) {
            ivCameraStatus.setImageResource(R.drawable.video_icon_camera);
            videoHost.setVisibility(View.VISIBLE);
            ivHostAvatar.setVisibility(View.INVISIBLE);
        } else {
            ivCameraStatus.setImageResource(R.drawable.video_icon_camera_disable);
            ivHostAvatar.setVisibility(View.VISIBLE);
            videoHost.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新麦克风展示状态
     */
    private void updateHostMicStatus() {
        if (isHostMicOpen) {
            ivMicStatus.setImageResource(R.drawable.video_icon_microphone);
        } else {
            ivMicStatus.setImageResource(R.drawable.video_icon_microphone_disable);
        }
    }

    /**
     * 更新视频播放状态
     *
     * @param userId
     */
    private void updateRolePlayStatus(String userId) {
        // The selected guest's row is keyed "guest" in the adapter, so the id is swapped before
        // matching. Every row is reset and notified, which leaves checked only the rows whose
        // userNo matches.
        if(userId.equals(selectGuest)) {
            userId = "guest";
        }
        for (int i = 0; i < roleAdapter.getList().size(); i++) {
            if (roleAdapter.getList().get(i).getUserNo().equals(userId)) {
                roleAdapter.getList().get(i).setCheck(true);
            } else {
                roleAdapter.getList().get(i).setCheck(false);
            }
            roleAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> controlMessageList) {
        this.controlMessageList = controlMessageList;
    }

    @Override
    public void addTimeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(context, msg);
    }

    @Override
    public void addTimeSuccess() {
        hideLoading();
        // The dialog is dismissed and dropped only if it is still showing; otherwise the reference
        // is left as it was.
        if (addTimeDialog != null && addTimeDialog.isShowing()) {
            addTimeDialog.dismiss();
            addTimeDialog = null;
        }
        meetingDialog.commonTipsDialog2(LiveNewActivity.this, "您已成功增加会议时间", "", null);
    }

    @Override
    public void forceFollowSuccess(boolean status) {
        isForceFollow = status;
        // The new state is broadcast as custom message 7, with "1" for on and "2" for off.
        sendCustomMessage(7, status ? "1" : "2");
        if (status) {
            meetingDialog.commonTipsDialog2(context, "强制跟随开启", "您已开启强制跟随模式, 该模式下, 参会人员无法自主切换视角, 取消请再次点击", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String value) {

                }
            });
        } else {
            meetingDialog.commonTipsDialog2(context, "强制跟随关闭", "您关闭启强制跟随模式, 此时用户恢复自行切换视角功能, 开启请再次点击", new MeetingDialogUtils.OnClickListener2() {
                @Override
                public void onValue(String value) {

                }
            });
        }
        // Only the drawer for the current orientation is updated to the new state.
        if (isPortrait && secondScreenShowing) {
            if (secondScreen != null) {
                secondScreen.updateForceFollowStatus(status);
            }
        }
        if (!isPortrait) {
            if (managerHorizontalSecondScreen != null) {
                managerHorizontalSecondScreen.updateForceFollowStatus(status);
            }
        }
    }

    @Override
    public void getAuthenticationSuccess(String token, int type, String uid) {
        // 替换推拉流鉴权参数
        if(type == 0) {
            // The token is appended only once. A repeated callback finds the address already
            // ending in "?token" and leaves it, e.g. "P" becomes "P?abc" and stays so.
            if(!pushAddress.endsWith("?" + token)) {
                pushAddress = pushAddress + "?" + token;
            }
            // Pushing restarts only when the signed uid is the host and this device is the host.
            if(host.equals(uid) && host.equals(selfId)) {
                liveMeetingOperation.startPush(videoHost, pushAddress,isFront,!isPortrait);
            }
        }
        if(type == 1) {
            // The signed play address is stored back in the map, so later plays of this uid use
            // it. The map must already hold an address for uid.
            String playAddress = playAddressMap.get(uid);
            if(!playAddress.endsWith(token)) {
                playAddress = playAddress + "?" + token;
            }
            playAddressMap.put(uid, playAddress);
            // Viewers who are not the host play the host's stream in videoHost.
            if(uid.equals(host) && !host.equals(selfId)) {
                liveMeetingOperation.startPlay(this,uid, playAddress,videoHost);
            }
            // A signed stream for the selected assistant or guest is moved onto the main view.
            if(uid.equals(selectAssistant)) {
                playNewUserOnMain(uid);
            }
            if(uid.equals(selectGuest)) {
                playNewUserOnMain(uid);
            }
        }
    }
}
