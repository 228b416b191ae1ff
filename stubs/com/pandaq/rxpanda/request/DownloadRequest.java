// Stand-in for RxPanda's download request: saves the body of a GET to the target file, with progress.
package com.pandaq.rxpanda.request;

import com.pandaq.rxpanda.callbacks.DownloadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest extends HttpRequest {

    private File target;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest target(File target) {
        this.target = target;
        return this;
    }

    public void request(DownloadCallBack callBack) {
        client().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException(response.code() + " " + response.message());
                    }
                    long total = response.body().contentLength();
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) parent.mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        long read = 0;
                        int last = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            int progress = total > 0 ? (int) (read * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                MAIN.post(() -> callBack.inProgress(progress));
                            }
                        }
                    }
                    MAIN.post(() -> callBack.done(true));
                } catch (IOException e) {
                    fail(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(DownloadCallBack callBack, Exception e) {
        MAIN.post(() -> {
            callBack.onFailed(e);
            callBack.done(false);
        });
    }
}
