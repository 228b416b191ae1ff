/*
 * Declares one success/failure pair for an OssBean result, and narrows getActivity from Viewer to
 * return a FragmentActivity.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.OssBean;

import app.mvp.Viewer;

public interface OssViewer extends Viewer {

    void getOssSuccess(OssBean bean);
    void getOssFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
