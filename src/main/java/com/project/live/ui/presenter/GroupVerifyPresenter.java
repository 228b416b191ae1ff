/*
 * Handles group join requests: getList fetches the requests, and accept and reject answer one
 * request by id. Both answers call the same groupVerifyAction endpoint and differ only in the
 * action code sent, "2" for accept and "3" for reject. The caller's list position travels through
 * the callback, so the viewer learns which row to update without searching by id. Results are
 * dropped when getViewer() is null.
 */
package com.project.live.ui.presenter;

import app.mvp.BasePresenter;
import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupVerifyBean;
import com.project.live.ui.viewer.GroupVerifyViewer;

import java.util.List;

public class GroupVerifyPresenter extends BasePresenter<GroupVerifyViewer> {

    private final String TAG = GroupVerifyPresenter.class.getSimpleName();

    public GroupVerifyPresenter(GroupVerifyViewer viewer) {
        super(viewer);
    }


    /**
     * 申请消息列表
     *
     * @param page
     */
    public void getList(int page) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().groupVerify(), compositeDisposable, new HttpOperation.HttpCallback<List<GroupVerifyBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getVerifyListFailed(code, msg);
            }

            @Override
            public void onSuccess(List<GroupVerifyBean> list) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getVerifyListSuccess(list);
            }
        });
    }

    /**
     * 同意申请
     */
    public void accept(String id, int position) {
        // On success both id and position are returned. On failure only code and message are, so
        // the failure callback alone does not say which row failed.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().groupVerifyAction(id, "2"), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().acceptFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().acceptSuccess(id, position);
            }
        });
    }

    /**
     * 拒绝申请
     */
    public void reject(String id, int position) {

        // This mirrors accept(); only the action code "3" and the rejectSuccess and rejectFailed
        // callbacks differ.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().groupVerifyAction(id, "3"), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().rejectFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().rejectSuccess(id, position);
            }
        });
    }
}
