/*
 * Declares success and failure pairs for loading collected chat items, cancelling an item and
 * loading user info. TAG is an implicitly static final constant.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.ChatCollectionBean;
import com.project.live.ui.bean.UserInfoBean;

import app.mvp.Viewer;

import java.util.List;

public interface ChatCollectionViewer extends Viewer {

    String TAG = "ChatCollectionViewer";

    @Override
    FragmentActivity getActivity();

    void getSuccess(List<ChatCollectionBean> chatCollectionBeans);

    void getFailed(long errorCode, String msg);

    /**
     * Cancel success receives the request tag and an int index.
     */
    void cancelSuccess(String requestTag, int index);

    void cancelFailed(long errorCode, String msg);

    void userInfoSuccess(UserInfoBean.UserResult userResult);

    void userInfoFailed(long errorCode, String msg);
}
