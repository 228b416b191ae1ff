/*
 * Receives Xiaomi push callbacks. Message arrival, clicks, pass-through messages and permission
 * requests go straight to the base receiver. On the registration result, the first command
 * argument is taken as the Xiaomi regId. That regId and a fixed numeric ID go into a Tencent IM
 * offline-push config, which is handed to the IM offline-push manager. The outcome of that call is
 * only logged on error.
 */
package com.project.live.push.xiaomi;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.common.core.util.CollectionUtils;

public class MiMessageReceiver extends PushMessageReceiver {

    private final String TAG = MiMessageReceiver.class.getSimpleName();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        // An empty argument list gives an empty regId instead of an index error. Otherwise only
        // the first argument is used and any others are ignored.
        String myRegId = CollectionUtils.isEmpty(message.getCommandArguments())?"":message.getCommandArguments().get(0);
        //将小米推送的 regId 设置到 IM 离线推送配置中
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(19921L,myRegId);
        // Success is ignored; an error is logged but not retried.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "setOfflinePushConfig failed, code=" + code + ", desc=" + desc);
            }
        });
    }


}
