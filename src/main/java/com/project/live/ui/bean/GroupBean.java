/*
 * Holds one group chat's identifier, name, avatar list and three int flags as plain mutable fields
 * with getters and setters. Nothing checks or converts the values, so whatever a caller or
 * deserializer sets is returned unchanged, and the int flags read 0 until set.
 */
package com.project.live.ui.bean;

import java.util.List;

public class GroupBean {

    /**
     * TAG is an instance field built from the class name and is not read anywhere in this class.
     */
    private final String TAG = GroupBean.class.getSimpleName();

    private String groupChatNo;

    private String name;

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getAvatar.
     */
    private List<String> avatar;

    private int isReview;

    private int isForbid;

    private int isForbidSendMsg;

    public List<String> getAvatar() {
        return avatar;
    }

    public String getGroupChatNo() {
        return groupChatNo;
    }

    public int getIsForbid() {
        return isForbid;
    }

    public int getIsForbidSendMsg() {
        return isForbidSendMsg;
    }

    public int getIsReview() {
        return isReview;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public void setGroupChatNo(String groupChatNo) {
        this.groupChatNo = groupChatNo;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }

    public void setIsForbidSendMsg(int isForbidSendMsg) {
        this.isForbidSendMsg = isForbidSendMsg;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public void setName(String name) {
        this.name = name;
    }
}
