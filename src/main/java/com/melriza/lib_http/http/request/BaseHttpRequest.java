/*
 * Shared base for GET and POST requests. Chained setters collect params and per-call interceptors,
 * and request() builds the OkHttp Request through the subclass's build(), runs it on a client
 * derived from the global one and posts the outcome to the main looper. The self type R lets every
 * setter return the concrete subclass, so a chain can still reach methods like addHeaders. An
 * IllegalArgumentException from build(), a transport error or a non-2xx status all become onFail.
 */
package com.melriza.lib_http.http.request;

import android.os.Handler;
import android.os.Looper;

import com.melriza.lib_http.http.ViseHttp;
import com.melriza.lib_http.http.callback.ACallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的公共部分:地址、参数、拦截器,结果回到主线程
 */
public abstract class BaseHttpRequest<R extends BaseHttpRequest<R>> {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String suffixUrl;
    /**
     * Insertion order here becomes field order on the wire; a repeated key keeps its first
     * position but takes the newer value.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    BaseHttpRequest(String suffixUrl) {
        this.suffixUrl = suffixUrl;
    }

    @SuppressWarnings("unchecked")
    public R addParams(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R interceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R networkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
        return (R) this;
    }

    //完整地址:以 http 开头的直接用,否则拼在服务器地址后
    String url() {
        // Anything starting with http, https included, is used as is; otherwise base and suffix
        // are joined with no separator, so their slashes must line up.
        if (suffixUrl.startsWith("http")) return suffixUrl;
        String base = ViseHttp.CONFIG().getBaseUrl();
        return base == null ? suffixUrl : base + suffixUrl;
    }

    //公共参数在前,请求参数在后
    Map<String, String> allParams() {
        Map<String, String> all = ViseHttp.CONFIG().getGlobalParams();
        // Request params go in after the global ones, so a shared key takes the request's value,
        // e.g. global page=1 and request page=2 send page=2.
        all.putAll(params);
        return all;
    }

    OkHttpClient client() {
        // newBuilder keeps the global client's settings and interceptors; these extra ones are
        // appended after them and apply only to this call.
        OkHttpClient.Builder builder = ViseHttp.CONFIG().getClient().newBuilder();
        builder.interceptors().addAll(interceptors);
        builder.networkInterceptors().addAll(networkInterceptors);
        return builder.build();
    }

    abstract Request build();

    //返回内容以字符串交给回调
    @SuppressWarnings("unchecked")
    public <T> void request(final ACallback<T> callback) {
        Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            fail(callback, -1, e.getMessage());
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // A missing body reads as an empty string; the body is read fully off the main
                    // thread, and the response is closed either way.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    //读取返回内容时断开,同样回调失败
                    fail(callback, -1, e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                final int code = response.code();
                final String message = response.message();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 2xx counts as success; the body string goes to onSuccess through an
                        // unchecked cast, so callbacks should use String as T.
                        if (code >= 200 && code < 300) callback.onSuccess((T) body);
                        else callback.onFail(code, message);
                    }
                });
            }
        });
    }

    static void fail(final ACallback<?> callback, final int code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(code, msg);
            }
        });
    }
}
