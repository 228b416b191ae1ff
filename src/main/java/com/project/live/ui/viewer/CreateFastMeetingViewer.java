/*
 * Declares success and failure pairs for loading main backgrounds and for creating a meeting.
 * Creation success returns only the request tag.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.MainBackgroundBean;

import app.mvp.Viewer;

import java.util.List;

public interface CreateFastMeetingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getMainBackgroundSuccess(List<MainBackgroundBean> mainBackgroundBeans);

    void getMainBackgroundFailed(long errorCode, String msg);

    void createSuccess(String requestTag);

    void createFailed(long errorCode, String msg);
}
