/*
 * Declares success and failure pairs for backgrounds, free-meeting info, extra services, meeting
 * price, order price, meeting creation, meeting scales and meeting details. Each failure method
 * receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.bean.MeetingScaleBean;

import app.mvp.Viewer;

import java.util.List;

public interface CreateMeetingViewer extends Viewer {

    void getMainBackgroundSuccess(List<MainBackgroundBean> mainBackgroundBeans);

    void getMainBackgroundFailed(long errorCode, String msg);

    void getMeetingFreeInfoSuccess(MeetingFreeBean meetingFreeBean);

    void getMeetingFreeInfoFailed(long errorCode, String msg);

    void getExtraServiceSuccess(List<ExtraServiceBean> extraServiceBeans);

    void getExtraServiceFailed(long errorCode, String msg);

    /**
     * Price success delivers a float value directly rather than a bean.
     */
    void meetingPriceSuccess(float price);

    void meetingPriceFailed(long errorCode, String msg);

    /**
     * Order price success returns only a request tag, not a price value.
     */
    void orderPriceSuccess(String requestTag);

    void orderPriceFailed(long errorCode, String msg);

    void createMeetingSuccess(String requestTag);

    void createMeetingFailed(long errorCode, String msg);

    void meetingScaleSuccess(List<MeetingScaleBean> meetingScaleBeans);

    void meetingScaleFailed(long errorCode, String msg);

    /**
     * Detail success passes an int tab together with the MeetingDetailBean.
     */
    void getDetailSuccess(MeetingDetailBean meetingDetailBean, int tab);

    void getDetailFailed(long errorCode, String msg);

    @Override
    FragmentActivity getActivity();
}
