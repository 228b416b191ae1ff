// Stand-in for TUIKit's ScreenShotListenManager: watches the media store for new images whose path names a screenshot.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

public class ScreenShotListenManager {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        startTime = System.currentTimeMillis();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                check();
            }
        };
        context.getContentResolver().registerContentObserver(IMAGES, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void check() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor c = context.getContentResolver().query(IMAGES, columns, null, null, columns[1] + " desc")) {
            if (c == null || !c.moveToFirst()) {
                return;
            }
            String path = c.getString(0);
            boolean isNew = c.getLong(1) * 1000 >= startTime - 1000;
            if (path != null && isNew && path.toLowerCase().contains("screenshot") && !path.equals(lastPath) && listener != null) {
                lastPath = path;
                listener.onShot(path);
            }
        } catch (RuntimeException ignored) {
            // no read access to the media store: no screenshots are seen
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
