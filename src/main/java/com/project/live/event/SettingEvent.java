/*
 * Settings event that pairs an action code, handed to BaseEvent, with an optional message string,
 * which is null unless it is passed to the constructor or set later.
 */
package com.project.live.event;

public class SettingEvent extends BaseEvent {

    /**
     * Codes run 0 through 16 without gaps or repeats, so ACTION_LOGOUT equals the int default of
     * 0.
     */
    public static final int ACTION_LOGOUT = 0;

    public static final int ACTION_MY_INFO = 1;

    public static final int ACTION_MODIFY_PASSWORD = 2;

    public static final int ACTION_SYNC_CALENDAR = 3;

    public static final int ACTION_ABOUT = 4;

    public static final int ACTION_MODIFY_AVATAR = 5;

    public static final int ACTION_BIND_WECHAT = 6;

    public static final int ACTION_INTO_MODIFY = 7;

    public static final int ACTION_UPLOAD_AVATAR = 8;

    public static final int ACTION_MODIFY_NAME = 9;

    public static final int ACTION_MODIFY_SEX = 10;

    public static final int ACTION_MODIFY_BIRTHDAY = 11;

    public static final int ACTION_SEX_LIST = 12;

    public static final int ACTION_INTO_MODIFY_NAME = 13;

    public static final int ACTION_MODIFY_SYNC_CALENDAR = 14;

    public static final int ACTION_UNREGIST = 15;

    public static final int ACTION_FEEDBACK = 16;

    private final String TAG = SettingEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SettingEvent(int action) {
        super(action);
    }

    /**
     * The only constructor that fills message; events built with the one-argument form carry none
     * until setMessage is called.
     */
    public SettingEvent(int action, String message) {
        super(action);
        this.message = message;
    }
}
