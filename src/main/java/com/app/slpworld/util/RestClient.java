package com.app.slpworld.util;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one OkHttp client of the app. Every HTTP client the app builds starts from instance().
 * When the system property "slp.server" is set (e.g. http://127.0.0.1:8090), every request is
 * sent to that origin instead, its path and query kept.
 */
public class RestClient {

    private static OkHttpClient client;

    public static synchronized OkHttpClient instance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl url = HttpUrl.get(rewrite(request.url().toString()));
                        return chain.proceed(request.newBuilder().url(url).build());
                    })
                    .build();
        }
        return client;
    }

    /** The given URL, pointed at the "slp.server" origin when that is set. */
    public static String rewrite(String url) {
        String server = System.getProperty("slp.server");
        HttpUrl original = url == null ? null : HttpUrl.parse(url);
        if (server == null || server.isEmpty() || original == null) {
            return url;
        }
        HttpUrl origin = HttpUrl.get(server);
        return original.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build().toString();
    }
}
