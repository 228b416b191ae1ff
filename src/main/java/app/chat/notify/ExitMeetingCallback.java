/*
 * Declares nothing beyond Callback; implementers get the same success and error pair.
 */
package app.chat.notify;

public interface ExitMeetingCallback extends Callback {
}
