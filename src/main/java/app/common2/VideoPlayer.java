/*
 * Wraps a single ExoPlayer that streams one URL at a time. The constructor calls initPlayer, which
 * builds the player and an error listener. play attaches that listener, loads a progressive source
 * and starts playback at once. Playback errors route to stopPlay, which stops the player and
 * clears currentUrl. release tears everything down and leaves player null, so play needs
 * initPlayer to run again first.
 */
package app.common2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.project.live.LiveApplication;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import app.toast.ToastUtils;

import java.util.List;

public class VideoPlayer {

    public final String tag = VideoPlayer.class.getSimpleName();

    public Context context;

    public ExoPlayer player;

    public Player.Listener listener;

    /**
     * URL now loaded; play ignores a call with this same URL, and stopPlay resets it to empty so
     * the URL can be replayed.
     */
    public String currentUrl = "";

    public VideoPlayer(Context context) {

        this.context = context;

        initPlayer();
    }


    public final void initPlayer() {

        // initPlayer may be called again; an existing player is stopped and released first so only
        // one is alive.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        player = new SimpleExoPlayer.Builder(context).build();

        // The listener is only created here; it is attached in play.
        listener = new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                stopPlay();
            }
        };

    }

    public void release() {
        if (player != null) {
            player.stop();
            // The listener is detached and cleared before release, leaving both fields null.
            player.removeListener(listener);
            listener = null;
            player.release();
            player = null;
        }
    }

    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showCenteredToast(LiveApplication.getInstance(), "请选择播放的音乐地址");
            return;
        }
        // Repeated calls with the loaded URL return early, so playback is not restarted from the
        // beginning.
        if (currentUrl.equals(url)) return;

        currentUrl = url;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context,
                        context.getApplicationInfo().packageName));

        MediaItem webVideoItem = MediaItem.fromUri(url);

        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(webVideoItem);
        // Removing before adding keeps the listener registered exactly once across repeated play
        // calls.
        player.removeListener(listener);
        player.addListener(listener);
        player.setMediaSource(videoSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void playWithRepeat(String url, boolean isReplay) {
        // 1 and 0 match Player.REPEAT_MODE_ONE and REPEAT_MODE_OFF; the mode is set even when play
        // then returns early.
        player.setRepeatMode(isReplay ? 1 : 0);

        play(url);
    }

    public void stopPlay() {
        Log.d(tag, "stopPlay");
        currentUrl = "";
        if (player != null) {
            player.stop();
        }


    }

}
