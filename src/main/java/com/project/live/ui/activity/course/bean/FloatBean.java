/*
 * Carries a video id, url and seek position between components as a Parcelable. It is built with
 * the no-arg constructor and setters, and the parcel constructor rebuilds it on the other side.
 */
package com.project.live.ui.activity.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the floating player plays: the video id, its url and the position (seconds) to seek to.
 */
public class FloatBean implements Parcelable {

    private String id;
    private String url;
    private int progress;

    public FloatBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes (id, url, progress); changing one order
     * without the other would mix up the fields.
     */
    protected FloatBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        progress = in.readInt();
    }

    public static final Creator<FloatBean> CREATOR = new Creator<FloatBean>() {
        @Override
        public FloatBean createFromParcel(Parcel in) {
            return new FloatBean(in);
        }

        @Override
        public FloatBean[] newArray(int size) {
            return new FloatBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, since the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeInt(progress);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
