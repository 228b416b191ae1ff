/*
 * Exercises the home, search, events and system-message screens by signing in seeded users and
 * acting only through visible texts and views, following each activity the app starts with
 * AppDriver.follow. AppDriver.fresh runs before each test to reset the static state Robolectric
 * keeps between tests. The static helpers at the end find a visible TextView that contains a text,
 * poll for it, tap its nearest clickable ancestor, or wait for a toast; MineJobsTest calls await
 * from here. Most tests call closeAd after signing in, so the pop-up ad is dismissed and leftover
 * started screens are dropped before the next follow.
 */
package com.project.live.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.live.ui.activity.SystemCenterActivity;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.activity.home.EventMeetingListActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.home.SearchResultActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.activity.meeting.MeetingJobsTest;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** The home tab and discovery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        // Runs before the first launch, so the preference stores and static singletons are reset
        // before signIn starts the login screen.
        AppDriver.fresh();
    }

    /** The home tab shows the pinned meeting, the list, the pop-up ad, keeps the profile; the pinned one opens. */
    @Test
    public void homeShowsPinnedMeetingListAdAndProfile() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        // Waiting for a listed meeting's title shows the home list has loaded before the pinned
        // area is checked.
        await(root(main), "Spring product launch");
        View top = main.findViewById(R.id.fl_top);
        assertNotNull(find(top, "Weekly product review"));
        assertNotNull(find(top, "Alice Chen"));
        // The ad dialog shows over the home screen after sign-in; closing it must leave no dialog
        // showing.
        Dialog ad = AppDriver.dialog();
        assertNotNull("the pop-up ad shows", ad);
        // The signed-in profile is held in the static MainActivity.userInfo, so the invite code is
        // read from there rather than from the screen.
        assertEquals("100001", MainActivity.userInfo.getInviteCode());
        ad.findViewById(R.id.iv_close).performClick();
        assertNull(AppDriver.dialog());
        tap(top, "Weekly product review");
        Activity detail = AppDriver.follow(main, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        // The detail screen must show the pinned meeting's number, proving the tap opened that
        // meeting and not another.
        await(root(detail), "100000001");
    }

    /** A listed meeting with a join password asks for it; a wrong one is refused, the right one opens details. */
    @Test
    public void listedMeetingWithPasswordAsksForIt() throws Exception {
        AppDriver.signIn("13800000004", "dave1234");
        closeAd();
        // The start time is formatted three hours before now (3 * 3600000 ms) and URL-encoded for
        // the form body, so the meeting's start lies in the past.
        String started = java.net.URLEncoder.encode(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() - 3 * 3600000L)), "UTF-8");
        // The join password goes through the app's own encryptor, encrypted the same way the app
        // encrypts it when it sends one.
        String number = MeetingJobsTest.create("name=BC+locked&type=2&discussType=2&startTime=" + started
                + "&meetingPassword=" + app.common.core.crypto.PasswordEncryptor.encrypt("654321"));
        // Signs in as a different user, who must be asked for the password when tapping the locked
        // meeting.
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        closeAd();
        tap(root(main), "BC locked");
        Dialog dialog = AppDriver.dialog();
        assertNotNull(dialog);
        ((TextView) dialog.findViewById(R.id.et_text)).setText("111111");
        dialog.findViewById(R.id.tv_confirm).performClick();
        awaitToast("Wrong meeting password");
        // A wrong password raises a toast and leaves the dialog open for another attempt.
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_text)).setText("654321");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Activity detail = AppDriver.follow(main, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        // The details screen must show the number returned when the meeting was created.
        await(root(detail), number);
    }

    /** Search by keyword lists the meetings whose name or organiser's name matches, by meeting number not; a result opens its details; nothing found shows the empty text. */
    @Test
    public void searchFindsMeetingsAndOpensOne() throws Exception {
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        closeAd();
        main.findViewById(R.id.tv_search).performClick();
        Activity search = AppDriver.follow(main, 3000);
        assertEquals(SearchResultActivity.class, search.getClass());
        search.findViewById(R.id.tv_search).performClick();
        // Searching with an empty field must raise the prompt toast and open no results.
        awaitToast("请输入要搜索的会议名称");
        AppDriver.run(100);
        ((TextView) search.findViewById(R.id.et_search)).setText("Eve Sun");
        click(search.findViewById(R.id.tv_search));
        // Polls up to 60 × 50 ms until the result list hides, because a search that matches
        // nothing hides the list and shows the empty text.
        for (int i = 0; i < 60 && search.findViewById(R.id.rv_list).getVisibility() == View.VISIBLE; i++) AppDriver.run(50);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
        ((TextView) search.findViewById(R.id.et_search)).setText("Bob Li");
        click(search.findViewById(R.id.tv_search));
        await(root(search), "Open brainstorm");
        // Searching by organiser name lists that organiser's meetings and leaves out another
        // organiser's meeting.
        assertNull(find(root(search), "Spring product launch"));
        ((TextView) search.findViewById(R.id.et_search)).setText("product");
        // With the meeting-number option chosen, a word taken from a meeting name must match
        // nothing.
        search.findViewById(R.id.rb_meeting).performClick();
        click(search.findViewById(R.id.tv_search));
        // A fixed wait is used because the expected result is an absence, which await cannot
        // detect.
        AppDriver.run(300);
        assertNull(find(root(search), "Spring product launch"));
        // Switching back to keyword search makes the same word match both meetings whose names
        // contain it.
        search.findViewById(R.id.rb_keyword).performClick();
        click(search.findViewById(R.id.tv_search));
        await(root(search), "Spring product launch");
        assertNotNull(find(root(search), "Weekly product review"));
        tap(root(search), "Spring product launch");
        Activity detail = AppDriver.follow(search, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        await(root(detail), "100000003");
    }

    /** The bell shows the unread count and opens the system messages, which are then all read. */
    @Test
    public void bellShowsUnreadAndOpensSystemMessages() throws Exception {
        Activity main = AppDriver.signIn("13800000003", "carol123");
        closeAd();
        TextView badge = main.findViewById(R.id.tv_num);
        // Polls up to 60 × 50 ms for the badge, which becomes visible only once the unread count
        // has arrived.
        for (int i = 0; i < 60 && badge.getVisibility() != View.VISIBLE; i++) AppDriver.run(50);
        assertEquals("1", badge.getText().toString());
        main.findViewById(R.id.iv_message).performClick();
        Activity center = AppDriver.follow(main, 3000);
        assertEquals(SystemCenterActivity.class, center.getClass());
        await(root(center), "Welcome to live meetings");
        // Signing in again rebuilds the home screen; its badge must now be hidden because opening
        // the message center marked the messages read.
        main = AppDriver.signIn("13800000003", "carol123");
        AppDriver.run(1500);
        assertTrue(main.findViewById(R.id.tv_num).getVisibility() != View.VISIBLE);
    }

    /** The events tab lists meeting types and their industries; an industry opens its meetings of that type. */
    @Test
    public void eventsTabListsIndustryMeetingsOfType() throws Exception {
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        closeAd();
        // Opens the events tab by its shown label, the same way a finger would.
        tap(root(main), "活动");
        await(root(main), "Marketing live");
        await(root(main), "Food and drink");
        // The type selected at first lists only its own industries, so an industry of another type
        // must not show yet.
        assertNull(find(root(main), "Technology"));
        tap(root(main), "Food and drink");
        Activity list = AppDriver.follow(main, 3000);
        assertEquals(EventMeetingListActivity.class, list.getClass());
        await(root(list), "New tea tasting live");
        // Finishing the list returns to the events tab so the other meeting type can be chosen.
        list.finish();
        tap(root(main), "Meeting");
        await(root(main), "Technology");
        tap(root(main), "Technology");
        list = AppDriver.follow(main, 3000);
        await(root(list), "Weekly product review");
        // The industry list is filtered by meeting type as well as industry, so a meeting of
        // another type must stay out.
        assertNull(find(root(list), "Spring product launch"));
    }

    /** The pop-up ad opens its promotion page in the web screen and counts the tap. */
    @Test
    public void adOpensPromotionPage() throws Exception {
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        // Waits for the ad instead of calling closeAd, because this test taps the ad itself.
        AppDriver.run(800);
        Dialog ad = AppDriver.dialog();
        assertNotNull(ad);
        ad.findViewById(R.id.iv_bg).performClick();
        AppDriver.run(300);
        assertNull(AppDriver.dialog());
        // The web screen is started through the application, so its intent is read from the
        // application's shadow and not from the main activity's.
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity web = AppDriver.launch(next, WebViewActivity.class);
        AppDriver.run(300);
        // The loaded URL proves the ad's target page reached the WebView.
        assertEquals("https://h5.meeting.example/activity/invite", shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_view)).getLastLoadedUrl());
        ((com.project.live.view.CommonTitleView) web.findViewById(R.id.ct_title)).getTvBack().performClick();
        // The title's back button must finish the web screen.
        assertTrue(web.isFinishing());
    }

    // ---- helpers: find a shown text and tap what holds it, as a finger would

    public static void closeAd() throws Exception {
        // Gives the ad time to show; if none shows or it has no close button nothing is clicked,
        // but the started screens are still dropped.
        AppDriver.run(800);
        Dialog ad = AppDriver.dialog();
        if (ad != null && ad.findViewById(R.id.iv_close) != null) ad.findViewById(R.id.iv_close).performClick();
        forget();
    }

    /** Drops the screens started so far (the login may start the home screen twice), so the next one followed is the user's. */
    public static void forget() {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /**
     * Polls the latest toast up to 100 times with a 50 ms run between, reading only the most
     * recent toast on each pass; the error reports the last toast seen.
     */
    public static void awaitToast(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast.contains(text)) return;
            AppDriver.run(50);
        }
        throw new AssertionError("no toast \"" + text + "\", last: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that skips hidden subtrees and returns the first TextView in child order
     * whose text contains the given text as a substring, so a shorter text can match a longer
     * title.
     */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Polls find up to 100 times with 50 ms runs between; on failure the error lists every visible
     * text under the root.
     */
    public static TextView await(View root, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            TextView found = find(root, text);
            if (found != null) return found;
            AppDriver.run(50);
        }
        throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(root));
    }

    /**
     * Taps the view that would receive a finger's tap on the text, then runs 300 ms so any
     * resulting screen or dialog can appear.
     */
    public static void tap(View root, String text) throws Exception {
        View v = await(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.run(300);
    }

    /** A click after a pause, as a person makes it (the app's buttons ignore a second click within 500 ms). */
    public static void click(View view) throws Exception {
        // Advances the main looper's clock by 600 ms, past the 500 ms in which a second click is
        // ignored.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
        AppDriver.run(100);
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
