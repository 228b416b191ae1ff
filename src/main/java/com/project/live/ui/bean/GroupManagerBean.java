/*
 * Holds one group manager entry as avatar, display name and user number strings with plain getters
 * and setters. No field is checked, so each may be null.
 */
package com.project.live.ui.bean;

public class GroupManagerBean {

    private final String TAG = GroupManagerBean.class.getSimpleName();

    /**
     * 头像
     */
    private String avatar;

    /**
     * This class defines no equals, so two entries with the same userNo are still distinct
     * objects.
     */
    private String userName;

    /**
     * 用户编号
     * */
    private String userNo;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
