/*
 * Plain mutable record of one played course item: category name, content number, cover link,
 * creation time, a deleted flag, a times string, title and an integer video type. It has no logic.
 * Each getter returns its stored field and each setter overwrites it; unset fields stay null,
 * false or 0.
 */
package com.project.live.ui.bean;

public class CoursePlayRecordBean {
    /**
     * Unlike most beans in this package, TAG here is a static literal rather than derived from the
     * class name.
     */
    private static final String TAG = "CoursePlayRecordBean";

    private String classifyName;
    private String contentNo;
    private String coverUrl;
    private String createTime;
    private boolean deleted;
    /**
     * Kept as a String; this class does no parsing or range checking on it.
     */
    private String times;
    private String title;
    /**
     * Stored as a raw int; this class defines no mapping for its values.
     */
    private int videoType;

    public String getClassifyName() {
        return classifyName;
    }

    public String getContentNo() {
        return contentNo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoType() {
        return videoType;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setContentNo(String contentNo) {
        this.contentNo = contentNo;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
