/*
 * Declares no methods of its own and inherits the success and error pair from Callback.
 */
package app.chat.notify;

public interface LoginMeetingCallback extends Callback {
}
