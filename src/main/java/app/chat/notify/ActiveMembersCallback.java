/*
 * Single-method callback that hands a List of ResultItem to onSuccess and declares no error
 * method.
 */
package app.chat.notify;

import java.util.List;

import app.meeting.room.ResultItem;

public interface ActiveMembersCallback {
    void onSuccess(List<ResultItem> items);
}
