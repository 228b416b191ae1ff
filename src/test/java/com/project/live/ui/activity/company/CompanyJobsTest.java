/*
 * Drives the company screens end to end through their views against AppDriver's server. Each test
 * signs in as a different user and reaches CompanyActivity from the Mine tab. It then fills in the
 * form inside the "set_info" fragment and checks the result in the server's centerInfo profile,
 * fetched with WalletJobsTest.call. Gallery and crop results are fed back through Robolectric's
 * ShadowActivity, because no other apps are present.
 */
package com.project.live.ui.activity.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.donkingliang.labels.LabelsView;
import com.project.common.navigation.tabbar.easynavigation.view.EasyNavigationBar;
import com.quavalia.meeting.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** Join a company or create one (the Mine tab's company row, for a user without one). */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * Runs once before any test in this class.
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

    /**
     * Finds views inside the fragment tagged "set_info". If that fragment is not attached, the
     * lookup fails with a NullPointerException.
     */
    static View in(Activity activity, int id) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("set_info").getView().findViewById(id);
    }

    /** Signs in and opens the company screen from the Mine tab. */
    static Activity companyScreen(String phone, String password) throws Exception {
        // signIn returns the main screen that hosts the tab bar.
        Activity main = AppDriver.signIn(phone, password);
        ((EasyNavigationBar) main.findViewById(R.id.nb_home_bar)).selectTab(3);
        AppDriver.run(1000);
        // The Mine tab selected at index 3 is the fragment tagged "tab_3".
        View mine = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        mine.findViewById(R.id.tv_company).performClick();
        Activity company = AppDriver.follow(main, 3000);
        // Fails at once if the company row leads anywhere other than CompanyActivity.
        assertEquals(CompanyActivity.class, company.getClass());
        return company;
    }

    /** Picks a picture as the gallery would, then crops it as the system crop screen would (neither app is here). */
    static void pickAndCrop(Activity company, int row) throws Exception {
        AppDriver.run(900); // the gallery ignores a second open within 800 ms
        View upload = ((FragmentActivity) company).getSupportFragmentManager().findFragmentByTag("uplpad_company_image").getView();
        // The row click opens a chooser dialog, and tv_gallery picks the gallery route.
        upload.findViewById(row).performClick();
        AppDriver.dialog().findViewById(R.id.tv_gallery).performClick();
        AppDriver.run(300);
        org.robolectric.shadows.ShadowActivity screen = org.robolectric.Shadows.shadowOf(company);
        // This is the intent the app started for the gallery. The same intent is needed so the
        // result can be delivered back for it.
        android.content.Intent gallery = screen.getNextStartedActivity();
        // Writes a real 64×64 solid-colour PNG so the app has a decodable file to work with.
        java.io.File picture = java.io.File.createTempFile("picture", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1F3A93);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // The compress path points at the same file, so whichever path the app reads exists.
        media.setCompressPath(picture.getAbsolutePath());
        screen.receiveResult(gallery, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        // Once it has the gallery result the app starts a crop, and the crop's output Uri is taken
        // from EXTRA_OUTPUT.
        android.content.Intent crop = screen.getNextStartedActivity();
        android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Puts the picture where the crop would have written it, then reports RESULT_OK with an
        // empty intent.
        java.nio.file.Files.copy(picture.toPath(), new java.io.File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        screen.receiveResult(crop, Activity.RESULT_OK, new android.content.Intent());
        AppDriver.run(100);
    }

    @Test
    public void createACompanyUploadsLogoAndLicenceAndWaitsForReview() throws Exception {
        // Storage and camera permissions are granted on the shadow application before the screen
        // opens, ready for the picture steps later in this test.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Activity company = companyScreen("13800000004", "dave1234");
        company.findViewById(R.id.tv_create_company).performClick();
        AppDriver.run(800);
        ((TextView) in(company, R.id.et_name)).setText("Dave Zhao");
        ((TextView) in(company, R.id.et_company)).setText("Blue Sky Studio");
        in(company, R.id.et_industry).performClick();
        AppDriver.run(800);
        // Confirming the industry dialog without choosing keeps its preset choice, which the join
        // test shows to be "Technology".
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        in(company, R.id.tv_next).performClick();
        AppDriver.run(800);

        // The logo and the licence each go through their own gallery-and-crop round.
        pickAndCrop(company, R.id.cl_logo);
        pickAndCrop(company, R.id.cl_certificate);
        ((FragmentActivity) company).getSupportFragmentManager().findFragmentByTag("uplpad_company_image").getView()
                .findViewById(R.id.tv_comfirm).performClick();
        // Polls for up to 50 rounds, each advancing the main looper 100 ms and then calling
        // AppDriver.run(100), until the "apply_authentication" fragment is added.
        for (int i = 0; i < 50 && ((FragmentActivity) company).getSupportFragmentManager().findFragmentByTag("apply_authentication") == null; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            AppDriver.run(100);
        }
        assertTrue(((FragmentActivity) company).getSupportFragmentManager().findFragmentByTag("apply_authentication") != null);
        String me = com.project.live.ui.activity.mine.WalletJobsTest.call("/app/user/centerInfo.do");
        // The profile must now carry the new company name and companyReviewTypeCode 1. The full
        // response is the failure message.
        assertTrue(me, me.contains("Blue Sky Studio") && me.contains("\"companyReviewTypeCode\":1"));
    }

    @Test
    public void joinAnExistingCompany() throws Exception {
        Activity company = companyScreen("13800000003", "carol123");

        company.findViewById(R.id.tv_join_company).performClick();
        AppDriver.run(800);
        ((TextView) in(company, R.id.et_company)).setText("Green Leaf Tea");
        in(company, R.id.et_industry).performClick();
        AppDriver.run(800);
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("Technology", ((TextView) in(company, R.id.et_industry)).getText().toString());
        LabelsView jobs = (LabelsView) in(company, R.id.lv_job);
        ((ViewGroup) jobs).getChildAt(2).performClick();
        ((TextView) in(company, R.id.et_name)).setText("Carol!");
        in(company, R.id.tv_next).performClick();
        assertEquals(company.getString(R.string.name_cannot_have_space), ShadowToast.getTextOfLatestToast());
        AppDriver.run(100);
        ((TextView) in(company, R.id.et_name)).setText("Carol Wang");
        in(company, R.id.tv_next).performClick();
        assertTrue(AppDriver.until(8000, company::isFinishing));
        assertEquals("设置信息成功", ShadowToast.getTextOfLatestToast());
        String me = com.project.live.ui.activity.mine.WalletJobsTest.call("/app/user/centerInfo.do");
        assertTrue(me, me.contains("Green Leaf Tea") && me.contains("\"job\":3"));
    }
}
