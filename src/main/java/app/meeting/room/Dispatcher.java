/*
 * MeetingEngine calls these. It updates its member map before the enter, leave and audio/video
 * calls, and passes on text, custom and system messages only when they come from its current IM
 * group. Errors come from TRTC and are passed on.
 */
package app.meeting.room;

import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

/**
 * Events of the meeting room: members, their audio and video, room messages and errors.
 */
public interface Dispatcher {
    void onError(int code, String message);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, List<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onUserEnterRoom(String userId);

    void onUserLeaveRoom(String userId);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserVolumeUpdate(String userId, int volume);

    void onRecvRoomTextMsg(String message, ResultItem sender);

    /**
     * cmd and message come from the custom message's JSON; message is null when absent.
     */
    void onRecvRoomCustomMsg(String cmd, String message, ResultItem sender);

    void onRoomDestroy(String roomId);

    void onRoomSystemMsg(String roomId, String message);

    void onScreenCaptureStarted();

    void onScreenCapturePaused();

    void onScreenCaptureResumed();

    void onScreenCaptureStopped(int reason);
}
