package app.meeting.room;

/**
 * Result of one meeting call: code 0 is success, anything else an error with its message.
 */
public interface ActionCallback {
    void onCallback(int code, String msg);
}
