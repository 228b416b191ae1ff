/*
 * Wraps a SoundPool that loads the waiting_connect sound at construction and plays samples in an
 * endless loop, keeping the newest stream id so stop can end it.
 */
package app.common2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.quavalia.meeting.R;

public class SoundPlayer {
    public SoundPool soundPool;
    public int streamId;
    public Context context;

    public SoundPlayer(Context context){
        // Allows up to 10 simultaneous streams on the system stream type.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        streamId = 0;
        loadSound(context);
    }

    public void loadSound(Context context) {
        this.context = context;
        soundPool.load(context, R.raw.waiting_connect,1);
        // Loading is asynchronous and this listener only logs the status, so a play call made
        // before loading finishes may produce no sound.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {//异步需要等待加载完成，音频才能播放成功
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                Log.d("++++++++++++++",": "+status);
            }
        });
    }

    public int play(int src) {
        // A loop value of -1 repeats until stopped, at full volume on both channels, priority 1
        // and normal rate. Only the newest stream id is kept.
        streamId = soundPool.play(src,1, 1, 1, -1, 1);
        return streamId;
    }


    public void release() {
        // After release the pool can neither load nor play, so a new SoundPlayer is needed.
        soundPool.release();
        context = null;
    }

    public void stop(int src) {
        soundPool.stop(streamId);
    }

}
