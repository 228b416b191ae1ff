// Stand-in for the Tencent IM SDK's V2TIMGroupMemberInfo: a group member (or message sender) in a group.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}
