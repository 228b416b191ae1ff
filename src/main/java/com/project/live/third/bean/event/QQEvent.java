/*
 * Mutable event pairing an integer type with a JSONObject payload. The four constants give the
 * type values for login, user info, share and zone share.
 */
package com.project.live.third.bean.event;

import org.json.JSONObject;

public class QQEvent {

    public static final int QQ_LOGIN = 0;
    public static final int QQ_USERINFO = 1;
    public static final int QQ_SHARE = 2;
    public static final int QQ_SHARE_ZONE = 3;

    private int type;
    /**
     * Nothing here checks the payload for null.
     */
    private JSONObject object;

    public QQEvent(int type, JSONObject object){
        this.type = type;
        this.object = object;
    }

    public JSONObject getObject() {
        return object;
    }

    public int getType() {
        return type;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }
}
