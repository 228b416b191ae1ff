// Stand-in for the LiteAV SDK's on-demand player: decodes nothing; a start answers PLAY_EVT_PLAY_BEGIN on the main looper, seek sets the position.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TXVodPlayer {
    private ITXVodPlayListener listener;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Only PLAY_EVT_PLAY_BEGIN is ever sent here. The SDK player's progress and end events never
     * come, and pause and resume do nothing.
     */
    public int startVodPlay(String url) {
        position = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        });
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seek(int seconds) {
        position = seconds;
    }

    public int stopPlay(boolean clearLastFrame) {
        position = 0;
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    public float getDuration() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
