/*
 * Drives the app's connectivity handling by changing the shadow ConnectivityManager's active
 * network and broadcasting CONNECTIVITY_ACTION.
 */
package com.project.live.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** The app warns when the network is lost, and only then. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    @Test
    public void lostNetworkIsWarnedAndReconnectIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first broadcast reports a connected Wi-Fi network, and it must leave no toast at
        // all: the latest toast text is still null.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.run(100);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Losing the network is modelled as having no active network at all. The warning toast is
        // checked only after this second broadcast.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.run(100);
        assertEquals("网络连接已断开，请重新连接网络", ShadowToast.getTextOfLatestToast());
    }
}
