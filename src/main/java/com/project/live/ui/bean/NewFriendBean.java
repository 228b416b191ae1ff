/*
 * Holds one new-friend entry as mutable fields with getters and setters, and lets it move between
 * Android components as a Parcelable. writeToParcel writes the ten data fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR relies on that match to
 * rebuild an equal copy on the receiving side. Adding, removing or reordering a field means
 * changing both methods together.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewFriendBean implements Parcelable {
    /**
     * TAG is final and never written to the parcel, so a rebuilt copy gets it again from its
     * initializer.
     */
    private final String TAG = NewFriendBean.class.getSimpleName();

    private String avatar;
    private String companyName;
    private String remarks;
    private int state;
    private String userName;
    private String userNo;
    private int adminUserId;
    private String phone;
    private String inviteCode;
    private int isApply;

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel hands off to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<NewFriendBean> CREATOR = new Creator<NewFriendBean>() {
        @Override
        public NewFriendBean createFromParcel(Parcel in) {
            return new NewFriendBean(in);
        }

        @Override
        public NewFriendBean[] newArray(int size) {
            return new NewFriendBean[size];
        }
    };

    public int getAdminUserId() {
        return adminUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsApply() {
        return isApply;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Strings start null and ints start at zero, and writeString and writeInt accept both, so an
     * unfilled bean can still be parcelled.
     */
    public NewFriendBean() {
    }

    /**
     * Each read must match writeToParcel in position and type. Swapping state and userName here
     * would read userName's data as the int state and shift every later field.
     */
    public NewFriendBean(Parcel in) {
        avatar = in.readString();
        companyName = in.readString();
        remarks = in.readString();
        state = in.readInt();
        userName = in.readString();
        userNo = in.readString();
        adminUserId = in.readInt();
        phone = in.readString();
        inviteCode = in.readString();
        isApply = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(avatar);
        parcel.writeString(companyName);
        parcel.writeString(remarks);
        parcel.writeInt(state);
        parcel.writeString(userName);
        parcel.writeString(userNo);
        parcel.writeInt(adminUserId);
        parcel.writeString(phone);
        parcel.writeString(inviteCode);
        parcel.writeInt(isApply);
    }
}
