/*
 * Each factory binds one starting point, a context with or without a fragment, and every start
 * method ends in startActivity(Intent). When a fragment is bound, it starts the activity itself.
 * Otherwise the context does, adding the new-task flag when that context is not an activity. The
 * class and backTo variants build their intents from the stored context.
 */
package app.core.base.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts activities from an activity, a fragment or any context.
 */
public class ActivityRouter {

    private final Context context;
    private final Fragment fragment;

    private ActivityRouter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static ActivityRouter from(Activity activity) {
        return new ActivityRouter(activity, null);
    }

    public static ActivityRouter with(Context context) {
        return new ActivityRouter(context, null);
    }

    public static ActivityRouter with(Fragment fragment) {
        // The context is read once, at creation, from the fragment.
        return new ActivityRouter(fragment.getContext(), fragment);
    }

    public void startActivity(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an activity, such as an application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public void start(Intent intent) { startActivity(intent); }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(context, activityClass));
    }

    public void open(Class<?> activityClass) { startActivity(activityClass); }

    /**
     * Returns to a running activity of this class, closing the ones above it.
     */
    public void backTo(Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // CLEAR_TOP removes the activities above the target. SINGLE_TOP makes the existing
        // instance receive the intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
