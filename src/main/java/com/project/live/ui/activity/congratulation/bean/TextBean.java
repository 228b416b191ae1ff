/*
 * Holds one blessing text from a page that CongratulationMaterialSelectPresenter.getTexts
 * delivers.
 */
package com.project.live.ui.activity.congratulation.bean;

public class TextBean {
    private static final String TAG = "TextBean";
    private String blessing;

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }
}
