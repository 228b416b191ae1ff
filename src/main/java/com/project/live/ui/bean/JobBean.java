package com.project.live.ui.bean;

/**
 * A job of the job list (jobList.do).
 */
public class JobBean {

    private final String TAG = JobBean.class.getSimpleName();

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
