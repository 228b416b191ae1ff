package app.meeting.group;

/**
 * A meeting room as the engine knows it. meetingId stays empty until a meeting is created in it.
 */
public class GroupInfo {
    public String roomId;
    public String meetingId;
    public String ownerId;
    public int memberCount;
}
