package com.project.live;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.pandaq.rxpanda.RxPanda;
import com.project.live.http.BaseResult;
import com.project.live.http.HttpOperation;
import com.project.live.receiver.NetStateChangeReceiver;

import app.chat.notify.Session;
import app.core.Bootstrap;
import settings.LocalSettings;
import settings.UserPrefs;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application. Local setup (resources, image loading, preferences, the HTTP client) runs at
 * once; the SDK services wait for the privacy consent (initServices).
 */
public class LiveApplication extends Application {

    /**
     * Every request goes to this host unless the request names its own absolute URL.
     */
    public static final String API_BASE_URL = "https://api.live-app.example/";

    /**
     * Token of the signed-in user, sent as the Authorization header.
     */
    public static String authToken;

    private static LiveApplication instance;

    private static boolean httpConfigured;

    private boolean servicesStarted;

    public static LiveApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Bootstrap.init(this);
        initHttp();
        // Connectivity changes reach only receivers registered at run time.
        registerReceiver(new NetStateChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (LocalSettings.getInstance().isPrivacyPolicy()) {
            initServices();
        }
    }

    /**
     * Starts the SDKs; runs once, at start when consent was given before, otherwise from the
     * consent dialog.
     */
    public void initServices() {
        if (servicesStarted) return;
        servicesStarted = true;
        Session.getInstance().initTUIKit();
    }

    /**
     * The envelope {"code":200,"msg":..,"data":..} is unwrapped for every API call; the saved token
     * is sent again after a restart. RxPanda's configuration is static, so it is made only once.
     */
    private void initHttp() {
        if (!httpConfigured) {
            httpConfigured = true;
            RxPanda.globalConfig()
                    .baseUrl(API_BASE_URL)
                    .apiSuccessCode(BaseResult.SUCCESS_CODE)
                    .apiDataKeys("code", "msg", "data")
                    .addInterceptor(new ServerRedirect());
        }
        // Pictures load through the same client, so they follow the server setting too.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(RxPanda.client()));
        authToken = UserPrefs.getInstance().getToken();
        HttpOperation.getInstance().addHeader("Authorization", TextUtils.isEmpty(authToken) ? null : authToken);
    }

    /**
     * The one setting that points the app at another server: system property live.server, else
     * environment variable LIVE_SERVER, as a base URL such as http://127.0.0.1:8980.
     */
    public static String serverUrl() {
        String server = System.getProperty("live.server");
        return TextUtils.isEmpty(server) ? System.getenv("LIVE_SERVER") : server;
    }

    /**
     * Sends each request for a host the code names (all of them under .example) to the server of
     * the setting, keeping path and query, and one for a bucket host of that server
     * (<bucket>.<server host>, as OssUploader names an uploaded file) there under /<bucket>;
     * without the setting requests pass unchanged.
     */
    private static final class ServerRedirect implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = serverUrl();
            String host = request.url().host();
            if (TextUtils.isEmpty(server)) {
                return chain.proceed(request);
            }
            HttpUrl base = HttpUrl.get(server);
            HttpUrl.Builder to = request.url().newBuilder();
            if (host.endsWith("." + base.host())) {
                to.encodedPath("/" + host.substring(0, host.length() - base.host().length() - 1) + request.url().encodedPath());
            } else if (!host.endsWith(".example")) {
                return chain.proceed(request);
            }
            HttpUrl url = to.scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
