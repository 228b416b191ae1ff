package com.project.live.ui.bean;

/**
 * Custom IM group message of the live rooms (JSON with type and message).
 */
public class LiveNewGroupMessageBean {

    private final String TAG = LiveNewGroupMessageBean.class.getSimpleName();

    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
