/*
 * Empty interface that extends Callback without adding any methods.
 */
package app.chat.notify;

public interface SyncListener extends Callback {
}
