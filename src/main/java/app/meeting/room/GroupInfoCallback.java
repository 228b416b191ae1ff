/*
 * Answers getGroupsInfo: code 0 with found rooms, otherwise error with empty list.
 */
package app.meeting.room;

import java.util.List;

import app.meeting.group.GroupInfo;

public interface GroupInfoCallback {
    void onCallback(int code, String msg, List<GroupInfo> list);
}
