// Stand-in for the JPush SDK's message receiver: no push service connects here; events come from the intents the push SDK would deliver.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Unlike the JPush SDK, which also reports messages, connection and operation results, this stub's
 * onReceive only turns the notification received, notification opened and registration intents
 * into onNotifyMessageArrived, onNotifyMessageOpened and onRegister; no other callback is ever
 * called.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        String action = String.valueOf(intent.getAction());
        if (action.equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) onNotifyMessageArrived(context, message);
        else if (action.equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) onNotifyMessageOpened(context, message);
        else if (action.equals("cn.jpush.android.intent.REGISTRATION")) onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean enabled, int source) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
