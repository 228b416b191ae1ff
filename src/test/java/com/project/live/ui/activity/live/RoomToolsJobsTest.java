/*
 * Checks the tools inside a room against the same server as `MeetingRoomJobsTest`, reusing its
 * static helpers to create meetings, enter rooms and query the server and IM group. Each test taps
 * a room control through `click`, works the dialog or panel that opens, and checks the result in a
 * toast, in the view, in the board callback, in `MeetingManager`'s member list, or in the server
 * state and the group's message history. `row` finds a control by its visible text and is also
 * used by the gift tests.
 */
package com.project.live.ui.activity.live;

import static com.project.live.ui.activity.live.MeetingRoomJobsTest.aliceMeeting;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.alice;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.aliceSig;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.api;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.call;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.enter;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.shows;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.time;
import static start.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.notify.WhiteBoardManager;

import com.quavalia.meeting.R;
import com.tencent.teduboard.TEduBoardController.TEduBoardCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** The tools inside a room (hand-up, board, effects, notice, report). */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsJobsTest {

    /**
     * Runs once for the class and starts the shared server before any test.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /**
     * Resets app and server state before each test, so each test makes its own meeting.
     */
    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** The clickable row (or the view itself) that shows the given text. */
    public static View row(View root, String text) {
        // A match needs the whole text to be equal, so a label that only contains the text is
        // skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        // Searches depth-first in child order and returns the first match, so when two rows show
        // the same text the first one laid out wins; it returns null when no view matches.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void click(View v) throws Exception {
        v.performClick();
        // Each tap gets 600 ms of run time, so the dialogs and requests it starts have settled
        // before the next step.
        AppDriver.run(600);
    }

    /** An attendee reports the meeting from the room's menu; a reason must be picked first. */
    @Test
    public void attendeeReportsTheMeeting() throws Exception {
        String no = aliceMeeting("D17 report", 2, 2, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        click(room.findViewById(R.id.iv_option));
        click(AppDriver.dialog().findViewById(R.id.tv_report));
        // The report dialog opens after a delay, so this waits until the current dialog is the one
        // holding the reason list.
        assertTrue(until(3000, () -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.rv_list) != null));
        Dialog report = AppDriver.dialog();
        click(report.findViewById(R.id.tv_confirm));
        // Confirming with no reason chosen must keep the dialog open and show the select-a-reason
        // toast.
        assertEquals(room.getString(R.string.please_select_report_type), ShadowToast.getTextOfLatestToast());
        click(row(report.getWindow().getDecorView(), "Fraud"));
        click(report.findViewById(R.id.tv_confirm));
        // Once a reason is picked, confirming must close the dialog.
        assertTrue(until(3000, () -> !report.isShowing()));
    }

    /** The host plays a sound effect; it goes to the room's group for the others to hear. */
    @Test
    public void hostPlaysASoundEffectToTheRoom() throws Exception {
        String no = aliceMeeting("D14 effect", 2, 2, time(120));
        Activity room = enter("13800000001", "alice123", no);
        click(room.findViewById(R.id.iv_effects));
        View applause = row(AppDriver.dialog().getWindow().getDecorView(), "Applause");
        click(applause);
        // Effects are sent as custom group messages, so the group history has to hold one.
        String history = call("POST", "/im/history", null, "{" + aliceSig() + ",\"groupID\":\"" + no + "\",\"count\":10}").toString();
        // The custom data is a string nested in JSON, so cmd 18 shows up in the history text with
        // escaped quotes.
        assertTrue(history, history.contains("\\\"cmd\\\":\\\"18\\\""));
    }

    /** In a fast meeting whose host has closed all mics, an attendee raises a hand, then lowers it. */
    @Test
    public void attendeeRaisesAndLowersAHand() throws Exception {
        // A fast meeting needs only a name; the host then joins it to start it.
        String no = api("13800000001", "alice123", "POST", "/app/meeting/saveFastMeeting.do", "{\"name\":\"D8 hands\"}").getAsString();
        alice("GET", "/app/meeting/joinMeeting.do?meetingNumber=" + no);
        // Turns the meeting's mics off while leaving cameras on, so Bob's mic button raises a hand
        // instead of opening his mic.
        api("13800000001", "alice123", "POST", "/base/fastMeeting/updateMeetingStatus.do", "{\"meetingNo\":\"" + no + "\",\"camera\":true,\"mike\":false}");
        Activity room = enter("13800000002", "bob12345", no);
        click(room.findViewById(R.id.tv_mic));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // The expected toast is the app's raise-hand success text.
        assertTrue(until(3000, () -> "举手成功，请等待主持人操作".equals(ShadowToast.getTextOfLatestToast())));
        // The server's raise-hand list is checked so the request is known to have reached it, not
        // just the toast.
        String hands = alice("GET", "/base/fastMeeting/getRaiseHandsList.do?meetingNo=" + no);
        assertTrue(hands, hands.contains("U10002"));
        // A second tap and confirm must take Bob's hand back down.
        click(room.findViewById(R.id.tv_mic));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // Gives the lowering request 1 s to reach the server before the list is read again.
        AppDriver.run(1000);
        hands = alice("GET", "/base/fastMeeting/getRaiseHandsList.do?meetingNo=" + no);
        assertFalse(hands, hands.contains("U10002"));
    }

    /** The host of a live edits its notice from the room's notice panel. */
    @Test
    public void hostEditsTheNoticeInsideALive() throws Exception {
        // Type 3 makes a live, and its starting notice is "Old notice".
        String no = api("13800000001", "alice123", "POST", "/app/meeting/saveV2.do", "{\"name\":\"D16 live\",\"type\":3,\"startTime\":\""
                + time(-1) + "\",\"endTime\":\"" + time(120) + "\",\"notice\":\"Old notice\"}").getAsString();
        alice("GET", "/app/meeting/joinMeeting.do?meetingNumber=" + no);
        com.project.live.ui.activity.live2.LiveNewActivity room = (com.project.live.ui.activity.live2.LiveNewActivity) enter("13800000001", "alice123", no);
        click(room.tvMeetingNotice);
        click(room.tvNoticeDetail);
        // The notice editor is a fragment found by its tag "modify_notice"; its view holds the
        // text box and title bar.
        View editor = ((androidx.fragment.app.FragmentActivity) room).getSupportFragmentManager().findFragmentByTag("modify_notice").getView();
        ((android.widget.EditText) editor.findViewById(R.id.et_content)).setText("Doors open at nine");
        // The title bar's right text view saves the edited notice.
        click(((com.project.live.view.CommonTitleView) editor.findViewById(R.id.ct_title)).getTvRight());
        assertTrue(until(3000, () -> shows(room, "Doors open at nine")));
        String info = alice("GET", "/app/meeting/getMeetingInfo.do?meetingNumber=" + no);
        // The new notice has to be stored on the server, not only shown in the room.
        assertTrue(info, info.contains("\"notice\":\"Doors open at nine\""));
    }

    /** The host of the seeded meeting with a whiteboard opens its 12-page document on the board and turns a page; the others are told to show it. */
    @Test
    public void hostPresentsTheMeetingsDocumentOnTheBoard() throws Exception {
        // Meeting 100000001 is the seeded meeting with a whiteboard and its 12-page document, so
        // no meeting is created here.
        MeetingActivity room = (MeetingActivity) enter("13800000001", "alice123", "100000001");
        click(room.findViewById(R.id.iv_ppt));
        click(row(AppDriver.dialog().getWindow().getDecorView(), "roadmap.pptx"));
        // Choosing the document has to make the board container visible.
        assertEquals(View.VISIBLE, room.flBoard.getVisibility());
        List<Object> turned = new ArrayList<>(); // the files whose page the board turned to, as the board SDK reports them
        WhiteBoardManager board = WhiteBoardManager.getInstance();
        // A dynamic proxy stands in for the whole callback interface; it records only argument 1
        // of `onTEBGotoBoard` and returns null for every call.
        board.boardController.addCallback((TEduBoardCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TEduBoardCallback.class}, (proxy, method, args) -> {
            if (method.getName().equals("onTEBGotoBoard")) turned.add(args[1]);
            return null;
        }));
        // The callback is added before the page-down tap, so exactly one page turn should be
        // recorded.
        click(room.flBoard.findViewById(R.id.iv_page_down));
        // Exactly one turn is expected, and it must name the board's current file.
        assertEquals(List.of(board.getCurrentFile()), turned);
        String history = call("POST", "/im/history", null, "{" + aliceSig() + ",\"groupID\":\"100000001\",\"count\":10}").toString();
        // The others are told through a cmd 11 group message whose message field is "2".
        assertTrue(history, history.contains("\\\"cmd\\\":\\\"11\\\"") && history.contains("\\\"message\\\":\\\"2\\\""));
    }

    /** An attendee of a free discussion turns his mic off and on again from the room's menu; the room hears him again. */
    @Test
    public void attendeeTurnsHisMicOffAndOnAgain() throws Exception {
        String no = aliceMeeting("D2 mic", 2, 1, time(120));
        Activity room = enter("13800000002", "bob12345", no);
        click(room.findViewById(R.id.iv_option));
        View mic = AppDriver.dialog().findViewById(R.id.tv_mute);
        // The two taps switch the mic off and then back on.
        click(mic);
        click(mic);
        List<app.meeting.room.ResultItem> members = new ArrayList<>();
        // `getMemberList` fills the list through a callback; here its first entry is read right
        // away, so it must already hold Bob.
        app.chat.notify.MeetingManager.getInstance().getMemberList(members::addAll);
        assertEquals("U10002", members.get(0).userId);
        // After the second tap Bob's member entry must no longer be muted.
        assertFalse(members.get(0).mute);
    }
}
