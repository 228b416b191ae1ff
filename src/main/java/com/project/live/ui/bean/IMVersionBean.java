/*
 * Holds a version string and its description text as two plain fields. version is kept as text, so
 * no comparison of versions happens here.
 */
package com.project.live.ui.bean;

public class IMVersionBean {

    private String describe;

    private String version;

    public String getDescribe() {
        return describe;
    }

    public String getVersion() {
        return version;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
