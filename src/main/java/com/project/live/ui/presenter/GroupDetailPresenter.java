/*
 * Drives the group detail screen with six independent network calls, each sent through the
 * HttpOperation singleton and answered by a matching pair of success and failure methods on the
 * attached GroupDetailViewer. Every request is built from the shared API object, tied to the
 * inherited compositeDisposable, and answered through an anonymous HttpCallback. Each callback
 * checks getViewer() first and drops the result when it is null, so a reply that arrives with no
 * viewer attached is discarded. The presenter keeps no state between calls, so they may be issued
 * in any order.
 */
package com.project.live.ui.presenter;

import app.mvp.BasePresenter;
import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupDetailBean;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.viewer.GroupDetailViewer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDetailPresenter extends BasePresenter<GroupDetailViewer> {

    private final String TAG = GroupDetailPresenter.class.getSimpleName();

    public GroupDetailPresenter(GroupDetailViewer viewer) {
        super(viewer);
    }

    /**
     * 退出群聊
     *
     * @param groupChatNo 群号
     */
    public void exitGroup(String groupChatNo) {
        // Only completion is reported: the String result is ignored and exitGroupSuccess() takes
        // no data. On failure the viewer gets code before msg, the reverse of onFailed's own
        // parameter order, and every callback in this class follows that pattern.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().exitGroup(groupChatNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().exitGroupFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().exitGroupSuccess();
            }
        });
    }

    /**
     * 获取群组详情
     *
     * @param groupChatNo 群号
     */
    public void getGroupDetail(String groupChatNo) {
        // The GroupDetailBean is forwarded exactly as the callback received it, with no checks or
        // changes in the presenter.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupDetail(groupChatNo), compositeDisposable, new HttpOperation.HttpCallback<GroupDetailBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupDetailFailed(code, msg);
            }

            @Override
            public void onSuccess(GroupDetailBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupDetailSuccess(bean);
            }
        });
    }

    /**
     * 获取群成员，不带关键字，一次最多取500人
     *
     * @param groupChatNo 群号
     */
    public void getGroupMember(String groupChatNo) {
        // The empty first argument fills the keyword slot that GroupManagerPresenter and
        // GroupOwnerChangePresenter fill with a search term, so here no filter is applied. Because
        // of the 500 cap, members beyond that count are not in this response.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupMember("", groupChatNo, 500, 1), compositeDisposable,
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
                        getViewer().getGroupMemberSuccess(list);
                    }
                });
    }


    /**
     * 获取举报类型
     */
    public void getReportType() {
        // No group number is sent, so nothing about the current group is part of this request.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().reportType(), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingReportBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeFailed(code, msg);
            }

            @Override
            public void onSuccess(List<MeetingReportBean> list) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeSuccess(list);
            }
        });
    }

    /**
     * 修改群名称
     */
    public void modifyName(String groupNo, String name) {
        // The map holds only groupChatNo and name. It goes to the same groupEdit endpoint that
        // GroupManagePresenter uses with different flag keys, so this call sends only the name
        // field.
        Map<String, String> map = new HashMap<>();
        map.put("groupChatNo", groupNo);
        map.put("name", name);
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
                // The name passed to the viewer is the one captured from the method argument, not
                // anything read from the server result, so the viewer gets the requested name
                // without another details request.
                getViewer().changeGroupStatusSuccess(name);
            }
        });
    }

    /**
     * 举报群聊（type 为 "1"）
     *
     * @param reportType
     * @param groupId
     * @param reportResult
     */
    public void report(String reportType, String groupId, String reportResult) {
        // The arguments are stored under keys that differ from their parameter names: reportType
        // goes under reportContent, groupId under reportNo and reportResult under reportPicture.
        // The type entry is fixed to "1" for every call from this class.
        Map<String, String> map = new HashMap<>();
        map.put("reportContent", reportType);
        map.put("reportNo", groupId);
        map.put("reportPicture", reportResult);
        map.put("type", "1");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().report_(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                // Unlike exitGroup and modifyName, this passes the server's String result on to
                // the viewer.
                getViewer().reportSuccess(result);
            }
        });
    }
}
