/*
 * Declares the screen-side results for loading GroupVerifyBean entries and for accepting or
 * rejecting one entry. Each operation has a success method and a failed method that takes a long
 * code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupVerifyBean;

import app.mvp.Viewer;

import java.util.List;

public interface GroupVerifyViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getVerifyListSuccess(List<GroupVerifyBean> result);

    void getVerifyListFailed(long code, String msg);

    void rejectSuccess(String id, int position);

    void rejectFailed(long code, String msg);

    void acceptSuccess(String id, int position);

    void acceptFailed(long code, String msg);
}
