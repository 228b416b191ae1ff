/*
 * Meeting event that carries an action code to BaseEvent and either a text message or an untyped
 * extra payload. The two two-argument constructors differ only in the type of the second
 * parameter, so which field gets filled depends on the static type of the argument.
 */
package com.project.live.event;

public class MeetingEvent extends BaseEvent {

    /**
     * Codes are sparse: 0 to 26, then 29, 88, 101, 102, 1003 and 10001 to 10003, with no code for
     * 27 or 28; all are distinct within this class.
     */
    public static final int ACTION_INTO_MAIN_BACKGROUND = 0;

    public static final int ACTION_MAIN_BACKGROUND = 1;

    public static final int ACTION_SELECT_MAIN_BACKGROUND = 2;

    public static final int ACTION_INTO_VIRTUAL_BACKGROUND = 3;

    public static final int ACTION_SELECT_VIRTUAL_BACKGROUND = 4;

    public static final int ACTION_SELECT_START_TIME = 5;

    public static final int ACTION_SELECT_DOC = 6;

    public static final int ACTION_SELECT_DOC_LIS = 7;

    public static final int ACTION_INTO_NOTICE = 8;

    public static final int ACTION_SAVE_NOTICE = 9;

    public static final int ACTION_HOST_PASSWORD = 10;

    public static final int ACTION_INTO_EXTRA_SERVICE = 11;

    public static final int ACTION_EXTRA_SERVICE = 12;

    public static final int ACTION_EXTRA_SERVICE_RESULT = 13;

    public static final int ACTION_IN_CREATE_MEETING = 14;

    public static final int ACTION_SELECT_MEETING_TYPE = 15;

    public static final int ACTION_SELECT_MEETING_MANAGER = 16;

    public static final int ACTION_INTO_MEETING_MANAGER = 17;

    public static final int ACTION_CREATE_MEETING = 18;

    public static final int ACTION_SAVE_PROCESS = 19;

    public static final int ACTION_SHOW_MEETING_TYPE = 20;

    public static final int ACTION_REQUEST_PRICE = 21;

    public static final int ACTION_CREATE_MEETING_AND_SHARE = 22;

    public static final int ACTION_ROLE_CHANGE = 23;

    public static final int ACTION_LIVE_FINISH = 24;

    public static final int ACTION_SELECT_MEETING_MANAGER_ = 25;

    public static final int ACTION_SELECT_MEETING_MANAGER_REFRESH = 26;

    public static final int ACTION_SAVE_NOTICE_ = 29;

    public static final int ACTION_KICK_ROOM = 88;

    public static final int ACTION_MEETING_SCALE = 101;

    public static final int ACTION_MEETING_TIME = 102;

    public static final int ACTION_BOARD_TYPE = 1003;

    public static final int ACTION_HAND_AGREE = 10001;

    public static final int ACTION_HAND_REJECT = 10002;

    public static final int ACTION_KICK_MIC = 10003;

    private final String TAG = MeetingEvent.class.getSimpleName();

    private Object extra;

    private String message;

    public Object getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MeetingEvent(int action) {
        super(action);
    }

    /**
     * Java picks this overload for any argument whose static type is String, including a bare null
     * literal, because String is more specific than Object; a String held in an Object variable
     * goes to the Object overload and lands in extra instead.
     */
    public MeetingEvent(int action, String message) {
        super(action);
        this.message = message;
    }

    public MeetingEvent(int action, Object extra) {
        super(action);
        this.extra = extra;
    }
}
