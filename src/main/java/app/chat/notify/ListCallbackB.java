/*
 * Same shape as ListCallback but a separate, unrelated type.
 */
package app.chat.notify;

import java.util.List;

import app.meeting.room.ResultItem;

public interface ListCallbackB
{
    void onSuccess(List<ResultItem> items);
}
