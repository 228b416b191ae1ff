/*
 * Loads withdrawal records a page at a time for a given month, and separately loads a list of
 * month strings, reporting each result to the WithdrawRecordViewer. Each method sends one
 * HttpOperation request with the inherited compositeDisposable. The callbacks skip the viewer when
 * getViewer() is null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.AccountRecordBean;
import com.project.live.ui.viewer.WithdrawRecordViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordViewer> {

    private final String TAG = WithdrawRecordPresenter.class.getSimpleName();

    public WithdrawRecordPresenter(WithdrawRecordViewer viewer){
        super(viewer);
    }

    public void getWithdrawRecord(String dateMonth, int page){
        // The map mixes caller values with fixed ones: type is always "1", limit is always "10",
        // and page is converted to text. For example, getWithdrawRecord(m, 3) sends dateMonth=m,
        // type=1, page=3 and limit=10.
        Map<String, String> params = new HashMap<>();
        params.put("dateMonth", dateMonth);
        params.put("type", "1");
        params.put("page", String.valueOf(page));
        params.put("limit", "10");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().withdrawRecord(params), compositeDisposable, new HttpOperation.HttpCallback<List<AccountRecordBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getWithdrawRecordFailed(code, msg);
            }

            @Override
            public void onSuccess(List<AccountRecordBean> result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getWithdrawRecordSuccess(result);
            }
        });
    }

    public void getWithdrawRecordMonth(){
        // No parameters are sent; the response is a plain List<String> passed to the viewer
        // unchanged.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().withdrawRecordMonth(), compositeDisposable, new HttpOperation.HttpCallback<List<String>>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getWithdrawRecordMonthFailed(code, msg);
            }

            @Override
            public void onSuccess(List<String> result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getWithdrawRecordMonthSuccess(result);
            }
        });
    }
}
