/*
 * Plain data holder for a time-out system message, with a minute count, a text content and a list
 * of ExtraServiceBean entries. Each value is stored and returned unchanged.
 */
package com.project.live.ui.bean;

import java.util.List;

public class SystemMessageTimeOutBean {

    private final String TAG = SystemMessageTimeOutBean.class.getSimpleName();

    private int accountMinute;
    private String content;

    /**
     * The setter stores the caller's list reference and the getter hands that same list back, so
     * edits through either side are shared. The field is null until setInfo is called.
     */
    private List<ExtraServiceBean> info;

    public int getAccountMinute() {
        return accountMinute;
    }

    public String getContent() {
        return content;
    }

    public List<ExtraServiceBean> getInfo() {
        return info;
    }

    public void setAccountMinute(int accountMinute) {
        this.accountMinute = accountMinute;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInfo(List<ExtraServiceBean> info) {
        this.info = info;
    }

}
