/*
 * Receives WeChat SDK callbacks and republishes each response as an EventBus event. onCreate and
 * onNewIntent hand the current intent to WeChatManager.handleIntent with this activity as the
 * handler, which leads to onResp being called. onResp posts a WeChatEvent for payment or share
 * results, or a LoginEvent for authorization results, then finishes the activity.
 */
package com.quavalia.meeting.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.project.live.event.LoginEvent;
import com.project.live.third.bean.event.WeChatEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wechat.WeChatManager;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public final String logTag = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // Exceptions from handling the launch intent are printed instead of crashing the
            // activity.
            WeChatManager.getInstance().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery.
        setIntent(intent);
        WeChatManager.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(logTag, "onReq: ");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String errorMessage = "";
        // The label only feeds the log; the dispatch below uses the response type instead.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                errorMessage = "发送成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errorMessage = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errorMessage = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                errorMessage = "不支持的错误";
                break;
            default:
                errorMessage = "发送返回";
                break;
        }
        Log.d(logTag, "onResp: "+errorMessage);
        Log.d(logTag, "onResp: "+baseResp.getType());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(logTag, "onPayFinish,errCode=" + baseResp.errCode);
            // Payment and share results are told apart by the first WeChatEvent argument, 1 here
            // and 0 below, and each carries the raw errCode.
            EventBus.getDefault().post(new WeChatEvent(1,baseResp.errCode));
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Log.d(logTag, "onShareFinish,errCode=" + baseResp.errCode);
            EventBus.getDefault().post(new WeChatEvent(0,baseResp.errCode));
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            // The cast relies on the SDK sending a SendAuth.Resp for this type; its code and its
            // errCode as a string go to the login flow.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_PAGE_BIND_PHONE,LoginEvent.LOGIN_THIRD_TYPE_WECHAT,new LoginEvent.Login(resp.code,String.valueOf(resp.errCode))));
        }
        // Runs after every response, matched or not, so each response closes the activity.
        finish();
    }

    @Override
    public void startActivity(Intent intent)
    {
        // setFlags replaces any flags the caller set, so each intent started here carries only
        // FLAG_ACTIVITY_NO_ANIMATION.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        super.startActivity(intent);
    }
}
