/*
 * Declares success and failure methods for setting a password; success receives the password
 * string.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

public interface CompleteInfoViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void setPasswordSuccess(String password);

    void setPasswordFailed(long errorCode, String msg);
}
