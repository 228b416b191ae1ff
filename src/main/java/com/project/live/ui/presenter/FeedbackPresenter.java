/*
 * Sends feedback text to the server and reports the outcome to a FeedbackViewer. feedback wraps
 * the text in a form map and issues one request through HttpOperation, passing in the inherited
 * compositeDisposable. The callbacks do nothing when getViewer() returns null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.viewer.FeedbackViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackViewer> {
    private final String TAG = FeedbackPresenter.class.getSimpleName();

    public FeedbackPresenter(FeedbackViewer viewer) {
        super(viewer);
    }

    public void feedback(String content) {
        // The text is sent under the "content" key. HashMap accepts a null value, so a null
        // content is not rejected here.
        Map<String, String> fromSubmit = new HashMap<>();
        fromSubmit.put("content", content);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().feedback(fromSubmit), compositeDisposable,
                new HttpOperation.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().feedbackSuccess();
                    }

                    @Override
                    public void onFailed(String error, long code) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().feedbackFailed(code, error);
                    }
                });
    }
}
