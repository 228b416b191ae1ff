// Stand-in for the Tencent IM SDK's V2TIMGroupMemberChangeInfo: a member's mute time in a group tips message.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    long muteTime;

    public long getMuteTime() {
        return muteTime;
    }
}
