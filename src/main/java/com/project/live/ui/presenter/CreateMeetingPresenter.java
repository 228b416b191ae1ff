/*
 * Supplies the data the meeting-creation screen needs: it creates the meeting from a caller-built
 * parameter map and asks the server for prices. It also loads a meeting's details, the extra
 * services, the free-meeting info, the background images and the meeting scales. Every method
 * issues one request through HttpOperation with the presenter's compositeDisposable and reports
 * back through a matching success or failed method on the viewer. No method here calls or waits on
 * another; the viewer decides when to call each one. Callbacks skip forwarding when getViewer() is
 * null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.bean.MeetingScaleBean;
import com.project.live.ui.viewer.CreateMeetingViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateMeetingPresenter extends BasePresenter<CreateMeetingViewer> {

    private final String TAG = CreateMeetingPresenter.class.getSimpleName();


    public CreateMeetingPresenter(CreateMeetingViewer viewer) {
        super(viewer);
    }

    /**
     * Unlike the other methods, this one sends the caller's map straight to createMeetingFree.
     * Nothing is added or checked here, so choosing the keys and values is left to the caller.
     */
    public void create(Map<String,String> map){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().createMeetingFree(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().createMeetingSuccess(data);
            }

            // The failure arrives as (error, code) and is forwarded as (code, error). Every
            // failure callback in this class makes the same swap.
            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().createMeetingFailed(code,error);
            }
        });
    }

    /**
     * isWeChat is not sent. The callback captures it and returns it with the details in
     * getDetailSuccess, so the viewer gets back the same flag it passed in.
     */
    public void getDetail(String meetingNumber,int isWeChat){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingDetail(meetingNumber), compositeDisposable, new HttpOperation.HttpCallback<MeetingDetailBean>() {
            @Override
            public void onSuccess(MeetingDetailBean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getDetailSuccess(data,isWeChat);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getDetailFailed(code,error);
            }
        });
    }

    /**
     * type is forwarded unchanged to extraService, and the returned list reaches
     * getExtraServiceSuccess as received.
     */
    public void getExtraService(String type){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().extraService(type), compositeDisposable, new HttpOperation.HttpCallback<List<ExtraServiceBean>>() {
            @Override
            public void onSuccess(List<ExtraServiceBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getExtraServiceSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getExtraServiceFailed(code,error);
            }
        });
    }

    /**
     * Sends no parameters and forwards the single MeetingFreeBean to getMeetingFreeInfoSuccess.
     */
    public void getFree(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingFree(), compositeDisposable, new HttpOperation.HttpCallback<MeetingFreeBean>() {
            @Override
            public void onSuccess(MeetingFreeBean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getMeetingFreeInfoSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getMeetingFreeInfoFailed(code,error);
            }
        });
    }

    /**
     * Makes the same getMainBackgrounds request as the fast-meeting presenter, here reporting to
     * CreateMeetingViewer.
     */
    public void getMainBackground(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMainBackgrounds(), compositeDisposable, new HttpOperation.HttpCallback<List<MainBackgroundBean>>() {
            @Override
            public void onSuccess(List<MainBackgroundBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getMainBackgroundSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getMainBackgroundFailed(code,error);
            }
        });
    }

    /**
     * The int arguments become strings in the map, and order is sent under the key times. For
     * example, (2, 5, 3) becomes bitRateId="2", meetingScaleId="5", times="3". The price comes
     * back as a String.
     */
    public void meetingOrderPrice(int bitRateId,int meetingScaleId,int order){
        Map<String,String> map = new HashMap<>();
        map.put("bitRateId",String.valueOf(bitRateId));
        map.put("meetingScaleId",String.valueOf(meetingScaleId));
        map.put("times",String.valueOf(order));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingOrderPrice(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().orderPriceSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().orderPriceFailed(code,error);
            }
        });
    }

    /**
     * Unlike meetingOrderPrice, this method passes the values to meetingPrice as separate
     * arguments and keeps times as an int. The price comes back as a Float rather than a String.
     */
    public void meetingPrice(int times,String bitRateId,String meetingScaleId,String extraService){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingPrice(times,bitRateId,meetingScaleId,extraService), compositeDisposable, new HttpOperation.HttpCallback<Float>() {
            @Override
            public void onSuccess(Float data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().meetingPriceSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().meetingPriceFailed(code,error);
            }
        });
    }

    /**
     * meetingScale takes no arguments, and the full list of scales goes to meetingScaleSuccess.
     */
    public void meetingScale(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingScale(), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingScaleBean>>() {
            @Override
            public void onSuccess(List<MeetingScaleBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().meetingScaleSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().meetingScaleFailed(code,error);
            }
        });
    }
}
