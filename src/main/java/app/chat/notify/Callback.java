/*
 * Completion contract: onError gets an int code and message, onSuccess nothing.
 */
package app.chat.notify;

public interface Callback
{

    void onError(int i, String s);

    void onSuccess();
}
