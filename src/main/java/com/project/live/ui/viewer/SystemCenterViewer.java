/*
 * Declares success/failure pairs for loading SystemCenterBean messages and for marking all as
 * read; readAllSuccess carries no data, and both failures take a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.SystemCenterBean;

import app.mvp.Viewer;

import java.util.List;

public interface SystemCenterViewer extends Viewer {

    //获取消息列表
    void systemCenterSuccess(List<SystemCenterBean> systemCenterBeans);
    void systemCenterFailed(long code, String msg);

    //一键已读
    void readAllSuccess();
    void readAllFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
