package com.project.live.ui.activity.live2;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.activity.live.OnlineMemberActivity2;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.fragment.meeting.ModifyNoticeFragment;
import com.project.live.ui.fragment.meeting.ModifyProcessFragment;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.quavalia.meeting.R;

import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.LivePushController;
import app.common2.MainHandler;
import app.toast.ToastUtils;
import app.lib.common.util.CollectionUtils;
import app.popup.widget.AnchoredPopupBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    public MeetingDialogUtils meetingDialog; //弹窗工具类
    public LivePushController liveMeetingOperation; //视频会议操作类
    public LiveNewPresenter presenter;
    private Context context;
    private String meetingNo;
    private String selectGuest; //当前正在连麦的嘉宾
    private int role;
    private List<RoomRolesBean> assistantList; //场景人员
    private List<RoomRolesBean> guestList; //嘉宾列表
    private ArrayList<ManagerSettingResultBean> selectList; //管理员职责设置
    public ArrayList<EffectsBean> musicList; //音乐列表
    private List<EffectsBean> giftList; //礼物列表
    private String companyNo;
    private MeetingDetailBean meetingDetail; //会议详情
    private String newNotice; //编辑公告
    private String newProcess; //编辑会议流程

    private ModifyNoticeFragment modifyNoticeFragment;
    private ModifyProcessFragment modifyProcessFragment;

    private SecondScreenUtils secondScreen;
    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;

    private Runnable horizontalTitleShowRunnable;

    @BindView
    public ImageView ivBack;
    @BindView
    public ImageView ivSetting;

    @BindView
    public ImageView ivEffect;
    @BindView
    public ImageView ivHandNumber;

    @BindView
    public TextView tvTitle;
    @BindView
    public ConstraintLayout clTitle;

    @BindView
    public ConstraintLayout clHost;
    @BindView
    public ImageView ivHostExpand;

    @BindView
    public ConstraintLayout clSwipe;

    public boolean showBoard;

    public boolean isForceFollow; //是否强制跟随
    public boolean isHostMicOpen; //主持人是否打开麦克风
    public boolean isHostCameraOpen; //主持人是否打开摄像头

    private boolean isPortrait;
    public boolean isFront;
    private boolean isRecording;
    private boolean noticeExpand;
    private boolean timelineExpand;
    private boolean isHostBig;
    private boolean secondScreenShowing; //第二屏展开中
    private boolean isFullScreen; //是否全屏展示

    @Override
    public void meetingDataSuccess(int type, String data) {

        switch (type) {
            case 1://会议标题

                tvTitle.setText(data);
                // meetingDetail must already be loaded before these callbacks arrive.
                meetingDetail.setName(data);
                break;
            case 2://会议公告

                newNotice = data;
                meetingDetail.setNotice(data);
                // An open panel is expanded again so that it shows the new text.
                if (noticeExpand) {
                    expandNotice();
                }
                break;
            case 3://会议流程

                newProcess = data;
                meetingDetail.setMeetingProcess(data);
                if (timelineExpand) {
                    expandTimeLine();
                }
                break;
            case 4://强制跟随

                // Only "0" turns force follow off; any other value turns it on. A null data throws
                // here.
                if (data.equals("0")) {
                    isForceFollow = false;
                } else {
                    isForceFollow = true;
                }
                break;
        }
    }

    @OnClick
    @Optional
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:

                // In full screen, back leaves full screen instead of prompting to exit.
                if (isFullScreen) {
                    changeFullScreen();
                } else {
                    showExitDialog();
                }
                break;

            case R.id.tv_current_people_num:
            case R.id.iv_online_member: //在线人员列表

                ivHandNumber.setVisibility(View.GONE);
                startActivityWithAnimation(OnlineMemberActivity2.start(context, meetingNo, role));
                break;
            case R.id.tv_follow_host: //强制跟随提示

                if (isForceFollow) {//是否是强制跟随
                    meetingDialog.commonTipsDialog2(this, "房管已开启强制跟随", "该模式下您无法自主切换视角", "知道了",
                            null);
                }
                break;
            case R.id.tv_record: //会议录制

                // Only role 1 can start or stop recording.
                if (role != 1) return; //只有主持人可以操作

                if (isRecording) {

                    meetingDialog.commonTipsDialog(context, "是否要结束会议录制", "", new MeetingDialogUtils.OnClickListener2() {
                        @Override
                        public void onValue(String text) {

                            // A null text means the dialog was dismissed without confirming.
                            if (text != null) {
                                showLoading();
                                presenter.recordStop(meetingNo, meetingDetail.getUserNo());
                            }
                        }
                    });
                } else {

                    // This is only a notice. Recording starts anyway.
                    if (assistantList.size() == 0 && guestList.size() == 0) {
                        meetingDialog.commonTipsDialog2(context, "您未设置场景或嘉宾，当前录制仅针对主持人画面录制", "", "知道了", null);
                    }

                    showLoading();
                    presenter.recordStart(meetingNo);
                }

                break;

            case R.id.iv_handup://向主持人发起连麦

                meetingDialog.commonTipsDialog(this, "提示", "确定向主持人发起连麦请求？", this::onHandUpConfirmed);
                break;
            case R.id.tv_notice_detail: //编辑会议公告或流程

                // Only roles 1 and 3 may edit the notice or the process. The open panel decides
                // which editor is opened.
                if (role != 1 && role != 3) return;

                if (timelineExpand) {
                    intoModifyProcess();
                }
                if (noticeExpand) {
                    intoModifyNotice();
                }

                break;
            case R.id.iv_camera_status: //打开/关闭摄像头
                if (role == 1) { //主持人控制摄像头

                    // The flag is flipped before hostCameraAction so that the action and the
                    // status views see the new state. "1" is sent for open and "2" for closed.
                    isHostCameraOpen = !isHostCameraOpen;
                    hostCameraAction();
                    updateHostCameraStatus();

                    // The portrait second screen and the landscape manager second screen are
                    // separate views. Only the one showing for the current orientation is updated.
                    if (isPortrait && secondScreenShowing && secondScreen != null) { //第二屏
                        secondScreen.updateHostStatus(0, isHostCameraOpen);
                    }

                    if (!isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                        managerHorizontalSecondScreen.updateHostStatus(0, isHostCameraOpen);
                    }

                    sendCustomMessage(8, isHostCameraOpen ? "1" : "2");
                }
                break;
            case R.id.iv_mic_status: //打开关闭麦克风

                if (role == 1) { //主持人控制麦克风开关

                    // Same order as the camera: flip first, then act, update the views and notify
                    // the room.
                    isHostMicOpen = !isHostMicOpen;
                    hostMicAction();
                    updateHostMicStatus();

                    if (isPortrait && secondScreenShowing && secondScreen != null) { //第二屏
                        secondScreen.updateHostStatus(1, isHostMicOpen);
                    }

                    if (!isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                        managerHorizontalSecondScreen.updateHostStatus(1, isHostMicOpen);
                    }

                    sendCustomMessage(19, isHostMicOpen ? "1" : "2");
                }

                break;
            case R.id.iv_second_screen: //第二屏

                if (isPortrait) {
                    showLoading();
                    clSwipe.setVisibility(View.VISIBLE);
                    //延迟触发
                    MainHandler.getInstance().postDelayed(1000L, this::openSecondScreenDelayed);
                } else {
                    showHorizontalSecondScreen();
                }

                break;
            case R.id.iv_gift: //礼物

                showGiftDialog(giftList);
                break;

            case R.id.iv_buy://商品

                showLoading();
                presenter.goods(companyNo, 1);
                break;
            case R.id.iv_change_screen: //翻转画面

                rotateScreen();
                break;

            case R.id.iv_camera_switch: //摄像头切换
            case R.id.iv_guest_switch_camera:

                // The flag is flipped first and then passed, so it always matches the camera that
                // was requested.
                isFront = !isFront;
                liveMeetingOperation.switchCamera2(isFront);
                break;
            case R.id.iv_host_full: //主持人画面放大缩小
                isHostBig = !isHostBig;
                hostScreenChange(isHostBig);
                break;
            case R.id.iv_host_close: //关闭窗口

                // Close shrinks an enlarged host view first. A second close hides it and shows the
                // expand button.
                if (isHostBig) {
                    isHostBig = false;
                    hostScreenChange(false);
                } else {
                    clHost.setVisibility(View.INVISIBLE);
                    ivHostExpand.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_host_expand:

                clHost.setVisibility(View.VISIBLE);
                ivHostExpand.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_message: //消息发送

                showInputDialog(new ArrayList<>());
                break;

            case R.id.iv_effect: //按钮特效

                showEffectDialog(ivEffect, AnchoredPopupBuilder.Placement.LEFT); //特效弹出dialog
                break;
            case R.id.iv_full_screen: //全屏展示

                changeFullScreen();
                break;
            case R.id.iv_timeline: //会议定时提醒

                showRemindDialog();
                break;
            case R.id.tv_meeting_timeline: //会议时间线

                // The timeline and the notice are never open together; opening one hides the
                // other.
                if (timelineExpand) {
                    hideTimeLine();
                } else {
                    hideNotice();
                    expandTimeLine();
                }
                break;
            case R.id.tv_meeting_notice: //会议公告

                // Same exclusivity as the timeline.
                if (noticeExpand) {
                    hideNotice();
                } else {
                    hideTimeLine();
                    expandNotice();
                }
                break;
            case R.id.iv_music: //音乐

                // The music list is fetched only while it is null or empty. After that the cached
                // list is opened directly.
                if (CollectionUtils.isEmpty(musicList)) {
                    showLoading();
                    presenter.getMusic();
                } else {
                    startActivityWithAnimation(LiveMusicActivity.start(this, musicList));
                }
                break;
            case R.id.iv_setting: //设置

                showActionDialog(ivSetting);
                break;

            case R.id.cl_all:

                // The title runnable is posted only when the title is hidden.
                if (clTitle.getVisibility() == View.GONE) { //标题隐藏时重新显示

                    MainHandler.getInstance().post(horizontalTitleShowRunnable);
                }

                break;
        }
    }

    /**
     * newNotice and newProcess hold the pending edit. On failure they fall back to the last
     * confirmed value kept in meetingDetail, and an open panel is redrawn with it.
     */
    @Override
    public void modifyMeetingFailed(long id, String msg, String type) {

        hideLoading();

        //接口失败的情况下，恢复之前状态

        if (type.equals("notice")) {
            newNotice = meetingDetail.getNotice();
            if (noticeExpand) {
                expandNotice();
            }
        }

        if (type.equals("meetingProcess")) {
            newProcess = meetingDetail.getMeetingProcess();
            if (timelineExpand) {
                expandTimeLine();
            }
        }
    }

    @Override
    public void modifyMeetingSuccess(String type) {

        hideLoading();

        //公告修改成功，更新界面、发送消息

        if (type.equals("notice")) {
            // meetingDetail takes the pending text only after the server accepts it, and only then
            // is it broadcast to the room.
            meetingDetail.setNotice(newNotice);
            sendCustomMessage(15, newNotice);
            if (noticeExpand) {
                expandNotice();
            }
            //第二屏公告同步
            if (secondScreenShowing && secondScreen != null && secondScreen.isNoticeExpand()) { //第二屏竖屏
                secondScreen.expandNotice();
            }
            //第二屏公告同步
            if (role == 3 && !isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isNoticeExpand()) { //横屏且是房管
                managerHorizontalSecondScreen.expandNotice();
            }
        }

        if (type.equals("meetingProcess")) {
            meetingDetail.setMeetingProcess(newProcess);
            sendCustomMessage(16, newProcess);
            if (timelineExpand) {
                expandTimeLine();
            }
            //第二屏时间线同步
            if (secondScreenShowing && secondScreen != null && secondScreen.isNoticeExpand()) {
                secondScreen.expandProcess();
            }
            //第二屏时间线同步
            if (role == 3 && !isPortrait && managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isNoticeExpand()) { //横屏且是房管
                managerHorizontalSecondScreen.expandProcess();
            }
        }

        if (type.equals("adminInfo")) {

            //刷新场景信息
            presenter.roomRoles(meetingNo);
            // After admin roles are saved, the room roles are reloaded and other members are told
            // to refresh.
            sendCustomMessage(17, "");
        }
    }

    @Override
    public void onBackPressed() {

        // Back is routed through the back button's click so that full screen is left first.
        // Otherwise the exit dialog is shown.
        ivBack.performClick();
    }

    @Override
    public void onBoardMessage(String text) {

        // Whiteboard data is forwarded only when the board is shown and the screen is landscape.
        if (showBoard && !isPortrait) {
            WhiteBoardManager.getInstance().sendSyncData(text);
        }
    }

    //会议管理相关事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent event) {

        // Event 29 carries the new notice text. It is kept as pending in newNotice until
        // modifyMeetingSuccess or modifyMeetingFailed.
        if (event.getActionType() == 29) {
            showLoading();
            newNotice = event.getMessage();

            Map<String, String> params = new HashMap<>();
            params.put("notice", newNotice);
            params.put("name", meetingDetail.getName());
            params.put("meetingNo", meetingDetail.getMeetingNo());
            presenter.modify(params, "notice");
        }

        if (event.getActionType() == 26) { //管理员已保存

            //刷新场景信息
            presenter.roomRoles(meetingNo);

            //刷新操作
            presenter.getMeetingData(meetingNo, 3);
            presenter.getMeetingData(meetingNo, 2);
            presenter.getMeetingData(meetingNo, 1);

            sendCustomMessage(18, "");
        }

        if (event.getActionType() == 25) { //修改管理员

            // The extra must be an ArrayList of ManagerSettingResultBean, and each list item must
            // be a FriendListBean.Friend, or the casts throw.
            selectList = (ArrayList<ManagerSettingResultBean>) event.getExtra();

            JSONObject object = new JSONObject();

            //组装成 key-value
            try {

                for (int i = 0; i < selectList.size(); i++) {

                    ManagerSettingResultBean bean = selectList.get(i);
                    StringBuilder ids = new StringBuilder();
                    String value = bean.getTitle().getAdminNo();

                    // The "场景" group is sent as a JSON array of sort and userNo objects. Every
                    // other group is sent as a comma-joined string of user numbers.
                    if (bean.getTitle().getName().equals("场景")) {

                        JSONArray array = new JSONArray();
                        for (int j = 0; j < bean.getList().size(); j++) {
                            if (!TextUtils.isEmpty(((FriendListBean.Friend) bean.getList().get(j)).getUserNo())) {

                                JSONObject object1 = new JSONObject();
                                // The sort value comes from the position in the original list, so
                                // skipped entries leave gaps. For entries A, empty and C, the
                                // sorts are 1 and 3.
                                object1.put("sort", j + 1);
                                object1.put("userNo", ((FriendListBean.Friend) bean.getList().get(j)).getUserNo());
                                array.put(object1);
                            }
                        }

                        ids = new StringBuilder(array.toString());
                    } else {
                        for (int j = 0; j < bean.getList().size(); j++) {
                            ids.append(",").append(((FriendListBean.Friend) bean.getList().get(j)).getUserNo());
                        }
                        // Each user number was appended with a leading comma, so the string starts
                        // with one or more commas. This loop strips them all: A and B give ",A,B"
                        // and then "A,B". If the first user number is empty, ",,B" becomes "B". An
                        // empty list stays "".
                        while (ids.toString().startsWith(",")) {
                            ids = new StringBuilder(ids.toString().replaceFirst(",", ""));
                        }
                    }
                    // The key is the title's adminNo. A later bean with the same adminNo
                    // overwrites the earlier entry.
                    object.put(value, ids.toString());
                }
            } catch (Exception e) {

            }

            // If the loop throws, whatever entries were put before the exception are still sent as
            // adminInfo.
            Map<String, String> params = new HashMap<>();
            params.put("adminInfo", object.toString());
            params.put("name", meetingDetail.getName());
            params.put("meetingNo", meetingDetail.getMeetingNo());
            presenter.modify(params, "adminInfo");
        }

        // Event 1003 is relayed to the room only by role 3.
        if (event.getActionType() == 1003) {
            if (role == 3) {
                sendCustomMessage(20, event.getMessage());
            }
        }

        if (event.getActionType() == 10001) { //连麦

            // Only one guest can be connected at a time. A new connection is refused while
            // selectGuest is set.
            if (!TextUtils.isEmpty(selectGuest)) {
                ToastUtils.showCenteredToast(this, "正在连线中，请挂断后再试");
                return;
            }

            String userNo = event.getMessage();
            sendCustomMessage(23, userNo);
            normalHandAction(userNo);
            // The guest is removed from the hand-up queue after the connect message is sent. 10002
            // removes the guest too, without connecting.
            presenter.cancelHandUp(meetingNo, userNo); //移出举手队列
        }

        if (event.getActionType() == 10002) {

            String userNo = event.getMessage();
            sendCustomMessage(24, userNo);
            presenter.cancelHandUp(meetingNo, userNo); //移出举手队列
        }
    }

    //管理端会议流程修改通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingManagerEvent(MeetingManagerEvent event) {

        if (event.getActionType() == -1) { //返回上一页，移除fragment

            // Both edit fragments are removed in one transaction. The fields are nulled so that
            // the next edit creates a fresh fragment.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (modifyNoticeFragment != null && modifyNoticeFragment.isAdded()) {
                transaction.remove(modifyNoticeFragment);
                modifyNoticeFragment = null;
            }

            if (modifyProcessFragment != null && modifyProcessFragment.isAdded()) {
                transaction.remove(modifyProcessFragment);
                modifyProcessFragment = null;
            }

            transaction.commit();
        }

        if (event.getActionType() == 22) {
            showLoading();
            // The extra must be a String holding the new process text.
            newProcess = (String) event.getExtra();

            Map<String, String> params = new HashMap<>();
            params.put("meetingProcess", newProcess);
            params.put("name", meetingDetail.getName());
            params.put("meetingNo", meetingDetail.getMeetingNo());
            presenter.modify(params, "meetingProcess");
        }
    }
}
