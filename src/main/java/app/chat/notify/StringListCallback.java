/*
 * Callback subtype that overloads onSuccess with a list of string ids.
 */
package app.chat.notify;

import java.util.List;

public interface StringListCallback extends Callback
{
    void onSuccess(List<String> ids);
}
