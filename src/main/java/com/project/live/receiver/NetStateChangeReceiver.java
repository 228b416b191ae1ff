/*
 * Listens for connectivity-change broadcasts. When the application-wide context reports no
 * connection, it shows a centered toast saying the network was disconnected and asking the user to
 * reconnect.
 */
package com.project.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.project.live.LiveApplication;

import app.toast.ToastUtils;
import app.common.core.util.NetworkUtils;

public class NetStateChangeReceiver extends BroadcastReceiver {
    public final String simpleName = NetStateChangeReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (!NetworkUtils.isConnected(LiveApplication.getInstance())) {
                ToastUtils.showCenteredToast(LiveApplication.getInstance(), "网络连接已断开，请重新连接网络");
            }
        }
    }
}
