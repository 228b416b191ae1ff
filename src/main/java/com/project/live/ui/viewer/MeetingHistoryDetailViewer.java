/*
 * Declares the two results of loading a meeting's detail: a MeetingDetailBean on success, or a
 * long code and a message on failure.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.MeetingDetailBean;

import app.mvp.Viewer;

public interface MeetingHistoryDetailViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getDetailSuccess(MeetingDetailBean result);

    void getDetailFailed(long code, String msg);
}
