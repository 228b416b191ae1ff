// Stand-in for RxPanda: the global HTTP configuration, the Retrofit instance built from it, and the request builders.
package com.pandaq.rxpanda;

import com.google.gson.Gson;
import com.pandaq.rxpanda.config.HttpGlobalConfig;
import com.pandaq.rxpanda.converter.PandaConvertFactory;
import com.pandaq.rxpanda.request.DownloadRequest;
import com.pandaq.rxpanda.request.GetRequest;
import com.pandaq.rxpanda.request.PostRequest;
import com.pandaq.rxpanda.request.UploadRequest;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxPanda {

    private static OkHttpClient client;
    private static Retrofit retrofit;

    public static HttpGlobalConfig globalConfig() {
        return HttpGlobalConfig.getInstance();
    }

    /**
     * Built once, on first use, from the global configuration as it is then; headers added later
     * through the HeaderInterceptor still apply, since the client shares that interceptor.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) client = globalConfig().getClientBuilder().build();
        return client;
    }

    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(globalConfig().getBaseUrl())
                    .client(client())
                    .addConverterFactory(new PandaConvertFactory(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static UploadRequest upload(String url) {
        return new UploadRequest(url);
    }

    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }
}
