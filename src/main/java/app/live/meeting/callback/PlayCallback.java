package app.live.meeting.callback;

/**
 * 播放流回调
 */
public interface PlayCallback {
    /**
     * 拉流结果：成功/失败
     */
    void onResult(boolean isSuccess);
}
