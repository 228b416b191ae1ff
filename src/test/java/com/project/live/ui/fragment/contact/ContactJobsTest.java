/*
 * Drives the Messages tab under Robolectric against the shared replacement server. Each test makes
 * new peers, has them send messages or create groups through the server's API, then opens the tab
 * for one peer and waits for conversation rows to appear. Rows are located by their visible text
 * with the contact tests' helpers, so every assertion holds on what a user would see. The IM
 * session is a static singleton that outlives earlier tests' screens, so its listeners are cleared
 * before each test.
 */
package com.project.live.ui.fragment.contact;

import static com.project.live.ui.activity.contact.FriendJobsTest.contacts;
import static com.project.live.ui.activity.contact.FriendJobsTest.messagesTab;
import static com.project.live.ui.activity.contact.FriendJobsTest.row;
import static com.project.live.ui.activity.contact.FriendJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.project.live.ui.activity.contact.FriendJobsTest;
import com.project.live.ui.activity.contact.FriendJobsTest.Peer;
import com.project.live.ui.activity.home.MainActivity;
import com.quavalia.meeting.R;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppDriver;

/** The Messages tab's conversations and badges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ContactJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server only on the first call in the JVM; every later test class reuses it
        // with whatever state earlier tests left on it.
        AppDriver.server();
    }

    @Before
    public void freshSession() {
        // Without this, listeners registered by the previous test's fragments would still be
        // attached to the session and receive this test's IM events.
        app.chat.notify.Session.getInstance().clearListeners();
    }

    @Test
    public void conversationsWithUnreadCountsAndNewFriendBadge() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh(), asking = Peer.fresh();
        me.befriend(friend);
        // Two unread messages from the friend should show as a count of 2 on that one conversation
        // row.
        friend.send(me.userNo, "First");
        friend.send(me.userNo, "Are you there?");
        // A third peer's add-user request should raise the new-friend badge to 1, independent of
        // any conversation.
        asking.app("/app/userGroup/addUser.do", "{\"userNo\":\"" + me.userNo + "\",\"remarks\":\"hello\"}");
        MainActivity main = messagesTab(me);
        ContactFragment tab = contacts(main);
        // Waits up to 5 s for the latest message text and takes the row that holds it, so the name
        // and count checks read the friend's row and no other.
        View row = row(waitFor(tab.rvList, "Are you there?", 5000));
        List<String> texts = AppDriver.texts(row);
        // The row's texts are the failure message, showing what was on screen if the name or the
        // count is missing.
        assertTrue(texts.toString(), texts.contains(friend.name) && texts.contains("2"));
        TextView newFriends = tab.getView().findViewById(R.id.tv_new_number);
        assertEquals(View.VISIBLE, newFriends.getVisibility());
        assertEquals("1", newFriends.getText().toString());

        // A peer with no earlier conversation sends a message, which must add a new row holding
        // that peer's name.
        Peer other = Peer.fresh();
        other.send(me.userNo, "A new conversation");
        View first = row(waitFor(tab.rvList, "A new conversation", 5000));
        assertNotNull(first);
        assertTrue(AppDriver.texts(first).contains(other.name));
        // The new conversation is expected at child index 1 of the list's current children, the
        // second row from the top.
        assertEquals(1, tab.rvList.indexOfChild(first));
    }

    /** Only chat groups ("Public") are listed: a meeting's IM group with messages stays out. */
    @Test
    public void meetingGroupsStayOutOfTheList() throws Exception {
        Peer me = Peer.fresh(), host = Peer.fresh();
        // The meeting group also receives a message, so its absence below comes from its type and
        // not from having no conversation.
        String meeting = host.im("groupCreate", "\"groupType\":\"Meeting\",\"groupName\":\"Room talk\",\"memberList\":[\"" + me.userNo + "\"]").getAsString();
        String chat = host.im("groupCreate", "\"groupType\":\"Public\",\"groupName\":\"Book club\",\"memberList\":[\"" + me.userNo + "\"]").getAsString();
        host.im("send", "\"groupID\":\"" + meeting + "\",\"message\":{\"elemType\":\"text\",\"text\":\"In the room\"}");
        host.im("send", "\"groupID\":\"" + chat + "\",\"message\":{\"elemType\":\"text\",\"text\":\"Next book?\"}");
        ContactFragment tab = contacts(messagesTab(me));
        assertTrue(AppDriver.texts(row(waitFor(tab.rvList, "Next book?", 5000))).contains("Book club"));
        // find returns null when no visible text in the list contains the message.
        assertEquals(null, FriendJobsTest.find(tab.rvList, "In the room"));
    }

    /** A long press offers to delete the conversation; confirming removes it here and on the server. */
    @Test
    public void deleteConversation() throws Exception {
        Peer me = Peer.fresh(), friend = Peer.fresh();
        friend.send(me.userNo, "Delete me");
        ContactFragment tab = contacts(messagesTab(me));
        // The long press opens a confirm dialog; the pauses let it show and then let the delete
        // request complete.
        row(waitFor(tab.rvList, "Delete me", 5000)).performLongClick();
        AppDriver.run(300);
        FriendJobsTest.click(AppDriver.dialog().findViewById(R.id.tv_confirm));
        AppDriver.run(1000);
        assertEquals(null, FriendJobsTest.find(tab.rvList, "Delete me"));
        // Checks the server's conversation list too, so removing the row only on screen would not
        // pass.
        assertTrue(!me.im("conversations", "").toString().contains("Delete me"));
    }
}
