/*
 * Declares success and failure methods for loading a CoursePlayRecordBean list, plus a TAG
 * constant that is implicitly static and final.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.CoursePlayRecordBean;

import app.mvp.Viewer;

import java.util.List;

public interface CoursePlayRecordViewer extends Viewer {

    String TAG = "CoursePlayRecordViewer";

    @Override
    FragmentActivity getActivity();

    void recordSuccess(List<CoursePlayRecordBean> recordBeans);

    void recordFailed(long code, String msg);
}
