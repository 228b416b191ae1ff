/*
 * Implements MeetingRoomApi on top of a MeetingEngine obtained once in the constructor, with the
 * user's account, name and avatar read from UserPrefs at the same time. Each asynchronous engine
 * call gets a lambda or anonymous callback that checks the engine result code, where 0 means
 * success. It logs the result and then turns it into this package's callback types; a null app
 * callback is skipped. Creating and entering a room both push the user's name and avatar to the
 * engine first. Some failure codes also raise a centered toast before the app callback runs.
 * clear() detaches the listener and destroys the engine singleton.
 */
package app.live.meeting.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.project.live.LiveApplication;
import com.project.live.ui.bean.FastMeetingMemberBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.meeting.group.GroupInfo;
import app.meeting.room.ActionCallback;
import app.meeting.room.Dispatcher;
import app.meeting.room.GroupInfoCallback;
import app.meeting.room.MeetingEngine;
import app.meeting.room.ResultItem;
import app.meeting.room.UserListCallback;
import app.toast.ToastUtils;
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议管理实例
 */
public class MeetingRoomManager implements MeetingRoomApi {
    public final String TAG = MeetingRoomManager.class.getSimpleName();
    /**
     * Set in the constructor from the static getInstance; clear() releases the same singleton
     * through destroyInstance.
     */
    public MeetingEngine meetingEngine;
    /**
     * These three are filled from UserPrefs by the constructor and never refreshed, so later
     * profile changes in UserPrefs are not seen by this instance.
     */
    public String userId = "";
    public String userSig = "";// 此处的userSig 是用户的头像地址。
    public String userName = "";

    /**
     * 构造方法：初始化会议实例、美颜设置
     */
    public MeetingRoomManager() {
        userSig = UserPrefs.getInstance().getAvatar();
        userId = UserPrefs.getInstance().getAccount();
        userName = UserPrefs.getInstance().getUserName();
        // Uses the application context, not a caller's context, to obtain the engine.
        meetingEngine = MeetingEngine.getInstance(LiveApplication.getInstance());

        // 美颜设置
        /**
         * 开启锐化
         */
        meetingEngine.getBeautyManager().enableSharpnessEnhancement(true);

        /**
         * 设置美颜程度
         */
        meetingEngine.getBeautyManager().setBeautyLevel(5.0f);

        /**
         * 设置美颜风格
         */
        meetingEngine.getBeautyManager().setBeautyStyle(0);

        /**
         * 设置滤镜及滤镜强度
         */
        Bitmap baixi = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.beauty_filter_baixi);
        meetingEngine.getBeautyManager().setFilter(baixi);
        meetingEngine.getBeautyManager().setFilterStrength(0.5f);

        /**
         * 设置美白程度
         */
        meetingEngine.getBeautyManager().setWhitenessLevel(5.0f);
        // Beauty is switched on only after every parameter above has been set on the beauty
        // manager.
        enableBeauty();
    }

    /**
     * 开启美颜
     */
    public void enableBeauty() {
        meetingEngine.setBeautyEnabled(true);
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // The exit result is only logged by handleExitRoomResult; callers get no success or
        // failure signal.
        meetingEngine.exitMeeting(this::handleExitRoomResult);
    }

    /**
     * 更新本地音视频状态
     */
    @Override
    public void updateVideoState(TXCloudVideoView videoView, boolean isLocalPreview, boolean refreshSelfStreamList, boolean isPublishedSelf) {
        // Each flag only starts its device; a false flag leaves the microphone or camera as it is
        // rather than stopping it.
        if (refreshSelfStreamList) {
            meetingEngine.startMicrophone();
        }
        if (isPublishedSelf) {
            // isLocalPreview is handed to the engine as its front-camera flag.
            meetingEngine.startCameraPreview(isLocalPreview, videoView);
        }
    }

    @Override
    public void setListener(Dispatcher listener) {
        meetingEngine.setListener(listener);
    }

    @Override
    public void clear() {
        // Passes null through setListener so the engine drops its Dispatcher before the singleton
        // is destroyed.
        setListener(null);
        MeetingEngine.destroyInstance();
    }

    @Override
    public void getRoomMembers(int roomId, MemberListCallback memberListCallback) {
        // roomId is not passed to the engine; the member list comes from getUserInfoList alone.
        meetingEngine.getUserInfoList(new UserListCallback() {
            @Override
            public void onCallback(int i, String s, List<ResultItem> list) {
                // Code 0 with a non-empty list copies each ResultItem field by field into a
                // FastMeetingMemberBean, keeping the order; for example, two items give a
                // two-element list. Code 0 with an empty list becomes onFailed(-1000, ...), and
                // any other code is forwarded with the engine's message.
                if (i == 0) {
                    if (memberListCallback != null) {
                        if (!CollectionUtils.isEmpty(list)) {
                            List<FastMeetingMemberBean> memberBeanList = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                FastMeetingMemberBean member = new FastMeetingMemberBean();
                                member.setUserId(list.get(j).userId);
                                member.setUserName(list.get(j).userName);
                                member.setUserAvatar(list.get(j).userAvatar);
                                member.setVideoAvailable(list.get(j).videoAvailable);
                                member.setAudioAvailable(list.get(j).audioAvailable);
                                memberBeanList.add(member);
                            }
                            memberListCallback.onSuccess(memberBeanList);
                        } else {
                            memberListCallback.onFailed(-1000, "未找到用户");
                        }
                    }
                } else {
                    if (memberListCallback != null) {
                        memberListCallback.onFailed(i, s);
                    }

                }
            }
        });
    }

    /**
     * 打开本地视频
     */
    @Override
    public void startLocalPreview(TXCloudVideoView videoView, boolean isFront) {
        // Starts the camera and then the microphone; stopLocalPreview stops both in the same
        // order.
        meetingEngine.startCameraPreview(isFront, videoView);
        meetingEngine.startMicrophone();
    }

    /**
     * 停止本地预览
     */
    @Override
    public void stopLocalPreview() {
        meetingEngine.stopCameraPreview();
        meetingEngine.stopMicrophone();
    }

    @Override
    public void createRoom(int roomId, CreateRoomCallback createRoomCallback) {
        // The name and the avatar (the userSig field) are set on the engine before createMeeting;
        // the third profile argument is left null.
        meetingEngine.setSelfProfile(userName, userSig, null);
        meetingEngine.createMeeting(roomId, new ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    Log.d(TAG, "create onSuccess ");
                    if (createRoomCallback != null) {
                        createRoomCallback.onSuccess();
                    }
                } else {
                    // Code 10000 shows a centered toast asking the user to leave their other
                    // meeting, then falls through to the same log and onFailed as any other error.
                    if (code == 10000) {
                        ToastUtils.showCenteredToast(LiveApplication.getInstance(), "您已加入其他会议，请退出后再开始会议");
                    }
                    Log.d(TAG, "create onError: " + code + " , message = " + msg);
                    if (createRoomCallback != null) {
                        createRoomCallback.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 控制摄像头开关操作
     *
     * @param openPreview true-开启摄像头 false-关闭摄像头
     * @param isFront     true-前置 false-后置
     * @param surfaceView 本地摄像头视图
     */
    public void toggleLocalPreview(boolean openPreview, boolean isFront, TXCloudVideoView surfaceView) {
        // Unlike stopLocalPreview, closing here stops only the camera; the microphone keeps its
        // current state.
        if (openPreview) {
            meetingEngine.startCameraPreview(isFront, surfaceView);
        } else {
            meetingEngine.stopCameraPreview();
        }
    }

    @Override
    public void sendNormalMessage(String userId, SendMessageCallback sendMessageCallback) {
        // The first argument carries the message text straight to sendTextMessage; the result is
        // turned into callbacks by handleNormalMessageResult.
        meetingEngine.sendTextMessage(userId, (i, s) -> handleNormalMessageResult(sendMessageCallback, i, s));
    }

    /**
     * Logs in with the stored account and a signature read fresh from UserPrefs, not the userSig
     * field, which holds the avatar; the result goes to notifyLogin.
     */
    @Override
    public void login(LoginCallback loginCallback) {
        // TRTC SDKAppID
        meetingEngine.login(0, userId, UserPrefs.getInstance().getUserSig(), (i, s) -> notifyLogin(loginCallback, i, s));
    }

    /**
     * A result of 0 becomes onSuccess; anything else becomes onFailed with the engine's code and
     * message. A null callback gets only the log line.
     */
    private void notifyLogin(LoginCallback loginCallback, int i, String s) {
        if (i == 0) {
            Log.d(TAG, "login onSuccess ");
            if (loginCallback != null) {
                loginCallback.onSuccess();
            }
        } else {
            Log.d(TAG, "login onFailed: " + i + " , message = " + s);
            if (loginCallback != null) {
                loginCallback.onFailed(i, s);
            }
        }
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUserSig() {
        return userSig;
    }

    /**
     * 获取群组信息
     *
     * @param roomInfoCallback 群组信息回调
     */
    @Override
    public void getRoomInfo(int groupId, RoomInfoCallback roomInfoCallback) {
        // getGroupsInfo takes a list, so the single id is wrapped in a one-element list; the
        // returned list is handed to the callback as it is.
        List<Integer> groupIds = new ArrayList<>();
        groupIds.add(groupId);
        meetingEngine.getGroupsInfo(groupIds, new GroupInfoCallback() {
            @Override
            public void onCallback(int i, String s, List<GroupInfo> roomInfoList) {
                if (i == 0) {
                    if (roomInfoCallback != null) {
                        roomInfoCallback.onSuccess(roomInfoList);
                    }
                } else {
                    Log.d(TAG, "getRoomInfo onError: " + i + " , message = " + s);
                    if (roomInfoCallback != null) {
                        roomInfoCallback.onFailed(i, s);
                    }
                }
            }
        });
    }

    @Override
    public void startPlay(String userId, TXCloudVideoView videoView, PlayCallback playCallback) {
        // Stops this user's remote view before starting it again; the result of that stop is only
        // logged.
        stopPlay(userId);
        meetingEngine.startRemoteView(userId, videoView, (i, s) -> handleStartPlayResult(videoView, userId, playCallback, i, s));
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    @Override
    public void startPlayWithoutCallback(String userId, TXCloudVideoView videoView) {
        // Same as startPlay with a null callback, so success or failure shows only in the view's
        // visibility.
        startPlay(userId, videoView, null);
    }

    @Override
    public void stopPlay(String userId) {
        meetingEngine.stopRemoteView(userId, (i, s) -> handleStopPlayResult(i, s));
    }

    @Override
    public void sendCustomMessage(String userName, String status) {
        // The first argument goes to the engine as given; the send result is only logged, so
        // callers never learn whether it failed.
        meetingEngine.sendCustomMessage(userName, status, (i, s) -> this.handleCustomMessageResult(i, s));
    }

    @Override
    public void setSpeaker(boolean useSpeaker) {
        meetingEngine.setSpeaker(useSpeaker);
    }

    @Override
    public void muteAudio(boolean mute) {
        // The mute state is passed through directly: true mutes local audio.
        meetingEngine.muteLocalAudio(mute);
    }

    @Override
    public void enterRoom(int roomId, EnterRoomCallback enterRoomCallback) {
        // As in createRoom, the name and avatar are pushed before the engine call.
        meetingEngine.setSelfProfile(this.userName, this.userSig, null);
        meetingEngine.enterMeeting(roomId, (i, s) -> this.handleEnterRoomResult(enterRoomCallback, i, s));
    }

    @Override
    public void switchPublishing(boolean isPublishing) {
        // The microphone and its capture volume change together. After publishing is turned off, a
        // microphone started by another method still captures at volume 0 until this is called
        // with true.
        if (isPublishing) {
            // 开启推流
            meetingEngine.startMicrophone();
            meetingEngine.setAudioCaptureVolume(100);
        } else {
            // 关闭推流
            meetingEngine.stopMicrophone();
            meetingEngine.setAudioCaptureVolume(0);
        }
    }

    /**
     * Each listed failure code shows its own centered toast before onFailed; unlisted codes get no
     * toast, and onFailed runs for every failure.
     */
    private void handleEnterRoomResult(EnterRoomCallback enterRoomCallback, int i, String s) {
        if (i == 0) {
            Log.d(TAG, "enter onSuccess ");
            if (enterRoomCallback != null) {
                enterRoomCallback.onSuccess();
            }
        } else {
            Log.d(TAG, "enter onError: " + i + " , message = " + s);
            if (i == -3308) { // 应答超时
                ToastUtils.showCenteredToast(LiveApplication.getInstance(), "进入房间超时，请检查网络并重试");
            }
            if (i == -3318) {
                ToastUtils.showCenteredToast(LiveApplication.getInstance(), "房间号错误，请重试");
            }
            if (i == -100013) {
                ToastUtils.showCenteredToast(LiveApplication.getInstance(), "服务不可用，请联系客服");
            }
            // 请求失败
            if (i == -3301) {
                ToastUtils.showCenteredToast(LiveApplication.getInstance(), "进入房间失败，请检查网络并重试");
            }
            if (enterRoomCallback != null) {
                enterRoomCallback.onFailed(i, s);
            }
        }
    }

    /**
     * On success the view is tagged with the user id and made visible; on failure it is hidden.
     * Either way the callback gets only a boolean, and the engine code goes to the log alone.
     */
    private void handleStartPlayResult(TXCloudVideoView videoView, String userId, PlayCallback playCallback, int i, String s) {
        if (i == 0) {
            videoView.setUserId(userId);
            videoView.setVisibility(View.VISIBLE);
            Log.d(TAG, "startPlay onSuccess ");
            if (playCallback != null) {
                playCallback.onResult(true);
            }
        } else {
            videoView.setVisibility(View.INVISIBLE);
            Log.d(TAG, "startPlay onError: " + i + " , message = " + s);

            if (playCallback != null) {
                playCallback.onResult(false);
            }
        }
    }

    /**
     * Stop results and custom-message results are only logged; neither has a caller callback.
     */
    private void handleStopPlayResult(int i, String s) {
        if (i == 0) {
            Log.d(TAG, "stopPlay onSuccess ");
        } else {
            Log.d(TAG, "stopPlay onError: " + i + " , message = " + s);
        }
    }

    private void handleCustomMessageResult(int i, String s) {
        if (i == 0) {
            Log.d(TAG, "sendCustomMessage onSuccess ");
        } else {
            Log.d(TAG, "sendCustomMessage onError: " + i + " , message = " + s);
        }
    }

    /**
     * Follows the same pattern as notifyLogin, for text messages.
     */
    private void handleNormalMessageResult(SendMessageCallback sendMessageCallback, int i, String s) {
        if (i == 0) {
            Log.d(TAG, "sendNormalMessage onSuccess ");
            if (sendMessageCallback != null) {
                sendMessageCallback.onSuccess();
            }
        } else {
            Log.d(TAG, "sendNormalMessage onError: " + i + " , message = " + s);
            if (sendMessageCallback != null) {
                sendMessageCallback.onFailed(i, s);
            }
        }
    }

    private void handleExitRoomResult(int i, String s) {
        if (i == 0) {
            Log.d(TAG, "exit onSuccess ");
        } else {
            Log.d(TAG, "exit onError: " + i + " , message = " + s);
        }
    }
}
