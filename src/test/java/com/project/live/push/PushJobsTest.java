package com.project.live.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.project.live.push.jpush.JPushCustomReceive;
import com.project.live.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppDriver;

/** A push notification, delivered to the app's JPush receiver as the push SDK delivers it. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    @Test
    public void openedAdNotificationOpensItsPageAndOthersNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the page's address travels under the (blank) key the receiver reads
        push(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"adType\":1,\"\":\"https://h5.meeting.example/activity/winter\"}");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.meeting.example/activity/winter", page.getStringExtra("url"));
        // another ad type, or a notification without the app's extras, opens nothing
        push(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"adType\":2,\"\":\"https://h5.meeting.example/activity/winter\"}");
        push(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** After sign-in the home tab saves this install's push registration id on the server. */
    @Test
    public void registrationIdReachesTheServerAfterSignIn() throws Exception {
        AppDriver.signIn("13800000003", "carol123");
        String rid = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertTrue(!rid.isEmpty());
        assertTrue(AppDriver.until(5000, () -> rid.equals(AppDriver.server.registrationId("U10003"))));
    }

    static void push(Application app, String action, String extrasparam) throws Exception {
        Intent intent = new Intent(action).setClass(app, JPushCustomReceive.class);
        intent.putExtra("cn.jpush.android.EXTRA", extrasparam == null ? "{}" : "{\"extrasparam\":" + new com.google.gson.JsonPrimitive(extrasparam) + "}");
        app.sendBroadcast(intent);
        AppDriver.run(100);
    }
}
