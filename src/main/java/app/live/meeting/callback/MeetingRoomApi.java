/*
 * Declares the meeting operations the app calls: login, creating and entering rooms, local camera
 * and microphone control, remote video playback, chat and custom messages, and member and room
 * queries. Asynchronous results come back through the callback interfaces in this package, and
 * room events go to the Dispatcher given to setListener. The default methods at the end are
 * alternative names that forward straight to the abstract operations, so an implementation only
 * has to supply the abstract set.
 */
package app.live.meeting.callback;

import com.tencent.rtmp.ui.TXCloudVideoView;

import app.meeting.room.Dispatcher;

/**
 * 会议管理接口
 */
public interface MeetingRoomApi {

    /**
     * 设置房间事件监听
     */
    void setListener(Dispatcher listener);

    /**
     * 清理资源
     */
    void clear();

    /**
     * 获取会议室成员
     */
    void getRoomMembers(int roomId, MemberListCallback callback);

    /**
     * 开启本地预览
     *
     * @param videoView 本地视频预览的窗口。
     * @param isFont    是否是前置摄像头：true 前置/false 后置
     */
    void startLocalPreview(TXCloudVideoView videoView, boolean isFont);

    /**
     * 停止预览
     */
    void stopLocalPreview();

    /**
     * 创建会议实例
     *
     * @param roomId   房间号
     */
    void createRoom(int roomId, CreateRoomCallback callback);

    /**
     * 控制摄像头开关预览
     */
    void toggleLocalPreview(boolean open, boolean isFront, TXCloudVideoView surfaceView);

    /**
     * 登录
     */
    void login(LoginCallback loginCallback);

    /**
     * 获取用户ID
     */
    String getUserId();

    /**
     * 获取用户签名
     */
    String getUserSig();

    /**
     * 获取房间信息
     *
     * @param roomId 房间号id
     */
    void getRoomInfo(int roomId, RoomInfoCallback loginCallback);

    /**
     * 开始拉流
     */
    void startPlay(String peerId, TXCloudVideoView videoView, PlayCallback callback);

    /**
     * 发送聊天消息
     */
    void sendNormalMessage(String message, SendMessageCallback callback);

    /**
     * 获取用户名称
     */
    String getUserName();

    /**
     * 撤回、恢复推流
     *
     */
    void switchPublishing(boolean isStream);


    /**
     * 开始拉流
     *
     * @param peerId      被拉流的用户id
     * @param remoteVideo 显示对方视频画面窗口
     */
    void startPlayWithoutCallback(String peerId, TXCloudVideoView remoteVideo);

    /**
     * 停止会议拉流
     */
    void stopPlay(String userId);

    /**
     * 发送控制命令
     */
    void sendCustomMessage(String userId, String content);

    /**
     * 设置麦克风状态
     */
    void muteAudio(boolean enable);

    /**
     * 进入会议房间信令
     */
    void enterRoom(int roomId, EnterRoomCallback enterRoomCallback);

    /**
     * 退出会议房间信令
     */
    void exitRoom();

    /**
     * Parameter meanings are fixed by the implementation rather than by these names; see
     * startLocalMedia for how MeetingRoomManager reads them.
     */
    void updateVideoState(TXCloudVideoView videoView, boolean localPreview, boolean videoAvailable, boolean audioAvailable);

    /**
     * 切换扬声器/听筒
     */
    void setSpeaker(boolean useSpeaker);

    default void startRemoteView(String peerId, TXCloudVideoView remoteVideo) { startPlayWithoutCallback(peerId, remoteVideo); }

    default void stopRemoteView(String userId) { stopPlay(userId); }

    default void sendRoomCustomMsg(String cmd, String content) { sendCustomMessage(cmd, content); }

    default void sendRoomTextMsg(String message, SendMessageCallback callback) { sendNormalMessage(message, callback); }

    /**
     * Inverts the flag because muteAudio takes a mute state: enableMic(true) calls
     * muteAudio(false).
     */
    default void enableMic(boolean enable) { muteAudio(!enable); }

    default void enableCamera(boolean open, boolean isFront, TXCloudVideoView videoView) { toggleLocalPreview(open, isFront, videoView); }

    /**
     * Passes isFront, mic and camera through unchanged as updateVideoState's second to fourth
     * arguments. In MeetingRoomManager that starts the microphone when mic is true, and starts the
     * camera preview when camera is true, choosing front or back from isFront.
     */
    default void startLocalMedia(TXCloudVideoView videoView, boolean isFront, boolean mic, boolean camera) { updateVideoState(videoView, isFront, mic, camera); }

    /**
     * 获取用户头像（userSig 存的就是头像地址）
     */
    default String getUserAvatar() { return getUserSig(); }
}
