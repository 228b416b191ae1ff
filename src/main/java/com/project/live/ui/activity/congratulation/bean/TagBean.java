/*
 * Holds one tag, as returned by the getTags calls of both CongratulationCardPresenter and
 * CongratulationMaterialSelectPresenter.
 */
package com.project.live.ui.activity.congratulation.bean;

public class TagBean {
    private static final String TAG = "TagBean";
    private String labelNo;
    private String name;

    /**
     * getId and setId work on the labelNo field.
     */
    public String getId() {
        return labelNo;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.labelNo = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
