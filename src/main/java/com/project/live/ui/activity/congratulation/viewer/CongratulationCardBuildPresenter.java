/*
 * Loads the paged list of cards and deletes a card by its number over HttpOperation, forwarding
 * each outcome to a CongratulationCardBuildViewer. Each request is passed the inherited
 * compositeDisposable. Each callback first checks getViewer() and drops the result when it is
 * null, so a response that arrives with no viewer does nothing. No state is kept between calls.
 */
package com.project.live.ui.activity.congratulation.viewer;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.congratulation.bean.CardBuildBean;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CongratulationCardBuildPresenter extends BasePresenter<CongratulationCardBuildViewer> {
    private static final String TAG = "CongratulationCardBuildPresenter";

    public CongratulationCardBuildPresenter(CongratulationCardBuildViewer congratulationCardBuildViewer) {
        super(congratulationCardBuildViewer);
    }

    /**
     * position is never sent to the server; the callback captures it, hence final, and returns it
     * through deleteSuccess so the viewer gets back the index it passed in, while the failure path
     * reports only code and message.
     */
    public void delete(final int position, String cardNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().deleteCard(cardNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteFailed(code, s);
            }

            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteSuccess(position);
            }
        });
    }

    public void getList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The page size is fixed at 10 and page is sent as given with no range check, so
        // getList(1) sends page=1 and limit=10.
        map.put("limit", "10");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cardList(map), compositeDisposable, new HttpOperation.HttpCallback<List<CardBuildBean>>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cardBuildListFailed(code, s);
            }

            @Override
            public void onSuccess(List<CardBuildBean> cardBuildBeans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cardBuildListSuccess(cardBuildBeans);
            }
        });
    }
}
