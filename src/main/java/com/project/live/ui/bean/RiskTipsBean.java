/*
 * Gson-mapped risk tip whose public fields each bind to the JSON key of the same name. The show
 * field is kept as text.
 */
package com.project.live.ui.bean;

import com.google.gson.annotations.SerializedName;

public class RiskTipsBean {

    private final String TAG = RiskTipsBean.class.getSimpleName();

    @SerializedName("ip")
    public String ip;
    @SerializedName("ipAddress")
    public String ipAddress;
    @SerializedName("notice")
    public String notice;
    @SerializedName("show")
    public String show;
    @SerializedName("title")
    public String title;
}
