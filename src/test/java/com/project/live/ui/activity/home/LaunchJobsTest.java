/*
 * Tests what happens when the app starts through its splash screen under Robolectric: the privacy
 * consent dialog on first launch, the splash ad, links that name a meeting, and a session ended on
 * the server. The server starts once for the class, and AppDriver.fresh runs before each test,
 * which expects to begin from a first-launch state. launcher and link build intents aimed directly
 * at the splash screen, while waitText, tab and find are small waiting and view-search helpers.
 */
package com.project.live.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.activity.login.LoginActivity;
import com.project.live.ui.activity.login.LoginJobsTest;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.quavalia.meeting.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import settings.LocalSettings;
import settings.UserPrefs;
import start.AppDriver;

/** Privacy consent and the splash; a web link opens the app; an expired session returns to login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        // Runs before each test; the consent tests depend on it, since they expect the dialog to
        // appear.
        AppDriver.fresh();
    }

    static Intent launcher() {
        // Mirrors the intent a home-screen launcher sends, so the splash screen handles it as a
        // normal start.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.quavalia.meeting", SplashActivity.class.getName());
    }

    @Test
    public void firstLaunchAsksPrivacyConsentThenOpensLogin() throws Exception {
        Activity splash = AppDriver.launch(launcher(), SplashActivity.class);
        Dialog consent = AppDriver.dialog();
        assertNotNull(consent);
        assertTrue(AppDriver.texts(consent.getWindow().getDecorView()).contains(splash.getString(R.string.quavalia_privacy_policy_des)));
        consent.findViewById(R.id.tv_confirm).performClick();
        // Consent is stored as soon as it is given, before the splash moves on.
        assertTrue(LocalSettings.getInstance().isPrivacyPolicy());
        Activity login = AppDriver.follow(splash, 10000);
        assertEquals(LoginActivity.class, login.getClass());
        // Login must not show the consent dialog a second time.
        assertNull("the login screen doesn't ask again", AppDriver.dialog());
    }

    @Test
    public void declinedConsentClosesTheAppAndAsksAgainNextTime() throws Exception {
        Activity splash = AppDriver.launch(launcher(), SplashActivity.class);
        AppDriver.dialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(LocalSettings.getInstance().isPrivacyPolicy());
        // Nothing opens within 4 s after declining, so follow returns null.
        assertNull(AppDriver.follow(splash, 4000));
        AppDriver.launch(launcher(), SplashActivity.class);
        // Because declining stored nothing, the next launch asks again.
        assertNotNull(AppDriver.dialog());
    }

    @Test
    public void splashAdTapOpensHomeWithTheAdPage() throws Exception {
        // Signed in, so the splash goes to home rather than login.
        AppDriver.signIn("13800000002", "bob12345");
        Activity splash = AppDriver.launch(launcher(), SplashActivity.class);
        // Gives the ad 1.5 s to load before it is tapped.
        AppDriver.run(1500);
        splash.findViewById(R.id.iv_ad).performClick();
        // home, and the ad's page on top of it
        java.util.Map<String, Intent> opened = new java.util.HashMap<>();
        // Drains every started activity, keyed by class name; two starts of the same class would
        // be counted once.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) opened.put(next.getComponent().getClassName(), next);
        // Exactly two starts: home, and the ad's web page on top of it.
        assertEquals(2, opened.size());
        assertTrue(opened.containsKey(MainActivity.class.getName()));
        assertTrue(opened.get(WebViewActivity.class.getName()).getExtras().toString().contains("https://h5.meeting.example/activity/welcome"));
        assertTrue(splash.isFinishing());
        // the countdown was stopped: nothing else opens
        AppDriver.run(3500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void webLinkOpensTheMeetingItNames() throws Exception {
        AppDriver.signIn("13800000002", "bob12345");
        Activity splash = AppDriver.launch(link("100000002"), SplashActivity.class);
        // The link first opens home, and home then opens the meeting, so the two follows are
        // chained.
        Activity main = AppDriver.follow(splash, 10000);
        assertEquals(MainActivity.class, main.getClass());
        Activity detail = AppDriver.follow(main, 10000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        assertTrue(waitText(detail, "Open brainstorm"));
    }

    @Test
    public void webLinkToAnUnknownMeetingStaysHomeAndSaysWhy() throws Exception {
        AppDriver.signIn("13800000002", "bob12345");
        Activity main = AppDriver.follow(AppDriver.launch(link("999999999"), SplashActivity.class), 10000);
        assertEquals(MainActivity.class, main.getClass());
        LoginJobsTest.waitToast("The meeting does not exist");
        // An unknown meeting number opens nothing beyond home.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        Activity main = AppDriver.signIn("13800000004", "dave1234");
        // Lets home finish its startup requests before the session is ended.
        AppDriver.run(1000);
        // the session ends on the server (as when it expires): the token is no longer known
        HttpURLConnection exit = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + "/app/user/exit.do").openConnection();
        exit.setRequestProperty("Authorization", UserPrefs.getInstance().getToken());
        assertEquals(200, exit.getResponseCode());
        // the next request from the screen: the Mine tab loads the profile
        tab(main, main.getResources().getStringArray(R.array.main_tab_titles)[3]);
        Activity login = AppDriver.follow(main, 10000);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(main.isFinishing());
        // The stored token is cleared to an empty string.
        assertEquals("", UserPrefs.getInstance().getToken());
    }

    static Intent link(String content) {
        // The content query parameter carries the meeting number the splash passes on.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("quavalia://meeting?content=" + content))
                .setClassName("com.quavalia.meeting", SplashActivity.class.getName());
    }

    /**
     * Up to 100 checks, 50 ms apart, give about 5 s. It returns false instead of failing so the
     * caller can assert.
     */
    static boolean waitText(Activity screen, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (AppDriver.texts(screen.getWindow().getDecorView()).contains(text)) return true;
            AppDriver.run(50);
        }
        return false;
    }

    /** Taps the bottom tab with this title. */
    public static void tab(Activity main, String title) throws Exception {
        // Searches the bottom bar for the view whose text equals the title.
        View tab = find(main.findViewById(R.id.nb_home_bar), title);
        assertNotNull("no tab " + title, tab);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        AppDriver.run(300);
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first match in child order, or null if no view
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
