/*
 * Drives the app under Robolectric against a local test server to check the host-led meeting room
 * and the free discussion room. `AppDriver.server()` runs once per class and `AppDriver.fresh()`
 * runs before each test. Each test has Alice schedule and start a meeting over HTTP, then opens
 * the room through the detail screen with `enter`. Other users' actions are made directly against
 * the server with `api`, `alice` and `call`, or through its `/im` endpoints. The room's reaction
 * is then checked through its views, its list data or the latest toast. The static helpers are
 * shared with the other room test classes.
 */
package com.project.live.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppDriver.until;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.notify.MeetingManager;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.meeting.room.ResultItem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.bean.MeetingMessageBean;
import com.quavalia.meeting.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** The host-led and free-discussion meeting rooms, entered from the meeting's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobsTest {

    /**
     * Runs once for the class, before `fresh`, so every test in it talks to the same server
     * instance.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /**
     * Runs before each test so that app and server state from one test doesn't leak into the next.
     */
    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** The user signs in, opens the meeting's detail screen and taps its join button; returns the room the app opens. */
    public static Activity enter(String phone, String password, String meetingNumber) throws Exception {
        // Signs in first, because the detail screen is launched from the signed-in main activity.
        Activity main = AppDriver.signIn(phone, password);
        Activity detail = AppDriver.launch(MeetingDetailActivity.start(main, meetingNumber, false), MeetingDetailActivity.class);
        // Gives the detail screen 800 ms of run time to load the meeting before its join button is
        // tapped.
        AppDriver.run(800);
        detail.findViewById(R.id.tv_apply).performClick();
        // The activity that `AppDriver.follow` returns after the join tap is taken as the room;
        // which room class that is depends on the meeting's type and discussion type.
        Activity room = AppDriver.follow(detail, 5000);
        // Lets the room run 1.5 s so its title, notice and member state are loaded before callers
        // assert on them.
        AppDriver.run(1500);
        return room;
    }

    public static boolean shows(Activity activity, String text) {
        // Collects the text of every view in the window and matches exact strings only, so a text
        // that is only part of a longer label is not found.
        return AppDriver.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The messages in the room's discuss list (its rows get no height in the plain room layout, so the list's data is read). */
    public static boolean discussed(Activity room, String text) {
        // The adapter's backing list is read instead of the laid-out rows, and each entry is cast
        // to `MeetingMessageBean`, so a list holding any other bean type would throw.
        RecyclerView list = room.findViewById(R.id.rv_message);
        for (Object message : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getList())
            if (text.equals(((MeetingMessageBean) message).getMessage())) return true;
        return false;
    }

    /** Another user's call to the server, as that user's own screen would make it; returns the envelope's data. */
    public static JsonElement api(String phone, String password, String method, String path, String json) throws Exception {
        // Logs in anew on every call and sends the password as its MD5 hex, so each call stands
        // alone and carries a fresh token.
        JsonObject login = call("POST", "/app/user/login.do", null,
                "{\"phone\":\"" + phone + "\",\"loginType\":\"1\",\"pwd\":\"" + md5(password) + "\"}").getAsJsonObject();
        // The login data's token goes into the Authorization header of the real request.
        return call(method, path, login.get("token").getAsString(), json);
    }

    public static JsonElement call(String method, String path, String token, String json) throws Exception {
        // `baseUrl` plus a path, which may carry its own query string such as `?meetingNo=...`.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends the request unauthenticated; the `/im` calls use this and pass the IM
        // credentials in the body instead.
        if (token != null) c.setRequestProperty("Authorization", token);
        // A body is written only when JSON is given, so GET calls send none.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        // `HttpURLConnection` throws here on an HTTP error status, so such a response fails the
        // test before the envelope is read.
        try (InputStream in = c.getInputStream()) {
            JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any envelope code other than 200 fails the test, and the whole envelope is shown in
            // the failure message.
            assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
            // `get` returns null when the envelope has no `data` field, and callers have to allow
            // for that.
            return envelope.get("data");
        }
    }

    public static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, with negative bytes formatted
        // unsigned (-1 gives "ff"), so the 16-byte MD5 result is always 32 characters long.
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    public static String time(long offsetMinutes) {
        // Formats in the default time zone and turns minutes into milliseconds: `time(-1)` is one
        // minute ago and `time(120)` is two hours ahead.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMinutes * 60000));
    }

    /** Alice schedules a meeting of her own and starts it, as her create-meeting and join screens would; returns its number. */
    public static String aliceMeeting(String name, int type, int discussType, String endTime) throws Exception {
        // The start time is one minute in the past, so the meeting can begin at once; the returned
        // data is taken as the meeting number string.
        String no = api("13800000001", "alice123", "POST", "/app/meeting/saveV2.do", "{\"name\":\"" + name + "\",\"type\":" + type
                + ",\"discussType\":" + discussType + ",\"startTime\":\"" + time(-1) + "\",\"endTime\":\"" + endTime + "\",\"notice\":\"Notice of " + name + "\"}").getAsString();
        // Alice joins her own meeting right away, which starts it before any other user enters.
        alice("GET", "/app/meeting/joinMeeting.do?meetingNumber=" + no);
        return no;
    }

    /** Alice's IM credentials as the IM calls carry them. */
    public static String aliceSig() throws Exception {
        // Builds a JSON fragment, not a whole object, to be spliced after "{" in the IM request
        // bodies.
        return "\"userID\":\"U10001\",\"userSig\":\"" + api("13800000001", "alice123", "POST", "/app/userGroup/getUserSig.do", "{}").getAsString() + "\"";
    }

    public static String alice(String method, String path) throws Exception {
        JsonElement data = api("13800000001", "alice123", method, path, null);
        // Null and JSON null both give null; a primitive gives its bare value, so a state reads
        // "3" and not "\"3\""; objects and arrays give JSON text for `contains` and regex checks.
        return data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    @Test
    public void hostEntersMeetingRoom() throws Exception {
        // Type 2 with discussType 2 opens `MeetingActivity`, while discussType 1 opens
        // `FreeMeetingActivity2`, as the last test shows.
        String no = aliceMeeting("D1 room", 2, 2, time(120));
        Activity room = enter("13800000001", "alice123", no);
        assertEquals(MeetingActivity.class, room.getClass());
        // The second label joins the meeting number with a full-width colon, for example
        // "MeetHub：" followed by the number.
        assertTrue(until(3000, () -> shows(room, "D1 room") && shows(room, "MeetHub：" + no)));
        // The IM group id is the meeting number, so this checks that entering the room put Alice's
        // user into the meeting's group.
        String members = call("POST", "/im/groupMembers", null, "{" + aliceSig() + ",\"groupID\":\"" + no + "\"}").toString();
        assertTrue(members, members.contains("U10001"));
        List<ResultItem> active = new ArrayList<>();
        // The member list arrives through a callback, so `until` polls the list until it holds
        // exactly one member with video.
        MeetingManager.getInstance().getActiveMembers(active::addAll);
        assertTrue(until(3000, () -> active.size() == 1 && active.get(0).videoAvailable));
    }

    @Test
    public void attendeeIsKickedOutByTheHost() throws Exception {
        String no = aliceMeeting("D9 kick", 2, 2, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        assertEquals(MeetingActivity.class, room.getClass());
        // The kick is made as Alice through the server; Bob's room only learns of it through the
        // server's notice.
        alice("GET", "/app/going/kickOutUser.do?meetingNo=" + no + "&type=2&userNo=U10002");
        assertTrue(until(5000, room::isFinishing));
        // The toast has to be the app's kick-out string, not some other closing message.
        assertEquals(room.getString(R.string.you_are_kick_out), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the room's participant list from its people count. */
    public static Activity members(Activity room) throws Exception {
        // The online count label is the only way into the participant list used by these tests.
        room.findViewById(R.id.tv_online_num).performClick();
        return AppDriver.follow(room, 5000);
    }

    /** Types a message in the room's discuss box and sends it with the keyboard's send key. */
    public static void say(Activity room, String text) throws Exception {
        android.widget.EditText box = room.findViewById(R.id.et_message);
        box.setText(text);
        // Fires the editor's send action directly, the same path as the keyboard's send key, and
        // then runs 500 ms for the send to finish.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        AppDriver.run(500);
    }

    @Test
    public void attendeeChatsInTheRoomAndIsSeenByOthers() throws Exception {
        String no = aliceMeeting("D7 chat", 2, 2, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        say(room, "Hello from Bob");
        // Bob's own message must show in his own list before the group history is checked.
        assertTrue(until(3000, () -> discussed(room, "Hello from Bob")));
        // Alice must be added to the group before she can read its history or post to it.
        alice("GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no);
        String sig = aliceSig();
        String history = call("POST", "/im/history", null, "{" + sig + ",\"groupID\":\"" + no + "\",\"count\":10}").toString();
        assertTrue(history, history.contains("Hello from Bob"));
        // A text message posted by Alice through the IM endpoint must reach Bob's room and land in
        // its discuss list.
        call("POST", "/im/send", null, "{" + sig + ",\"groupID\":\"" + no + "\",\"message\":{\"elemType\":\"text\",\"text\":\"Hi Bob, Alice here\"}}");
        assertTrue(until(5000, () -> discussed(room, "Hi Bob, Alice here")));
    }

    @Test
    public void mutedAttendeeCannotChatUntilUnmuted() throws Exception {
        String no = aliceMeeting("D9 mute", 2, 2, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        alice("GET", "/app/going/meetingBannedUser.do?meetingNo=" + no + "&type=2&userNo=U10002&number="); // the dialog's permanent choice
        // Waits for the exact toast shown to a permanently muted member.
        assertTrue(until(5000, () -> "你已被永久禁言".equals(ShadowToast.getTextOfLatestToast())));
        say(room, "Muted words");
        // The refusal toast is checked at once after `say`, without `until`, so it must be raised
        // synchronously when send is pressed.
        assertEquals(room.getString(R.string.you_are_be_forbidden_cannot_send_message), ShadowToast.getTextOfLatestToast());
        alice("GET", "/app/going/meetingRemoveUser.do?meetingNo=" + no + "&userNo=U10002");
        // Gives the lifted mute 2 s to reach Bob's room before he tries to send again.
        AppDriver.run(2000);
        say(room, "Free again");
        assertTrue(until(3000, () -> discussed(room, "Free again")));
    }

    /** The host mutes a member for good from the participant list; the list, read again, shows "Unmute"; the button lifts the mute on the server. */
    @Test
    public void hostSeesAMutedMemberAndUnmutesHim() throws Exception {
        String no = aliceMeeting("D9 list", 2, 2, time(120));
        api("13800000002", "bob12345", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        Activity room = enter("13800000001", "alice123", no);
        Activity members = members(room);
        // Finds Bob's row in the participant list and taps its mute control, which opens the mute
        // dialog.
        com.project.live.ui.activity.contact.FriendJobsTest.row(com.project.live.ui.fragment.home.HomeJobsTest.await(members.getWindow().getDecorView(), "Bob Li")).findViewById(R.id.tv_forbidden).performClick();
        AppDriver.run(300);
        // Chooses the permanent option in the mute dialog before confirming.
        com.project.live.ui.fragment.home.HomeJobsTest.tap(AppDriver.dialog().getWindow().getDecorView(), "永久");
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(500);
        // The list is closed and opened again so that Bob's row is built anew from the server's
        // state.
        members.finish();
        members = members(room);
        android.widget.TextView mute = com.project.live.ui.activity.contact.FriendJobsTest.row(com.project.live.ui.fragment.home.HomeJobsTest.await(members.getWindow().getDecorView(), "Bob Li")).findViewById(R.id.tv_forbidden);
        assertEquals(members.getString(R.string.release), mute.getText().toString());
        mute.performClick();
        AppDriver.run(300);
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(500);
        String list = alice("GET", "/app/going/getUserList.do?meetingNo=" + no);
        // `[^}]*` keeps the match inside Bob's own JSON object, so "type":1 must belong to his
        // entry and not to a later one.
        assertTrue(list, list.matches(".*\"userNo\":\"U10002\"[^}]*\"type\":1,.*"));
    }

    /** A mute for one minute ends by itself once its time is up (the server's mute end is moved to the past rather than waited for). */
    @Test
    public void timedMuteEndsInTheMembersRoom() throws Exception {
        String no = aliceMeeting("D9 timed mute", 2, 2, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        alice("GET", "/app/going/meetingBannedUser.do?meetingNo=" + no + "&type=1&userNo=U10002&number=1"); // the dialog's timed choice
        assertTrue(until(5000, () -> "您已被禁言1分钟".equals(ShadowToast.getTextOfLatestToast())));
        // Reaches the server's private `db` field and its `find` method by reflection to change
        // the stored mute.
        java.lang.reflect.Field field = live.server.LiveServer.class.getDeclaredField("db");
        field.setAccessible(true);
        Object db = field.get(AppDriver.server);
        java.lang.reflect.Method find = db.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        // Setting Bob's `_banned` entry to 0 puts the mute's end at epoch zero, far in the past;
        // the edit runs while holding `db`'s monitor, so it can't interleave with code that locks
        // the same object.
        synchronized (db) { ((JsonObject) find.invoke(db, "meetings", "meetingNumber", no)).getAsJsonObject("_banned").addProperty("U10002", 0L); }
        AppDriver.run(5000); // the server's check runs every 3 s
        say(room, "Free again");
        assertTrue(until(3000, () -> discussed(room, "Free again")));
    }

    /** The host kicks Bob and then Carol, the row below him, from the participant list (all rows show on a tall phone); the list then holds exactly the others. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
    public void hostKicksTwoMembersFromTheList() throws Exception {
        String no = aliceMeeting("D9 kicks", 2, 2, time(120));
        // Bob, Carol and Dave are each added to the meeting's group, so together with Alice the
        // list starts with four members.
        for (String[] user : new String[][]{{"13800000002", "bob12345"}, {"13800000003", "carol123"}, {"13800000004", "dave1234"}})
            api(user[0], user[1], "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        Activity members = members(enter("13800000001", "alice123", no));
        for (String name : new String[]{"Bob Li", "Carol Wang"}) {
            // Kicks one row per pass; Carol is looked up again after Bob's removal, so the rows
            // that have moved must still be found.
            com.project.live.ui.activity.contact.FriendJobsTest.row(com.project.live.ui.fragment.home.HomeJobsTest.await(members.getWindow().getDecorView(), name)).findViewById(R.id.tv_kick).performClick();
            AppDriver.run(300);
            AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
            AppDriver.run(500);
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the adapter's data, not the rows, so the check doesn't depend on layout; the order
        // is expected to be Alice then Dave.
        for (Object member : ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) members.findViewById(R.id.rv_list)).getAdapter()).getList())
            names.add(((com.project.live.ui.bean.OnlineMemberBean) member).getUserName());
        assertEquals(java.util.Arrays.asList("Alice Chen", "Dave Zhao"), names);
    }

    @Test
    public void hostEndingTheMeetingClosesTheAttendeesRoom() throws Exception {
        String no = aliceMeeting("D18 end", 2, 2, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        // The host ends the meeting through the server, and Bob's room has to close itself with
        // the ended-meeting toast.
        alice("GET", "/app/meeting/exitMeeting.do?meetingNo=" + no);
        assertTrue(until(5000, room::isFinishing));
        assertEquals("The meeting has ended", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostIsOfferedMoreTimeWhenTheMeetingRunsOut() throws Exception {
        String no = aliceMeeting("D13 time", 2, 2, time(120));
        enter("13800000001", "alice123", no);
        // Moving the end time to one minute ago makes the meeting overdue while the host is in the
        // room.
        api("13800000001", "alice123", "POST", "/app/meeting/edit.do", "{\"meetingNo\":\"" + no + "\",\"endTime\":\"" + time(-1) + "\"}");
        // Waits up to 8 s for any dialog and then checks that its texts are the extension offer.
        assertTrue(until(8000, () -> AppDriver.dialog() != null));
        java.util.List<String> offer = AppDriver.texts(AppDriver.dialog().getWindow().getDecorView());
        // The second text is matched exactly as the app shows it, with its unit word appended.
        assertTrue(offer.toString(), offer.contains("The paid time of this meeting has run out") && offer.contains("60 extra minutes分钟"));
    }

    @Test
    public void hostEndsTheMeetingFromTheRoom() throws Exception {
        String no = aliceMeeting("D18 host end", 2, 2, time(120));
        Activity room = enter("13800000001", "alice123", no);
        room.findViewById(R.id.tv_back).performClick();
        // Tapping back as host opens a dialog whose finish button ends the meeting, not just
        // leaves it.
        AppDriver.dialog().findViewById(R.id.tv_finish_meeting).performClick();
        assertTrue(until(5000, room::isFinishing));
        // Polls the state at most 50 times with 100 ms of run time each, about 5 s, until the
        // server reports "3"; the assertion after it fails if the state never got there.
        for (int i = 0; i < 50 && !"3".equals(alice("GET", "/base/meeting/getMeetingState.do?meetingNo=" + no)); i++) AppDriver.run(100);
        assertEquals("3", alice("GET", "/base/meeting/getMeetingState.do?meetingNo=" + no));
    }

    /** Carol, who has no picture, takes the connection; the attendee's room shows her on the guest view. */
    @Test
    public void attendeeSeesAGuestWithoutPictureConnect() throws Exception {
        String no = aliceMeeting("D1 connect", 2, 2, time(120));
        api("13800000003", "carol123", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        Activity room = enter("13800000002", "bob12345", no);
        // Carol's signature is fetched through her own login, because the message has to come from
        // her IM user.
        String carolSig = api("13800000003", "carol123", "POST", "/app/userGroup/getUserSig.do", "{}").getAsString();
        // The custom `data` is a JSON string nested inside the request JSON; after one layer of
        // unescaping it reads {"cmd":"5","message":"U10003,"}.
        call("POST", "/im/send", null, "{\"userID\":\"U10003\",\"userSig\":\"" + carolSig + "\",\"groupID\":\"" + no
                + "\",\"message\":{\"elemType\":\"custom\",\"data\":\"{\\\"cmd\\\":\\\"5\\\",\\\"message\\\":\\\"U10003,\\\"}\"}}");
        // Success is the guest card becoming visible in Bob's room.
        assertTrue(until(5000, () -> room.findViewById(R.id.cv_guest).getVisibility() == android.view.View.VISIBLE));
    }

    /** Bob's room entry fails (the TRTC stand-in answers with an error code): the free discussion and the meeting room each tell him and close. */
    @Test
    public void attendeeLeavesARoomHeCannotEnter() throws Exception {
        leavesRoomsThatFailToStart("13800000002", "bob12345", "refused");
    }

    /** Alice's room can't be created (the TRTC stand-in answers with an error code): her free discussion and meeting room each tell her and close. */
    @Test
    public void hostLeavesARoomThatCannotBeCreated() throws Exception {
        leavesRoomsThatFailToStart("13800000001", "alice123", "not created");
    }

    /** Opens a new free discussion and meeting room of Alice's as the user, with room entry failing; each must tell and close. */
    private static void leavesRoomsThatFailToStart(String phone, String password, String name) throws Exception {
        // Both meetings are created before the error property is set, so Alice's own joins run
        // normally; discussType 1 opens the free discussion and 2 opens the meeting room.
        String[] rooms = {aliceMeeting("D2 " + name, 2, 1, time(120)), aliceMeeting("D1 " + name, 2, 2, time(120))};
        Activity main = AppDriver.signIn(phone, password);
        // This property is read during room entry and makes entry fail with the given code, for
        // both Bob and Alice.
        System.setProperty("trtc.enterError", "-3301");
        try {
            for (String no : rooms) {
                Activity detail = AppDriver.launch(MeetingDetailActivity.start(main, no, false), MeetingDetailActivity.class);
                AppDriver.run(800);
                detail.findViewById(R.id.tv_apply).performClick();
                Activity room = AppDriver.follow(detail, 5000);
                // The meeting number is used as the failure message, so a failure shows which of
                // the two rooms stayed open.
                assertTrue(no, until(3000, room::isFinishing));
                assertEquals("进入会议失败，请稍后再试", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Clearing the property in `finally` keeps later tests in the same JVM from inheriting
            // the entry failure, even when an assertion here fails.
            System.clearProperty("trtc.enterError");
        }
    }

    @Test
    public void attendeeEntersFreeDiscussion() throws Exception {
        String no = aliceMeeting("D2 free", 2, 1, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        assertEquals(FreeMeetingActivity2.class, room.getClass());
        assertTrue(until(3000, () -> shows(room, "D2 free") && shows(room, "Notice of D2 free")));
        // The count is "2": Alice, who joined when the meeting was made, and Bob.
        assertEquals("2", alice("GET", "/app/newUser/getUserCount.do?meetingNo=" + no));
    }
}
