/*
 * Declares every result a live-room screen handles: meeting state and data, admins and room roles,
 * control messages, push and play addresses, authentication, camera switching, effects, recording,
 * reports, online count, order price, goods, PPT, gift count, meeting changes, added time and
 * forced following. Each operation is split into a success method with its payload and a failed
 * method with a long code and a message, so an implementer must supply both.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveGoodsBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RoomRolesBean;

import app.mvp.Viewer;

import java.util.List;

public interface LiveNewViewer extends Viewer {

    /**
     * Overrides Viewer's getActivity with FragmentActivity as the return type, so callers get a
     * FragmentActivity without a cast.
     */
    @Override
    FragmentActivity getActivity();

    void meetingStateSuccess(int state);

    void meetingStateFailed(long code, String msg);

    void meetingAdminSuccess(List<MeetingAdminBean> result);

    void meetingAdminFailed(long code, String msg);

    void getRoomRolesSuccess(List<RoomRolesBean> result);

    void getRoomRolesFailed(long code, String msg);

    void getControlMessageSuccess(List<ControlMessageBean> result);

    void getControlMessageFailed(long code, String msg);

    void getPushSuccess(String result);

    void getPushFailed(long code, String msg);

    /**
     * The success methods for play, authentication, main camera and effects take a type string
     * next to the result, which their failed methods do not.
     */
    void getPlaySuccess(String result, String type);

    void getPlayFailed(long code, String msg);

    /**
     * Authentication success also carries a goods count as an int, between the result and the
     * type.
     */
    void getAuthenticationSuccess(String result, int goodsNumber, String type);

    void getAuthenticationFailed(long code, String msg);

    void updateMainCameraSuccess(boolean result, String type);

    void updateMainCameraFailed(long code, String msg);

    void getEffectsSuccess(List<EffectsBean> result, String type);

    /**
     * Named getEffectFailed, without the s of getEffectsSuccess, and overrides must match this
     * exact spelling.
     */
    void getEffectFailed(long code, String msg);

    /**
     * Recording start and stop report success with no payload; only recordStatusSuccess carries a
     * RecordStatusBean.
     */
    void recordStartSuccess();

    void recordStartFailed(long code, String msg);

    void recordStopSuccess();

    void recordStopFailed(long code, String msg);

    void recordStatusSuccess(RecordStatusBean result);

    void recordStatusFailed(long code, String msg);

    void getReportTypeSuccess(List<MeetingReportBean> result);

    void getReportTypeFailed(long code, String msg);

    void reportSuccess(String result);

    void reportFailed(long code, String msg);

    void getOnlineCountSuccess(String result);

    void getOnlineCountFailed(long code, String msg);

    /**
     * Meeting data arrives as an int state plus a String result, while meetingStateSuccess above
     * carries the state alone.
     */
    void meetingDataSuccess(int state, String result);

    void meetingDataFailed(long code, String msg);

    //下单价格
    void orderPriceSuccess(String result);

    void orderPriceFailed(long code, String msg);

    //获取商品列表
    void goodsSuccess(List<LiveGoodsBean> result, int total);

    void goodsFailed(long code, String msg);

    //获取PPT
    void getPPTSuccess(List<PPTBean> result, boolean load);

    void getPPTFailed(long code, String msg);

    //礼物数量
    void giftNumberSuccess(String result);

    void giftNumberFailed(long code, String msg);

    //修改会议
    void modifyMeetingSuccess(String type);

    /**
     * Unlike the other failures, this one also takes a msgCode string after the numeric code and
     * the message.
     */
    void modifyMeetingFailed(long code, String msg, String msgCode);

    void addTimeSuccess();

    void addTimeFailed(long code, String msg);

    //强制跟随
    void forceFollowSuccess(boolean result);

    void forceFollowFailed(long code, String msg);
}
