/*
 * Meeting-manager event with an action code for BaseEvent, two untyped payloads and an int count.
 * The five constructors set different subsets of these; any payload left unset stays null and
 * number stays 0.
 */
package com.project.live.event;

public class MeetingManagerEvent extends BaseEvent {

    public static final int ACTION_MANAGER_ROLE = 1;

    public static final int ACTION_INTO_MANAGER_SELECT = 2;

    public static final int ACTION_FRIEND_LIST = 3;

    public static final int ACTION_MANAGER_SELECT = 4;

    public static final int ACTION_SEARCH = 5;

    public static final int ACTION_SEARCH_ = 6;

    public static final int ACTION_MANAGER_SELECT_OUT = 7;

    public static final int ACTION_INTO_PROCESS = 20;

    public static final int ACTION_INTO_PROCESS_ = 21;

    /**
     * Codes are not declared in numeric order: this one is 19 while its neighbours run 20 to 23,
     * and all twelve values in the class are distinct.
     */
    public static final int ACTION_SAVE_PROCESS = 19;

    public static final int ACTION_SAVE_PROCESS_ = 22;

    public static final int ACTION_CHECK_STATE = 23;

    private final String TAG = MeetingManagerEvent.class.getSimpleName();

    private Object extra;

    private Object extra2;

    private int number = 0;

    public Object getExtra() {
        return extra;
    }

    public Object getExtra2() {
        return extra2;
    }

    public int getNumber() {
        return number;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setExtra2(Object extra2) {
        this.extra2 = extra2;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public MeetingManagerEvent(int action) {
        super(action);
    }

    public MeetingManagerEvent(int action, Object extra) {
        super(action);
        this.extra = extra;
    }

    /**
     * An int literal as the second argument selects this overload rather than (int, Object,
     * Object), because an exact int match is preferred over boxing; for example, (4, 2, list) sets
     * number to 2 and extra to list.
     */
    public MeetingManagerEvent(int action, int number, Object extra) {
        super(action);
        this.number = number;
        this.extra = extra;
    }

    public MeetingManagerEvent(int action, Object extra, Object extra2) {
        super(action);
        this.extra = extra;
        this.extra2 = extra2;
    }

    public MeetingManagerEvent(int action, Object extra, Object extra2, int number) {
        super(action);
        this.extra = extra;
        this.extra2 = extra2;
        this.number = number;
    }
}
