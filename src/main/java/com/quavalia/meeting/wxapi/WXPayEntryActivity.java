/*
 * Receives WeChat payment callbacks and republishes them on EventBus. onCreate and onNewIntent
 * pass the intent to WeChatManager.handleIntent with this activity as the handler. onResp posts a
 * WeChatEvent with type 1 and the SDK errCode for payment results, ignores other response types,
 * and finishes the activity either way.
 */
package com.quavalia.meeting.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.project.live.third.bean.event.WeChatEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wechat.WeChatManager;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public final String logTag = WXPayEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            WeChatManager.getInstance().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The setIntent call above keeps getIntent matching the intent handled here.
        WeChatManager.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(logTag, "onPayFinish,errCode=" + baseResp.errCode);
            EventBus.getDefault().post(new WeChatEvent(1,baseResp.errCode));

        }
        // This runs for every response, so non-payment responses also close this screen.
        finish();
    }
}
