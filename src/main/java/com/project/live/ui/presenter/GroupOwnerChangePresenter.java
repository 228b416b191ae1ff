/*
 * Supports handing group ownership to another member. getGroupMember lists candidates, filtered by
 * an optional keyword, and change submits the chosen member for a group. Both calls go through the
 * HttpOperation singleton with the inherited compositeDisposable. Each callback returns early when
 * getViewer() is null and otherwise calls the GroupOwnerChangeViewer. Nothing is cached between
 * the two calls.
 */
package com.project.live.ui.presenter;

import app.mvp.BasePresenter;
import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.viewer.GroupOwnerChangeViewer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupOwnerChangePresenter extends BasePresenter<GroupOwnerChangeViewer> {

    private final String TAG = GroupOwnerChangePresenter.class.getSimpleName();

    public GroupOwnerChangePresenter(GroupOwnerChangeViewer viewer) {
        super(viewer);
    }

    /**
     * 转让群主
     *
     * @param memberNo
     * @param groupNo
     */
    public void change(String memberNo, String groupNo) {
        Map<String, String> map = new HashMap<>();
        // The new owner's number is sent under the key friendsNo, alongside groupChatNo.
        map.put("friendsNo", memberNo);
        map.put("groupChatNo", groupNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().groupChangeOwner(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().groupOwnerChangeFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                // Only completion is reported: the server's String result is not passed on to the
                // viewer.
                getViewer().groupOwnerChangeSuccess();
            }
        });
    }

    /**
     * get all group members
     */
    public void getGroupMember(String keyWord, String groupNo) {
        // This is the same member request as in GroupManagerPresenter, with the same 500 limit.
        // The keyword is echoed to getGroupMemberSuccess so each list can be matched to the query
        // that produced it.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupMember(keyWord, groupNo, 500, 1), compositeDisposable,
                new HttpOperation.HttpCallback<List<GroupMemberBean>>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().getGroupMemberFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<GroupMemberBean> list) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().getGroupMemberSuccess(keyWord, list);
                    }
                });
    }
}
