/*
 * Describes one gift effect (name, id, link, picture link) plus a local isPlaying flag, and makes
 * it Parcelable. The boolean travels as one byte, 1 for true and 0 for false, and each reader
 * treats any nonzero byte as true. writeToParcel, the Parcel constructor behind CREATOR and
 * readFromParcel all use the order string, int, string, string, byte.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EffectsBean implements Parcelable {
    private final String TAG = EffectsBean.class.getSimpleName();
    private String giftName;
    private int id;
    private String link;
    private String pictureUrl;
    /**
     * Written into the parcel, so a copy Android rebuilds keeps the flag value it had when
     * written.
     */
    private boolean isPlaying;

    public EffectsBean() {
    }

    public String getGiftName() {
        return giftName;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Refills an existing object. It must follow writeToParcel's order exactly or the later fields
     * receive shifted data.
     */
    public void readFromParcel(Parcel in) {
        //必须按声明的顺序读取数据
        giftName = in.readString();
        id = in.readInt();
        link = in.readString();
        pictureUrl = in.readString();
        isPlaying = in.readByte() != 0;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftName);
        dest.writeInt(id);
        dest.writeString(link);
        dest.writeString(pictureUrl);
        // Writes 1 or 0; reading back with readByte() != 0 restores the flag.
        dest.writeByte((byte) (isPlaying ? 1 : 0));
    }

    /**
     * Android calls createFromParcel to rebuild an effect; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<EffectsBean> CREATOR = new Creator<EffectsBean>() {
        @Override
        public EffectsBean createFromParcel(Parcel source) {
            return new EffectsBean(source);
        }

        @Override
        public EffectsBean[] newArray(int size) {
            return new EffectsBean[size];
        }
    };

    public EffectsBean(Parcel in) {
        giftName = in.readString();
        id = in.readInt();
        link = in.readString();
        pictureUrl = in.readString();
        isPlaying = in.readByte() != 0;
    }
}
