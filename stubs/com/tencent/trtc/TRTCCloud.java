// Stand-in for the Tencent TRTC SDK's TRTCCloud: renders and sends nothing; room entry is answered on the main looper.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudListener listener;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Enters at once: onEnterRoom gets the elapsed time (>= 0 means success), or the error code of the trtc.enterError setting. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final Long error = Long.getLong("trtc.enterError");
        main.post(() -> {
            if (listener != null) listener.onEnterRoom(error != null ? error : SystemClock.elapsedRealtime() - start);
        });
    }

    /**
     * Here exitRoom only drops a pending onEnterRoom and sends no onExitRoom, which the SDK sends
     * when the room is left.
     */
    public void exitRoom() {
        main.removeCallbacksAndMessages(null);
    }

    /**
     * This method and the audio, mute and route calls below have empty bodies here. No camera,
     * microphone or video is used, unlike the SDK.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void startLocalAudio(int quality) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void setAudioRoute(int route) {
    }

    public void callExperimentalAPI(String json) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}
