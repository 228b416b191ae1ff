/*
 * Declares eleven success/failure pairs covering job and sex lists, edits of avatar, name,
 * birthday and sex, calendar sync, logout, unregist, getOss and WeChat binding; every failure
 * takes a long code and a String message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.JobBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.SexBean;

import app.mvp.Viewer;

import java.util.List;

public interface SettingViewer extends Viewer {

    void jobListSuccess(List<JobBean> list);
    void jobListFailed(long code, String msg);

    /**
     * The avatar, name, birthday and sex success methods each pass a String path ahead of the new
     * value.
     */
    void modifyAvatarSuccess(String path, String url);
    void modifyAvatarFailed(long code, String msg);

    void modifyNameSuccess(String path, String name);
    void modifyNameFailed(long code, String msg);

    void modifyBirthdaySuccess(String path, String birthday);
    void modifyBirthdayFailed(long code, String msg);

    void modifySexSuccess(String path, SexBean bean);
    void modifySexFailed(long code, String msg);

    /**
     * Calendar sync success reports only the resulting enabled flag.
     */
    void modifySyncCalendarSuccess(boolean enable);
    void modifySyncCalendarFailed(long code, String msg);

    void getSexListSuccess(List<SexBean> list);
    void getSexListFailed(long code, String msg);

    void logoutSuccess(String msg);
    void logoutFailed(long code, String msg);

    void unregistSuccess();
    void unregistFailed(long code, String msg);

    void getOssSuccess(OssBean bean);
    void getOssFailed(long code, String msg);

    void bindWeChatSuccess();
    void bindWeChatFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
