package com.project.live.ui.bean;

/**
 * A control message that a host can send in a room (getMeetingControl.do); check is the local selection.
 */
public class ControlMessageBean {

    private final String TAG = ControlMessageBean.class.getSimpleName();

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
