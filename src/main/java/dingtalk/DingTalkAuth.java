package dingtalk;

import android.app.Activity;
import android.content.Intent;

import com.project.live.LiveApplication;

import app.common2.AppUtils;
import app.toast.ToastUtils;

/**
 * DingTalk sign-in. It needs the DingTalk app, which answers with an auth code that the login
 * screen takes as LoginEvent(6, 11). This app carries no DingTalk SDK, so login only opens the
 * DingTalk app when it is there and otherwise tells the user to install it.
 */
public class DingTalkAuth {

    public static final String DING_TALK_PACKAGE = "com.alibaba.android.rimet";

    private static DingTalkAuth instance;

    public static synchronized DingTalkAuth getInstance() {
        if (instance == null) {
            instance = new DingTalkAuth();
        }
        return instance;
    }

    public boolean isDingTalkAvailable() {
        return AppUtils.isAppInstalled(LiveApplication.getInstance(), DING_TALK_PACKAGE);
    }

    public void login(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(DING_TALK_PACKAGE);
        if (intent == null) {
            ToastUtils.showCenteredToast(activity, "请先安装钉钉");
            return;
        }
        activity.startActivity(intent);
    }
}
