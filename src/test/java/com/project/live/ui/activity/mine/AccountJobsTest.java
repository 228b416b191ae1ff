/*
 * Robolectric tests for account actions under Mine → Settings: resetting the password by SMS,
 * logging out and deleting the account. Tests that change or remove credentials first make a
 * throwaway account with newUser, which registers straight against the test server's endpoints
 * using captcha and SMS codes read back from the server. The other tests use a seeded account.
 * settings signs in and opens the settings screen, and call is a plain HTTP client used both for
 * setup and to check server-side effects such as a dead token.
 */
package com.project.live.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.live.ui.activity.home.LaunchJobsTest;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.login.LoginActivity;
import com.project.live.ui.activity.login.LoginJobsTest;
import com.project.live.ui.dialog.ImageCodeDialog;
import com.quavalia.meeting.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.common.core.crypto.PasswordEncryptor;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import settings.UserPrefs;
import start.AppDriver;

/** Reset the password by SMS, log out, delete the account: Mine → Settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    @Test
    public void passwordResetBySmsLetsTheNewPasswordIn() throws Exception {
        // A fresh account, so changing its password leaves the seeded accounts that other tests
        // sign in with untouched.
        newUser("13900000021", "first111");
        Activity settings = settings("13900000021", "first111");
        LoginJobsTest.click(settings, R.id.hm_password);
        Activity reset = AppDriver.follow(settings, 5000);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        LoginJobsTest.click(reset, R.id.tv_confirm);
        // the code page asks for the image code at once
        Dialog captcha = LoginJobsTest.waitFor(ImageCodeDialog.class);
        ((TextView) captcha.findViewById(R.id.et_code)).setText(AppDriver.server.captcha(LoginJobsTest.imageCode(reset).getId()));
        // The captcha answer comes from the test server for the image id the reset screen holds.
        captcha.findViewById(R.id.tv_confirm).performClick();
        LoginJobsTest.waitToast("The code has been sent");
        // The SMS code is read back from the test server for this phone.
        LoginJobsTest.type(reset, R.id.et_code, AppDriver.server.smsCode("13900000021"));
        AppDriver.run(300);
        // The new-password field shows only once a correct code has been entered.
        assertNotNull(LoginJobsTest.waitShown(reset, R.id.et_password));
        LoginJobsTest.type(reset, R.id.et_password, "sample 22");
        LoginJobsTest.click(reset, R.id.tv_confirm);
        // A space inside the password is refused on the device, and the screen must stay open.
        LoginJobsTest.waitToast("The password cannot contain spaces");
        assertTrue(!reset.isFinishing());
        LoginJobsTest.type(reset, R.id.et_password, "sample22");
        // the server's log shows each request's query: the passwords go in the body, not the URL
        PrintStream out = System.out;
        // System.out is captured during the confirm because the server logs each request there.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            LoginJobsTest.click(reset, R.id.tv_confirm);
            LoginJobsTest.waitToast("The password has been set");
        } finally {
            // Restored in finally, so a failed wait doesn't leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        // The logged line shows an empty query map followed by a body, so the passwords travelled
        // in the request body.
        assertTrue(log.toString(), log.toString().contains("POST /app/user/changePwd.do {} {"));
        assertTrue(reset.isFinishing());
        // The stored prefs are cleared so the next sign-ins start from the login screen.
        UserPrefs.getInstance().clear();
        // With the old password, signIn is expected to yield null when no main screen appears
        // within 3000 ms.
        assertNull(AppDriver.signIn("13900000021", "first111", 3000));
        assertEquals(MainActivity.class, AppDriver.signIn("13900000021", "sample22").getClass());
    }

    @Test
    public void wrongResetCodeStaysAndSaysWhy() throws Exception {
        Activity settings = settings("13800000003", "carol123");
        LoginJobsTest.click(settings, R.id.hm_password);
        Activity reset = AppDriver.follow(settings, 5000);
        LoginJobsTest.click(reset, R.id.tv_confirm);
        // The captcha is dismissed unanswered, so no SMS is sent and any code typed is wrong.
        LoginJobsTest.waitFor(ImageCodeDialog.class).dismiss();
        // No tap follows: the code is checked as soon as it is typed.
        LoginJobsTest.type(reset, R.id.et_code, "000000");
        LoginJobsTest.waitToast("The verification code is wrong");
        // The password field must stay hidden for the 500 ms this waits.
        assertNull(LoginJobsTest.waitShown(reset, R.id.et_password, 500));
    }

    @Test
    public void logoutReturnsToLoginAndEndsTheSession() throws Exception {
        Activity settings = settings("13800000003", "carol123");
        // The token is kept to prove afterwards that the server has ended that session.
        String token = UserPrefs.getInstance().getToken();
        LoginJobsTest.click(settings, R.id.tv_logout);
        Activity login = AppDriver.follow(settings, 5000);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(settings.isFinishing());
        assertEquals("", UserPrefs.getInstance().getToken());
        // With no body, call sends a GET; a code of 302 in the JSON means the server no longer
        // accepts the old token.
        assertEquals(302, call("/app/user/centerInfo.do", token, null).get("code").getAsInt());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        newUser("13900000022", "gone1234");
        Activity settings = settings("13900000022", "gone1234");
        LoginJobsTest.click(settings, R.id.hm_unregist);
        Dialog confirm = AppDriver.dialog();
        assertNotNull(confirm);
        // "think again" keeps everything
        confirm.findViewById(R.id.tv_cancel).performClick();
        // No new screen within 500 ms shows that cancelling neither deleted the account nor signed
        // out.
        assertNull(AppDriver.follow(settings, 500));
        LoginJobsTest.click(settings, R.id.hm_unregist);
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class, AppDriver.follow(settings, 5000).getClass());
        assertEquals("", UserPrefs.getInstance().getToken());
        assertNull(AppDriver.signIn("13900000022", "gone1234", 3000));
        // A deleted account gets the same message as a wrong password.
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in and opens Mine → Settings. */
    static Activity settings(String phone, String password) throws Exception {
        Activity main = AppDriver.signIn(phone, password);
        assertEquals(MainActivity.class, main.getClass());
        // Index 3 of the tab titles is the Mine tab.
        LaunchJobsTest.tab(main, main.getResources().getStringArray(R.array.main_tab_titles)[3]);
        // The settings icon may not answer until the tab has loaded, so it is tapped up to 50
        // times with a 200 ms wait each, about 10 s in all.
        for (int i = 0; i < 50; i++) {
            main.findViewById(R.id.iv_setting).performClick();
            Activity settings = AppDriver.follow(main, 200);
            if (settings != null) {
                assertEquals(SettingActivity.class, settings.getClass());
                return settings;
            }
        }
        throw new AssertionError("Settings didn't open");
    }

    /** A new account with a password, made through the server's own endpoints (captcha, SMS, register, set password). */
    static void newUser(String phone, String password) throws Exception {
        // Posting an empty JSON object returns the captcha's id, whose answer the test server then
        // supplies.
        String id = call("/app/smsCode/getCodeImage.do", null, "{}").getAsJsonObject("data").get("id").getAsString();
        call("/app/smsCode/askSendSms.do?type=0&decodeType=0&phone=" + phone + "&id=" + id + "&result=" + AppDriver.server.captcha(id), null, null);
        // Registering with the SMS code yields the new account's token.
        JsonObject user = call("/app/user/reg.do", null, "{\"phone\":\"" + phone + "\",\"code\":\"" + AppDriver.server.smsCode(phone) + "\"}");
        String token = user.getAsJsonObject("data").get("token").getAsString();
        // An empty old password sets the first password, encrypted the way PasswordEncryptor does;
        // the response must carry code 200.
        assertEquals(200, call("/app/user/changePwd.do?oldPwd=&pwd=" + PasswordEncryptor.encrypt(password), token, null).get("code").getAsInt());
    }

    /**
     * Sends a GET when body is null and a JSON POST otherwise, adding the token as the
     * Authorization header if given; the answer is parsed as a JSON object. An HTTP error status
     * makes getInputStream throw, so it fails the test, while app-level status comes back in the
     * JSON's code field.
     */
    static JsonObject call(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + path).openConnection();
        // The token goes in as it is, with no scheme prefix.
        if (token != null) c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
