/*
 * Plays a stream URL through the wrapped ijkplayer and renders it with an MDVRLibrary view built
 * inside the given container. init builds the library first; its video-surface callback hands each
 * surface to the wrapped player. It then creates the player and hooks up the prepared, error and
 * size listeners. open sets a new source and prepares it, optionally tearing down and rebuilding
 * the player first, and playback starts by itself once prepared. release tears down the player and
 * then the library and nulls both fields, so the instance must not be used afterwards.
 */
package app.live.meeting.player;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.asha.vrlib.MD360DirectorFactory;
import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerView {
    public final String TAG = PlayerView.class.getSimpleName();
    public MDVRLibrary videoPlayer;
    public Context context;
    public IjkPlayerWrapper playerWrapper = new IjkPlayerWrapper();

    public PlayerView(Context context, View playerContainer) {
        init(context, playerContainer);
    }

    private void setSurfaceInternal(Surface surface) {
        playerWrapper.setSurface(surface);
    }


    private void onNotSupport(int sarnum) {
        String ed = "onNotSupport:" + (sarnum == 1 ? "MOTION" : String.valueOf(sarnum));
        Log.d(TAG, "init: " + ed);
    }


    private void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "init: prepared");
        if (videoPlayer != null) {
            videoPlayer.notifyPlayerChanged();
        }
    }

    private boolean onError(IMediaPlayer mp, int what, int extra) {
        String msg = String.format("Play Error what=%d extra=%d", what, extra);
        Log.d(TAG, "onError: " + msg);
        // Returning true marks the error as handled, so the player does not go on to call a
        // completion listener.
        return true;
    }


    private void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Only width and height reach the library; the sample aspect ratio values are ignored.
        videoPlayer.onTextureResize(width, height);
    }

    public final void init(Context context, View playerContainer) {
        this.context = context;

        videoPlayer = MDVRLibrary.with(context)
                .displayMode(101)
                .interactiveMode(3)
                .asVideo(surface -> {
                    // Each surface the library supplies is forwarded to whichever player the
                    // wrapper holds at that moment.
                    setSurfaceInternal(surface);
                })
                .ifNotSupport(sarnum -> {
                    onNotSupport(sarnum);
                })
                .pinchConfig(new MDPinchConfig().setMin(1f).setMax(8f).setDefaultValue(0.1f))
                .pinchEnabled(true)
                .directorFactory(new MD360DirectorFactory() {
                    @Override
                    public com.asha.vrlib.MD360Director createDirector(int orientation) {
                        // Every director starts at pitch 90, whatever the orientation argument.
                        return com.asha.vrlib.MD360Director.builder().setPitch(90.0f).build();
                    }
                })
                .displayMode(101)
                .interactiveMode(3)
                .projectionFactory(new ScreenRatioProvider())
                .barrelDistortionConfig(new BarrelDistortionConfig()
                        .setDefaultEnabled(false)
                        .setScale(0.95f))
                .build(playerContainer);

        // The prepared listener is stored on the wrapper and survives the player rebuild in open.
        // The error and size listeners are set on the player object itself, so each new player
        // needs them attached again.
        playerWrapper.createPlayer();
        playerWrapper.setOnPreparedListener(iMediaPlayer -> {
            onPrepared(iMediaPlayer);
        });
        playerWrapper.getPlayer().setOnErrorListener((mp, what, extra) -> {
            return onError(mp, what, extra);
        });
        playerWrapper.getPlayer().setOnVideoSizeChangedListener((mp, width, height, sar_num, sar_den) -> {
            onVideoSizeChanged(mp, width, height, sar_num, sar_den);
        });
    }

    public void open(String channelUrl, boolean reset) {
        Log.d(TAG, "open: " + channelUrl);
        // Reset pauses, stops and releases the old player, then builds a fresh one and attaches
        // the error and size listeners again. Without reset the source is set on the existing
        // player, and prepare only acts if that player is fresh or stopped.
        if (reset) {
            Log.d(TAG, "open: needStop");
            playerWrapper.pause();
            playerWrapper.stop();
            playerWrapper.release();

            playerWrapper.createPlayer();
            playerWrapper.getPlayer().setOnErrorListener((mp, what, extra) -> onError(mp, what, extra));
            playerWrapper.getPlayer().setOnVideoSizeChangedListener((mp, width, height, sar_num, sar_den) ->
                    onVideoSizeChanged(mp, width, height, sar_num, sar_den));
        }

        playerWrapper.setDataSource(channelUrl);
        playerWrapper.prepare();
    }

    public void release() {
        playerWrapper.stop();
        playerWrapper.release();
        playerWrapper = null;

        // The player is released before the library is paused and destroyed.
        videoPlayer.onPause(context);
        videoPlayer.onDestroy();
        videoPlayer = null;
    }
}
