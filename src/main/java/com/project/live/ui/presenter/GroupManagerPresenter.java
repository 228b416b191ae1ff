/*
 * Lists group members and changes a group's manager for the GroupManagerViewer. getGroupMember
 * forwards an optional search term to the member endpoint and hands it back to the viewer with the
 * results. modifyGroupManager submits one member number for a group. Each callback discards its
 * result when getViewer() is null and otherwise calls the viewer's matching method, passing msg
 * and code in reverse order as code, msg.
 */
package com.project.live.ui.presenter;

import app.mvp.BasePresenter;
import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.viewer.GroupManagerViewer;

import java.util.List;

public class GroupManagerPresenter extends BasePresenter<GroupManagerViewer> {

    private final String TAG = GroupManagerPresenter.class.getSimpleName();

    public GroupManagerPresenter(GroupManagerViewer viewer) {
        super(viewer);
    }

    /**
     * get all group members
     */
    public void getGroupMember(String search, String groupNo) {
        // The search text goes in as the keyword and is echoed into allGroupMembersSuccess, so the
        // viewer receives each list together with the query that produced it. That lets replies be
        // matched when several searches are in flight.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupMember(search, groupNo, 500, 1), compositeDisposable,
                new HttpOperation.HttpCallback<List<GroupMemberBean>>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().allGroupMembersFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<GroupMemberBean> list) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().allGroupMembersSuccess(search, list);
                    }
                });
    }

    /**
     * 修改群管理员
     *
     * @param groupNo  群组唯一标识
     * @param memberNo 成员标识
     */
    public void modifyGroupManager(String groupNo, String memberNo) {
        // The API takes memberNo before groupNo, the reverse of this method's parameter order, so
        // the two arguments must stay in this order inside the call.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyGroupManager(memberNo, groupNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().addGroupManagerFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().addGroupManagerSuccess();
            }
        });
    }
}
