/*
 * Loads the company black list and removes single users from it, reporting each outcome to the
 * viewer. Both calls use the HttpOperation singleton with the inherited compositeDisposable, and
 * each callback returns early when no viewer is attached.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.CompanyBlackListBean;
import com.project.live.ui.viewer.BlackListViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class BlackListPresenter extends BasePresenter<BlackListViewer> {
    private final String TAG = BlackListPresenter.class.getSimpleName();
    public BlackListPresenter(BlackListViewer viewer) {
        super(viewer);
    }
    public void getBlackList() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().companyBlackList(), compositeDisposable, new HttpOperation.HttpCallback<List<CompanyBlackListBean.BlackListItem>>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getBlackListFailed(errorCode, errMsg);
            }
            @Override
            public void onSuccess(List<CompanyBlackListBean.BlackListItem> result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getBlackListSuccess(result);
            }
        });
    }
    /**
     * Only userNo is sent. groupPosition and childPosition are held by the callback for the
     * viewer's two-level list.
     */
    public void removeFromBlackList(String userNo, int groupPosition, int childPosition) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().removeCompanyBlackList(userNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().removeFromBlackListFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                // The server's reply is not forwarded; only the two positions are returned, so the
                // viewer can remove that child row without reloading the list.
                getViewer().removeFromBlackListSuccess(groupPosition, childPosition);
            }
        });
    }
}
