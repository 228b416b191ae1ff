/*
 * Home-screen event with an action code and an optional message; ACTION_REGIST_JPUSH (1) is the
 * only code defined here.
 */
package com.project.live.event;

public class HomeEvent extends BaseEvent {

    public static final int ACTION_REGIST_JPUSH = 1;

    private final String TAG = HomeEvent.class.getSimpleName();

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HomeEvent(int action) {
        super(action);
    }

    public HomeEvent(int action, String message) {
        super(action);
        this.message = message;
    }
}
