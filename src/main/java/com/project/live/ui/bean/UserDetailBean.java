/*
 * Plain data holder for a user's profile, covering names, company and group identifiers, phone,
 * invite code, relationship and deletion flags, and the snapchat settings. Getters and setters
 * store and return values unchanged. The frequent-user and friend flags each have two getters and
 * two setters that all reach the same field, so either pair can be used to read or change them.
 */
package com.project.live.ui.bean;

public class UserDetailBean {

    private final String TAG = UserDetailBean.class.getSimpleName();

    private String alias;
    private String avatar;
    private String companyName;
    private String companyNo;
    private String groupNo;
    /**
     * An int that is 0 until setId is called, since no other default is given.
     */
    private int id;
    private String inviteCode;
    /**
     * Read by both isFrequentUser() and isIsFrequentUser(), and written by both setFrequentUser
     * and setIsFrequentUser.
     */
    private boolean isFrequentUser;
    /**
     * Read by both isFriend() and isIsFriend(), and written by both setFriend and setIsFriend.
     */
    private boolean isFriend;
    private String name;
    private String phone;
    /**
     * Its getter is isDeleted() and its setter is setDeleted, not setIsDeleted.
     */
    private boolean isDeleted;
    private boolean snapchat;//阅后即焚
    private long snapchatTime;//阅后即焚，自动焚毁消息(僵停时长)
    private int userGroupId;//聊天Id

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public int getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getSnapchatTime() {
        return snapchatTime;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isFrequentUser() {
        return isFrequentUser;
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * A second getter for isFrequentUser that always returns the same value as isFrequentUser().
     */
    public boolean isIsFrequentUser() {
        return isFrequentUser;
    }

    /**
     * A second getter for isFriend that always returns the same value as isFriend().
     */
    public boolean isIsFriend() {
        return isFriend;
    }

    public boolean isSnapchat() {
        return snapchat;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    /**
     * The parameter is named deleted, so the field name needs no this. prefix here.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Writes the same field as setIsFrequentUser, so whichever of the two is called last decides
     * the value.
     */
    public void setFrequentUser(boolean frequentUser) {
        isFrequentUser = frequentUser;
    }

    /**
     * Writes the same field as setIsFriend, so whichever of the two is called last decides the
     * value.
     */
    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Another setter for isFrequentUser, with the same effect as setFrequentUser.
     */
    public void setIsFrequentUser(boolean isFrequentUser) {
        this.isFrequentUser = isFrequentUser;
    }

    /**
     * Another setter for isFriend, with the same effect as setFriend.
     */
    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSnapchat(boolean snapchat) {
        this.snapchat = snapchat;
    }

    /**
     * The value is stored as given, and no unit or range is checked here.
     */
    public void setSnapchatTime(long snapchatTime) {
        this.snapchatTime = snapchatTime;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

}
