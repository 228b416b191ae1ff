/*
 * Drives the invite-members screen. Each public method sends one request through the HttpOperation
 * singleton and registers it with the inherited compositeDisposable. The outcome goes to a
 * matching success or failure method on InviteMemberViewer. The methods share no state beyond the
 * viewer and that container, so they can be called independently and in any order. Every callback
 * first checks getViewer() for null and drops the result when it is null.
 */
package com.project.live.ui.presenter;

import android.util.ArrayMap;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.viewer.InviteMemberViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteMemberPresenter extends BasePresenter<InviteMemberViewer> {
    private final String TAG = InviteMemberPresenter.class.getSimpleName();

    public InviteMemberPresenter(InviteMemberViewer viewer) {
        super(viewer);
    }

    /**
     * 获取好友列表
     **/
    public void getFriend(final String userNo, final FriendGroupBean group, final String keyWord) {
        // The group argument is not sent to the server. The callback closure holds it and hands it
        // back with the list in getFriendSuccess, so the viewer can tell which group a response
        // belongs to.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFriendList2(userNo, keyWord),
                compositeDisposable, new HttpOperation.HttpCallback<List<FriendListBean.Friend>>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        // Failure callbacks pass code before msg, the reverse of the order in
                        // which HttpCallback delivers them.
                        if (getViewer() == null) return;
                        getViewer().getFriendFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<FriendListBean.Friend> response) {
                        if (getViewer() == null) return;
                        getViewer().getFriendSuccess(response, group);
                    }
                });
    }

    /**
     * 获取好友分组
     **/
    public void getGroup() {
        Map<String, String> map = new HashMap<>();
        // The flag is sent as the string "false" because the parameter map holds only strings.
        map.put("exceptFrequent", String.valueOf(false));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFriendGroup(map), compositeDisposable,
                new HttpOperation.HttpCallback<List<FriendGroupBean>>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) return;
                        getViewer().getGroupFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<FriendGroupBean> response) {
                        if (getViewer() == null) return;
                        getViewer().getGroupSuccess(response);
                    }
                });
    }

    /**
     * 邀请好友加入群聊
     **/

    public void invite(String memberNos, String groupNo) {
        // Android's ArrayMap is used here instead of HashMap; either works as the plain
        // string-to-string parameter map.
        Map<String, String> map = new ArrayMap<>();
        // memberNos goes out as a single string, so any joining of several member numbers is left
        // to the caller.
        map.put("friendsNo", memberNos);
        map.put("groupChatNo", groupNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().inviteMember(map), compositeDisposable,
                new HttpOperation.HttpCallback<String>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) return;
                        getViewer().inviteMemberFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getViewer() == null) return;
                        // The String response is ignored; the viewer is only told that the
                        // invitation succeeded.
                        getViewer().inviteMemberSuccess();
                    }
                });
    }

    /**
     * 查找新朋友
     **/
    public void search(String keyWords) {
        // keyWords is passed straight to searchFriend with no trimming or empty check, so an empty
        // query still reaches the server.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().searchFriend(keyWords), compositeDisposable,
                new HttpOperation.HttpCallback<List<NewFriendSearchBean>>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) return;
                        getViewer().searchFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<NewFriendSearchBean> response) {
                        if (getViewer() == null) return;
                        getViewer().searchSuccess(response);
                    }
                });
    }

}
