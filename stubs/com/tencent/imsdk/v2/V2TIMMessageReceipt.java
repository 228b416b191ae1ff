// Stand-in for the Tencent IM SDK's V2TIMMessageReceipt: the peer who read a one-to-one chat, and when.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    String userID;
    long timestamp;

    public String getUserID() {
        return userID;
    }
}
