/*
 * Summarises one meeting invitation. It holds a name, two separate identifiers (meetingNumber and
 * meetingNo), a state and a type, a picture reference, a start time and two counts. Every field is
 * set and read through a matching setter and getter with no checks, so the two counts are not tied
 * to each other.
 */
package com.project.live.ui.bean;

public class InviteLetterBean {

    private final String TAG = InviteLetterBean.class.getSimpleName();

    private String meetingName;

    /**
     * meetingNumber and meetingNo are distinct fields with distinct accessors, and since both are
     * Strings, mixing them up still compiles.
     */
    private String meetingNumber;

    private String meetingNo;

    private int meetingState;

    private int type;

    private String smallPicture;

    /**
     * The start time is stored as text and not parsed here.
     */
    private String startTime;

    /**
     * totalNumber and successSend are independent ints, and nothing keeps successSend at or below
     * totalNumber. A ratio such as successSend / totalNumber would divide by zero while
     * totalNumber is still its default 0.
     */
    private int totalNumber;

    private int successSend;

    public String getMeetingName() {
        return meetingName;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSuccessSend() {
        return successSend;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public int getType() {
        return type;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuccessSend(int successSend) {
        this.successSend = successSend;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setType(int type) {
        this.type = type;
    }
}
