package app.live.meeting.callback;

/**
 * 登录回调接口
 */
public interface LoginCallback {
    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 登录失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    void onFailed(long errorCode, String errorMessage);
}
