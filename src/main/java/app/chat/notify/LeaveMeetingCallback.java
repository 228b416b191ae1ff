/*
 * Adds no members to Callback and is simply a separately typed success/error callback.
 */
package app.chat.notify;

public interface LeaveMeetingCallback extends Callback {
}
