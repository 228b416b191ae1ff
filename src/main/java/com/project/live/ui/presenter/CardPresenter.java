/*
 * Presenter for a business-card screen. Each public method sends one request through the shared
 * HttpOperation singleton and reports the outcome to the attached CardViewer through a matching
 * success or failure method. Every request is passed the inherited compositeDisposable. Each
 * callback checks getViewer() first and drops the result when no viewer is attached. The three
 * calls are independent and keep no state between them.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.CardBean;
import com.project.live.ui.bean.CardTemplateBean;
import com.project.live.ui.viewer.CardViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPresenter extends BasePresenter<CardViewer> {

    private final String TAG = CardPresenter.class.getSimpleName();

    public CardPresenter(CardViewer owner) {
        super(owner);
    }


    /**
     * Packs the six card fields into a string map for the buyCard API. The email argument goes
     * under the key "mail", so the form key differs from the parameter name.
     */
    public void buyCard(String companyName, String job, String phone, String email, String templateNo, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("companyName", companyName);
        map.put("job", job);
        map.put("phone", phone);
        map.put("mail", email);
        map.put("templateNo", templateNo);
        map.put("url", url);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().buyCard(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            /**
             * 请求失败
             * @param code 错误码
             * @param msg  错误信息
             */
            @Override
            public void onFailed(String msg, long code) {
                // Returning early means a response that arrives after the viewer is gone never
                // reaches a null viewer.
                if (getViewer() == null) {
                    return;
                }
                // Failure arguments are handed over as (code, msg), the reverse of the callback's
                // own (msg, code) order.
                getViewer().buyCardFailed(code, msg);
            }

            @Override
            public void onSuccess(String str) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().buyCardSuccess(str);
            }
        });
    }

    public void getCard() {

        // Takes no arguments. The card list comes back typed as List<CardBean> and is handed to
        // the viewer unchanged.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMyCard(), compositeDisposable, new HttpOperation.HttpCallback<List<CardBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getCardFailed(code, msg);
            }

            @Override
            public void onSuccess(List<CardBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getCardSuccess(data);
            }
        });
    }

    public void cardTemplate() {
        // Fetches the template list with no parameters, typed as List<CardTemplateBean>.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cardTemplate(), compositeDisposable, new HttpOperation.HttpCallback<List<CardTemplateBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cardTemplateFailed(code, msg);
            }

            @Override
            public void onSuccess(List<CardTemplateBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cardTemplateSuccess(data);
            }
        });
    }
}
