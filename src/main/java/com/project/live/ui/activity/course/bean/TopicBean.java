package com.project.live.ui.activity.course.bean;

/**
 * A course topic tile of the course home (getCourseClassifyList.do): its id and icon picture url.
 */
public class TopicBean {

    private final String TAG = TopicBean.class.getSimpleName();

    private String id;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
