/*
 * Requests deal records for one month, one page per call, and separately the list of months as
 * strings. The two methods are independent requests sharing the presenter's compositeDisposable.
 * Each reply reaches the viewer only when getViewer() is non-null, and failures are forwarded as
 * (code, error).
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.DealRecordBean;
import com.project.live.ui.viewer.DealRecordViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealRecordPresenter extends BasePresenter<DealRecordViewer> {

    private final String TAG = DealRecordPresenter.class.getSimpleName();


    public DealRecordPresenter(DealRecordViewer viewer) {
        super(viewer);
    }

    /**
     * type is fixed to "1" and limit to "10" on every call, so only the month and the page vary.
     * The month string goes under dateMonth as given, and page 3 is sent as page="3".
     */
    public void getDealRecord(String month, int page){
        Map<String,String> map = new HashMap<>();
        map.put("dateMonth",month);
        map.put("type","1");
        map.put("page",String.valueOf(page));
        map.put("limit","10");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().dealRecord(map), compositeDisposable, new HttpOperation.HttpCallback<DealRecordBean>() {
            @Override
            public void onSuccess(DealRecordBean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getDealRecordSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getDealRecordFailed(code,error);
            }
        });
    }

    /**
     * Takes no parameters and forwards the month strings exactly as the server returns them.
     */
    public void getDealRecordMonth(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().dealRecordMonth(), compositeDisposable, new HttpOperation.HttpCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getDealRecordMonthSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getDealRecordMonthFailed(code,error);
            }
        });
    }

}
