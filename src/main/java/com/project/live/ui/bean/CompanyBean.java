/*
 * Holds a company number and a name; it has getters only, so nothing in this class sets the
 * fields.
 */
package com.project.live.ui.bean;

/**
 * A company found by name (listByName.do).
 */
public class CompanyBean {

    private final String TAG = CompanyBean.class.getSimpleName();

    private String companyNo;
    private String name;

    public String getCompanyNo() {
        return companyNo;
    }

    public String getName() {
        return name;
    }
}
