// Stand-in for the QQ open SDK's Tencent entry point: login opens the QQ app's sign-in for a result; the QQ app's answer,
// handed back through onActivityResultData, reaches the sign-in's listener: RESULT_OK with the QQ user as JSON
// (openid, nickname, figureurl_qq) in the extra "qq_user" is onComplete, anything else onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq", EXTRA_USER = "qq_user";

    private static IUiListener loginListener;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        loginListener = listener;
        activity.startActivityForResult(new Intent().setPackage(QQ_PACKAGE).putExtra("appId", appId).putExtra("scope", scope),
                Constants.REQUEST_LOGIN);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener target = listener != null ? listener : loginListener;
        if (requestCode != Constants.REQUEST_LOGIN || target == null) return false;
        loginListener = null;
        String user = data == null ? null : data.getStringExtra(EXTRA_USER);
        if (resultCode != Activity.RESULT_OK || user == null) {
            target.onCancel();
            return true;
        }
        try {
            target.onComplete(new JSONObject(user));
        } catch (JSONException e) {
            target.onError(new UiError());
        }
        return true;
    }
}
