/*
 * Drives the wallet screens of the signed-in app and checks what they show against the server.
 * mine() signs in and waits for the Mine tab's profile; open() clicks a view and returns the
 * screen it starts; await() polls until a screen's text contains a string; call() asks the server
 * directly with the user's token, both to read balances and to add or remove an Alipay account
 * before and after a test. The Mine, open and await helpers and call are also used by the settings
 * and other test classes, so their waits and timeouts set the pace there as well. Tests that add
 * an Alipay account delete it in finally, so tests that start from an unbound wallet still see it
 * unbound.
 */
package com.project.live.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.common.navigation.tabbar.easynavigation.view.EasyNavigationBar;
import com.quavalia.meeting.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** Wallet overview, withdraw, withdrawal records, transaction records, Alipay, buy beans, bean records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Runs once for the class, before any test; call() builds its URLs from AppDriver.server's
     * base URL.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /** Signs in and opens the Mine tab; returns MainActivity once the profile has loaded. */
    public static Activity mine(String phone, String password) throws Exception {
        // Sign-in returns the main screen; the Mine tab is the navigation bar's tab 3, whose
        // fragment carries the tag "tab_3".
        Activity main = AppDriver.signIn(phone, password);
        ((EasyNavigationBar) main.findViewById(R.id.nb_home_bar)).selectTab(3);
        // the name shows once the profile has come back; the tab's labels show before it
        for (int i = 0; i < 100 && name(main).isEmpty(); i++) AppDriver.run(100);
        // The loop above waits up to 100 rounds of 100 ms, 10 s in all; an empty name after that
        // fails with this message.
        assertTrue("the profile did not load", !name(main).isEmpty());
        return main;
    }

    /**
     * Returns "" while the tab, its view or its name text is missing, so mine() keeps polling
     * instead of throwing.
     */
    private static String name(Activity main) {
        androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_3");
        View view = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.tv_name);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Clicks a view and returns the screen the app opens for it. */
    static Activity open(Activity from, int id) throws Exception {
        // Waits up to 3 s for the screen the click starts; a click that opens nothing fails the
        // test here instead of later.
        from.findViewById(id).performClick();
        Activity next = AppDriver.follow(from, 3000);
        assertTrue("nothing opened", next != null);
        return next;
    }

    /** Waits (bounded) until the screen shows a text containing the given one. */
    public static void await(Activity activity, String text) throws Exception {
        // Polls the screen's text up to 50 times with 100 ms between, 5 s in all; on failure the
        // message is the whole screen text.
        for (int i = 0; i < 50 && !AppDriver.screen(activity).contains(text); i++) AppDriver.run(100);
        assertTrue(AppDriver.screen(activity), AppDriver.screen(activity).contains(text));
    }

    /** The first visible view under root with exactly this text. */
    static View withText(View root, String text) {
        // Depth first and exact: the text is compared untrimmed, and a view that is not VISIBLE is
        // neither returned nor searched below.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Sets the text directly, so text watchers run but no key events are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Calls the server as the signed-in user (to set up or undo state that another job makes). */
    public static String call(String path) throws Exception {
        // A GET to the server path with the signed-in user's token as the Authorization header; it
        // only works after a sign-in has stored the token.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppDriver.server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", settings.UserPrefs.getInstance().getToken());
        // For an error status getInputStream throws IOException, so a failed server call fails the
        // test that made it.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void walletShowsBalanceBeansAndVerification() throws Exception {
        // Bob's wallet opens from the balance text on the Mine tab; "去认证" shows once the wallet's
        // data has come back.
        Activity wallet = open(mine("13800000002", "bob12345"), R.id.tv_account_remain);
        assertEquals(AccountRemainActivity.class, wallet.getClass());
        await(wallet, "去认证");
        // balance and beans as the server holds them now (other jobs' tests may spend beans)
        com.google.gson.JsonObject account = com.google.gson.JsonParser.parseString(call("/app/moneyAccount/getMoneyAccount.do")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(account.get("balance").getAsString(), ((TextView) wallet.findViewById(R.id.tv_remain)).getText().toString());
        assertEquals(account.get("idoBalance").getAsString(), ((TextView) wallet.findViewById(R.id.tv_ai_remain)).getText().toString());

        // verification with only the back of the ID card picked asks for the other side
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // WRITE_EXTERNAL_STORAGE is granted first so opening the gallery for the ID card is not
        // stopped by a permission prompt.
        Activity verify = open(wallet, R.id.hm_real);
        type(verify, R.id.et_name, "Bob Li");
        // The gallery ignores a second open within 800 ms, so 900 ms pass before the ID card back
        // is tapped.
        AppDriver.run(900); // the gallery ignores a second open within 800 ms
        verify.findViewById(R.id.iv_id_card_back).performClick();
        AppDriver.dialog().findViewById(R.id.tv_gallery).performClick();
        AppDriver.run(300);
        java.io.File picture = new java.io.File(verify.getCacheDir(), "id_back.png");
        // A 64 by 40 PNG in the cache plays the picked back of the ID card.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setCompressPath(picture.getPath());
        org.robolectric.shadows.ShadowActivity screen = org.robolectric.Shadows.shadowOf(verify);
        // The picker here was started without a request code the shadow tracks, so its intent
        // comes from getNextStartedActivity and is answered with the one-item PictureSelector
        // result.
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        verify.findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(1000);
        // With only the back picked, confirming shows the "please_select" string instead of
        // sending the verification.
        assertEquals(verify.getString(R.string.please_select), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawLowersTheBalanceAndIsListedInTheRecords() throws Exception {
        Activity main = mine("13800000001", "alice123");
        // Adds an Alipay account for Alice on the server; without one, tapping withdraw asks to
        // bind first.
        call("/app/alipayAccount/add.do?accountName=alice@pay.example");
        try {
            Activity wallet = open(main, R.id.tv_account_remain);
            await(wallet, "解除绑定");
            // The balance before, as shown; e.g. 150.0 reads on the withdraw screen as "可提现余额
            // ¥150.00" because the cents are added as ".00" after the whole part.
            double before = Double.parseDouble(((TextView) wallet.findViewById(R.id.tv_remain)).getText().toString());
            Activity withdraw = open(wallet, R.id.tv_withdraw);
            assertEquals(WithdrawActivity.class, withdraw.getClass());
            await(withdraw, "可提现余额 ¥" + (int) before + ".00");
            type(withdraw, R.id.et_withdraw, "20");
            withdraw.findViewById(R.id.tv_confirm).performClick();
            // A successful application finishes the withdraw screen within 8 s.
            assertTrue(AppDriver.until(8000, withdraw::isFinishing));
            assertEquals("The withdrawal has been applied for", ShadowToast.getTextOfLatestToast());
            // A freshly opened wallet shows the balance lowered by 20 with two decimals, e.g.
            // 150.0 becomes "130.00".
            await(open(main, R.id.tv_account_remain), String.format("%.2f", before - 20));

            // The withdraw screen is finishing but its views still work, so its record link opens
            // the records screen.
            Activity records = open(withdraw, R.id.tv_record);
            assertEquals(WithdrawRecordActivity.class, records.getClass());
            await(records, "Under review");
            await(records, "Withdrawal to Alipay");
        } finally {
            // Removing the account in finally keeps later tests that expect an unbound wallet
            // working even when this test fails.
            call("/app/alipayAccount/delete.do");
        }
    }

    @Test
    public void withdrawalRecordsOfAPickedMonth() throws Exception {
        Activity main = mine("13800000001", "alice123");
        call("/app/alipayAccount/add.do?accountName=alice@pay.example");
        try {
            // A withdrawal of 1 applied straight on the server makes sure the records list has an
            // entry under review this month.
            call("/app/withdrawApply/withdraw.do?money=1&applyType=3&userType=1");
            Activity wallet = open(main, R.id.tv_account_remain);
            await(wallet, "解除绑定");
            Activity records = open(open(wallet, R.id.tv_withdraw), R.id.tv_record);
            await(records, "Under review");
            com.project.live.view.HorizontalMenuTwoLineLayout time = records.findViewById(R.id.hm_time);
            time.getTvSubTitle().performClick();
            // The month picker's confirm button is found by its text, since the test holds no id
            // for it.
            android.widget.Button submit = (android.widget.Button) withText(AppDriver.dialog().getWindow().getDecorView(), "确定");
            submit.performClick(); // the picker opens on this month
            AppDriver.run(800);
            // The picker opens on the current month, so confirming it unchanged must show this
            // month as yyyy-MM, with the hint visible beside it.
            String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
            assertEquals(month, time.getTvSubTitle().getText().toString());
            assertEquals(View.VISIBLE, time.getTvHint().getVisibility());
            // The list reloaded for the picked month still holds the withdrawal made above.
            await(records, "Under review");
        } finally {
            call("/app/alipayAccount/delete.do");
        }
    }

    @Test
    public void withdrawAsksForAlipayFirstAndMoreThanTheBalanceFails() throws Exception {
        Activity main = mine("13800000001", "alice123");
        Activity wallet = open(main, R.id.tv_account_remain);
        // Without an Alipay account the wallet shows "去绑定", and tapping withdraw opens a dialog
        // asking to bind first.
        await(wallet, "去绑定");
        wallet.findViewById(R.id.tv_withdraw).performClick();
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("请先绑定支付宝"));
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // The dialog's confirm leads to BindAlipayActivity within 2 s.
        assertEquals(BindAlipayActivity.class, AppDriver.follow(wallet, 2000).getClass());

        call("/app/alipayAccount/add.do?accountName=alice@pay.example");
        try {
            wallet = open(main, R.id.tv_account_remain);
            await(wallet, "解除绑定");
            Activity withdraw = open(wallet, R.id.tv_withdraw);
            // 100000 is more than the balance, so confirming only shows the toast and the withdraw
            // screen stays open.
            type(withdraw, R.id.et_withdraw, "100000");
            withdraw.findViewById(R.id.tv_confirm).performClick();
            AppDriver.run(800);
            assertEquals("The amount is more than the balance", ShadowToast.getTextOfLatestToast());
            assertTrue(!withdraw.isFinishing());
        } finally {
            call("/app/alipayAccount/delete.do");
        }
    }

    @Test
    public void transactionRecordsListIncomeAndTotals() throws Exception {
        // Alice's wallet; its record row (hm_record) opens DealRecordActivity with the income
        // total at the top.
        Activity records = open(open(mine("13800000001", "alice123"), R.id.tv_account_remain), R.id.hm_record);
        assertEquals(DealRecordActivity.class, records.getClass());
        await(records, "Income 128.50");
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rv_list);
        // Other tests' withdrawals are listed first, so the list is scrolled to its last item to
        // bring the ticket income into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // withdrawals of other tests come first
        await(records, "Live ticket income");
        await(records, "+100.00");
    }

    @Test
    public void beanRecordsListTheRecharge() throws Exception {
        // Alice's bean record row (hm_ai_record) opens AiRecordActivity, which lists her recharge.
        Activity records = open(open(mine("13800000001", "alice123"), R.id.tv_account_remain), R.id.hm_ai_record);
        assertEquals(AiRecordActivity.class, records.getClass());
        await(records, "Recharge");
    }

    @Test
    public void buyingBeansWithAlipayStaysUnpaid() throws Exception {
        // Bob's buy button opens AiBuyActivity; the bean count is read from the server before any
        // purchase.
        Activity buy = open(open(mine("13800000002", "bob12345"), R.id.tv_account_remain), R.id.tv_buy);
        assertEquals(AiBuyActivity.class, buy.getClass());
        // Pulls the digits of idoBalance out of the JSON text with a regular expression, for
        // comparison after the purchase.
        String beans = call("/app/moneyAccount/getMoneyAccount.do").replaceAll(".*\"idoBalance\":\"(\\d+)\".*", "$1");
        await(buy, "600 beans");
        buy.findViewById(R.id.rb_ali).performClick();
        buy.findViewById(R.id.tv_confirm).performClick();
        // With Alipay not installed, the first confirm only shows the toast and starts no payment.
        assertEquals("未找到支付宝应用，请下载安装后重试", ShadowToast.getTextOfLatestToast());

        // Marks the Alipay package as installed so the second confirm goes on to the payment.
        AppDriver.installed(app.common2.AppUtils.ALIPAY_PACKAGE);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // the button ignores a quick second tap
        buy.findViewById(R.id.tv_confirm).performClick();
        // Polls up to 30 times with 100 ms between, 3 s in all, for the screen to finish after the
        // payment is cancelled.
        for (int i = 0; i < 30 && !buy.isFinishing(); i++) AppDriver.run(100);
        assertTrue(ShadowToast.getTextOfLatestToast(), buy.isFinishing());
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // The bean balance on the server must not change, since the payment was cancelled.
        assertEquals(beans, call("/app/moneyAccount/getMoneyAccount.do").replaceAll(".*\"idoBalance\":\"(\\d+)\".*", "$1"));
    }

    @Test
    public void bindThenUnbindAlipay() throws Exception {
        Activity main = mine("13800000001", "alice123");
        Activity wallet = open(main, R.id.tv_account_remain);
        await(wallet, "去绑定");
        Activity bind = open(wallet, R.id.hm_alipay);
        // The bind screen fills the account name from Alice's profile; only the Alipay id is
        // typed.
        assertEquals("Alice Chen", ((TextView) bind.findViewById(R.id.et_name)).getText().toString());
        type(bind, R.id.et_id_code, "alice@pay.example");
        bind.findViewById(R.id.tv_confirm).performClick();
        // A successful bind finishes the screen within 8 s; the wallet reopened below then shows
        // "解除绑定".
        assertTrue(AppDriver.until(8000, bind::isFinishing));

        wallet = open(main, R.id.tv_account_remain);
        await(wallet, "解除绑定");
        Activity unbind = open(wallet, R.id.hm_alipay);
        await(unbind, "alice@pay.example");
        unbind.findViewById(R.id.tv_confirm).performClick();
        // Unbinding asks for confirmation in a dialog; its confirm removes the account and
        // finishes the screen.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppDriver.until(8000, unbind::isFinishing));
        await(open(main, R.id.tv_account_remain), "去绑定");
    }
}
