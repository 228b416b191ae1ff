/*
 * Holds two URL strings, safeUrl and serviceUrl, as a mutable pair with no checks on their format.
 */
package com.project.live.ui.bean;

public class ObsAddressBean {
    private final String TAG = ObsAddressBean.class.getSimpleName();
    private String safeUrl;
    private String serviceUrl;

    public String getSafeUrl() {
        return safeUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setSafeUrl(String safeUrl) {
        this.safeUrl = safeUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
