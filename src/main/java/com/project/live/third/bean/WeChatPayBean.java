package com.project.live.third.bean;

/**
 * WeChat pay order issued by the server (createOrder.do, timeOutOrder.do with payType 2); the fields
 * go unchanged into the WeChat PayReq.
 */
public class WeChatPayBean {

    private final String TAG = WeChatPayBean.class.getSimpleName();

    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
