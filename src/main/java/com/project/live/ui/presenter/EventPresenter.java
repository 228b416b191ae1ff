/*
 * Loads the two filter lists for the event screen, industries and meeting types, using independent
 * requests that each report to their own pair of viewer methods. Both requests register with the
 * presenter's compositeDisposable and drop the reply when getViewer() is null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.IndustryBean;
import com.project.live.ui.bean.MeetingTypeBean;
import com.project.live.ui.viewer.EventViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class EventPresenter extends BasePresenter<EventViewer> {

    private final String TAG = EventPresenter.class.getSimpleName();

    public EventPresenter(EventViewer viewer) {
        super(viewer);
    }

    /**
     * The token is passed explicitly to eventIndustry, whereas getMeetingType sends nothing. A
     * null token is forwarded as is.
     */
    public void getIndustry(String token){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().eventIndustry(token), compositeDisposable, new HttpOperation.HttpCallback<List<IndustryBean>>() {
            @Override
            public void onSuccess(List<IndustryBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().eventIndustrySuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().eventIndustryFailed(code,error);
            }
        });
    }

    public void getMeetingType(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().eventMeetingType(), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingTypeBean>>() {
            @Override
            public void onSuccess(List<MeetingTypeBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().eventMeetingTypeSuccess(data);
            }

            // The argument order flips here: the callback receives (error, code), and
            // eventMeetingTypeFailed is called with (code, error).
            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().eventMeetingTypeFailed(code,error);
            }
        });
    }

}
