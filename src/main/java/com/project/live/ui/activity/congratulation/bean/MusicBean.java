/*
 * Holds one music entry from a page that CongratulationMaterialSelectPresenter.getMusic delivers,
 * plus a selection flag.
 */
package com.project.live.ui.activity.congratulation.bean;

public class MusicBean {
    private static final String TAG = "MusicBean";
    private String times;
    private String title;
    private String musicUrl;
    /**
     * Nothing in the presenters sets isSelected; it starts false and, being private, changes only
     * through setSelected.
     */
    private boolean isSelected;

    public String getMusicUrl() {
        return musicUrl;
    }

    /**
     * getName/setName map to the title field and getTime/setTime to times.
     */
    public String getName() {
        return title;
    }

    public String getTime() {
        return times;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setName(String name) {
        this.title = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(String time) {
        this.times = time;
    }
}
