/*
 * Declares a success method that receives an AccountRemainBean and a failure method that receives
 * a long error code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.AccountRemainBean;

import app.mvp.Viewer;

public interface AccountRemainViewer extends Viewer {

    void getAccountRemainSuccess(AccountRemainBean accountRemainBean);

    void getAccountRemainFailed(long errorCode, String msg);

    @Override
    FragmentActivity getActivity();
}
