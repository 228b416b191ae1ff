// Stand-in for the LiteAV SDK's V2TXLiveDef: the enums and parameter types the live pusher and player take.
package com.tencent.live2;

import java.util.ArrayList;

/**
 * The enums hold fewer values than the SDK's; for example, only one video resolution is listed.
 */
public class V2TXLiveDef {
    public enum V2TXLiveMode { TXLiveMode_RTMP, TXLiveMode_RTC }

    public enum V2TXLiveFillMode { V2TXLiveFillModeFill, V2TXLiveFillModeFit }

    public enum V2TXLiveRotation { V2TXLiveRotation0, V2TXLiveRotation90, V2TXLiveRotation180, V2TXLiveRotation270 }

    public enum V2TXLiveVideoResolution { V2TXLiveVideoResolution1280x720 }

    public enum V2TXLiveVideoResolutionMode { V2TXLiveVideoResolutionModeLandscape, V2TXLiveVideoResolutionModePortrait }

    public enum V2TXLiveMixInputType { V2TXLiveMixInputTypeAudioVideo }

    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolutionMode videoResolutionMode;

        /**
         * The resolution argument is dropped, whereas the SDK's encoder param stores it.
         */
        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
        }
    }

    public static class V2TXLiveTranscodingConfig {
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoFramerate;
        public int videoGOP;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public String outputStreamId;
        public ArrayList<V2TXLiveMixStream> mixStreams;
    }

    public static class V2TXLiveMixStream {
        public String userId;
        public String streamId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public V2TXLiveMixInputType inputType;
    }

    public static class V2TXLivePlayerStatistics {
    }
}
