/*
 * Holds the name and URL of one picture from a page of
 * CongratulationMaterialSelectPresenter.getPicture.
 */
package com.project.live.ui.activity.congratulation.bean;

public class PictureBean {
    private static final String TAG = "PictureBean";
    private String pictureName;
    private String pictureUrl;

    public String getPictureName() {
        return pictureName;
    }

    /**
     * getPictureRul and setPictureRul read and write the pictureUrl field.
     */
    public String getPictureRul() {
        return pictureUrl;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public void setPictureRul(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
