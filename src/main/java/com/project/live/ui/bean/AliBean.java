/*
 * Carries two Strings, orderStr and tradeNo, with plain getters and setters. Both stay null until
 * set, and nothing checks or parses them.
 */
package com.project.live.ui.bean;

public class AliBean {

    private final String TAG = AliBean.class.getSimpleName();

    private String orderStr;
    private String tradeNo;

    public String getOrderStr() {
        return orderStr;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
