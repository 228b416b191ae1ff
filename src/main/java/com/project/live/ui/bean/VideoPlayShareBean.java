/*
 * Holds six String fields for a shared video, each with a getter and setter and no other logic.
 * Every field is null until its setter runs, and no setter checks or trims its value.
 */
package com.project.live.ui.bean;

public class VideoPlayShareBean {
    private final String TAG = VideoPlayShareBean.class.getSimpleName();
    /** 会议号**/
    private String meetingNo;
    /** 会议id**/
    private String meetingNumber;
    /** 视频名称**/
    private String name;
    /** 开始时间**/
    private String startTime;
    /** 用户名称**/
    private String userName;
    /** 视频封面**/
    private String videoPhoto;

    public String getMeetingNo() {
        return meetingNo;
    }

    /**
     * meetingNumber and meetingNo are separate Strings, each set on its own; nothing here keeps
     * them in step.
     */
    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * startTime is kept as a String, so any parsing or formatting of the time is left to the
     * caller.
     */
    public String getVideoPhoto() {
        return videoPhoto;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoPhoto(String videoPhoto) {
        this.videoPhoto = videoPhoto;
    }
}
