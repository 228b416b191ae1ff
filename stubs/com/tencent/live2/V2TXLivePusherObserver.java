// Stand-in for the LiteAV SDK's V2TXLivePusherObserver: the pusher events the app overrides.
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePusherObserver {
    public void onError(int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(int code, String msg, Bundle extraInfo) {
    }
}
