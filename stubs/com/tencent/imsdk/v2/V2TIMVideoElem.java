// Stand-in for the Tencent IM SDK's V2TIMVideoElem: a video message's file and snapshot at their urls.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    V2TIMVideoElem(V2TIMMessage msg) {
        super(msg);
    }

    /** The sender's own file, else the url. */
    public String getVideoPath() {
        return msg.localPath != null ? msg.localPath : msg.url;
    }

    /** The sender's own snapshot file, else its url. */
    public String getSnapshotPath() {
        return msg.snapshotPath != null ? msg.snapshotPath : msg.snapshotUrl;
    }

    public String getVideoUUID() {
        return msg.fileName;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        V2TIMManager.main(() -> callback.onSuccess(msg.url));
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        download(path, callback);
    }
}
