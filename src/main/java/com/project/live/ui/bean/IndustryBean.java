/*
 * Read-only holder for one industry entry: a numeric id, a display name and a separate string
 * value, each exposed only through a getter.
 */
package com.project.live.ui.bean;

/**
 * An industry (industryList.do, homeIndustryList.do).
 */
public class IndustryBean {

    private final String TAG = IndustryBean.class.getSimpleName();

    private int id;
    private String name;
    private String value;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
