package com.quavalia.meeting.ddshare;

import android.app.Activity;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.project.live.event.LoginEvent;

import dingtalk.DingTalkAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the DingTalk app's answer to the sign-in request: a granted auth code goes to the login
 * screen as LoginEvent(6, 11). Closes itself after each answer.
 */
public class DDShareActivity extends Activity implements IDDAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DDShareApiFactory.createDDShareApi(this, DingTalkAuth.DING_TALK_APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.mErrCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_PAGE_BIND_PHONE, LoginEvent.LOGIN_THIRD_TYPE_DD, new LoginEvent.Login(((SendAuth.Resp) baseResp).code, "")));
        }
    }
}
