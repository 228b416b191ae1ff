/*
 * Starts QQ sign-in through the Tencent SDK, but only when the QQ app is installed. Every login
 * passes the same loginListener, which turns the SDK's JSON answer into a small user object and
 * posts it on the EventBus. Errors and cancels end in a toast instead.
 */
package qq;

import android.app.Activity;

import com.project.live.LiveApplication;
import com.project.live.event.LoginEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.common2.AppUtils;
import app.toast.ToastUtils;

/**
 * QQ sign-in. Needs the QQ app; the answer goes through the QQ SDK to loginListener, which hands
 * the QQ user (openId, nickname, figureurl_qq) to the login screen as LoginEvent(6, 10).
 */
public class QQManager {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static QQManager instance;

    /**
     * One listener belongs to the singleton and is reused by every login call, so it keeps no
     * per-call state.
     */
    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Any answer that is not a JSONObject is dropped, with no event and no toast.
            if (!(response instanceof JSONObject)) {
                return;
            }
            JSONObject result = (JSONObject) response;
            try {
                JSONObject user = new JSONObject();
                // Reads "openid" first and falls back to "openId". If both are absent, optString
                // yields an empty string.
                user.put("openId", result.optString("openid", result.optString("openId")));
                user.put("nickname", result.optString("nickname"));
                user.put("figureurl_qq", result.optString("figureurl_qq"));
                // The user JSON travels as a string in the Login's first field, and the second
                // field is left empty.
                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_PAGE_BIND_PHONE, LoginEvent.LOGIN_THIRD_TYPE_QQ, new LoginEvent.Login(user.toString(), "")));
            } catch (org.json.JSONException ignored) {
            }
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.showCenteredToast(LiveApplication.getInstance(), "QQ登录失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showCenteredToast(LiveApplication.getInstance(), "QQ登录已取消");
        }

        // Warnings are ignored, so no event and no toast follow from them.
        @Override
        public void onWarning(int code) {
        }
    };

    /**
     * Synchronized so that callers arriving together on first use still build a single instance.
     */
    public static synchronized QQManager getInstance() {
        if (instance == null) {
            instance = new QQManager();
        }
        return instance;
    }

    public boolean isQQInstalled() {
        return AppUtils.isAppInstalled(LiveApplication.getInstance(), QQ_PACKAGE);
    }

    public void login(Activity activity) {
        // Without the QQ app the Tencent SDK is never called, so the listener is never invoked.
        if (!isQQInstalled()) {
            ToastUtils.showCenteredToast(activity, "请先安装QQ");
            return;
        }
        // The QQ app answers the sign-in (REQUEST_LOGIN) to the login screen's onActivityResult, whose
        // Tencent.onActivityResultData hands it to loginListener.
        Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext()).login(activity, "get_simple_userinfo", loginListener);
    }
}
