/*
 * Adds no members to Callback, so it is a distinct type with the same two methods.
 */
package app.chat.notify;

public interface TextMessageCallback extends Callback {
}
