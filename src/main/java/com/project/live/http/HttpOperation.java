/*
 * Gives screens one shared entry point for network calls built on RxPanda. A lazily created
 * singleton holds a Retrofit-generated ApiServiceInterface. request() subscribes to the
 * Observables that interface returns. requestGet() and requestPost() unwrap a BaseResult envelope,
 * and upload() and download() handle file transfers. Every path reports back through one of the
 * two nested callback interfaces. Results of request(), requestGet() and requestPost() arrive as
 * HttpCallback onSuccess or onFailed calls, and transfers report progress, error and finish
 * through DownloadCallback.
 */
package com.project.live.http;

import com.pandaq.rxpanda.exception.ApiException;
import com.project.live.LiveApplication;
import com.project.live.base.activity.BaseActivity;

import app.toast.ToastUtils;
import app.common.core.util.NetworkUtils;
import app.common2.ActivityManager;

import com.pandaq.rxpanda.RxPanda;
import com.pandaq.rxpanda.callbacks.DownloadCallBack;
import com.pandaq.rxpanda.observer.ApiObserver;
import com.pandaq.rxpanda.transformer.RxScheduler;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class HttpOperation {

    /**
     * Volatile so that, with the double-checked locking in getInstance(), a thread reading a
     * non-null value also sees a fully constructed object.
     */
    private static volatile HttpOperation instance;

    /**
     * Created once, when the singleton is first constructed, from whatever Retrofit instance
     * RxPanda returns at that moment.
     */
    private ApiServiceInterface apiService = RxPanda.retrofit().create(ApiServiceInterface.class);

    /**
     * The unlocked first check keeps later calls cheap, and the second check inside the lock stops
     * two racing threads from each building an instance.
     */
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

    /**
     * Adds the header to each HeaderInterceptor found in the global client builder's interceptor
     * list. If none is registered the call does nothing, and if several are, every one of them
     * receives it.
     */
    public void addHeader(String key, String value) {
        List<Interceptor> interceptors = RxPanda.globalConfig().getClientBuilder().interceptors();
        for (int i = 0; i < interceptors.size(); i++) {
            if (interceptors.get(i) instanceof com.pandaq.rxpanda.interceptor.HeaderInterceptor) {
                ((com.pandaq.rxpanda.interceptor.HeaderInterceptor) interceptors.get(i)).addHeader(key, value);
            }
        }
    }

    /**
     * With no network connection, it hides the loading indicator on the top activity, calls
     * onFailed with an empty message and code -1, and never subscribes. Otherwise results are
     * routed through an ApiObserver.
     */
    public <T> void request(Observable<T> observable, CompositeDisposable mCompositeDisposable, HttpCallback<T> callback) {
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance())) {
            BaseActivity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity != null) {
                topActivity.hideLoading();
            }
            callback.onFailed("", -1L);
            return;
        }
        // Registering the disposable when the subscription starts lets the caller cancel this
        // request by clearing or disposing its CompositeDisposable.
        observable.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .compose(RxScheduler.sync())
                .subscribe(new ApiObserver<T>() {

                    @Override
                    public void onSuccess(T result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (callback != null) {
                            // Code 302 is handled here rather than by the caller: a centered toast
                            // is shown and ActivityManager logs out from the server, and
                            // callback.onFailed is not called.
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

    /**
     * Since every https URL also starts with http, only URLs without an http prefix are changed.
     * For example, user/info gets the prefix string prepended, while an absolute URL passes
     * through untouched.
     */
    public <T> void requestGet(String url, Map<String, String> params, HttpCallback<T> callback) {
        if (!url.startsWith("https") & !url.startsWith("http")) {
            url = "" + url;
        }
        // The tag is built after the URL may have been rewritten, so it is GET followed by the
        // final URL.
        RxPanda.get(url).params(params)
                .tag("GET" + url)
                .request(new ApiObserver<BaseResult<T>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onFailed(e.getMessage(), e.getCode());
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<T> result) {
                        // A transport-level success can still carry a failed envelope. In that
                        // case the server's message and code go to onFailed, so callers see both
                        // kinds of failure through one method.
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

    /**
     * Adds the file at filePath to the upload and maps the library's upload callbacks onto
     * DownloadCallback: progress to onProgress, the exception message to onError, and done to
     * onFinish.
     */
    public void upload(String url, String filePath, DownloadCallback callback) {
        RxPanda.upload(url)
                .addFile("", new File(filePath))
                .request(new com.pandaq.rxpanda.callbacks.UploadCallBack() {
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

    /**
     * Writes the response body to the file at filePath, forwarding progress, failure and
     * completion in the same way as upload().
     */
    public void download(String url, String filePath, DownloadCallback callback) {
        RxPanda.download(url)
                .target(new File(filePath))
                .request(new DownloadCallBack() {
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

    /**
     * Same prefixing, envelope unwrapping and failure mapping as requestGet(), but sent as a POST
     * tagged POST plus the final URL.
     */
    public <T> void requestPost(String url, Map<String, String> params, HttpCallback<T> callback) {
        if (!url.startsWith("https") & !url.startsWith("http")) {
            url = "" + url;
        }
        RxPanda.post(url)
                .tag("POST" + url)
                .params(params)
                .request(new ApiObserver<BaseResult<T>>() {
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


    /**
     * Shared by upload() and download(); onFinish receives the library's success flag.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onError(String msg);

        void onFinish(boolean success);
    }

    /**
     * The code passed to onFailed is -1 when offline, the ApiException code on transport errors,
     * or the envelope's code when the server reports failure.
     */
    public interface HttpCallback<T> {
        void onSuccess(T result);

        void onFailed(String msg, long code);
    }

}
