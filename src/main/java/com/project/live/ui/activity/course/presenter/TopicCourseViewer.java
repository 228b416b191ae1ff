/*
 * Declares the callbacks that TopicCoursePresenter reports to: pages of recommended and collected
 * videos, each with the page number first, and the topic list. Each has a failure method that
 * takes millis and then the message. getActivity is redeclared to return a FragmentActivity.
 */
package com.project.live.ui.activity.course.presenter;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.project.live.ui.activity.course.bean.TopicBean;

import app.mvp.Viewer;

import java.util.List;

public interface TopicCourseViewer extends Viewer {
    String TAG = "TopicCourseViewer";
    void courseVideoRecommendSuccess(int page, List<CourseVideoBean> response);

    void courseVideoRecommendFailed(long millis, String message);

    void courseVideoCollectionSuccess(int page, List<CourseVideoBean> response);

    void courseVideoCollectionFailed(long millis, String message);

    void topicSuccess(List<TopicBean> response);

    void topicFailed(long millis, String message);
    @Override
    FragmentActivity getActivity();
}
