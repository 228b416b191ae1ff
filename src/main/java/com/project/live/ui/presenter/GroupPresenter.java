/*
 * Loads the data for the group list screen: the group categories, a paged and searchable group
 * list, and the join request list. Each method sends one request through the HttpOperation
 * singleton, registered with the inherited compositeDisposable. It hands the list, or the failure
 * code and message, to GroupViewer, and skips that step when getViewer() is null. The three
 * requests are independent and can be called in any order.
 */
package com.project.live.ui.presenter;

import app.mvp.BasePresenter;
import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupBean;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.GroupVerifyBean;
import com.project.live.ui.viewer.GroupViewer;

import java.util.List;

public class GroupPresenter extends BasePresenter<GroupViewer> {

    private final String TAG = GroupPresenter.class.getSimpleName();

    public GroupPresenter(GroupViewer viewer) {
        super(viewer);
    }


    /**
     * 群组分组
     */
    public void getGroupGroup() {
        // No parameters are sent, and the category list is forwarded to the viewer as received.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupGroup(), compositeDisposable, new HttpOperation.HttpCallback<List<GroupGroupBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupGroupFailed(code, msg);
            }

            @Override
            public void onSuccess(List<GroupGroupBean> list) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupGroupSuccess(list);
            }
        });
    }

    /**
     * 群组列表，每页10条
     *
     * @param page
     * @param searchCode
     */
    public void getGroupList(int page, String searchCode) {
        // The API takes its arguments in the order searchCode, page size, page, unlike
        // getRecommendMeeting in HomePresenter, which puts the page first. For example,
        // getGroupList(2, "abc") sends ("abc", 10, 2).
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupList(searchCode, 10, page), compositeDisposable, new HttpOperation.HttpCallback<List<GroupBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupListFailed(code, msg);
            }

            @Override
            public void onSuccess(List<GroupBean> list) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupListSuccess(list);
            }
        });
    }

    /**
     * 申请消息列表
     *
     * @param page
     */
    public void getList(int page) {
        // This makes the same request and uses the same viewer callbacks as
        // GroupVerifyPresenter.getList, and groupVerify() is called with no arguments.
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
}
