package push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.project.live.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * Vendor push registration, after privacy consent or login and undone at logout. Messages arrive
 * through the receivers in com.project.live.push; the registration id goes to the home tab
 * (HomeEvent 1), which saves it on the server.
 */
public class PushManager {

    private static final String TAG = "PushManager";

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        Log.d(TAG, "register: " + context.getPackageName());
        JPushInterface.init(context);
        JPushInterface.resumePush(context);
        String rid = JPushInterface.getRegistrationID(context);
        if (!TextUtils.isEmpty(rid)) {
            EventBus.getDefault().post(new HomeEvent(HomeEvent.ACTION_REGIST_JPUSH, rid));
        }
    }

    public void unregister(Context context) {
        Log.d(TAG, "unregister: " + context.getPackageName());
        JPushInterface.stopPush(context);
    }
}
