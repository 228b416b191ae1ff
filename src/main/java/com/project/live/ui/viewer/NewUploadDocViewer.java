/*
 * Declares the results of loading a PPTBean document list and of deleting one entry; delete
 * success returns only the entry's list position.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.PPTBean;

import app.mvp.Viewer;

import java.util.List;

public interface NewUploadDocViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getPPTSuccess(List<PPTBean> result);

    void getPPTFailed(long code, String msg);

    void deletePPTSuccess(int position);

    void deletePPTFailed(long code, String msg);
}
