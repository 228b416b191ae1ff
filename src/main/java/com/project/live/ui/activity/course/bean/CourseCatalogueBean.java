/*
 * Holds one catalogue video's number, title, cover, length, view count and type codes, which are
 * read only through getters.
 */
package com.project.live.ui.activity.course.bean;

/**
 * A video of a course's catalogue (getCourseList.do); also made from a CourseVideoBean so that a
 * password check can say which video to open.
 */
public class CourseCatalogueBean {

    private final String TAG = CourseCatalogueBean.class.getSimpleName();

    private String contentNo;
    private String title;
    private String coverUrl;
    private int times;
    private int number;
    private int type;
    private int videoType;

    /**
     * Leaves every field at its default, null or 0.
     */
    public CourseCatalogueBean() {
    }

    /**
     * Copies all seven fields one by one from the video bean; bean must not be null, or this
     * throws NullPointerException.
     */
    public CourseCatalogueBean(CourseVideoBean bean) {
        this.contentNo = bean.getContentNo();
        this.title = bean.getTitle();
        this.coverUrl = bean.getCoverUrl();
        this.times = bean.getTimes();
        this.number = bean.getNumber();
        this.type = bean.getType();
        this.videoType = bean.getVideoType();
    }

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
}
