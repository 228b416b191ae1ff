/*
 * Declares a verify success/failure pair whose success delivers a single String url.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

public interface RealVerifyViewer extends Viewer {

    void verifySuccess(String url);
    void verifyFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
