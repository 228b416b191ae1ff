/*
 * Describes one friend group (creation time, name, group number, id, member count, type, user
 * number) plus a check flag, and makes it Parcelable. The parcel order is not the field
 * declaration order. writeToParcel writes check as a byte first, then id, the three strings,
 * number, type and userNo, and the Parcel constructor reads in that same sequence. A new field
 * must be added at the same position in both methods.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendGroupBean implements Parcelable {
    private final String TAG = FriendGroupBean.class.getSimpleName();
    private String createTime;
    private String groupName;
    private String groupNo;
    private int id;
    private int number;
    private int type;
    private String userNo;
    /**
     * Written into the parcel, so the flag's value carries across a Parcel round trip.
     */
    private boolean check;

    public FriendGroupBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public String getUserNo() {
        return userNo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // check goes first, encoded as 1 or 0. The constructor reads it first, and any nonzero
        // byte becomes true.
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(createTime);
        dest.writeString(groupName);
        dest.writeString(groupNo);
        dest.writeInt(number);
        dest.writeInt(type);
        dest.writeString(userNo);
    }

    /**
     * Android calls createFromParcel to rebuild a group; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<FriendGroupBean> CREATOR = new Parcelable.Creator<FriendGroupBean>() {
        @Override
        public FriendGroupBean createFromParcel(Parcel source) {
            return new FriendGroupBean(source);
        }

        @Override
        public FriendGroupBean[] newArray(int size) {
            return new FriendGroupBean[size];
        }
    };

    /**
     * Reading out of this order shifts every later field; for example, taking the id int as the
     * first string would misassign createTime and everything after it.
     */
    public FriendGroupBean(Parcel in) {
        //必须按写入的顺序读取数据
        check = in.readByte() != 0;
        id = in.readInt();
        createTime = in.readString();
        groupName = in.readString();
        groupNo = in.readString();
        number = in.readInt();
        type = in.readInt();
        userNo = in.readString();
    }
}
