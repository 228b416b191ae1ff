/*
 * Loads a user's detail, sends a friend request, and removes a member from a group chat, each as
 * one HttpOperation request whose callback reports to the UserDetailViewer. The methods hold no
 * state between calls. They guard each callback with a getViewer() null check, so responses that
 * arrive once it returns null are ignored.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.UserDetailBean;
import com.project.live.ui.viewer.UserDetailViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class UserDetailPresenter extends BasePresenter<UserDetailViewer> {

    private final String TAG = UserDetailPresenter.class.getSimpleName();

    public UserDetailPresenter(UserDetailViewer viewer){
        super(viewer);
    }

    public void add(String friend, String remark){
        // friend and remark are passed straight to addFriend, and addFriendSuccess receives the
        // server's result string.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().addFriend(friend, remark), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().addFriendFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().addFriendSuccess(result);
            }
        });
    }

    /**
     * Despite the short name, this removes a member from a group chat: the request goes to
     * deleteMember with both identifiers, and the outcome is reported through the
     * deleteGroupMember viewer methods.
     */
    public void delete(String friend, String groupChat){
        // Parameters travel as a string map under the keys friendsNo and groupChatNo; a null
        // argument is stored as a null value, because HashMap accepts nulls.
        Map<String, String> params = new HashMap<>();
        params.put("friendsNo", friend);
        params.put("groupChatNo", groupChat);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().deleteMember(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().deleteGroupMemberFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().deleteGroupMemberSuccess();
            }
        });
    }

    public void getUserDetail(String userNo){
        // The parsed UserDetailBean is handed to the viewer as is.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getUserDetail(userNo), compositeDisposable, new HttpOperation.HttpCallback<UserDetailBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getUserDetailFailed(code, msg);
            }

            @Override
            public void onSuccess(UserDetailBean result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getUserDetailSuccess(result);
            }
        });
    }
}
