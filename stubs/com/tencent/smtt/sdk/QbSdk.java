// Stand-in for the X5 (TBS) SDK's QbSdk: no X5 core is downloaded, so web pages use the system WebView and there is no file reader.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** Answers that the core is ready and that the view is the system WebView (not X5). */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public static void setTbsListener(TbsListener listener) {
    }

    /** -1: the file reader is not available. */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> params, ValueCallback<String> callback) {
        return -1;
    }
}
