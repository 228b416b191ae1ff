/*
 * Runs the app under Robolectric against a test server that is started once for the class, and
 * reuses the sign-in, view-search and API helpers of GroupJobsTest. Each test first sets up state
 * through the server's HTTP endpoints, such as a new user or an IM message sent as Bob through
 * sendAsBob. It then opens a screen, taps through it, and checks the next activity, a toast, or
 * what the server recorded. Chat tests build the chat's intent from bobChat rather than tapping
 * the conversation list. clickable climbs from a found text view to the view that owns the click
 * listener. Polling loops run the main looper in 50 ms steps, up to 100 rounds, before asserting.
 */
package com.project.live.ui.activity.contact;

import static com.project.live.ui.activity.contact.GroupJobsTest.api;
import static com.project.live.ui.activity.contact.GroupJobsTest.contacts;
import static com.project.live.ui.activity.contact.GroupJobsTest.find;
import static com.project.live.ui.activity.contact.GroupJobsTest.newUser;
import static com.project.live.ui.activity.contact.GroupJobsTest.open;
import static com.project.live.ui.activity.contact.GroupJobsTest.signIn;
import static com.project.live.ui.activity.contact.GroupJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.common.AppPaths;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** My QR code (shown and saved), shared cards in chat, chat videos and files, scanning a code. */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Every test below calls the server's base URL and endpoints, so it has to be up before
        // any of them runs.
        AppDriver.server();
    }

    /** Screens of earlier tests stay on the event bus, the IM session and the loading dialog; each test starts without them. */
    @Before
    public void fresh() throws Exception {
        AppDriver.fresh();
    }

    @Test
    public void messagesHeaderShowsMyQrCode() throws Exception {
        // Signs in as the first seed user and returns the main activity, whose Messages tab holds
        // the QR-code icon.
        Activity main = signIn("13800000001", "alice123");
        Activity code = open(contacts(main).findViewById(R.id.iv_code), main);
        assertEquals(MyCodeActivity.class, code.getClass());
        // The profile loads asynchronously, so waitFor polls the view tree until the name appears.
        waitFor(code, "Alice Chen");
        // The extra holds the code image's location; qrText decodes that image, and the decoded
        // invite link has to carry this user's invite code.
        assertEquals("https://live-app.example/invite?inviteCode=100001", AppDriver.qrText(code.getIntent().getStringExtra(MyCodeActivity.KEY_CODE)));
        // INTERNET is granted at install (the downloader checks it); storage as the user grants it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The save goes through the downloader, so the permissions above have to be granted before
        // this click.
        code.findViewById(R.id.tv_save).performClick();
        // the save is Aria's download of the code into the app's picture folder; the app tells its end
        DownloadEntity save = Aria.download(code).getFirstDownloadEntity(code.getIntent().getStringExtra(MyCodeActivity.KEY_CODE));
        // The entity is looked up under the same image address that served as the download key.
        // The trailing slash keeps a sibling folder whose name merely starts with the picture
        // folder's name from passing.
        assertTrue(save != null && save.getFilePath().startsWith(AppPaths.imageDir + "/"));
        // The download finishes off the main thread, so this waits up to 10 seconds for the
        // completion toast.
        assertTrue(AppDriver.until(10000, () -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Decoding the saved file gives the same link as the shown image, which shows the bytes
        // were stored intact.
        assertEquals("https://live-app.example/invite?inviteCode=100001", AppDriver.qrText("file:" + save.getFilePath()));
    }

    @Test
    public void contactCardInAChatOpensTheCardsUser() throws Exception {
        // newUser returns an array: index 0 is passed to api as the caller, and index 2 is the
        // name looked for on screen.
        String[] stranger = newUser();
        // The card's keyword is the stranger's invite code, read from the stranger's own profile
        // endpoint.
        String invite = api(stranger[0], "/app/user/centerInfo.do").getAsJsonObject().get("inviteCode").getAsString();
        JsonObject card = new JsonObject();
        card.addProperty("keyword", invite);
        card.addProperty("name", stranger[2]);
        card.addProperty("image", "");
        JsonObject custom = new JsonObject();
        custom.addProperty("type", 6);
        // The card travels as a JSON string nested inside the payload, so the chat has to parse
        // two levels of JSON to show it.
        custom.addProperty("message", card.toString());
        // This object has no elemType, so sendAsBob wraps it as a custom IM element.
        sendAsBob(GroupJobsTest.ALICE, custom);

        signIn("13800000001", "alice123");
        // Opens the chat directly from bobChat's ChatInfo instead of through the conversation
        // list.
        Activity chat = AppDriver.launch(ChatActivity.start(RuntimeEnvironment.getApplication(), bobChat(), ""), ChatActivity.class);
        // clickable returns the found text view or its nearest ancestor with a listener, which is
        // the view a user's tap on the card would reach.
        Activity opened = open(clickable(waitFor(chat, stranger[2])), chat);
        assertEquals(ApplyDetailActivity.class, opened.getClass());
        waitFor(opened, stranger[2]);
    }

    @Test
    public void chatVideoPlaysAndIsForwardedBack() throws Exception {
        // nanoTime makes the URL unique to this run, so the history check below cannot match a
        // video from an earlier test.
        String video = AppDriver.server.baseUrl() + "/oss/e22-" + System.nanoTime() + ".mp4";
        JsonObject message = new JsonObject();
        // This object has elemType set, so sendAsBob passes it through unchanged as a video
        // element.
        message.addProperty("elemType", "video");
        message.addProperty("url", video);
        message.addProperty("duration", 3);
        sendAsBob(GroupJobsTest.ALICE, message);

        signIn("13800000001", "alice123");
        Activity chat = AppDriver.launch(ChatActivity.start(RuntimeEnvironment.getApplication(), bobChat(), ""), ChatActivity.class);
        // The bracketed label is the text the chat shows for a video message; its clickable
        // ancestor opens the player.
        Activity player = open(clickable(waitFor(chat, "[视频]")), chat);
        assertEquals(VideoViewActivity.class, player.getClass());
        // The player receives the URL as a Parcelable extra; toString turns it back into the
        // string that was sent.
        assertEquals(video, player.getIntent().getParcelableExtra("camera_video_path").toString());

        // The long press brings up the forward option, so the forward click has to come after it.
        player.findViewById(R.id.view_video_play).performLongClick();
        player.findViewById(R.id.tv_transmit).performClick();
        // Gives the forward dialog time to show before the test reads its window.
        AppDriver.run(500);
        // Picks Bob in the dialog's contact list; the confirm in the dialog that follows sends the
        // forward.
        clickable(find(AppDriver.dialog().getWindow().getDecorView(), "Bob Li")).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // Reading the IM history needs Bob's credentials: his login token fetches his user
        // signature.
        String bob = GroupJobsTest.token("13800000002", "bob12345");
        JsonObject body = new JsonObject();
        body.addProperty("userID", GroupJobsTest.BOB);
        body.addProperty("userSig", GroupJobsTest.call(bob, "/app/userGroup/getUserSig.do", "{}").getAsString());
        body.addProperty("peer", GroupJobsTest.ALICE);
        JsonObject last = null;
        // The loop reads element 0 as the latest message and polls up to 100 times, 50 ms apart,
        // until that message comes from ALICE, which means the forward has landed.
        for (int i = 0; i < 100; i++, AppDriver.run(50)) {
            last = GroupJobsTest.call(null, "/im/history", body.toString()).getAsJsonArray().get(0).getAsJsonObject();
            if (last.get("sender").getAsString().equals(GroupJobsTest.ALICE)) break;
        }
        // If the loop ran out, last still holds Bob's own video message and this check fails.
        assertEquals(GroupJobsTest.ALICE, last.get("sender").getAsString());
        assertEquals(video, last.get("url").getAsString());
    }

    @Test
    public void scanningAUsersCodeOpensTheCardToAddThem() throws Exception {
        String[] stranger = newUser();
        // The stranger's code image is decoded to the text a camera would read from it.
        String code = AppDriver.qrText(api(stranger[0], "/app/user/messageCenterInfo.do").getAsJsonObject().get("qrCode").getAsString());
        Activity main = signIn("13800000001", "alice123");
        // Camera permission is granted before the scanner is opened by the taps that follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((CommonTitleView) contacts(main).findViewById(R.id.ct_title)).getTvRight().performClick();
        // The title's right button opens a dialog whose scan entry starts ScanActivity.
        Activity scan = open(AppDriver.dialog().findViewById(R.id.tv_scan), main);
        assertEquals(ScanActivity.class, scan.getClass());
        ((TextView) scan.findViewById(R.id.et_code)).setText(code); // what the camera reads from the stranger's QR code
        // Confirming submits the typed text as if the camera had read it; a code that belongs to a
        // user leads to that user's card.
        Activity card = open(scan.findViewById(R.id.tv_confirm), scan);
        assertEquals(UserDetailActivity.class, card.getClass());
        waitFor(card, stranger[2]);
        card.findViewById(R.id.tv_apply).performClick();
        // The friend request goes out only after this confirmation dialog.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        JsonArray requests = null;
        // Polls the stranger's incoming requests until at least one appears, up to 100 rounds of
        // 50 ms.
        for (int i = 0; i < 100 && (requests == null || requests.size() == 0); i++, AppDriver.run(50))
            requests = (JsonArray) api(stranger[0], "/app/userGroup/getApplyForList1_1.do?page=1&limit=10");
        // The first request must come from ALICE, identified by her user number.
        assertEquals(GroupJobsTest.ALICE, requests.get(0).getAsJsonObject().get("userNo").getAsString());
    }

    @Test
    public void chatVideoIsForwardedIntoAGroupPickedFromTheGroupList() throws Exception {
        String[] me = newUser();
        String name = "Forward " + System.nanoTime();
        // The new user creates the group with Bob as a member; the returned group number is what
        // the IM history is queried by later.
        String no = GroupJobsTest.group(me[0], name, GroupJobsTest.BOB);
        String video = AppDriver.server.baseUrl() + "/oss/e22g-" + System.nanoTime() + ".mp4";
        JsonObject message = new JsonObject();
        message.addProperty("elemType", "video");
        message.addProperty("url", video);
        // me[1] is the IM receiver here, while me[3] is the phone number used to sign in below.
        sendAsBob(me[1], message);

        signIn(me[3], "pass1234");
        // bobChat still fits, because Bob sent the video to this user.
        Activity chat = AppDriver.launch(ChatActivity.start(RuntimeEnvironment.getApplication(), bobChat(), ""), ChatActivity.class);
        Activity player = open(clickable(waitFor(chat, "[视频]")), chat);
        player.findViewById(R.id.view_video_play).performLongClick();
        player.findViewById(R.id.tv_transmit).performClick();
        AppDriver.run(500);
        // This time the dialog's group entry opens GroupListActivity for a result, instead of a
        // contact being picked.
        Activity groups = open(AppDriver.dialog().findViewById(R.id.tv_group), player);
        assertEquals(GroupListActivity.class, groups.getClass());
        ((View) waitFor(groups, name).getParent()).performClick();
        // Confirming finishes the group list with the chosen group as its result.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(groups.isFinishing());
        // Robolectric does not pass results between activities by itself, so the group list's
        // result is handed to the player here; the player's result handling then sends the
        // forward.
        shadowOf(player).receiveResult(groups.getIntent(), shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());

        String bob = GroupJobsTest.token("13800000002", "bob12345");
        JsonObject body = new JsonObject();
        body.addProperty("userID", GroupJobsTest.BOB);
        body.addProperty("userSig", GroupJobsTest.call(bob, "/app/userGroup/getUserSig.do", "{}").getAsString());
        // groupID in place of peer asks for the group's history.
        body.addProperty("groupID", no);
        JsonArray history = null;
        for (int i = 0; i < 100 && (history == null || history.size() == 0); i++, AppDriver.run(50))
            history = GroupJobsTest.call(null, "/im/history", body.toString()).getAsJsonArray();
        assertEquals(video, history.get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void scanRefusesAnEmptyOrUnknownCode() throws Exception {
        signIn("13800000001", "alice123");
        Activity scan = AppDriver.launch(ScanActivity.start(RuntimeEnvironment.getApplication()), ScanActivity.class);
        // With an empty field the refusal toast shows at once, so no wait is needed.
        scan.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请扫描二维码", ShadowToast.getTextOfLatestToast());
        ((TextView) scan.findViewById(R.id.et_code)).setText("https://live-app.example/invite?inviteCode=999999");
        scan.findViewById(R.id.tv_confirm).performClick();
        // The unknown code is checked against the server, so this waits while the empty-input
        // toast is still the latest, up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && "请扫描二维码".equals(ShadowToast.getTextOfLatestToast()); i++) AppDriver.run(50);
        assertEquals("This QR code is not recognised", ShadowToast.getTextOfLatestToast());
        // After a refusal the scanner stays open, so the user can scan again.
        assertTrue(!scan.isFinishing());
    }

    /** The chat with Bob, as the conversation list opens it. */
    static ChatInfo bobChat() {
        // The C2C type makes ChatActivity treat this as a one-to-one chat with Bob's user id.
        ChatInfo bob = new ChatInfo();
        bob.setId(GroupJobsTest.BOB);
        bob.setChatName("Bob Li");
        bob.setType(V2TIMConversation.V2TIM_C2C);
        return bob;
    }

    /** Bob sends an IM message (a custom one: its payload) to a user, as his app's IM SDK would. */
    static void sendAsBob(String to, JsonObject custom) throws Exception {
        // Bob's token fetches his user signature, and the signature is what authenticates the
        // send.
        String bob = GroupJobsTest.token("13800000002", "bob12345");
        JsonObject body = new JsonObject(), message = new JsonObject();
        body.addProperty("userID", GroupJobsTest.BOB);
        body.addProperty("userSig", GroupJobsTest.call(bob, "/app/userGroup/getUserSig.do", "{}").getAsString());
        body.addProperty("receiver", to);
        // An object that carries elemType is already a complete IM element, such as text or video,
        // and goes out as it is. Anything else is wrapped as a custom element, with the object
        // serialized into data.
        if (custom.has("elemType")) {
            message = custom;
        } else {
            message.addProperty("elemType", "custom");
            message.addProperty("data", custom.toString());
        }
        body.add("message", message);
        // No token is sent: the IM endpoints authenticate by the userID and userSig in the body.
        GroupJobsTest.call(null, "/im/send", body.toString());
    }

    /** The view that takes the clicks for the given view: itself or the nearest parent with a listener. */
    static View clickable(View view) {
        // Walks up through the parents while they are Views, and stops at the root, whose parent
        // is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.hasOnClickListeners()) return v;
        // Reached when neither the view nor any ancestor has a listener, so the test fails with
        // the view named instead of tapping nothing.
        throw new AssertionError("nothing clickable around " + view);
    }
}
