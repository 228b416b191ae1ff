// Stand-in for RxPanda's POST request builder: the params go as a JSON object body.
package com.pandaq.rxpanda.request;

import com.google.gson.Gson;
import com.pandaq.rxpanda.observer.ApiObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends HttpRequest {

    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public <T> void request(ApiObserver<T> observer) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), new Gson().toJson(params));
        enqueue(new Request.Builder().url(url).tag(tag).post(body).build(), observer);
    }
}
