/*
 * One entry in a live message list. type chooses between a normal message (TYPE_NORMAL, 0) and a
 * gift message (TYPE_GIFT, 1). The message is a CharSequence, so styled text can be stored as is.
 */
package com.project.live.ui.bean;

public class LiveMessageBean {

    private final String TAG = LiveMessageBean.class.getSimpleName();

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_GIFT = 1;

    /**
     * A new instance has type 0, which equals TYPE_NORMAL until setType changes it.
     */
    private int type;

    /**
     * 消息内容
     * */
    private CharSequence message;

    /**
     * 礼物消息
     * */
    private String gift;

    /**
     * number defaults to 0 and is not checked.
     */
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
