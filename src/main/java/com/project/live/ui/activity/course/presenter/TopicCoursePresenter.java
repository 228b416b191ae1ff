/*
 * Loads three kinds of data for a TopicCourseViewer: paged recommended videos, paged collected
 * videos and a list of topics. Each method puts limit and page into a string map and issues the
 * API call through HttpOperation with the inherited compositeDisposable. It then sends the outcome
 * to the viewer's success or failure method, and skips the viewer whenever getViewer returns null.
 * The two paged calls pass the requested page back with the list so the viewer can match replies
 * to requests.
 */
package com.project.live.ui.activity.course.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.course.bean.CourseVideoBean;
import com.project.live.ui.activity.course.bean.TopicBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCoursePresenter extends BasePresenter<TopicCourseViewer> {
    private static final String TAG = "TopicCoursePresenter";
    public TopicCoursePresenter(TopicCourseViewer viewer) {
        super(viewer);
    }


    /**
     * The page size is fixed at 10, and page is converted with String.valueOf, so page 1 is sent
     * as "1".
     */
    public void getRecommend(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("page", String.valueOf(page));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseVideoRecommend(params), compositeDisposable, new HttpOperation.HttpCallback<List<CourseVideoBean>>() {
            @Override
            public void onFailed(String message, long millis) {
                // Failure callbacks receive the message and then millis, and pass them on to the
                // viewer in the reverse order.
                if(getViewer() == null) return;
                getViewer().courseVideoRecommendFailed(millis, message);
            }

            @Override
            public void onSuccess(List<CourseVideoBean> response) {
                if(getViewer() == null) return;
                // Here the viewer gets the page before the list, the opposite order to
                // CourseVideoDetailViewer.commentListSuccess.
                getViewer().courseVideoRecommendSuccess(page, response);
            }
        });
    }

    /**
     * Builds the same request as getRecommend but sends it to the collection endpoint, and reports
     * through the collection callbacks.
     */
    public void getCollection(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("page", String.valueOf(page));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseVideoCollection(params), compositeDisposable, new HttpOperation.HttpCallback<List<CourseVideoBean>>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().courseVideoCollectionFailed(millis, message);
            }

            @Override
            public void onSuccess(List<CourseVideoBean> response) {
                if(getViewer() == null) return;
                getViewer().courseVideoCollectionSuccess(page, response);
            }
        });
    }

    /**
     * Always asks for page 1 with a limit of 10 and takes no page argument, so no page is passed
     * back with the topics.
     */
    public void getTopic() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("page", "1");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseTopic(params), compositeDisposable, new HttpOperation.HttpCallback<List<TopicBean>>() {
            @Override
            public void onFailed(String message, long millis) {
                if(getViewer() == null) return;
                getViewer().topicFailed(millis, message);
            }

            @Override
            public void onSuccess(List<TopicBean> response) {
                if(getViewer() == null) return;
                getViewer().topicSuccess(response);
            }
        });
    }
}
