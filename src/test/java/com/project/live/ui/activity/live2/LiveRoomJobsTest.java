/*
 * Tests cover the multi-person live, assistant and marketing live rooms, opened through
 * MeetingRoomJobsTest.enter. Each test first checks which activity the room opens as, then what
 * the room does. Every test creates and starts its room with aliceLive and passes the meeting
 * number it returns to enter and to later API calls. Other accounts act through api, alice or call
 * straight against the server. The room's own taps go through its views, often found by onTop in
 * the dialog or popup the room has shown.
 */
package com.project.live.ui.activity.live2;

import static com.project.live.ui.activity.live.MeetingRoomJobsTest.alice;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.api;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.call;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.enter;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.shows;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.time;
import static com.project.live.ui.activity.live.RoomToolsJobsTest.row;
import static start.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** The multi-person live and marketing live rooms, entered from the meeting's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** Alice schedules a live of her own (with the given managers) and starts it; returns its number. */
    static String aliceLive(String name, int type, String adminInfo) throws Exception {
        // adminInfo goes into the JSON unquoted, so callers pass the literal null or a JSON object
        // such as {"A2":"U10002"}. The name is spliced in without escaping, so it must not hold
        // quotes. The save answer's string is the meeting number.
        String no = api("13800000001", "alice123", "POST", "/app/meeting/saveV2.do", "{\"name\":\"" + name + "\",\"type\":" + type
                + ",\"startTime\":\"" + time(-1) + "\",\"endTime\":\"" + time(120) + "\",\"notice\":\"Notice of " + name + "\",\"adminInfo\":" + adminInfo + "}").getAsString();
        // The creator joins right after saving, so rooms entered afterwards find the live started.
        alice("GET", "/app/meeting/joinMeeting.do?meetingNumber=" + no);
        return no;
    }

    /** A view in the pop-up or dialog that shows on top of the room. */
    static View onTop(int id) {
        // The dialog wins when it holds the id; otherwise the latest popup window's content is
        // searched, which is where the iv_setting menu's items are found here.
        if (AppDriver.dialog() != null && AppDriver.dialog().findViewById(id) != null) return AppDriver.dialog().findViewById(id);
        return org.robolectric.Shadows.shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void hostOpensMultiPersonLiveAndAddsTime() throws Exception {
        String no = aliceLive("D3 live", 3, "null");
        // endTime is read before entering, so the later compareTo can show that the add-time
        // confirmation moved it.
        String before = api("13800000001", "alice123", "GET", "/app/meeting/getMeetingInfo.do?meetingNumber=" + no, null).getAsJsonObject().get("endTime").getAsString();
        Activity room = enter("13800000001", "alice123", no);
        assertEquals(LiveNewActivity.class, room.getClass());
        assertTrue(until(3000, () -> shows(room, "D3 live") && shows(room, "添加嘉宾")));
        room.findViewById(R.id.iv_setting).performClick();
        onTop(R.id.tv_add_time).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(3000, () -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("您已成功增加会议时间")));
        String after = api("13800000001", "alice123", "GET", "/app/meeting/getMeetingInfo.do?meetingNumber=" + no, null).getAsJsonObject().get("endTime").getAsString();
        // The string comparison holds only while both values share one fixed-width format. The
        // failure message prints both as "before -> after".
        assertTrue(before + " -> " + after, after.compareTo(before) > 0);
    }

    @Test
    public void viewerOfALiveIsKickedOut() throws Exception {
        String no = aliceLive("D9 live kick", 3, "null");
        Activity room = enter("13800000002", "bob12345", no);
        assertEquals(LiveNewActivity.class, room.getClass());
        // type=2 and userNo=U10002 point at the viewer who entered; the room must finish and toast
        // the kick string.
        alice("GET", "/app/going/kickOutUser.do?meetingNo=" + no + "&type=2&userNo=U10002");
        assertTrue(until(5000, room::isFinishing));
        assertEquals(room.getString(R.string.you_are_kick_out), ShadowToast.getTextOfLatestToast());
    }

    /** A viewer of a live opens the report from the room's menu; it offers the server's reasons alone. */
    @Test
    public void viewerOfALiveIsOfferedTheReportReasons() throws Exception {
        String no = aliceLive("D17 live report", 3, "null");
        Activity room = enter("13800000002", "bob12345", no);
        room.findViewById(R.id.iv_setting).performClick();
        onTop(R.id.tv_report).performClick();
        assertTrue(until(3000, () -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.rv_list) != null));
        // Three is the number of reasons the server offers, so any entry the app added on its own
        // would fail the count.
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) AppDriver.dialog().findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void sceneAssistantEntersTheAssistantRoom() throws Exception {
        String no = aliceLive("D4 assist", 3, "{\"A2\":\"U10002\"}");
        // Camera and audio are granted before entering, the case in which the room fetches its
        // push address once per granted permission.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Activity room = enter("13800000002", "bob12345", no);
        assertEquals(LiveNewAssistantActivity.class, room.getClass());
        assertTrue(until(3000, () -> shows(room, "D4 assist") && shows(room, "我：场景1")));
        // each granted permission fetches the push address again; each push goes to it with one authentication
        String plain = api("13800000002", "bob12345", "GET", "/base/getsafeurl/getPushFlowUrl.do?meetingNo=" + no, null).getAsString();
        String push = ((LiveNewAssistantActivity) room).liveMeetingOperation.pushUrl;
        // The push URL must be the plain address followed by a single txSecret query. For example,
        // plain + "?txSecret=a" passes, while plain + "?txSecret=a?txSecret=b" fails the one-'?'
        // check.
        assertTrue(push, push.startsWith(plain + "?txSecret=") && push.indexOf('?') == push.lastIndexOf('?'));
    }

    /** The host of a marketing live pushes her camera to the TRTC address the server gave her (user id, app id, sig). */
    @Test
    public void marketingLiveHostPushesHerCamera() throws Exception {
        String no = aliceLive("D5 push", 1, "null");
        MarketingMeetingActivity room = (MarketingMeetingActivity) enter("13800000001", "alice123", no);
        // The address is fetched for the host's own user number, and the room's pushUrl must come
        // to equal it exactly.
        String address = alice("GET", "/base/getsafeurl/getTrtcPushFlowUrl.do?meetingNo=" + no + "&userNo=U10001");
        assertTrue(until(3000, () -> address.equals(room.liveoperation.pushUrl)));
        assertTrue(address, address.contains("?userId=U10001&sdkappid="));
    }

    @Test
    public void marketingLiveViewerLeavesWhenTheHostEndsIt() throws Exception {
        String no = aliceLive("D5 market", 1, "null");
        Activity room = enter("13800000002", "bob12345", no);
        assertEquals(MarketingMeetingActivity.class, room.getClass());
        assertTrue(until(3000, () -> shows(room, "D5 market")));
        alice("GET", "/app/meeting/exitMeeting.do?meetingNo=" + no);
        assertTrue(until(5000, room::isFinishing));
        // The viewer's room must finish and toast this ended-meeting text once the host's
        // exitMeeting call goes through.
        assertEquals("The meeting has ended", ShadowToast.getTextOfLatestToast());
    }

    /** Alice kicks Bob from her marketing live and ends it before he answers the kick's notice; his answer then finds the room already left. */
    @Test
    public void marketingLiveViewerAnswersTheKickAfterTheEnd() throws Exception {
        String no = aliceLive("D5 kick end", 1, "null");
        Activity room = enter("13800000002", "bob12345", no);
        assertTrue(until(3000, () -> shows(room, "D5 kick end")));
        // The host is added to the group and given a user signature, so the custom message below
        // can be sent as the host over /im/send.
        api("13800000001", "alice123", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        String sig = "\"userID\":\"U10001\",\"userSig\":\"" + api("13800000001", "alice123", "POST", "/app/userGroup/getUserSig.do", "{}").getAsString() + "\"";
        // The payload is escaped twice, once for the request body and once for the data string.
        // Type 996 naming U10002 is the message that raises the kick dialog checked next.
        call("POST", "/im/send", null, "{" + sig + ",\"groupID\":\"" + no + "\",\"message\":{\"elemType\":\"custom\",\"data\":\"{\\\"type\\\":996,\\\"message\\\":\\\"U10002\\\"}\"}}");
        assertTrue(until(5000, () -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("您已被主播踢出直播间")));
        // The host ends the meeting while the kick dialog is still open, so the room finishes
        // under it.
        alice("GET", "/app/meeting/exitMeeting.do?meetingNo=" + no);
        assertTrue(until(5000, room::isFinishing));
        // The dialog is confirmed only after the room is finishing; afterwards no dialog may
        // remain.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(300);
        assertEquals(null, AppDriver.dialog());
    }

    /** Bob enters Alice's marketing live and greets it just as she leaves: the events still on their way don't reach her closed room. */
    @Test
    public void marketingLiveHostLeavesAsEventsArrive() throws Exception {
        String no = aliceLive("D5 leave", 1, "null");
        Activity room = enter("13800000001", "alice123", no);
        assertEquals(MarketingMeetingActivity.class, room.getClass());
        api("13800000002", "bob12345", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        String bob = "\"userID\":\"U10002\",\"userSig\":\"" + api("13800000002", "bob12345", "POST", "/app/userGroup/getUserSig.do", "{}").getAsString() + "\"";
        // The text message is sent just before the exit tap, so it is still on its way when the
        // room closes.
        call("POST", "/im/send", null, "{" + bob + ",\"groupID\":\"" + no + "\",\"message\":{\"elemType\":\"text\",\"text\":\"Hello\"}}");
        room.findViewById(R.id.iv_room_exit).performClick();
        onTop(R.id.tv_exit_meeting).performClick();
        // The run after the exit lets the pending events arrive; the room must still be finishing
        // afterwards.
        AppDriver.run(1000);
        assertTrue(room.isFinishing());
    }

    /**
     * The host of a marketing live starts recording from the recording label before she ever opens the tools, and stops it
     * there after flipping the camera: the server records in between, and the tools keep their titles.
     */
    @Test
    public void marketingLiveHostRecordsFromTheLabel() throws Exception {
        String no = aliceLive("D5 record", 1, "null");
        Activity room = enter("13800000001", "alice123", no);
        room.findViewById(R.id.tv_record).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // The label losing the word "record" is the room's sign that recording started; the
        // server's state is checked next.
        assertTrue(until(3000, () -> !AppDriver.texts(room.findViewById(R.id.tv_record)).contains("record")));
        assertTrue(alice("GET", "/app/recording/getRecordTaskState.do?meetingNo=" + no).contains("\"recordTaskState\":true"));
        room.findViewById(R.id.iv_show_more_function).performClick();
        AppDriver.run(300);
        // row, from RoomToolsJobsTest, finds the camera-flip entry by its label in the tools
        // dialog.
        row(AppDriver.dialog().getWindow().getDecorView(), "翻转镜头").performClick();
        AppDriver.run(300);
        room.findViewById(R.id.tv_record).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // Stopping hides the record label entirely rather than restoring its text.
        assertTrue(until(3000, () -> room.findViewById(R.id.tv_record).getVisibility() == View.GONE));
        room.findViewById(R.id.iv_show_more_function).performClick();
        AppDriver.run(300);
        // Reopening the tools after the flip and the stop must still show the flip entry's label.
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("翻转镜头"));
    }
}
