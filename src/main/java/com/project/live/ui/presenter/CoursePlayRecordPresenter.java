/*
 * Loads course play records one page at a time and passes each page to CoursePlayRecordViewer,
 * reporting failures as a code and message. The request uses the inherited compositeDisposable,
 * and its result is dropped when no viewer is attached.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.CoursePlayRecordBean;
import com.project.live.ui.viewer.CoursePlayRecordViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursePlayRecordPresenter extends BasePresenter<CoursePlayRecordViewer> {

    private static final String TAG = "CoursePlayRecordPresenter";

    public CoursePlayRecordPresenter(CoursePlayRecordViewer owner) {
        super(owner);
    }

    /**
     * The page size is fixed at 10, and the caller chooses only the page number. Both are sent as
     * decimal strings, so page 2 becomes "2" alongside limit "10".
     */
    public void getRecord(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(10));
        map.put("page", String.valueOf(page));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordList(map), compositeDisposable, new HttpOperation.HttpCallback<List<CoursePlayRecordBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                // Failure arguments are passed as (code, msg), reversing the callback's (msg,
                // code) order.
                getViewer().recordFailed(code, msg);
            }

            @Override
            public void onSuccess(List<CoursePlayRecordBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().recordSuccess(data);
            }
        });
    }
}
