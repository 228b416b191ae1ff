/*
 * Mutable event carrying a WeChat operation type (share, pay or login), an integer result code and
 * an optional string code. PayActivity acts only on events whose type is WECHAT_TYPE_PAY.
 */
package com.project.live.third.bean.event;

public class WeChatEvent {

    public static final int WECHAT_TYPE_SHARE = 0;
    public static final int WECHAT_TYPE_PAY = 1;
    public static final int WECHAT_TYPE_LOGIN = 2;

    private int type;
    private int resultCode;
    /**
     * Set only by the three-argument constructor or setCode, so events built with two arguments
     * have a null code.
     */
    private String code;

    /**
     * Leaves code null.
     */
    public WeChatEvent(int type, int resultCode) {
        this.type = type;
        this.resultCode = resultCode;
    }

    public WeChatEvent(int type, int resultCode, String code) {
        this.type = type;
        this.resultCode = resultCode;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
