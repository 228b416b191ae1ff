/*
 * Robolectric tests of the personal business card screen. cardScreen opens it from the Mine tab
 * and waits until exactly two templates have loaded, myCards reads the card-count hint once it
 * fills, and buy taps buy and waits for the pay screen to show the card order. The single test
 * builds a card on the priced template and backs out unpaid, which must leave no card. It then
 * buys on the free template, which must give one card at once, checked on the server and in the
 * card list after the screen is reopened.
 */
package com.project.live.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.live.ui.activity.PayActivity;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppDriver;

/** Personal business card: my cards, the templates, editing a card and buying it (its order goes to PayActivity). */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** Opens the card screen from the Mine tab's card row, once its templates have come. */
    private static Activity cardScreen(Activity main) throws Exception {
        ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_3").getView().findViewById(R.id.tv_card).performClick();
        // Waits up to 10000 ms for the card screen to open.
        Activity card = AppDriver.follow(main, 10000);
        assertEquals(SelfCardActivity.class, card.getClass());
        ViewPager2 templates = card.findViewById(R.id.vp_template);
        // Polls for up to 100 × 100 ms until the pager has an adapter with at least two templates;
        // the next line then fails on any count but two.
        for (int i = 0; i < 100 && (templates.getAdapter() == null || templates.getAdapter().getItemCount() < 2); i++) AppDriver.run(100);
        assertEquals(2, templates.getAdapter().getItemCount());
        return card;
    }

    private static String myCards(Activity card) throws Exception {
        TextView hint = ((HorizontalMenuLayout) card.findViewById(R.id.hm_mine)).getTvHint();
        // The hint stays empty until the count arrives, so this polls for up to 5 s.
        for (int i = 0; i < 50 && hint.getText().length() == 0; i++) AppDriver.run(100);
        return hint.getText().toString();
    }

    /** Buys the card on the template shown; returns the pay screen the app opens for its order. */
    private static Activity buy(Activity card) throws Exception {
        card.findViewById(R.id.tv_buy).performClick();
        Activity pay = AppDriver.follow(card, 10000);
        assertEquals(PayActivity.class, pay.getClass());
        // Waits until the pay screen shows the card order's title text.
        WalletJobsTest.await(pay, "购买名片");
        return pay;
    }

    @Test
    public void aCardOnAPricedTemplateWaitsForPaymentAndOneOnTheFreeTemplateIsMineAtOnce() throws Exception {
        Activity main = WalletJobsTest.mine("13800000001", "alice123");
        Activity card = cardScreen(main);
        // "None" means the account has no cards yet.
        assertEquals("None", myCards(card));
        // Waits until the company name has loaded into the form before the other fields are typed.
        WalletJobsTest.await(card, "Bright Future Tech");
        ((HorizontalEditMenuLayout) card.findViewById(R.id.hm_job)).getEtHint().setText("CTO");
        ((HorizontalEditMenuLayout) card.findViewById(R.id.hm_phone)).getEtHint().setText("13900000001");
        ((HorizontalEditMenuLayout) card.findViewById(R.id.hm_email)).getEtHint().setText("alice@corp.example");
        ViewPager2 templates = card.findViewById(R.id.vp_template);
        templates.setCurrentItem(1); // the Gold template, 19.90
        AppDriver.run(300);
        card.findViewById(R.id.tv_build).performClick();
        AppDriver.run(300); // a bound button takes the next tap once the main looper has run
        // The built card's preview must show the typed phone number.
        WalletJobsTest.await(card, "M     13900000001");

        Activity pay = buy(card);
        // The priced template's order asks for 19.90.
        assertTrue(AppDriver.screen(pay), AppDriver.screen(pay).contains("￥19.90"));
        ((CommonTitleView) pay.findViewById(R.id.ct_title)).getTvBack().performClick(); // left unpaid
        AppDriver.run(300);
        // Backing out of payment must leave the account with an empty card list on the server.
        assertEquals("[]", JsonParser.parseString(WalletJobsTest.call("/app/card/getUserCardInfo")).getAsJsonObject().get("data").toString());

        templates.setCurrentItem(0); // the Plain template, free
        AppDriver.run(300);
        pay = buy(card);
        // The free template's order is for 0.00, and backing out of it still leaves the card in
        // place.
        assertTrue(AppDriver.screen(pay), AppDriver.screen(pay).contains("￥0.00"));
        ((CommonTitleView) pay.findViewById(R.id.ct_title)).getTvBack().performClick();
        JsonArray cards = JsonParser.parseString(WalletJobsTest.call("/app/card/getUserCardInfo")).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, cards.size());
        JsonObject mine = cards.get(0).getAsJsonObject();
        // The card's template number and fields are joined into one string, so a single assertion
        // checks them all; T1 is the free template.
        assertEquals("T1 Bright Future Tech CTO 13900000001 alice@corp.example", mine.get("templateNo").getAsString() + " " + mine.get("companyName").getAsString()
                + " " + mine.get("job").getAsString() + " " + mine.get("phone").getAsString() + " " + mine.get("mail").getAsString());

        // The card screen is reopened so the count hint is loaded afresh, now showing one card.
        card = cardScreen(main);
        assertEquals("1张", myCards(card));
        card.findViewById(R.id.hm_mine).performClick();
        RecyclerView list = card.findViewById(R.id.rv_list);
        // The list may not exist until the tap has been handled, so it is looked up again on every
        // poll, for up to 5 s.
        for (int i = 0; i < 50 && (list == null || list.getChildCount() == 0); i++) {
            AppDriver.run(100);
            list = card.findViewById(R.id.rv_list);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // The single card's view button must be visible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_look).getVisibility());
    }
}
