package push;

import android.content.Context;
import android.util.Log;

/**
 * Vendor push registration, after privacy consent or login and undone at logout. Messages arrive
 * through the receivers in com.project.live.push; the push SDKs in this build are stand-ins that
 * connect to no push service, so there is nothing to hand the registration to.
 */
public class PushManager {

    private static final String TAG = "PushManager";

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        Log.d(TAG, "register: " + context.getPackageName());
    }

    public void unregister(Context context) {
        Log.d(TAG, "unregister: " + context.getPackageName());
    }
}
