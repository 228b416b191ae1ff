/*
 * Lists a group chat's members and removes one of them for a GroupDeleteViewer. Each method sends
 * one HttpOperation request with the inherited compositeDisposable and forwards success, or the
 * error code and message, to the viewer. The reply is dropped when getViewer() returns null.
 * delete reports success with no data, so an updated member list comes only from calling
 * getGroupMember again.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.viewer.GroupDeleteViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDeletePresenter extends BasePresenter<GroupDeleteViewer> {
    private final String TAG = GroupDeletePresenter.class.getSimpleName();

    public GroupDeletePresenter(GroupDeleteViewer viewer) {
        super(viewer);
    }

    public void delete(String friendsNo, String groupChatNo) {
        // deleteMember takes its arguments as a map with the keys friendsNo and groupChatNo.
        // HashMap keeps null values, so nulls are not caught here.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("friendsNo", friendsNo);
        parameter.put("groupChatNo", groupChatNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .deleteMember(parameter), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteGroupMemberSuccess();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteGroupMemberFailed(code, error);
            }
        });
    }

    /**
     * Only groupChatNo comes from the caller, and the other three arguments are constants. As a
     * result, every call for the same chat sends an identical request.
     */
    public void getGroupMember(String groupChatNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .getGroupMember("", groupChatNo, 500, 1), compositeDisposable, new HttpOperation.HttpCallback<List<GroupMemberBean>>() {
            @Override
            public void onSuccess(List<GroupMemberBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupMemberSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupMemberFailed(code, error);
            }
        });
    }
}
