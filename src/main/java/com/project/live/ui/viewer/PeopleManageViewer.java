/*
 * Declares success/failure pairs for fetching a hand-up list of OnMicBean entries and for
 * cancelling a hand-up; cancelHandUpSuccess carries no data.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.OnMicBean;

import app.mvp.Viewer;

import java.util.List;

public interface PeopleManageViewer extends Viewer {

    void handUpListSuccess(List<OnMicBean> list);
    void handUpListFailed(long code, String msg);

    void cancelHandUpSuccess();
    void cancelHandUpFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
