/*
 * Declares success/failure pairs for a VideoPlayBean list and for loading a MeetingDetailBean; the
 * detail success also passes a refreshSingle flag, and both failures take a long code and a
 * message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.VideoPlayBean;

import app.mvp.Viewer;

import java.util.List;

public interface VideoPlayViewer extends Viewer {
    // 获取推荐视频列表
    void videoPlayListSuccess( List<VideoPlayBean> list);
    void videoPlayListFailed(long code, String msg);

    // 获取详情
    void getDetailSuccess(MeetingDetailBean meetingDetailBean, boolean refreshSingle);
    void getDetailFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
