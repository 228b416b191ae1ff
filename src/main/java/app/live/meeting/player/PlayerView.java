package app.live.meeting.player;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import h.d.a.b_2;
import h.d.a.k_2;
import h.d.a.m.a;
import h.d.a.m.h_2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerView {
    public final String TAG = PlayerView.class.getSimpleName();
    public k_2 videoPlayer;
    public Context context;
    public IjkPlayerWrapper playerWrapper = new IjkPlayerWrapper();

    public PlayerView(Context context, View playerContainer) {
        init(context, playerContainer);
    }

    private void setSurfaceInternal(Surface surface) {
        playerWrapper.setSurface2(surface);
    }


    private void onNotSupport(int sarnum) {
        // A value of 1 is logged as MOTION; any other value is logged as its number.
        String ed = "onNotSupport:" + (sarnum == 1 ? "MOTION" : String.valueOf(sarnum));
        Log.d(TAG, "init: " + ed);
    }


    private void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "init: prepared");
        if (videoPlayer != null) {
            // Called after the wrapper has already started playback.
            videoPlayer.n();
        }
    }

    private boolean onError(IMediaPlayer mp, int what, int extra) {
        String msg = String.format("Play Error what=%d extra=%d", what, extra);
        Log.d(TAG, "onError: " + msg);
        // Returning true marks the error as handled, so the player does not go on to report
        // completion.
        return true;
    }


    private void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        videoPlayer.q(width, height);
    }

    public final void init(Context context, View playerContainer) {
        this.context = context;

        videoPlayer = k_2.s(context)
                .E(101)
                .G(3)
                .x(surface -> {
                    setSurfaceInternal(surface);
                })
                .F(sarnum -> {
                    onNotSupport(sarnum);
                })
                .H(new h_2().g(1f).f(8f).e(0.1f))
                .I(true)
                .D(new b_2() {
                    @Override
                    public h.d.a.a a(int orientation) {
                        return h.d.a.a.d().d(90.0f).b();
                    }
                })
                .E(101)
                .G(3)
                .J(new ScreenRatioProvider())
                .y(new a()
                        .f(false)
                        .g(0.95f))
                .A(playerContainer);

        // The player is created after the view chain is built, because the surface callback above
        // routes into playerWrapper.
        playerWrapper.createPlayer();
        playerWrapper.setOnPreparedListener2(iMediaPlayer -> {
            onPrepared(iMediaPlayer);
        });
        // The error and size listeners are set on this player instance. The prepared listener is
        // kept by the wrapper and survives createPlayer.
        playerWrapper.getPlayer().setOnErrorListener((mp, what, extra) -> {
            return onError(mp, what, extra);
        });
        playerWrapper.getPlayer().setOnVideoSizeChangedListener((mp, width, height, sar_num, sar_den) -> {
            onVideoSizeChanged(mp, width, height, sar_num, sar_den);
        });
    }

    public void open(String channelUrl, boolean reset) {
        Log.d(TAG, "open: " + channelUrl);
        if (reset) {
            Log.d(TAG, "open: needStop");
            // pause then stop moves a started player to state 5 before release; release also calls
            // stop itself.
            playerWrapper.pause();
            playerWrapper.stop();
            playerWrapper.release();

            playerWrapper.createPlayer();
        }

        // Without reset, the same player is reused. prepare then runs only if the state is 0 or 5,
        // so opening on a playing player sets the source but does not prepare it.
        playerWrapper.setDataSource(channelUrl);
        playerWrapper.prepare();
    }

    public void release() {
        playerWrapper.stop();
        playerWrapper.release();
        // After release, playerWrapper and videoPlayer are null. No other method of this object
        // may be called afterwards, including release.
        playerWrapper = null;

        videoPlayer.p(context);
        videoPlayer.o();
        videoPlayer = null;
    }
}
