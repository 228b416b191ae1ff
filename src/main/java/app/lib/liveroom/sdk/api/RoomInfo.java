package app.lib.liveroom.sdk.api;

/**
 * The live room's profile as onRoomInfoChange hands it on.
 */
public class RoomInfo {
    public String roomName;
}
