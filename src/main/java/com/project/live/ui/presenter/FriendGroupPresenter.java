/*
 * Manages the user's friend groups for a FriendGroupViewer: listing them, creating one, deleting
 * one and moving friends between them. Each method sends one HttpOperation request with the
 * inherited compositeDisposable and forwards success or failure to the matching viewer method,
 * dropping the reply when getViewer() returns null. Only newGroup passes server data back.
 * deleteGroup and selectGroup report success with no payload, so fresh group data comes only from
 * calling getGroup again.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.viewer.FriendGroupViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendGroupPresenter extends BasePresenter<FriendGroupViewer> {
    private final String TAG = FriendGroupPresenter.class.getSimpleName();

    public FriendGroupPresenter(FriendGroupViewer viewer) {
        super(viewer);
    }

    /**
     * Requests groups with exceptFrequent set to the text "false", which is what
     * String.valueOf(false) produces. The whole list goes to getGroupSuccess as received.
     */
    public void getGroup() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("exceptFrequent", String.valueOf(false));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .getFriendGroup(parameter), compositeDisposable, new HttpOperation.HttpCallback<List<FriendGroupBean>>() {
            @Override
            public void onSuccess(List<FriendGroupBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                // onFailed receives (error, code), but the viewer failure methods take (code,
                // error). Keep that order when adding new callbacks.
                getViewer().getGroupFailed(code, error);
            }
        });
    }

    public void deleteGroup(String id) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .deleteGroup(id), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteGroupSuccess();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteGroupFailed(code, error);
            }
        });
    }

    /**
     * Creates a group named groupName, passing friendsNo and html through unchanged. The server's
     * string reply goes to newGroupSuccess.
     */
    public void newGroup(String groupName, String friendsNo, String html) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .newGroup(groupName, friendsNo, html), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().newGroupSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().newGroupFailed(code, error);
            }
        });
    }

    /**
     * Calls the moveGroup endpoint with teamNo, friendsNo and friendsTeamNo in the order given.
     * Success carries no data.
     */
    public void selectGroup(String teamNo, String friendsNo, String friendsTeamNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .moveGroup(teamNo, friendsNo, friendsTeamNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().selectGroupSuccess();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().selectGroupFailed(code, error);
            }
        });
    }
}
