// Stand-in for the Tencent IM SDK's V2TIMGroupManager: group profiles and members from the replacement server.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    /** One result per id, in order; result code 10010 for a group the server doesn't know. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        JsonObject body = new JsonObject();
        body.add("groupIDList", V2TIMManager.GSON.toJsonTree(groupIDList));
        V2TIMManager.getInstance().call("groupInfo", body, V2TIMManager.map(callback, d -> {
            List<V2TIMGroupInfo> infos = V2TIMManager.list(d, V2TIMGroupInfo.class);
            List<V2TIMGroupInfoResult> results = new ArrayList<>();
            for (String id : groupIDList) {
                V2TIMGroupInfo found = null;
                for (V2TIMGroupInfo info : infos) {
                    found = id.equals(info.groupID) ? info : found;
                }
                results.add(new V2TIMGroupInfoResult(found == null ? 10010 : 0, found));
            }
            return results;
        }));
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        members(groupID, callback, all -> {
            List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo m : all) {
                if (memberList.contains(m.getUserID())) {
                    result.add(m);
                }
            }
            return result;
        });
    }

    /** The whole member list in one page (filter and nextSeq are not needed for the sizes here). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        members(groupID, callback, V2TIMGroupMemberInfoResult::new);
    }

    /** Members that the server marks online; a member without the mark counts as online. */
    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        members(groupID, callback, all -> {
            int n = 0;
            for (V2TIMGroupMemberFullInfo m : all) {
                n += m.online == null || m.online ? 1 : 0;
            }
            return n;
        });
    }

    private <T> void members(String groupID, V2TIMValueCallback<T> callback, java.util.function.Function<List<V2TIMGroupMemberFullInfo>, T> f) {
        JsonObject body = new JsonObject();
        body.addProperty("groupID", groupID);
        V2TIMManager.getInstance().call("groupMembers", body,
                V2TIMManager.map(callback, d -> f.apply(V2TIMManager.list(d, V2TIMGroupMemberFullInfo.class))));
    }
}
