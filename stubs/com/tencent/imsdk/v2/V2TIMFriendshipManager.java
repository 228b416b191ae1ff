// Stand-in for the Tencent IM SDK's V2TIMFriendshipManager: friends' profiles from the replacement server's userInfo call.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        JsonObject body = new JsonObject();
        body.add("userIDList", V2TIMManager.GSON.toJsonTree(userIDList));
        V2TIMManager.getInstance().call("userInfo", body, V2TIMManager.map(callback, d -> {
            List<V2TIMFriendInfoResult> results = new ArrayList<>();
            for (V2TIMUserFullInfo profile : V2TIMManager.list(d, V2TIMUserFullInfo.class)) {
                results.add(new V2TIMFriendInfoResult(new V2TIMFriendInfo(profile)));
            }
            return results;
        }));
    }
}
