/*
 * Keeps one Handler bound to the main looper behind a lazily created shared instance, so code on
 * any thread can post, delay or cancel work that runs on the UI thread.
 */
package app.common2;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    public volatile static MainHandler instance;
    public Handler handler;


    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }

        return instance;
    }

    public MainHandler() {
        handler = new Handler(Looper.getMainLooper());
    }


    public void removeAll() {
        // A null token removes every pending callback and message of this handler, including ones
        // posted by other callers sharing the instance.
        handler.removeCallbacksAndMessages(null);
    }

    public void post(Runnable run) {
        handler.post(run);
    }

    /**
     * The delay comes first here, the reverse of Handler.postDelayed, and is in milliseconds.
     */
    public void postDelayed(long delay, Runnable run) {
        handler.postDelayed(run, delay);
    }

    public void cancel(Runnable run) {
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
