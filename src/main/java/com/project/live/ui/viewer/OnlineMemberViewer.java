/*
 * Declares success and failure method pairs for online member lists, room roles, forbidding,
 * cancelling a forbid and kicking; every failure method takes a long code and a String message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.RoomRolesBean;

import app.mvp.Viewer;

import java.util.List;

public interface OnlineMemberViewer extends Viewer {

    void getOnlineMemberSuccess(String total, List<OnlineMemberBean> list);
    void getOnlineMemberFailed(long code, String msg);

    void getRoomRolesSuccess(List<RoomRolesBean> list);
    void getRoomRolesFailed(long code, String msg);

    /**
     * The forbid, cancel-forbid and kick success methods carry only an int position, not a member
     * bean.
     */
    void forbiddenSuccess(int position);
    void forbiddenFailed(long code ,String msg);

    void cancelForbiddenSuccess(int position);
    void cancelForbiddenFailed(long code, String msg);

    void kickSuccess(int position);
    void kickFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
