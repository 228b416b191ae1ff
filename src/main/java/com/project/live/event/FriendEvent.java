/*
 * Friend event: an action code handed to BaseEvent, plus an optional message string that stays
 * null unless it is given.
 */
package com.project.live.event;

public class FriendEvent extends BaseEvent {

    /**
     * Action codes run 1 through 9 with no gaps or repeats, so a code of 0 matches none of them.
     */
    public static final int ACTION_FRIEND = 1;

    public static final int ACTION_NEW_GROUP = 2;

    public static final int ACTION_SELECT_GROUP = 3;

    public static final int ACTION_INTO_GROUP = 4;

    public static final int ACTION_REFRESH_FRIENDS = 5;

    public static final int ACTION_SEARCH_FRIEND = 6;

    public static final int ACTION_APPLY = 7;

    public static final int ACTION_FREQUENT = 8;

    public static final int ACTION_REFRESH_USER_DETAIL = 9;

    private final String TAG = FriendEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FriendEvent(int action) {
        super(action);
    }

    public FriendEvent(int action, String message) {
        super(action);
        this.message = message;
    }
}
