// Stand-in for the Tencent IM SDK's V2TIMImageElem: an image message's file, one image at its url.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    V2TIMImageElem(V2TIMMessage msg) {
        super(msg);
    }

    /** The sender's own file, else the url. */
    public String getPath() {
        return msg.localPath != null ? msg.localPath : msg.url;
    }

    public List<V2TIMImage> getImageList() {
        return Collections.singletonList(new V2TIMImage());
    }

    public class V2TIMImage {
        public String getUrl() {
            return msg.url;
        }

        public String getUUID() {
            return msg.fileName;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            download(path, callback);
        }
    }
}
