/*
 * Gson-mapped top system message holding one public field, commodityId, bound to the JSON key of
 * the same name.
 */
package com.project.live.ui.bean;

import com.google.gson.annotations.SerializedName;

public class SystemMessageTopBean {

    private final String TAG = SystemMessageTopBean.class.getSimpleName();

    @SerializedName("commodityId")
    public String commodityId;

}
