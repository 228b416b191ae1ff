/*
 * Holds a user's profile details (avatar, name, company, job and codes), a system message and two
 * counters, all as plain strings with getters and setters. Nothing here parses, checks or parcels
 * them.
 */
package com.project.live.ui.bean;

/**
 * 명: MessageCenterInfoBean
 * 용 도: 메세지정보
 */

public class MessageCenterInfoBean {
    private final String TAG = MessageCenterInfoBean.class.getSimpleName();
    /**
     * 이용자등록정보
     */
    private String avatar;
    private String companyName;
    private String companyNo;
    private String name;
    private String userNo;
    private String job;
    /**
     * qrCode and inviteCode are stored as given; this class does not build or check them.
     */
    private String qrCode;
    private String inviteCode;
    /**
     * systemMessage holds message text and systemMessageCount holds a count, both as strings that
     * are set independently.
     */
    private String systemMessage;

    /**
     * 새 친구 수
     */
    private String friendNewCount;
    /**
     * 시스템 메시지 수
     */
    private String systemMessageCount;

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getName() {
        return name;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getJob() {
        return job;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    /**
     * Returned as a string, not a number, so a caller showing a badge must parse it; the value is
     * null until set.
     */
    public String getFriendNewCount() {
        return friendNewCount;
    }

    /**
     * Like the friend count, this is a string, null until set, and callers parse it themselves.
     */
    public String getSystemMessageCount() {
        return systemMessageCount;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }

    public void setFriendNewCount(String friendNewCount) {
        this.friendNewCount = friendNewCount;
    }

    public void setSystemMessageCount(String systemMessageCount) {
        this.systemMessageCount = systemMessageCount;
    }
}
