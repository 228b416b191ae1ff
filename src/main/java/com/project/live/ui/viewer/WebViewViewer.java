/*
 * Declares no methods of its own and only narrows getActivity to return a FragmentActivity.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

// 网页
public interface WebViewViewer extends Viewer {

    @Override
    FragmentActivity getActivity();
}
