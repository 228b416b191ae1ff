/*
 * Holds one manager role: an adminNo identifier, a name, a number and explanatory text.
 * ManagerSettingResultBean nests it as its title, writing it with writeParcelable and reading it
 * with this class's class loader.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ManagerRoleInfoBean implements Parcelable {

    private final String TAG = ManagerRoleInfoBean.class.getSimpleName();

    private String adminNo;

    private String name;

    /**
     * number defaults to 0 and comes back from a parcel exactly as written, so 3 is read back as
     * 3.
     */
    private int number;

    private String explain;

    /**
     * A no-argument instance has null strings and number 0. writeString accepts null, so such an
     * instance still parcels and reads back with nulls.
     */
    public ManagerRoleInfoBean() {
    }

    public String getAdminNo() {
        return adminNo;
    }

    public String getExplain() {
        return explain;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public void setAdminNo(String adminNo) {
        this.adminNo = adminNo;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * readParcelable finds this CREATOR by reflection through the class name that writeParcelable
     * records. The field must therefore stay public static final and keep the name CREATOR.
     */
    public static final Creator<ManagerRoleInfoBean> CREATOR = new Creator<ManagerRoleInfoBean>() {
        @Override
        public ManagerRoleInfoBean createFromParcel(Parcel source) {
            return new ManagerRoleInfoBean(source);
        }

        @Override
        public ManagerRoleInfoBean[] newArray(int size) {
            return new ManagerRoleInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes adminNo, name, number and explain in that order. The Parcel constructor must read the same
     * four values in the same order, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adminNo);
        dest.writeString(this.name);
        dest.writeInt(this.number);
        dest.writeString(this.explain);
    }

    /**
     * In the shown code, only CREATOR.createFromParcel calls this constructor.
     */
    public ManagerRoleInfoBean(Parcel in) {
        this.adminNo = in.readString();
        this.name = in.readString();
        this.number = in.readInt();
        this.explain = in.readString();
    }
}
