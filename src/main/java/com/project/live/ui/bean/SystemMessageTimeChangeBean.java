package com.project.live.ui.bean;

/**
 * Data of the room system message 9: the meeting times changed.
 */
public class SystemMessageTimeChangeBean {

    private final String TAG = SystemMessageTimeChangeBean.class.getSimpleName();

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
