/*
 * Adds nothing to Callback, so only the type differs from the other callbacks here.
 */
package app.chat.notify;

public interface RemoteViewCallback extends Callback {
}
