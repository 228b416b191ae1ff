/*
 * Declares the results a live-room screen handles: room roles, control messages, effects, PPT
 * lists, report types and reports, online count, admins, added time, meeting changes, extra
 * services and user info. Each has a success method with its payload and a failed method with a
 * long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.UserInfoBean;

import app.mvp.Viewer;

import java.util.List;

public interface LiveViewer extends Viewer {

    /**
     * Overrides Viewer's getActivity with FragmentActivity as the return type, so callers need no
     * cast.
     */
    @Override
    FragmentActivity getActivity();

    /**
     * Room-role success here takes a type string with the list, while LiveNewViewer's version
     * takes the list alone.
     */
    void getRoomRolesSuccess(List<RoomRolesBean> result, String type);

    void getRoomRolesFailed(long code, String msg);

    void getControlMessageSuccess(List<ControlMessageBean> result);

    void getControlMessageFailed(long code, String msg);

    void getEffectsSuccess(List<EffectsBean> result);

    void getEffectFailed(long code, String msg);

    /**
     * PPT success takes only the list here, with no load flag as in LiveNewViewer.
     */
    void getPPTSuccess(List<PPTBean> result);

    void getPPTFailed(long code, String msg);

    void getReportTypeSuccess(List<MeetingReportBean> result);

    void getReportTypeFailed(long code, String msg);

    void reportSuccess(String result);

    void reportFailed(long code, String msg);

    void getOnlineCountSuccess(String result);

    void getOnlineCountFailed(long code, String msg);

    void meetingAdminFailed(long code, String msg);

    void meetingAdminSuccess(List<MeetingAdminBean> result);

    void addTimeSuccess();

    void addTimeFailed(long code, String msg);

    void modifyMeetingSuccess(String type);

    /**
     * As in LiveNewViewer, the modify-meeting failure adds a msgCode string after the code and the
     * message.
     */
    void modifyMeetingFailed(long code, String msg, String msgCode);

    void extraServiceSuccess(List<ExtraServiceBean> result);

    void extraServiceFailed(long code, String msg);

    /**
     * User-info success carries an int type before the UserInfoBean.UserResult.
     */
    void getUserInfoSuccess(int type, UserInfoBean.UserResult result);

    void getUserInfoFailed(long code, String msg);

}
