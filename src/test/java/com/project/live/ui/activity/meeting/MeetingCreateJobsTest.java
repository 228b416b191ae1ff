/*
 * Robolectric tests that drive the create-meeting form end to end. Each test opens the form
 * through openCreate, acts on CreateMeetingActivity and the screens it opens, then checks both
 * what is on screen and the server's record through MeetingJobsTest.api or the im helper. server()
 * calls AppDriver.server() once for the class, and fresh() calls AppDriver.fresh() before every
 * test. Later screens are reached with AppDriver.follow from the activity that opened them, and
 * dialogs through AppDriver.dialog(), so the steps must keep the order in which the app opens its
 * screens.
 */
package com.project.live.ui.activity.meeting;

import static com.project.live.ui.activity.live2.RoomHostJobsTest.reveal;
import static com.project.live.ui.activity.meeting.MeetingJobsTest.api;
import static com.project.live.ui.fragment.home.HomeJobsTest.await;
import static com.project.live.ui.fragment.home.HomeJobsTest.awaitToast;
import static com.project.live.ui.fragment.home.HomeJobsTest.click;
import static com.project.live.ui.fragment.home.HomeJobsTest.closeAd;
import static com.project.live.ui.fragment.home.HomeJobsTest.find;
import static com.project.live.ui.fragment.home.HomeJobsTest.root;
import static com.project.live.ui.fragment.home.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.live.view.HorizontalEditMenuLayout;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppDriver;

/** Creating a meeting or live room, its managers, and sharing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MeetingCreateJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** The home tab's "create" opens the form; a titled live room is saved and its details open with its 6 hours. */
    @Test
    public void createLiveRoomOpensItsDetails() throws Exception {
        // openCreate returns only after the type row shows its text, so the title field can be
        // filled straight away.
        Activity create = openCreate();
        TextView title = ((HorizontalEditMenuLayout) create.findViewById(R.id.hm_title)).getEtHint();
        title.setText("BC2 live room");
        click(create.findViewById(R.id.tv_create));
        Activity detail = AppDriver.follow(create, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        await(root(detail), "BC2 live room");
        // The expected text is "6.0" followed by the localized hour string. Any change to the
        // default duration or to how it is formatted breaks this check.
        assertEquals("6.0" + detail.getString(R.string.hour), ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(create.isFinishing());
        // The meeting_number extra ties the screen to the server record, and the next lines query
        // that record.
        String number = detail.getIntent().getStringExtra("meeting_number");
        JsonObject info = api("/app/meeting/getMeetingInfo.do?meetingNumber=" + number).getAsJsonObject("data");
        assertEquals("BC2 live room", info.get("name").getAsString());
        // A room created with the form's default type must be stored with type 1.
        assertEquals(1, info.get("type").getAsInt());
    }

    /** From the create form the user names an assistant among his friends; the created meeting keeps that manager. */
    @Test
    public void managersChosenOnCreateAreSaved() throws Exception {
        Activity create = openCreate();
        click(create.findViewById(R.id.hm_manager));
        Activity managers = AppDriver.follow(create, 3000);
        assertEquals(MeetingManagerSettingActivity.class, managers.getClass());
        // Waiting for the signed-in user's row makes sure the manager list has loaded before the
        // role and friend group are tapped.
        await(root(managers), "Bob");
        tap(root(managers), "助理");
        tap(root(managers), "My friends");
        // The group header is tapped once more only if the friend row is still missing after the
        // first tap.
        if (find(root(managers), "Alice") == null) tap(root(managers), "My friends");
        ((android.view.View) await(root(managers), "Alice").getParent()).findViewById(R.id.iv_check).performClick();
        tap(root(managers), managers.getString(R.string.save));
        // After saving, the friend's name must still show on the screen, now as a chosen manager.
        await(root(managers), "Alice");
        click(managers.findViewById(R.id.tv_create));
        // tv_create on the manager screen must close it and return to the form, which stays alive
        // underneath.
        assertTrue(managers.isFinishing());

        ((HorizontalEditMenuLayout) create.findViewById(R.id.hm_title)).getEtHint().setText("BC2 managed");
        click(create.findViewById(R.id.tv_create));
        Activity detail = AppDriver.follow(create, 5000);
        await(root(detail), "BC2 managed");
        String number = detail.getIntent().getStringExtra("meeting_number");
        String assistants = "";
        // Walks every admin role of the new meeting and keeps the userInfo JSON of the role named
        // 助理. If no role matches, assistants stays empty and the assertion below fails, printing
        // that empty string.
        for (com.google.gson.JsonElement role : api("/app/administrator/getAdminList.do?meetingNo=" + number).getAsJsonArray("data"))
            if (role.getAsJsonObject().get("adminName").getAsString().equals("助理")) assistants = role.getAsJsonObject().get("userInfo").toString();
        // The JSON is used as the failure message, so a failure shows which users were actually
        // saved.
        assertTrue(assistants, assistants.contains("U10001"));
    }

    /** "create and invite" saves the meeting, then its share sheet sends the meeting card to a friend over IM. */
    @Test
    public void createAndInviteSendsMeetingCardToFriend() throws Exception {
        Activity create = openCreate();
        ((HorizontalEditMenuLayout) create.findViewById(R.id.hm_title)).getEtHint().setText("BC2 invite");
        click(create.findViewById(R.id.tv_create_and_invite));
        // Polls up to 60 times, 50 ms each, giving the share sheet about 3 s of run time to
        // appear. Create-and-invite shows this sheet instead of opening the details screen.
        for (int i = 0; i < 60 && AppDriver.dialog() == null; i++) AppDriver.run(50);
        AppDriver.dialog().findViewById(R.id.tv_share_contact).performClick();
        Activity friends = AppDriver.follow(create, 5000);
        assertEquals(com.project.live.ui.activity.contact.FriendActivity.class, friends.getClass());
        tap(root(friends), "My friends");
        if (find(root(friends), "Alice") == null) tap(root(friends), "My friends");
        tap(root(friends), "Alice");
        // After a friend is picked, AppDriver.dialog() is the send confirmation, not the share
        // sheet.
        AppDriver.dialog().findViewById(R.id.tv_send).performClick();
        String history = "";
        // Re-reads the five latest IM messages with U10001 until the meeting card's title appears,
        // or 60 rounds pass.
        for (int i = 0; i < 60 && !history.contains("BC2 invite"); i++) {
            AppDriver.run(50);
            history = im("history", "\"peer\":\"U10001\",\"count\":5");
        }
        assertTrue(history, history.contains("BC2 invite"));
        // Unlike plain create, create-and-invite leaves the form open.
        assertTrue(!create.isFinishing());
    }

    /** After one share sheet is closed, a second "create and invite" shares the second meeting. */
    @Test
    public void secondCreateAndInviteSharesTheNewMeeting() throws Exception {
        Activity create = openCreate();
        TextView title = ((HorizontalEditMenuLayout) create.findViewById(R.id.hm_title)).getEtHint();
        title.setText("BC2 first");
        click(create.findViewById(R.id.tv_create_and_invite));
        for (int i = 0; i < 60 && AppDriver.dialog() == null; i++) AppDriver.run(50);
        // Dismissing the first sheet without sharing leaves the form ready for a second save,
        // using the same title field.
        AppDriver.dialog().dismiss();
        title.setText("BC2 second");
        click(create.findViewById(R.id.tv_create_and_invite));
        for (int i = 0; i < 60 && AppDriver.dialog() == null; i++) AppDriver.run(50);
        AppDriver.dialog().findViewById(R.id.tv_share_contact).performClick();
        Activity friends = AppDriver.follow(create, 5000);
        // The share target receives the meeting as the meeting_detail parcelable. Checking its
        // name shows the second save's meeting is the one shared, not the first meeting left over.
        com.project.live.ui.bean.MeetingDetailBean shared = friends.getIntent().getParcelableExtra("meeting_detail");
        assertEquals("BC2 second", shared.getName());
    }

    /** Rules: no title or a join password under 4 digits is refused on the form; a 4-digit one guards the meeting. */
    @Test
    public void createChecksTitleAndJoinPassword() throws Exception {
        Activity create = openCreate();
        TextView title = ((HorizontalEditMenuLayout) create.findViewById(R.id.hm_title)).getEtHint();
        TextView password = ((HorizontalEditMenuLayout) create.findViewById(R.id.hm_join_password)).getEtHint();
        title.setText("");
        click(create.findViewById(R.id.tv_create));
        // An empty title is refused with the localized toast before any request is sent.
        awaitToast(create.getString(R.string.please_input_meeting_title));
        title.setText("BC2 locked");
        password.setText("12");
        click(create.findViewById(R.id.tv_create));
        // "12" has only two digits, below the four required, so the form refuses it.
        awaitToast("请输入4-6位数字");
        // Neither refusal may start another screen.
        assertNull(shadowOf(create).getNextStartedActivity());
        password.setText("2468");
        click(create.findViewById(R.id.tv_create));
        Activity detail = AppDriver.follow(create, 5000);
        await(root(detail), "BC2 locked");
        String number = detail.getIntent().getStringExtra("meeting_number");
        // The test reads data true from getMeetingNumber.do as the sign that this meeting is
        // guarded by the four-digit password.
        assertEquals(true, api("/app/meeting/getMeetingNumber.do?meetingNumber=" + number).get("data").getAsBoolean());
    }

    /** Rule: the managers can't be saved once the host is removed; the screen stays open. */
    @Test
    public void managerSettingRequiresHost() throws Exception {
        Activity create = openCreate();
        click(create.findViewById(R.id.hm_manager));
        Activity managers = AppDriver.follow(create, 3000);
        // The signed-in user's row is the host row, and its delete icon sits in the same parent as
        // the name text.
        View host = (View) await(root(managers), "Bob").getParent();
        host.findViewById(R.id.iv_delete).performClick();
        // Gives the removal 300 ms to take effect before saving is attempted.
        AppDriver.run(300);
        click(managers.findViewById(R.id.tv_create));
        awaitToast("请选择主持人");
        // The refused save must keep the manager screen open.
        assertTrue(!managers.isFinishing());
    }

    /** Rule: the scene role lays out its camera slots, and a live room refuses it a scene. */
    @Test
    public void sceneRoleShowsItsSlotsAndIsRefusedInALiveRoom() throws Exception {
        Activity create = openCreate();
        click(create.findViewById(R.id.hm_manager));
        Activity managers = AppDriver.follow(create, 3000);
        reveal(root(managers), "场景4");
        // The fourth scene slot's label must be on screen, showing the role laid out its slots.
        await(root(managers), "场景4");
        tap(root(managers), "场景");
        // The form's default type is a live room, so tapping the scene role is refused with a
        // toast.
        awaitToast("直播间不可设置场景");
    }

    /** Moving the start time's date wheel to tomorrow offers that day from 00:00. */
    @Test
    public void startTimeTomorrowOffersTheWholeDay() throws Exception {
        Activity create = openCreate();
        click(create.findViewById(R.id.hm_start));
        for (int i = 0; i < 60 && AppDriver.dialog() == null; i++) AppDriver.run(50);
        View wheel = AppDriver.dialog().findViewById(R.id.np_date);
        // Touching one pixel above the wheel's bottom edge targets its lower part. On a number
        // picker, a tap there steps to the next value, here the next date.
        float y = wheel.getHeight() - 1;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, y, 0));
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // Tomorrow is now plus 86,400,000 ms, formatted with unpadded month and day to match the
        // hint's format.
        String tomorrow = new java.text.SimpleDateFormat("yyyy年M月d日").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        String start = ((com.project.live.view.HorizontalMenuLayout) create.findViewById(R.id.hm_start)).getTvHint().getText().toString();
        // A start date later than today must begin at " 00:00", not at the current hour.
        assertTrue(start, start.startsWith(tomorrow) && start.endsWith(" 00:00"));
    }

    // ---- helpers

    /** Signs in as Bob and opens the create form from the home tab, waiting for the free allowance to fill it. */
    static Activity openCreate() throws Exception {
        // Signs in as the account the tests call Bob. closeAd clears the home screen's ad first,
        // so the create tile can be clicked.
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        closeAd();
        main.findViewById(R.id.view_create_meeting).performClick();
        Activity create = AppDriver.follow(main, 3000);
        assertEquals(CreateMeetingActivity.class, create.getClass());
        // The type row showing 直播间 marks the form as filled. Every caller relies on this live-room
        // default.
        await(create.findViewById(R.id.hm_type), "直播间");
        return create;
    }

    /** A call to the IM service as the signed-in user (U10002 in these tests). */
    static String im(String name, String fields) throws Exception {
        // The signature is fetched on every call, so it matches whoever is signed in at that
        // moment.
        String sig = api("/app/userGroup/getUserSig.do").get("data").getAsString();
        // The body is built by string concatenation. fields must already be JSON members without
        // braces: for example "\"peer\":\"U10001\",\"count\":5" yields
        // {"userID":"U10002","userSig":"…","peer":"U10001","count":5}.
        java.net.http.HttpRequest request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(AppDriver.server.baseUrl() + "/im/" + name))
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString("{\"userID\":\"U10002\",\"userSig\":\"" + sig + "\"," + fields + "}")).build();
        // Returns the raw body, so callers search it with contains rather than parsing it.
        return java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString()).body();
    }
}
