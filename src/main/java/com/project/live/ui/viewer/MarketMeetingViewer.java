/*
 * Declares the results a market meeting screen handles: room roles, effects, PPT, report types and
 * reports, push address, TRPC play data, online count, meeting data, product list and detail,
 * moving a product to the top, gift count and recording. Each operation pairs a success method
 * with a failure method.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveProductsBean;
import com.project.live.ui.bean.LiveProductsDetailsBean;
import com.project.live.ui.bean.LivePullBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RoomRolesBean;

import app.mvp.Viewer;

import java.util.List;

public interface MarketMeetingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getRoomRolesSuccess(List<RoomRolesBean> result);

    void getRoomRolesFailed(long code, String msg);

    /**
     * Effects success takes a type string with the list, and PPT success below takes a boolean
     * load flag.
     */
    void getEffectsSuccess(List<EffectsBean> result, String type);

    void getEffectFailed(long code, String msg);

    void getPPTSuccess(List<PPTBean> result, boolean load);

    void getPPTFailed(long code, String msg);

    void getReportTypeSuccess(List<MeetingReportBean> result);

    void getReportTypeFailed(long code, String msg);

    void reportSuccess(String result);

    void reportFailed(long code, String msg);

    void getPushSuccess(String result);

    void getPushFailed(long code, String msg);

    /**
     * Play data arrives here as a LivePullBean and not as a plain String.
     */
    void getTRPCPlaySuccess(LivePullBean result);

    void getTRPCPlayFailed(long code, String msg);

    void getOnlineCountSuccess(String result);

    void getOnlineCountFailed(long code, String msg);

    void meetingDataSuccess(int state, String result);

    void meetingDataFailed(long code, String msg);

    //获取商品列表
    void goodsSuccess(List<LiveProductsBean> result, int total);

    void goodsFailed(long code, String msg);

    void goodsDetailSuccess(LiveProductsDetailsBean result);

    /**
     * Named goodsDetailFail, and it takes only a message with no numeric code, unlike the other
     * failed methods.
     */
    void goodsDetailFail(String msg);

    //推荐商品
    void putGoodsToTopSuccess(String id);

    void putGoodsToTopFailed(long code, String msg);

    //礼物数量
    void giftNumberSuccess(String result);

    void giftNumberFailed(long code, String msg);

    //录制
    void recordStartSuccess();

    void recordStartFailed(long code, String msg);

    void recordStopSuccess();

    void recordStopFailed(long code, String msg);

    void recordStatusSuccess(RecordStatusBean result);

    void recordStatusFailed(long code, String msg);
}
