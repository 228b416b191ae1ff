package com.project.live.ui.activity.course.bean;

/**
 * A sub-category of a course category (getCourseClassifyList.do with courseClassifyNo); review is
 * how often it was viewed.
 */
public class CourseCategorySubBean {

    private final String TAG = CourseCategorySubBean.class.getSimpleName();

    private String name;
    private int review;

    public String getName() {
        return name;
    }

    public int getReview() {
        return review;
    }
}
