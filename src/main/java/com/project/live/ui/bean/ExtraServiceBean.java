package com.project.live.ui.bean;

/**
 * A paid extra service (getServiceList.do, time-out system message): type 2 is extra time; check is
 * the local selection.
 */
public class ExtraServiceBean {

    private final String TAG = ExtraServiceBean.class.getSimpleName();

    private String vipMenuNo;
    private String name;
    private float price;
    private int type;
    private boolean check;

    public String getVipMenuNo() {
        return vipMenuNo;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
