// Stand-in for the Tencent IM SDK's V2TIMCustomElem: the payload of a custom message (sent as a UTF-8 string).
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;

public class V2TIMCustomElem extends V2TIMElem {
    V2TIMCustomElem(V2TIMMessage msg) {
        super(msg);
    }

    public byte[] getData() {
        return msg.data == null ? new byte[0] : msg.data.getBytes(StandardCharsets.UTF_8);
    }

    public void setData(byte[] data) {
        msg.data = new String(data, StandardCharsets.UTF_8);
    }

    public void setExtension(byte[] extension) {
        msg.extension = new String(extension, StandardCharsets.UTF_8);
    }
}
