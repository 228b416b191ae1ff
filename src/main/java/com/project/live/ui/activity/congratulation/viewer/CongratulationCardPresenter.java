/*
 * Fetches the tag list and pages of card templates filtered by tag over HttpOperation, and reports
 * each result to a CongratulationCardViewer. getTags needs no arguments, while getCardTemplate
 * needs a tag key from its caller; the presenter itself neither links the two calls nor keeps
 * state between them. Each request is given the inherited compositeDisposable, and each callback
 * skips the viewer when getViewer() is null.
 */
package com.project.live.ui.activity.congratulation.viewer;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.congratulation.bean.CardTemplateBean;
import com.project.live.ui.activity.congratulation.bean.TagBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CongratulationCardPresenter extends BasePresenter<CongratulationCardViewer> {
    private static final String TAG = "CongratulationCardPresenter";

    public CongratulationCardPresenter(CongratulationCardViewer congratulationCardViewer) {
        super(congratulationCardViewer);
    }

    /**
     * tag is sent as the labelNo value beside a fixed limit of 10 and the given page, so
     * getCardTemplate(2, t) asks for page 2 with limit 10 for t; HashMap accepts a null tag as a
     * value without complaint.
     */
    public void getCardTemplate(int page, String tag) {
        Map<String, String> map = new HashMap<>();
        map.put("labelNo", tag);
        map.put("limit", "10");
        map.put("page", String.valueOf(page));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().congratulationTemplate(map), compositeDisposable, new HttpOperation.HttpCallback<List<CardTemplateBean>>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cardTemplateFailed(code, s);
            }

            @Override
            public void onSuccess(List<CardTemplateBean> beans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cardTemplateSuccess(beans);
            }
        });
    }

    public void getTags() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().congratulationTag(), compositeDisposable, new HttpOperation.HttpCallback<List<TagBean>>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().tagsFailed(code, s);
            }

            @Override
            public void onSuccess(List<TagBean> beans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().tagsSuccess(beans);
            }
        });
    }
}
