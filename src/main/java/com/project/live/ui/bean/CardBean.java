/*
 * Holds one image url and can be written to and rebuilt from a Parcel, so a card can pass between
 * Android components.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBean implements Parcelable {

    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            return new CardBean(source);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
    private final String TAG = CardBean.class.getSimpleName();
    private String url;

    public CardBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only url, and the Parcel constructor reads it back in the same order. Any added
        // field must be written and read at matching positions in both places.
        dest.writeString(this.url);
    }

    public CardBean(Parcel in) {
        this.url = in.readString();
    }
}
