/*
 * Sends room-moderation requests for a room's online members (unmuting, muting, kicking, listing
 * members and reading room roles) and passes each result to an OnlineMemberViewer. Every public
 * method starts one asynchronous call through the shared HttpOperation instance and registers it
 * in the inherited compositeDisposable. Each call answers through a pair of viewer callbacks, one
 * for failure with the error code and description, one for success. The presenter keeps no state
 * of its own between calls, so it enforces no order among them. List positions and search names
 * are captured by the callbacks and handed back unchanged.
 */
package com.project.live.ui.presenter;

import android.text.TextUtils;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.viewer.OnlineMemberViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class OnlineMemberPresenter extends BasePresenter<OnlineMemberViewer> {

    private final String TAG = OnlineMemberPresenter.class.getSimpleName();

    public OnlineMemberPresenter(OnlineMemberViewer viewer) {
        super(viewer);
    }

    /**
     * 取消禁言
     */
    public void cancelForbidden(String roomId,String userId,int position){
        // The position argument is never sent to the server. The callback captures it and returns
        // it only on success, so the viewer can match the result to the item it started from. Both
        // callbacks check getViewer() first and drop the result when it is null.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cancelForbidden(roomId,userId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer() == null){
                    return;
                }
                getViewer().cancelForbiddenFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(String s) {
                if(getViewer() == null){
                    return;
                }
                getViewer().cancelForbiddenSuccess(position);
            }
        });
    }

    /**
     * 禁言
     */
    public void forbidden(String roomId,String userId,String nickName,int time,int position){
        // The API takes its arguments in the order (roomId, time, userId, nickName), while this
        // method takes (roomId, userId, nickName, time), so keep the mapping in step when either
        // signature changes. As with cancelForbidden, position stays local to the success
        // callback.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().forbidden(roomId,time,userId,nickName), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer() == null){
                    return;
                }
                getViewer().forbiddenFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(String s) {
                if(getViewer() == null){
                    return;
                }
                getViewer().forbiddenSuccess(position);
            }
        });
    }

    /**
     * 获取在线成员
     */
    public void getOnlineMember(String name,String roomId, int page){
        // The page size depends on whether a name filter is given. For name "ab",
        // TextUtils.isEmpty is false and rows is 100; for a null or empty name, rows is 10.
        int rows;
        if(!TextUtils.isEmpty(name)){
            rows = 100;
        }else{
            rows = 10;
        }
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().onlineMember(name,roomId,rows,page), compositeDisposable, new HttpOperation.HttpCallback<List<OnlineMemberBean>>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOnlineMemberFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(List<OnlineMemberBean> data) {
                if (getViewer() == null) {
                    return;
                }
                // name is returned with the list so the viewer can tell which query these members
                // answer.
                getViewer().getOnlineMemberSuccess(name,data);
            }
        });
    }

    /**
     * 踢人
     */
    public void kick(String roomId,String userId,int position,int time){
        // As in forbidden, time moves from this method's last parameter to the API's second
        // argument. Position is not sent and reaches only kickSuccess.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().kick(roomId,time,userId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().kickFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().kickSuccess(position);
            }
        });

    }

    /**
     * 查询房间角色
     */
    public void roomRoles(String roomId){
        // Needs only the room id, and hands the RoomRolesBean list to getRoomRolesSuccess exactly
        // as received.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().roomRoles(roomId), compositeDisposable, new HttpOperation.HttpCallback<List<RoomRolesBean>>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRoomRolesFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(List<RoomRolesBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRoomRolesSuccess(data);
            }
        });
    }
}
