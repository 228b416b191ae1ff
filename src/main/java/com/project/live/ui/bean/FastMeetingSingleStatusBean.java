/*
 * Carries camera and microphone on/off flags for one user, given by userNo, within the meeting
 * given by meetingNo. It repeats the fields of FastMeetingAllStatusBean plus the user number but
 * does not extend it, so the two types are unrelated. Unset flags read false.
 */
package com.project.live.ui.bean;

public class FastMeetingSingleStatusBean {
    private final String TAG = FastMeetingSingleStatusBean.class.getSimpleName();

    private boolean camera;
    private String meetingNo;
    private boolean mike;
    private String userNo;

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getUserNo() {
        return userNo;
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

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
