/*
 * Declares a withdraw success/failure pair whose success carries a String message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

public interface WithdrawViewer extends Viewer {

    void withdrawSuccess(String msg);
    void withdrawFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
