package com.project.live.ui.bean;

/**
 * Image captcha (getCodeImage.do): id goes back with the typed text when an SMS code is asked for.
 */
public class ImageCodeBean {

    private final String TAG = ImageCodeBean.class.getSimpleName();

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
