/*
 * A success-only callback that carries an integer code and does not extend Callback.
 */
package app.chat.notify;

public interface ResultCodeCallback {
    void onSuccess(int code);
}
