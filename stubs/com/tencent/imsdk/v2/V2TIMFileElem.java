// Stand-in for the Tencent IM SDK's V2TIMFileElem: a file message's file at its url.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    V2TIMFileElem(V2TIMMessage msg) {
        super(msg);
    }

    /** The sender's own file, else the url. */
    public String getPath() {
        return msg.localPath != null ? msg.localPath : msg.url;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        V2TIMManager.main(() -> callback.onSuccess(msg.url));
    }

    public String getFileName() {
        return msg.fileName;
    }
}
