package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import live.server.LiveServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would under Robolectric: one replacement server for the whole run (the `live.server` setting
 * points the app at it), activities started from the launcher, and each activity the app starts followed onward.
 */
public final class AppDriver {

    public static LiveServer server;

    private AppDriver() {
    }

    /** Starts the replacement server once and points the app at it. */
    public static LiveServer server() throws Exception {
        if (server == null) {
            server = LiveServer.start(0, Paths.get("stubs/server/seed.json"));
            System.setProperty("live.server", server.baseUrl());
            // Android's own HTTP stack answers java.net.URL's http: it finds a header under any case of its name (the
            // JVM's header map doesn't, and Aria's downloads look up "Content-Length")
            java.net.URL.setURLStreamHandlerFactory(p -> "http".equals(p) ? new com.android.okhttp.HttpHandler() : null);
        }
        return server;
    }

    /**
     * A fresh app for each test: Robolectric keeps static state between tests, so the screens of an earlier test stay
     * registered on the default EventBus and the IM session, the loading dialog stays, and the preference stores keep
     * the earlier user. Runs at a test's first
     * launch unless the test called it before (from @Before, to set preferences up before its first launch).
     */
    public static void fresh() {
        application = RuntimeEnvironment.getApplication();
        settings.UserPrefs.getInstance().clear();
        settings.LocalSettings.getInstance().setPrivacyPolicy(false);
        app.wechat.WeChatManager.instance = null;
        app.loading.LoadingManager.currentDialog = null;
        app.loading.LoadingManager.currentOwner = 0;
        app.chat.notify.Session.getInstance().clearListeners();
        // the device's storage has room (Robolectric's StatFs says 0 free, and downloads check it first)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        try {
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife turns clicks off until the main looper re-enables them; a test that ends before that would
            // leave every later bound click ignored.
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object application;

    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        if (application != RuntimeEnvironment.getApplication()) fresh();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the main looper and the app's background work run for about the given time, and on (at most 10 s more)
     * while a request of the app's is still on its way: a loaded machine answers later than the time a test names.
     */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end || (requesting() && System.currentTimeMillis() < end + 10000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app's HTTP client (RxPanda's, once made) has a call running. */
    private static boolean requesting() {
        try {
            Field field = com.pandaq.rxpanda.RxPanda.class.getDeclaredField("client");
            field.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
            return client != null && client.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays another app (QQ, DingTalk, Alipay ...) installed on the device. */
    public static void installed(String packageName) {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Waits at most the given time for the condition. */
    public static boolean until(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            AppDriver.run(100);
        }
        return true;
    }

    /** Waits until the activity starts another one, then starts that one and returns it (null on time-out). */
    public static Activity follow(Activity from, long millis) throws Exception {
        // at least 8 s: a loaded machine is slower than the time a test names
        long end = System.currentTimeMillis() + Math.max(millis, 8000);
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity activity = launch(next, type);
                run(300);
                return activity;
            }
            run(50);
        }
        return null;
    }

    /**
     * Logs in as a user would: the login screen, "log in with password", phone and password, the login button.
     * Returns the screen the app opens next (MainActivity), or null.
     */
    public static Activity signIn(String phone, String password) throws Exception {
        return signIn(phone, password, 15000);
    }

    /** As signIn, waiting at most the given time for the next screen. */
    public static Activity signIn(String phone, String password, long millis) throws Exception {
        server();
        consent();
        Activity login = launch(new Intent(), com.project.live.ui.activity.login.LoginActivity.class);
        login.findViewById(com.quavalia.meeting.R.id.tv_password_login).performClick();
        run(300);
        ((TextView) login.findViewById(com.quavalia.meeting.R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(com.quavalia.meeting.R.id.et_password)).setText(password);
        login.findViewById(com.quavalia.meeting.R.id.tv_login).performClick();
        return follow(login, millis);
    }

    /** Privacy consent as given on the splash: the app opens the login screen only after it. */
    public static void consent() {
        if (application != RuntimeEnvironment.getApplication()) fresh();
        settings.LocalSettings.getInstance().setPrivacyPolicy(true);
    }

    /** The dialog on top of the screen, if one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts of a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** What is on screen: the activity, its texts, and a showing dialog's texts. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        out.append("  texts: ").append(texts(activity.getWindow().getDecorView())).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) out.append("  dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        return out.toString();
    }

    /** The text of the QR code in the picture at the URL, read as a scanner reads it (ZXing). */
    public static String qrText(String url) throws Exception {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.net.URL(url));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /** Saves a PNG of the activity's window where the graphics can draw it; returns false where they can't. */
    public static boolean png(Activity activity, File file) {
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            return false;
        }
    }
}
