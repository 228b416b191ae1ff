/*
 * Standalone listener, not a Callback, receiving a ResultItem list on success.
 */
package app.chat.notify;

import java.util.List;

import app.meeting.room.ResultItem;

public interface ListCallback
{
    void onSuccess(List<ResultItem> items);
}
