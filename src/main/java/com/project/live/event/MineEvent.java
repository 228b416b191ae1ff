/*
 * Profile-refresh event that pairs an action code with an optional message string; the codes run 0
 * to 5.
 */
package com.project.live.event;

public class MineEvent extends BaseEvent {

    public static final int ACTION_REFRESH_AVATAR = 0;

    public static final int ACTION_REFRESH_SEX = 1;

    public static final int ACTION_REFRESH_BIRTHDAY = 2;

    public static final int ACTION_REFRESH_NAME = 3;

    public static final int ACTION_REFRESH_SYNC_CALENDAR = 4;

    public static final int ACTION_REFRESH_COMPANY = 5;

    private final String TAG = MineEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * message stays null, so a handler that reads the message needs an event made with the
     * two-argument form or filled through setMessage.
     */
    public MineEvent(int action) {
        super(action);
    }

    public MineEvent(int action, String message) {
        super(action);
        this.message = message;
    }
}
