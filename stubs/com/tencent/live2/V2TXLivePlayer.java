// Stand-in for the LiteAV SDK's V2TXLivePlayer interface (implemented by impl.V2TXLivePlayerImpl).
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setCacheParams(float minTime, float maxTime);

    int setPlayoutVolume(int volume);

    int startLivePlay(String url);

    int stopPlay();

    /** 1 while playing, 0 otherwise. */
    int isPlaying();

    int pauseAudio();

    int resumeAudio();
}
