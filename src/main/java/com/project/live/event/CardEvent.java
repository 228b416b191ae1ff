/*
 * Card event: an action code, handed to BaseEvent and drawn from the ACTION_ constants 1 to 6,
 * plus an optional text message.
 */
package com.project.live.event;

public class CardEvent extends BaseEvent {

    public static final int ACTION_LIST = 1;

    public static final int ACTION_BUY = 2;

    public static final int ACTION_BUILD = 3;

    public static final int ACTION_DETAIL = 4;

    public static final int ACTION_SAVE = 5;

    public static final int ACTION_UPLOAD_IMAGE = 6;

    private final String TAG = CardEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CardEvent(int action) {
        super(action);
    }

    /**
     * Sets message along with the action; the one-argument constructor leaves it null.
     */
    public CardEvent(int action, String message) {
        super(action);
        this.message = message;
    }
}
