/*
 * Checks the friend search reached from the Messages tab, under Robolectric and against the test
 * server. A search is started with the IME search action on the search box, and the results are
 * polled with find(), which walks the visible view tree for a TextView whose trimmed text matches.
 * Clicking a result opens the friend's detail screen; a blank query and a query without a match
 * each end in a toast.
 */
package com.project.live.ui.activity.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.project.live.ui.activity.contact.FriendDetailActivity;
import com.project.live.ui.activity.contact.GroupJobsTest;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** The Messages tab's search finds a friend and opens the friend's details. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Runs once for the class, before any test.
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

    @Test
    public void searchFindsAFriendAndOpensTheDetails() throws Exception {
        Activity main = GroupJobsTest.signIn("13800000002", "bob12345");
        // The search field (fl_search) sits in the contacts view that GroupJobsTest.contacts
        // returns for the signed-in main screen.
        GroupJobsTest.contacts(main).findViewById(R.id.fl_search).performClick();
        Activity search = AppDriver.follow(main, 5000);
        assertEquals(SearchMainActivity.class, search.getClass());
        EditText box = search.findViewById(R.id.et_search);
        box.setText("Alice");
        // The IME search action starts the query; only the box's editor action is used, no button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = null;
        // Polls up to 100 times with 50 ms between, 5 s in all, for a visible "Alice Chen"; a row
        // still null afterwards makes the click below throw.
        for (int i = 0; i < 100 && (row = find(search, "Alice Chen")) == null; i++) AppDriver.run(50);
        ((View) row.getParent()).performClick();
        Activity detail = AppDriver.follow(search, 5000);
        assertEquals(FriendDetailActivity.class, detail.getClass());
        for (int i = 0; i < 100 && find(detail, "Alice Chen") == null; i++) AppDriver.run(50);
        assertEquals("Alice Chen", ((android.widget.TextView) find(detail, "Alice Chen")).getText().toString());
    }

    @Test
    public void searchRefusesEmptyTextAndSaysWhenNoFriendMatches() throws Exception {
        GroupJobsTest.signIn("13800000002", "bob12345");
        // SearchMainActivity is started directly, since this test only needs the signed-in state
        // and not the contacts screen.
        Activity search = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class), SearchMainActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // A box with only spaces counts as empty, so the search is refused with the toast.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText("Nobody by this name");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits while the latest toast is still the empty-text one, up to 5 s, for the no-match
        // toast to replace it.
        for (int i = 0; i < 100 && "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()); i++) AppDriver.run(50);
        assertEquals("没有找到相关好友", ShadowToast.getTextOfLatestToast());
    }

    static View find(Activity activity, String text) {
        // Searches from the window's decor view, so dialogs in other windows are not covered.
        return find(activity.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden results never
        // match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The text is trimmed before the exact comparison, unlike WalletJobsTest.withText, so
        // padding around a name still matches.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
