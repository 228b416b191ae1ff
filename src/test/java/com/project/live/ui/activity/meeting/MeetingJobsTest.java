/*
 * Robolectric tests covering joining, viewing, routing, creating, cancelling, modifying and paying
 * for meetings, plus the Mine tab's lists. Many tests set up meetings directly on the server with
 * create and later, open MeetingDetailActivity through details, and act through the menu helper.
 * They check results both on screen and through api, which sends the token of whoever signed in
 * last, so each signIn also changes whose server view api returns. roomOf reports which screen a
 * join would start without creating it, and slides uploads a generated pptx for create to attach.
 * api and create are public and also used by MeetingCreateJobsTest.
 */
package com.project.live.ui.activity.meeting;

import static com.project.live.ui.fragment.home.HomeJobsTest.await;
import static com.project.live.ui.fragment.home.HomeJobsTest.awaitToast;
import static com.project.live.ui.fragment.home.HomeJobsTest.click;
import static com.project.live.ui.fragment.home.HomeJobsTest.closeAd;
import static com.project.live.ui.fragment.home.HomeJobsTest.find;
import static com.project.live.ui.fragment.home.HomeJobsTest.root;
import static com.project.live.ui.fragment.home.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.live.ui.activity.contact.MyCodeActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.live2.LiveNewActivity;
import com.project.live.ui.activity.live2.MarketingMeetingActivity;
import com.project.live.ui.activity.live.MeetingActivity;
import com.project.live.ui.activity.meeting2.NewFastMeetingActivity;
import com.quavalia.meeting.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import settings.UserPrefs;
import start.AppDriver;

/** Meetings before and around the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MeetingJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** Join by number; a meeting with a join password asks for it, an unknown number is refused. */
    @Test
    public void joinByNumberAsksPasswordThenOpensDetails() throws Exception {
        Activity main = AppDriver.signIn("13800000004", "dave1234");
        closeAd();
        main.findViewById(R.id.view_join_meeting).performClick();
        Activity join = AppDriver.follow(main, 3000);
        assertEquals(JoinMeetingActivity.class, join.getClass());
        TextView number = join.findViewById(R.id.et_meeting_no);
        // "1" matches no meeting, so joining it must be refused with a toast before any password
        // is asked for.
        number.setText("1");
        join.findViewById(R.id.tv_join).performClick();
        awaitToast("The meeting does not exist");
        number.setText("100000002");
        join.findViewById(R.id.tv_join).performClick();
        // Meeting 100000002 has a join password. After 800 ms of run time, the password dialog
        // must be showing.
        AppDriver.run(800);
        Dialog dialog = AppDriver.dialog();
        assertNotNull(dialog);
        ((TextView) dialog.findViewById(R.id.et_text)).setText("123456");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Activity detail = AppDriver.follow(join, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        await(root(detail), "Open brainstorm");
    }

    /** The host sees the details with the OBS push address; another user reserves a meeting not yet started. */
    @Test
    public void detailsShowObsForHostAndReserveForOthers() throws Exception {
        AppDriver.signIn("13800000001", "alice123");
        Activity detail = details("100000001");
        await(root(detail), "Weekly product review");
        await(root(detail), "rtmp://");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_server).getVisibility());
        // type=2, discussType=2 and a start three days ahead make a meeting that has not started
        // yet. The host's own meeting is used to check that the creator cannot reserve it.
        String mine = create("name=BC+reserve&type=2&discussType=2&startTime=" + later(3));
        detail = details(mine);
        click(detail.findViewById(R.id.tv_apply));
        awaitToast(detail.getString(R.string.your_meeting_not_schedule));

        AppDriver.signIn("13800000002", "bob12345");
        detail = details(mine);
        await(root(detail), "BC reserve");
        assertEquals(View.GONE, detail.findViewById(R.id.ll_server).getVisibility());
        click(detail.findViewById(R.id.tv_apply));
        awaitToast("预定会议成功");
        // A successful reservation must be stored as isReservation 1 for that user.
        assertEquals(1, api("/app/meeting/getMeetingInfo.do?meetingNumber=" + mine).getAsJsonObject("data").get("isReservation").getAsInt());
    }

    /** Joining a going meeting from its details puts the meeting room on screen. */
    @Test
    public void joinFromDetailsOpensMeetingRoom() throws Exception {
        AppDriver.signIn("13800000002", "bob12345");
        Activity detail = details("100000001");
        await(root(detail), "Weekly product review");
        click(detail.findViewById(R.id.tv_apply));
        Activity room = AppDriver.follow(detail, 5000);
        assertNotNull(room);
        assertEquals(MeetingActivity.class, room.getClass());
        // The room must still be open after follow returns, not closed by a failed join.
        assertTrue(!room.isFinishing());
    }

    /** Routing: each kind of meeting opens its own room screen; an ended one can't be joined. */
    @Test
    public void joinRoutesByMeetingKind() throws Exception {
        AppDriver.signIn("13800000001", "alice123");
        // The seeded meeting numbers each stand for one kind of meeting. roomOf compares class
        // names only, so no room screen is created.
        assertEquals(NewFastMeetingActivity.class.getName(), roomOf("100000005"));
        assertEquals(LiveNewActivity.class.getName(), roomOf("100000003"));
        // type=1 with discussType=0 makes a meeting that must route to the marketing room.
        String marketing = create("name=BC+market&type=1&discussType=0");
        assertEquals(MarketingMeetingActivity.class.getName(), roomOf(marketing));
        Activity detail = details("100000006");
        click(detail.findViewById(R.id.tv_apply));
        awaitToast("The meeting has ended");
        // Meeting 100000006 has ended: join shows a toast and starts no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A fast meeting is created from the home tab and its details open; a missing title is refused. */
    @Test
    public void createFastMeetingOpensItsDetails() throws Exception {
        Activity main = AppDriver.signIn("13800000003", "carol123");
        closeAd();
        main.findViewById(R.id.view_fast).performClick();
        Activity fast = AppDriver.follow(main, 3000);
        assertEquals(CreateFastMeetingActivity.class, fast.getClass());
        TextView title = ((com.project.live.view.HorizontalEditMenuLayout) fast.findViewById(R.id.hm_title)).getEtHint();
        // The form pre-fills the title from the signed-in user's display name followed by a fixed
        // suffix.
        assertEquals("Carol Wang的讨论会", title.getText().toString());
        title.setText("");
        click(fast.findViewById(R.id.tv_create));
        // Clearing that title must be refused before anything is created.
        awaitToast("请输入会议标题");
        title.setText("BC fast sync");
        click(fast.findViewById(R.id.tv_create));
        Activity detail = AppDriver.follow(fast, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        await(root(detail), "BC fast sync");
        assertTrue(fast.isFinishing());
    }

    /** Rule: "private" with no password is refused; closing the dialog then leaves the row as it was. */
    @Test
    public void fastMeetingPrivateWithoutPasswordStaysPublic() throws Exception {
        Activity main = AppDriver.signIn("13800000003", "carol123");
        closeAd();
        main.findViewById(R.id.view_fast).performClick();
        Activity fast = AppDriver.follow(main, 3000);
        TextView hint = ((com.project.live.view.HorizontalMenuLayout) fast.findViewById(R.id.hm_join_password)).getTvHint();
        String before = hint.getText().toString();
        click(fast.findViewById(R.id.hm_join_password));
        Dialog dialog = AppDriver.dialog();
        dialog.findViewById(R.id.rb_private).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Choosing private and confirming without a password must be refused, and the dialog stays
        // open so cancel can still be clicked.
        awaitToast("请输入入会密码");
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(before, hint.getText().toString());
    }

    /** The creator cancels a meeting not yet started, and ends a going one; the screen closes. */
    @Test
    public void creatorCancelsOrEndsMeeting() throws Exception {
        AppDriver.signIn("13800000002", "bob12345");
        // A meeting starting five days ahead has not started, so the menu item offers cancelling.
        String number = create("name=BC+cancel&type=2&discussType=2&startTime=" + later(5));
        Activity detail = details(number);
        await(root(detail), "BC cancel");
        menu(detail, R.id.tv_cancel);
        Dialog dialog = AppDriver.dialog();
        assertEquals("取消会议", ((TextView) dialog.findViewById(R.id.tv_cancel_meeting)).getText().toString());
        dialog.findViewById(R.id.tv_cancel_meeting).performClick();
        // Polls up to 60 times, 50 ms each, for the details screen to finish after the server
        // call.
        for (int i = 0; i < 60 && !detail.isFinishing(); i++) AppDriver.run(50);
        assertTrue(detail.isFinishing());
        // Once cancelled, the meeting's lookup answers with code 500 rather than with data.
        assertEquals(500, api("/app/meeting/getMeetingInfo.do?meetingNumber=" + number).get("code").getAsInt());

        String going = create("name=BC+end&type=2&discussType=2&startTime=" + later(5));
        // Joining through api as the creator makes the meeting going, so the same menu item now
        // offers to end it.
        api("/app/meeting/joinMeeting.do?meetingNumber=" + going);
        detail = details(going);
        await(root(detail), "BC end");
        menu(detail, R.id.tv_cancel);
        dialog = AppDriver.dialog();
        assertEquals("结束会议", ((TextView) dialog.findViewById(R.id.tv_cancel_meeting)).getText().toString());
        dialog.findViewById(R.id.tv_cancel_meeting).performClick();
        for (int i = 0; i < 60 && !detail.isFinishing(); i++) AppDriver.run(50);
        assertTrue(detail.isFinishing());
        // An ended meeting must be stored with meetingState 3.
        assertEquals(3, api("/app/meeting/getMeetingInfo.do?meetingNumber=" + going).getAsJsonObject("data").get("meetingState").getAsInt());
    }

    /** The details menu shows the meeting's QR code screen. */
    @Test
    public void detailsMenuShowsQrCode() throws Exception {
        AppDriver.signIn("13800000002", "bob12345");
        Activity detail = details("100000002");
        await(root(detail), "Open brainstorm");
        menu(detail, R.id.tv_code);
        Activity code = AppDriver.follow(detail, 5000);
        assertEquals(MyCodeActivity.class, code.getClass());
        await(root(code), "Open brainstorm");
        // AppDriver.qrText reads the text encoded in the image passed as KEY_CODE. It must be the
        // meeting's share address with meetingId set to this meeting's number.
        assertEquals("https://h5.confero.example/meetingShare?meetingId=100000002", AppDriver.qrText(code.getIntent().getStringExtra(MyCodeActivity.KEY_CODE)));
    }

    /** The Mine tab lists the meetings I reserved; one opens its details. */
    @Test
    public void mineTabListsMyMeetings() throws Exception {
        Activity main = AppDriver.signIn("13800000004", "dave1234");
        closeAd();
        tap(root(main), "我的");
        tap(root(main), "New tea tasting live");
        Activity detail = AppDriver.follow(main, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        // The details screen must show the number of the meeting tapped in the list.
        await(root(detail), "100000004");
    }

    /** The Mine tab's history lists the ended meetings I joined apart from those I created; one opens its details, its document and its recording. */
    @Test
    public void historyListsEndedMeetings() throws Exception {
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        closeAd();
        tap(root(main), "我的");
        main.findViewById(R.id.tv_meeting_history).performClick();
        Activity history = AppDriver.follow(main, 3000);
        assertEquals(com.project.live.ui.activity.mine.MeetingHistoryActivity.class, history.getClass());
        // The pager adapter is cast so the test can reach each tab's fragment. Tab 1 holds joined
        // meetings and tab 0 the other list.
        app.ui.adapter.FragmentListPagerAdapter tabs = (app.ui.adapter.FragmentListPagerAdapter) ((com.project.live.ui.activity.mine.MeetingHistoryActivity) history).getViewPager().getAdapter();
        View joined = tabs.getItem(1).getView();
        await(joined, "Annual meeting");
        // The joined meeting must not appear in tab 0. The meeting this user created must appear
        // nowhere on the history screen.
        assertNull(find(tabs.getItem(0).getView(), "Annual meeting"));
        assertNull(find(root(history), "Weekly product review"));
        tap(joined, "Annual meeting");
        Activity detail = AppDriver.follow(history, 5000);
        assertEquals(com.project.live.ui.activity.mine.MeetingHistoryDetailActivity.class, detail.getClass());
        await(root(detail), "Alice Chen");
        // The history details show the creator's name and a participant count of 2.
        await(root(detail), "2人");
        String joinTime = api("/app/meeting/getMeetingInfo.do?meetingNumber=100000006").getAsJsonObject("data").get("joinTime").getAsString();
        // The server's joinTime in "yyyy-MM-dd HH:mm" is re-formatted into the screen's pattern.
        // The screen must show the same minute in that pattern.
        await(root(detail), new SimpleDateFormat("yyyy年-MM月-dd日 HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(joinTime)));
        click(detail.findViewById(R.id.hm_doc));
        Activity docs = AppDriver.follow(detail, 3000);
        assertEquals(com.project.live.ui.activity.mine.MeetingHistoryDownloadActivity.class, docs.getClass());
        await(root(docs), "roadmap.pptx");
        com.project.live.ui.bean.PPTBean doc = ((com.project.live.ui.adapter.recyclerview.mine.DownloadFileAdapter) ((androidx.recyclerview.widget.RecyclerView) docs.findViewById(R.id.rv_list)).getAdapter()).getItem(0);
        // Checks that the document URL is served before the download is clicked, so a later
        // failure points at the app rather than the server.
        assertEquals(200, ((HttpURLConnection) new URL(doc.getPptUrl()).openConnection()).getResponseCode());
        View download = ((androidx.recyclerview.widget.RecyclerView) docs.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.tv_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        click(download);
        byte[] served;
        try (InputStream in = new URL(doc.getPptUrl()).openStream()) {
            // The served bytes are read separately so the downloaded copy can be compared byte for
            // byte.
            served = in.readAllBytes();
        }
        // saved is a one-slot array because the lambda below can only write to an effectively
        // final variable.
        java.io.File[] saved = new java.io.File[1]; // the local copy that the file reader is given
        assertTrue(AppDriver.until(8000, () -> {
            java.io.File[] files = docs.getCacheDir().listFiles((dir, name) -> name.endsWith("roadmap.pptx"));
            // Polls for up to 8000 ms until exactly one cache file ending in roadmap.pptx exists
            // and its length equals the served length. A partly written file therefore does not
            // pass.
            return files.length == 1 && (saved[0] = files[0]).length() == served.length;
        }));
        assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(saved[0].toPath())));
        tap(root(detail), "video"); // the recorded meeting's row shows
        Activity play = AppDriver.follow(detail, 3000);
        // CourseJobsTest.plays checks that the player opened for the recording actually plays.
        com.project.live.ui.activity.course.CourseJobsTest.plays(((com.project.live.ui.activity.live2.VideoPlayActivity) play).viewVideoPlay);
    }

    /** A meeting shared into a group chat invites its members; one finds it under "received" and opens it. */
    @Test
    public void receivedInvitationOpensMeeting() throws Exception {
        AppDriver.signIn("13800000003", "carol123");
        closeAd();
        // Created as the sharing user, starting two days ahead, so it is still open to
        // invitations.
        String number = create("name=BC+invite&type=2&discussType=2&startTime=" + later(2));
        Activity detail = details(number);
        await(root(detail), "BC invite");
        menu(detail, R.id.tv_share);
        AppDriver.dialog().findViewById(R.id.tv_share_group).performClick();
        Activity groups = AppDriver.follow(detail, 3000);
        tap(root(groups), "Product team");
        // Reaching ChatActivity shows the meeting card was sent into the group's chat.
        assertEquals(com.project.live.ui.activity.contact.ChatActivity.class, AppDriver.follow(groups, 3000).getClass());
        // Signs in as a member of that group, who must find the invitation under the received tab.
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        closeAd();
        tap(root(main), "我的");
        main.findViewById(R.id.tv_invite_letter).performClick();
        Activity invites = AppDriver.follow(main, 3000);
        tap(root(invites), invites.getString(R.string.invite_receive));
        tap(root(invites), "BC invite");
        detail = AppDriver.follow(invites, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        // The details screen opened from the invitation must show the shared meeting's number.
        await(root(detail), number);
    }

    /** Buying extra time of a timed-out meeting: the payment is answered unpaid (cancelled) and the page closes. */
    @Test
    public void payingExtraTimeEndsUnpaid() throws Exception {
        AppDriver.signIn("13800000001", "alice123");
        // The order describes buying extra time for meeting M2001. The field values are taken as
        // the app would fill them for that purchase.
        com.project.live.ui.bean.OrderBean order = new com.project.live.ui.bean.OrderBean();
        order.setMeetingNo("M2001");
        order.setOrderType("-1");
        order.setKeyWord("V1");
        order.setDes("增加会议时间60 extra minutes分钟");
        order.setPrice("9.90");
        Activity pay = AppDriver.launch(com.project.live.ui.activity.PayActivity.start(org.robolectric.RuntimeEnvironment.getApplication(), order), com.project.live.ui.activity.PayActivity.class);
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_ali)).setChecked(true);
        click(pay.findViewById(R.id.tv_confirm));
        // With that app's package not installed, confirm shows a toast and the page stays open.
        awaitToast("未找到支付宝应用");
        assertTrue(!pay.isFinishing());
        // Once the payment app's package is registered as installed, the same confirm must be
        // answered as cancelled and the page must close.
        AppDriver.installed("com.eg.android.AlipayGphone");
        click(pay.findViewById(R.id.tv_confirm));
        awaitToast("支付已取消");
        assertTrue(pay.isFinishing());
    }

    /** The creator deletes the document the meeting was made with and renames the meeting from the details menu. */
    @Test
    public void creatorModifiesMeeting() throws Exception {
        AppDriver.signIn("13800000002", "bob12345");
        // The document URL is URL-encoded because it is passed as a value in the save query.
        String number = create("name=BC+modify&type=2&discussType=2&startTime=" + later(4) + "&documentUrl=" + URLEncoder.encode(slides("agenda.pptx", 3), "UTF-8"));
        // The server counts the three slide entries that slides wrote as three pages.
        assertEquals(3, api("/app/meeting/getMeetingPPT.do?meetingNo=" + number).getAsJsonArray("data").get(0).getAsJsonObject().get("pages").getAsInt());
        Activity detail = details(number);
        await(root(detail), "BC modify");
        menu(detail, R.id.tv_modify);
        Activity modify = AppDriver.follow(detail, 3000);
        assertEquals(ModifyMeetingDetailActivity.class, modify.getClass());
        TextView title = ((com.project.live.view.HorizontalEditMenuLayout) modify.findViewById(R.id.hm_title)).getEtHint();
        assertEquals("BC modify", title.getText().toString());
        click(modify.findViewById(R.id.hm_doc));
        Activity docs = AppDriver.follow(modify, 3000);
        assertEquals(NewUploadDocActivity.class, docs.getClass());
        await(root(docs), "agenda.pptx");
        tap(root(docs), "删除文件");
        // Polls up to 60 times, 50 ms each, until the meeting's document list is empty on the
        // server.
        for (int i = 0; i < 60 && api("/app/meeting/getMeetingPPT.do?meetingNo=" + number).getAsJsonArray("data").size() > 0; i++) AppDriver.run(50);
        assertEquals(0, api("/app/meeting/getMeetingPPT.do?meetingNo=" + number).getAsJsonArray("data").size());
        assertNull(find(root(docs), "agenda.pptx"));
        // Going back returns to the modify screen. The title view obtained earlier still belongs
        // to it.
        docs.onBackPressed();
        title.setText("BC modified");
        // Lets 500 ms pass after the edit before saving.
        AppDriver.run(500);
        click(modify.findViewById(R.id.tv_save));
        for (int i = 0; i < 60 && !modify.isFinishing(); i++) AppDriver.run(50);
        assertTrue(modify.isFinishing());
        // The saved name must reach the server, not just the screen.
        assertEquals("BC modified", api("/app/meeting/getMeetingInfo.do?meetingNumber=" + number).getAsJsonObject("data").get("name").getAsString());
    }

    // ---- helpers

    /** The details screen as the app opens it for a listed meeting. */
    static Activity details(String number) throws Exception {
        com.project.live.ui.fragment.home.HomeJobsTest.forget();
        // Launches the intent MeetingDetailActivity.start builds with true, as for a listed
        // meeting. It then advances 300 ms before returning, after HomeJobsTest.forget() has run.
        Activity detail = AppDriver.launch(MeetingDetailActivity.start(org.robolectric.RuntimeEnvironment.getApplication(), number, true), MeetingDetailActivity.class);
        AppDriver.run(300);
        return detail;
    }

    /** The details "…" menu, then one of its items. */
    static void menu(Activity detail, int item) throws Exception {
        // Opens the "…" bubble and allows 200 ms for it to appear. It must be a dialog, or the
        // assertion fails before any item is clicked.
        click(detail.findViewById(R.id.iv_option));
        AppDriver.run(200);
        Dialog bubble = AppDriver.dialog();
        assertNotNull(bubble);
        bubble.findViewById(item).performClick();
        // Allows 500 ms for whatever the chosen item starts.
        AppDriver.run(500);
    }

    /** The room screen that "join" on the details of this meeting opens. */
    static String roomOf(String number) throws Exception {
        Activity detail = details(number);
        // Waiting for the meeting number on screen ensures the details have loaded before join is
        // clicked.
        await(root(detail), number);
        click(detail.findViewById(R.id.tv_apply));
        // Polls up to 100 times, 50 ms each (about 5 s), for an intent the details screen started.
        // Reading the intent rather than following it means the room screen is never created.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(detail).getNextStartedActivity();
            if (next != null) return next.getComponent().getClassName();
            AppDriver.run(50);
        }
        // Returns null when nothing was started, so a caller's assertEquals prints null.
        return null;
    }

    /**
     * Formats now plus days times 86,400,000 ms, then URL-encodes it so the space and colon can
     * sit in a query string. The L suffix makes the product long before it could overflow int.
     */
    static String later(int days) throws Exception {
        return URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + days * 86400000L)), "UTF-8");
    }

    /** A meeting made on the server for the signed-in user, as test input; returns its number. */
    public static String create(String query) throws Exception {
        // query must already be form-encoded: "name=BC+reserve" is stored and shown as "BC
        // reserve". Returns the new meeting's number from data.
        return api("/app/meeting/saveV2.do?" + query).get("data").getAsString();
    }

    /** A .pptx of the given number of slides, stored on the server as the app's upload stores it; returns its URL. */
    static String slides(String name, int count) throws Exception {
        // Builds a zip holding count empty entries, ppt/slides/slide1.xml to slideN.xml. For count
        // 3 that gives three slide entries, which the server counts as three pages.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (int i = 1; i <= count; i++) zip.putNextEntry(new java.util.zip.ZipEntry("ppt/slides/slide" + i + ".xml"));
        }
        // PUTs the bytes to the server's file store under the given name. The stored file's URL
        // comes back in the data field of the JSON reply.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + "/oss/file/" + name).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(bytes.toByteArray());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        }
    }

    /** The replacement server's answer to a request made with the signed-in user's token. */
    public static JsonObject api(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + pathAndQuery).openConnection();
        // Reads the token at call time, so every call is made as the user signed in most recently.
        c.setRequestProperty("Authorization", UserPrefs.getInstance().getToken());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
