package com.project.live.third.bean.event;

/**
 * Alipay result event: success is the result code (6001 = cancelled by the user).
 */
public class AliPayEvent {

    private int success;

    public AliPayEvent(int success) {
        this.success = success;
    }

    public int getSuccess() {
        return success;
    }
}
