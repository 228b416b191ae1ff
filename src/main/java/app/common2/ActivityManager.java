/*
 * Keeps an insertion-ordered set of live BaseActivity screens and runs the app's logout.
 * addActivity and removeActivity maintain the shared static set. getTopActivity reads it as a
 * stack, and finishAllActivities closes everything in it. logoutFromServer first logs out of the
 * chat session, and on either result calls logout. logout unregisters push, clears stored user
 * settings, opens LoginActivity, and only then finishes every tracked screen.
 */
package app.common2;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.project.live.LiveApplication;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.login.LoginActivity;

import app.chat.notify.Session;
import app.chat.notify.LogoutCallback;
import app.core.base.router.ActivityRouter;
import push.PushManager;
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class ActivityManager {
    public static final ActivityManager INSTANCE = new ActivityManager();

    public static List<FragmentActivity> activityStack = new ArrayList<>();

    /**
     * A LinkedHashSet keeps insertion order, and adding the same activity twice stores it once.
     */
    public static HashSet<BaseActivity> activities = new LinkedHashSet<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }


    public void addActivity(BaseActivity activity) {

        try {
            // Activities that are already destroyed are skipped, so the set only collects screens
            // that were still alive when registered.
            if (null == activity || activity.isDestroyed()) return;
            activities.add(activity);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void removeActivity(BaseActivity activity) {
        // If the activity is not in the set, nothing changes, so calling this twice for the same
        // screen is harmless.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public void finishAllActivities() {

        try {

            // Activities finish in the order they were added; an exception ends the loop, so later
            // entries stay open.
            for (BaseActivity activity : activities) {
                activity.finish();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public BaseActivity getTopActivity() {

        // Returns the latest activity added, or null when the set is empty.
        BaseActivity currentActivity = null;
        // A LinkedHashSet has no direct access to its last element, so the whole set is walked to
        // reach the newest entry.
        for (BaseActivity activity : activities) {
            currentActivity = activity;
        }
        return currentActivity;
    }

    /**
     * Both callbacks run logout, so local sign-out happens even when the server logout fails.
     */
    public void logoutFromServer() {

        Session.getInstance()
                .logoutIM(new LogoutCallback() {
                    @Override
                    public void onError(String error, int code, String desc) {
                        Log.d("ActivityManager", "onError: " + code + " , " + desc + " , " + error);
                        logout();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        Log.d("ActivityManager", "onSuccess: ");
                        logout();
                    }
                });
    }

    public final void logout() {

        Log.d("ActivityManager", "appLogout: ");

        //注销推送
        PushManager.getInstance()
                .unregister(LiveApplication.getInstance());

        UserPrefs.getInstance().clear();

        // The intent is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        Intent loginIntent = new Intent(LiveApplication.getInstance(), LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityRouter.with(LiveApplication.getInstance())
                .start(loginIntent);
        // Runs last so the login screen has already been requested before the tracked screens
        // close.
        finishAllActivities();
    }
}
