/*
 * Marker subtype of Callback that adds no methods of its own.
 */
package app.chat.notify;

public interface BoardCallbackD extends Callback
{

}
