/*
 * Extends Viewer and adds only a getActivity override typed as FragmentActivity.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

public interface AccountRemainderViewer extends Viewer {

    @Override
    FragmentActivity getActivity();
}
