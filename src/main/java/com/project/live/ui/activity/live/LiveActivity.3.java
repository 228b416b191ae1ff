package com.project.live.ui.activity.live;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.project.live.ui.bean.SystemMessageRoleChangeBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.fragment.live.NoticeFragment;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;
import app.chat.notify.WhiteBoardManager;
import app.chat.notify.UserSessionManager;
import app.chat.notify.VideoCallback;
import app.common2.VideoPlayer;
import app.lib.liveroom.sdk.api.RoomUser;
import app.lib.liveroom.sdk.api.RoomEventListener;
import app.lib.liveroom.sdk.api.RoomInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import app.toast.ToastUtils;
import app.lib.common.util.CollectionUtils;
import app.barrage.DanmakuHelper;
import app.tools.core.gson.GsonProvider;
import s.a.a.c_2;

public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = LiveActivity.class.getSimpleName();
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.fl_join_message)
    public FrameLayout flJoinMessage;
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;
    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;

    private LivePresenter presenter = new LivePresenter(this);

    private boolean isPortrait = true;

    private boolean isFull = false;

    private int role = 0;

    private String controlMessage;

    private boolean guestMute = false;

    private String guestAvatar = "";

    private String selfId = "";

    private RoomRolesBean agency;

    private RoomRolesBean assistant;

    private List<RoomRolesBean> assistantList = new ArrayList<>();

    private boolean isHostAvailable = false;

    private boolean isAgencyAvailable = false;

    private CommonEditTextDialog addTimeDialog;

    private VideoPlayer audioPlay;

    private Context context;

    private DanmakuHelper danmakuManager;

    private DiscussFragment discussFragment;

    private boolean isForbidden;

    private MeetingDetailBean meetingDetail;

    private boolean openDanmaku;

    private MeetingDiscussPageAdapter pageAdapter;

    private NoticeFragment timeLineFragment;

    private View viewHost;

    private List<RoomRolesBean> guestList = new ArrayList<>();

    private String onlineGuestUserId = "";

    private boolean userBoard = false;

    private boolean showBoard = false;

    private String newProcess = "";

    private void initRoomListener() {
        UserSessionManager.getInstance().setRoomEventListener(new RoomEventListener() {
            @Override
            public void onKickoutJoinAnchor() {
                guestAvatar = "";
                onlineGuestUserId = "";
                initGuest();
                initGuestView(guestAvatar);
            }

            @Override
            public void onRequestRoomPK(RoomUser roomUser, int i) {

            }

            @Override
            public void onQuitRoomPK() {

            }

            @Override
            public void onRequestJoinAnchor(RoomUser roomUser, String reason, int timeOut) {
                ToastUtils.showCenteredToast(context, getString(R.string.connect_success));
                UserSessionManager.getInstance().replyJoinRequest(roomUser.userId, true, reason);
            }

            @Override
            public void onError(int code, String s) {
                Log.d(TAG, "onError: +++++++++++" + s);
                switch (code) {
                    case -1316:
                        ToastUtils.showCenteredToast(context, "摄像头正在被占用中，请稍后再试");
                        break;
                    case -1317:
                        ToastUtils.showCenteredToast(context, "未获取到麦克风权限，请在设置中开启相关权限");
                        break;
                    case -1314:
                        ToastUtils.showCenteredToast(context, "未获取到摄像头权限，请在设置中开启相关权限");
                        break;
                    case -1319:
                        ToastUtils.showCenteredToast(context, "麦克风正在被占用中，请稍后再试");
                        break;
                }
            }

            public void onWarning(int i, String s) {
                Log.d(TAG, "onWarning: +++++++++" + s);
            }

            @Override
            public void onDebugLog(String s) {
                Log.d(TAG, "onDebugLog: ++++++++++" + s);
            }

            @Override
            public void onRoomInfoChange(RoomInfo roomInfo) {
                Log.d(TAG, "onRoomInfoChange: +++++++++++" + roomInfo.roomName);
                showOnlineMemberCount();
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean isOnLine) {
                if (userId.equals(meetingDetail.getUserNo())) {
                    isHostAvailable = isOnLine;
                }
                if (agency != null) {
                    if (userId.equals(agency.getUserNo())) {
                        isAgencyAvailable = isOnLine;
                    }
                } else {
                    isAgencyAvailable = false;
                }
                if (isHostAvailable) {
                    isAgencyAvailable = false;
                }

                // In landscape full screen the host view keeps its visibility
                if (isPortrait || !isFull) {
                    if (isHostAvailable || isAgencyAvailable) {
                        cvHost.setVisibility(View.VISIBLE);
                    } else {
                        cvHost.setVisibility(View.INVISIBLE);
                    }
                }
                if (isOnLine && TextUtils.isEmpty(onlineGuestUserId) && !CollectionUtils.isEmpty(guestList)) {
                    for (int i = 0; i < guestList.size(); i++) {
                        if (guestList.get(i).getUserNo().equals(userId)) {
                            onlineGuestUserId = userId;
                            guestAvatar = guestList.get(i).getAvatar();
                            initGuest();
                            initGuestView(guestAvatar);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean isOnLine) {

                if (isOnLine && TextUtils.isEmpty(onlineGuestUserId) && !CollectionUtils.isEmpty(guestList)) {
                    for (int i = 0; i < guestList.size(); i++) {
                        if (guestList.get(i).getUserNo().equals(userId)) {
                            onlineGuestUserId = userId;
                            guestAvatar = guestList.get(i).getAvatar();
                            initGuest();
                            initGuestView(guestAvatar);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onAnchorEnter(String userId) {
                Log.d(TAG, "+++++++++++onAnchorEnter: " + userId);
                if (role == -1 && assistant != null && assistant.getUserNo().equals(userId)) {

                    UserSessionManager.getInstance().startRemoteView(userId, cvMain, null);
                    UserSessionManager.getInstance().sendCustomMsg("15", userId, null);
                }
                if (userId.equals(meetingDetail.getUserNo())) {

                    if (role == 1) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                        UserSessionManager.getInstance().startRemoteView(userId, cvHost, null);
                    } else {
                        if (agency != null) {

                            UserSessionManager.getInstance().stopRemoteView(agency.getUserNo(), new VideoCallback() {
                                @Override
                                public void onSuccess() {
                                    if (!isPortrait && isFull) {
                                        cvHost.setVisibility(View.GONE);
                                    } else {
                                        cvHost.setVisibility(View.VISIBLE);
                                        UserSessionManager.getInstance().startRemoteView(userId, cvHost, null);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        } else {
                            if (!isPortrait && isFull) {
                                cvHost.setVisibility(View.GONE);
                            } else {
                                cvHost.setVisibility(View.VISIBLE);
                                UserSessionManager.getInstance().startRemoteView(userId, cvHost, null);
                            }
                        }
                    }

                }

                showOnlineMemberCount();
            }

            @Override
            public void onAnchorExit(String userId) {
                Log.d(TAG, "+++++++++++onAnchorExit: " + userId);
                UserSessionManager.getInstance().stopRemoteView(userId, null);
                if (!CollectionUtils.isEmpty(guestList)) {
                    for (int i = 0; i < guestList.size(); i++) {
                        if (guestList.get(i).getUserNo().equals(userId)) {
                            onlineGuestUserId = "";
                            guestAvatar = "";
                            initGuest();
                            initGuestView(guestAvatar);
                            break;
                        }
                    }
                }

                showOnlineMemberCount();
            }

            @Override
            public void onAudienceEnter(RoomUser roomUser) {
                showOnlineMemberCount();

                if (role == -1 && userBoard && showBoard) {
                    UserSessionManager.getInstance().sendCustomMsg("14", roomUser.userId, null);
                }
                if (role == -1 && assistant != null) {
                    if(assistant.getUserNo().equals(roomUser.userId)){
                        UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                    UserSessionManager.getInstance().sendCustomMsg("15", assistant.getUserNo(), null);
                }

                if (role == -1 && !TextUtils.isEmpty(onlineGuestUserId)) {
                    UserSessionManager.getInstance().sendCustomMsg("19", onlineGuestUserId + "," + guestAvatar + "," + roomUser.userId, null);
                }

                if (flJoinMessage.getVisibility() == View.VISIBLE) {

                    addJoinMessage(String.format("用户%s进入会议", roomUser.userName));
                }
            }

            @Override
            public void onAudienceExit(RoomUser roomUser) {
                showOnlineMemberCount();
                if (roomUser.userId.equals(onlineGuestUserId)) {

                    onlineGuestUserId = "";
                    guestAvatar = "";
                    initGuest();
                    initGuestView(guestAvatar);
                }
            }

            @Override
            public void onRecvRoomTextMsg(String s, RoomUser roomUser) {
                if (pageAdapter != null) {
                    MeetingMessageBean bean = new MeetingMessageBean();
                    bean.setUserNo(roomUser.userId);
                    if (!TextUtils.isEmpty(roomUser.userName)) {
                        bean.setUserName(roomUser.userName);
                    } else {
                        bean.setUserName(roomUser.userId);
                    }
                    bean.setMessage(s);
                    if (discussFragment != null) {
                        discussFragment.updateMessage(bean);
                    }
                }
                if (!isPortrait && openDanmaku) {

                    if (danmakuManager != null) {
                        danmakuManager.postDanmaku(roomUser.userAvatar, roomUser.userName, s);
                    }
                }
            }

            // s is the command code of the custom message, s1 its payload
            @Override
            public void onRecvRoomCustomMsg(String s, String s1, RoomUser roomUser) {

                if (s.equals("1") && role == -1) {

                    controlMessage = s1;
                    showControlMessage(controlMessage);
                }
                if (s.equals("25") && role == 4) {

                    if (timeLineFragment != null && !isDestroyed()) {
                        timeLineFragment.setNoticeNew(newProcess);
                    }
                }
                if (s.equals("2") && role == 5) {

                    controlMessage = s1;
                    showControlMessage(controlMessage);
                }
                if (s.equals("3") && role == 5 && s1.equals(selfId)) {

                    showLiveConnectConfirmDialog();
                }
                if (s.equals("4") && role == -1) {

                    ToastUtils.showCenteredToast(context, getString(R.string.guest_reject));
                }
                if (s.equals("10")) {
                    if (role == -1) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                        if (viewHost != null) {
                            clLayout.removeView(viewHost);
                        }
                    }
                    UserSessionManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), null);
                    UserSessionManager.getInstance().startRemoteView(s1, cvHost, null);
                }
                if (s.equals("11") && role != -1 && role != 2) {
                    if (s1.equals("2")) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }
                    if (s1.equals("1")) {
                        showBoard = false;
                        flBoard.setVisibility(View.GONE);
                        flBoard.removeAllViews();
                        ivChangeScreen.setVisibility(View.VISIBLE);
                        ivFullScreen.setVisibility(View.VISIBLE);
                    }
                }
                if (s.equals("13")) {
                    if (!isPortrait && isFull) {
                        UserSessionManager.getInstance().startRemoteView(s1, cvHost, null);
                        cvHost.setVisibility(View.GONE);
                    } else {
                        cvHost.setVisibility(View.VISIBLE);
                        UserSessionManager.getInstance().startRemoteView(s1, cvHost, null);
                    }
                }
                if (s.equals("12")) {
                    UserSessionManager.getInstance().stopRemoteView(s1, null);
                }
                if (s.equals("5")) {
                    String[] ss = s1.split(",");
                    if (!TextUtils.isEmpty(onlineGuestUserId)) {

                        return;
                    }
                    onlineGuestUserId = ss[0];
                    guestAvatar = ss[1];
                    initGuest();
                    initGuestView(guestAvatar);
                }
                if (s.equals("14") && s1.equals(selfId)) {
                    if (role != 2) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }
                }
                if (s.equals("18")) {

                    if (audioPlay == null) {
                        audioPlay = new VideoPlayer(context);
                    }
                    audioPlay.play(s1);
                }
                if (s.equals("19")) {
                    // payload: guest user id, guest avatar, receiving user id
                    String[] ss = s1.split(",");
                    if (selfId.equals(ss[2])) {
                        if (!selfId.equals(ss[0])) {
                            onlineGuestUserId = ss[0];
                            guestAvatar = ss[1];
                            initGuest();
                            initGuestView(guestAvatar);
                        }
                    }
                }
                if (s.equals("17")) {

                    if (s1.equals(selfId)) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                    }
                    UserSessionManager.getInstance().stopRemoteView(s1, null);
                    onlineGuestUserId = "";
                    guestAvatar = "";
                    initGuest();
                    initGuestView(guestAvatar);
                }

                if (s.equals("6")) {
                    if (selfId.equals(s1)) {
                        UserSessionManager.getInstance().stopPublish();
                        UserSessionManager.getInstance().startPreview(null);
                    }
                    UserSessionManager.getInstance().stopRemoteView(s1, null);
                    onlineGuestUserId = "";
                    guestAvatar = "";
                    initGuest();
                    initGuestView(guestAvatar);
                }
                if (s.equals("15") && role != 2) {
                    if (assistant == null) {

                        UserSessionManager.getInstance().startRemoteView(s1, cvMain, null);

                        boolean isInner = false;
                        for (int i = 0; i < assistantList.size(); i++) {
                            if (assistantList.get(i).getUserNo().equals(s1)) {
                                assistant = assistantList.get(i);
                                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                isInner = true;
                                break;
                            }
                        }
                        if (!isInner) {
                            presenter.getUserInfo(2, s1);
                        }
                        return;
                    }
                    if (!assistant.getUserNo().equals(s1)) {

                        UserSessionManager.getInstance().stopRemoteView(assistant.getUserNo(), null);

                        UserSessionManager.getInstance().startRemoteView(s1, cvMain, null);
                        boolean isInner = false;
                        for (int i = 0; i < assistantList.size(); i++) {
                            if (assistantList.get(i).getUserNo().equals(s1)) {
                                assistant = assistantList.get(i);
                                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                isInner = true;
                                break;
                            }
                        }
                        if (!isInner) {
                            presenter.getUserInfo(2, s1);
                        }
                    } else {

                        UserSessionManager.getInstance().startRemoteView(s1, cvMain, null);

                    }

                }
            }

            @Override
            public void onRoomSystemMsg(String roomId, String s) {
                Log.d(TAG, "onRoomSystemMsg: ++++++++++" + s);
                if (roomId.equals(String.valueOf(meetingDetail.getRoomId()))) {

                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.has("type")) {
                            int type = json.getInt("type");

                            if (type == 1 && role == -1) {
                                SystemMessageBean<SystemMessageTimeOutBean> baseBean = new Gson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                                }.getType());

                                addTimeDialog = new CommonEditTextDialog(context);
                                addTimeDialog.setOnClickListener(s1 -> {
                                    addTimeDialog.dismiss();
                                    showLoading();
                                    presenter.addTime(meetingDetail.getMeetingNo());
                                });
                                addTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        addTimeDialog = null;
                                    }
                                });
                                addTimeDialog.show(String.format("您的会议即将在%s分钟后结束\n是否需要增加会议时间?",
                                        baseBean.getData().getContent()), "增加", true);

                            }

                            if (type == 2) {
                                SystemMessageBean<String> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<String>>() {
                                }.getType());
                                String data = baseBean.getData();
                                String userId = data.split(",")[0];
                                if (userId.equals(selfId)) {
                                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));

                                    exitMeeting(false, true);
                                    c_2.c().n(new MeetingEvent(24, role));
                                }
                            }

                            if (type == 3) {
                                SystemMessageBean<SystemMessageForbiddenBean> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                                }.getType());
                                String tempId = baseBean.getData().getUserNo();
                                if (tempId.equals(selfId)) {
                                    // mute time arrives in seconds; a whole day means muted for good
                                    int tempTime = Integer.valueOf(baseBean.getData().getShutUpTime()) / 60;
                                    if (tempTime == 24 * 60) {
                                        ToastUtils.showCenteredToast(context, "你已被永久禁言");
                                    } else {
                                        ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", tempTime));
                                    }
                                    isForbidden = true;
                                }
                            }

                            if (type == 4) {
                                if (json.has("data")) {
                                    String data = json.getString("data");
                                    if (data.equals(selfId)) {
                                        isForbidden = false;
                                    }
                                }
                            }

                            if (type == 5) {
                                String tempMsg = json.getString("data");
                                ToastUtils.showCenteredToast(context, tempMsg);
                                exitMeeting(false, false);
                                c_2.c().n(new MeetingEvent(24, role));
                            }

                            if (type == 6) {
                                String tempId = json.getString("data");
                                if (!TextUtils.isEmpty(tempId)) {
                                    if (tempId.equals(meetingDetail.getUserNo())) {
                                        UserSessionManager.getInstance().stopRemoteView(tempId, null);
                                        showOnlineMemberCount();
                                        return;
                                    } else {

                                        if (assistant != null && assistant.getUserNo().equals(tempId)) {
                                            UserSessionManager.getInstance().stopRemoteView(tempId, null);
                                        }

                                        if (tempId.equals(onlineGuestUserId)) {
                                            onlineGuestUserId = "";
                                            guestAvatar = "";
                                            guestMute = false;
                                            initGuest();
                                            initGuestView(guestAvatar);
                                        }
                                        showOnlineMemberCount();
                                    }
                                    UserSessionManager.getInstance().removeRemoteUser(tempId);
                                }
                            }

                            if (type == 7) {
                                if (role == -1) {

                                    presenter.roomRoles(meetingDetail.getMeetingNo(), null);
                                } else {
                                    SystemMessageBean<SystemMessageRoleChangeBean> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                                    }.getType());
                                    String tempId = baseBean.getData().getUserNo();
                                    if (selfId.equals(tempId)) {
                                        int roleInt = baseBean.getData().getUserType();
                                        String roleStr = "";
                                        switch (roleInt) {
                                            case 5:
                                                roleStr = "嘉宾";
                                                break;
                                            case 4:
                                                roleStr = "场控";
                                                break;
                                            case 3:
                                                roleStr = "房管";
                                                break;
                                            case 2:
                                                roleStr = "助理";
                                                break;
                                            case 0:
                                                roleStr = "普通参会人员";
                                                break;
                                        }
                                        c_2.c().n(new MeetingEvent(23, roleStr));
                                        exitMeeting(false, false);
                                    }
                                }
                            }

                            if (type == 8) {
                                if (role == -1) {

                                    presenter.roomRoles(meetingDetail.getMeetingNo(), null);
                                } else {
                                    SystemMessageBean<SystemMessageRoleChangeBean> baseBean = GsonProvider.getGson().fromJson(s, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                                    }.getType());
                                    String tempId = baseBean.getData().getUserNo();
                                    if (selfId.equals(tempId)) {
                                        int roleInt = baseBean.getData().getUserType();
                                        String roleStr = "";
                                        switch (roleInt) {
                                            case 5:
                                                roleStr = "嘉宾";
                                                break;
                                            case 4:
                                                roleStr = "场控";
                                                break;
                                            case 3:
                                                roleStr = "房管";
                                                break;
                                            case 2:
                                                roleStr = "助理";
                                                break;
                                            case 0:
                                                roleStr = "普通参会人员";
                                                break;
                                        }
                                        c_2.c().n(new MeetingEvent(23, roleStr));
                                        exitMeeting(false, false);
                                    }
                                }

                            }
                        }
                    } catch (JSONException e) {

                    }

                }
            }

            @Override
            public void onRoomDestroy(String s) {

            }
        });
    }
}
