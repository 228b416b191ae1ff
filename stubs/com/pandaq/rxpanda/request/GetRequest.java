// Stand-in for RxPanda's GET request builder.
package com.pandaq.rxpanda.request;

import com.pandaq.rxpanda.observer.ApiObserver;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends HttpRequest {

    private final HttpUrl.Builder urlBuilder;
    private Object tag;

    public GetRequest(String url) {
        super(url);
        urlBuilder = HttpUrl.get(url).newBuilder();
    }

    public GetRequest params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return this;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public <T> void request(ApiObserver<T> observer) {
        enqueue(new Request.Builder().url(urlBuilder.build()).tag(tag).get().build(), observer);
    }
}
