package app.lib.liveroom.sdk.api;

/**
 * A user of the live room as the room events name it: IM user id, nick name and avatar url.
 */
public class RoomUser {
    public String userId;
    public String userName;
    public String userAvatar;

    public RoomUser(String userId, String userName, String userAvatar) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }
}
