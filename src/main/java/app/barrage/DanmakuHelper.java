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

import app.live.core.util.DensityUtils;

import h.i.a.i_2;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import o.a.a.a.f_2;
import o.a.a.b.a.d_2;
import o.a.a.b.a.s.b_2;
import o.a.a.b.a.s.c_2;
import o.a.a.b.a.s.j_2;

public class DanmakuHelper {
    public Context context;
    public HandlerThread thread;
    public Handler handler;

    /**
     * loadDimens must run before anything reads the sizes; entries are built on the HandlerThread
     * so postDanmaku never blocks its caller.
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


    public f_2 danmakuView;
    public c_2 danmakuConfig;
    public int maxWidth = 23;
    public int maxHeight = 23;
    public int padding = 8;
    public int shadowRadius = 7;
    public int bubbleSpace = 11;
    public float textSize = 12.f;

    public int textColor = 0;

    public class DanmakuStyle extends j_2 {
        public final Paint paint = new Paint();

        @Override
        public void e(d_2 danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.e(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void i(d_2 danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
        }

        @Override
        public void j(d_2 danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }
    }

    public b_2.a callback = new b_2.a() {
        @Override
        public void b(d_2 danmaku) {
            // Spanned text is replaced by an empty string here; plain strings are left unchanged.
            if (danmaku.c instanceof Spanned) {
                danmaku.c = "";
            }
        }

        @Override
        public void a(d_2 danmaku, boolean fromWorkerThread) {

        }
    };


    public final void initConfig() {

        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuConfig = c_2.a();
        danmakuConfig.k(0)
                .l(false)
                .p(1.5f)
                .o(1.2f)
                .j(new DanmakuStyle(), callback)
                .n(maxLinesPair)
                .h(overlappingEnablePair);


    }

    public final void setupView() {

        // Without a view there is nothing to configure; setDanmakuView runs this again on every
        // call.
        if (danmakuView == null) {
            return;
        }
        danmakuView.setCallback(new o.a.a.a.c_2.d_2() {
            @Override
            public void c() {
                // The view is started from within this callback rather than directly in setupView.
                danmakuView.start();
            }

            @Override
            public void a() {

            }

            @Override
            public void b(o.a.a.b.a.f_2 danmakus) {

            }

            @Override
            public void d(d_2 danmaku) {


            }
        });
        danmakuView.b(new o.a.a.b.b.a() {
            @Override
            public o.a.a.b.a.s.e_2 c() {
                return new o.a.a.b.a.s.e_2();
            }
        }, danmakuConfig);
        danmakuView.e(true);
    }

    public void setDanmakuView(f_2 danmakuView) {
        this.danmakuView = danmakuView;
        setupView();
    }


    public void postDanmaku(final String icon, final String userName, final String content) {

        // The handler is never cleared, but after release its thread has quit, so later posts
        // never run.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addDanmaku(icon, userName, content);
                }
            });
        }
    }

    /**
     * Fetching the icon waits on get(), which blocks, so call this through postDanmaku and not on
     * the UI thread.
     */
    public final void addDanmaku(String icon, String userName, String content) {

        if (danmakuView == null) {
            return;
        }
        d_2 danmaku = danmakuConfig.C.b(1);
        // No entry produced means nothing is shown.
        if (danmaku == null) {
            return;
        }

        danmaku.B = 0;
        danmaku.D = false;


        Bitmap bitmap = null;
        // A null or empty icon skips loading; on interruption or failure bitmap stays null and the
        // text is still added.
        if (!TextUtils.isEmpty(icon)) {
            try {
                bitmap = (Bitmap) ((i_2) h.i.a.c_2.u(context).b().C0(icon).c()).r0(maxWidth, maxHeight).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
        danmaku.c = content;
        danmaku.n = padding;
        danmaku.o_3 = 1;
        danmaku.z = false;
        // Shown 500 ms after the view's current time.
        danmaku.B(danmakuView.getCurrentTime() + 500L);
        danmaku.l = textSize;
        danmaku.g = -1;
        danmaku.j = 0;
        danmakuView.a(danmaku);
    }

    /**
     * Quitting drops pending posts; the thread is never recreated, so the helper cannot be reused
     * afterwards.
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
     * Converts the dp defaults to pixels in place, so it must run exactly once; a second call
     * would convert pixel values again.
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
