// Stand-in for the Tencent IM SDK's V2TIMGroupMemberFullInfo: a group member with role (200 member, 300 admin, 400 owner).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    int role;
    Boolean online;

    public int getRole() {
        return role;
    }
}
