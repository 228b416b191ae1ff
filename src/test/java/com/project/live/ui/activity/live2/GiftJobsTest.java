package com.project.live.ui.activity.live2;

import static com.project.live.ui.activity.live.MeetingRoomJobsTest.aliceSig;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.api;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.call;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.enter;
import static start.AppDriver.until;
import static com.project.live.ui.activity.live.RoomToolsJobsTest.row;
import static com.project.live.ui.activity.live2.LiveRoomJobsTest.aliceLive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.BaseRecyclerAdapter;

import com.google.gson.JsonPrimitive;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

/** Gifts in a live and the host's background music. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** The entries of the live's message list (gift entries are type 1). */
    static boolean listed(Activity room, String text) {
        RecyclerView list = room.findViewById(R.id.rv_discuss);
        for (Object message : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getList())
            if (text.equals(String.valueOf(((MeetingMessageBean2) message).getMessage()))) return true;
        return false;
    }

    /**
     * Bob sends Alice's live a gift from its gift panel: once the server has taken it, his list shows it and the room's group
     * gets it; a gift Alice sends reaches Bob's list through the group.
     */
    @Test
    public void viewerSendsAGiftInALive() throws Exception {
        String no = aliceLive("D14 gift", 3, "null");
        Activity room = enter("13800000002", "bob12345", no);
        assertEquals(LiveNewActivity.class, room.getClass());
        room.findViewById(R.id.iv_gift).performClick();
        AppDriver.run(600);
        row(AppDriver.dialog().getWindow().getDecorView(), "Rocket").performClick();
        assertTrue(until(3000, () -> listed(room, "Bob Li送出Rocket")));
        String sig = aliceSig();
        String history = call("POST", "/im/history", null, "{" + sig + ",\"groupID\":\"" + no + "\",\"count\":10}").toString();
        assertTrue(history, history.contains("\\\"type\\\":13") && history.contains("Rocket"));
        api("13800000001", "alice123", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        call("POST", "/im/send", null, "{" + sig + ",\"groupID\":\"" + no + "\",\"message\":{\"elemType\":\"custom\",\"data\":"
                + new JsonPrimitive("{\"type\":13,\"message\":\"{\\\"giftName\\\":\\\"Flower\\\",\\\"id\\\":1}\"}") + "}}");
        assertTrue(until(5000, () -> listed(room, "Alice Chen送出Flower")));
    }

    /** Alice opens the background music of her live from its menu, sees the server's tracks and plays one through the pusher. */
    @Test
    public void hostPlaysBackgroundMusicInALive() throws Exception {
        String no = aliceLive("D14 music", 3, "null");
        LiveNewActivity room = (LiveNewActivity) enter("13800000001", "alice123", no);
        room.findViewById(R.id.iv_music).performClick();
        Activity music = AppDriver.follow(room, 5000);
        assertEquals(LiveMusicActivity.class, music.getClass());
        AppDriver.run(300);
        row(music.getWindow().getDecorView(), "Calm piano").performClick();
        assertTrue(until(3000, () -> room.liveMeetingOperation.isMusicPlaying()));
        assertEquals(View.VISIBLE, row(music.getWindow().getDecorView(), "Calm piano").findViewById(R.id.ll_playing).getVisibility());
        // the device turns: the system makes the screen again, and the new one follows the room's music
        music.recreate();
        AppDriver.run(300);
        assertNotNull(room.liveMeetingOperation.playListener);
    }

    /** Alice opens the music of her marketing live from its tools; the panel is made again when the device turns. */
    @Test
    public void hostOpensTheMusicOfAMarketingLive() throws Exception {
        String no = aliceLive("D14 market music", 1, "null");
        MarketingMeetingActivity room = (MarketingMeetingActivity) enter("13800000001", "alice123", no);
        room.findViewById(R.id.iv_show_more_function).performClick();
        AppDriver.run(300);
        row(AppDriver.dialog().getWindow().getDecorView(), "音乐管理").performClick();
        Activity music = AppDriver.follow(room, 5000);
        assertEquals(MarketMeetingMusicActivity.class, music.getClass());
        assertTrue(AppDriver.texts(music.getWindow().getDecorView()).contains("Calm piano"));
        music.recreate();
        AppDriver.run(300);
        assertNotNull(room.liveoperation.playListener);
    }
}
