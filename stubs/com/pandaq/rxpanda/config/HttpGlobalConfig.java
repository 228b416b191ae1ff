// Stand-in for RxPanda's global configuration: base URL, envelope fields, success code and the shared OkHttp client.
package com.pandaq.rxpanda.config;

import com.pandaq.rxpanda.interceptor.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpGlobalConfig {

    private static final HttpGlobalConfig INSTANCE = new HttpGlobalConfig();

    private String baseUrl;
    private long apiSuccessCode = 0L;
    private String codeKey = "code";
    private String msgKey = "msg";
    private String dataKey = "data";
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new HeaderInterceptor());

    private HttpGlobalConfig() {
    }

    public static HttpGlobalConfig getInstance() {
        return INSTANCE;
    }

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpGlobalConfig apiSuccessCode(long apiSuccessCode) {
        this.apiSuccessCode = apiSuccessCode;
        return this;
    }

    /**
     * Names of the envelope's fields: {codeKey: long, msgKey: text, dataKey: payload}.
     */
    public HttpGlobalConfig apiDataKeys(String codeKey, String msgKey, String dataKey) {
        this.codeKey = codeKey;
        this.msgKey = msgKey;
        this.dataKey = dataKey;
        return this;
    }

    public HttpGlobalConfig addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        return this;
    }

    /**
     * The builder of the client every request uses; its interceptors() list is live.
     */
    public OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getApiSuccessCode() {
        return apiSuccessCode;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public String getDataKey() {
        return dataKey;
    }
}
