/*
 * Carries camera and microphone on/off flags together with a meeting number. Unlike
 * FastMeetingSingleStatusBean, it holds no user number. Unset flags read false and the meeting
 * number reads null.
 */
package com.project.live.ui.bean;

public class FastMeetingAllStatusBean {
    private final String TAG = FastMeetingAllStatusBean.class.getSimpleName();

    private boolean camera;
    private String meetingNo;
    private boolean mike;

    public String getMeetingNo() {
        return meetingNo;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isMike() {
        return mike;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setMike(boolean mike) {
        this.mike = mike;
    }
}
