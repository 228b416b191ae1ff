/*
 * Mutable holder for one friend-search result, with getters and setters only and no serialization
 * code of its own. Along with the user and company fields it carries alias and groupNo. It also
 * has a check flag that starts false and changes only through setCheck.
 */
package com.project.live.ui.bean;

public class NewFriendSearchBean {
    private final String TAG = NewFriendSearchBean.class.getSimpleName();
    private String alias;
    private String avatar;
    private boolean check;
    private String companyName;
    private String groupNo;
    private String inviteCode;
    /**
     * isApply and state are plain ints with no range enforced; the setters store any value as
     * given.
     */
    private int isApply;
    private String remarks;
    private int state;
    private String userName;
    private String userNo;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsApply() {
        return isApply;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    /**
     * The getter uses the is prefix, so bean-style tools see a boolean property named check.
     */
    public boolean isCheck() {
        return check;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
