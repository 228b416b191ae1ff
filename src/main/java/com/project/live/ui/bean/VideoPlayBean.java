/*
 * Holds one video record: a creation time, two video URLs, a numeric id, a meeting number, a
 * picture URL and a name. It only stores and returns these values. Every String starts as null and
 * id as 0 until set, and no setter checks its argument.
 */
package com.project.live.ui.bean;

public class VideoPlayBean {
    /**
     * TAG holds "VideoPlayBean", one copy per instance because it is not static.
     */
    private final String TAG = VideoPlayBean.class.getSimpleName();
    private String createTime;
    private String hdvideoUrl;
    private int id;
    private String meetingNo;
    private String pictureUrl;
    private String videoName;
    private String videoUrl;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * hdvideoUrl and videoUrl are stored separately; nothing here falls back from one to the other
     * when either is null.
     */
    public String getHdvideoUrl() {
        return hdvideoUrl;
    }

    /**
     * id is an int that reads as 0 when never set, the same as an explicit 0.
     */
    public int getId() {
        return id;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHdvideoUrl(String hdvideoUrl) {
        this.hdvideoUrl = hdvideoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
