/*
 * Defines the callbacks that CourseDetailPresenter reports to. The success callback also receives
 * the page number that was requested.
 */
package com.project.live.ui.activity.course.presenter;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.course.bean.CourseCatalogueBean;

import app.mvp.Viewer;

import java.util.List;

public interface CourseDetailViewer extends Viewer {

    String TAG = "CourseDetailViewer";

    /**
     * data is one catalogue page; page is the number that was sent with the request.
     */
    void courseDetailSuccess(List<CourseCatalogueBean> data, int page);

    void courseDetailFailed(long errcode, String msg);

    @Override
    FragmentActivity getActivity();
}
