// Stand-in for RxPanda's ApiObserver: an RxJava Observer that reports onSuccess, onError(ApiException) and finished.
package com.pandaq.rxpanda.observer;

import com.pandaq.rxpanda.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<T> {

    private boolean success;

    public abstract void onSuccess(T data);

    public abstract void onError(ApiException e);

    public abstract void finished(boolean success);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        success = true;
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(toApiException(e));
        finished(false);
    }

    @Override
    public void onComplete() {
        finished(success);
    }

    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof HttpException) return new ApiException(((HttpException) e).code(), e.getMessage());
        return new ApiException(-1L, e.getMessage() == null ? e.toString() : e.getMessage());
    }
}
