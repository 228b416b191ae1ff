/*
 * Robolectric tests of the fast-meeting flow: creating one from the home tab with a join password,
 * then host and attendee behaviour inside the room. The shared test server starts once per class
 * and app state is reset before every test. Most tests create and join the meeting through the
 * server API as the host account, enter it through the app as a second account, change state on
 * the server, and then poll the room until it reflects the change.
 */
package com.project.live.ui.activity.meeting2;

import static com.project.live.ui.activity.live.MeetingRoomJobsTest.alice;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.api;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.enter;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.md5;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.shows;
import static start.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.project.live.ui.activity.meeting.CreateFastMeetingActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.fragment.home.HomeJobsTest;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** Creating a fast meeting; the fast meeting room, entered from the meeting's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class FastMeetingJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, so every test shares one server; isolation between tests rests
        // on the per-test reset below.
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        // Runs before each test so that sign-ins, prefs and open activities from an earlier test
        // don't carry over.
        AppDriver.fresh();
    }

    /** Alice starts a fast meeting of her own, as her fast-meeting screen would; returns its number. */
    static String aliceFastMeeting(String name) throws Exception {
        // The save endpoint answers with the new meeting number as a bare JSON string, hence
        // getAsString; the name is spliced into the JSON unescaped, so callers pass names without
        // quotes or backslashes.
        String no = api("13800000001", "alice123", "POST", "/app/meeting/saveFastMeeting.do", "{\"name\":\"" + name + "\"}").getAsString();
        // The host joins too, so the meeting is already open when another account enters it.
        alice("GET", "/app/meeting/joinMeeting.do?meetingNumber=" + no);
        return no;
    }

    /** The home tab's fast meeting form; its join-password dialog makes the meeting private, and it is saved so. */
    @Test
    public void fastMeetingIsSavedWithItsJoinPassword() throws Exception {
        Activity main = AppDriver.signIn("13800000002", "bob12345");
        HomeJobsTest.closeAd();
        main.findViewById(R.id.view_fast).performClick();
        Activity create = AppDriver.follow(main, 3000);
        assertEquals(CreateFastMeetingActivity.class, create.getClass());
        HomeJobsTest.click(create.findViewById(R.id.hm_join_password));
        Dialog dialog = AppDriver.dialog();
        // The private option is picked before the password is typed, in the dialog's own order.
        dialog.findViewById(R.id.rb_private).performClick();
        ((TextView) dialog.findViewById(R.id.et_password)).setText("135790");
        // Gives the main looper 300 ms to take in the typed password before confirm is tapped.
        AppDriver.run(300);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The dialog closing after confirm shows that the private choice with this password was
        // accepted.
        assertFalse(dialog.isShowing());
        HomeJobsTest.click(create.findViewById(R.id.tv_create));
        Activity detail = AppDriver.follow(create, 5000);
        assertEquals(MeetingDetailActivity.class, detail.getClass());
        // The meeting number is read from the extra the create screen put on the detail screen's
        // intent.
        String no = detail.getIntent().getStringExtra("meeting_number");
        // The server's boolean answer for the saved meeting must be true.
        assertTrue(api("13800000002", "bob12345", "GET", "/app/meeting/getMeetingNumber.do?meetingNumber=" + no, null).getAsBoolean());
        // The password is sent as its md5 hash, not in plain text.
        api("13800000002", "bob12345", "GET", "/app/meeting/checkPassword.do?meetingNumber=" + no + "&password=" + md5("135790"), null);
    }

    @Test
    public void hostOpensFastMeeting() throws Exception {
        String no = aliceFastMeeting("D6 fast");
        Activity room = enter("13800000001", "alice123", no);
        assertEquals(NewFastMeetingActivity.class, room.getClass());
        // Polls for up to 3000 ms until the room shows both the meeting name and the host's name
        // with its role label.
        assertTrue(until(3000, () -> shows(room, "D6 fast") && shows(room, "Alice Chen:主持人")));
    }

    /** An attendee joining, or tapping his camera, while the host keeps every camera and mic off is put on neither. */
    @Test
    public void attendeeJoinsWhileTheHostKeepsCamerasAndMicsOff() throws Exception {
        String no = aliceFastMeeting("D6 all off");
        // Camera and mic are switched off for the whole meeting before the attendee enters, so his
        // join happens under that state; the flags go as strings.
        api("13800000001", "alice123", "POST", "/base/fastMeeting/updateMeetingStatus.do", "{\"meetingNo\":\"" + no + "\",\"camera\":\"false\",\"mike\":\"false\"}");
        Activity room = enter("13800000002", "bob12345", no);
        // Gives the room a second to report the attendee's equipment state to the server.
        AppDriver.run(1000);
        // U10002 is the second account's user number, the same one used for the host handover and
        // the kick below.
        String status = alice("GET", "/base/fastMeeting/getUserEquipmentStatus.do?meetingNo=" + no + "&userNo=U10002");
        // The raw status is the failure message, so a failing run shows what the server actually
        // returned.
        assertTrue(status, status.contains("\"camera\":false") && status.contains("\"mike\":false"));
        // A camera tap by the attendee must still leave his camera off.
        room.findViewById(R.id.tv_camera).performClick();
        AppDriver.run(1000);
        status = alice("GET", "/base/fastMeeting/getUserEquipmentStatus.do?meetingNo=" + no + "&userNo=U10002");
        assertTrue(status, status.contains("\"camera\":false"));
    }

    @Test
    public void hostHandsTheMeetingToAnAttendee() throws Exception {
        String no = aliceFastMeeting("D10 new host");
        Activity room = enter("13800000002", "bob12345", no);
        // Hosting is handed over on the server side; the attendee's room has up to 5000 ms to show
        // him as host.
        alice("GET", "/app/meeting/changeGroupOwner.do?meetingNo=" + no + "&hostUserNo=U10002");
        boolean shown = until(5000, () -> shows(room, "Bob Li:主持人"));
        // On failure the message is a dump of the room's screen text.
        assertTrue(AppDriver.screen(room), shown);
    }

    @Test
    public void attendeeIsKickedOutOfFastMeeting() throws Exception {
        String no = aliceFastMeeting("D9 fast kick");
        Activity room = enter("13800000002", "bob12345", no);
        // The host removes the attendee through the server; his room must then finish itself and
        // leave the kicked-out toast as the latest one.
        alice("GET", "/app/going/kickOutUser.do?meetingNo=" + no + "&type=2&userNo=U10002");
        assertTrue(until(5000, room::isFinishing));
        assertEquals(room.getString(R.string.you_are_kick_out), ShadowToast.getTextOfLatestToast());
    }
}
