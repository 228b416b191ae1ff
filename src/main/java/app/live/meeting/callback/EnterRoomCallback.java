/*
 * Reports a room-entry result: success, or error code and message.
 */
package app.live.meeting.callback;

/**
 * 进入房间回调
 */
public interface EnterRoomCallback {
    void onSuccess();

    void onFailed(long error, String message);
}
