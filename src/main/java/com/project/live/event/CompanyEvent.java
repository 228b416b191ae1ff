/*
 * Company event that pairs an action code, handed to BaseEvent, with an optional message string
 * set by a constructor or by the setter.
 */
package com.project.live.event;

public class CompanyEvent extends BaseEvent {

    public static final int ACTION_SKIP = 0;

    public static final int ACTION_JOIN = 1;

    public static final int ACTION_CREATE = 2;

    public static final int ACTION_SELECT_LOGO = 3;

    public static final int ACTION_SELECT_CERTIFICATE = 4;

    public static final int ACTION_APPLY = 5;

    /**
     * The codes fall in two separate ranges, 0 to 5 above and 103 to 107 from here on, so every
     * constant in this class has a distinct value.
     */
    public static final int JOB = 103;

    public static final int INDUSTRY = 104;

    public static final int COMPANY = 105;

    public static final int COMPLETE = 106;

    public static final int NEXT = 107;

    private final String TAG = CompanyEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CompanyEvent(int action) {
        super(action);
    }

    public CompanyEvent(int action, String message) {
        super(action);
        this.message = message;
    }
}
