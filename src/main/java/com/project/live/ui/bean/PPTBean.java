/*
 * Describes one PPT entry: numeric ids, page count, names, URLs, progress, resolution, task id,
 * title and type. It moves between Android components as a Parcelable. writeToParcel writes eleven
 * fields, and the Parcel constructor reads them back in the same order and types, which CREATOR
 * relies on. fileId is the only field with an initializer, so a bean from the no-argument
 * constructor returns "" rather than null from getFileId.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PPTBean implements Parcelable {
    private final String TAG = PPTBean.class.getSimpleName();
    private int id;
    private int pages;
    private String pptName;
    private String pptUrl;
    /**
     * progress and pages are plain ints; the setters store any value, negative or above pages
     * included.
     */
    private int progress;
    private String resolution;
    private String resultUrl;
    private String taskId;
    private String title;
    private int type;
    /**
     * After a parcel round trip this takes whatever was written, so a null set through setFileId
     * comes back null rather than "".
     */
    private String fileId = "";

    public static final Creator<PPTBean> CREATOR = new Creator<PPTBean>() {
        @Override
        public PPTBean createFromParcel(Parcel in) {
            return new PPTBean(in);
        }

        @Override
        public PPTBean[] newArray(int size) {
            return new PPTBean[size];
        }
    };

    public String getFileId() {
        return fileId;
    }

    public int getId() {
        return id;
    }

    public int getPages() {
        return pages;
    }

    public String getPptName() {
        return pptName;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public int getProgress() {
        return progress;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PPTBean() {
    }

    /**
     * Eleven reads in the writeToParcel order: int, int, string, string, int, four strings, int,
     * string. A type or order mismatch shifts every later field.
     */
    public PPTBean(Parcel in) {
        id = in.readInt();
        pages = in.readInt();
        pptName = in.readString();
        pptUrl = in.readString();
        progress = in.readInt();
        resolution = in.readString();
        resultUrl = in.readString();
        taskId = in.readString();
        title = in.readString();
        type = in.readInt();
        fileId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(pages);
        parcel.writeString(pptName);
        parcel.writeString(pptUrl);
        parcel.writeInt(progress);
        parcel.writeString(resolution);
        parcel.writeString(resultUrl);
        parcel.writeString(taskId);
        parcel.writeString(title);
        parcel.writeInt(type);
        parcel.writeString(fileId);
    }


}
