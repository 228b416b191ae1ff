/*
 * Drives the greeting-card screens end to end against a test server started once for the class.
 * The tests cover three flows: listing templates by tag, building a card from a template and
 * reopening it from the saved list, and deleting a saved card. Static helpers poll the view tree
 * for a text, find a text view or list row by its exact text, and answer a for-result picker
 * screen. The tests chain these helpers so each step waits for the data it needs before clicking.
 * Each test signs in a different user.
 */
package com.project.live.ui.activity.congratulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.activity.congratulation.activity.CongratulationCardActivity;
import com.project.live.ui.activity.congratulation.activity.CongratulationCardBuildActivity;
import com.project.live.ui.activity.congratulation.activity.CongratulationCardDetailActivity;
import com.project.live.ui.activity.congratulation.activity.CongratulationMaterialSelectActivity;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.AppDriver;

/** G: greeting cards. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * Runs once before any test in the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /** Polls until the view tree shows the text (at most 5 s); returns its texts. */
    static List<String> await(View root, String text) throws Exception {
        // The texts are checked once before any waiting, so a text already shown returns at once.
        // After the 50th wait the last texts come back whether or not they hold the text, so
        // callers must assert on the result themselves.
        List<String> texts = AppDriver.texts(root);
        for (int i = 0; i < 50 && !texts.contains(text); i++) {
            AppDriver.run(100);
            texts = AppDriver.texts(root);
        }
        return texts;
    }

    /**
     * Starting from the decor view covers the activity's whole window, title bar included.
     */
    static List<String> await(Activity activity, String text) throws Exception {
        return await(activity.getWindow().getDecorView(), text);
    }

    /** The descendant text view that shows exactly the text. */
    static View view(View root, String text) {
        // The search is depth-first in child order, so the first match wins. Null means no text
        // view in the subtree shows exactly this text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The list row that holds the text. */
    static View item(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are its children, so a row scrolled off screen
        // is not found. The error lists the list's texts to show what was there instead.
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no item " + text + " in " + AppDriver.texts(list));
    }

    /** Starts the screen that the activity started for a result, picks the row, and hands the result back. */
    static void pick(Activity from, String row) throws Exception {
        // Must be called after the click that started the picker, because it takes the most recent
        // for-result intent the activity recorded. It then launches that intent as the material
        // picker.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = AppDriver.launch(next, CongratulationMaterialSelectActivity.class);
        await(picker, row);
        item((RecyclerView) picker.findViewById(R.id.rv_list), row).performClick();
        // The picker must finish on the row click before its result code and data are handed back
        // to the calling activity.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(next, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Gives the caller time to apply the returned result before the test reads its views.
        AppDriver.run(200);
    }

    @Test
    public void templatesAreListedByTag() throws Exception {
        // The first tag's templates show on opening. The New Year card is listed, but the Birthday
        // card is not until its tag is clicked.
        Activity main = AppDriver.signIn("13800000001", "alice123");
        Activity cards = AppDriver.launch(CongratulationCardActivity.start(main), CongratulationCardActivity.class);
        List<String> texts = await(cards, "Happy New Year");
        assertTrue(texts.toString(), texts.contains("New Year") && texts.contains("Birthday"));
        assertFalse(texts.contains("Happy birthday"));
        // lv_type holds the tag labels. Clicking Birthday must replace the listed templates, not
        // add to them.
        view(cards.findViewById(R.id.lv_type), "Birthday").performClick();
        RecyclerView list = cards.findViewById(R.id.rv_list);
        texts = await(list, "Happy birthday");
        assertTrue(texts.toString(), texts.contains("Happy birthday") && !texts.contains("Happy New Year"));
    }

    @Test
    public void cardIsBuiltFromATemplateAndSavedWhenShared() throws Exception {
        Activity main = AppDriver.signIn("13800000004", "dave1234");
        Activity cards = AppDriver.launch(CongratulationCardActivity.start(main), CongratulationCardActivity.class);
        await(cards, "Happy New Year");
        item((RecyclerView) cards.findViewById(R.id.rv_list), "Happy New Year").performClick();
        // The class check below proves that clicking a template row opens the detail editor.
        Activity detail = AppDriver.follow(cards, 3000);
        assertEquals(CongratulationCardDetailActivity.class, detail.getClass());
        TextView text = detail.findViewById(R.id.et_text);
        // The template's default text must load before the picker replaces it.
        await(detail, "Wishing you a bright new year!");
        detail.findViewById(R.id.iv_template).performClick();
        // Picking another text template must overwrite et_text.
        pick(detail, "May the new year bring you joy.");
        assertEquals("May the new year bring you joy.", text.getText().toString());
        ((TextView) detail.findViewById(R.id.et_name)).setText("Dave");
        ((CommonTitleView) detail.findViewById(R.id.ct_title)).getTvRight().performClick();
        // Sharing from the dialog opened by the title's right button is the step after which the
        // card must appear in the saved list below.
        AppDriver.dialog().findViewById(R.id.tv_share_wechat).performClick();
        AppDriver.run(1500);

        ((CommonTitleView) cards.findViewById(R.id.ct_title)).getTvRight().performClick();
        // The cards screen's title-right button opens the user's built cards.
        Activity mine = AppDriver.follow(cards, 3000);
        assertEquals(CongratulationCardBuildActivity.class, mine.getClass());
        List<String> texts = await(mine, "Happy New Year");
        assertTrue(texts.toString(), texts.contains("Happy New Year"));
        // Reopening the saved card must restore both the edited name and the picked text, not the
        // template's default.
        item((RecyclerView) mine.findViewById(R.id.rv_list), "Happy New Year").performClick();
        Activity again = AppDriver.follow(mine, 3000);
        await(again, "May the new year bring you joy.");
        assertEquals("Dave", ((TextView) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("May the new year bring you joy.", ((TextView) again.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void savedCardIsDeleted() throws Exception {
        Activity main = AppDriver.signIn("13800000003", "carol123");
        Activity mine = AppDriver.launch(CongratulationCardBuildActivity.start(main), CongratulationCardBuildActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_list);
        await(list, "Happy birthday");
        // The row's own delete control opens a confirm dialog; nothing is removed until tv_confirm
        // is clicked.
        item(list, "Happy birthday").findViewById(R.id.tv_delete).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(1000);
        // This checks only the list already on screen.
        assertFalse(AppDriver.texts(list).contains("Happy birthday"));
        // A freshly launched screen reloads its list, so the card must be gone from the stored
        // data too.
        Activity reopened = AppDriver.launch(CongratulationCardBuildActivity.start(main), CongratulationCardBuildActivity.class);
        AppDriver.run(1000);
        assertFalse(AppDriver.texts(reopened.getWindow().getDecorView()).contains("Happy birthday"));
    }
}
