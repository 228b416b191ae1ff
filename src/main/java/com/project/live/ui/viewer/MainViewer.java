/*
 * Declares the results the main screen handles: IM version info, GroupGroupBean lists, meeting
 * info returned as a meeting id and user id, and message-center info. The failed methods take a
 * long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.IMVersionBean;
import com.project.live.ui.bean.MessageCenterInfoBean;

import app.mvp.Viewer;

import java.util.List;

public interface MainViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getIMVersionSuccess(IMVersionBean bean);

    /**
     * Unlike the others, this failure takes no arguments, so no code or message reaches the
     * implementer.
     */
    void getIMVersionFailed();

    void getGroupGroupSuccess(List<GroupGroupBean> result);

    void getGroupGroupFailed(long code, String msg);

    void meetingInfoSuccess(String meetingId, String userId);

    void meetingInfoFailed(long code, String msg);

    //获取消息中心信息（系统消息等）
    void getSystemCenterInfoSuccess(MessageCenterInfoBean result);

    void getSystemCenterInfoFailed(long code, String msg);
}
