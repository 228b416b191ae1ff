/*
 * Fetches the splash screen's banner list with one HTTP request and hands the parsed
 * List<BannerBean>, or the failure code and message, to the SplashViewer. Both steps are skipped
 * when getViewer() returns null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.BannerBean;
import com.project.live.ui.viewer.SplashViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class SplashPresenter extends BasePresenter<SplashViewer> {

    private final String TAG = SplashPresenter.class.getSimpleName();

    public SplashPresenter(SplashViewer viewer){
        super(viewer);
    }

    public void getBanner(){
        // The API call is always made with the fixed argument "2"; callers cannot choose it.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getBanner("2"), compositeDisposable, new HttpOperation.HttpCallback<List<BannerBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getBannerFailed(code, msg);
            }

            @Override
            public void onSuccess(List<BannerBean> result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getBannerSuccess(result);
            }
        });
    }
}
