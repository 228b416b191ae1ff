/*
 * Mutable holder for one recently joined meeting: avatar, joinTime, meetingName, meetingNumber and
 * userName, all strings.
 */
package com.project.live.ui.bean;

public class RecentMeetingBean {
    private final String TAG = RecentMeetingBean.class.getSimpleName();

    private String avatar;
    /**
     * joinTime is stored as text, so this class does no parsing or time-zone handling. Sorting by
     * it compares characters, not times.
     */
    private String joinTime;
    private String meetingName;
    private String meetingNumber;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
