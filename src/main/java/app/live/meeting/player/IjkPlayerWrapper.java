/*
 * Wraps one ijkplayer instance and tracks its lifecycle in playState, so that prepare, start,
 * pause and stop only reach the player from states where they apply. createPlayer must run before
 * the other calls: it builds the player, registers this object as the prepared listener and
 * applies player options. Preparation is asynchronous. When it finishes, onPrepared starts
 * playback itself and then notifies the external preparedListener.
 */
package app.live.meeting.player;

import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerWrapper implements IMediaPlayer.OnPreparedListener {
    public IMediaPlayer player;
    /**
     * Values as set here: 0 after createPlayer, 1 after prepare, 2 when prepared, 3 started, 4
     * paused, 5 stopped. Example: prepare, then onPrepared, then pause, then stop walks through 1,
     * 2 and 3, then 4, then 5.
     */
    public int playState = 0;
    public IMediaPlayer.OnPreparedListener preparedListener;

    public void release() {
        stop();

        if (player != null) {
            player.setSurface(null);
            player.release();
        }
        player = null;
    }

    public final void applyOptions() {
        // Options apply only to an IjkMediaPlayer; createPlayer always builds one and calls this
        // before any data source is set.
        if (player instanceof IjkMediaPlayer) {
            IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 60);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        }
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    public void createPlayer() {
        playState = 0;
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }
        });

        applyOptions();
    }

    public void setDataSource(String channelUrl) {
        try {
            // An IOException is printed and swallowed, so the caller gets no failure signal and
            // prepare can still be called.
            player.setDataSource(channelUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (player == null)
            return;
        // Pauses only from the started state while the player reports it is playing; otherwise
        // nothing changes.
        if (player.isPlaying() && playState == 3) {
            player.pause();
            playState = 4;
        }
    }

    public void prepare() {
        if (player == null)
            return;
        // Preparation is allowed only from a fresh or stopped player, so a call while preparing,
        // prepared, playing or paused is ignored.
        if (playState == 0 || playState == 5) {
            player.prepareAsync();
            playState = 1;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setSurface(Surface surface) {
        if (getPlayer() != null) {
            getPlayer().setSurface(surface);
        }
    }

    public final void start() {
        if (player == null)
            return;
        if (playState == 2 || playState == 4) {
            player.start();
            playState = 3;
        }
    }

    public void stop() {
        if (player == null)
            return;
        if (playState == 3 || playState == 4) {
            player.stop();
            playState = 5;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Playback starts as soon as preparation finishes; the external listener is notified after
        // start().
        playState = 2;
        start();
        if (preparedListener != null)
            preparedListener.onPrepared(iMediaPlayer);
    }
}
