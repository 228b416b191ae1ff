/*
 * Sends three group setting toggles: muting messages, blocking joins and requiring review before
 * joining. Each method builds a two-entry map holding groupChatNo plus one flag, posts it to the
 * groupEdit endpoint through HttpOperation, and reports to GroupManageViewer unless getViewer() is
 * null. All three share one failure callback, changeGroupStatusFailed, which receives only code
 * and message and no sign of which toggle failed. On success a tag string and the submitted status
 * tell them apart.
 */
package com.project.live.ui.presenter;

import app.mvp.BasePresenter;
import com.project.live.http.HttpOperation;
import com.project.live.ui.viewer.GroupManageViewer;

import java.util.HashMap;
import java.util.Map;

public class GroupManagePresenter extends BasePresenter<GroupManageViewer> {

    private final String TAG = GroupManagePresenter.class.getSimpleName();

    public GroupManagePresenter(GroupManageViewer viewer) {
        super(viewer);
    }

    /**
     * 是否禁言
     *
     * @param groupNo
     * @param status
     */
    public void forbidden(String groupNo, int status) {
        Map<String, String> map = new HashMap<>();
        map.put("groupChatNo", groupNo);
        // The int status is sent as its decimal text, so 1 becomes "1" and 0 becomes "0". Its
        // range is not checked here.
        map.put("isForbidSendMsg", String.valueOf(status));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().groupEdit(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().changeGroupStatusFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                // The viewer receives the "forbidden" tag together with the status that was
                // requested, not a value read back from the server. The tags "add" and "apply"
                // below play the same role.
                getViewer().changeGroupStatusSuccess("forbidden", status);
            }
        });
    }

    /**
     * 是否禁止加群
     *
     * @param groupNo
     * @param status
     */
    public void forbiddenAdd(String groupNo, int status) {
        Map<String, String> map = new HashMap<>();
        map.put("groupChatNo", groupNo);
        // This has the same shape as forbidden(), but the flag key is isForbid and success is
        // tagged "add".
        map.put("isForbid", String.valueOf(status));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().groupEdit(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().changeGroupStatusFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().changeGroupStatusSuccess("add", status);
            }
        });
    }

    /**
     * 入群是否需要审核
     *
     * @param groupNo
     * @param status
     */
    public void needApply(String groupNo, int status) {
        Map<String, String> map = new HashMap<>();
        map.put("groupChatNo", groupNo);
        // Here the flag key is isReview and success is tagged "apply". A new map is built on each
        // call, so separate toggles never share entries.
        map.put("isReview", String.valueOf(status));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().groupEdit(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().changeGroupStatusFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().changeGroupStatusSuccess("apply", status);
            }
        });
    }
}
