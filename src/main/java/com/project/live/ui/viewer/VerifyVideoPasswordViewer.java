/*
 * Declares one verify success/failure pair whose success returns the course id together with a
 * CourseCatalogueBean.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.course.bean.CourseCatalogueBean;

import app.mvp.Viewer;

public interface VerifyVideoPasswordViewer extends Viewer {

    /**
     * Like every interface field, TAG is implicitly public, static and final.
     */
    String TAG = "VerifyVideoPasswordViewer";

    // 视频目录
    void verifySuccess(String courseId,CourseCatalogueBean catalogueBean);
    void verifyFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
