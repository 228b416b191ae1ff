// Stand-in for the WeChat open SDK: there is no WeChat app here, so every request is answered "cancelled by the user" (a payment stays unpaid) through the app's wxapi entry activity, as WeChat would answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Builds an IWXAPI that ignores appId and checkSignature and never contacts WeChat; sendReq
 * launches the app's own entry activity, and that activity's handleIntent call rebuilds the answer
 * from the extras.
 */
public class WXAPIFactory {
    private static final String EXTRA_TYPE = "_wxapi_command_type", EXTRA_ERR = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Reports false even where WeChat is installed.
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String entry = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + entry)
                        .putExtra(EXTRA_TYPE, req.getType()).putExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_USER_CANCEL)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) return false;
                final int type = intent.getIntExtra(EXTRA_TYPE, 0);
                BaseResp resp = type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp() : new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                if (resp instanceof SendAuth.Resp) ((SendAuth.Resp) resp).code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
