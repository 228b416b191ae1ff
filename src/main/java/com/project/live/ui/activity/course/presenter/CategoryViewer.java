/*
 * Defines the callbacks that CategoryPresenter reports to: one success/failure pair for top-level
 * categories and one for sub-categories. Failures carry the server's error code and message.
 */
package com.project.live.ui.activity.course.presenter;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.ui.activity.course.bean.CourseCategorySubBean;

import app.mvp.Viewer;

import java.util.List;

public interface CategoryViewer extends Viewer {

    String TAG = "CategoryViewer";

    void categorySuccess(List<CourseCategoryBean> data);

    void categoryFailed(long errcode, String msg);

    void categorySubSuccess(List<CourseCategorySubBean> data);

    void categorySubFailed(long errcode, String msg);

    /**
     * Narrows the inherited getActivity to return a FragmentActivity.
     */
    @Override
    FragmentActivity getActivity();
}
