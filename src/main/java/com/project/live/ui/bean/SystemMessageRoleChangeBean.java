/*
 * Plain data holder for a role change system message, naming the user by number and carrying two
 * integer codes, role and userType. Values are stored and returned unchanged.
 */
package com.project.live.ui.bean;

public class SystemMessageRoleChangeBean {

    private final String TAG = SystemMessageRoleChangeBean.class.getSimpleName();

    /**
     * A raw int code with no range check. It is 0 until setRole is called.
     */
    private int role;

    private String userNo;

    private int userType;

    public int getRole() {
        return role;
    }

    public String getUserNo() {
        return userNo;
    }

    public int getUserType() {
        return userType;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
