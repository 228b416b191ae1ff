/*
 * Declares success and failure methods for loading user info, with success receiving a
 * UserInfoBean.UserResult.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.UserInfoBean;

import app.mvp.Viewer;

public interface ContactViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getUserInfoSuccess(UserInfoBean.UserResult userResult);

    void getUserInfoFailed(long errorCode, String msg);
}
