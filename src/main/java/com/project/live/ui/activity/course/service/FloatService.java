/*
 * Runs a VOD player inside a Service and can also show a small overlay window above other apps.
 * Callers drive it only through startService intents built by the static helpers. Each intent
 * carries an integer command under KEY_TYPE, and onStartCommand dispatches on it. The player is
 * created on the first play command and reused after that. Player events come back through
 * onPlayEvent, which enforces the optional ten-percent preview limit and re-broadcasts state and
 * progress to the app. playingId is the shared record of what is playing: play commands set it,
 * stopPlay empties it, and seeks and broadcasts read it.
 */
package com.project.live.ui.activity.course.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;

import com.project.live.ui.activity.course.bean.FloatBean;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;
import app.common.core.util.ScreenUtils;

public class FloatService extends Service implements ITXVodPlayListener {
    private static final String TAG = FloatService.class.getSimpleName();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private TXVodPlayer player;
    private ScaleAnimation buttonScale;

    public static String KEY_MODEL = "key_model";
    public static String KEY_TYPE = "key_type";

    /**
     * Id of the item the player was last told to play. Empty means nothing is playing, and seek
     * commands act only when their item's id matches it.
     */
    private String playingId = "";

    /**
     * When true, playback is capped at the first tenth of the duration: progress events past that
     * point stop play, and resume requests past it are ignored. Commands 8 and 9 turn it on and
     * off.
     */
    private boolean playLimit;

    public FloatService() {
    }

    /**
     * Sends command 0 to play floatBean's URL. Exceptions from startService are printed and
     * swallowed, so the caller gets no signal of failure.
     */
    public static void launchService(Activity activity, FloatBean floatBean) {
        try {
            Intent intent = new Intent(activity, FloatService.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_MODEL, floatBean);
            bundle.putInt(KEY_TYPE, 0);
            intent.putExtras(bundle);
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Broadcasts type 1 with only the current id, in reply to command 5, so listeners can ask
     * which item is playing.
     */
    private void notifyCurrentPlay() {
        Intent intent = new Intent();
        intent.setAction("com.project.live.ui.activity.course.service.progress");
        intent.putExtra("type", 1);
        intent.putExtra("current", playingId);
        sendBroadcast(intent);
    }

    /**
     * Broadcasts type 0 for every player event. state is the raw player event code, and progress
     * and duration are the millisecond values read from the event bundle.
     */
    private void notifyProgress(int state, int progress, int duration) {
        Intent intent = new Intent();
        intent.setAction("com.project.live.ui.activity.course.service.progress");
        intent.putExtra("type", 0);
        intent.putExtra("state", state);
        intent.putExtra("progress", progress);
        intent.putExtra("duration", duration);
        intent.putExtra("current", playingId);
        sendBroadcast(intent);
    }

    /**
     * Sends command 4. The service seeks only if floatBean's id equals the id currently playing.
     */
    public static void seekTo(Activity activity, FloatBean floatBean) {
        try {
            Intent intent = new Intent(activity, FloatService.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_MODEL, floatBean);
            bundle.putInt(KEY_TYPE, 4);
            intent.putExtras(bundle);
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a bare command with no model, for the codes that need none: show or hide the overlay,
     * pause, resume, stop, query, and limit on or off.
     */
    public static void serviceAction(Activity activity, int type) {
        try {
            Intent intent = new Intent(activity, FloatService.class);
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_TYPE, type);
            intent.putExtras(bundle);
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops without discarding the player, so a later play command reuses it. Emptying playingId
     * means later seeks and broadcasts no longer match the old item.
     */
    private void stopPlay() {
        if (player != null) {
            player.stopPlay(false);
        }
        playingId = "";
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Only prepares the overlay's LayoutParams; command 1 adds the view later.
        layoutParams = new WindowManager.LayoutParams();
        //设置悬浮窗的类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable and not touch-modal, so touches outside the small window and keyboard
        // input go to whatever is underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = DensityUtils.dpToPx(72f);
        layoutParams.height = DensityUtils.dpToPx(49f);
        // Anchors the window at the top right. x is screen width minus the window width: a 1080px
        // screen at density 3 gives 1080 - 216 = 864. y is a fifth of the screen height: 1920 / 5
        // = 384.
        layoutParams.x = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(72f);
        layoutParams.y = ScreenUtils.getScreenHeight() / 5;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlay(false);
            // Clearing the listener stops further player events from reaching this destroyed
            // service.
            player.setVodListener(null);
            player = null;
        }
        // removeView throws for a view that is not attached, hence the attachment check here and
        // in the other removal paths.
        if (floatView != null && floatView.isAttachedToWindow()) {
            windowManager.removeView(floatView);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        Log.d("21231231231", "onPlayEvent: " + playLimit);
        // Cutoff example: with a duration of 60000 ms, progress 6001 exceeds 6000 and stops play.
        // This runs before notifyProgress, so that event's broadcast already carries an empty
        // current id.
        if (playLimit) {
            if (i == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                if (progress > duration * 0.1) {
                    stopPlay();
                }
            }
        }

        // Events other than progress may lack these keys, in which case getInt yields 0.
        notifyProgress(i, bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS), bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS));

        // At the end of playback the overlay is removed and the service stopped, but only if the
        // overlay is showing. Otherwise the service stays alive with its player.
        if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (floatView != null && floatView.isAttachedToWindow()) {
                windowManager.removeView(floatView);
                stopSelf();
            }

        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system hands a null intent to a restarted sticky service; nothing is dispatched
        // then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing type defaults to 0, so such an intent is treated as a play command and must
        // carry KEY_MODEL.
        int type = intent.getIntExtra(KEY_TYPE, 0);
        if (type == 0) {
            if (player == null) {
                player = new TXVodPlayer(this);
                player.setVodListener(this);
            }
            FloatBean floatBean = intent.getExtras().getParcelable(KEY_MODEL);

            // The same player instance serves every play command. playingId is updated right
            // after, so progress broadcasts are tagged with the new id.
            player.startVodPlay(floatBean.getUrl());
            playingId = floatBean.getId();

        }
        if (type == 1) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Each command 1 inflates and adds a fresh view. Its close button stops playback,
            // removes that view and stops the service.
            floatView = inflater.inflate(R.layout.item_voice_play_float_layout, null);
            floatView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                stopPlay();
                windowManager.removeView(floatView);
                stopSelf();
            });
            windowManager.addView(floatView, layoutParams);

        }

        if (type == 2) {
            if (player != null) {
                player.pause();
            }
        }
        if (type == 3) {
            if (player != null) {
                if (playLimit) {
                    // Under the limit, resume only happens while still inside the first tenth. At
                    // 11.9 of a 120 duration (cutoff 12) it resumes; at 12 it stays paused.
                    if (player.getCurrentPlaybackTime() < player.getDuration() * 0.1) {
                        player.resume();
                    }
                } else {
                    player.resume();
                }
            }
        }
        if (type == 6) {
            stopPlay();
        }

        if (type == 4) {
            if (player != null) {
                FloatBean floatBean = intent.getExtras().getParcelable(KEY_MODEL);
                // Seeks sent for a different item than the one playing are ignored.
                if (floatBean.getId().equals(playingId)) {
                    player.seek(floatBean.getProgress());
                }


            }
        }
        if (type == 5) {
            notifyCurrentPlay();
        }
        if (type == 7) {
            // Hides the overlay without stopping playback or the service.
            if (floatView != null && floatView.isAttachedToWindow()) {
                windowManager.removeView(floatView);
            }
        }
        if (type == 8) {
            playLimit = true;
        }
        if (type == 9) {
            playLimit = false;
        }

        return super.onStartCommand(intent, flags, startId);

    }


}
