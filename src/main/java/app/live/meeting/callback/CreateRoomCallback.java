/*
 * Reports a room-creation result: success, or error code and message.
 */
package app.live.meeting.callback;

/**
 * 创建房间回调
 */
public interface CreateRoomCallback {
    void onSuccess();

    void onFailed(long error, String message);
}
