// Stand-in for the LiteAV SDK's TXAudioEffectManager: music "starts" (onStart on the main looper) but plays no sound.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Plays nothing: startPlayMusic posts onStart(id, 0) to an observer set before the post runs;
 * onPlayProgress and onComplete never fire, and the other calls do nothing.
 */
public class TXAudioEffectManager {
    private final SparseArray<TXMusicPlayObserver> observers = new SparseArray<>();

    public boolean startPlayMusic(final AudioMusicParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TXMusicPlayObserver observer = observers.get(param.id);
            if (observer != null) observer.onStart(param.id, 0);
        });
        return true;
    }

    public void pausePlayMusic(int id) {
    }

    public void resumePlayMusic(int id) {
    }

    public void seekMusicToPosInMS(int id, int pts) {
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    public void setAllMusicVolume(int volume) {
    }

    public void setMusicPlayoutVolume(int id, int volume) {
    }

    public void setMusicPublishVolume(int id, int volume) {
    }

    public void setVoiceCaptureVolume(int volume) {
    }

    public static class AudioMusicParam {
        public int id;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
        }
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }
}
