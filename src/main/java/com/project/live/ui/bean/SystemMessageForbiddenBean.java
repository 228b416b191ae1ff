/*
 * Plain data holder for a forbidden system message, with the affected user's number and name and a
 * shut-up time. Each value is stored and returned unchanged.
 */
package com.project.live.ui.bean;

public class SystemMessageForbiddenBean {

    private final String TAG = SystemMessageForbiddenBean.class.getSimpleName();

    /**
     * Kept as a String and never parsed here, so any time format is passed through as received.
     */
    private String shutUpTime;
    private String userName;
    private String userNo;

    public String getShutUpTime() {
        return shutUpTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setShutUpTime(String shutUpTime) {
        this.shutUpTime = shutUpTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
