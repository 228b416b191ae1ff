/*
 * Holds the details of one course video behind read-only getters. The one exception is isBuy,
 * which setBuy can change locally without reloading the whole bean.
 */
package com.project.live.ui.activity.course.bean;

/**
 * Details of one course video (getCourseInfo.do): fileUrl is played, videoValue is its price in beans,
 * historyTime the position last watched, giveNumber the beans given for watching it to the end.
 */
public class CourseVideoDetailBean {

    private final String TAG = CourseVideoDetailBean.class.getSimpleName();

    private String contentNo;
    private String courseClassifyNo;
    private String title;
    private String describe;
    private String coverUrl;
    private String fileUrl;
    private String createTime;
    private int number;
    private int type;
    private int videoType;
    /**
     * The price is kept as text rather than a number, so callers must parse it before doing any
     * arithmetic.
     */
    private String videoValue;
    private int giveNumber;
    private int historyTime;
    /**
     * isBuy, isCollection and isDeleted stay false when the data does not fill them.
     */
    private boolean isBuy;
    private boolean isCollection;
    private boolean isDeleted;

    public String getContentNo() {
        return contentNo;
    }

    public String getCourseClassifyNo() {
        return courseClassifyNo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoValue() {
        return videoValue;
    }

    public int getGiveNumber() {
        return giveNumber;
    }

    public int getHistoryTime() {
        return historyTime;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean getIsCollection() {
        return isCollection;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * The only field with a setter; it lets a screen mark the video as bought on the bean it
     * already holds.
     */
    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }
}
