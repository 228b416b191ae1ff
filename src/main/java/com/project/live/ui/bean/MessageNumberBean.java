package com.project.live.ui.bean;

/**
 * How many messages have been sent to a user who is not yet a friend (queryMessageNumber.do).
 */
public class MessageNumberBean {

    private final String TAG = MessageNumberBean.class.getSimpleName();

    private int number;

    public int getNumber() {
        return number;
    }
}
