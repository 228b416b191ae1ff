/*
 * Reports a text-message send result: success, or error code and message.
 */
package app.live.meeting.callback;

/**
 * 发送文本消息回调
 */
public interface SendMessageCallback {
    void onSuccess();

    void onFailed(long error, String message);
}
