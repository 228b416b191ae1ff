/*
 * Plain data holder for one member's role entry in a room, with identifiers, display name, avatar,
 * a sort value, a user type code and four flags. Every field is reached only through its getter
 * and setter, which store and return values unchanged.
 */
package com.project.live.ui.bean;

public class RoomRolesBean {

    private final String TAG = RoomRolesBean.class.getSimpleName();

    private String adminNo;
    private String avatar;
    private int sort;
    private String url;
    private String userName;
    private String userNo;
    private int userType;
    /**
     * The accessors for this field are named isCameraOpen and setCameraOpen, not isCamera and
     * setCamera, so callers must use those names.
     */
    private boolean camera;
    private boolean check;
    private boolean online;
    /**
     * Defaults to false, like the other three flags, until its setter is called.
     */
    private boolean usePanoramicCamera;

    public String getAdminNo() {
        return adminNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Returns the camera field as is. It is false for a new instance until setCameraOpen(true) is
     * called.
     */
    public boolean isCameraOpen() {
        return camera;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isUsePanoramicCamera() {
        return usePanoramicCamera;
    }

    public void setAdminNo(String adminNo) {
        this.adminNo = adminNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Writes the camera field that isCameraOpen reads.
     */
    public void setCameraOpen(boolean camera) {
        this.camera = camera;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsePanoramicCamera(boolean usePanoramicCamera) {
        this.usePanoramicCamera = usePanoramicCamera;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
