package start;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.project.live.ui.activity.home.SplashActivity;
import com.quavalia.meeting.R;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the replacement server, then the app from its launcher. It prints each screen the
 * app shows on its way (first run: the privacy dialog, then the splash countdown and the login screen) and saves a
 * PNG of each under target/start/. With -Dstart.login=PHONE:PASSWORD it logs in on the login screen, then starts the
 * app again from the launcher as the user who is now logged in.
 * Not a test: run it with `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static int shown;

    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("live server on " + AppDriver.server().baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.server.stop();
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.quavalia.meeting", SplashActivity.class.getName());
    }

    private static Activity show(Activity activity) {
        shown++;
        System.out.println("== on screen (" + shown + "): " + AppDriver.screen(activity));
        File png = new File("target/start/" + shown + "-" + activity.getClass().getSimpleName() + ".png");
        if (AppDriver.png(activity, png)) System.out.println("   picture: " + png);
        return activity;
    }

    @Test
    public void start() throws Exception {
        Activity screen = show(AppDriver.launch(launcher(), SplashActivity.class));
        if (AppDriver.dialog() != null) {
            System.out.println("-- confirming the privacy dialog");
            AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
            AppDriver.run(300);
            show(screen);
        }
        screen = show(AppDriver.follow(screen, 10000));
        String login = System.getProperty("start.login", "");
        if (login.isEmpty()) return;

        System.out.println("-- logging in as " + login.split(":")[0]);
        screen.findViewById(R.id.tv_password_login).performClick();
        AppDriver.run(500);
        ((TextView) screen.findViewById(R.id.et_phone)).setText(login.split(":")[0]);
        ((TextView) screen.findViewById(R.id.et_password)).setText(login.split(":")[1]);
        screen.findViewById(R.id.tv_login).performClick();
        Activity main = AppDriver.follow(screen, 15000);
        show(main != null ? main : screen);

        System.out.println("-- starting the app again from the launcher");
        screen = show(AppDriver.launch(launcher(), SplashActivity.class));
        screen = AppDriver.follow(screen, 10000);
        AppDriver.run(2000);
        show(screen);
    }
}
