/*
 * Gson fills these public fields from JSON through @SerializedName, so the annotation, not the
 * field name, picks the key. The Boolean and Integer wrappers stay null when a key is missing.
 * companyName is typed Object, so it accepts any JSON value.
 */
package com.project.live.ui.bean;

import com.google.gson.annotations.SerializedName;

public class OnMicBean {
    private final String TAG = OnMicBean.class.getSimpleName();

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("camera")
    public Boolean camera;
    @SerializedName("companyName")
    public Object companyName;
    @SerializedName("isConnect")
    public Boolean isConnect;
    @SerializedName("meetingNo")
    public String meetingNo;
    @SerializedName("mike")
    public Boolean mike;
    @SerializedName("raiseHands")
    public Boolean raiseHands;
    @SerializedName("type")
    public Integer type;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userNo")
    public String userNo;
}
