package com.project.live.http;

import com.pandaq.rxpanda.exception.ApiException;
import com.project.live.LiveApplication;
import com.project.live.base.activity.BaseActivity;

import app.toast.ToastUtils;
import app.core.common.util.NetworkUtils;
import app.common2.ActivityManager;

import h.t.a.b_2;
import h.t.a.e.e_2;
import h.t.a.k.a;
import h.t.a.n.g_2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.net.b0;

public class HttpOperation {

    private static volatile HttpOperation instance;

    private ApiServiceInterface apiService = b_2.f().h(ApiServiceInterface.class);

    public static HttpOperation getInstance() {
        if (instance == null) {
            synchronized (HttpOperation.class) {
                if (instance == null) {
                    instance = new HttpOperation();
                }
            }
        }
        return instance;
    }

    public ApiServiceInterface getApi() {
        return apiService;
    }

    public void addHeader(String key, String value) {
        List<b0> interceptors = b_2.c().p().l();
        for (int i = 0; i < interceptors.size(); i++) {
            if (interceptors.get(i) instanceof h.t.a.h.b_2) {
                ((h.t.a.h.b_2) interceptors.get(i)).a(key, value);
            }
        }
    }

    public <T> void request(Observable<T> observable, CompositeDisposable mCompositeDisposable, HttpCallback<T> callback) {
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance())) {
            BaseActivity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity != null) {
                topActivity.hideLoading();
            }
            callback.onFailed("", -1L);
            return;
        }
        observable.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .compose(g_2.g())
                .subscribe(new a<T>() {

                    @Override
                    public void onSuccess(T result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (callback != null) {
                            if (exception.getCode() == 302L) {
                                ToastUtils.showCenteredToast(LiveApplication.getInstance(), "");
                                ActivityManager.getInstance().logoutFromServer();
                            } else {
                                callback.onFailed(exception.getMessage(), exception.getCode());
                            }
                        }
                    }

                    @Override
                    public void finished(boolean success) {

                    }
                });
    }

    public <T> void requestGet(String url, Map<String, String> params, HttpCallback<T> callback) {
        if (!url.startsWith("https") & !url.startsWith("http")) {
            url = "" + url;
        }
        b_2.b(url).h(params)
                .l("GET" + url)
                .k(new a<BaseResult<T>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onFailed(e.getMessage(), e.getCode());
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<T> result) {
                        if (result.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(result.getData());
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(result.getMessage(), result.getCode());
                            }
                        }
                    }

                    @Override
                    public void finished(boolean success) {

                    }
                });
    }

    public void upload(String url, String filePath, DownloadCallback callback) {
        b_2.g(url)
                .h("", new File(filePath))
                .j(new h.t.a.e.g_2() {
                    @Override
                    public void inProgress(int progress) {
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void done(boolean success) {
                        if (callback != null) {
                            callback.onFinish(success);
                        }
                    }
                });
    }

    public void download(String url, String filePath, DownloadCallback callback) {
        b_2.a(url)
                .l(new File(filePath))
                .k(new e_2() {
                    @Override
                    public void inProgress(int progress) {
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void done(boolean success) {
                        if (callback != null) {
                            callback.onFinish(success);
                        }
                    }
                });
    }

    public <T> void requestPost(String url, Map<String, String> params, HttpCallback<T> callback) {
        if (!url.startsWith("https") & !url.startsWith("http")) {
            url = "" + url;
        }
        b_2.e(url)
                .l("POST" + url)
                .u(params)
                .k(new a<BaseResult<T>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onFailed(e.getMessage(), e.getCode());
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<T> result) {
                        if (result.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(result.getData());
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(result.getMessage(), result.getCode());
                            }
                        }
                    }

                    @Override
                    public void finished(boolean success) {

                    }
                });
    }


    public interface DownloadCallback {
        void onProgress(int progress);

        void onError(String msg);

        void onFinish(boolean success);
    }

    public interface HttpCallback<T> {
        void onSuccess(T result);

        void onFailed(String msg, long code);
    }

}
