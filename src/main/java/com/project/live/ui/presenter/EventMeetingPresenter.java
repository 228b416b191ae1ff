/*
 * Fetches a list of meetings filtered by industry and meeting type and forwards either the result
 * or the failure to the viewer when one is attached.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.viewer.EventMeetingViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class EventMeetingPresenter extends BasePresenter<EventMeetingViewer> {

    private final String TAG = EventMeetingPresenter.class.getSimpleName();

    public EventMeetingPresenter(EventMeetingViewer viewer) {
        super(viewer);
    }

    /**
     * The literal 10 is passed as a fixed argument between meetingTypeId and startIndex, so only
     * the two filters and startIndex change between calls. Failures reach the viewer as (code,
     * error).
     */
    public void getList(String industryId,String meetingTypeId,int startIndex){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().eventMeeting(industryId,meetingTypeId,10,startIndex), compositeDisposable, new HttpOperation.HttpCallback<List<RecommendMeetingBean>>() {
            @Override
            public void onSuccess(List<RecommendMeetingBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getMeetingListSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getMeetingListFailed(code,error);
            }
        });
    }

}
