/*
 * Read-only holder for one raised hand: the user number, display name and avatar, each exposed
 * only through a getter.
 */
package com.project.live.ui.bean;

/**
 * A raised hand in a fast meeting (getRaiseHandsList.do).
 */
public class HandUpBean {

    private final String TAG = HandUpBean.class.getSimpleName();

    private String userNo;
    private String userName;
    private String avatar;

    public String getUserNo() {
        return userNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
