/*
 * Receives the result of Session.loginIM: the error module, code and message, or the success data.
 */
package app.chat.notify;

public interface LoginCallback {
    void onError(String module, int errCode, String errMsg);
    void onSuccess(Object data);
}
