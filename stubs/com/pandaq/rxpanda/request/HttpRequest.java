// Stand-in for RxPanda's request base: runs one call on the shared client and answers on the main thread.
package com.pandaq.rxpanda.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pandaq.rxpanda.RxPanda;
import com.pandaq.rxpanda.exception.ApiException;
import com.pandaq.rxpanda.observer.ApiObserver;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

abstract class HttpRequest {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String url;

    HttpRequest(String url) {
        this.url = url;
    }

    static OkHttpClient client() {
        return RxPanda.client();
    }

    /**
     * Reads the whole body into the type the observer was declared with and hands it over on the
     * main thread.
     */
    static <T> void enqueue(Request request, ApiObserver<T> observer) {
        Type type = observedType(observer);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> observer.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new ApiException(response.code(), response.message());
                    }
                    String body = response.body() == null ? "" : response.body().string();
                    T result = new Gson().fromJson(body, type);
                    MAIN.post(() -> {
                        observer.onNext(result);
                        observer.onComplete();
                    });
                } catch (Exception e) {
                    MAIN.post(() -> observer.onError(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Type observedType(ApiObserver<?> observer) {
        Type type = observer.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) return ((ParameterizedType) type).getActualTypeArguments()[0];
        return Object.class;
    }
}
