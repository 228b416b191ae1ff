/*
 * Adds nothing to Callback beyond a separate type for its success and error hooks.
 */
package app.chat.notify;

public interface PlayCallback extends Callback {
}
