/*
 * Loads one page of AI usage records, filtered by a times value, and gives the list or the error
 * to the viewer. The page size is fixed here, and the caller controls only the page number.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.AiRecordBean;
import com.project.live.ui.viewer.AiRecordViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiRecordPresenter extends BasePresenter<AiRecordViewer> {
    private static final String TAG = "AiRecordPresenter";
    public AiRecordPresenter(AiRecordViewer viewer) {
        super(viewer);
    }

    public void getList(int pageNum, String times) {
        Map<String, String> map = new HashMap<>();
        // Ten records are asked for per page; a viewer paging through results should expect at
        // most this many per call.
        map.put("limit", "10");
        // The page number is sent as text. For example, pageNum 3 gives page="3" with limit="10",
        // and times is passed as given.
        map.put("page", String.valueOf(pageNum));
        map.put("times", times);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().aiRecord(map),
                compositeDisposable,
                new HttpOperation.HttpCallback<List<AiRecordBean>>() {
                    @Override
                    public void onFailed(String errMsg, long errorCode) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().aiRecordFailed(errorCode, errMsg);
                    }

                    @Override
                    public void onSuccess(List<AiRecordBean> result) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().aiRecordSuccess(result);
                    }
                });
    }
}
