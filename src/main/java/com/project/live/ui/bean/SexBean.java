package com.project.live.ui.bean;

/**
 * A gender of the gender list (genderList.do).
 */
public class SexBean {

    private final String TAG = SexBean.class.getSimpleName();

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
