/*
 * Carries a group chat's detail: an identifier, a name, an avatar list and the same three int
 * flags as GroupBean, plus a state and a count, all as plain fields with paired getters and
 * setters. No method validates or relates the fields, so count is not derived from the avatar list
 * and may differ from its size.
 */
package com.project.live.ui.bean;

import java.util.List;

public class GroupDetailBean {

    private final String TAG = GroupDetailBean.class.getSimpleName();

    private String groupChatNo;

    private String name;

    /**
     * state and count default to 0 until set, and no range is enforced on either.
     */
    private int state;

    private int count;

    private int isReview;

    private int isForbid;

    private int isForbidSendMsg;

    /**
     * Stored by reference, so the caller's list and this field are the same object.
     */
    private List<String> avatar;

    public List<String> getAvatar() {
        return avatar;
    }

    public int getCount() {
        return count;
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

    public int getState() {
        return state;
    }

    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setState(int state) {
        this.state = state;
    }
}
