/*
 * Robolectric tests check goods in two kinds of live room, using a server started once per class
 * by AppDriver.server() and AppDriver.fresh() run before each test. In the first test the
 * marketing host pins a commodity through the API. A viewer's room must then show its name and
 * price in the pinned bar, and tapping the bar must load the goods detail into a WebView. The
 * second test opens a multi-person room's shop and checks that a product row starts the WeChat
 * entry activity with the mini-program command. The helpers pinned and row read views by their
 * shown texts, so the tests poll them inside until.
 */
package com.project.live.ui.activity.live2;

import static com.project.live.ui.activity.live.MeetingRoomJobsTest.api;
import static com.project.live.ui.activity.live.MeetingRoomJobsTest.enter;
import static start.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalia.meeting.R;
import com.quavalia.meeting.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import start.AppDriver;

/** Goods in a live; Carol's marketing live M2004 with its two commodities, and the shop of the multi-person live M2003. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /** The pinned goods bar of a marketing room shows the goods of the given name. */
    static boolean pinned(Activity room, String name) {
        // Visibility is checked first, so a bar that holds the text while hidden does not count.
        return room.findViewById(R.id.ll_goods_top).getVisibility() == View.VISIBLE
                && AppDriver.texts(room.findViewById(R.id.ll_goods_top)).contains(name);
    }

    /** The row of the products dialog that shows the goods of the given name. */
    static View row(String name) {
        // Gives null while no dialog is up or the dialog has no rv_list, which is why callers poll
        // it. Only rows laid out as children are searched, so goods scrolled off screen are not
        // found.
        RecyclerView list = AppDriver.dialog() == null ? null : AppDriver.dialog().findViewById(R.id.rv_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (AppDriver.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        return null;
    }

    /** Carol starts her marketing live M2004, as her join button would. */
    static void carolLive() throws Exception {
        // Made with the host's credentials before any viewer enters, so the room is already live
        // when the viewer's enter call runs.
        api("13800000003", "carol123", "GET", "/app/meeting/joinMeeting.do?meetingNumber=100000004", null);
    }

    @Test
    public void viewerSeesTheGoodsTheHostPins() throws Exception {
        carolLive();
        Activity room = enter("13800000002", "bob12345", "100000004");
        assertEquals(MarketingMeetingActivity.class, room.getClass());
        // Waits for the goods icon before pinning, so the pin reaches a room that has already
        // shown its goods control.
        assertTrue(until(5000, () -> room.findViewById(R.id.iv_goods).getVisibility() == View.VISIBLE));
        // commodityId 2 in meeting M2004 is the goods whose name and price the next assertion
        // expects in the bar.
        api("13800000003", "carol123", "POST", "/app/commodity/userRaiseHands.do", "{\"commodityId\":\"2\",\"meetingNo\":\"M2004\"}");
        assertTrue(until(5000, () -> pinned(room, "Oolong gift box") && AppDriver.texts(room.findViewById(R.id.ll_goods_top)).contains("\u00a5128.0")));
        room.findViewById(R.id.ll_goods_top).performClick();
        // The detail is loaded with loadDataWithBaseURL, so the wait reads the shadow's last such
        // call; it stays null until the dialog's WebView has received a page.
        assertTrue(until(5000, () -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.web_view) != null
                && shadowOf((WebView) AppDriver.dialog().findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null));
        // the page is the detail as it is, in UTF-8, not a data URL that '%', '#' and non-ASCII text would garble
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) AppDriver.dialog().findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        assertEquals("<p>Four tins of 100% oolong, gift set #2 (乌龙茶)</p>", page.data);
        assertEquals("UTF-8", page.encoding);
    }

    @Test
    public void viewerOpensTheShopOfAMultiPersonLive() throws Exception {
        Activity room = enter("13800000004", "dave1234", "100000003");
        assertEquals(LiveNewActivity.class, room.getClass());
        assertTrue(until(5000, () -> room.findViewById(R.id.iv_buy).getVisibility() == View.VISIBLE));
        room.findViewById(R.id.iv_buy).performClick();
        // row is polled because the products dialog fills its list only after the server answers;
        // the lookup is repeated to click it.
        assertTrue(until(5000, () -> row("Conference headset") != null));
        row("Conference headset").performClick();
        // The click starts an activity, so the application shadow's next started intent is the
        // WeChat entry. The command extra is read with a default of 0, so a missing extra fails
        // the equality.
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals(ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, wechat.getIntExtra("_wxapi_command_type", 0));
    }
}
