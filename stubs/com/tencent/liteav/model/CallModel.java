// Stand-in for the calling module's CallModel: call signalling read from a custom message whose JSON has an "action".
package com.tencent.liteav.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class CallModel {
    public int action;
    public int duration;
    public List<String> invitedList;

    /** Null when msg is not call signalling. */
    public static CallModel convert2VideoCallData(V2TIMMessage msg) {
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        try {
            Gson gson = new Gson();
            JsonObject o = gson.fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), JsonObject.class);
            return o != null && o.has("action") ? gson.fromJson(o, CallModel.class) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
