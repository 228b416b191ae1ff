package com.project.live.ui.bean;

/**
 * A meeting size (getMeetingScaleList.do): number is the most people it holds.
 */
public class MeetingScaleBean {

    private final String TAG = MeetingScaleBean.class.getSimpleName();

    private int id;
    private String name;
    private int number;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}
