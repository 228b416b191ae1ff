package app.chat.notify;

/**
 * 销毁会议回调接口
 */
public interface DestroyMeetingCallback extends Callback {
}
