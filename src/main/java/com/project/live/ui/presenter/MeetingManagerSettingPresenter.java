/*
 * Supplies the data a meeting-manager settings screen needs: a group's friends, a keyword friend
 * search, the friend groups, the manager roles, a meeting's state and a user search. Each public
 * method sends one independent request through HttpOperation with the shared compositeDisposable,
 * and each request ends in one matching success or failure method on MeetingManagerSettingViewer.
 * Requests do not depend on one another, so any of them can be called in any order. Every callback
 * first checks that a viewer is attached and otherwise drops the result. Each failure method
 * receives the error code before the message.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.viewer.MeetingManagerSettingViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingManagerSettingPresenter extends BasePresenter<MeetingManagerSettingViewer> {
    private final String TAG = MeetingManagerSettingPresenter.class.getSimpleName();

    public MeetingManagerSettingPresenter(MeetingManagerSettingViewer viewer) {
        super(viewer);
    }

    /**
     * Only groupUserId goes to the server; friendGroupBean is kept by the callback and handed back
     * unchanged next to the list, so the viewer gets the group and its friends together.
     */
    public void getFriend(String groupUserId, FriendGroupBean friendGroupBean) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFriendList(groupUserId), compositeDisposable, new HttpOperation.HttpCallback<List<FriendListBean.Friend>>() {
            @Override
            public void onSuccess(List<FriendListBean.Friend> friends) {
                if (getViewer() == null) {
                    return;
                }

                // The group passed back is the one given to this call, even if several getFriend
                // requests overlap.
                getViewer().getFriendSuccess(friends, friendGroupBean);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getFriendFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * The keyword is echoed into getFriendListSuccess so the viewer knows which search produced a
     * given result.
     */
    public void getFriendList(String keyWord) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().managerFriendList(keyWord), compositeDisposable, new HttpOperation.HttpCallback<List<FriendListBean.Friend>>() {
            @Override
            public void onSuccess(List<FriendListBean.Friend> friendListBeans) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getFriendListSuccess(keyWord, friendListBeans);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getFriendListFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * The group list is requested with exceptFrequent set to the string "false".
     */
    public void getGroup() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf(false) yields "false", since the map values must be strings.
        params.put("exceptFrequent", String.valueOf(false));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFriendGroup(params), compositeDisposable, new HttpOperation.HttpCallback<List<FriendGroupBean>>() {
            @Override
            public void onSuccess(List<FriendGroupBean> bean) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getGroupSuccess(bean);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getGroupFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Takes no arguments; the roles list is passed through to getManagerRoleSuccess untouched.
     */
    public void getManagerRole() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().managerRole(), compositeDisposable, new HttpOperation.HttpCallback<List<ManagerRoleInfoBean>>() {
            @Override
            public void onSuccess(List<ManagerRoleInfoBean> managerRoleBeans) {

                if (getViewer() == null) {
                    return;
                }

                getViewer().getManagerRoleSuccess(managerRoleBeans);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {

                if (getViewer() == null) {
                    return;
                }

                getViewer().getManagerRoleFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * @param meetingNo 会议号
     * @param type      原样传回 meetingStateSuccess
     */
    public void meetingState(String meetingNo, int type) {
        // The server's Integer state goes to the viewer along with the caller's type; for example
        // meetingState("123", 2) leads to meetingStateSuccess(state, 2).
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingState(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().meetingStateSuccess(o, type);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().meetingStateFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * The search text is sent as given to searchUser, and matches are reported as a list.
     */
    public void search(String num) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().searchUser(num), compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendSearchBean>>() {
            @Override
            public void onSuccess(List<NewFriendSearchBean> newFriendSearchBeans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().searchSuccess(newFriendSearchBeans);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().searchFailed(errorCode, errorMsg);
            }
        });
    }
}
