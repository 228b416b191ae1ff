/*
 * Declares the callbacks for category lists and for paged course video lists, each with a failure
 * counterpart that takes millis and then the message, and redeclares getActivity to return a
 * FragmentActivity.
 */
package com.project.live.ui.activity.course.presenter;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.ui.activity.course.bean.CourseVideoBean;

import app.mvp.Viewer;

import java.util.List;

public interface CourseVideoViewer extends Viewer {
    String TAG = "CourseVideoViewer";
    void categorySuccess(List<CourseCategoryBean> response);

    void categoryFailed(long millis, String message);

    void courseVideoSuccess(List<CourseVideoBean> response, int page);

    void courseVideoFailed(long millis, String message);
    @Override
    FragmentActivity getActivity();
}
