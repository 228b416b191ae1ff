/*
 * Receives the result of Session.logoutIM: the error details on failure, or the success data.
 */
package app.chat.notify;

public interface LogoutCallback {
    void onError(String module, int errCode, String errMsg);
    void onSuccess(Object data);
}
