/*
 * Drives the course screens end to end under Robolectric against a local server that is started
 * once for the class. Every test signs a test account in, launches or follows activities, waits
 * for text to appear, taps list items and dialog buttons, and then asserts on what the screen
 * shows or what the server sends back. The shared steps are await and item for finding text and
 * list rows, openCourse for reaching a course from a topic list, plays for checking the video
 * player, and commands for feeding FloatService the intents the app started. The one test that
 * edits the server's category table puts the rows back and resets the RxJava error handler in a
 * finally block, so later tests see the original data.
 */
package com.project.live.ui.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.activity.course.activity.AllCourseActivity;
import com.project.live.ui.activity.course.activity.AllCourseVideoActivity;
import com.project.live.ui.activity.course.activity.CourseDetailActivity;
import com.project.live.ui.activity.course.activity.CourseVideoPlayActivity;
import com.project.live.ui.activity.course.activity.TopicCourseActivity;
import com.project.live.ui.activity.course.bean.FloatBean;
import com.project.live.ui.activity.course.service.FloatService;
import com.project.live.ui.activity.mine.AiBuyActivity;
import com.project.live.ui.activity.mine.CoursePlayRecordActivity;
import com.quavalia.meeting.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.FriendJobsTest;
import com.project.live.ui.activity.contact.FriendJobsTest.Peer;

import start.AppDriver;

/** F: courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * Runs once before any test and starts the server that every test signs in against; the
     * reflection in categoryListsItsCoursesByTopic reads this same AppDriver.server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /** Polls until the screen shows the text (at most 5 s). */
    static List<String> await(Activity activity, String text) throws Exception {
        // Holds the latest snapshot of every text in the window. With at least one round it is
        // never null when returned.
        List<String> texts = null;
        // 50 rounds of 100 ms of main-looper time give the 5 s limit.
        for (int i = 0; i < 50; i++) {
            AppDriver.run(100);
            texts = AppDriver.texts(activity.getWindow().getDecorView());
            // Stops as soon as the text appears. If it never does, the last snapshot is still
            // returned so the caller's assertion can print what was on screen.
            if (texts.contains(text)) break;
        }
        return texts;
    }

    /** The list item view that shows the text. */
    static View item(RecyclerView list, String text) {
        // Only the children the RecyclerView has laid out are searched, so a row scrolled out of
        // view is not found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        // The message lists every text in the list, which shows what was there instead.
        throw new AssertionError("no item " + text + " in " + AppDriver.texts(list));
    }

    @Test
    public void courseHomeShowsTopicsAndRecommendedCourses() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        Activity home = AppDriver.launch(TopicCourseActivity.start(main), TopicCourseActivity.class);
        // Waits on the course title, which loads after the topics, so both parts of the screen are
        // filled before the checks.
        List<String> texts = await(home, "Closing a deal on a live");
        assertTrue(texts.toString(), texts.contains("Running a good meeting"));
        assertTrue(texts.contains("Closing a deal on a live"));
        // The topic grid holds exactly two topic views for this data.
        assertEquals(2, ((android.view.ViewGroup) home.findViewById(R.id.gl_topic)).getChildCount());
        // a tap on a topic reaches both its click and its topic listener
        com.project.live.view.TopicView topic = (com.project.live.view.TopicView) ((android.view.ViewGroup) home.findViewById(R.id.gl_topic)).getChildAt(1);
        List<String> tapped = new java.util.ArrayList<>();
        // Records each topic id the listener receives, so the later check proves it fired once
        // with this topic's id.
        topic.setTopicClickListener(tapped::add);
        topic.performClick();
        // follow waits up to 3000 ms for the next activity the home screen starts; the click
        // listener must open the all-courses screen.
        assertEquals(AllCourseActivity.class, AppDriver.follow(home, 3000).getClass());
        // A single-element list equal to the topic's tid means the topic listener ran exactly
        // once, on the same click.
        assertEquals(java.util.Collections.singletonList(topic.getTid()), tapped);
    }

    /** A recommended course opens the player with its details, and its video plays. */
    @Test
    public void recommendedCourseOpensThePlayerWithItsDetails() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        Activity home = AppDriver.launch(TopicCourseActivity.start(main), TopicCourseActivity.class);
        await(home, "Running a good meeting");
        // Taps the recommended course's row in the home list, which must open the player rather
        // than a detail page.
        item((RecyclerView) home.findViewById(R.id.rv_list), "Running a good meeting").performClick();
        Activity player = AppDriver.follow(home, 3000);
        assertEquals(CourseVideoPlayActivity.class, player.getClass());
        // The description is checked only after the title appears, because the details load from
        // the server after the screen opens.
        List<String> texts = await(player, "Running a good meeting");
        assertTrue(texts.toString(), texts.contains("Agendas, time boxes and notes."));
        plays((com.project.live.view.VideoPlayView) player.findViewById(R.id.view_video_play));
    }

    /** Alice opens a topic's course list and taps one of its courses; the list screen. */
    private static Activity openCourse(String classifyNo, String describe, String title) throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        // Opens a topic's course list from its classify number and description, the two values the
        // detail screen is started with.
        Activity detail = AppDriver.launch(CourseDetailActivity.start(main, classifyNo, describe), CourseDetailActivity.class);
        await(detail, title);
        item((RecyclerView) detail.findViewById(R.id.rv_list), title).performClick();
        // Returns the list screen, not the player, because the tap may open a password dialog
        // first; callers decide whether to follow it.
        return detail;
    }

    /** The video screen's player loads its file from the server: it gets ready (the file's length known) with no source error. */
    public static void plays(com.project.live.view.VideoPlayView view) throws Exception {
        // Reads the player field of the view directly to query its ExoPlayer state.
        com.google.android.exoplayer2.ExoPlayer exo = view.player;
        // Stops waiting on either an error or STATE_READY, so a failed load ends the wait early
        // instead of using the full 5 s.
        AppDriver.until(5000, () -> exo.getPlayerError() != null || exo.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY);
        // Any source error fails the check here, before the duration is read.
        assertEquals(null, exo.getPlayerError());
        // ExoPlayer reports duration in milliseconds, so the served file must be 3 s long; a known
        // duration means the file was actually fetched.
        assertEquals(3000, exo.getDuration());
    }

    @Test
    public void categoryListsItsCoursesByTopic() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        Activity home = AppDriver.launch(TopicCourseActivity.start(main), TopicCourseActivity.class);
        // The all-course link in the title area opens AllCourseActivity, the category screen.
        home.findViewById(R.id.tv_all_course).performClick();
        Activity all = AppDriver.follow(home, 3000);
        assertEquals(AllCourseActivity.class, all.getClass());
        List<String> texts = await(all, "Leading meetings");
        assertTrue(texts.toString(), texts.contains("Management") && texts.contains("Sales skills"));
        // Choosing a category reloads the course list on the right for that category only.
        item((RecyclerView) all.findViewById(R.id.rv_category), "Sales skills").performClick();
        texts = await(all, "Selling on a live");
        // After the switch, a course from the Management category must no longer be in the window.
        assertTrue(texts.toString(), !texts.contains("Leading meetings"));
        item((RecyclerView) all.findViewById(R.id.rv_course), "Selling on a live").performClick();
        Activity detail = AppDriver.follow(all, 3000);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        texts = await(detail, "Pricing a live offer");
        assertTrue(texts.toString(), texts.contains("Closing a deal on a live"));
        // The detail list holds only this topic's courses, so a course from another topic must be
        // absent.
        assertTrue(!texts.contains("Running a good meeting"));
        // with no categories on the server the screen stays open, its lists empty (an error no observer takes crashes the app)
        java.lang.reflect.Field field = live.server.LiveServer.class.getDeclaredField("db");
        field.setAccessible(true);
        Object db = field.get(AppDriver.server);
        // Calls the private table method, and the test clears the list it returns, expecting the
        // server to answer from that list.
        java.lang.reflect.Method table = db.getClass().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Object> categories = (List<Object>) table.invoke(db, "courseClassifies");
        // Copies the rows so they can be restored afterwards, because the clear below empties the
        // original list.
        List<Object> kept = new java.util.ArrayList<>(categories);
        List<Throwable> crashes = new java.util.ArrayList<>();
        // Collects errors that reach RxJava's global handler instead of letting them crash, so the
        // assertion can show them.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        // Holds db's lock while changing the list.
        synchronized (db) { categories.clear(); }
        try {
            Activity empty = AppDriver.launch(AllCourseActivity.start(main), AllCourseActivity.class);
            AppDriver.run(1000);
            // Passes only if nothing reached the handler and the screen did not close itself.
            assertTrue(crashes.toString(), crashes.isEmpty() && !empty.isFinishing());
            assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_category)).getAdapter().getItemCount());
        } finally {
            // Restored in finally so a failed assertion still leaves the categories in place for
            // later tests.
            synchronized (db) { categories.addAll(kept); }
            // Passing null puts RxJava's default error handling back.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void allCoursesListsEveryCategoryAndFilters() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        Activity home = AppDriver.launch(TopicCourseActivity.start(main), TopicCourseActivity.class);
        await(home, "Running a good meeting");
        // This all-course link sits inside the home list (looked up within rv_list), unlike the
        // one in the title area, and opens AllCourseVideoActivity instead.
        home.findViewById(R.id.rv_list).findViewById(R.id.tv_all_course).performClick();
        Activity all = AppDriver.follow(home, 3000);
        assertEquals(AllCourseVideoActivity.class, all.getClass());
        // Waits for the members-only course, which shows that courses from every category,
        // password-protected ones included, are listed before any filter.
        List<String> texts = await(all, "Team retrospectives (members only)");
        assertTrue(texts.toString(), texts.contains("Closing a deal on a live"));
        item((RecyclerView) all.findViewById(R.id.rv_category), "Management").performClick();
        // A fixed second of looper time, since the check is that one title is present and another
        // is absent.
        AppDriver.run(1000);
        texts = AppDriver.texts(all.findViewById(R.id.rv_course));
        assertTrue(texts.toString(), texts.contains("Running a good meeting") && !texts.contains("Closing a deal on a live"));
    }

    @Test
    public void passwordCourseOpensOnlyWithItsPassword() throws Exception {
        // Opens the password-protected course from its topic list; tapping it shows a password
        // dialog instead of the player.
        Activity detail = openCourse("K11", "Prepare, run and follow up a meeting.", "Team retrospectives (members only)");
        android.app.Dialog dialog = AppDriver.dialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_text)).setText("1234");
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(1000);
        // A wrong password only raises a toast: the dialog stays open for another try.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((android.widget.EditText) dialog.findViewById(R.id.et_text)).setText("8888");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The right password opens the player from the list screen.
        Activity player = AppDriver.follow(detail, 3000);
        assertEquals(CourseVideoPlayActivity.class, player.getClass());
        assertTrue(await(player, "A private course.").contains("Team retrospectives (members only)"));
    }

    /** An audio course, its file served, plays on in the floating player when its screen is left while it plays. */
    @Test
    public void audioCoursePlaysOnInTheFloatingPlayer() throws Exception {
        // Opens the audio course from its topic list; it opens the player straight away.
        Activity detail = openCourse("K12", "Lessons to listen to on the way.", "Meeting notes (audio)");
        Activity player = AppDriver.follow(detail, 3000);
        assertEquals(CourseVideoPlayActivity.class, player.getClass());
        await(player, "A short audio lesson on taking notes.");
        // An audio course shows the voice player view in the player screen.
        assertEquals(View.VISIBLE, player.findViewById(R.id.view_voice_play).getVisibility());
        // The test builds and creates the service itself so that the started-service intents the
        // app sends can be run by hand through commands.
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        // The first batch of commands holds the course's model, so its URL is returned.
        String url = commands(service); // the screen starts the course at once
        java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Fetching the URL checks that the server really serves the audio file and not an error
        // page.
        assertEquals(200, file.getResponseCode());
        assertEquals("audio/wav", file.getContentType());

        // Grants overlay permission before leaving, so the service is allowed to add its floating
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        ((com.project.live.view.CommonTitleView) player.findViewById(R.id.ctv_title)).getTvBack().performClick();
        // Leaving the screen sends more commands, which are run here so the service can show the
        // floating player.
        commands(service);
        assertTrue(player.isFinishing());
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        // The most recently added window is taken as the floating player.
        View floating = windows.getViews().get(windows.getViews().size() - 1);
        // It must be an application overlay window, and it must hold a close button.
        assertEquals(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((android.view.WindowManager.LayoutParams) floating.getLayoutParams()).type);
        assertNotNull(floating.findViewById(R.id.iv_close));
    }

    /** Runs the commands the app sent to FloatService, as the system would; returns the URL of one that starts playing. */
    static String commands(ServiceController<FloatService> service) throws Exception {
        // Stays null if no command carries a FloatBean.
        String url = null;
        // getNextStartedService removes each intent as it returns it, so the loop empties the
        // queue and stops on null.
        for (Intent command; (command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.withIntent(command).startCommand(0, 0);
            FloatBean bean = command.getExtras().getParcelable(FloatService.KEY_MODEL);
            // When several commands carry a model, the last one's URL is the one returned.
            if (bean != null) url = bean.getUrl();
        }
        // Gives the service's work 300 ms of looper time after the commands.
        AppDriver.run(300);
        return url;
    }

    @Test
    public void paidCourseIsBoughtWithBeans() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        Activity player = AppDriver.launch(CourseVideoPlayActivity.start(main, "CO4", 1), CourseVideoPlayActivity.class);
        // Waits for the price line, which appears only while the course is still unbought.
        List<String> texts = await(player, "购买金额：10艾豆");
        assertTrue(texts.toString(), texts.contains("艾豆购买"));
        player.findViewById(R.id.tv_buy_ai).performClick();
        android.app.Dialog confirm = AppDriver.dialog();
        // The confirmation dialog names both the price and the course title.
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定使用10艾豆购买视频Pricing a live offer吗"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(1000);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // After a successful purchase the price and the buy button are both hidden.
        assertEquals(View.GONE, player.findViewById(R.id.tv_price).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.tv_buy_ai).getVisibility());
        // bought: the server says so when the course is opened again
        Activity again = AppDriver.launch(CourseVideoPlayActivity.start(main, "CO4", 1), CourseVideoPlayActivity.class);
        // Opening the course again starts a new screen that must load its bought state from the
        // server and so show no price.
        assertTrue(!await(again, "Pricing a live offer").contains("购买金额：10艾豆"));
    }

    @Test
    public void tooFewBeansOffersATopUp() throws Exception {
        // Signs in a different account, one that cannot pay the 50-bean price of this course.
        Activity main = AppDriver.signIn("13800000003", "carol123");
        Activity player = AppDriver.launch(CourseVideoPlayActivity.start(main, "CO2", 1), CourseVideoPlayActivity.class);
        await(player, "购买金额：50艾豆");
        player.findViewById(R.id.tv_buy_ai).performClick();
        // Confirms the purchase in the first dialog; the server's refusal then opens a second
        // dialog offering a top-up.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(1000);
        android.app.Dialog topUp = AppDriver.dialog();
        assertTrue(AppDriver.texts(topUp.getWindow().getDecorView()).contains("艾豆余额不，足是否前往充值"));
        // The price stays visible because nothing was bought.
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_price).getVisibility());
        topUp.findViewById(R.id.tv_confirm).performClick();
        Activity buy = AppDriver.follow(player, 3000);
        assertEquals(AiBuyActivity.class, buy.getClass());
        // The top-up screen must get type 2; 0 is the default when the extra is missing, so a
        // missing extra also fails.
        assertEquals(2, buy.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void commentsAreListedWrittenAndLiked() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        CourseVideoPlayActivity player = AppDriver.launch(CourseVideoPlayActivity.start(main, "CO1", 1), CourseVideoPlayActivity.class);
        await(player, "Running a good meeting");
        // The comment button opens a dialog listing the course's existing comments.
        player.findViewById(R.id.tv_comment).performClick();
        AppDriver.run(1000);
        android.app.Dialog dialog = AppDriver.dialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root).toString(), AppDriver.texts(root).contains("Very practical, thanks!"));
        // Publishing with an empty box must be refused with a toast and send nothing.
        dialog.findViewById(R.id.tv_publish).performClick();
        AppDriver.run(800);
        assertEquals("Please write something", ShadowToast.getTextOfLatestToast());
        android.widget.TextView input = dialog.findViewById(R.id.et_comment);
        input.setText("Clear and short");
        dialog.findViewById(R.id.tv_publish).performClick();
        AppDriver.run(800);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful post clears the input.
        assertEquals("", input.getText().toString());
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) dialog.findViewById(R.id.srl_layout)).autoRefresh();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // Polls up to 30 times at 100 ms each for the new comment to arrive.
        for (int i = 0; i < 30 && !AppDriver.texts(list).contains("Clear and short"); i++) AppDriver.run(100);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("Clear and short"));
        android.widget.TextView like = item(list, "Very practical, thanks!").findViewById(R.id.tv_like);
        // The like label holds the like count as a number, read before the tap.
        String before = like.getText().toString();
        like.performClick();
        AppDriver.run(800);
        // Looks the row up again because the list rebinds after the like, so the old view may no
        // longer be the row on screen.
        like = item(list, "Very practical, thanks!").findViewById(R.id.tv_like);
        // One tap adds exactly one to the count and marks the label as selected.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), like.getText().toString());
        assertTrue(like.isSelected());
        like.performClick();
        AppDriver.run(800);
        like = item(list, "Very practical, thanks!").findViewById(R.id.tv_like);
        // A second tap takes the like back, returning the count to its starting value.
        assertEquals(before, like.getText().toString());
    }

    @Test
    public void favouriteCourseShowsInTheFavouritesTab() throws Exception {
        // Uses an account whose favourites at first hold neither course in question.
        Activity main = AppDriver.signIn("13800000004", "dave1234");
        Activity player = AppDriver.launch(CourseVideoPlayActivity.start(main, "CO1", 1), CourseVideoPlayActivity.class);
        await(player, "Running a good meeting");
        android.widget.TextView collect = player.findViewById(R.id.tv_collection);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        AppDriver.run(800);
        // The label changes only after the server call returns, hence the looper run above.
        assertEquals("已收藏", collect.getText().toString());
        Activity home = AppDriver.launch(TopicCourseActivity.start(main), TopicCourseActivity.class);
        await(home, "Running a good meeting");
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_layout)).setCurrentItem(1);
        AppDriver.run(1000);
        // Takes the fragment at index 1, expecting the fragment manager's order to match the
        // pager's pages.
        androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().get(1);
        List<String> texts = AppDriver.texts(tab.getView());
        // Only the course favourited here appears, not the other recommended one.
        assertTrue(texts.toString(), texts.contains("Running a good meeting") && !texts.contains("Closing a deal on a live"));
        // pulled to refresh, the row keeps one date header
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) tab.getView().findViewById(R.id.srl_layout)).autoRefresh();
        AppDriver.run(1500);
        android.view.ViewGroup row = (android.view.ViewGroup) ((RecyclerView) tab.getView().findViewById(R.id.rv_list)).getChildAt(0);
        int headers = 0;
        // Counts date headers in the first row; a refresh that added a second header would fail
        // this.
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i).getId() == R.id.tv_time_1) headers++;
        assertEquals(1, headers);
        // Un-favourites the course so the account is back to its start state for a later run.
        collect.performClick();
        AppDriver.run(800);
        assertEquals("收藏", collect.getText().toString());
    }

    @Test
    public void watchedCourseShowsInPlayHistory() throws Exception {
        Activity main = AppDriver.signIn("13800000004", "dave1234");
        Activity player = AppDriver.launch(CourseVideoPlayActivity.start(main, "CO2", 1), CourseVideoPlayActivity.class);
        await(player, "Closing a deal on a live");
        // Leaving the player is what records the play in the history.
        player.onBackPressed();
        AppDriver.run(800);
        Activity home = AppDriver.launch(TopicCourseActivity.start(main), TopicCourseActivity.class);
        ((com.project.live.view.CommonTitleView) home.findViewById(R.id.ctv_title)).getTvRight().performClick();
        Activity history = AppDriver.follow(home, 3000);
        assertEquals(CoursePlayRecordActivity.class, history.getClass());
        List<String> texts = await(history, "Closing a deal on a live");
        assertTrue(texts.toString(), texts.contains("Closing a deal on a live"));
        RecyclerView list = history.findViewById(R.id.rv_list);
        // A history row reopens that course in the player.
        item(list, "Closing a deal on a live").performClick();
        Activity again = AppDriver.follow(history, 3000);
        assertEquals(CourseVideoPlayActivity.class, again.getClass());
        assertTrue(await(again, "How to sell during a live.").contains("Closing a deal on a live"));
    }

    @Test
    public void courseSharedToAFriendOpensFromTheChat() throws Exception {
        // Two new accounts made friends with each other, so the chat history starts empty and
        // holds only what this test sends.
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        Activity main = AppDriver.signIn(me.phone, me.password);
        Activity player = AppDriver.launch(CourseVideoPlayActivity.start(main, "CO1", 1), CourseVideoPlayActivity.class);
        await(player, "Running a good meeting");
        ((com.project.live.view.CommonTitleView) player.findViewById(R.id.ctv_title)).getTvRight().performClick();
        AppDriver.dialog().findViewById(R.id.tv_share_contact).performClick();
        Activity friends = AppDriver.follow(player, 3000);
        assertEquals(FriendActivity.class, friends.getClass());
        // Reuses the friend-list helpers to wait for the friend's row and tap it.
        FriendJobsTest.click(FriendJobsTest.row(FriendJobsTest.waitFor(friends, friend.name)));
        FriendJobsTest.click(AppDriver.dialog().findViewById(R.id.tv_send));
        // Gives the send a second to reach the server before the history is read.
        AppDriver.run(1000);
        // the friend's chat history holds the course card (custom message type 5) that opens this course
        com.google.gson.JsonObject card = com.google.gson.JsonParser.parseString(com.google.gson.JsonParser.parseString(friend.history(me.userNo))
                .getAsJsonArray().get(0).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
        assertEquals(5, card.get("type").getAsInt());
        // The card's message is again JSON in a string, so it is parsed a third time to reach the
        // course fields.
        com.google.gson.JsonObject course = com.google.gson.JsonParser.parseString(card.get("message").getAsString()).getAsJsonObject();
        assertEquals("CO1", course.get("contentNo").getAsString());
        assertEquals("Running a good meeting", course.get("title").getAsString());
    }
}
