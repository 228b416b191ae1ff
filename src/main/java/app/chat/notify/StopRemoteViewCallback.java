/*
 * Declares no members; implementers get Callback's success and error methods unchanged.
 */
package app.chat.notify;

public interface StopRemoteViewCallback extends Callback {
}
