/*
 * One message line that is either plain text or a gift, with the gift's name and a count.
 */
package com.project.live.ui.bean;

/**
 * 명: MeetingMessageBean2
 * 용 도: 회의에 해당한 Bean 클라스
 */

public class MeetingMessageBean2 {

    private final String TAG = MeetingMessageBean2.class.getSimpleName();

    /**
     * type starts at 0, which is TYPE_NORMAL, until setType is called.
     */
    public static final int TYPE_NORMAL    = 0;
    public static final int TYPE_GIFT      = 1;

    private int type;
    /**
     * A CharSequence rather than a String, so styled text such as a Spannable can be stored as is.
     */
    private CharSequence message;
    private String gift;
    private int number;

    public String getGift() {
        return gift;
    }

    public CharSequence getMessage() {
        return message;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }
}
