package app.lib.liveroom.sdk.api;

/**
 * Events of the live room that UserSessionManager hands to the room screen, on the main thread.
 */
public interface RoomEventListener {

    void onError(int code, String message);

    void onWarning(int code, String message);

    void onDebugLog(String log);

    void onRoomInfoChange(RoomInfo roomInfo);

    void onRoomDestroy(String roomId);

    /**
     * A user started (enter) or stopped (exit) publishing a stream in the room.
     */
    void onAnchorEnter(String userId);

    void onAnchorExit(String userId);

    /**
     * A user joined or left the room's IM group.
     */
    void onAudienceEnter(RoomUser user);

    void onAudienceExit(RoomUser user);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onRequestJoinAnchor(RoomUser user, String reason, int timeout);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(RoomUser user, int timeout);

    void onQuitRoomPK();

    void onRecvRoomTextMsg(String message, RoomUser user);

    /**
     * A room command sent with sendCustomMessage: cmd is its code, message its payload.
     */
    void onRecvRoomCustomMsg(String cmd, String message, RoomUser user);

    /**
     * A system message of the server for the room (JSON with an int "type").
     */
    void onRoomSystemMsg(String roomId, String message);
}
