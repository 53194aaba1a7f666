/*
 * Collects HTTP settings through chained synchronized setters and builds one OkHttpClient from
 * them, lazily, in getClient. Every setter that changes a client option drops the cached client,
 * so the next getClient builds a new one from all settings made so far. globalParams and baseUrl
 * are only stored and handed out; this class does not apply them.
 */
package com.melriza.lib_http.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 全局配置:超时、Cookie、重试、拦截器、公共参数、服务器地址
 */
public class HttpGlobalConfig {

    private boolean cookie;
    private int readTimeout = 60;
    private int writeTimeout = 60;
    private int connectTimeout = 60;
    /**
     * Only whether this is above zero reaches the client, through the retryOnConnectionFailure
     * switch.
     */
    private int retryCount;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    private final Map<String, String> globalParams = new LinkedHashMap<>();
    private String baseUrl;
    private OkHttpClient client;

    //内存中的 Cookie,按主机保存
    private final CookieJar cookieJar = new CookieJar() {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Each response replaces the host's whole list instead of merging, and cookies are
            // kept per host, not per path.
            store.put(url.host(), new ArrayList<>(cookies));
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = store.get(url.host());
            // An unknown host gets a new empty list, never null.
            return cookies == null ? new ArrayList<Cookie>() : cookies;
        }
    };

    public synchronized HttpGlobalConfig setCookie(boolean cookie) {
        this.cookie = cookie;
        client = null;
        return this;
    }

    public synchronized HttpGlobalConfig readTimeout(int seconds) {
        readTimeout = seconds;
        client = null;
        return this;
    }

    public synchronized HttpGlobalConfig writeTimeout(int seconds) {
        writeTimeout = seconds;
        client = null;
        return this;
    }

    public synchronized HttpGlobalConfig connectTimeout(int seconds) {
        connectTimeout = seconds;
        client = null;
        return this;
    }

    public synchronized HttpGlobalConfig retryCount(int count) {
        retryCount = count;
        client = null;
        return this;
    }

    public synchronized HttpGlobalConfig interceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        return this;
    }

    public synchronized HttpGlobalConfig networkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
        client = null;
        return this;
    }

    //公共参数,每个请求都会带上
    public synchronized HttpGlobalConfig globalParams(Map<String, String> params) {
        // Replaces the previous parameters instead of adding to them. The entries are copied, so
        // later changes to params have no effect here.
        globalParams.clear();
        globalParams.putAll(params);
        return this;
    }

    public synchronized HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized Map<String, String> getGlobalParams() {
        // Returns a copy, so callers may add request-specific entries without touching the shared
        // map.
        return new LinkedHashMap<>(globalParams);
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retryCount > 0);
            if (cookie) builder.cookieJar(cookieJar);
            // The interceptor lists are copied into the builder at build time, which is why adding
            // an interceptor must clear the cached client.
            builder.interceptors().addAll(interceptors);
            builder.networkInterceptors().addAll(networkInterceptors);
            client = builder.build();
        }
        return client;
    }
}
