/*
 * Groups blocked users under one title string. Each user is a BlackListItem carrying company name,
 * meeting number, avatar, name, user number, creation time and deleted/permanent flags.
 * BlackListItem extends the TIM UIKit index-bar pinyin bean and supplies the first character of
 * the user name through getTarget, which is the text that base class works from.
 */
package com.project.live.ui.bean;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class CompanyBlackListBean {
    private final String TAG = CompanyBlackListBean.class.getSimpleName();

    /**
     * The setter stores the given list reference and the getter returns it, so callers share one
     * list object.
     */
    private List<BlackListItem> blackListItems;
    private String title;

    public List<BlackListItem> getBlackListItems() {
        return blackListItems;
    }

    public String getTitle() {
        return title;
    }

    public void setBlackListItems(List<BlackListItem> blackListItems) {
        this.blackListItems = blackListItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One blocked-user entry. Its getTarget override is the hook the index-bar base class calls.
     */
    public static class BlackListItem extends BaseIndexPinyinBean {

        private String companyName;
        private String createTime;
        private boolean isDeleted;
        private boolean isPermanent;
        private String meetingNo;
        private String userAvatar;
        private String userName;
        private String userNo;

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMeetingNo() {
            return meetingNo;
        }

        @Override
        public String getTarget() {
            return getUserName().substring(0, 1);
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNo() {
            return userNo;
        }

        /**
         * The doubled "is" prefix in isIsDeleted and isIsPermanent comes from the fields being
         * named isDeleted and isPermanent.
         */
        public boolean isIsDeleted() {
            return isDeleted;
        }

        public boolean isIsPermanent() {
            return isPermanent;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setIsPermanent(boolean isPermanent) {
            this.isPermanent = isPermanent;
        }

        public void setMeetingNo(String meetingNo) {
            this.meetingNo = meetingNo;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }
    }
}
