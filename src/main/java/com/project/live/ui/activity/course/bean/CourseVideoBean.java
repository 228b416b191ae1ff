package com.project.live.ui.activity.course.bean;

/**
 * A course video of the lists (recommend, category, collection): times is its length in seconds, number
 * how often it was watched, videoType 1 free, 2 paid, 3 password.
 */
public class CourseVideoBean {

    private final String TAG = CourseVideoBean.class.getSimpleName();

    private String contentNo;
    private String title;
    private String coverUrl;
    private int times;
    private int number;
    private int type;
    private int videoType;
    private String createTime;
    private boolean isDeleted;

    public String getContentNo() {
        return contentNo;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getTimes() {
        return times;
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

    public String getCreateTime() {
        return createTime;
    }

    public boolean isDeleted() {
        return isDeleted;
    }
}
