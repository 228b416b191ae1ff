package lib.project.app.utils;

import android.content.Context;

import app.common2.VideoPlayer;

/**
 * The greeting-card music player: the app's ExoPlayer-based VideoPlayer, which plays audio URLs
 * as well (playWithRepeat, stopPlay).
 */
public class AudioPlayer extends VideoPlayer {

    public AudioPlayer(Context context) {
        super(context);
    }
}
