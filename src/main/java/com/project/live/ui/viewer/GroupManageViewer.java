/*
 * Declares success and failure methods for changing group status; success receives the request tag
 * and an int status.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

public interface GroupManageViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void changeGroupStatusSuccess(String requestTag, int status);

    void changeGroupStatusFailed(long errorCode, String msg);
}
