/*
 * Adds no members to Callback, so it keeps Callback's success and error pair.
 */
package app.chat.notify;

public interface EnterMeetingCallback extends Callback {
}
