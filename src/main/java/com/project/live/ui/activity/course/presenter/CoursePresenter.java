/*
 * Supplies the course video screen with the full category list and with paged videos for one
 * category, reporting both to a CourseVideoViewer. getCategory sends no parameters. getCourseVideo
 * asks for ten videos at a time and returns the page number with the result. Responses that arrive
 * after getViewer returns null are dropped.
 */
package com.project.live.ui.activity.course.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.ui.activity.course.bean.CourseVideoBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursePresenter extends BasePresenter<CourseVideoViewer> {


    private static final String TAG = "CoursePresenter";


    public CoursePresenter(CourseVideoViewer viewer) {
        super(viewer);
    }

    public void getCategory() {
        // Calls a different endpoint from CategoryPresenter.getCategory and sends no paging
        // parameters.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().allCourseCategory(), compositeDisposable, new HttpOperation.HttpCallback<List<CourseCategoryBean>>() {
            @Override
            public void onFailed(String msg, long errcode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().categoryFailed(errcode, msg);
            }

            @Override
            public void onSuccess(List<CourseCategoryBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().categorySuccess(data);
            }
        });
    }

    public void getCourseVideo(String classifyNo, int page) {
        Map<String, String> map = new HashMap<>();
        // This endpoint names the category key "classifyNo", not "courseClassifyNo" as the other
        // presenters do.
        map.put("classifyNo", classifyNo);
        map.put("page", String.valueOf(page));
        map.put("limit", "10");

        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseVideoList(map), compositeDisposable, new HttpOperation.HttpCallback<List<CourseVideoBean>>() {
            @Override
            public void onFailed(String msg, long errcode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().courseVideoFailed(errcode, msg);
            }

            @Override
            public void onSuccess(List<CourseVideoBean> data) {
                if (getViewer() == null) {
                    return;
                }
                // Echoes page back so the viewer can tell a first page from a later one.
                getViewer().courseVideoSuccess(data, page);
            }
        });
    }
}
