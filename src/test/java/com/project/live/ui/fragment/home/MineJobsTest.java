/*
 * Checks the Mine tab's profile rows, bonus picture, admin-only rows, the company blacklist and
 * the minutes detail for seeded users. Each test opens the tab through the wallet tests' mine
 * helper and reaches its views through the fragment tagged tab_3, since other tabs hold views with
 * the same ids. Balances and minutes that other tests may spend are read from the server's
 * centerInfo response rather than fixed. The blacklist test first builds its state in a meeting
 * room through MeetingRoomJobsTest, then checks it from the Mine tab.
 */
package com.project.live.ui.fragment.home;

import static com.project.live.ui.activity.mine.WalletJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.project.live.ui.activity.contact.FriendJobsTest;
import com.project.live.ui.activity.live.MeetingRoomJobsTest;
import com.project.live.ui.activity.mine.CompanyBlackListActivity;
import com.project.live.ui.activity.mine.RemainderDetailActivity;
import com.quavalia.meeting.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

/** The Mine tab's profile summary, the company blacklist, the minutes detail. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /**
     * Delegates to the wallet tests so that signing in and reaching the Mine tab work the same way
     * in both classes.
     */
    static Activity mine(String phone, String password) throws Exception {
        return com.project.live.ui.activity.mine.WalletJobsTest.mine(phone, password);
    }

    /** A view of the Mine tab (other tabs hold views with the same ids). */
    static View tab(Activity main, int id) {
        // Throws NullPointerException if no fragment carries that tag yet, so callers open the
        // Mine tab before asking for its views.
        return ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_3").getView().findViewById(id);
    }

    /**
     * Reads the hint text of a HorizontalMenuLayout row; the cast fails if the id names another
     * kind of view.
     */
    static String hint(Activity main, int id) {
        return ((com.project.live.view.HorizontalMenuLayout) tab(main, id)).getTvHint().getText().toString();
    }

    @Test
    public void mineTabShowsTheProfileSummary() throws Exception {
        Activity main = mine("13800000001", "alice123");
        // Waits for the name with its verified label, showing the profile has loaded before the
        // rows are read.
        await(main, "Alice Chen 已认证");
        assertEquals("Alice Chen", ((TextView) tab(main, R.id.tv_name)).getText().toString());
        assertEquals("Bright Future Tech", hint(main, R.id.tv_company));
        // beans and minutes as the server holds them now (other jobs' tests may spend some)
        com.google.gson.JsonObject me = com.google.gson.JsonParser.parseString(
                com.project.live.ui.activity.mine.WalletJobsTest.call("/app/user/centerInfo.do")).getAsJsonObject().getAsJsonObject("data");
        // Each hint is the server's figure followed by its unit text, so a figure the server
        // reports as 50 must show as 50 with the unit appended.
        assertEquals(me.get("idoBalance").getAsString() + "艾豆", hint(main, R.id.tv_ai_remain));
        assertEquals(me.get("meetingMinutes").getAsString() + "分钟", hint(main, R.id.tv_meeting_time));
        assertEquals(me.get("templateMinutes").getAsString() + "分钟", hint(main, R.id.tv_board_time));
        // The invite code appears somewhere on the tab, not necessarily in a particular row.
        assertTrue(AppDriver.screen(main).contains("100001"));
    }

    /** A user with a bonus sees its picture on the Mine tab; a tap asks WeChat to open the bonus mini-program. */
    @Test
    public void bonusPictureOpensTheMiniProgram() throws Exception {
        Activity main = mine("13800000003", "carol123");
        View bonus = tab(main, R.id.iv_bonus);
        assertEquals(View.VISIBLE, bonus.getVisibility());
        bonus.performClick();
        Activity weChat = AppDriver.follow(main, 3000); // the WeChat stand-in answers through the app's entry activity
        // The activity followed is the app's WeChat entry activity, and its intent must carry the
        // mini-program launch command as its command type.
        assertEquals(com.quavalia.meeting.wxapi.WXEntryActivity.class, weChat.getClass());
        assertEquals(com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, weChat.getIntent().getIntExtra("_wxapi_command_type", 0));
    }

    @Test
    public void mineTabAsksAUserWithoutACompanyToFillItIn() throws Exception {
        Activity main = mine("13800000003", "carol123");
        // A user without a company sees the placeholder hint instead of a company name.
        assertEquals("To be filled in", hint(main, R.id.tv_company));
    }

    @Test
    public void adminRowsShowOnlyForCompanyAdmins() throws Exception {
        Activity main = mine("13800000002", "bob12345");
        await(main, "Bob Li");
        // For a non-admin, the minutes and blacklist rows are hidden while the verification row
        // shows.
        assertEquals(View.GONE, tab(main, R.id.tv_meeting_time).getVisibility());
        assertEquals(View.GONE, tab(main, R.id.tv_black_list).getVisibility());
        assertEquals(View.VISIBLE, tab(main, R.id.tv_goto_real).getVisibility());
        tab(main, R.id.tv_company).performClick();
        // Tapping the company row starts no activity, so follow waits out its minimum of 8 s and
        // returns null.
        assertEquals(null, AppDriver.follow(main, 500));
    }

    /** The host removes Bob from the company with the kick dialog; the admin's blacklist shows him and takes him off. */
    @Test
    public void adminRemovesAUserFromTheCompanyBlacklist() throws Exception {
        // Creates a meeting for the host account and adds the member to its group through the API
        // before entering, so the member appears in the room's member list.
        String no = MeetingRoomJobsTest.aliceMeeting("D9 company kick", 2, 2, MeetingRoomJobsTest.time(120));
        MeetingRoomJobsTest.api("13800000002", "bob12345", "GET", "/app/meeting/addGroupMember.do?meetingNumber=" + no, null);
        Activity room = MeetingRoomJobsTest.enter("13800000001", "alice123", no);
        Activity members = MeetingRoomJobsTest.members(room);
        FriendJobsTest.row(HomeJobsTest.await(members.getWindow().getDecorView(), "Bob Li")).findViewById(R.id.tv_kick).performClick();
        AppDriver.run(300);
        // Picking the company option before confirming removes the member from the company too,
        // which should put them on the company blacklist.
        AppDriver.dialog().findViewById(R.id.rb_company).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(800);
        // Reopens the Mine tab as the host account, which has the admin rows.
        Activity main = mine("13800000001", "alice123");
        tab(main, R.id.tv_black_list).performClick();
        Activity list = AppDriver.follow(main, 3000);
        assertEquals(CompanyBlackListActivity.class, list.getClass());
        FriendJobsTest.row(HomeJobsTest.await(list.getWindow().getDecorView(), "Bob Li")).findViewById(R.id.tv_remove).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(800);
        // The removed row must be gone from the shown list right after confirming.
        assertFalse(AppDriver.screen(list).contains("Bob Li"));
        // Reopening the blacklist reloads it, so the removal is checked as the server now holds it
        // and not only in the old screen.
        tab(main, R.id.tv_black_list).performClick();
        Activity again = AppDriver.follow(main, 3000);
        await(again, "Dave"); // the seed's row stays (a settings test may rename Dave Zhao)
        assertFalse(AppDriver.screen(again).contains("Bob Li"));
    }

    @Test
    public void minutesDetailListsUseAndPurchase() throws Exception {
        Activity main = mine("13800000001", "alice123");
        tab(main, R.id.tv_meeting_time).performClick();
        Activity detail = AppDriver.follow(main, 3000);
        assertEquals(RemainderDetailActivity.class, detail.getClass());
        // The detail screen heads with the remaining minutes, then lists entries with their use
        // and purchase labels.
        await(detail, "Meeting time left: 600 min");
        await(detail, "使用：Annual meeting");
        // Both kinds of entry must appear, each carrying its own label before the entry name.
        await(detail, "购买：60 extra minutes");
    }
}
