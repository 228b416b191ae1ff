/*
 * Receives JPush callbacks. Most overrides only pass through to the superclass. Command results
 * are logged by their cmd value. When a notification arrives whose extras carry a nested
 * extrasparam JSON string with a type field, that type is posted on the default EventBus as an
 * AliPayEvent. Opening a notification whose nested extras mark adType 1 and hold a non-empty URL
 * launches WebViewActivity for that URL. Malformed or incomplete extras are silently ignored in
 * both notification paths.
 */
package com.project.live.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.project.live.third.bean.event.AliPayEvent;
import com.project.live.ui.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class JPushCustomReceive extends JPushMessageReceiver {

    /**
     * Log tag used only by onCommandResult; the notification handlers log under a separate literal
     * tag.
     */
    public final String tag = JPushCustomReceive.class.getSimpleName();

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        jPushMessage.getErrorCode();
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        jPushMessage.getErrorCode();
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        // cmd values are JPush command codes
        switch (cmdMessage.cmd) {
            case 1000:
                Log.d(tag, "onCommandResult: errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + "");
                break;
            case 2006:
                Log.d(tag, "onCommandResult: errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + "");
                break;
            case 2007:
                Log.d(tag, "onCommandResult: errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + "");
                break;
            case 2003:
                Log.d(tag, "onCommandResult: errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + ", isPushStopped 异步回调");
                break;
            case 2005:
                Log.d(tag, "onCommandResult: errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + ", getRegistrationID 异步回调");
                break;
            case 2004:
                Log.d(tag, "onCommandResult: errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + ", getConnectionState 异步回调");
                break;
            case 10000:
                Log.d(tag, "onCommandResult: errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + ", 厂商 token 注册回调，通过 extra 可获取对应 platform 和 token 信息");
                break;
            case 0:
                Log.d(tag, "onCommandResult: failed ,errorCode : " + cmdMessage.errorCode + ", msg : " + cmdMessage.msg + "");
                break;
        }
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        jPushMessage.getErrorCode();
    }

    /**
     * The body is empty, so the superclass handler does not run for multi-action clicks.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.d("++++++++++++","onNotifyMessageArrived: " + notificationMessage.toString());
        // The extras are parsed twice: the outer object's extrasparam value is itself a JSON
        // string. For example, extras {"extrasparam":"{\"type\":2}"} post AliPayEvent(2).
        String extras = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Notifications without extrasparam end here quietly, and a missing or non-integer
            // type posts no event.
            if (!jsonObject.has("extrasparam")) return;
            String s = jsonObject.getString("extrasparam");
            JSONObject object = new JSONObject(s);
            if (object.has("type")) {
                int type = object.getInt("type");
                EventBus.getDefault().post(new AliPayEvent(type));
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    /**
     * Unlike the other notification callbacks, this one does not call super first.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d("++++++++++++","onNotifyMessageOpened: " + notificationMessage.toString());
        String extras = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            if (!jsonObject.has("extrasparam")) return;
            String s = jsonObject.getString("extrasparam");
            JSONObject object = new JSONObject(s);
            // A URL is only used when adType is exactly 1 and the inner object also has the fixed
            // key the URL is read from; blank values are skipped below.
            if (object.has("adType") && object.getInt("adType") == 1
                    && object.has("")) {
                String url = object.getString("");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = WebViewActivity.start(context, 0, url);
                    // NEW_TASK is required because the activity is started from a receiver context
                    // rather than an activity. CLEAR_TOP removes activities above an existing
                    // WebViewActivity in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        jPushMessage.getErrorCode();
    }

}
