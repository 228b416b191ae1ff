/*
 * Represents a selectable group member that can pass between Android components as a Parcelable.
 * Identity rests on userNo alone: equals and hashCode both use it, so two members with the same
 * userNo but different names or check state compare equal and collapse to one in a HashSet.
 * writeToParcel writes seven fields in a fixed order, the Parcel constructor reads them back in
 * that order, and CREATOR is how the framework rebuilds instances.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class GroupMemberBean implements Parcelable {

    /**
     * TAG is not written to the parcel and is recomputed for each instance.
     */
    private final String TAG = GroupMemberBean.class.getSimpleName();

    /**
     * 头像
     */
    private String avatar;

    private int inviteCode;

    /**
     * check is a selection flag carried through the parcel, yet ignored by equals and hashCode.
     */
    private boolean check;

    private String userName;

    private String userNo;

    private String companyName;

    private int type;

    public GroupMemberBean() {
    }

    /**
     * Example: members with userNo "a" and check true and false are equal. Two members whose
     * userNo is null are also equal, because Objects.equals(null, null) is true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupMemberBean that = (GroupMemberBean) o;
        return Objects.equals(userNo, that.userNo);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    /**
     * Hashing only userNo keeps this consistent with equals, so equal members always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userNo);
    }

    public boolean isCheck() {
        return check;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public static final Creator<GroupMemberBean> CREATOR = new Creator<GroupMemberBean>() {
        @Override
        public GroupMemberBean createFromParcel(Parcel source) {
            return new GroupMemberBean(source);
        }

        @Override
        public GroupMemberBean[] newArray(int size) {
            return new GroupMemberBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is avatar, companyName, inviteCode, type, userName, userNo, check, and the Parcel
     * constructor must match it. Reordering either side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.companyName);
        dest.writeInt(this.inviteCode);
        dest.writeInt(this.type);
        dest.writeString(this.userName);
        dest.writeString(this.userNo);
        // check travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    public GroupMemberBean(Parcel in) {
        this.avatar = in.readString();
        this.companyName = in.readString();
        this.inviteCode = in.readInt();
        this.type = in.readInt();
        this.userName = in.readString();
        this.userNo = in.readString();
        this.check = in.readByte() != 0;
    }
}
