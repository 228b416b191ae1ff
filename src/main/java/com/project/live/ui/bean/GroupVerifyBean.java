/*
 * Holds one group verification record as plain string fields with getters and setters. The fields
 * are an id, an avatar, a friend name and number, a group chat name and number, and a user name.
 * None is validated, so any may be null or empty.
 */
package com.project.live.ui.bean;

public class GroupVerifyBean {

    private final String TAG = GroupVerifyBean.class.getSimpleName();

    /**
     * id is a String here, unlike the int id in GroupGroupBean, so it compares with equals rather
     * than ==.
     */
    private String id;

    private String avatar;

    private String friendsName;

    private String friendsNo;

    private String groupChatName;

    private String groupChatNo;

    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getFriendsName() {
        return friendsName;
    }

    public String getFriendsNo() {
        return friendsNo;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public String getGroupChatNo() {
        return groupChatNo;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFriendsName(String friendsName) {
        this.friendsName = friendsName;
    }

    public void setFriendsNo(String friendsNo) {
        this.friendsNo = friendsNo;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public void setGroupChatNo(String groupChatNo) {
        this.groupChatNo = groupChatNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
