// Stand-in for the Tencent IM SDK's V2TIMOfflinePushManager: there is no push service, the token is accepted as is.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.main(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }
}
