/*
 * Holds seven string fields (AccessKeyId, AccessKeySecret, bucketName, endPoint, Expiration,
 * SecurityToken and url) with getters and setters only. Several fields start with a capital
 * letter, and their setters assign them without this. That works because each parameter name
 * starts lower case and so does not hide the field.
 */
package com.project.live.ui.bean;

public class OssBean {
    private final String TAG = OssBean.class.getSimpleName();
    private String AccessKeyId;
    private String AccessKeySecret;
    private String bucketName;
    private String endPoint;
    /**
     * Expiration is kept as plain text; nothing in this class parses it or compares it with the
     * current time.
     */
    private String Expiration;
    private String SecurityToken;
    private String url;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getUrl() {
        return url;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
