package com.project.live.ui.bean;

import java.util.List;

/**
 * Groups a date string with a list of AccountRecordBean entries and an expand flag.
 */
public class AllAccountRecordBean {
    private final String TAG = AllAccountRecordBean.class.getSimpleName();

    private String date;
    private List<AccountRecordBean> list;

    /**
     * Starts true, so a new group reads as expanded until setExpand(false) is called. The list
     * stays null until it is set.
     */
    private boolean expand = true;

    public String getDate() {
        return date;
    }

    public List<AccountRecordBean> getList() {
        return list;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setList(List<AccountRecordBean> list) {
        this.list = list;
    }
}
