package com.project.live.ui.activity.course.bean;

/**
 * A sub-category of a course category (getCourseClassifyList.do with courseClassifyNo): id is the
 * course classify number its catalogue is listed by, introduce its description, review how often it
 * was viewed.
 */
public class CourseCategorySubBean {

    private final String TAG = CourseCategorySubBean.class.getSimpleName();

    private String id;
    private String name;
    private String introduce;
    private int review;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getReview() {
        return review;
    }
}
