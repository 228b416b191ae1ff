/*
 * Describes one meeting admin role (adminNo, adminName and a number) and the users assigned to it
 * as nested UserInfo entries. No method relates number to the userInfo list, so the count and the
 * list size can differ. Neither this class nor UserInfo is Parcelable.
 */
package com.project.live.ui.bean;

import java.util.List;

public class MeetingAdminBean {

    private final String TAG = MeetingAdminBean.class.getSimpleName();

    private String adminNo;

    private String adminName;

    private int number;

    /**
     * Null until setUserInfo is called, and stored by reference.
     */
    private List<UserInfo> userInfo;

    public String getAdminName() {
        return adminName;
    }

    public String getAdminNo() {
        return adminNo;
    }

    public int getNumber() {
        return number;
    }

    public List<UserInfo> getUserInfo() {
        return userInfo;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminNo(String adminNo) {
        this.adminNo = adminNo;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUserInfo(List<UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested, so a UserInfo exists without an enclosing MeetingAdminBean and holds no
     * hidden reference to one.
     */
    public static class UserInfo {

        private String avatar;

        /**
         * sort is an int defaulting to 0, and nothing here orders users by it.
         */
        private int sort;

        private String userName;

        private String userNo;

        /**
         * Defaults to false, and its getter is isUsePanoramicCamera.
         */
        private boolean usePanoramicCamera;

        public String getAvatar() {
            return avatar;
        }

        public int getSort() {
            return sort;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNo() {
            return userNo;
        }

        public boolean isUsePanoramicCamera() {
            return usePanoramicCamera;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSort(int sort) {
            this.sort = sort;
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
    }
}
