// Stand-in for the UI kit's CustomIMMessageBean: the JSON payload of the app's custom chat messages.
package com.tencent.qcloud.tim.uikit.modules.message;

public class CustomIMMessageBean {
    private int type;
    private String message;
    private String url;
    private String msgID;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }
}
