/*
 * Receives the total unread count that Session.watchUnread forwards from the UI kit.
 */
package app.chat.notify;

public interface UnreadWatcher {
    void onUnreadChanged(int total);
}
