// Stand-in for the Tencent IM SDK's V2TIMGroupInfo: a group's profile as the server's groupInfo call gives it.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    String groupName;
    String groupType;

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }
}
