// Stand-in for the Tencent IM SDK's V2TIMElem: a view on one part of a message; media parts download their url to a file.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

public class V2TIMElem {
    final V2TIMMessage msg;

    V2TIMElem(V2TIMMessage msg) {
        this.msg = msg;
    }

    /** Copies the message's url (http or file) to path on a worker thread; callbacks come on the main thread. */
    void download(String path, V2TIMDownloadCallback callback) {
        new Thread(() -> {
            try {
                URLConnection c = msg.url.startsWith("file:") ? new URI(msg.url).toURL().openConnection() : new URL(msg.url).openConnection();
                long total = c.getContentLengthLong();
                long done = 0;
                File file = new File(path);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[65536];
                    for (int n; (n = in.read(buf)) > 0; done += n) {
                        out.write(buf, 0, n);
                    }
                }
                V2ProgressInfo info = new V2ProgressInfo(done, total < 0 ? done : total);
                V2TIMManager.main(() -> {
                    callback.onProgress(info);
                    callback.onSuccess();
                });
            } catch (Exception e) {
                V2TIMManager.main(() -> callback.onError(6013, String.valueOf(e)));
            }
        }, "im-download").start();
    }

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
