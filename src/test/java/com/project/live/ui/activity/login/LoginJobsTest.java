package com.project.live.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.project.live.ui.activity.home.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import settings.UserPrefs;
import start.AppDriver;

/** A2: log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Test
    public void passwordLoginOpensHomeWithServerContent() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).contains("Weekly product review"));
        assertTrue(UserPrefs.getInstance().getToken().length() > 0);
    }

    @Test
    public void wrongPasswordStaysOnLoginAndSaysWhy() throws Exception {
        assertNull(AppDriver.signIn("13800000001", "wrong-password", 3000));
        assertTrue(UserPrefs.getInstance().getToken() == null || UserPrefs.getInstance().getToken().isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
