// Stand-in for the Tencent IM SDK's V2TIMGroupAtInfo: an @ mention in a group conversation (1 @me, 2 @all, 3 both).
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {
    long seq;
    int atType;

    public long getSeq() {
        return seq;
    }

    public int getAtType() {
        return atType;
    }
}
