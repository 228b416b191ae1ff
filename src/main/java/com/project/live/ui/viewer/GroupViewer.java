/*
 * Declares the screen-side results for three loads: a GroupBean list, a GroupGroupBean list and a
 * GroupVerifyBean list. Each load pairs a success method that receives the list with a failed
 * method that receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupBean;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.GroupVerifyBean;

import app.mvp.Viewer;

import java.util.List;

public interface GroupViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getGroupListSuccess(List<GroupBean> result);

    void getGroupListFailed(long code, String msg);

    void getGroupGroupSuccess(List<GroupGroupBean> result);

    void getGroupGroupFailed(long code, String msg);

    void getVerifyListSuccess(List<GroupVerifyBean> result);

    void getVerifyListFailed(long code, String msg);
}
