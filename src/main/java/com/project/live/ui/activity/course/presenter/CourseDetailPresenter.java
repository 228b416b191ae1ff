/*
 * Loads one course classification's video catalogue page by page and reports to a
 * CourseDetailViewer. The two overloads differ only in their query. The first sends a fixed limit
 * of 10 and no type. The second uses the caller's limit and adds type "1". Both return the
 * requested page number with the data, so the viewer can decide between replacing and appending.
 */
package com.project.live.ui.activity.course.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailPresenter extends BasePresenter<CourseDetailViewer> {


    private static final String TAG = "CourseDetailPresenter";


    public CourseDetailPresenter(CourseDetailViewer viewer) {
        super(viewer);
    }

    public void courseDetail(String courseClassifyNo, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("courseClassifyNo", courseClassifyNo);
        map.put("page", String.valueOf(page));
        map.put("limit", "10");

        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().videoCatalogue(map), compositeDisposable, new HttpOperation.HttpCallback<List<CourseCatalogueBean>>() {
            @Override
            public void onFailed(String msg, long errcode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().courseDetailFailed(errcode, msg);
            }

            @Override
            public void onSuccess(List<CourseCatalogueBean> data) {
                if (getViewer() == null) {
                    return;
                }
                // page is the captured method parameter, echoed back unchanged with the result.
                getViewer().courseDetailSuccess(data, page);
            }
        });
    }

    public void courseDetail(String courseClassifyNo, int page, int limit) {
        Map<String, String> map = new HashMap<>();
        map.put("courseClassifyNo", courseClassifyNo);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        // Only this overload adds the type parameter. Its results still go to the same
        // courseDetailSuccess callback.
        map.put("type", "1");

        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().videoCatalogue(map), compositeDisposable, new HttpOperation.HttpCallback<List<CourseCatalogueBean>>() {
            @Override
            public void onFailed(String msg, long errcode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().courseDetailFailed(errcode, msg);
            }

            @Override
            public void onSuccess(List<CourseCatalogueBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().courseDetailSuccess(data, page);
            }
        });
    }
}
