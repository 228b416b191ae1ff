// Stand-in for DanmakuFlameMaster's DanmakuView: draws nothing; it gets prepared, keeps time once started, and reports each added comment as shown at its time.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback callback;
    private long startedAt = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        // The parser and config are ignored and only prepared() is posted; the library parses the
        // comments and readies its drawing thread first.
        main.post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void start() {
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentTime() {
        return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
    }

    /** May be called from any thread, as the app does. */
    @Override
    public void addDanmaku(final BaseDanmaku item) {
        // Only danmakuShown is scheduled; the library also puts the comment on screen.
        main.postDelayed(() -> {
            if (callback != null && startedAt >= 0) callback.danmakuShown(item);
        }, Math.max(0, item.getTime() - getCurrentTime()));
    }

    public void stop() {
        startedAt = -1;
        main.removeCallbacksAndMessages(null);
    }

    public void clear() {
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        stop();
        callback = null;
    }
}
