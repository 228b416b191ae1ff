// Stand-in for the LiteAV SDK's V2TXLivePlayerObserver: the player events the app overrides.
package com.tencent.live2;

import android.os.Bundle;

/**
 * Of these hooks, the stub player here calls only onConnected.
 */
public abstract class V2TXLivePlayerObserver {
    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
    }

    public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
    }

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
    }
}
