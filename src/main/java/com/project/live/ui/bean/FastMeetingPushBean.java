/*
 * Pairs an in/out boolean with an integer number. isIn and setIn read and write the isIn field.
 */
package com.project.live.ui.bean;

public class FastMeetingPushBean {
    private static final String TAG = "FastMeetingPushBean";

    private boolean isIn;
    private int number;

    public int getNumber() {
        return number;
    }

    public boolean isIn() {
        return isIn;
    }

    public void setIn(boolean in) {
        isIn = in;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
