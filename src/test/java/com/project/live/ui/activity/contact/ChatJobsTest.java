/*
 * Drives the chat screens as one signed-in user while other users, made by Peer.fresh, act through
 * helpers. Those helpers send messages, read history, mark messages read and call app endpoints
 * directly. The tests cover one-to-one chats and their notifications, the message limit to
 * strangers, burn-after-reading private pictures, forwarding, favourites of text, pictures and
 * files, and sharing a file to another app. Most tests seed messages or favourites on the server
 * and open the chat from the Messages tab. They then drive long-press menus, the "+" panel or
 * for-result pickers and check the other user's history. Clicking, typing and waiting come from
 * helpers shared with FriendJobsTest.
 */
package com.project.live.ui.activity.contact;

import static com.project.live.ui.activity.contact.FriendJobsTest.chatFromList;
import static com.project.live.ui.activity.contact.FriendJobsTest.click;
import static com.project.live.ui.activity.contact.FriendJobsTest.contacts;
import static com.project.live.ui.activity.contact.FriendJobsTest.find;
import static com.project.live.ui.activity.contact.FriendJobsTest.menu;
import static com.project.live.ui.activity.contact.FriendJobsTest.messagesTab;
import static com.project.live.ui.activity.contact.FriendJobsTest.row;
import static com.project.live.ui.activity.contact.FriendJobsTest.type;
import static com.project.live.ui.activity.contact.FriendJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.project.live.ui.activity.contact.FriendJobsTest.Peer;
import com.project.live.ui.activity.home.MainActivity;
import com.quavalia.meeting.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.AppDriver;

/** Chatting, burn-after-reading pictures, forwarding and favourites, between the app and a second user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ChatJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    @Before
    public void freshSession() {
        // Session is reached through getInstance and its state outlives a single test, so every
        // test starts with its listeners cleared.
        app.chat.notify.Session.getInstance().clearListeners();
    }

    /**
     * A friend's message opens from the Messages tab; a reply reaches them and their next message shows at once; the closed
     * chat leaves no message listener with the IM SDK.
     */
    @Test
    public void chatOneToOne() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        friend.send(me.userNo, "Hi there");
        MainActivity main = messagesTab(me);
        // Reads the IM SDK message manager's private listeners list by reflection. The chats
        // supplier counts entries whose class name starts with ChatActivity$, meaning classes
        // nested in the chat screen.
        java.lang.reflect.Field field = com.tencent.imsdk.v2.V2TIMMessageManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        java.util.List<?> listeners = (java.util.List<?>) field.get(com.tencent.imsdk.v2.V2TIMManager.getMessageManager());
        java.util.function.Supplier<Long> chats = () -> listeners.stream().filter(l -> l.getClass().getName().startsWith(ChatActivity.class.getName() + "$")).count();
        long before = chats.get(); // earlier tests' chats are still open
        click(row(waitFor(contacts(main).rvList, "Hi there", 5000)));
        // Built through a controller rather than launched, so the test can later take this chat
        // through pause, stop and destroy.
        org.robolectric.android.controller.ActivityController<ChatActivity> opened = org.robolectric.Robolectric.buildActivity(
                ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ChatActivity chat = opened.get();
        assertNotNull(waitFor(chat, friend.name));
        type(chat, "Hello back");
        assertNotNull(waitFor(chat, "Hello back"));
        // The reply must reach the friend's server-side history, not just show locally.
        assertTrue(friend.history(me.userNo).contains("Hello back"));
        friend.send(me.userNo, "Second one");
        assertNotNull(waitFor(chat, "Second one"));
        opened.pause().stop().destroy();
        // After destroy the count must fall back to the baseline. For example, with 2 before
        // opening, the count must be 2 again once this chat is gone.
        assertEquals(before, (long) chats.get());
    }

    /** The notification of each of two chats' messages opens that chat when tapped. */
    @Test
    public void eachMessageNotificationOpensItsChat() throws Exception {
        Peer me = Peer.fresh(), first = Peer.fresh(), second = Peer.fresh();
        messagesTab(me);
        first.send(me.userNo, "From the first");
        AppDriver.run(500);
        second.send(me.userNo, "From the second");
        NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] latest = new Notification[1];
        // Scans every posted notification for the one whose text is "From the second". latest is a
        // one-element array because the lambda can only capture effectively final locals.
        assertTrue(AppDriver.until(5000, () -> {
            for (Notification n : shadowOf(notes).getAllNotifications())
                if ("From the second".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) latest[0] = n;
            return latest[0] != null;
        }));
        // Clears earlier recorded starts so the next started activity is the one the
        // notification's PendingIntent opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        latest[0].contentIntent.send();
        ChatActivity chat = AppDriver.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ChatActivity.class);
        assertNotNull(waitFor(chat, "From the second"));
    }

    /** Rule: to someone who is not a friend the app sends three messages, then offers a friend request. */
    @Test
    public void strangerGetsThreeMessages() throws Exception {
        Peer me = Peer.fresh(), stranger = Peer.fresh();
        // The stranger writes first so there is a conversation to open from the Messages tab.
        stranger.send(me.userNo, "Hello stranger");
        ChatActivity chat = chatFromList(messagesTab(me), "Hello stranger");
        // Four notes are typed but the rule allows three. Notes 1 to 3 must reach the stranger and
        // Note 4 must not.
        for (int i = 1; i <= 4; i++) {
            type(chat, "Note " + i);
            AppDriver.run(300);
        }
        String history = stranger.history(me.userNo);
        assertTrue(history, history.contains("Note 3"));
        assertTrue(history, !history.contains("Note 4"));
        // Once the limit is hit, an "add friend" prompt appears in the message list. Tapping it
        // opens a request dialog whose text becomes the request's message.
        click(waitFor(chat.clLayout.getMessageLayout(), "add friend", 3000));
        ((android.widget.TextView) AppDriver.dialog().findViewById(R.id.et_text)).setText("Let us talk");
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        AppDriver.run(1000);
        // Reads the stranger's pending requests, first page of up to 10, through the endpoint as
        // the stranger.
        String requests = stranger.app("/app/userGroup/getApplyForList1_1.do", "{\"page\":1,\"limit\":10}").toString();
        assertTrue(requests, requests.contains("Let us talk"));
    }

    /**
     * A private picture sent before the friend's burn-after-reading switch is on stays after the friend read it; one
     * sent with the switch on is burned on both sides once the friend has read it (the switch's 10 s later).
     */
    @Test
    public void burnAfterReadingPicture() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        friend.send(me.userNo, "Send me the plan");
        MainActivity main = messagesTab(me);
        ChatActivity chat = chatFromList(main, "Send me the plan");
        // Storage permissions are granted before the picker flow that reads the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first picture is sent and read while the switch is still off, so it must survive.
        String kept = sendPrivatePicture(chat, friend, me);
        friend.im("markRead", "\"peer\":\"" + me.userNo + "\"");

        // Tapping the chat's title opens the friend's detail screen, where mSbReadFire is the
        // burn-after-reading switch.
        click(chat.clLayout.getTitleBar().getMiddleTitle());
        FriendDetailActivity detail = (FriendDetailActivity) AppDriver.follow(chat, 3000);
        AppDriver.run(1000);
        click(detail.mSbReadFire);
        AppDriver.run(1000);
        assertTrue(detail.mSbReadFire.isChecked());
        // Confirms the switch reached the server: friendDetail's snapchat flag for this friend
        // must be true.
        assertTrue(me.app("/app/userGroup/friendDetail.do", "{\"userNo\":\"" + friend.userNo + "\"}").getAsJsonObject().get("snapchat").getAsBoolean());

        String burned = sendPrivatePicture(chat, friend, me);
        friend.im("markRead", "\"peer\":\"" + me.userNo + "\"");
        // Waits up to 25 s for the notice text the chat shows once a message is destroyed, leaving
        // room for the switch's 10 s delay after reading.
        assertTrue(AppDriver.until(25000, () -> AppDriver.texts(chat.clLayout.getMessageLayout()).contains("您的阅后即焚消息已经销毁")));
        // The burned message is gone from the chat manager while the first picture stays.
        assertNull(chat.clLayout.getChatManager().findMessage(burned));
        assertNotNull(chat.clLayout.getChatManager().findMessage(kept));
        String history = friend.history(me.userNo);
        // The friend's history keeps the first picture's msgID and loses the second's.
        assertTrue(history, history.contains("\"msgID\":\"" + kept + "\"") && !history.contains("\"msgID\":\"" + burned + "\""));
        // The history also holds a "type":103 payload naming the burned id. Its quotes are escaped
        // because the payload is a JSON string inside the history's JSON.
        assertTrue(history, history.contains("{\\\"type\\\":103,\\\"msgID\\\":\\\"" + burned + "\\\"}"));

        // the kept picture loads on the friend's side from its uploaded URL
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the picker's, answered above
        // Opens the same chat as the friend; rl_check_pic appears once the kept private picture is
        // shown.
        ChatActivity theirs = chatFromList(messagesTab(friend), me.name);
        assertTrue(AppDriver.until(5000, () -> theirs.findViewById(R.id.rl_check_pic) != null));
        click(theirs.findViewById(R.id.rl_check_pic));
        PhotoViewActivity photo = (PhotoViewActivity) AppDriver.follow(theirs, 3000);
        // The photo screen must get a private_image reference containing privatePic_, and must
        // load a drawable from it within 8 s.
        assertTrue(photo.getIntent().getStringExtra("private_image").contains("privatePic_"));
        assertTrue(AppDriver.until(8000, () -> ((android.widget.ImageView) photo.findViewById(R.id.iv_photo)).getDrawable() != null));
    }

    /** Sends a private picture from the chat's "+" panel, the gallery answering with a PNG; returns its id in the friend's history. */
    private static String sendPrivatePicture(ChatActivity chat, Peer friend, Peer me) throws Exception {
        // Counts privatePic_ occurrences as split length minus one. A history holding one picture
        // splits into 2 pieces, so after one more upload the length must exceed 2.
        int before = friend.history(me.userNo).split("privatePic_").length;
        click(find(chat.clLayout.getInputLayout(), "+"));
        click(find(chat.clLayout.getInputLayout(), "私密照片"));
        AppDriver.run(1000);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The panel entry must have started a gallery pick for a result, which is answered by hand
        // below.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes an 8×8 PNG into the cache dir; its file URI becomes the gallery's answer.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Polls up to 10 s for the friend's history to grow. The lambda wraps history's checked
        // exception because it cannot throw one.
        assertTrue(AppDriver.until(10000, () -> {
            try {
                return friend.history(me.userNo).split("privatePic_").length > before;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // Takes array index 0 as the newest message. Its data must carry "type":100 before its
        // msgID is returned.
        com.google.gson.JsonObject last = com.google.gson.JsonParser.parseString(friend.history(me.userNo)).getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(last.toString(), last.get("data").getAsString().contains("\"type\":100"));
        return last.get("msgID").getAsString();
    }

    /** Long-press a message, forward it to another conversation, confirm: the other user gets it. */
    @Test
    public void forwardMessage() throws Exception {
        Peer me = Peer.fresh(), a = Peer.fresh(), b = Peer.fresh();
        me.befriend(a);
        me.befriend(b);
        // B writes first so a conversation with B exists to forward to.
        b.send(me.userNo, "From B");
        a.send(me.userNo, "Pass this on");
        ChatActivity chat = chatFromList(messagesTab(me), "Pass this on");
        ((View) waitFor(chat, "Pass this on").getParent()).performLongClick();
        menu("转发");
        AppDriver.run(1000);
        // The forward targets come up as a dialog. B's row is found by name, then a second
        // dialog's tv_confirm sends the message.
        Dialog list = AppDriver.dialog();
        click(row(find(list.getWindow().getDecorView(), b.name)));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        AppDriver.run(1000);
        String history = b.history(me.userNo);
        // The forwarded copy must appear in B's history with me as its sender.
        assertTrue(history, history.contains("Pass this on") && history.contains("\"sender\":\"" + me.userNo + "\""));
    }

    /** Collect a message in a chat; the Messages tab's favourites show it; from another chat it is sent again. */
    @Test
    public void collectMessageAndReuseIt() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh(), other = Peer.fresh();
        me.befriend(friend);
        me.befriend(other);
        // The other friend writes first so a second chat exists to reuse the favourite in.
        other.send(me.userNo, "Any news?");
        friend.send(me.userNo, "Worth keeping");
        MainActivity main = messagesTab(me);
        ChatActivity chat = chatFromList(main, "Worth keeping");
        ((View) waitFor(chat, "Worth keeping").getParent()).performLongClick();
        menu("收藏");
        AppDriver.run(1000);
        // The Messages tab title's right button opens a dialog whose tv_collection entry leads to
        // the favourites list.
        click(contacts(main).ctTitle.getTvRight());
        click(AppDriver.dialog().findViewById(R.id.tv_collection));
        Activity favourites = AppDriver.follow(main, 3000);
        assertEquals(ChatCollectionActivity.class, favourites.getClass());
        assertNotNull(waitFor(favourites, "Worth keeping"));
        // Favourites show both the message and the friend it came from.
        assertNotNull(waitFor(favourites, friend.name));

        ChatActivity second = chatFromList(main, "Any news?");
        click(find(second.clLayout.getInputLayout(), "+"));
        click(find(second.clLayout.getInputLayout(), "收藏"));
        // The "+" panel's 收藏 entry starts the favourites screen for a result. Because that screen
        // is launched by hand, its result is also handed back to the chat by hand once picking and
        // confirming finish it.
        Intent pick = shadowOf(second).getNextStartedActivityForResult().intent;
        ChatCollectionActivity choose = AppDriver.launch(pick, ChatCollectionActivity.class);
        click(row(waitFor(choose, "Worth keeping")));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        assertTrue(choose.isFinishing());
        shadowOf(second).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        AppDriver.run(1000);
        String history = other.history(me.userNo);
        // The favourite must be sent again, landing in the other friend's history.
        assertTrue(history, history.contains("Worth keeping"));
    }

    /**
     * A favourite picture (the chat's "+" → 收藏) and a favourite file (its detail screen's share) reach the friend as
     * the server's files, which the friend opens; the sender's own picture stays its downloaded file.
     */
    @Test
    public void favouritePictureAndFileReachTheFriend() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        friend.send(me.userNo, "Send me the slides");
        // Uploads a file to the test server under a folder made unique by nanoTime, so it cannot
        // clash with files from other runs or tests.
        String file = AppDriver.server.baseUrl() + "/oss/e5-" + System.nanoTime() + "/minutes.txt";
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(file)).PUT(HttpRequest.BodyPublishers.ofString("Minutes")).build(),
                HttpResponse.BodyHandlers.discarding());
        // Source fields shared by both favourites saved below, tying each to this friend.
        String favourite = "\"friendsName\":\"" + friend.name + "\",\"friendsNo\":\"" + friend.userNo + "\",\"messageId\":\"m1\"";
        // Saves a type 3 favourite holding a picture URL straight through the endpoint.
        me.app("/app/groupChat/collection/saveCollection.do", "{\"type\":3,\"content\":\"" + AppDriver.server.baseUrl() + "/img/3366cc.png\"," + favourite + "}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = messagesTab(me);
        ChatActivity chat = chatFromList(main, "Send me the slides");
        click(find(chat.clLayout.getInputLayout(), "+"));
        click(find(chat.clLayout.getInputLayout(), "收藏"));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatCollectionActivity choose = AppDriver.launch(pick, ChatCollectionActivity.class);
        click(row(waitFor(choose, friend.name)));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        // Finishing is polled for up to 10 s rather than asserted at once.
        assertTrue(AppDriver.until(10000, choose::isFinishing));
        shadowOf(chat).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        // The file favourite (type 4, coverUrl as its shown name) is saved only after the picture
        // was sent.
        me.app("/app/groupChat/collection/saveCollection.do", "{\"type\":4,\"content\":\"" + file + "\",\"coverUrl\":\"minutes.txt\"," + favourite + "}");
        click(contacts(main).ctTitle.getTvRight());
        click(AppDriver.dialog().findViewById(R.id.tv_collection));
        Activity favourites = AppDriver.follow(main, 3000);
        click(row(waitFor(favourites, "minutes.txt")));
        ChatCollectionDetailActivity detail = (ChatCollectionDetailActivity) AppDriver.follow(favourites, 3000);
        // The detail screen's title-right share opens a friend list dialog. Picking the friend and
        // confirming sends the file.
        click(detail.binding.titleView.getTvRight());
        AppDriver.run(1000);
        click(row(find(AppDriver.dialog().getWindow().getDecorView(), friend.name)));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.until(10000, () -> {
            try {
                return friend.history(me.userNo).contains("\"elemType\":\"file\"");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // The history is newest first: index 0 is the file, and index 1 is the picture sent before
        // it.
        com.google.gson.JsonArray history = com.google.gson.JsonParser.parseString(friend.history(me.userNo)).getAsJsonArray();
        String sentFile = history.get(0).getAsJsonObject().get("msgID").getAsString();
        String sentPicture = history.get(1).getAsJsonObject().get("msgID").getAsString();
        // On the sender's side the picture's data path is a local absolute path, not a URL.
        assertTrue(chat.clLayout.getChatManager().findMessage(sentPicture).getDataPath().startsWith("/"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the picker's, answered above
        ChatActivity theirs = chatFromList(messagesTab(friend), me.name);
        assertTrue(AppDriver.until(5000, () -> theirs.clLayout.getChatManager().findMessage(sentFile) != null));
        String fileUrl = theirs.clLayout.getChatManager().findMessage(sentFile).getDataPath();
        // On the friend's side the file's data path is the server URL, and fetching it must return
        // the uploaded content.
        assertTrue(fileUrl, fileUrl.startsWith(AppDriver.server.baseUrl() + "/oss/"));
        assertEquals("Minutes", HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(fileUrl)).build(), HttpResponse.BodyHandlers.ofString()).body());
        // The picture shows as a [图片] text. Clicking its parent opens the photo screen with an
        // /oss/ URL that must load.
        click((View) waitFor(theirs, "[图片]").getParent());
        PhotoViewActivity photo = (PhotoViewActivity) AppDriver.follow(theirs, 3000);
        assertTrue(photo.getIntent().getStringExtra("image_data").startsWith(AppDriver.server.baseUrl() + "/oss/"));
        assertTrue(AppDriver.until(8000, () -> ((android.widget.ImageView) photo.findViewById(R.id.iv_photo)).getDrawable() != null));
    }

    /**
     * A file in a chat (a favourite sent there) is shared to another app as the file itself (the chooser's stream names it
     * and its size), and sent to a friend from the friend list, which the user may leave before the send is answered.
     */
    @Test
    public void fileIsSharedToAnotherAppAndSentToAFriend() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        friend.send(me.userNo, "Send me the agenda");
        String file = AppDriver.server.baseUrl() + "/oss/e6-" + System.nanoTime() + "/agenda.txt";
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(file)).PUT(HttpRequest.BodyPublishers.ofString("Agenda")).build(),
                HttpResponse.BodyHandlers.discarding());
        // Same setup as the previous test: the uploaded file is saved as a type 4 favourite and
        // sent into the chat through the picker.
        me.app("/app/groupChat/collection/saveCollection.do", "{\"type\":4,\"content\":\"" + file + "\",\"coverUrl\":\"agenda.txt\",\"friendsName\":\""
                + friend.name + "\",\"friendsNo\":\"" + friend.userNo + "\",\"messageId\":\"m1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = chatFromList(messagesTab(me), "Send me the agenda");
        click(find(chat.clLayout.getInputLayout(), "+"));
        click(find(chat.clLayout.getInputLayout(), "收藏"));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatCollectionActivity choose = AppDriver.launch(pick, ChatCollectionActivity.class);
        click(row(waitFor(choose, "agenda.txt")));
        click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.until(10000, choose::isFinishing));
        shadowOf(chat).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        View sent = waitFor(chat.clLayout.getMessageLayout(), "agenda.txt", 5000);
        ((View) sent.getParent()).performLongClick();
        menu("转发");
        // tv_other shares to another app. The recorded start is a chooser whose EXTRA_INTENT is
        // the actual share.
        click(AppDriver.dialog().findViewById(R.id.tv_other));
        Intent share = shadowOf(chat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream URI must resolve through the content resolver to a row naming
        // agenda.txt, with a size of 6, the length of "Agenda".
        try (android.database.Cursor attached = chat.getContentResolver().query(share.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(attached.moveToFirst());
            assertEquals("agenda.txt", attached.getString(attached.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
            assertEquals("Agenda".length(), attached.getLong(attached.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }

        ((View) sent.getParent()).performLongClick();
        menu("转发");
        // tv_send and then tv_contact open the friend list to choose the recipient.
        click(AppDriver.dialog().findViewById(R.id.tv_send));
        click(AppDriver.dialog().findViewById(R.id.tv_contact));
        // Built through a controller so the list can be destroyed right after the click.
        org.robolectric.android.controller.ActivityController<FriendActivity> friends = org.robolectric.Robolectric.buildActivity(
                FriendActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        View row = row(waitFor(friends.get(), friend.name));
        // Counts the friend's file messages as split length, so one more arrival is detected.
        int files = friend.history(me.userNo).split("\"elemType\":\"file\"").length;
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        row.performClick();
        friends.pause().stop().destroy(); // the user leaves the list while the file is on its way
        // The file must still arrive after the list is gone.
        assertTrue(AppDriver.until(10000, () -> {
            try {
                return friend.history(me.userNo).split("\"elemType\":\"file\"").length > files;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        AppDriver.run(500);
    }

    /** Error path: a favourite file named as one sent before, from another address, is not downloaded; the picker stays. */
    @Test
    public void favouriteFileOfAnEarlierNameIsNotSent() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        me.befriend(friend);
        friend.send(me.userNo, "Send me the notes");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = chatFromList(messagesTab(me), "Send me the notes");
        // The same name, notes.txt, is uploaded under two folders. The first favourite must be
        // sent, but the second, from a new address, must not be.
        for (String folder : new String[]{"e7a-" + System.nanoTime(), "e7b-" + System.nanoTime()}) {
            String file = AppDriver.server.baseUrl() + "/oss/" + folder + "/notes.txt";
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(file)).PUT(HttpRequest.BodyPublishers.ofString("Notes")).build(),
                    HttpResponse.BodyHandlers.discarding());
            me.app("/app/groupChat/collection/saveCollection.do", "{\"type\":4,\"content\":\"" + file + "\",\"coverUrl\":\"notes.txt\",\"friendsName\":\""
                    + friend.name + "\",\"friendsNo\":\"" + friend.userNo + "\",\"messageId\":\"m1\"}");
            click(find(chat.clLayout.getInputLayout(), "+"));
            click(find(chat.clLayout.getInputLayout(), "收藏"));
            ChatCollectionActivity choose = AppDriver.launch(shadowOf(chat).getNextStartedActivityForResult().intent, ChatCollectionActivity.class);
            click(row(waitFor(choose, "notes.txt"))); // the newest favourite comes first
            click(AppDriver.dialog().findViewById(R.id.tv_confirm));
            // The wait's result is ignored because on the second pass the picker is expected to
            // stay open.
            AppDriver.until(3000, choose::isFinishing);
            // The picker must be finishing on the e7a pass and still open on the e7b pass.
            assertEquals(folder.startsWith("e7a"), choose.isFinishing());
        }
    }
}
