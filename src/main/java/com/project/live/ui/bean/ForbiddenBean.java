/*
 * Pairs an integer time with a check flag. The constructor requires the time; check starts false
 * until setCheck changes it.
 */
package com.project.live.ui.bean;

public class ForbiddenBean {
    private final String TAG = ForbiddenBean.class.getSimpleName();

    private int time;
    private boolean check;

    public ForbiddenBean(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
