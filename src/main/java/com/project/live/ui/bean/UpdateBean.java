package com.project.live.ui.bean;

/**
 * The newest app version (appVersion/check.do); url is empty when there is nothing newer.
 */
public class UpdateBean {

    private final String TAG = UpdateBean.class.getSimpleName();

    private String versionName;
    private String url;
    private String tip;

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getTip() {
        return tip;
    }
}
