/*
 * Pairs one FriendGroupBean with the list of Friend entries under it, plus an expand flag that
 * starts true. Friend is Parcelable, and so is the group through its own class, but FriendListBean
 * itself is not. Friend identity is the userNo string alone: equals and hashCode both use it. So
 * two Friend objects with the same number but different names or check states count as one in a
 * HashSet and match in List.contains or remove.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class FriendListBean {

    private List<Friend> friends;
    private FriendGroupBean group;

    private final String TAG = FriendListBean.class.getSimpleName();
    /**
     * isExpand returns true for a new instance until setExpand(false) is called.
     */
    private boolean expand = true;

    public List<Friend> getFriends() {
        return friends;
    }

    public FriendGroupBean getGroup() {
        return group;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getFriends.
     */
    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public void setGroup(FriendGroupBean group) {
        this.group = group;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * One friend entry. Every field, including check and sort, is written to the parcel, so all of
     * them survive a round trip.
     */
    public static class Friend implements Parcelable {

        private int adminUserId;
        private String avatar;
        private String companyName;
        private String phone;
        private String userName;
        private String userNo;
        private boolean check;
        private String inviteCode;

        private String userGroupId;
        private int frequentState;
        private boolean groupChatFriends;
        private int sort;

        private boolean isPanorama;
        private String alias;

        public Friend() {
        }

        /**
         * Only userNo is compared. getClass rules out subclasses, and two friends whose userNo are
         * both null are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Friend that = (Friend) o;
            return Objects.equals(userNo, that.userNo);
        }

        public int getAdminUserId() {
            return adminUserId;
        }

        public String getAlias() {
            return alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getFrequentState() {
            return frequentState;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getPhone() {
            return phone;
        }

        public int getSort() {
            return sort;
        }

        public String getUserGroupId() {
            return userGroupId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNo() {
            return userNo;
        }

        @Override
        public int hashCode() {
            return Objects.hash(userNo);
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isGroupChatFriends() {
            return groupChatFriends;
        }

        public boolean isPanorama() {
            return isPanorama;
        }

        public void setAdminUserId(int adminUserId) {
            this.adminUserId = adminUserId;
        }

        public void setAlias(String alias) {
            this.alias = alias;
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

        public void setFrequentState(int frequentState) {
            this.frequentState = frequentState;
        }

        public void setGroupChatFriends(boolean groupChatFriends) {
            this.groupChatFriends = groupChatFriends;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        /**
         * The getter and setter drop the field's "is" prefix, giving isPanorama() and
         * setPanorama().
         */
        public void setPanorama(boolean panorama) {
            isPanorama = panorama;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUserGroupId(String userGroupId) {
            this.userGroupId = userGroupId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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
            dest.writeInt(adminUserId);
            dest.writeString(avatar);
            dest.writeString(companyName);
            dest.writeString(phone);
            dest.writeString(userName);
            dest.writeString(userNo);
            // Booleans go out as 1 or 0 bytes and come back as true for any nonzero byte.
            dest.writeByte((byte) (check ? 1 : 0));
            dest.writeString(inviteCode);
            dest.writeString(userGroupId);
            dest.writeInt(frequentState);
            dest.writeByte((byte) (groupChatFriends ? 1 : 0));
            dest.writeInt(sort);
            dest.writeByte((byte) (isPanorama ? 1 : 0));
            dest.writeString(alias);
        }

        /**
         * Android calls createFromParcel to rebuild Friend objects; newArray only allocates an
         * array of nulls.
         */
        public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {
            @Override
            public Friend createFromParcel(Parcel source) {
                return new Friend(source);
            }

            @Override
            public Friend[] newArray(int size) {
                return new Friend[size];
            }
        };

        /**
         * Example: a friend with userNo "u1", check true and sort 3, written by writeToParcel,
         * reads back with the same userNo, check and sort, and so equals the original.
         */
        public Friend(Parcel in) {
            //必须按写入的顺序读取数据
            adminUserId = in.readInt();
            avatar = in.readString();
            companyName = in.readString();
            phone = in.readString();
            userName = in.readString();
            userNo = in.readString();
            check = in.readByte() != 0;
            inviteCode = in.readString();
            userGroupId = in.readString();
            frequentState = in.readInt();
            groupChatFriends = in.readByte() != 0;
            sort = in.readInt();
            isPanorama = in.readByte() != 0;
            alias = in.readString();
        }
    }

}
