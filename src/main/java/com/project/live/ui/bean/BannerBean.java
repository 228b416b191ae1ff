package com.project.live.ui.bean;

/**
 * Banner or ad of the home tab and the splash (bannerList.do, activityHome): type 1 opens tip as a web
 * page, type 2 opens the meeting whose number is tip.
 */
public class BannerBean {

    private final String TAG = BannerBean.class.getSimpleName();

    private int id;
    private String picture;
    private String tip;
    private int type;

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }
}
