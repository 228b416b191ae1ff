/*
 * A selectable option that pairs a float id with a name and a check flag. The two-argument
 * constructor sets id and name and leaves isCheck false; setCheck is the only method that changes
 * it.
 */
package com.project.live.ui.bean;

public class RateBean {
    private final String TAG = RateBean.class.getSimpleName();
    private float id;
    private String name;
    private boolean isCheck;

    public float getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(float id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RateBean() {
    }

    public RateBean(float id, String name) {
        this.id = id;
        this.name = name;
    }
}
