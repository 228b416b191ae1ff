// Stand-in for RxPanda's upload request: a multipart POST of files, with progress.
package com.pandaq.rxpanda.request;

import com.pandaq.rxpanda.callbacks.UploadCallBack;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadRequest extends HttpRequest {

    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadRequest(String url) {
        super(url);
    }

    public UploadRequest addFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    public void request(UploadCallBack callBack) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> file : files.entrySet()) {
            multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        RequestBody body = new ProgressBody(multipart.build(), callBack);
        client().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    callBack.onFailed(e);
                    callBack.done(false);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                String message = response.code() + " " + response.message();
                response.close();
                MAIN.post(() -> {
                    if (!ok) callBack.onFailed(new IOException(message));
                    callBack.done(ok);
                });
            }
        });
    }

    /**
     * Reports the share of bytes written, in percent, each time it grows.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadCallBack callBack;

        ProgressBody(RequestBody body, UploadCallBack callBack) {
            this.body = body;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int last = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int progress = total > 0 ? (int) (written * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        MAIN.post(() -> callBack.inProgress(progress));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
