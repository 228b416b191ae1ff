/*
 * Searches meetings by name a page at a time and checks a meeting's password, relaying the results
 * to a SearchMeetingViewer. Each call is an independent asynchronous request through
 * HttpOperation, registered in the inherited compositeDisposable. Each callback drops its result
 * when getViewer() is null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.viewer.SearchMeetingViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class SearchMeetingPresenter extends BasePresenter<SearchMeetingViewer> {

    private final String TAG = SearchMeetingPresenter.class.getSimpleName();

    public SearchMeetingPresenter(SearchMeetingViewer viewer) {
        super(viewer);
    }


    public void search(String name,int page){
        // Only name and page are sent, and no page size is set here. The RecommendMeetingBean list
        // reaches searchSuccess exactly as received.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().searchMeeting(name,page), compositeDisposable, new HttpOperation.HttpCallback<List<RecommendMeetingBean>>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().searchFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(List<RecommendMeetingBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().searchSuccess(data);
            }
        });
    }

    /**
     * 校验密码
     */
    public void checkMeetingPassword(String meetingNumber ,String password  ){
        // The server's Boolean is passed on unchanged together with meetingNumber, so the viewer
        // can tell which meeting an answer belongs to when several checks overlap.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkMeetingPassword(meetingNumber,password), compositeDisposable, new HttpOperation.HttpCallback<Boolean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer()==null){
                    return;
                }
                getViewer().checkMeetingPasswordFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(Boolean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().checkMeetingPasswordSuccess(meetingNumber,data);
            }
        });
    }
}
