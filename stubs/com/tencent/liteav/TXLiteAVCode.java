// Stand-in for the LiteAV SDK's TXLiteAVCode: the error codes the app compares against.
package com.tencent.liteav;

public class TXLiteAVCode {
    public static final int ERR_CAMERA_NOT_AUTHORIZED = -1314;
    public static final int ERR_CAMERA_OCCUPY = -1316;
    public static final int ERR_MIC_NOT_AUTHORIZED = -1317;
    public static final int ERR_MIC_OCCUPY = -1319;
}
