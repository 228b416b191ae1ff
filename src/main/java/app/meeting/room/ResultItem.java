package app.meeting.room;

/**
 * One member of a meeting room and the state of its audio and video.
 */
public class ResultItem {
    public String userId;
    public String userName;
    public String userAvatar;
    public boolean audioAvailable;
    public boolean videoAvailable;
    public boolean mute;
    public boolean talking;
}
