/*
 * Password-reset event with an action code and an optional message.
 */
package com.project.live.event;

public class ResetPasswordEvent extends BaseEvent {

    /**
     * Codes 0 to 4 are declared out of numeric order, with ACTION_CHECK_CODE at 4 and
     * ACTION_RETRY_REQUEST_CODE at 1, but each value is distinct.
     */
    public static final int ACTION_NEXT = 0;

    public static final int ACTION_CHECK_CODE = 4;

    public static final int ACTION_GO_TO_RESET = 2;

    public static final int ACTION_RESET_PASSWORD = 3;

    public static final int ACTION_RETRY_REQUEST_CODE = 1;

    private final String TAG = ResetPasswordEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResetPasswordEvent(int action) {
        super(action);
    }

    public ResetPasswordEvent(int action, String message) {
        super(action);
        this.message = message;
    }
}
