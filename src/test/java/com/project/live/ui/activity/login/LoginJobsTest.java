/*
 * Tests drive LoginActivity through views found by id with top, as a user would, and read
 * server-made codes from AppDriver.server. The SMS path types a phone, taps get-code and waits for
 * ImageCodeDialog. It then takes the captcha id from the screen's ImageCodeBean field by
 * reflection, enters the server's answer and reads the SMS code back from the server; register and
 * bindPhone build on this path. Third-party sign-ins launch WXEntryActivity or DDShareActivity
 * with answer extras, or feed an activity result to LoginActivity for QQ. Helpers advance the app
 * with AppDriver.run after taps.
 */
package com.project.live.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.activity.company.CompanyActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.bean.ImageCodeBean;
import com.project.live.ui.dialog.ImageCodeDialog;
import com.quavalia.meeting.R;
import com.quavalia.meeting.ddshare.DDShareActivity;
import com.quavalia.meeting.wxapi.WXEntryActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import settings.UserPrefs;
import start.AppDriver;

/** The login screen's ways in (password, SMS code, register, third parties) and its agreement link. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    @Test
    public void passwordLoginOpensHomeWithServerContent() throws Exception {
        Activity main = AppDriver.signIn("13800000001", "alice123");
        assertEquals(MainActivity.class, main.getClass());
        // The extra run lets the home screen take in server content before its texts are read.
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).contains("Weekly product review"));
        assertTrue(UserPrefs.getInstance().getToken().length() > 0);
    }

    @Test
    public void wrongPasswordStaysOnLoginAndSaysWhy() throws Exception {
        // With the wrong password the login screen must stay, so signIn with a 3000 budget is
        // expected to give null.
        assertNull(AppDriver.signIn("13800000001", "wrong-password", 3000));
        // A null token and an empty token both count as not signed in.
        assertTrue(UserPrefs.getInstance().getToken() == null || UserPrefs.getInstance().getToken().isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void smsCodeLoginOpensHome() throws Exception {
        LoginActivity login = openLogin();
        // The code-login tab brings up the phone and SMS-code fields used by askSmsCode.
        click(login, R.id.tv_code_login);
        String code = askSmsCode(login, "13800000002");
        type(login, R.id.et_code, code);
        click(login, R.id.tv_login);
        Activity main = AppDriver.follow(login, 15000);
        assertEquals(MainActivity.class, main.getClass());
        // The stored account is the user number, not the phone.
        assertEquals("U10002", UserPrefs.getInstance().getAccount());
    }

    @Test
    public void smsCodeErrorsStayOnLoginAndSayWhy() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_code_login);
        // an image code read wrong: no SMS goes out, the captcha dialog stays for another try
        type(login, R.id.et_phone, "13800000003");
        click(login, R.id.tv_getcode);
        // The captcha dialog comes up only after get-code is tapped with a phone in place.
        Dialog captcha = waitFor(ImageCodeDialog.class);
        ((TextView) captcha.findViewById(R.id.et_code)).setText("wrong");
        captcha.findViewById(R.id.tv_confirm).performClick();
        waitToast("The image code is wrong, please try again");
        // The dialog staying up matters later: it is dismissed before the last request, so that
        // request's own dialog is the one in play.
        assertTrue(captcha.isShowing());
        // a wrong SMS code: no login
        type(login, R.id.et_code, "000000");
        click(login, R.id.tv_login);
        waitToast("The verification code is wrong");
        // No started activity means the wrong SMS code did not log in.
        assertNull(shadowOf(login).getNextStartedActivity());
        // an unregistered phone gets no code
        captcha.dismiss();
        assertEquals("This phone number is not registered", askSmsCodeFails(login, "13912345678"));
    }

    @Test
    public void registerWithSmsCodeOpensCompleteInfo() throws Exception {
        Activity complete = register("13900000011");
        assertEquals(CompleteInfoActivity.class, complete.getClass());
        // A new account gets a user number starting with U.
        assertTrue(UserPrefs.getInstance().getAccount().startsWith("U"));
        // the same phone can't register again
        UserPrefs.getInstance().clear();
        LoginActivity login = openLogin();
        // The register tab uses the same phone and get-code fields, so askSmsCodeFails works on it
        // too.
        click(login, R.id.tv_regist);
        assertEquals("This phone number is already registered", askSmsCodeFails(login, "13900000011"));
    }

    @Test
    public void passwordSetAfterRegisteringOpensCompanyAndLogsIn() throws Exception {
        Activity complete = register("13900000012");
        type(complete, R.id.et_password, "campus 99");
        click(complete, R.id.tv_next);
        assertEquals("The password cannot contain spaces", ShadowToast.getTextOfLatestToast());
        // The spaced password must give its toast and start nothing.
        assertNull(shadowOf(complete).getNextStartedActivity());
        type(complete, R.id.et_password, "campus99");
        click(complete, R.id.tv_next);
        assertEquals(CompanyActivity.class, AppDriver.follow(complete, 5000).getClass());
        assertEquals("The password has been set", ShadowToast.getTextOfLatestToast());
        UserPrefs.getInstance().clear();
        // Signing in with the new password after clearing shows that the server stored it.
        assertEquals(MainActivity.class, AppDriver.signIn("13900000012", "campus99").getClass());
    }

    @Test
    public void weChatLoginOfKnownAccountOpensHomeAndCancelStays() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_wechat);
        // the WeChat stand-in answers "cancelled": the login screen stays as it is
        Activity answer = AppDriver.follow(login, 3000);
        assertEquals(WXEntryActivity.class, answer.getClass());
        assertTrue(answer.isFinishing());
        AppDriver.run(500);
        assertNull(shadowOf(login).getNextStartedActivity());
        // WeChat's answer for Carol's account, as the WeChat app delivers it
        weChatAnswers("wx-carol");
        assertEquals(MainActivity.class, AppDriver.follow(login, 15000).getClass());
        assertEquals("U10003", UserPrefs.getInstance().getAccount());
    }

    @Test
    public void weChatLoginOfNewAccountBindsPhoneThenOpensHome() throws Exception {
        LoginActivity login = openLogin();
        // No button tap is needed: the answer alone brings up bind-phone for an unknown open id.
        weChatAnswers("wx-new-user-1");
        View bind = waitShown(login, R.id.et_phone);
        assertNotNull(bind);
        assertEquals(MainActivity.class, bindPhone(login, "13900000013").getClass());
        assertTrue(UserPrefs.getInstance().getAccount().startsWith("U"));
        // After binding, the stored token must not start with "bind-".
        assertTrue(!UserPrefs.getInstance().getToken().startsWith("bind-"));
    }

    @Test
    public void qqAndDingTalkSignInWithoutTheirAppsOrCancelledStay() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_qq);
        // Without the apps installed, each button only toasts; qqAnswers marks QQ installed before
        // its own tap.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_dingtalk);
        assertEquals("请先安装钉钉", ShadowToast.getTextOfLatestToast());
        // the QQ app answers "cancelled"
        qqAnswers(login, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED with a null open id must give the cancel toast and start nothing.
        assertEquals("QQ登录已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void qqLoginOfNewAccountBindsPhoneThenOpensHomeAsKnown() throws Exception {
        // The lambda fixes QQ's result to RESULT_OK, so QQ fits the same two-argument OtherApp
        // shape as DingTalk.
        otherAppLogin((login, openId) -> qqAnswers(login, Activity.RESULT_OK, openId), "qq-new-user-1", "13900000014");
    }

    @Test
    public void dingTalkLoginOfNewAccountBindsPhoneThenOpensHomeAsKnown() throws Exception {
        otherAppLogin(LoginJobsTest::dingTalkAnswers, "dd-new-user-1", "13900000015");
    }

    /**
     * Lets otherAppLogin drive QQ and DingTalk alike: each answers a login screen with an open id.
     */
    interface OtherApp {
        void answers(LoginActivity login, String openId) throws Exception;
    }

    /** A new open id reaches bind-phone, and home once bound; the same open id again is a known account: home at once. */
    private static void otherAppLogin(OtherApp app, String openId, String phone) throws Exception {
        LoginActivity login = openLogin();
        app.answers(login, openId);
        assertNotNull(waitShown(login, R.id.et_phone));
        assertEquals(MainActivity.class, bindPhone(login, phone).getClass());
        // The account from the first bind is kept to compare with the second sign-in.
        String account = UserPrefs.getInstance().getAccount();
        // AppDriver.fresh() runs between the two answers, so the second answer meets a new login
        // screen. It must still land on the same account.
        AppDriver.fresh();
        login = openLogin();
        app.answers(login, openId);
        assertEquals(MainActivity.class, AppDriver.follow(login, 15000).getClass());
        assertEquals(account, UserPrefs.getInstance().getAccount());
    }

    @Test
    public void agreementLinkOpensUserAgreement() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_protocol);
        // Robolectric records started intents without launching them, so the web page is launched
        // by hand on the next line.
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Activity web = AppDriver.launch(page, WebViewActivity.class);
        // top picks the shown WebView, whose last loaded URL must be the agreement page.
        assertEquals("https://h5.meeting.example/userAgreement", shadowOf(((android.webkit.WebView) top(web, R.id.wv_view))).getLastLoadedUrl());
        assertTrue(AppDriver.texts(web.getWindow().getDecorView()).contains("用户协议"));
    }

    // --- helpers: the login screen as a user works it ---

    public static LoginActivity openLogin() throws Exception {
        // consent runs before every launch of the login screen made through these helpers.
        AppDriver.consent();
        LoginActivity login = AppDriver.launch(new Intent(), LoginActivity.class);
        // A short run after the launch lets the screen settle before the first tap.
        AppDriver.run(100);
        return login;
    }

    /** Registers a new phone from the login screen; returns the screen the app opens next. */
    public static Activity register(String phone) throws Exception {
        LoginActivity login = openLogin();
        // Registering uses tv_regist twice: this first click switches the screen to registering,
        // and the one after the code submits.
        click(login, R.id.tv_regist);
        String code = askSmsCode(login, phone);
        type(login, R.id.et_code, code);
        click(login, R.id.tv_regist);
        return AppDriver.follow(login, 15000);
    }

    /** The bind-phone page: phone, image code and SMS code, "bind"; returns the screen the app opens next. */
    public static Activity bindPhone(LoginActivity login, String phone) throws Exception {
        type(login, R.id.et_code, askSmsCode(login, phone));
        // Binding submits through tv_regist as well, the same button register uses.
        click(login, R.id.tv_regist);
        return AppDriver.follow(login, 15000);
    }

    /** Phone, "get code", the image code read off the captcha; returns the SMS code the server sent. */
    public static String askSmsCode(LoginActivity login, String phone) throws Exception {
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getcode);
        Dialog captcha = waitFor(ImageCodeDialog.class);
        ((TextView) captcha.findViewById(R.id.et_code)).setText(AppDriver.server.captcha(imageCode(login).getId()));
        captcha.findViewById(R.id.tv_confirm).performClick();
        waitToast("The code has been sent");
        // A right image code must close the dialog before the SMS code is read from the server.
        assertTrue(!captcha.isShowing());
        return AppDriver.server.smsCode(phone);
    }

    /** As askSmsCode where the server refuses; returns what the screen says. */
    public static String askSmsCodeFails(LoginActivity login, String phone) throws Exception {
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getcode);
        Dialog captcha = waitFor(ImageCodeDialog.class);
        ((TextView) captcha.findViewById(R.id.et_code)).setText(AppDriver.server.captcha(imageCode(login).getId()));
        captcha.findViewById(R.id.tv_confirm).performClick();
        // The refusal's text is not known beforehand, so a fixed run comes before reading the
        // latest toast.
        AppDriver.run(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The captcha the screen shows (the picture a user reads). */
    public static ImageCodeBean imageCode(Object screen) throws Exception {
        // Only the screen class's own declared fields are searched, not those of superclasses; the
        // first ImageCodeBean field found is returned.
        for (Field f : screen.getClass().getDeclaredFields())
            if (f.getType() == ImageCodeBean.class) {
                f.setAccessible(true);
                return (ImageCodeBean) f.get(screen);
            }
        throw new AssertionError("no captcha on " + screen);
    }

    /** WeChat's sign-in answer (the open id as the code) reaching the app's WeChat entry activity. */
    public static void weChatAnswers(String code) throws Exception {
        // The extras carry error code 0 and the given code as the auth token, under the keys the
        // WeChat SDK reads.
        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", code);
        // setup takes the entry activity through its lifecycle, so it handles the answer as on a
        // real return.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        AppDriver.run(300);
    }

    /** The QQ app's answer (an activity result) to the sign-in that the QQ button opened it for. */
    public static void qqAnswers(LoginActivity login, int result, String openId) throws Exception {
        // Marking QQ installed lets the tap start QQ instead of giving the install toast seen in
        // the other test.
        AppDriver.installed("com.tencent.mobileqq");
        click(login, R.id.tv_qq);
        Intent asked = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", asked.getPackage());
        // The result comes back to login as if from QQ; its qq_user extra is a JSON profile
        // carrying the open id.
        shadowOf(login).receiveResult(asked, result, new Intent()
                .putExtra("qq_user", "{\"openid\":\"" + openId + "\",\"nickname\":\"QQ user\",\"figureurl_qq\":\"\"}"));
        AppDriver.run(300);
    }

    /** The DingTalk app's answer (the auth code) to the request that the DingTalk button sent, reaching the app's ddshare entry activity. */
    public static void dingTalkAnswers(LoginActivity login, String code) throws Exception {
        // DingTalk is marked installed the same way. The tap must target its package, and the
        // answer then reaches DDShareActivity with error code 0 and the auth code.
        AppDriver.installed("com.alibaba.android.rimet");
        click(login, R.id.tv_dingtalk);
        assertEquals("com.alibaba.android.rimet", shadowOf(login).getNextStartedActivity().getPackage());
        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), DDShareActivity.class.getName())
                .putExtra("dd_errcode", 0).putExtra("dd_auth_code", code);
        Robolectric.buildActivity(DDShareActivity.class, answer).setup();
        AppDriver.run(300);
    }

    public static <T extends Dialog> T waitFor(Class<T> type) throws Exception {
        // Polls at most 100 times with a run of 50 between, then fails naming the dialog class.
        for (int i = 0; i < 100; i++) {
            Dialog d = AppDriver.dialog();
            if (type.isInstance(d)) return type.cast(d);
            AppDriver.run(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void waitToast(String text) throws Exception {
        // Same 100-by-50 polling; the final assertEquals shows the last toast when the text never
        // came.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) AppDriver.run(50);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The shown view with this id that lies on top (the page added last). */
    public static View top(Activity screen, int id) {
        // A one-slot array lets the recursive find hand back its match.
        View[] found = new View[1];
        find(screen.getWindow().getDecorView(), id, found);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), found[0]);
        return found[0];
    }

    private static void find(View v, int id, View[] found) {
        // Hidden views and their subtrees are skipped. Later matches overwrite earlier ones, so
        // among stacked pages the shown view met last in child order wins.
        if (!v.isShown()) return;
        if (v.getId() == id) found[0] = v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, found);
    }

    public static View waitShown(Activity screen, int id) throws Exception {
        return waitShown(screen, id, 5000);
    }

    public static View waitShown(Activity screen, int id, long millis) throws Exception {
        // Makes millis / 50 tries, for example 100 for 5000. Unlike top, it gives null on timeout,
        // so callers assert.
        for (int i = 0; i < millis / 50; i++) {
            View[] found = new View[1];
            find(screen.getWindow().getDecorView(), id, found);
            if (found[0] != null) return found[0];
            AppDriver.run(50);
        }
        return null;
    }

    public static void click(Activity screen, int id) throws Exception {
        // top fails the test when no shown view has the id, so a tap on a hidden control fails at
        // once.
        top(screen, id).performClick();
        AppDriver.run(300);
    }

    /**
     * Sets the text directly, with no key events and no run afterwards.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) top(screen, id)).setText(text);
    }
}
