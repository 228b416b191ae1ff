/*
 * Declares a success method that takes no arguments and a failure method that receives a long code
 * and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

public interface FeedbackViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void feedbackSuccess();

    void feedbackFailed(long errorCode, String msg);
}
