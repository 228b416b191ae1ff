/*
 * Backs a friend list screen: searching for friends, loading the groups, loading the friends of
 * one group, creating a group and moving friends between groups. Each method issues one
 * HttpOperation request with the inherited compositeDisposable. It forwards the parsed result, or
 * the error code and message, to the FriendViewer, and does nothing when getViewer() returns null.
 * getGroup, newGroup and selectGroup build the same requests as their namesakes in
 * FriendGroupPresenter, so a change to those endpoints' arguments affects both classes.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.viewer.FriendViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendPresenter extends BasePresenter<FriendViewer> {
    private final String TAG = FriendPresenter.class.getSimpleName();

    public FriendPresenter(FriendViewer viewer) {
        super(viewer);
    }

    /**
     * Sends content as the search text and passes the matches to searchSuccess without filtering.
     * A failure goes to searchFailed with the code before the message.
     */
    public void search(String content) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().searchFriend(content),
                compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendSearchBean>>() {
                    @Override
                    public void onSuccess(List<NewFriendSearchBean> data) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().searchSuccess(data);
                    }

                    @Override
                    public void onFailed(String error, long code) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().searchFailed(code, error);
                    }
                });
    }

    public void getGroup() {
        Map<String, String> parameter = new HashMap<>();
        // exceptFrequent is sent as the text "false", not as a boolean, because the parameter map
        // holds only strings.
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
                getViewer().getGroupFailed(code, error);
            }
        });
    }

    /**
     * Loads the friends under id. groupBean is not sent to the server; the callback captures it
     * and hands it back with the list, so the viewer knows which group those friends belong to.
     */
    public void getFriend(String id, final FriendGroupBean groupBean) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .getFriendList(id), compositeDisposable, new HttpOperation.HttpCallback<List<FriendListBean.Friend>>() {
            @Override
            public void onSuccess(List<FriendListBean.Friend> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getFriendSuccess(data, groupBean);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getFriendFailed(code, error);
            }
        });
    }

    /**
     * Creates a group from groupName, friendsNo and html as given, and forwards the server's
     * string reply to newGroupSuccess.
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
     * Moves friends via moveGroup with teamNo, friendsNo and friendsTeamNo in that order. Success
     * carries no payload.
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
