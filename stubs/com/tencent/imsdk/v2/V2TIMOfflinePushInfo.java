// Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo: offline push has no replacement, the payload is kept only.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private byte[] ext;

    public void setExt(byte[] ext) {
        this.ext = ext;
    }
}
