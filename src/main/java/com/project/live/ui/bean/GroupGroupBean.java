/*
 * Describes one grouping entry as plain fields with a getter and setter each. The fields are a
 * numeric id, user and group identifiers, a number, a group name, a creation time and two int
 * markers. The class does no parsing or validation, so createTime stays the text that was set and
 * every int reads 0 until set.
 */
package com.project.live.ui.bean;

public class GroupGroupBean {

    private final String TAG = GroupGroupBean.class.getSimpleName();

    private int id;

    private String userNo;

    private String groupNo;

    private int number;

    private String groupName;

    /**
     * Kept as a String, so this class neither parses nor orders by time.
     */
    private String createTime;

    /**
     * isGroupChat is an int rather than a boolean, so any int value is accepted and stored
     * unchanged.
     */
    private int isGroupChat;

    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public int getId() {
        return id;
    }

    public int getIsGroupChat() {
        return isGroupChat;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsGroupChat(int isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
