/*
 * Declares the two results of loading a download list whose items are PPTBean: the list on
 * success, or a long code and a message on failure.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.PPTBean;

import app.mvp.Viewer;

import java.util.List;

public interface MeetingHistoryDownloadViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getDownloadListSuccess(List<PPTBean> result);

    void getDownloadListFailed(long code, String msg);
}
