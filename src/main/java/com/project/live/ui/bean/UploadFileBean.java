/*
 * Describes one uploaded file by name, URL, type and numeric id, and can be carried between
 * Android components as a Parcelable. writeToParcel writes the four fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. The id
 * starts at -1 until it is set.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFileBean implements Parcelable {

    private final String TAG = UploadFileBean.class.getSimpleName();

    private String pptName;
    private String pptUrl;
    private String type;
    /**
     * A bean that is never given an id keeps -1, and it keeps that value after a parcel round trip
     * because writeToParcel and the constructor carry it unchanged.
     */
    private int id = -1;

    public UploadFileBean() {
        super();
    }

    /**
     * Reads must follow the write order in writeToParcel, which is pptName, pptUrl, type, then id.
     * Reordering either side would put values into the wrong fields.
     */
    public UploadFileBean(Parcel in) {
        pptName = in.readString();
        pptUrl = in.readString();
        type = in.readString();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the written contents include no file descriptors.
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getPptName() {
        return pptName;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pptName);
        dest.writeString(pptUrl);
        dest.writeString(type);
        dest.writeInt(id);
    }

    // This also has to be defined
    public static final Creator<UploadFileBean> CREATOR =
            new Creator<UploadFileBean>() {

                // Rebuilds a bean from the parcel through the reading constructor.
                public UploadFileBean createFromParcel(Parcel in) {
                    return new UploadFileBean(in);
                }

                // Returns an array of the requested size with every slot null.
                public UploadFileBean[] newArray(int size) {
                    return new UploadFileBean[size];
                }
            };
}
