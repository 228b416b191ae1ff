/*
 * Presenter for a list of saved chat items. It loads pages of them filtered by a name key, removes
 * single items by id, and looks up a user's profile. Each response is routed to a matching
 * ChatCollectionViewer method. All three requests pass the inherited compositeDisposable, and each
 * callback does nothing when no viewer is attached.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.ChatCollectionBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.viewer.ChatCollectionViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatCollectionPresenter extends BasePresenter<ChatCollectionViewer> {

    private static final String TAG = "ChatCollectionPresenter";

    public ChatCollectionPresenter(ChatCollectionViewer owner) {
        super(owner);
    }

    /**
     * Page size is fixed at 10 entries. The caller supplies only the page number and the filter
     * key, which is stored under "name" as given. Both numbers are sent as decimal strings, so
     * page 3 becomes "3".
     */
    public void getList(int page, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(10));
        map.put("name", key);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().chatCollection(map), compositeDisposable, new HttpOperation.HttpCallback<List<ChatCollectionBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                // Failure passes (code, msg), reversing the callback's (msg, code) order.
                getViewer().getFailed(code, msg);
            }

            @Override
            public void onSuccess(List<ChatCollectionBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getSuccess(data);
            }
        });
    }

    /**
     * The id is captured by the callback and passed back with the success result. This way the
     * viewer learns which item was removed without keeping its own record of the pending request.
     */
    public void cancel(int id) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cancelChatCollection(id), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cancelFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cancelSuccess(data, id);
            }
        });
    }

    /**
     * Fetches another user's profile by userNo. The response is typed as UserInfoBean.UserResult
     * and is forwarded unchanged.
     */
    public void getUserInfo(String userNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getUserInfo(userNo), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean.UserResult>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().userInfoFailed(code, msg);
            }

            @Override
            public void onSuccess(UserInfoBean.UserResult data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().userInfoSuccess(data);
            }
        });
    }
}
