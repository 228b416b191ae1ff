/*
 * Handles the friend screens' server calls: sending a request, answering an incoming one, and
 * loading recommended, new and searched users. Each method issues one HttpOperation request tied
 * to the inherited compositeDisposable and forwards the reply to NewFriendViewer once getViewer()
 * is checked. Values such as position, type and the original bean are echoed back so the viewer
 * can update the right list row.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.viewer.NewFriendViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class NewFriendPresenter extends BasePresenter<NewFriendViewer> {


    private final String TAG = NewFriendPresenter.class.getSimpleName();


    public NewFriendPresenter(NewFriendViewer viewer) {
        super(viewer);
    }

    /**
     * Sends userNo and the greeting message; position and type are not sent, only returned with
     * the reply so the viewer can update that row.
     */
    public void add(String userNo, String message, int position, int type) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().addFriend(userNo, message), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null)
                    return;
                getViewer().addFriendSuccess(data, position, type);
            }

            // This callback's message parameter is the error text and hides the outer greeting
            // message inside onFailed.
            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().addFriendFailed(errorCode, message);
            }
        });
    }

    /**
     * type is both sent to the server for friendId and returned with the original bean, so the
     * viewer can update that entry in its list.
     */
    public void applyCallback(String friendId, int type, NewFriendBean bean) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().applyCallback(friendId, type), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null)
                    return;
                getViewer().applyCallbackSuccess(data, type, bean);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().applyCallbackFailed(errorCode, message);
            }
        });
    }


    /**
     * Loads recommended users with no arguments and passes the list on as returned.
     */
    public void getMaybeFriend() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recommendFriend(), compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendBean>>() {
            @Override
            public void onSuccess(List<NewFriendBean> list) {
                if (getViewer() == null)
                    return;
                getViewer().getMaybeFriendSuccess(list);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().getMaybeFriendFailed(errorCode, message);
            }
        });
    }

    /**
     * Requests new friend entries with the fixed string arguments "1" and "10"; no other page can
     * be asked for through this method.
     */
    public void getNewFriend() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().newFriend("1", "10"), compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendBean>>() {
            @Override
            public void onSuccess(List<NewFriendBean> list) {
                if (getViewer() == null)
                    return;
                getViewer().getNewFriendSuccess(list);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().getNewFriendFailed(errorCode, message);
            }
        });
    }

    /**
     * Searches users by keyword with a fixed second argument of 1; the result list is forwarded
     * unchanged.
     */
    public void search(String keyword) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().searchUser(keyword, 1), compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendSearchBean>>() {
            @Override
            public void onSuccess(List<NewFriendSearchBean> list) {
                if (getViewer() == null)
                    return;
                getViewer().searchSuccess(list);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().searchFailed(errorCode, message);
            }
        });

    }
}
