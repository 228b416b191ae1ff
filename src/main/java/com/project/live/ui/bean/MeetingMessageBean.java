/*
 * One meeting chat or event line: a type code, the text, and the sender's name and number.
 */
package com.project.live.ui.bean;

/**
 * 명: MeetingMessageBean
 * 용 도: 회의에 해당한 Bean 클라스
 */

public class MeetingMessageBean {

    private final String TAG = MeetingMessageBean.class.getSimpleName();

    /**
     * The four type codes. A fresh bean has type 0, which is TYPE_NORMAL, and setType accepts any
     * int without checking it against these.
     */
    public static final int TYPE_NORMAL    = 0;
    public static final int TYPE_JOIN      = 1;
    public static final int TYPE_KICK      = 2;
    public static final int TYPE_FORBIDDEN = 3;

    private int    type;
    private String message;
    private String userName;
    private String userNo;

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
