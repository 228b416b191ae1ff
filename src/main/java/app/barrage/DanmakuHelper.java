/*
 * Shows bullet comments on an IDanmakuView. The constructor scales the size fields, builds one
 * DanmakuContext and starts a private HandlerThread. setDanmakuView then prepares the view, which
 * starts itself once it is prepared. postDanmaku queues each message to that thread, where
 * addDanmaku may fetch an avatar with Glide and then adds a timed item. release stops the thread
 * and the view and drops the context.
 */
package app.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;

import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;

import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class DanmakuHelper {
    public Context context;
    public HandlerThread thread;
    public Handler handler;

    /**
     * Field initializers, callback included, run before this body, so loadDimens scales the
     * declared defaults and initConfig can pass callback on. getLooper waits until the started
     * thread has a looper.
     */
    public DanmakuHelper(Context context) {
        this.context = context;
        loadDimens(context);
        initConfig();
        thread = new HandlerThread("DamuThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        textColor = this.context.getResources().getColor(R.color.white);
    }


    public IDanmakuView danmakuView;
    public DanmakuContext danmakuConfig;
    /**
     * These are defaults until loadDimens replaces each one with its dp2px result; after that,
     * maxWidth and maxHeight are the size requested from Glide.
     */
    public int maxWidth = 23;
    public int maxHeight = 23;
    public int padding = 8;
    public int shadowRadius = 7;
    public int bubbleSpace = 11;
    public float textSize = 12.f;

    public int textColor = 0;

    /**
     * Measuring is left to SpannedCacheStuffer; drawBackground only enables anti-aliasing on its
     * own paint and draws nothing, and drawStroke draws no outline.
     */
    public class DanmakuStyle extends SpannedCacheStuffer {
        public final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }
    }

    /**
     * When the library releases an item whose text is Spanned, the text becomes an empty string,
     * so the item no longer references the span.
     */
    public BaseCacheStuffer.Proxy callback = new BaseCacheStuffer.Proxy() {
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }
    };


    /**
     * Map keys are danmaku type codes. Type 1 is the type addDanmaku creates, so those items get
     * at most 2 lines and, like type 5, overlap prevention.
     */
    public final void initConfig() {

        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuConfig = DanmakuContext.create();
        danmakuConfig.setDanmakuStyle(0)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.5f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new DanmakuStyle(), callback)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);


    }

    /**
     * Does nothing without a view. The parser yields an empty Danmakus, so every item comes from
     * addDanmaku; the callback starts playback once the view reports it is prepared.
     */
    public final void setupView() {

        if (danmakuView == null) {
            return;
        }
        danmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmakuView.start();
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer danmakus) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {


            }
        });
        danmakuView.prepare(new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
            @Override
            public master.flame.danmaku.danmaku.model.android.Danmakus parse() {
                return new master.flame.danmaku.danmaku.model.android.Danmakus();
            }
        }, danmakuConfig);
        danmakuView.enableDanmakuDrawingCache(true);
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        setupView();
    }


    /**
     * Runs addDanmaku on the HandlerThread in posting order, which keeps the blocking Glide fetch
     * off the caller's thread.
     */
    public void postDanmaku(final String icon, final String userName, final String content) {

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addDanmaku(icon, userName, content);
                }
            });
        }
    }

    public final void addDanmaku(String icon, String userName, String content) {

        // Locals keep the null check and the later uses on the same references, even if release()
        // clears the fields from another thread meanwhile.
        IDanmakuView view = danmakuView;
        Context ctx = context;
        if (view == null || ctx == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuConfig.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null) {
            return;
        }

        danmaku.userId = 0;
        danmaku.isGuest = false;


        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(icon)) {
            try {
                // get() blocks until Glide finishes. On interruption or load failure the trace is
                // printed, bitmap stays null, and the item is still added.
                bitmap = (Bitmap) ((RequestBuilder) com.bumptech.glide.Glide.with(ctx).asBitmap().load(icon).centerCrop()).submit(maxWidth, maxHeight).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
        danmaku.text = content;
        danmaku.padding = padding;
        danmaku.priority = 1;
        danmaku.isLive = false;
        // Half a second after the view's current time; for example, 10000 ms gives 10500 ms.
        danmaku.setTime(view.getCurrentTime() + 500L);
        danmaku.textSize = textSize;
        danmaku.textColor = -1;
        danmaku.textShadowColor = 0;
        view.addDanmaku(danmaku);
    }

    /**
     * Each step is null-guarded, so a second call changes nothing. With the view and context
     * cleared, later addDanmaku calls return early.
     */
    public void release() {
        if (thread != null) {
            thread.quit();
            thread = null;
        }

        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        context = null;

    }

    /**
     * Only the constructor calls this; a second call would put already-scaled values through dp2px
     * again. The context argument is not read.
     */
    public final void loadDimens(Context context) {

        maxWidth = DensityUtils.dp2px(maxHeight);
        maxHeight = DensityUtils.dp2px(maxHeight);
        padding = DensityUtils.dp2px(padding);
        shadowRadius = DensityUtils.dp2px(shadowRadius);
        bubbleSpace = DensityUtils.dp2px(bubbleSpace);
        textSize = DensityUtils.dp2px(textSize);

    }
}
