// Stand-in for the DingTalk share SDK's event handler: hears the DingTalk app's answer.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public interface IDDAPIEventHandler {
    void onResp(BaseResp resp);
}
