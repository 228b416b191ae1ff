/*
 * Runs three card requests over HttpOperation and routes each result to its own pair of
 * CongratulationCardDetailViewer callbacks: detail fetches by int id, buildDetail fetches by card
 * number, and create submits a map built by the caller. Both fetches yield a CardDetailBean, while
 * create yields the server's String reply. Each request is given the inherited
 * compositeDisposable, and every callback returns early when getViewer() is null. The three calls
 * share no state, so they can be made in any order.
 */
package com.project.live.ui.activity.congratulation.viewer;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.congratulation.bean.CardDetailBean;

import app.mvp.BasePresenter;

import java.util.Map;

public class CongratulationCardDetailPresenter extends BasePresenter<CongratulationCardDetailViewer> {
    private static final String TAG = "CongratulationCardDetailPresenter";

    public CongratulationCardDetailPresenter(CongratulationCardDetailViewer congratulationCardDetailViewer) {
        super(congratulationCardDetailViewer);
    }

    /**
     * Same flow as detail, but keyed by a card number string and reported through
     * buildDetailSuccess or buildDetailFailed.
     */
    public void buildDetail(String cardNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cardBuildDetail(cardNo), compositeDisposable, new HttpOperation.HttpCallback<CardDetailBean>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().buildDetailFailed(code, s);
            }

            @Override
            public void onSuccess(CardDetailBean cardDetailBean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().buildDetailSuccess(cardDetailBean);
            }
        });
    }

    /**
     * The map goes straight to createCard with no keys added or checked, so the caller alone
     * decides which fields are sent; the String from onSuccess reaches createSuccess unchanged.
     */
    public void create(Map<String, String> map) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().createCard(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().createFailed(code, s);
            }

            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().createSuccess(s);
            }
        });
    }

    public void detail(int cardId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cardDetail(cardId), compositeDisposable, new HttpOperation.HttpCallback<CardDetailBean>() {
            @Override
            public void onFailed(String s, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().detailFailed(code, s);
            }

            @Override
            public void onSuccess(CardDetailBean cardDetailBean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().detailSuccess(cardDetailBean);
            }
        });
    }
}
