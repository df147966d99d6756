package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import app.net.util.NetworkUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, served by no
 * registry here): the entry point, holding the one OkHttp client that every request runs on.
 * Only the members the app calls.
 */
public class AndroidNetworking {

    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    /**
     * Makes the client, with its response cache in the app's cache directory.
     */
    public static synchronized void initialize(Context context) {
        client = newClient(new OkHttpClient.Builder()
                .cache(NetworkUtils.newCacheEntry(context.getApplicationContext(), CACHE_SIZE, "cache_an")));
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    /**
     * Cancels every request under way; their listeners get a connection error.
     */
    public static void cancelAll() {
        getClient().dispatcher().cancelAll();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = newClient(new OkHttpClient.Builder());
        }
        return client;
    }

    /**
     * The server address setting: when the system property api.base is set (e.g.
     * http://127.0.0.1:8089), each request's scheme, host and port are replaced by it, path and
     * query kept. Unset, URLs stay as written.
     */
    private static OkHttpClient newClient(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            String base = System.getProperty("api.base");
            if (base != null && !base.trim().isEmpty()) {
                HttpUrl baseUrl = HttpUrl.get(base.trim());
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build()).build();
            }
            return chain.proceed(request);
        }).build();
    }
}
