/*
 * Plain holder for QR code data: inviteCode, name, type and userNo. inviteCode is an int here,
 * while NewFriendBean and NewFriendSearchBean keep theirs as a String, so moving the value between
 * them needs a conversion.
 */
package com.project.live.ui.bean;

public class QRCodeBean {
    private final String TAG = QRCodeBean.class.getSimpleName();
    private int inviteCode;
    private String name;
    private int type;
    private String userNo;


    public int getInviteCode() {
        return inviteCode;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
