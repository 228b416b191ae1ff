/*
 * Drives the signed-in app through its Mine tab's settings screens under Robolectric and checks
 * each change on screen, in UserPrefs and in the server's centerInfo.do answer. Each test signs in
 * through WalletJobsTest.mine (usually via fromMine), then reaches views inside SettingActivity's
 * fragments by tag with in() and reads menu values with hint(). Between user actions the tests
 * advance time with AppDriver.run or poll with AppDriver.until, since server answers and fragment
 * changes arrive later. HostMediaStore gives the avatar test a media store whose rows name their
 * files, and jpeg() writes the square pictures that the gallery and crop steps return.
 */
package com.project.live.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.live.ui.fragment.home.MineFragment;
import com.project.live.view.CommonTitleView;
import com.project.live.view.DatePicker;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.project.live.view.NumberPickerView;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import settings.UserPrefs;
import start.AppDriver;

/** Edit personal info (name, gender, birthday, avatar), calendar sync, bind WeChat, about/update, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Runs once for the class, before any test; WalletJobsTest.call later builds its URLs from
     * AppDriver.server's base URL.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.server();
    }

    /** Screens of earlier tests are never destroyed; a fresh bus keeps them from answering this test's events. */
    @Before
    public void freshEventBus() {
        AppDriver.fresh();
    }

    /** Signs in, opens the Mine tab and clicks one of its views; returns the screen it opens. */
    static Activity fromMine(String phone, String password, int id) throws Exception {
        // Reuses the wallet tests' sign-in, which returns only after the Mine tab has shown the
        // profile name, so the clicked view is already on screen.
        Activity main = WalletJobsTest.mine(phone, password);
        // The Mine tab is the fragment tagged "tab_3"; a null here means the tab was never added
        // and the next line throws.
        Fragment mine = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_3");
        mine.getView().findViewById(id).performClick();
        // Waits up to 10 s for the screen the click opens, then gives it 300 ms to settle before
        // its fragments are looked up.
        Activity next = AppDriver.follow(main, 10000);
        AppDriver.run(300);
        return next;
    }

    /**
     * Finds a view inside the fragment with the given tag on the activity's support fragment
     * manager; a missing fragment or a fragment without a view ends in a NullPointerException.
     */
    static View in(Activity activity, String fragmentTag, int id) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(fragmentTag).getView().findViewById(id);
    }

    /**
     * Reads the value text a HorizontalMenuLayout shows on its right, which is where the info
     * screen shows the current name, gender or birthday.
     */
    static String hint(Activity activity, String fragmentTag, int id) {
        return ((HorizontalMenuLayout) in(activity, fragmentTag, id)).getTvHint().getText().toString();
    }

    @Test
    public void editNameGenderAndBirthday() throws Exception {
        // The profile card (cl_info) opens SettingActivity, whose "my_info" fragment shows the
        // user's current name once the profile has loaded.
        Activity settings = fromMine("13800000004", "dave1234", R.id.cl_info);
        assertEquals(SettingActivity.class, settings.getClass());
        WalletJobsTest.await(settings, "Dave Zhao");

        // Tapping the name row swaps in the "modify_name" fragment; its title bar's right text
        // saves the new name.
        in(settings, "my_info", R.id.hm_name).performClick();
        AppDriver.run(300);
        ((TextView) in(settings, "modify_name", R.id.et_name)).setText("Dave Z.");
        ((CommonTitleView) in(settings, "modify_name", R.id.ct_title)).getTvRight().performClick();
        AppDriver.run(800);
        // After the save the info fragment shows the new name, so the edit fragment has handed
        // control back to "my_info".
        assertEquals("Dave Z.", hint(settings, "my_info", R.id.hm_name));

        // The gender row opens a dialog with a number picker; picker value 1 shows "Female" and
        // the server later reports gender 2 for it.
        in(settings, "my_info", R.id.hm_sex).performClick();
        AppDriver.run(800);
        Dialog sex = AppDriver.dialog();
        ((NumberPickerView) sex.findViewById(R.id.np_industry)).setValue(1);
        sex.findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(800);
        assertEquals("Female", hint(settings, "my_info", R.id.hm_sex));

        // The birthday row opens a dialog with year, month and day pickers; the asserted text
        // shows how their values map to a date.
        in(settings, "my_info", R.id.hm_birthday).performClick();
        AppDriver.run(300);
        DatePicker date = AppDriver.dialog().findViewById(R.id.date_picker);
        // The year value is the number of years from 2000 to the current year, and the month and
        // day values 2 and 4 come out as "03" and "05", so the expected text is "2000-03-05".
        date.yearPicker.setValue(Calendar.getInstance().get(Calendar.YEAR) - 2000);
        date.monthPicker.setValue(2);
        date.dayPicker.setValue(4);
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.run(800);
        assertEquals("2000-03-05", hint(settings, "my_info", R.id.hm_birthday));

        // The server's copy of the profile must hold all three edits, so the saves went out to the
        // server and not only to the screen.
        String saved = WalletJobsTest.call("/app/user/centerInfo.do");
        assertTrue(saved, saved.contains("\"name\":\"Dave Z.\"") && saved.contains("\"gender\":2") && saved.contains("2000-03-05"));
    }

    /**
     * Avatar: the host's gallery answers with a picture, its crop screen writes the square into the media store's row
     * that the app made; the app uploads it, the server keeps it and the Mine tab loads it.
     */
    @Test
    public void newAvatarIsUploadedSavedAndShownOnMine() throws Exception {
        // Registers HostMediaStore under the media store's authority, so the app's insert for the
        // crop output and this test's query of it both reach the same rows.
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Bob's account is used; his profile picture must be on the Mine tab first so that a
        // change of drawable can be told apart later.
        Activity main = WalletJobsTest.mine("13800000002", "bob12345");
        MineFragment mine = (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_3");
        assertTrue(AppDriver.until(8000, () -> mine.ivAvatar.getDrawable() != null));
        // Kept to compare by identity at the end: the Mine tab must show a different Drawable
        // object once the new avatar is loaded.
        Drawable old = mine.ivAvatar.getDrawable();
        mine.getView().findViewById(R.id.cl_info).performClick();
        Activity settings = AppDriver.follow(main, 10000);
        in(settings, "my_info", R.id.ll_avatar).performClick();
        // The "modify_avatar" fragment's title right text opens a dialog whose gallery button
        // starts the picture picker for a result.
        AppDriver.run(300);
        ((CommonTitleView) in(settings, "modify_avatar", R.id.ct_title)).getTvRight().performClick();
        AppDriver.dialog().findViewById(R.id.tv_gallery).performClick();
        AppDriver.run(300);

        LocalMedia media = new LocalMedia();
        // An 8 px square JPEG in the cache plays the picked picture; only its compressed path is
        // set, and the app takes that path from the result.
        media.setCompressPath(jpeg(new File(settings.getCacheDir(), "picked.jpg"), 8).getPath());
        ShadowActivity.IntentForResult gallery = shadowOf(settings).getNextStartedActivityForResult();
        // Answers the picker with RESULT_OK and the one-item list packed the way PictureSelector
        // packs its results; the app then starts the crop for a result.
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent's EXTRA_OUTPUT is a row the app inserted into HostMediaStore; its _data
        // column names the file that the crop would write.
        try (Cursor row = settings.getContentResolver().query(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            // A 1600 px square written into that file plays the cropped picture, big enough that
            // the preview check below tells full-size decoding apart.
            jpeg(new File(row.getString(0)), 1600);
        }
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // the preview is decoded sampled down to the screen, not at the crop's full 1600 px
        ImageView preview = (ImageView) in(settings, "modify_avatar", R.id.iv_avatar);
        // A preview of 800 px or less shows that the 1600 px crop was decoded sampled down to the
        // screen.
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() <= 800);
        in(settings, "modify_avatar", R.id.tv_confirm).performClick();

        // Up to 15 s for the upload: the avatar URL kept in UserPrefs changes to one containing
        // "/avatar_", which marks the server's stored copy.
        assertTrue(AppDriver.until(15000, () -> UserPrefs.getInstance().getAvatar().contains("/avatar_")));
        String avatar = UserPrefs.getInstance().getAvatar();
        // The server's profile must name the same URL as UserPrefs, so the upload's answer was
        // both kept locally and saved on the server.
        assertTrue(WalletJobsTest.call("/app/user/centerInfo.do").contains("\"avatar\":\"" + avatar + "\""));
        assertTrue(AppDriver.until(8000, () -> mine.ivAvatar.getDrawable() != null && mine.ivAvatar.getDrawable() != old));
    }

    /**
     * Writes a size-by-size ARGB_8888 bitmap as a JPEG at quality 90, creating the parent folders
     * first; returns the same file so the call can be chained into getPath().
     */
    static File jpeg(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The host's media store as far as the app uses it: rows that name their file (_data). */
    public static class HostMediaStore extends ContentProvider {
        /**
         * Rows in insert order; a row's id is its position plus one, so the first insert gets id 1
         * and a query for id 1 reads index 0.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true tells the platform the provider started; it keeps no storage beyond
            // the list above.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Keeps the values exactly as inserted, including the _data path that the app sets for
            // its crop output.
            rows.add(values);
            // The new row's URI is the insert URI with the list size appended, e.g. .../1 for the
            // first row, which query() maps back.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers with exactly one row whose columns follow the requested projection;
            // selection, arguments and order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // An id that no insert handed out, such as 0 or one past the last row, makes get()
            // throw IndexOutOfBoundsException.
            ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
            Object[] values = new Object[projection.length];
            // A requested column that the inserted values lack comes back as null in the cursor.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image, whatever row it names.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed; reporting zero rows lets callers go on without an error.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Rows are never changed after insert; zero tells the caller no row was updated.
            return 0;
        }
    }

    @Test
    public void turningOnCalendarSyncIsSavedWhenLeaving() throws Exception {
        // The settings icon (iv_setting) opens SettingActivity on its "setting" fragment.
        Activity settings = fromMine("13800000002", "bob12345", R.id.iv_setting);
        in(settings, "setting", R.id.hm_calendar).performClick();
        AppDriver.run(300);
        HorizontalSwitchMenuLayout sync = (HorizontalSwitchMenuLayout) in(settings, "sync_calendar", R.id.hw_calendar);
        // The switch must start off for Bob, so the tap turns sync on and the saved true comes
        // from this test.
        assertTrue(!sync.getSbSelect().isChecked());
        sync.getSbSelect().performClick();
        ((CommonTitleView) in(settings, "sync_calendar", R.id.ct_title)).getTvBack().performClick();
        AppDriver.run(800);
        assertTrue(UserPrefs.getInstance().isSyncCalendar());

        // addSysCalendar in the server's profile must follow the local setting.
        assertTrue(WalletJobsTest.call("/app/user/centerInfo.do").contains("\"addSysCalendar\":true"));
    }

    @Test
    public void anAccountWithWeChatShowsItBoundAndIsNotBoundAgain() throws Exception {
        // Carol's account already has WeChat bound, so the WeChat row shows the "has_binded"
        // string.
        Activity bound = fromMine("13800000003", "carol123", R.id.iv_setting);
        assertEquals(bound.getString(R.string.has_binded), hint(bound, "setting", R.id.hm_wechat));
        in(bound, "setting", R.id.hm_wechat).performClick();
        assertEquals("您已经绑定了微信", ShadowToast.getTextOfLatestToast());
        // No new screen within 300 ms: for a bound account the tap only shows the toast and starts
        // no authorisation.
        assertEquals(null, AppDriver.follow(bound, 300));
    }

    @Test
    public void bindingWeChatThatTheUserCancelsBindsNothing() throws Exception {
        Activity settings = fromMine("13800000002", "bob12345", R.id.iv_setting);
        // Bob's account has no WeChat bound, so the row shows the "unbind" string before and after
        // the attempt.
        assertEquals(settings.getString(R.string.unbind), hint(settings, "setting", R.id.hm_wechat));
        in(settings, "setting", R.id.hm_wechat).performClick();
        Activity weChat = AppDriver.follow(settings, 3000); // the WeChat stand-in answers: cancelled by the user
        // The tap starts the app's WXEntryActivity; its answer in this setup is a cancel by the
        // user, so nothing is bound.
        assertEquals(com.quavalia.meeting.wxapi.WXEntryActivity.class, weChat.getClass());
        AppDriver.run(800);
        assertEquals("WeChat authorisation was not given", ShadowToast.getTextOfLatestToast());
        // After the cancel, the row still shows "unbind" and the toast explains the refusal.
        assertEquals(settings.getString(R.string.unbind), hint(settings, "setting", R.id.hm_wechat));
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackIsNot() throws Exception {
        // Carol's settings; the feedback row opens FeedbackActivity as a new screen.
        Activity settings = fromMine("13800000003", "carol123", R.id.iv_setting);
        in(settings, "setting", R.id.hm_feedback).performClick();
        Activity feedback = AppDriver.follow(settings, 3000);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        // Submitting with the content box empty only shows the toast and keeps the screen open.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("The wallet page is great");
        // Lets 600 ms of main-looper time pass so the second tap is not taken as a quick repeat of
        // the first.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        feedback.findViewById(R.id.tv_submit).performClick();
        // A sent feedback finishes the screen within 8 s and thanks the user with the latest
        // toast.
        assertTrue(AppDriver.until(8000, feedback::isFinishing));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** About finds the newer version on the server and offers it with its note; its package is served for download. */
    @Test
    public void aboutOffersTheNewerVersion() throws Exception {
        // Carol's settings; the About row opens AboutActivity, which shows the installed version
        // 1.0.
        Activity settings = fromMine("13800000003", "carol123", R.id.iv_setting);
        in(settings, "setting", R.id.hm_about).performClick();
        Activity about = AppDriver.follow(settings, 3000);
        assertEquals(AboutActivity.class, about.getClass());
        WalletJobsTest.await(about, "版本号：1.0");
        about.findViewById(R.id.hm_update).performClick();
        // The update row asks the server for the newest version; an UpdateDialog within 5 s means
        // it found 1.1.0.
        assertTrue(AppDriver.until(5000, () -> AppDriver.dialog() instanceof com.project.live.ui.dialog.UpdateDialog));
        // The dialog's texts must include the new version's note as the server sends it.
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("1.1.0: faster meeting rooms"));
        // the user grants storage (INTERNET at install) and updates: Aria downloads the package into the app's apk folder,
        // then the app asks for the unknown-sources permission (the app doesn't hold it) and opens its settings
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The dialog's confirm starts the download; the permissions were granted just before so no
        // permission prompt stops it.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // Up to 10 s: once the package is downloaded the app shows a dialog asking for the
        // unknown-sources permission, since it cannot yet request installs.
        assertTrue(AppDriver.until(10000, () -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("安装应用需要打开未知来源权限，请去设置中开启权限")));
        // The downloaded file in the app's apk folder is a zip whose README entry holds the served
        // package's name, so the right file was saved under the version's name.
        try (java.util.zip.ZipFile apk = new java.util.zip.ZipFile(new File(app.common.AppPaths.apkDir, "sampleapp_1.1.0.apk"))) {
            assertEquals("live-1.1.0.apk", new String(apk.getInputStream(apk.getEntry("README")).readAllBytes()));
        }
        // Confirming that dialog opens the system's unknown-sources settings for the app.
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(about).getNextStartedActivity().getAction());
        // the user allows it there and comes back to About: the installer opens with the downloaded package
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Pausing and resuming About plays the user coming back from settings; the app checks the
        // permission again on resume.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(about);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(about);
        Intent install = shadowOf(about).getNextStartedActivity();
        // The next started screen must carry the package-archive MIME type; a null intent fails
        // the assertion with null instead of throwing.
        assertEquals("application/vnd.android.package-archive", install == null ? null : install.getType());
    }
}
