/*
 * Runs the network calls behind creating a group chat: creating the group, loading friend groups,
 * loading the friends for one relationship, and searching users by name. Each method builds its
 * request from HttpOperation's API and registers it with the presenter's compositeDisposable. It
 * then answers through a paired success or failure method on the viewer. Callbacks return early
 * when getViewer() is null, so nothing is forwarded once no viewer is attached. Failures arrive as
 * (error, code) and are forwarded as (code, error).
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.viewer.CreateGroupViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupPresenter extends BasePresenter<CreateGroupViewer> {

    private final String TAG = CreateGroupPresenter.class.getSimpleName();


    public CreateGroupPresenter(CreateGroupViewer viewer) {
        super(viewer);
    }

    /**
     * Sends the three values under the keys groupChatName, groupNo and userInfo. userInfo travels
     * as one string, so whatever structure it carries is formed by the caller, not here.
     */
    public void createGroup(String groupChatName, String groupNo, String userInfo){
        Map<String,String> map = new HashMap<>();
        map.put("groupChatName",groupChatName);
        map.put("groupNo",groupNo);
        map.put("userInfo",userInfo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().createGroup(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().createGroupSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().createGroupFailed(code,error);
            }
        });
    }

    /**
     * Only relationShip goes to the server. The callback captures bean and hands it back with the
     * friend list in getFriendSuccess, so the viewer receives the group it passed in together with
     * the result.
     */
    public void getFriend(String relationShip, FriendGroupBean bean){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFriendList(relationShip), compositeDisposable, new HttpOperation.HttpCallback<List<FriendListBean.Friend>>() {
            @Override
            public void onSuccess(List<FriendListBean.Friend> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getFriendSuccess(data,bean);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getFriendFailed(code,error);
            }
        });
    }

    /**
     * String.valueOf(false) yields "false", so this request always carries exceptFrequent=false.
     */
    public void getGroup(){
        Map<String,String> map = new HashMap<>();
        map.put("exceptFrequent",String.valueOf(false));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFriendGroup(map), compositeDisposable, new HttpOperation.HttpCallback<List<FriendGroupBean>>() {
            @Override
            public void onSuccess(List<FriendGroupBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getGroupSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getGroupFailed(code,error);
            }
        });
    }

    /**
     * The search text is passed to searchFriend as given. Nothing here trims it or checks for an
     * empty string, so an empty string is still sent.
     */
    public void search(String conditionUserName){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().searchFriend(conditionUserName), compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendSearchBean>>() {
            @Override
            public void onSuccess(List<NewFriendSearchBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().searchSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().searchFailed(code,error);
            }
        });
    }
}
