package com.project.live.ui.activity.live2;

import static com.project.live.ui.activity.live.MeetingRoomJobsTest.alice;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.api;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.call;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.enter;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.shows;
import static start.AppDriver.until;
import static com.project.live.ui.activity.live2.LiveRoomJobsTest.aliceLive;
import static com.project.live.ui.fragment.home.HomeJobsTest.await;
import static com.project.live.ui.fragment.home.HomeJobsTest.find;
import static com.project.live.ui.fragment.home.HomeJobsTest.root;
import static com.project.live.ui.fragment.home.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.activity.meeting.MeetingManagerSettingActivity;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

/** What the host of a live does from inside the room (guests on stage, cloud recording, the agenda). */
@RunWith(RobolectricTestRunner.class)
public class RoomHostJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    static void click(View v) throws Exception {
        v.performClick();
        AppDriver.run(600);
    }

    /** Whether the server records the meeting. */
    static boolean recording(String no) {
        try {
            return alice("GET", "/app/recording/getRecordTaskState.do?meetingNo=" + no).contains("\"recordTaskState\":true");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The room's roles as the server has them. */
    static String roles(String no) {
        try {
            return alice("GET", "/app/administrator/getRoomUserInfo.do?meetingNo=" + no);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the lists on the screen, as a person would, until the text shows. */
    public static void reveal(View root, String text) throws Exception {
        if (find(root, text) != null) return;
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && find(list, text) == null; i++) {
                list.scrollToPosition(i);
                AppDriver.run(200);
            }
        } else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount() && find(root, text) == null; i++)
                reveal(((ViewGroup) root).getChildAt(i), text);
    }

    /** Taps the room's guest area, the first of its camera tiles, as a finger would. */
    static void tapGuestArea(LiveNewActivity room) throws Exception {
        View tile = room.rvAllCamera.getChildAt(0);
        float x = tile.getX() + tile.getWidth() / 2f, y = tile.getY() + tile.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        room.rvAllCamera.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        room.rvAllCamera.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.run(600);
    }

    /** The host starts the cloud recording from the room's record button, the room counts it, then stops it. */
    @Test
    public void hostRecordsTheLiveFromTheRoom() throws Exception {
        String no = aliceLive("D12 record", 3, "null");
        LiveNewActivity room = (LiveNewActivity) enter("13800000001", "alice123", no);
        assertTrue(until(3000, () -> "录制会议".equals(room.tvRecord.getText().toString())));
        click(room.tvRecord);
        assertTrue(until(5000, () -> recording(no)));
        assertTrue(until(5000, () -> room.tvRecord.getText().toString().endsWith("结束录制")));
        click(room.tvRecord);
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        assertTrue(until(5000, () -> !recording(no)));
        assertTrue(until(5000, () -> "录制会议".equals(room.tvRecord.getText().toString())));
    }

    /** The host adds the live's agenda from the room's timeline panel; the room and the server show it. */
    @Test
    public void hostEditsTheAgendaInsideALive() throws Exception {
        String no = aliceLive("D16 agenda", 3, "null");
        LiveNewActivity room = (LiveNewActivity) enter("13800000001", "alice123", no);
        click(room.tvMeetingTimeline);
        assertTrue(until(3000, () -> shows(room, "添加时间表")));
        click(room.llEmpty);
        View editor = room.getSupportFragmentManager().findFragmentByTag("modify_notice").getView();
        ((EditText) editor.findViewById(R.id.et_content)).setText("9:00 doors, 9:30 keynote");
        click(((CommonTitleView) editor.findViewById(R.id.ct_title)).getTvRight());
        assertTrue(until(3000, () -> shows(room, "9:00 doors, 9:30 keynote")));
        assertEquals("9:00 doors, 9:30 keynote", api("13800000001", "alice123", "POST", "/base/meeting/getMeetingData.do", "{\"meetingNo\":\"" + no + "\",\"type\":3}").getAsString());
    }

    /** The host names a guest from the room's guest area; the server keeps the new manager and the room shows its guest area. */
    @Test
    public void hostNamesAGuestInsideALive() throws Exception {
        String no = aliceLive("D16 guest", 3, "{\"A1\":\"U10001\"}");
        LiveNewActivity room = (LiveNewActivity) enter("13800000001", "alice123", no);
        assertTrue(until(3000, () -> shows(room, "添加嘉宾")));
        tapGuestArea(room); // its "add" tile
        Activity managers = AppDriver.follow(room, 5000);
        assertEquals(MeetingManagerSettingActivity.class, managers.getClass());
        await(root(managers), "主持人");
        reveal(root(managers), "嘉宾");
        tap(root(managers), "嘉宾");
        reveal(root(managers), "Bob Li");
        ((View) await(root(managers), "Bob Li").getParent()).findViewById(R.id.iv_check).performClick();
        tap(root(managers), managers.getString(R.string.save));
        reveal(root(managers), "Bob Li");
        await(root(managers), "Bob Li");
        click(managers.findViewById(R.id.tv_create));
        assertTrue(managers.isFinishing());
        assertTrue(until(5000, () -> shows(room, "嘉宾区")));
        String info = roles(no);
        assertTrue(info, info.matches(".*\"userNo\":\"U10002\"[^}]*\"userType\":4.*"));
    }

    /**
     * In a live whose guest has already joined, force-follow starts off and the host picks the guest from the guest
     * area; once the guest accepts, the server has him on stage.
     */
    @Test
    public void hostPutsAJoinedGuestOnStage() throws Exception {
        String no = aliceLive("D10 stage", 3, "{\"ADMIN04\":\"U10002\"}");
        api("13800000002", "bob12345", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        LiveNewActivity room = (LiveNewActivity) enter("13800000001", "alice123", no);
        tapGuestArea(room);
        tap(AppDriver.dialog().getWindow().getDecorView(), "Bob Li");
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        String bobSig = api("13800000002", "bob12345", "POST", "/app/userGroup/getUserSig.do", "{}").getAsString();
        call("POST", "/im/send", null, "{\"userID\":\"U10002\",\"userSig\":\"" + bobSig + "\",\"groupID\":\"" + no
                + "\",\"message\":{\"elemType\":\"custom\",\"data\":\"{\\\"type\\\":3,\\\"message\\\":\\\"1\\\"}\"}}");
        assertTrue(until(5000, () -> roles(no).matches(".*\"userNo\":\"U10002\"[^}]*\"online\":true.*")));
        assertFalse(room.isForceFollow);
    }
}
