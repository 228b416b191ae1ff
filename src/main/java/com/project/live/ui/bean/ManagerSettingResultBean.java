/*
 * Bundles a role header (ManagerRoleInfoBean) with the FriendListBean.Friend entries under it, an
 * expand flag starting true, and a meetingType starting at -1. It is Parcelable. The header
 * travels through writeParcelable and readParcelable, and the list through writeTypedList and
 * createTypedArrayList, so both element types must be Parcelable for a round trip to rebuild the
 * whole section.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ManagerSettingResultBean implements Parcelable {

    private final String TAG = ManagerSettingResultBean.class.getSimpleName();

    private ManagerRoleInfoBean title;

    private List<FriendListBean.Friend> list;
    /**
     * expand starts true and is parceled, so a collapsed section stays collapsed after a round
     * trip.
     */
    private boolean expand = true;

    /**
     * -1 is the value before setMeetingType is called, and the parcel carries it unchanged, so an
     * unset section still reads back as -1.
     */
    private int meetingType = -1;

    public ManagerSettingResultBean() {
    }

    public List<FriendListBean.Friend> getList() {
        return list;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public ManagerRoleInfoBean getTitle() {
        return title;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setList(List<FriendListBean.Friend> list) {
        this.list = list;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public void setTitle(ManagerRoleInfoBean title) {
        this.title = title;
    }

    public static final Creator<ManagerSettingResultBean> CREATOR = new Creator<ManagerSettingResultBean>() {
        @Override
        public ManagerSettingResultBean createFromParcel(Parcel source) {
            return new ManagerSettingResultBean(source);
        }

        @Override
        public ManagerSettingResultBean[] newArray(int size) {
            return new ManagerSettingResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order title, list, expand, meetingType must match the constructor below. writeParcelable also
        // records the class name, so the read side needs a class loader.
        dest.writeParcelable(this.title, flags);
        // writeTypedList writes a null list as a count of -1, and createTypedArrayList turns that
        // back into null. A null list therefore returns as null, not as an empty list.
        dest.writeTypedList(this.list);
        dest.writeByte(this.expand ? (byte) 1 : (byte) 0);
        dest.writeInt(this.meetingType);
    }

    public ManagerSettingResultBean(Parcel in) {
        // Passing ManagerRoleInfoBean's class loader lets the recorded class name resolve. A null
        // title is written as a null name and reads back as null.
        this.title = in.readParcelable(ManagerRoleInfoBean.class.getClassLoader());
        this.list = in.createTypedArrayList(FriendListBean.Friend.CREATOR);
        this.expand = in.readByte() != 0;
        this.meetingType = in.readInt();
    }
}
