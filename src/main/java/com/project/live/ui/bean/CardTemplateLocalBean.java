/*
 * Holds six strings that can be passed through a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, name through url, because Parcel values are read back by
 * position and not by name.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The business card being edited (name, company, job, phone, e-mail and template picture url),
 * handed from the edit page to the template page in a Bundle.
 */
public class CardTemplateLocalBean implements Parcelable {

    private String name;
    private String company;
    private String job;
    private String phone;
    private String email;
    private String url;

    /**
     * Lets the edit page build a card field by field with the setters.
     */
    public CardTemplateLocalBean() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them; a null string is written and read
     * back as null.
     */
    protected CardTemplateLocalBean(Parcel in) {
        name = in.readString();
        company = in.readString();
        job = in.readString();
        phone = in.readString();
        email = in.readString();
        url = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<CardTemplateLocalBean> CREATOR = new Creator<CardTemplateLocalBean>() {
        @Override
        public CardTemplateLocalBean createFromParcel(Parcel in) {
            return new CardTemplateLocalBean(in);
        }

        @Override
        public CardTemplateLocalBean[] newArray(int size) {
            return new CardTemplateLocalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(company);
        dest.writeString(job);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(url);
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getJob() {
        return job;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Every setter replaces the value as given; none of them checks for null or empty text.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
