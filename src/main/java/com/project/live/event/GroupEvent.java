/*
 * Group event carrying an action code, given to BaseEvent, and up to two strings, message and
 * subMessage; the three constructors fill them one step further each.
 */
package com.project.live.event;

public class GroupEvent extends BaseEvent {

    /**
     * Action codes run 1 through 12, and each value is distinct.
     */
    public static final int ACTION_NAME = 1;

    public static final int ACTION_FRIEND = 2;

    public static final int ACTION_SEARCH = 3;

    public static final int ACTION_CREATE = 4;

    public static final int ACTION_EXIT_GROUP = 5;

    public static final int ACTION_APPLY = 6;

    public static final int ACTION_FORBIDDEN = 7;

    public static final int ACTION_ADD = 8;

    public static final int ACTION_REFRESH_DETAIL = 9;

    public static final int ACTION_INVITE = 10;

    public static final int ACTION_MODIFY_NAME = 11;

    public static final int ACTION_DELETE_CONVERSATION = 12;

    private final String TAG = GroupEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    private String subMessage;

    public String getSubMessage() {
        return subMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public GroupEvent(int action) {
        super(action);
    }

    public GroupEvent(int action, String message) {
        super(action);
        this.message = message;
    }

    /**
     * This is the only constructor that sets subMessage; the others leave it null, so a handler
     * that needs both strings must get an event built here or one filled later through
     * setSubMessage.
     */
    public GroupEvent(int action, String message, String subMessage) {
        super(action);
        this.message = message;
        this.subMessage = subMessage;
    }
}
