/*
 * Holds one downloadable file's name, link and type, all as strings, with plain getters and
 * setters and no validation.
 */
package com.project.live.ui.bean;

public class DownloadFileBean {
    private final String TAG = DownloadFileBean.class.getSimpleName();
    private String pptName;
    private String pptUrl;
    /**
     * A free string rather than an enum; nothing here checks its value.
     */
    private String type;

    public String getPptName() {
        return pptName;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public String getType() {
        return type;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
