// Stand-in for the WeChat open SDK's WXFileObject: a shared file.
package com.tencent.mm.opensdk.modelmsg;

public class WXFileObject implements WXMediaMessage.IMediaObject {
    public void setFilePath(String filePath) {
    }
}
