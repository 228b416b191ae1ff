/*
 * Robolectric tests that drive the app's group-chat screens against a local server and check the
 * outcome both on screen and through direct HTTP calls to that server. Each test first sets up
 * users, groups and roles over raw HTTP (token, newUser, group, api), then signs in through the
 * app, launches or opens screens, clicks views and polls with AppDriver.run until the UI or the
 * server shows the expected state. members() renders the server's member list as "number:type "
 * pairs, so one string comparison checks both who is in a group and their roles. In these
 * assertions the owner has type 0, an admin 1 and a plain member 2. The server runs once for the
 * whole class, so every test gives its group a System.nanoTime() suffix to keep it apart from
 * groups left by earlier tests.
 */
package com.project.live.ui.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.common.ui.SwitchButton;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.server.LiveServer;

import settings.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** Group chats (list and invitations, manage, invite, remove, admins, owner, member card). */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * Member numbers of seeded users whose display names (Alice Chen, Bob Li, Carol Wang, Dave
     * Zhao) the tests look for on screen; their logins are the phone and password pairs passed to
     * token and signIn.
     */
    static final String ALICE = "U10001", BOB = "U10002", CAROL = "U10003", DAVE = "U10004";

    /**
     * Runs once before the first test, so users and groups created by one test are still on the
     * server for the next.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /** Screens of earlier tests stay on the event bus, the IM session and the loading dialog; each test starts without them. */
    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    /**
     * The owner is a new user, so the group list holds only this group, and Bob's invitation of
     * Dave is the only pending request.
     */
    @Test
    public void groupListShowsMyGroupsAndAdminAcceptsAnInvitation() throws Exception {
        // newUser returns token, member number, name and phone; owner[3] is the phone used to sign
        // in, with the password newUser sets.
        String[] owner = newUser(); // a fresh owner, whose group list is this one group
        String bob = token("13800000002", "bob12345");
        String name = "E13 " + System.nanoTime();
        String no = group(owner[0], name, BOB);
        // Turns on join review, so Bob's invitation below waits for approval instead of adding
        // Dave at once, and the verify screen then has a request to accept.
        api(owner[0], "/app/groupChat/editGroupChatInfo.do?isReview=1&groupChatNo=" + no);
        api(bob, "/app/groupChat/invitationFriends.do?friendsNo=" + DAVE + "&groupChatNo=" + no);

        Activity main = signIn(owner[3], "pass1234");
        Activity list = open(contacts(main).findViewById(R.id.hm_group), main);
        assertEquals(GroupListActivity.class, list.getClass());
        waitFor(list, name);
        // The hint is expected to show because one invitation is waiting.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_hint).getVisibility());

        Activity verify = open(list.findViewById(R.id.ll_examine), list);
        assertEquals(GroupVerifyActivity.class, verify.getClass());
        // The accept button is a sibling of the invitation text, so it is looked up from the
        // text's parent.
        View row = waitFor(verify, "Bob Li邀请Dave Zhao进入群聊");
        ((View) row.getParent()).findViewById(R.id.tv_accept).performClick();
        // Polls for about 100 steps of 50 before asserting; the loop only needs Dave present, and
        // the assertion then also checks he joined as an ordinary member, type 2.
        for (int i = 0; i < 100 && !members(bob, no).contains(DAVE); i++) AppDriver.run(50);
        assertTrue(members(bob, no).contains(DAVE + ":2"));
    }

    /**
     * The owner renames the group from its detail screen and turns on join review; the server must
     * hold both changes.
     */
    @Test
    public void ownerRenamesTheGroupAndTurnsOnJoinReview() throws Exception {
        String alice = token("13800000001", "alice123");
        String name = "E14 " + System.nanoTime(), no = group(alice, name, BOB, CAROL);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, name);
        // "3" is the member count: Alice, Bob and Carol.
        waitFor(detail, "3");
        // The transfer-owner row shows to the owner; the admin test below expects it hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hm_change_host).getVisibility());

        EditText box = detail.findViewById(R.id.et_group_name);
        // The box is focused, edited and then unfocused as a user would; the loop below waits for
        // the new name to reach the server.
        box.requestFocus();
        box.setText("Renamed " + no);
        box.clearFocus();
        // Turns the join-review switch on.
        detail.findViewById(R.id.sb_apply).performClick();
        JsonObject info = null;
        // Polls the server rather than the screen, until both fields have changed; info keeps the
        // last answer even on timeout, so the assertions report the real values.
        for (int i = 0; i < 100; i++, AppDriver.run(50)) {
            info = api(alice, "/app/groupChat/getGroupChatInfo.do?groupChatNo=" + no).getAsJsonObject();
            if (info.get("name").getAsString().startsWith("Renamed") && info.get("isReview").getAsInt() == 1) break;
        }
        assertEquals("Renamed " + no, info.get("name").getAsString());
        assertEquals(1, info.get("isReview").getAsInt());
    }

    @Test
    public void ownerInvitesAFriendFromTheGroupDetails() throws Exception {
        String alice = token("13800000001", "alice123");
        String no = group(alice, "E15 " + System.nanoTime(), BOB);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        // Waits for the member count "2" (Alice and Bob) so the member list has loaded before
        // scrolling.
        waitFor(detail, "2");
        // The add button sits in the footer below the members, which footer() scrolls into view
        // first.
        Activity invite = open(footer(detail, R.id.iv_add), detail);
        assertEquals(InviteMemberActivity.class, invite.getClass());
        // in() finds the checkbox in the row that holds Carol's name.
        in(waitFor(invite, "Carol"), R.id.iv_check).performClick();
        waitFor(invite, "完成").performClick();
        // Waits until Carol is on the server, then checks she joined as a plain member, type 2.
        for (int i = 0; i < 100 && !members(alice, no).contains(CAROL); i++) AppDriver.run(50);
        assertTrue(members(alice, no).contains(CAROL + ":2"));
        // The invite screen is expected to close itself after a successful invitation.
        for (int i = 0; i < 100 && !invite.isFinishing(); i++) AppDriver.run(50);
        assertTrue(invite.isFinishing());
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        String alice = token("13800000001", "alice123");
        String no = group(alice, "E16 " + System.nanoTime(), BOB, CAROL);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, "3");
        Activity delete = open(footer(detail, R.id.iv_reduce), detail);
        assertEquals(GroupDeleteMemberActivity.class, delete.getClass());
        // Ticks the checkbox in Bob's row.
        in(waitFor(delete, "Bob Li"), R.id.iv_check).performClick();
        ((CommonTitleView) delete.findViewById(R.id.ct_title)).getTvRight().performClick();
        // The removal goes through only after the confirm dialog is accepted.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // Waits until Bob's row is gone from the screen, which happens only after the server
        // answered.
        for (int i = 0; i < 100 && find(delete.getWindow().getDecorView(), "Bob Li") != null; i++) AppDriver.run(50);
        // Exact match: Bob is gone and Alice (owner) and Carol (member) remain, in the order the
        // server lists them.
        assertEquals(ALICE + ":0 " + CAROL + ":2 ", members(alice, no));
        assertNull(find(delete.getWindow().getDecorView(), "Bob Li"));
    }

    @Test
    public void ownerAddsASecondAdminAndKeepsTheFirst() throws Exception {
        String alice = token("13800000001", "alice123");
        String no = group(alice, "E17 " + System.nanoTime(), BOB, CAROL);
        // Carol is made admin over HTTP first, so the test can check that adding Bob keeps her.
        api(alice, "/app/groupChat/updateGroupChatUserAdmin.do?userNo=" + CAROL + "&groupChatNo=" + no);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, "Carol Wang");
        Activity admins = open(detail.findViewById(R.id.hm_manager_setting), detail);
        assertEquals(GroupManagerResultActivity.class, admins.getClass());
        ViewGroup result = admins.findViewById(R.id.ll_manager_result);
        // The admin list shows the existing admin before any change.
        assertNotNull(find(result, "Carol Wang"));
        result.getChildAt(result.getChildCount() - 2).performClick(); // the add button after the admins
        ((View) waitFor(admins, "Bob Li").getParent()).performClick();
        waitFor(admins, "完成").performClick();
        for (int i = 0; i < 100 && find(result, "Bob Li") == null; i++) AppDriver.run(50);
        assertNotNull(find(result, "Bob Li"));
        // Both Bob and Carol end with type 1: adding an admin does not replace the first one.
        assertEquals(ALICE + ":0 " + BOB + ":1 " + CAROL + ":1 ", members(alice, no));
    }

    @Test
    public void ownerHandsTheGroupToAMember() throws Exception {
        String alice = token("13800000001", "alice123");
        String no = group(alice, "E18 " + System.nanoTime(), BOB, CAROL);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, "3");
        Activity owner = open(detail.findViewById(R.id.hm_change_host), detail);
        assertEquals(GroupOwenerSelectActivity.class, owner.getClass());
        ((View) waitFor(owner, "Carol Wang").getParent()).performClick();
        ((CommonTitleView) owner.findViewById(R.id.ctv_title)).getTvRight().performClick();
        // The transfer needs the confirm dialog; the screen then closes itself.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 100 && !owner.isFinishing(); i++) AppDriver.run(50);
        // The toast text is the app's own success message.
        assertEquals("群主转让成功", ShadowToast.getTextOfLatestToast());
        // Carol now has type 0 and Alice drops to type 2.
        assertEquals(CAROL + ":0 " + ALICE + ":2 " + BOB + ":2 ", members(alice, no));
    }

    @Test
    public void memberCardOfAStrangerSendsAFriendRequest() throws Exception {
        String alice = token("13800000001", "alice123");
        String[] stranger = newUser();
        // stranger[1] is the new user's member number, stranger[2] the name shown in the member
        // list.
        String no = group(alice, "E19 " + System.nanoTime(), stranger[1]);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        // The member row is the parent of the name view; clicking it opens the member card.
        Activity card = open((View) waitFor(detail, stranger[2]).getParent(), detail);
        assertEquals(UserDetailActivity.class, card.getClass());
        waitFor(card, stranger[2]);
        // On a stranger's card the tips icon is hidden; on the owner's card it is expected
        // visible.
        assertEquals(View.GONE, card.findViewById(R.id.iv_tips).getVisibility());
        card.findViewById(R.id.iv_add).performClick();
        ((TextView) AppDriver.dialog().findViewById(R.id.et_text)).setText("From the group");
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        JsonArray requests = null;
        // Polls the stranger's request list until the request arrives or 100 steps pass.
        for (int i = 0; i < 100 && (requests == null || requests.size() == 0); i++, AppDriver.run(50))
            requests = (JsonArray) api(stranger[0], "/app/userGroup/getApplyForList1_1.do?page=1&limit=10");
        // The first request must come from Alice and carry the remark typed above.
        assertEquals(ALICE, requests.get(0).getAsJsonObject().get("userNo").getAsString());
        assertEquals("From the group", requests.get(0).getAsJsonObject().get("remarks").getAsString());
    }

    @Test
    public void memberMutesTheGroupAndTurnsItBackOn() throws Exception {
        String alice = token("13800000001", "alice123");
        String no = group(alice, "Mute " + System.nanoTime(), BOB);
        signIn("13800000002", "bob12345");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, "2");
        // The switch lives inside the notify row, so it is looked up within that row.
        View notify = detail.findViewById(R.id.hm_message_notify).findViewById(R.id.sb_select);
        notify.performClick();
        // Waits for the local setting to flip before asserting.
        for (int i = 0; i < 100 && UserPrefs.getInstance().isNotifyEnabled(no); i++) AppDriver.run(50);
        assertTrue(!UserPrefs.getInstance().isNotifyEnabled(no));
        notify.performClick();
        for (int i = 0; i < 100 && !UserPrefs.getInstance().isNotifyEnabled(no); i++) AppDriver.run(50);
        assertTrue(UserPrefs.getInstance().isNotifyEnabled(no));
    }

    // ---- rules and error paths

    @Test
    public void adminMayRemoveMembersButNotTheOwnerOrHandOverTheGroup() throws Exception {
        String alice = token("13800000001", "alice123");
        String name = "Roles " + System.nanoTime(), no = group(alice, name, BOB, CAROL);
        // Carol is made admin before she signs in, so the detail screen opens with admin rights.
        api(alice, "/app/groupChat/updateGroupChatUserAdmin.do?userNo=" + CAROL + "&groupChatNo=" + no);
        signIn("13800000003", "carol123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, name);
        waitFor(detail, "3");
        // An admin does not get the transfer-owner row; the owner does.
        assertEquals(View.GONE, detail.findViewById(R.id.hm_change_host).getVisibility());
        // An admin still sees the join-review setting.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_apply).getVisibility());

        Activity owner = open((View) waitFor(detail, "Alice Chen").getParent(), detail);
        // The owner's card has no delete action for an admin, but shows the tips icon.
        assertEquals(View.GONE, owner.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.iv_tips).getVisibility());

        Activity member = open((View) waitFor(detail, "Bob Li").getParent(), detail);
        // Bob's card offers delete to an admin; removal needs the confirm dialog and closes the
        // card.
        member.findViewById(R.id.tv_delete).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 100 && !member.isFinishing(); i++) AppDriver.run(50);
        // Bob is gone and Carol keeps her admin type 1.
        assertEquals(ALICE + ":0 " + CAROL + ":1 ", members(alice, no));
    }

    @Test
    public void memberCannotManageButMayLeave() throws Exception {
        String alice = token("13800000001", "alice123"), bob = token("13800000002", "bob12345");
        String name = "Member " + System.nanoTime(), no = group(alice, name, BOB, CAROL);
        signIn("13800000002", "bob12345");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, name);
        waitFor(detail, "3");
        assertEquals(View.GONE, detail.findViewById(R.id.cl_apply).getVisibility());
        // The remove button in the footer is hidden for a plain member.
        assertEquals(View.GONE, footer(detail, R.id.iv_reduce).getVisibility());
        assertTrue(!detail.findViewById(R.id.et_group_name).isEnabled());
        // raw is used instead of api because api asserts code 200; here the refusal comes back as
        // an envelope with code 500.
        JsonObject denied = JsonParser.parseString(raw(bob, "/app/groupChat/editGroupChatInfo.do?name=Mine&groupChatNo=" + no)).getAsJsonObject();
        assertEquals(500, denied.get("code").getAsInt());

        // Leaving goes through the exit row and a confirm dialog, and closes the detail screen.
        detail.findViewById(R.id.hm_exit_group).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 100 && !detail.isFinishing(); i++) AppDriver.run(50);
        // Bob has left; Alice and Carol remain.
        assertEquals(ALICE + ":0 " + CAROL + ":2 ", members(alice, no));
    }

    @Test
    public void rejectedInvitationLeavesTheInviteeOutAndEmptySelectionsAreRefused() throws Exception {
        String alice = token("13800000001", "alice123"), bob = token("13800000002", "bob12345");
        String no = group(alice, "Reject " + System.nanoTime(), BOB, CAROL);
        // Same setup as the first test: join review on, so Bob's invitation waits for approval.
        api(alice, "/app/groupChat/editGroupChatInfo.do?isReview=1&groupChatNo=" + no);
        api(bob, "/app/groupChat/invitationFriends.do?friendsNo=" + DAVE + "&groupChatNo=" + no);
        signIn("13800000001", "alice123");
        Activity verify = AppDriver.launch(GroupVerifyActivity.start(RuntimeEnvironment.getApplication()), GroupVerifyActivity.class);
        View row = waitFor(verify, "Bob Li邀请Dave Zhao进入群聊");
        ((View) row.getParent()).findViewById(R.id.tv_reject).performClick();
        // Waits until the rejected request is gone from the list.
        for (int i = 0; i < 100 && find(verify.getWindow().getDecorView(), "Bob Li邀请Dave Zhao进入群聊") != null; i++) AppDriver.run(50);
        assertNull(find(verify.getWindow().getDecorView(), "Bob Li邀请Dave Zhao进入群聊"));
        // Dave was never added.
        assertEquals(ALICE + ":0 " + BOB + ":2 " + CAROL + ":2 ", members(alice, no));

        Activity delete = AppDriver.launch(GroupDeleteMemberActivity.start(RuntimeEnvironment.getApplication(), no), GroupDeleteMemberActivity.class);
        // Waits for the list so that the submit below runs with members loaded but none ticked.
        waitFor(delete, "Bob Li");
        ((CommonTitleView) delete.findViewById(R.id.ct_title)).getTvRight().performClick();
        // Submitting with no selection shows a toast instead of a confirm dialog.
        assertEquals("请选择要删除的群员", ShadowToast.getTextOfLatestToast());

        Activity owner = AppDriver.launch(GroupOwenerSelectActivity.start(RuntimeEnvironment.getApplication(), no), GroupOwenerSelectActivity.class);
        waitFor(owner, "Bob Li");
        ((CommonTitleView) owner.findViewById(R.id.ctv_title)).getTvRight().performClick();
        // Same rule on the owner-select screen.
        assertEquals("请选择新群主", ShadowToast.getTextOfLatestToast());
        // Neither refused submit changed the members.
        assertEquals(ALICE + ":0 " + BOB + ":2 " + CAROL + ":2 ", members(alice, no));
    }

    /** The admin settings of a group of more than the five members shown at first list every admin. */
    @Test
    public void adminSettingsListAdminsBeyondTheFirstFiveMembers() throws Exception {
        // Two new users make the group six strong: Alice plus five members.
        String alice = token("13800000001", "alice123");
        String[] e = newUser(), f = newUser();
        String no = group(alice, "Admins " + System.nanoTime(), BOB, CAROL, DAVE, e[1], f[1]);
        // userNo takes a comma-separated list, so all five members become admins in one call.
        api(alice, "/app/groupChat/updateGroupChatUserAdmin.do?userNo=" + String.join(",", BOB, CAROL, DAVE, e[1], f[1]) + "&groupChatNo=" + no);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        // "6" is the member count shown once the details load.
        waitFor(detail, "6");
        Activity admins = open(detail.findViewById(R.id.hm_manager_setting), detail);
        ViewGroup result = admins.findViewById(R.id.ll_manager_result);
        assertNotNull(find(result, "Bob Li"));
        // f was added last, so it lies beyond the first five members the details screen gets.
        assertNotNull(find(result, f[2])); // the sixth member
    }

    /** The group's details failed to load: tapping a member or leaving the name box keeps the screen up. */
    @Test
    @SuppressWarnings("unchecked")
    public void membersStayUsableWhenTheGroupDetailsFail() throws Exception {
        String alice = token("13800000001", "alice123");
        String no = group(alice, "NoInfo " + System.nanoTime(), BOB);
        signIn("13800000001", "alice123");
        // routes is a private field of LiveServer, read by reflection from the shared server
        // instance.
        Field field = LiveServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) field.get(AppDriver.server);
        Object info = routes.remove("/app/groupChat/getGroupChatInfo.do"); // the server answers the details with an error
        try {
            Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
            waitFor(detail, "2");
            // Scrolling to the footer checks that it can still be found while the details are
            // missing.
            footer(detail, R.id.iv_add); // the header keeps all its rows, so the members are below it
            ((View) waitFor(detail, "Bob Li").getParent()).performClick();
            // Focusing and unfocusing the name box runs its focus-lost handling, which must not
            // close the screen without details.
            EditText box = detail.findViewById(R.id.et_group_name);
            box.requestFocus();
            box.clearFocus();
            // Lets queued work run before checking that the screen stays up.
            AppDriver.run(100);
            assertTrue(!detail.isFinishing());
        } finally {
            // The route is put back in finally, because later tests share the same server and need
            // it.
            routes.put("/app/groupChat/getGroupChatInfo.do", info);
        }
    }

    /** A group report with two pictures, the second of which the gallery gave without a compressed copy, is sent. */
    @Test
    public void reportWithAPictureAndAnEmptySlotIsSent() throws Exception {
        String alice = token("13800000001", "alice123");
        String no = group(alice, "Report " + System.nanoTime(), BOB);
        // The storage permission is granted up front, so picking a picture does not stop at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13800000002", "bob12345");
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, "2");
        detail.findViewById(R.id.hm_report).performClick();
        View fraud = null;
        // Polls until a dialog is showing and holds the "Fraud" option.
        for (int i = 0; i < 100 && fraud == null; i++, AppDriver.run(50))
            fraud = AppDriver.dialog() == null ? null : find(AppDriver.dialog().getWindow().getDecorView(), "Fraud");
        // Keeps the report dialog, because AppDriver.dialog() later returns the picker dialog
        // opened from each slot.
        Dialog report = AppDriver.dialog();
        FriendJobsTest.row(fraud).performClick();
        File picture = new File(detail.getCacheDir(), "evidence.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            // Writes a small 8 by 8 JPEG to the cache directory so the chosen media points to a
            // real file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int slot : new int[]{R.id.iv_1, R.id.iv_2}) {
            // Each slot opens a chooser dialog, from which the gallery option starts the picker.
            FriendJobsTest.click(report.findViewById(slot));
            FriendJobsTest.click(AppDriver.dialog().findViewById(R.id.tv_gallery));
            AppDriver.run(300);
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            // Only the first slot's media gets a compressed path; the second has only its path.
            if (slot == R.id.iv_1) media.setCompressPath(picture.getPath());
            ShadowActivity.IntentForResult gallery;
            // Skips started activities until the one with request code 188, the picker request
            // answered below.
            do gallery = shadowOf(detail).getNextStartedActivityForResult(); while (gallery.requestCode != 188); // past the home screen
            // Hands the picker result to the detail screen as if the gallery had returned this one
            // picture.
            shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        }
        report.findViewById(R.id.tv_confirm).performClick();
        // The dialog closes only once the report was sent.
        for (int i = 0; i < 100 && report.isShowing(); i++) AppDriver.run(50);
        assertTrue(!report.isShowing());
    }

    /** An admin who lost the role while the settings were open is refused: told so, the switch goes back. */
    @Test
    public void refusedSettingChangeIsShownAndUndone() throws Exception {
        String alice = token("13800000001", "alice123");
        String name = "Refused " + System.nanoTime(), no = group(alice, name, BOB, CAROL);
        // Carol is admin when the settings screen opens, so its controls start enabled.
        api(alice, "/app/groupChat/updateGroupChatUserAdmin.do?userNo=" + CAROL + "&groupChatNo=" + no);
        signIn("13800000003", "carol123");
        // The four false values are passed to the screen's start method as given.
        Activity settings = AppDriver.launch(GroupManagerActivity.start(RuntimeEnvironment.getApplication(), no,
                false, false, false, false), GroupManagerActivity.class);
        // An empty userNo list takes Carol's admin role away while the screen is open.
        api(alice, "/app/groupChat/updateGroupChatUserAdmin.do?userNo=&groupChatNo=" + no);
        SwitchButton review = settings.findViewById(R.id.sb_apply);
        review.performClick();
        // Waits for the switch to flip back after the server refuses.
        for (int i = 0; i < 100 && review.isChecked(); i++) AppDriver.run(50);
        assertTrue(!review.isChecked());
        // The toast text is the server's refusal message.
        assertEquals("Only the owner or an admin may do this", ShadowToast.getTextOfLatestToast());

        // Carol is made admin again so the detail screen opens with the switch, then loses the
        // role once more at 401.
        api(alice, "/app/groupChat/updateGroupChatUserAdmin.do?userNo=" + CAROL + "&groupChatNo=" + no);
        Activity detail = AppDriver.launch(GroupDetailActivity.start(RuntimeEnvironment.getApplication(), no), GroupDetailActivity.class);
        waitFor(detail, name);
        api(alice, "/app/groupChat/updateGroupChatUserAdmin.do?userNo=&groupChatNo=" + no);
        review = detail.findViewById(R.id.sb_apply);
        // Clears the earlier toast, so the loop below waits for the toast of this refusal.
        ShadowToast.reset();
        review.performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) AppDriver.run(50);
        // On the detail screen too the refused switch ends unchecked.
        assertTrue(!review.isChecked());
    }

    /** A friend's phone shorter than eleven digits (a landline) is masked as far as it goes, on both detail screens. */
    @Test
    public void friendDetailsMaskAShortPhone() throws Exception {
        String alice = token("13800000001", "alice123");
        // An eight-digit phone, shorter than the usual eleven.
        String[] friend = newUser("12345678");
        // The new user asks Alice for friendship and Alice accepts with state 2, making them
        // friends.
        api(friend[0], "/app/userGroup/addUser.do?remarks=hi&userNo=" + ALICE);
        api(alice, "/app/userGroup/editUserApplyFor.do?state=2&friendsUserNo=" + friend[1]);
        signIn("13800000001", "alice123");
        Activity detail = AppDriver.launch(ApplyDetailActivity.start(RuntimeEnvironment.getApplication(), friend[1],
                ApplyDetailActivity.TYPE_FRIEND_DETAIL), ApplyDetailActivity.class);
        waitFor(detail, friend[2]);
        // Masking keeps the first three digits, stars the next four and keeps the rest: 12345678
        // gives 123, ****, 8.
        assertEquals("联系电话：123****8", ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());
        Activity friendDetail = AppDriver.launch(FriendDetailActivity.start(RuntimeEnvironment.getApplication(), friend[1], 0),
                FriendDetailActivity.class);
        // FriendDetailActivity is expected to show the same masked number.
        waitFor(friendDetail, "联系电话：123****8");
    }

    // ---- helpers

    /** Creates a group chat of the token's user with the given members; returns its number. */
    static String group(String token, String name, String... members) throws Exception {
        // The name is URL-encoded because it holds a space; the member numbers are joined with
        // commas, and the answer's data is the new group's number as a string.
        return api(token, "/app/groupChat/createGroupChat.do?groupChatName=" + enc(name) + "&userInfo=" + String.join(",", members)).getAsString();
    }

    /** Logs in through the app's login screen; returns the home screen. */
    public static Activity signIn(String phone, String password) throws Exception {
        Activity main = AppDriver.signIn(phone, password);
        // AppDriver.signIn gives null when the login did not reach the home screen; the assertion
        // turns that into a clear failure.
        assertNotNull("the login did not reach the home screen", main);
        return main;
    }

    /** Opens the Messages tab of the home screen; returns its view. */
    public static View contacts(Activity main) throws Exception {
        ((View) find(main.getWindow().getDecorView(), "消息").getParent()).performClick();
        // Gives the tab switch time to run before its fragment is looked up.
        AppDriver.run(500);
        // The tab's fragment is found by the tag "tab_2"; its view holds the group entry the first
        // test clicks.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_2").getView();
    }

    /** A view of the group details' footer, below the members: scrolls there as the user does. */
    static View footer(Activity detail, int id) throws Exception {
        RecyclerView list = detail.findViewById(R.id.rv_list);
        // The footer is the list's last item, so scrolling there makes the RecyclerView lay it out
        // before the lookup.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.run(100);
        return detail.findViewById(id);
    }

    /** Clicks a view and returns the screen the app opens for it. */
    static Activity open(View view, Activity from) throws Exception {
        view.performClick();
        // AppDriver.follow returns the screen started from `from`, or null, which fails with a
        // description of the screen still shown.
        Activity next = AppDriver.follow(from, 5000);
        assertNotNull("nothing opened from " + AppDriver.screen(from), next);
        return next;
    }

    /** Waits until a visible text shows on the screen and returns its view. */
    static View waitFor(Activity activity, String text) throws Exception {
        // Tries up to 100 times, running 50 of app work between tries, before failing with the
        // screen's description.
        for (int i = 0; i < 100; i++) {
            View v = find(activity.getWindow().getDecorView(), text);
            if (v != null) return v;
            AppDriver.run(50);
        }
        throw new AssertionError("'" + text + "' not shown on " + AppDriver.screen(activity));
    }

    /** The view with the id in the row (or other parent) that holds the given view. */
    static View in(View view, int id) {
        // Walks up from the view itself, searching each ancestor's subtree, so the nearest row
        // that holds the id wins; it stops at the root, whose parent is not a View.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View found = v.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " around " + view);
    }

    /**
     * Depth-first search for a visible TextView whose trimmed text equals text; a hidden view
     * hides its whole subtree, and the first match in child order is returned.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The member numbers of a group chat, as the server holds them. */
    static String members(String token, String groupChatNo) throws Exception {
        // Builds "number:type " with a trailing space after each member, in server order; for
        // example "U10001:0 U10003:2 ".
        StringBuilder out = new StringBuilder();
        // A page size of 500 fetches every member in one call.
        for (JsonElement m : (JsonArray) api(token, "/app/groupChat/getGroupChatUserList.do?keyWord=&limit=500&page=1&groupChatNo=" + groupChatNo))
            out.append(m.getAsJsonObject().get("userNo").getAsString()).append(':').append(m.getAsJsonObject().get("type").getAsInt()).append(' ');
        return out.toString();
    }

    /** Registers a new user through the SMS flow, with the password "pass1234"; returns its token, number, name and phone. */
    static String[] newUser() throws Exception {
        // "139" plus the first eight digits of System.nanoTime() makes an eleven-digit phone.
        return newUser("139" + String.valueOf(System.nanoTime()).substring(0, 8));
    }

    static String[] newUser(String phone) throws Exception {
        // The test server exposes the captcha answer and the SMS code, so registration runs
        // without a person.
        String id = api(null, "/app/smsCode/getCodeImage.do").getAsJsonObject().get("id").getAsString();
        api(null, "/app/smsCode/askSendSms.do?type=0&phone=" + phone + "&id=" + id + "&result=" + AppDriver.server.captcha(id));
        String token = api(null, "/app/user/reg.do?phone=" + phone + "&code=" + AppDriver.server.smsCode(phone)).getAsJsonObject().get("token").getAsString();
        // The password is sent as its MD5 hex, the same form token() uses to log in.
        api(token, "/app/user/changePwd.do?pwd=" + md5("pass1234"));
        JsonObject me = api(token, "/app/user/centerInfo.do").getAsJsonObject();
        // Order of the array: token, member number, display name, phone.
        return new String[]{token, me.get("userNo").getAsString(), me.get("name").getAsString(), phone};
    }

    static String md5(String text) throws Exception {
        // BigInteger with signum 1 stays non-negative, and %032x pads with leading zeros, so the
        // hash is always 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    /** Logs a second user in with raw HTTP, as the app does; returns the token. */
    static String token(String phone, String password) throws Exception {
        // The login body goes as JSON, which makes raw send it as a POST.
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("loginType", "1");
        body.addProperty("pwd", md5(password));
        return call(null, "/app/user/login.do", body.toString()).getAsJsonObject().get("token").getAsString();
    }

    static JsonElement api(String token, String pathAndQuery) throws Exception {
        // Without a body the request is a plain GET.
        return call(token, pathAndQuery, null);
    }

    static JsonElement call(String token, String pathAndQuery, String json) throws Exception {
        JsonObject o = JsonParser.parseString(raw(token, pathAndQuery, json)).getAsJsonObject();
        // Any code other than 200 fails the test with the whole envelope as message; otherwise
        // only data is returned.
        assertEquals(o.toString(), 200, o.get("code").getAsInt());
        return o.get("data");
    }

    static String raw(String token, String pathAndQuery) throws Exception {
        return raw(token, pathAndQuery, null);
    }

    /** The whole answer of the server, envelope and all. */
    static String raw(String token, String pathAndQuery, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.baseUrl() + pathAndQuery).openConnection();
        // The token is sent as is in the Authorization header; null leaves the request without
        // one.
        if (token != null) c.setRequestProperty("Authorization", token);
        if (json != null) {
            // Writing a body makes HttpURLConnection send a POST instead of a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // getInputStream throws for HTTP error statuses, so raw returns only answers sent with a
        // success status; callers check the code inside the envelope.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        return b.toString("UTF-8");
    }

    static String enc(String s) throws Exception {
        // Form encoding: a space becomes "+", and other characters outside the safe set are
        // percent-encoded from UTF-8.
        return java.net.URLEncoder.encode(s, "UTF-8");
    }
}
