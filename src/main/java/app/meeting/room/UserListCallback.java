/*
 * Delivers a status code, a message and a list of ResultItem entries in one call.
 */
package app.meeting.room;

import java.util.List;

public interface UserListCallback {
    void onCallback(int code, String msg, List<ResultItem> list);
}
