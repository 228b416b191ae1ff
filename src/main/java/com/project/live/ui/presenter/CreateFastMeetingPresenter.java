/*
 * Builds the requests for creating a quick meeting and for loading the main background images, and
 * passes each reply to the attached viewer. Every call goes through the shared HttpOperation
 * instance together with the presenter's compositeDisposable. Each callback checks getViewer() for
 * null before forwarding, so a reply that arrives when no viewer is attached is dropped instead of
 * causing a NullPointerException.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.ui.viewer.CreateFastMeetingViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class CreateFastMeetingPresenter extends BasePresenter<CreateFastMeetingViewer> {

    private final String TAG = CreateFastMeetingPresenter.class.getSimpleName();


    public CreateFastMeetingPresenter(CreateFastMeetingViewer viewer) {
        super(viewer);
    }

    /**
     * Packs the seven arguments into a HashMap under fixed keys. HashMap accepts null values, so a
     * null argument is stored under its key rather than rejected here. The string returned on
     * success goes to createSuccess unchanged.
     */
    public void createFast(String assistantUserNo, String hostUserNo, String meetingPassword, String name, String startTime, String documentUrl, String smallPicture){
        HashMap<String,String> map = new HashMap<>();
        map.put("assistantUserNo",assistantUserNo);
        map.put("hostUserNo",hostUserNo);
        map.put("meetingPassword",meetingPassword);
        map.put("name",name);
        map.put("startTime",startTime);
        map.put("documentUrl",documentUrl);
        map.put("smallPicture",smallPicture);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().createFastMeeting(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().createSuccess(data);
            }

            // Failure callbacks receive (error, code), but the viewer methods take (code, error),
            // so the order is swapped when forwarding.
            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().createFailed(code,error);
            }
        });
    }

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

}
