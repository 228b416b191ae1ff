/*
 * Mutable holder for one person on a live room's screen list. Unlike the read-only beans beside
 * it, every field has a setter, so code can build or update entries locally. The check flag holds
 * the local selection and sort holds the ordering value; both are plain fields with no logic of
 * their own.
 */
package com.project.live.ui.bean;

/**
 * A person on a live room's screen list: user, name, avatar, role, order, play address and selection.
 */
public class LiveNewRoleBean {

    private final String TAG = LiveNewRoleBean.class.getSimpleName();

    private String userNo;
    private String name;
    private String avatar;
    private int role;
    private int sort;
    private String url;
    private boolean check;

    public String getUserNo() {
        return userNo;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRole() {
        return role;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
