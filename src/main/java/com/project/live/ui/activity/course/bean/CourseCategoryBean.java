/*
 * Mutable holder of a category's id, number and name, plus the checked flag that a list can set
 * and clear locally through the setters.
 */
package com.project.live.ui.activity.course.bean;

/**
 * A course category (getClassifyList.do, getCourseClassifyList.do); checked is the local selection.
 */
public class CourseCategoryBean {

    private final String TAG = CourseCategoryBean.class.getSimpleName();

    private String id;
    private String classifyNo;
    private String name;
    /**
     * False until setChecked is called, so a fresh bean starts unselected.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getClassifyNo() {
        return classifyNo;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClassifyNo(String classifyNo) {
        this.classifyNo = classifyNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
