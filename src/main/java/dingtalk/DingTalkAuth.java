package dingtalk;

import android.app.Activity;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.project.live.LiveApplication;

import app.common2.AppUtils;
import app.toast.ToastUtils;

/**
 * DingTalk sign-in. It needs the DingTalk app: login sends it the auth request through the DingTalk
 * SDK, and its answer comes to the ddshare entry activity, which hands a granted auth code to the
 * login screen as LoginEvent(6, 11). Without DingTalk the user is told to install it.
 */
public class DingTalkAuth {

    public static final String DING_TALK_PACKAGE = "com.alibaba.android.rimet";
    public static final String DING_TALK_APP_ID = "YOUR_DINGTALK_APP_ID";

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
        if (!isDingTalkAvailable()) {
            ToastUtils.showCenteredToast(activity, "请先安装钉钉");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_login";
        DDShareApiFactory.createDDShareApi(activity, DING_TALK_APP_ID, true).sendReq(req);
    }
}
