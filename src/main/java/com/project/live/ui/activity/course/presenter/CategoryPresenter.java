/*
 * Loads course categories and their sub-categories and reports the results to a CategoryViewer.
 * getCategory asks once for the first page of up to 100 categories. getSubCategory pages through
 * one category's sub-categories, ten at a time. Each request is registered with the inherited
 * compositeDisposable. Its callbacks do nothing once getViewer returns null, and otherwise forward
 * the outcome to the matching viewer method.
 */
package com.project.live.ui.activity.course.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.course.bean.CourseCategoryBean;
import com.project.live.ui.activity.course.bean.CourseCategorySubBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPresenter extends BasePresenter<CategoryViewer> {


    private static final String TAG = "CategoryPresenter";


    public CategoryPresenter(CategoryViewer viewer) {
        super(viewer);
    }

    public void getCategory() {
        Map<String, String> map = new HashMap<>();
        // A single request with a large limit stands in for paging through the top-level
        // categories.
        map.put("limit", "100");
        map.put("page", "1");

        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseCategory(map), compositeDisposable, new HttpOperation.HttpCallback<List<CourseCategoryBean>>() {
            @Override
            public void onFailed(String msg, long errcode) {
                // The viewer may be gone by the time the response arrives, so the callback returns
                // early.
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

    public void getSubCategory(String classifyNo, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        // The page is sent exactly as the caller gives it. categorySubSuccess does not receive it
        // back, so the caller must remember which page it asked for.
        map.put("page", String.valueOf(page));
        map.put("courseClassifyNo", classifyNo);

        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().courseSubCategory(map), compositeDisposable, new HttpOperation.HttpCallback<List<CourseCategorySubBean>>() {
            @Override
            public void onFailed(String msg, long errcode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().categorySubFailed(errcode, msg);
            }

            @Override
            public void onSuccess(List<CourseCategorySubBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().categorySubSuccess(data);
            }
        });
    }
}
