// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo: a user's profile from the server's userInfo call.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
}
