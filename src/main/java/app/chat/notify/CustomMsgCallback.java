/*
 * A Callback subtype that sendCustomMessage uses to report success or the engine's error code.
 */
package app.chat.notify;

public interface CustomMsgCallback extends Callback {
}
