/*
 * Tests show a guest raising a hand through two API calls and the host's room reacting to it. In
 * LiveNewActivity the hand badge lights up, and the member list lets the host agree. In a
 * marketing room a toast appears, and the people page's on-mic fragment lets the host decline.
 * Both tests then check that the server's hand list no longer holds the guest's user number. They
 * also check that the IM history, fetched by history, holds a custom message of the matching type
 * naming that user. rowOf finds list rows by exact text anywhere under a root view.
 */
package com.project.live.ui.activity.live2;

import static com.project.live.ui.activity.live.MeetingRoomJobsTest.alice;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.aliceSig;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.api;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.call;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.enter;
import static start.AppDriver.until;
import static com.project.live.ui.activity.live2.LiveRoomJobsTest.aliceLive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.fragment.live.PeopleOnMicManageFragment;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** A guest raises a hand in a live; the host sees it on the host's own screens and answers it. */
@RunWith(RobolectricTestRunner.class)
public class HandUpJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** The list row (a RecyclerView's child) that shows the given text, or null. */
    static View rowOf(View root, String text) {
        // Only an exact full-text match on a TextView counts, so a label that merely contains the
        // text is passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            // A same-text label outside any list, such as a title, gives null here, and the
            // depth-first loop in the caller moves on to the next sibling.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Bob joins the room and raises his hand, as his room's hand-up button does. */
    static void bobRaisesHand(String no) throws Exception {
        // Both calls use the guest's credentials, and the guest joins the meeting's group before
        // raising the hand.
        api("13800000002", "bob12345", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        api("13800000002", "bob12345", "GET", "/base/fastMeeting/userRaiseHands.do?meetingNo=" + no, null);
    }

    static String history(String no) throws Exception {
        // Posts to /im/history with the host's signature from aliceSig, asking for up to 20 of the
        // group's messages. The JSON answer becomes a string so tests can search it for escaped
        // message bodies.
        return call("POST", "/im/history", null, "{" + aliceSig() + ",\"groupID\":\"" + no + "\",\"count\":20}").toString();
    }

    /** The host's badge lights up, the host finds Bob's raised hand in the member list and agrees: the room connects Bob and takes his hand down. */
    @Test
    public void hostOfALiveSeesARaisedHandAndPutsTheGuestOnMic() throws Exception {
        String no = aliceLive("D8 live hands", 3, "null");
        LiveNewActivity room = (LiveNewActivity) enter("13800000001", "alice123", no);
        // The badge must be hidden before the hand goes up, so the later VISIBLE check shows the
        // raise caused it.
        assertTrue(until(3000, () -> room.ivHandNumber.getVisibility() != View.VISIBLE));
        bobRaisesHand(no);
        assertTrue(until(5000, () -> room.ivHandNumber.getVisibility() == View.VISIBLE));
        room.findViewById(R.id.iv_online_member).performClick();
        Activity members = AppDriver.follow(room, 5000);
        assertTrue(until(5000, () -> rowOf(members.getWindow().getDecorView(), "Bob Li") != null));
        View bob = rowOf(members.getWindow().getDecorView(), "Bob Li");
        assertEquals(View.VISIBLE, bob.findViewById(R.id.iv_handup_state).getVisibility());
        bob.performClick();
        // A short run lets the dialog opened by the row click come up before tv_agree is looked up
        // in it.
        AppDriver.run(300);
        AppDriver.dialog().findViewById(R.id.tv_agree).performClick();
        // The member list finishing after the agree is the first sign the choice went through; the
        // room's hand-up control must then show.
        assertTrue(until(5000, members::isFinishing));
        assertTrue(until(3000, () -> room.ivHandUp != null && room.ivHandUp.isShown()));
        // getRaiseHandsList is polled because the server drops the hand after the room has
        // connected the guest. Checked exceptions are wrapped because the lambda cannot throw
        // them.
        assertTrue(until(5000, () -> {
            try {
                return !alice("GET", "/base/fastMeeting/getRaiseHandsList.do?meetingNo=" + no).contains("U10002");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        String told = history(no);
        // The history holds message data as JSON escaped inside JSON, hence the backslash-quoted
        // pattern. Type 23 with U10002 must be present after the agree.
        assertTrue(told, told.contains("\\\"type\\\":23,\\\"message\\\":\\\"U10002\\\""));
    }

    /** The host of a marketing live is told of the hand, finds it in the mic list of the people page and turns it down. */
    @Test
    public void hostOfAMarketingLiveTurnsARaisedHandDown() throws Exception {
        String no = aliceLive("D8 market hands", 1, "null");
        Activity room = enter("13800000001", "alice123", no);
        assertEquals(MarketingMeetingActivity.class, room.getClass());
        bobRaisesHand(no);
        // The marketing host gets a toast rather than a badge, so the test polls the latest toast
        // text.
        assertTrue(until(5000, () -> "有用户申请连麦".equals(ShadowToast.getTextOfLatestToast())));
        room.findViewById(R.id.iv_show_more_function).performClick();
        AppDriver.run(300);
        // The member management entry is found by its label inside the more-functions dialog and
        // clicked as a list row.
        rowOf(AppDriver.dialog().getWindow().getDecorView(), "成员管理").performClick();
        Activity manage = AppDriver.follow(room, 5000);
        assertEquals(PeopleManageActivity.class, manage.getClass());
        // The on-mic fragment is taken from the activity's fragment manager; get() fails the test
        // if no such fragment is attached.
        View onMic = ((PeopleManageActivity) manage).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PeopleOnMicManageFragment).findFirst().get().getView();
        assertTrue(until(5000, () -> rowOf(onMic, "Bob Li") != null));
        // tv_mic_cancel on the guest's row turns the hand down, and a confirm dialog follows.
        rowOf(onMic, "Bob Li").findViewById(R.id.tv_mic_cancel).performClick();
        AppDriver.run(300);
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(5000, () -> rowOf(onMic, "Bob Li") == null));
        // This asks handsUpList under /app/going, a different endpoint from the getRaiseHandsList
        // used in the first test.
        assertFalse(alice("GET", "/app/going/handsUpList.do?meetingNo=" + no).contains("U10002"));
        String told = history(no);
        // Type 24 naming U10002 must be in the history after the refusal.
        assertTrue(told, told.contains("\\\"type\\\":24,\\\"message\\\":\\\"U10002\\\""));
    }
}
