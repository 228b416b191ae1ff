package com.project.live.ui.activity.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.recyclerview.live.MeetingMemberAdapter;
import com.project.live.ui.adapter.recyclerview.live.MemberListAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.MeetingVideoView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.quavalia.meeting.R;

import app.toast.ToastUtils;
import app.chat.notify.BoardCallbackI;
import app.chat.notify.ListCallback;
import app.chat.notify.ListCallbackB;
import app.chat.notify.MeetingManager;
import app.chat.notify.WhiteBoardManager;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import app.core.room.trtc.model.ResultItem;
import app.core.room.trtc.model.RoomEventListener;
import app.lib.common.gson.GsonProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {
    private final String TAG = FreeMeetingActivity2.class.getSimpleName();
    private boolean isPortrait = true;
    private int role = 0;
    private MeetingDiscussPageAdapter pageAdapter;
    private MemberListAdapter allMemberListAdapter;
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private String selfId = "";
    private boolean isForbidden;
    private Map<String, MeetingMemberBean> mStringMemberEntityMap = new HashMap<>();
    private boolean isMute;
    private DiscussFragment discussFragment;
    private boolean userBoard = false;
    private boolean showBoard = false;
    private RoomRolesBean assistant;
    private List<RoomRolesBean> assistantList = new ArrayList<>();
    private RoomRolesBean agency;
    private MeetingMemberAdapter memberAdapter;
    private MeetingDetailBean meetingDetail;
    @BindView
    public FrameLayout flJoinMessage;
    @BindView
    public TXCloudVideoView cvMain;
    @BindView
    public TextView tvAssistantName;
    @BindView
    public FrameLayout flBoard;
    @BindView
    public TXCloudVideoView cvHost;
    private VideoPlayer audioPlay;
    private DanmakuHelper danmakuManager;
    private boolean openDanmaku;
    private Context context;

    // Registers the listener for room events: members entering and leaving, custom commands, chat text and system notices.
    private void initRoomListener() {
        MeetingManager.getInstance().setListener(new RoomEventListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d(TAG, "onError: " + "+++++++++" + errorMsg);
                switch (errorCode) {
                    case -1317:
                        ToastUtils.showCenteredToast(context, "未获取到麦克风权限，请在设置中开启相关权限");
                        break;
                    case -1319:
                        ToastUtils.showCenteredToast(context, "麦克风正在被占用中，请稍后再试");
                        break;
                    case -1316:
                        ToastUtils.showCenteredToast(context, "摄像头正在被占用中，请稍后再试");
                        break;
                    case -1314:
                        ToastUtils.showCenteredToast(context, "未获取到摄像头权限，请在设置中开启相关权限");
                        break;
                }
            }


            @Override
            public void onUserVolumeUpdate(String identifier, int volume) {

            }

            @Override
            public void onUserEnterRoom(String identifier) {
                //通知进入的用户展示电子白板
                if (role == -1 && userBoard && showBoard) {
                    MeetingManager.getInstance().sendCustomMessage("14", identifier, null);
                }
                if (role == -1 && assistant != null) {
                    if (assistant.getUserNo().equals(identifier)) {
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                    MeetingManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
                }
                if (identifier.equals(meetingDetail.getUserNo())) {
                    if (role == 1) {
                        MeetingManager.getInstance().releaseResources(true, true);
                        MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                    } else {
                        if (agency != null) {
                            MeetingManager.getInstance().stopRemoteView(agency.getUserNo(), new BoardCallbackI() {
                                @Override
                                public void onSuccess() {
                                    MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {

                                }
                            });
                        } else {
                            MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                        }
                    }
                }
                if (assistant != null) {
                    if (assistant.getUserNo().equals(identifier)) {
                        MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                    }
                }
                MeetingManager.getInstance().getActiveMembers(new ListCallbackB() {
                    @Override
                    public void onSuccess(List<ResultItem> list) {
                        for (int i = 0; i < list.size(); i++) {
                            if (identifier.equals(list.get(i).userId)) {
                                list.get(i).userId.equals(meetingDetail.getUserNo());
                            }
                        }
                    }

                    public void onError() {

                    }
                });

                if (!identifier.equals(meetingDetail.getUserNo())) {
                    MeetingManager.getInstance().queryMembers(identifier, new ListCallback() {
                        @Override
                        public void onSuccess(List<ResultItem> list) {
                            if (list.size() > 0) {
                                memberList.size();
                                MeetingMemberBean member = new MeetingMemberBean();
                                member.setUserId(identifier);
                                MeetingVideoView meetingVideoView = new MeetingVideoView(context);
                                meetingVideoView.setMeetingUserId(identifier);
                                meetingVideoView.setNeedAttach(true);
                                meetingVideoView.setPlaying(true);
                                member.setCvMember(meetingVideoView);
                                member.setUserAvatar(list.get(0).userAvatar);
                                member.setUserName(list.get(0).userName);
                                member.setNeedFresh(true);
                                if (TextUtils.isEmpty(member.getUserName())) {
                                    member.setUserName(list.get(0).userId);
                                }
                                member.setTalking(true);
                                MeetingManager.getInstance().startRemoteView(identifier, member.getCvMember().getPlayVideoView(), null);
                                if (identifier.equals(selfId)) {
                                    member.setLocalMute(isMute);
                                } else {
                                    member.setLocalMute(false);
                                }
                                member.setMute(list.get(0).mute);
                                if (!memberList.contains(member)) {
                                    memberList.add(member);
                                }
                                mStringMemberEntityMap.put(member.getUserId(), member);
                                memberAdapter.add(member);
                                if (allMemberListAdapter != null) {
                                    allMemberListAdapter.notifyItemInserted(memberList.indexOf(member));
                                }
                                showOnlineNumber();
                            }
                        }

                        public void onError() {

                        }
                    });
                }
                showOnlineNumber();
                if (flJoinMessage.getVisibility() == View.VISIBLE) {
                    MeetingManager.getInstance().queryMembers(identifier, new ListCallback() {
                        @Override
                        public void onSuccess(List<ResultItem> list) {
                            if (list.size() > 0) {
                                addJoinMessage(String.format("用户%s进入会议", list.get(0).userName));
                            }
                        }

                        public void onError() {

                        }
                    });
                }
            }

            @Override
            public void onUserLeaveRoom(String identifier) {
                if (isDestroyed()) {
                    return;
                }
                int indexOf = -1;
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getUserId().equals(identifier)) {
                        MeetingManager.getInstance().stopRemoteView(identifier, null);
                        indexOf = i;
                        memberList.remove(i);
                        memberAdapter.remove(i);
                        break;
                    }
                }
                if (allMemberListAdapter != null) {
                    removeMemberEntity(identifier);
                    if (indexOf >= 0) {
                        allMemberListAdapter.notifyItemRemoved(indexOf);
                    }
                }
                showOnlineNumber();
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


            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (available) {
                        MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                    }
                }
                if (userId.equals(meetingDetail.getUserNo())) {
                    if (available) {
                        cvHost.setVisibility(View.VISIBLE);
                    } else {
                        cvHost.setVisibility(View.INVISIBLE);
                    }
                }

                MeetingMemberBean meetingMemberBean = mStringMemberEntityMap.get(userId);
                if (meetingMemberBean != null) {
                    meetingMemberBean.setNeedFresh(true);
                    meetingMemberBean.setVideoAvailable(available);
                    meetingMemberBean.getCvMember().setNeedAttach(available);
                    if (allMemberListAdapter != null) {
                        int indexOf = memberList.indexOf(meetingMemberBean);
                        allMemberListAdapter.notifyItemChanged(indexOf);
                    }
                }

            }

            @Override
            public void onUserAudioAvailable(String identifier, boolean available) {
                if (identifier.equals(meetingDetail.getUserNo())) {
                    if (available) {
                        MeetingManager.getInstance().startRemoteView(identifier, cvHost, null);
                    }
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {

            }

            @Override
            public void onRoomDestroy(String roomId) {

            }

            @Override
            public void onRecvRoomTextMsg(String roomId, ResultItem resultItem) {
                if (pageAdapter != null) {
                    MeetingMessageBean bean = new MeetingMessageBean();
                    bean.setUserNo(resultItem.userId);
                    if (!TextUtils.isEmpty(resultItem.userName)) {
                        bean.setUserName(resultItem.userName);
                    } else {
                        bean.setUserName(resultItem.userId);
                    }
                    bean.setMessage(roomId);
                    if (discussFragment != null) {
                        discussFragment.updateMessage(bean);
                    }

                }
                if (!isPortrait && openDanmaku) {
                    if (danmakuManager != null) {
                        danmakuManager.postDanmaku(resultItem.userAvatar, resultItem.userName, roomId);
                    }
                }
            }

            @Override
            public void onRecvRoomCustomMsg(String roomId, String userId, ResultItem resItem) {
                if (roomId.equals("3") && userId.equals(selfId)) {
                    showLiveConnectConfirmDialog();
                }
                if (roomId.equals("4") && role == -1) {
                    ToastUtils.showCenteredToast(context, getString(R.string.guest_reject));
                }
                if (roomId.equals("7")) {
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(userId)) {
                            memberList.get(i).setMute(!memberList.get(i).isMute());
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                if (roomId.equals("8")) {
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(userId)) {
                            memberList.get(i).setLocalMute(!memberList.get(i).isLocalMute());
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                if (roomId.equals("9")) {
                    //拼接userId和isMute的字符串，然后在这里进行拆分
                    String[] strings = userId.split(",");
                    String memberId = strings[0];
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getUserId().equals(memberId)) {
                            memberList.get(i).setMute(strings[1].equals("1"));
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                if (roomId.equals("10")) {
                    if (role == -1) {
                        MeetingManager.getInstance().releaseResources(true, true);
                    }
                    //先取消订阅主持人 然后在cvHost上显示被指定的用户
                    MeetingManager.getInstance().stopRemoteView(meetingDetail.getUserNo(), new BoardCallbackI() {
                        @Override
                        public void onSuccess() {
                            MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
                }
                if (roomId.equals("13")) {
                    MeetingManager.getInstance().startRemoteView(userId, cvHost, null);
                }
                if (roomId.equals("12")) {
                    MeetingManager.getInstance().stopRemoteView(userId, null);
                }
                if (roomId.equals("14")) {
                    if (userId.equals(selfId) && role != 2) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }
                }

                if (roomId.equals("11") && role != -1 && role != 2) {
                    if (userId.equals("2")) {
                        showBoard = true;
                        flBoard.setVisibility(View.VISIBLE);
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        WhiteBoardManager.getInstance().attachBoardView(flBoard);
                    }

                    if (userId.equals("1")) {
                        showBoard = false;
                        flBoard.setVisibility(View.GONE);
                        flBoard.removeAllViews();
                    }
                }

                if (roomId.equals("18")) {
                    //播放语音
                    if (audioPlay == null) {
                        audioPlay = new VideoPlayer(context);
                    }
                    audioPlay.play(userId);
                }

                if (roomId.equals("15")
                        && role != 2) {
                    if (assistant == null) {
                        MeetingManager.getInstance().startRemoteView(userId, cvMain, null);
                        for (int i = 0; i < assistantList.size(); i++) {
                            if (assistantList.get(i).getUserNo().equals(userId)) {
                                assistant = assistantList.get(i);
                                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                break;
                            }
                        }
                    } else {
                        if (!assistant.getUserNo().equals(userId)) {
                            MeetingManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                            MeetingManager.getInstance().startRemoteView(userId, cvMain, null);
                            for (int i = 0; i < assistantList.size(); i++) {
                                if (assistantList.get(i).getUserNo().equals(userId)) {
                                    assistant = assistantList.get(i);
                                    tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                                    break;
                                }
                            }
                        } else {
                            MeetingManager.getInstance().startRemoteView(userId, cvMain, null);
                        }
                    }
                }
            }

            @Override
            public void onRoomSystemMsg(String roomId, String msg) {
                if (roomId.equals(String.valueOf(meetingDetail.getRoomId()))) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(msg);
                        if (jsonObject.has("type")) {
                            int type = jsonObject.getInt("type");
                            if (type == 1) {
                                timeOutRemind(msg);
                            }
                            if (type == 2) {
                                SystemMessageBean<String> bean = GsonProvider.getGson().fromJson(msg, new TypeToken<SystemMessageBean<String>>() {
                                }.getType());
                                if (bean.getData().equals(selfId)) {
                                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                                    exitMeeting(false, true);
                                }
                            }
                            if (type == 3) {
                                SystemMessageBean<SystemMessageForbiddenBean> bean = GsonProvider.getGson().fromJson(msg, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                                }.getType());
                                if (bean.getData().getUserNo().equals(selfId)) {
                                    int time = Integer.valueOf(bean.getData().getShutUpTime()) / 60;
                                    if (time == 1440) {
                                        ToastUtils.showCenteredToast(context, "你已被永久禁言");
                                    } else {
                                        ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", time));
                                    }
                                    isForbidden = true;
                                }
                            }
                            if (type == 4) {
                                if (jsonObject.has("data") && jsonObject.getString("data").equals(selfId)) {
                                    isForbidden = false;
                                }
                            }
                            if (type == 5) {
                                exitMeeting(false, false);
                                String data = jsonObject.getString("data");
                                ToastUtils.showCenteredToast(context, data);
                            }
                            if (type == 6) {
                                String userNo = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(userNo)) {
                                    if (userNo.equals(meetingDetail.getUserNo())) {
                                        MeetingManager.getInstance().stopRemoteView(userNo, null);
                                        showOnlineNumber();
                                        return;
                                    }
                                    MeetingManager.getInstance().stopRemoteView(userNo, null);
                                    for (int i = 0; i < memberList.size(); i++) {
                                        if (memberList.get(i).getUserId().equals(userNo)) {
                                            memberList.remove(i);
                                            memberAdapter.remove(i);
                                            break;
                                        }
                                    }
                                    showOnlineNumber();
                                    MeetingManager.getInstance().unsubscribeUser(userNo);
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

}
