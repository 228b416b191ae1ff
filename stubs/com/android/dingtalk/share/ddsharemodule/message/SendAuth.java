// Stand-in for the DingTalk share SDK's SendAuth: the sign-in request and its answer, the auth code.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
