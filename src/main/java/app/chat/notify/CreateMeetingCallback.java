package app.chat.notify;

/**
 * 创建会议回调接口
 */
public interface CreateMeetingCallback extends Callback {
}
