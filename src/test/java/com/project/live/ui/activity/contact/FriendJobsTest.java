/*
 * Exercises the Messages tab's friend features under Robolectric: searching for and adding users,
 * answering requests, the friend list and friend groups, remarks, deleting, reporting and creating
 * group chats. Peer registers or logs in users straight through the server's HTTP endpoints. Each
 * test therefore builds its preconditions (fresh users, friendships, pending requests) without the
 * UI, and afterwards reads the server's state to check what the UI did. messagesTab takes the app
 * through the splash consent and sign-in into the Messages tab. The static view helpers then drive
 * the screens, and AppDriver.follow picks up the activity each tap starts. Every test registers
 * new peers through Peer.fresh, so its data stays apart from other tests' data.
 */
package com.project.live.ui.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.home.SplashActivity;
import com.project.live.ui.fragment.contact.ContactFragment;
import com.quavalia.meeting.R;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** Friends, friend requests, friend groups, reports and new group chats, from the Messages tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class FriendJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server starts once per class; Peer and messagesTab both send their requests to its
        // base URL.
        AppDriver.server();
    }

    /** Screens of earlier tests stay registered with the process-wide IM session; each test starts without them. */
    @Before
    public void freshSession() {
        // The IM session object lives as long as the process, so listeners left by earlier tests'
        // screens are dropped before each test.
        app.chat.notify.Session.getInstance().clearListeners();
    }

    /**
     * Seeds phone numbers from the clock: the milliseconds modulo 100000, times ten. For example,
     * 1234567 ms gives 34567 * 10 = 345670, and the first increment gives 345671. The clock start
     * keeps this run's numbers apart from users left on the server by earlier runs, and the
     * product stays below 1000000, inside eight digits.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 100000) * 10);

    /** A user acting through the server's own endpoints (a fresh one from register, or a seed user from login). */
    public static final class Peer {
        /**
         * Fixed when the Peer is created; token authorizes every app endpoint called through
         * app().
         */
        public final String phone, password, userNo, name, token;
        /**
         * IM user signature, fetched on first use by sig() and reused for every later IM call.
         */
        private String sig;

        private Peer(String phone, String password, JsonObject login) {
            this.phone = phone;
            this.password = password;
            // Reads the login or register response: token at the top level, userNo and name under
            // userResult. A missing field throws.
            token = login.get("token").getAsString();
            userNo = login.getAsJsonObject("userResult").get("userNo").getAsString();
            name = login.getAsJsonObject("userResult").get("name").getAsString();
        }

        public static Peer login(String phone, String password) throws Exception {
            // The server receives the MD5 hex digest of the password, not the plain text.
            return new Peer(phone, password, call("/app/user/login.do", null, "{\"phone\":\"" + phone + "\",\"pwd\":\"" + md5(password) + "\",\"loginType\":\"1\"}").getAsJsonObject());
        }

        /** Registers a new user with an SMS code and gives it a password, so the app can sign in as it too. */
        public static Peer fresh() throws Exception {
            // The phone is 139 followed by eight zero-padded digits from NEXT, eleven digits in
            // all, for example 13900345671.
            String phone = "139" + String.format("%08d", NEXT.incrementAndGet());
            // Fetching a captcha gives an id. The test server reveals both the captcha answer and
            // the SMS code, so the two-step registration completes without a device.
            String id = call("/app/smsCode/getCodeImage.do", null, "{}").getAsJsonObject().get("id").getAsString();
            call("/app/smsCode/askSendSms.do", null, "{\"phone\":\"" + phone + "\",\"type\":\"0\",\"id\":\"" + id + "\",\"result\":\"" + AppDriver.server.captcha(id) + "\"}");
            // Registering with the SMS code returns the same shape as login, so the same
            // constructor reads it.
            Peer p = new Peer(phone, "pw" + phone, call("/app/user/reg.do", null, "{\"phone\":\"" + phone + "\",\"code\":\"" + AppDriver.server.smsCode(phone) + "\"}").getAsJsonObject());
            // Sets the password to pw plus the phone, using the new token; AppDriver.signIn in
            // messagesTab signs in with this password.
            p.app("/app/user/changePwd.do", "{\"pwd\":\"" + md5(p.password) + "\"}");
            return p;
        }

        public JsonElement app(String path, String json) throws Exception {
            // App endpoints are always called with this peer's token.
            return call(path, token, json);
        }

        public String sig() throws Exception {
            // Fetched lazily with the token, then kept for the life of this Peer.
            if (sig == null) sig = app("/app/userGroup/getUserSig.do", "{}").getAsString();
            return sig;
        }

        public JsonElement im(String name, String fields) throws Exception {
            // Builds the IM body from userID and userSig and appends the caller's fields after a
            // comma; an empty fields string leaves a body with just the credentials.
            return call("/im/" + name, null, "{\"userID\":\"" + userNo + "\",\"userSig\":\"" + sig() + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}");
        }

        public void send(String to, String text) throws Exception {
            // Sends a plain text element, using the same IM credentials as every other im() call.
            im("send", "\"receiver\":\"" + to + "\",\"message\":{\"elemType\":\"text\",\"text\":\"" + text + "\"}");
        }

        /** The texts of this user's C2C history with a peer, newest first. */
        public String history(String peer) throws Exception {
            // Returns the whole reply as JSON text, capped at 20 messages; callers search it with
            // contains.
            return im("history", "\"peer\":\"" + peer + "\",\"count\":20").toString();
        }

        /** Becomes friends with another peer (request and accept). */
        public void befriend(Peer other) throws Exception {
            // This peer sends the request first, then the other peer accepts it, naming this peer
            // as friendsUserNo; the accept only works once the request exists.
            app("/app/userGroup/addUser.do", "{\"userNo\":\"" + other.userNo + "\",\"remarks\":\"hi\"}");
            other.app("/app/userGroup/editUserApplyFor.do", "{\"friendsUserNo\":\"" + userNo + "\",\"state\":\"2\"}");
        }

        static String md5(String s) throws Exception {
            StringBuilder out = new StringBuilder();
            // %02x writes each byte as two lowercase hex digits, and a negative byte comes out as
            // its unsigned value, so a 16-byte digest gives 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) out.append(String.format("%02x", b));
            return out.toString();
        }

        static JsonElement call(String path, String token, String json) throws Exception {
            // Every call is a JSON POST to the test server.
            HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(AppDriver.server.baseUrl() + path))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
            // The token goes into Authorization as it is, with no scheme prefix; a null token
            // sends no header.
            if (token != null) b.header("Authorization", token);
            // A new HttpClient is made for each call, and the reply must be a JSON object carrying
            // code and data.
            JsonObject o = JsonParser.parseString(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
            // Any code other than 200 fails the test, with the path and the whole reply in the
            // message.
            if (o.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + o);
            // Returns only data, which can be an object, an array or a primitive, depending on the
            // endpoint.
            return o.get("data");
        }
    }

    /**
     * The app's first start: the launcher's splash screen asks for the privacy consent, which starts the IM services
     * (the login screen's own consent dialog does not; the splash is closed before its countdown moves on); then the
     * peer logs in on the login screen and opens the Messages tab.
     */
    public static MainActivity messagesTab(Peer me) throws Exception {
        // Makes sure the server is up even when this helper is called from another class.
        AppDriver.server();
        // A launcher intent makes the splash screen behave as on the app's first start.
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.quavalia.meeting", SplashActivity.class.getName())).setup();
        // Accepts the consent dialog if one is showing; a null dialog is skipped.
        if (AppDriver.dialog() != null) click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // The splash is torn down before its countdown can start another screen.
        splash.pause().stop().destroy();
        MainActivity main = (MainActivity) AppDriver.signIn(me.phone, me.password);
        // Selects tab 2, the Messages tab, then gives its fragment 500 ms to load.
        main.nbHomeBar.selectTab(2);
        AppDriver.run(500);
        return main;
    }

    public static ContactFragment contacts(MainActivity main) {
        // Searches the activity's attached fragments; this fails if the Messages tab was never
        // selected.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ContactFragment) return (ContactFragment) f;
        throw new AssertionError("no Messages tab");
    }

    /** Polls until the view tree shows the text (or one containing it). */
    public static View waitFor(View root, String text, long millis) throws Exception {
        // Uses a wall-clock deadline, while each round also runs the app for 100 ms.
        long end = System.currentTimeMillis() + millis;
        // The do-while checks at least once, so even a zero wait finds text that is already shown.
        do {
            View v = find(root, text);
            if (v != null) return v;
            AppDriver.run(100);
        } while (System.currentTimeMillis() < end);
        // Returns null instead of failing, so each caller decides how to assert.
        return null;
    }

    public static View waitFor(Activity a, String text) throws Exception {
        return waitFor(a.getWindow().getDecorView(), text, 5000);
    }

    /** The visible text view whose text contains the given text. */
    public static View find(View view, String text) {
        // A view that is not visible ends the search of its whole subtree, so text inside a hidden
        // section is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // This is a substring match searched depth-first, so the first view whose text contains
        // the string wins, even if later views also match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The list row that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Climbs until the parent is a RecyclerView and returns that direct child, which is the
        // row the adapter bound.
        return v;
    }

    /** A tap, a moment (of the looper's clock) after the last one, as a user's taps come. */
    public static void click(View v) throws Exception {
        // A missing view fails here with an assertion, not later with a null pointer.
        assertNotNull(v);
        // Moves the looper's clock 600 ms before each tap, so taps in a row are spaced the way a
        // user's would be; the 300 ms run afterwards lets the tap's effects happen.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        v.performClick();
        AppDriver.run(300);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the menu entry of the latest popup menu (the chat's long-press menu). */
    public static void menu(String title) throws Exception {
        // Relies on Robolectric keeping track of the most recently shown popup menu.
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        for (int i = 0; i < popup.getMenu().size(); i++)
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title)) {
                // Calls the menu's listener directly with the matching item, as a tap on that item
                // would.
                org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                AppDriver.run(300);
                return;
            }
        throw new AssertionError("no menu item " + title);
    }

    /** Opens the Messages tab's row that shows the text and returns the chat it starts. */
    public static ChatActivity chatFromList(MainActivity main, String text) throws Exception {
        // Searches only inside the list, not the whole tab, so the same text elsewhere on screen
        // does not match.
        View row = waitFor(contacts(main).rvList, text, 5000);
        // If the row is missing, the failure message is AppDriver's description of the current
        // screen.
        assertNotNull(AppDriver.screen(main), row);
        click(row(row));
        // follow returns the activity the tap started, waiting up to 3 seconds for it.
        return (ChatActivity) AppDriver.follow(main, 3000);
    }

    /** Types a text in the chat's input bar and taps its send button. */
    public static void type(ChatActivity chat, String text) throws Exception {
        // The input bar belongs to the chat layout; its text is set directly, and then the send
        // button is tapped.
        InputLayout input = ((ChatLayout) chat.findViewById(R.id.cl_layout)).getInputLayout();
        input.getInputText().setText(text);
        click(input.getSendTextButton1());
        AppDriver.run(300);
    }

    static FriendActivity friends(MainActivity main) throws Exception {
        // The friends entry on the Messages tab opens FriendActivity; the extra 500 ms lets its
        // list load.
        click(contacts(main).hmFriends);
        FriendActivity screen = (FriendActivity) AppDriver.follow(main, 3000);
        AppDriver.run(500);
        return screen;
    }

    static FriendDetailActivity detail(MainActivity main, Peer friend) throws Exception {
        FriendActivity list = friends(main);
        click(row(waitFor(list, friend.name)));
        FriendDetailActivity screen = (FriendDetailActivity) AppDriver.follow(list, 3000);
        // The details show the phone number; substring(7) keeps its last four digits, so
        // 13900345671 gives 5671.
        assertNotNull(waitFor(screen, friend.phone.substring(7)));
        return screen;
    }

    static JsonObject friendDetail(Peer me, Peer friend) throws Exception {
        // Reads the friendship from the server's side, independent of what the app shows.
        return me.app("/app/userGroup/friendDetail.do", "{\"userNo\":\"" + friend.userNo + "\"}").getAsJsonObject();
    }

    /** Search a user by phone on the new-friends screen and send a request with a note. */
    @Test
    public void findAndAddFriendByPhone() throws Exception {
        Peer me = Peer.fresh(), other = Peer.fresh();
        MainActivity main = messagesTab(me);
        click(contacts(main).hmNewFriends);
        NewFriendActivity screen = (NewFriendActivity) AppDriver.follow(main, 3000);
        // Searches by the other user's phone number.
        screen.etSearch.setText(other.phone);
        click(screen.tvSearch);
        // The apply button in the result row opens a dialog for the note.
        click(row(waitFor(screen.rvSearch, other.name, 5000)).findViewById(R.id.tv_apply));
        ((TextView) AppDriver.dialog().findViewById(R.id.et_text)).setText("Met at the expo");
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // The button's label changes to the pending state once the request is sent.
        assertNotNull(waitFor(screen, "申请中"));
        assertEquals("The friend request has been sent", toast());
        // The receiver's request list must hold both the note and the sender's user number.
        String requests = other.app("/app/userGroup/getApplyForList1_1.do", "{\"page\":1,\"limit\":10}").toString();
        assertTrue(requests, requests.contains("Met at the expo") && requests.contains(me.userNo));
    }

    /** Accept a request: both are friends, the applicant gets the greeting, friend settings open. */
    @Test
    public void acceptFriendRequest() throws Exception {
        Peer me = Peer.fresh(), other = Peer.fresh();
        // The request exists before the app starts, so the new-friends screen lists it as soon as
        // it opens.
        other.app("/app/userGroup/addUser.do", "{\"userNo\":\"" + me.userNo + "\",\"remarks\":\"Please add me\"}");
        MainActivity main = messagesTab(me);
        click(contacts(main).hmNewFriends);
        NewFriendActivity screen = (NewFriendActivity) AppDriver.follow(main, 3000);
        click(row(waitFor(screen.rvApply, "Please add me", 5000)).findViewById(R.id.tv_add));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // Accepting opens the friend settings screen for the new friend.
        Activity setting = AppDriver.follow(screen, 3000);
        assertEquals(FriendSettingActivity.class, setting.getClass());
        assertNotNull(waitFor(setting, other.name));
        assertTrue(friendDetail(me, other).get("isFriend").getAsBoolean());
        // Accepting also leaves a greeting in the applicant's chat history with this user.
        assertTrue(other.history(me.userNo).contains("我通过了你的朋友验证请求"));
    }

    /** Branch: declining keeps the two apart and marks the row declined. */
    @Test
    public void declineFriendRequest() throws Exception {
        Peer me = Peer.fresh(), other = Peer.fresh();
        other.app("/app/userGroup/addUser.do", "{\"userNo\":\"" + me.userNo + "\",\"remarks\":\"Spam offer\"}");
        MainActivity main = messagesTab(me);
        click(contacts(main).hmNewFriends);
        NewFriendActivity screen = (NewFriendActivity) AppDriver.follow(main, 3000);
        View row = row(waitFor(screen.rvApply, "Spam offer", 5000));
        click(row.findViewById(R.id.tv_reject));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // The declined label comes from resources, so the check holds in any locale.
        assertNotNull(waitFor(screen, screen.getString(R.string.rejected)));
        // Declining opens no screen: follow returns null after 500 ms.
        assertEquals(null, AppDriver.follow(screen, 500));
        assertTrue(!friendDetail(me, other).get("isFriend").getAsBoolean());
    }

    /** Error paths: a blank search sends nothing, an unknown number shows the empty view. */
    @Test
    public void searchNeedsInputAndShowsNoMatch() throws Exception {
        MainActivity main = messagesTab(Peer.fresh());
        click(contacts(main).hmNewFriends);
        NewFriendActivity screen = (NewFriendActivity) AppDriver.follow(main, 3000);
        // With an empty field the search is refused with a toast, and the result area stays
        // hidden.
        click(screen.tvSearch);
        assertEquals("请输入手机号/Acme号", toast());
        assertEquals(View.GONE, screen.llSearchResult.getVisibility());
        screen.etSearch.setText("19999999999");
        click(screen.tvSearch);
        // Waits up to 3 seconds for the result area to appear.
        for (int i = 0; i < 30 && screen.llSearchResult.getVisibility() != View.VISIBLE; i++) AppDriver.run(100);
        // An unknown number shows the empty view and hides the result list.
        assertEquals(View.VISIBLE, screen.tvEmpty.getVisibility());
        assertEquals(View.GONE, screen.llSearch.getVisibility());
    }

    /** The friend list shows each group with its friends; search finds a friend and opens the chat. */
    @Test
    public void browseFriendsByGroupAndSearch() throws Exception {
        Peer me = Peer.fresh(), a = Peer.fresh(), b = Peer.fresh();
        me.befriend(a);
        me.befriend(b);
        FriendActivity screen = friends(messagesTab(me));
        // With two friends added, a group header shows a count of two.
        assertNotNull(waitFor(screen, "(2)"));
        // The header's check box is hidden on this screen.
        assertEquals(View.GONE, row(waitFor(screen, "(2)")).findViewById(R.id.iv_header_check).getVisibility());
        assertNotNull(find(screen.getWindow().getDecorView(), a.name));
        assertNotNull(find(screen.getWindow().getDecorView(), b.name));
        // The list fragment is fetched by its tag so that its search field can be used.
        com.project.live.ui.fragment.contact.FriendListFragment list = (com.project.live.ui.fragment.contact.FriendListFragment) screen.getSupportFragmentManager().findFragmentByTag("friend");
        list.etSearch.setText(b.name);
        click(list.tvSearch);
        // Tapping the search hit opens the chat with that friend.
        click(row(waitFor(list.rvSearch, b.name, 3000)));
        ChatActivity chat = (ChatActivity) AppDriver.follow(screen, 3000);
        assertNotNull(waitFor(chat, b.name));
    }

    /** Add a friend group, move a friend into it, delete it (the friend goes back to the default group). */
    @Test
    public void manageFriendGroups() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        MainActivity main = messagesTab(me);
        FriendActivity list = friends(main);
        // The title's right button opens the friend-group screen.
        click(list.ctTitle.getTvRight());
        FriendGroupActivity groups = (FriendGroupActivity) AppDriver.follow(list, 3000);
        click(groups.tvAdd);
        ((TextView) AppDriver.dialog().findViewById(R.id.et_text)).setText("Family");
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        assertNotNull(waitFor(groups, "Family"));
        // The new group's number is found by its name in the server's group list, so it can be
        // compared with the friend's group later.
        String family = null;
        for (JsonElement g : me.app("/app/userGroup/getGroup.do", "{\"exceptFrequent\":false}").getAsJsonArray())
            if (g.getAsJsonObject().get("groupName").getAsString().equals("Family")) family = g.getAsJsonObject().get("groupNo").getAsString();
        assertNotNull(family);

        FriendDetailActivity detail = detail(main, friend);
        // The details menu offers moving the friend to another group.
        click(detail.ctTitle.getTvRight());
        click(AppDriver.dialog().findViewById(R.id.tv_move));
        FriendGroupActivity move = (FriendGroupActivity) AppDriver.follow(detail, 3000);
        // On this screen, picking a group moves the friend into it.
        click(row(waitFor(move, "Family")));
        AppDriver.run(500);
        assertEquals("移动分组成功", toast());
        assertEquals(family, friendDetail(me, friend).get("groupNo").getAsString());

        // The group screen opened earlier is still open underneath, so the deletion is done there.
        click(row(waitFor(groups, "Family")).findViewById(R.id.tv_delete));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        AppDriver.run(1000);
        assertEquals(null, find(groups.rvList, "Family"));
        // After the deletion the friend belongs to some group other than Family.
        assertTrue(!family.equals(friendDetail(me, friend).get("groupNo").getAsString()));
    }

    /** Rules: a group needs a name of at most 10 characters. */
    @Test
    public void friendGroupNameRules() throws Exception {
        Peer me = Peer.fresh();
        FriendActivity list = friends(messagesTab(me));
        click(list.ctTitle.getTvRight());
        FriendGroupActivity groups = (FriendGroupActivity) AppDriver.follow(list, 3000);
        click(groups.tvAdd);
        // Confirming with an empty name is refused.
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        assertEquals("请输入分组的名称", toast());
        ((TextView) AppDriver.dialog().findViewById(R.id.et_text)).setText("A very long group name");
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // A name longer than 10 characters is refused.
        assertEquals("分组名称不能多于10个字", toast());
        // Neither name reached the server, which still holds exactly one group.
        assertEquals(1, me.app("/app/userGroup/getGroup.do", "{\"exceptFrequent\":false}").getAsJsonArray().size());
    }

    /** The friend's details: set a remark and make them a frequent contact. */
    @Test
    public void viewAndEditFriend() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        FriendDetailActivity screen = detail(messagesTab(me), friend);
        // The remark is saved when the field loses focus, not while the user types.
        screen.etName.requestFocus();
        screen.etName.setText("Uncle Joe");
        screen.etName.clearFocus();
        AppDriver.run(1000);
        assertEquals("Uncle Joe", friendDetail(me, friend).get("alias").getAsString());
        // Clears the toast record so the check below sees only toasts from the unchanged field.
        ShadowToast.reset();
        screen.etName.requestFocus();
        // Losing focus with the text unchanged must show no toast.
        screen.etName.clearFocus();
        AppDriver.run(1000);
        assertEquals(null, toast());
        // The set entry marks the friend as a frequent contact.
        click(screen.llSet);
        AppDriver.run(1000);
        assertTrue(friendDetail(me, friend).get("isFrequentUser").getAsBoolean());
        // Once the friend is frequent, the entry's label switches to the cancel option.
        assertNotNull(waitFor(screen, "取消常用联系人"));
    }

    /** Deleting a friend from the details closes them and the open friend list drops the friend. */
    @Test
    public void deleteFriendUpdatesTheList() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh(), stays = Peer.fresh();
        me.befriend(friend);
        me.befriend(stays);
        FriendActivity list = friends(messagesTab(me));
        click(row(waitFor(list, friend.name)));
        FriendDetailActivity detail = (FriendDetailActivity) AppDriver.follow(list, 3000);
        AppDriver.run(500);
        click(detail.ctTitle.getTvRight());
        click(AppDriver.dialog().findViewById(R.id.tv_delete));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        AppDriver.run(1000);
        // Deleting the friend closes the details screen.
        assertTrue(detail.isFinishing());
        assertTrue(!friendDetail(me, friend).get("isFriend").getAsBoolean());
        // The friend list that is still open refreshes its count to one.
        assertNotNull(waitFor(list, "(1)"));
        assertEquals(null, find(list.getWindow().getDecorView(), friend.name));
        assertNotNull(find(list.getWindow().getDecorView(), stays.name));
    }

    /** Report a friend with a reason from the details menu. */
    @Test
    public void reportUser() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        FriendDetailActivity screen = detail(messagesTab(me), friend);
        click(screen.ctTitle.getTvRight());
        click(AppDriver.dialog().findViewById(R.id.tv_report));
        AppDriver.run(1000);
        // The report dialog replaces the menu dialog, so it is read only after the wait.
        android.app.Dialog report = AppDriver.dialog();
        click(report.findViewById(R.id.tv_confirm));
        // Confirming with no reason picked is refused with a toast.
        assertEquals(screen.getString(R.string.please_select_report_type), toast());
        // The reason is picked by tapping its row in the dialog.
        click(row(find(report.getWindow().getDecorView(), "Fraud")));
        click(report.findViewById(R.id.tv_confirm));
        AppDriver.run(1000);
        assertEquals("举报成功", toast());
        assertTrue(!report.isShowing());
    }

    /** Messages tab "create": name, pick two friends, the new group chat opens and reaches them. */
    @Test
    public void createGroupChat() throws Exception {
        Peer me = Peer.fresh(), f1 = Peer.fresh(), f2 = Peer.fresh();
        me.befriend(f1);
        me.befriend(f2);
        MainActivity main = messagesTab(me);
        // The create button opens CreateGroupActivity.
        click(contacts(main).getView().findViewById(R.id.hm_create));
        CreateGroupActivity create = (CreateGroupActivity) AppDriver.follow(main, 3000);
        // Creating a group takes two fragments in one activity, each found by its tag: the name
        // step first, then picking members.
        com.project.live.ui.fragment.contact.CreateGroupNameFragment name = (com.project.live.ui.fragment.contact.CreateGroupNameFragment) create.getSupportFragmentManager().findFragmentByTag("create_group_name");
        name.etName.setText("Weekend trip");
        // The name step's right title button moves on to picking members.
        click(name.ctTitle.getTvRight());
        com.project.live.ui.fragment.contact.CreateGroupSelectFragment select = (com.project.live.ui.fragment.contact.CreateGroupSelectFragment) create.getSupportFragmentManager().findFragmentByTag("create_group_select");
        click(row(waitFor(select.rvList, f1.name, 3000)).findViewById(R.id.iv_check));
        click(row(waitFor(select.rvList, f2.name, 3000)).findViewById(R.id.iv_check));
        click(select.ctTitle.getTvRight());
        ChatActivity chat = (ChatActivity) AppDriver.follow(create, 3000);
        // The title shows the name with the member count: this user plus two friends gives 3.
        assertNotNull(waitFor(chat, "Weekend trip(3)"));
        type(chat, "Welcome all");
        AppDriver.run(500);
        // f2's conversation list on the server shows the group and its last message, which proves
        // the group reached that member.
        String conversations = f2.im("conversations", "").toString();
        assertTrue(conversations, conversations.contains("Weekend trip") && conversations.contains("Welcome all"));
    }

    /** Branches: nobody picked is refused; a single friend picked opens the 1:1 chat instead of a group. */
    @Test
    public void createGroupNeedsMembersAndOneFriendIsAChat() throws Exception {
        Peer me = Peer.fresh(), f1 = Peer.fresh();
        me.befriend(f1);
        MainActivity main = messagesTab(me);
        click(contacts(main).getView().findViewById(R.id.hm_create));
        CreateGroupActivity create = (CreateGroupActivity) AppDriver.follow(main, 3000);
        com.project.live.ui.fragment.contact.CreateGroupNameFragment name = (com.project.live.ui.fragment.contact.CreateGroupNameFragment) create.getSupportFragmentManager().findFragmentByTag("create_group_name");
        // No name is entered, and the flow still moves on to picking members.
        click(name.ctTitle.getTvRight());
        com.project.live.ui.fragment.contact.CreateGroupSelectFragment select = (com.project.live.ui.fragment.contact.CreateGroupSelectFragment) create.getSupportFragmentManager().findFragmentByTag("create_group_select");
        // Confirming with nobody picked is refused.
        click(select.ctTitle.getTvRight());
        assertEquals("请添加参与人员", toast());
        click(row(waitFor(select.rvList, f1.name, 3000)).findViewById(R.id.iv_check));
        click(select.ctTitle.getTvRight());
        // With one friend picked, confirming opens a chat.
        ChatActivity chat = (ChatActivity) AppDriver.follow(create, 3000);
        assertNotNull(waitFor(chat, f1.name));
        // The friend has joined no group, so the one-to-one chat opened instead of a new group
        // being created.
        assertEquals("[]", f1.im("joinedGroups", "").toString());
    }
}
