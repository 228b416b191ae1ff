// Stand-in for the DingTalk share SDK's API factory: sendReq opens the DingTalk app with the sign-in request; the DingTalk
// app answers by starting the app's ddshare.DDShareActivity with the extras "dd_errcode" (0: granted) and "dd_auth_code",
// which handleIntent hands to the activity as a SendAuth.Resp. There is no DingTalk app here: tests play its answer.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

public class DDShareApiFactory {
    private static final String DING_TALK_PACKAGE = "com.alibaba.android.rimet";

    public static IDDShareApi createDDShareApi(final Context context, final String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) return false;
                context.startActivity(new Intent().setPackage(DING_TALK_PACKAGE).putExtra("dd_app_id", appId)
                        .putExtra("dd_scope", ((SendAuth.Req) req).scope).putExtra("dd_package", context.getPackageName()));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("dd_errcode")) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.mErrCode = intent.getIntExtra("dd_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.code = intent.getStringExtra("dd_auth_code");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
