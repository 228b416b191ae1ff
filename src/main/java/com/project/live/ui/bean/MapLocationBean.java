/*
 * Mutable holder for one place in the location list, with a name, a description and a check flag;
 * the setters let callers build entries and toggle the selection themselves.
 */
package com.project.live.ui.bean;

/**
 * A place of the location list: name, description and the local selection.
 */
public class MapLocationBean {

    private final String TAG = MapLocationBean.class.getSimpleName();

    private String name;
    private String des;
    private boolean check;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public boolean isCheck() {
        return check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
