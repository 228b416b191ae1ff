// Stand-in for the Tencent TRTC SDK's TRTCCloudListener: the room events the app overrides.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Declares only some of the SDK's room callbacks; as in the SDK, each has an empty default body.
 */
public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }
}
