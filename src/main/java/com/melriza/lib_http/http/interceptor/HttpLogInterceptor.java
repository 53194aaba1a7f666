/*
 * Logs each call passing through the OkHttp chain under one tag. Before sending it logs the method
 * and URL; after, the status and elapsed milliseconds. At BODY level it also logs the form fields
 * and up to 1 MiB of the response. Level defaults to BASIC, and setLevel returns the interceptor
 * for chaining.
 */
package com.melriza.lib_http.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志:BASIC 记请求行和响应码,BODY 另记参数和返回内容
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "ViseHttp";

    public enum Level {BASIC, BODY}

    private Level level = Level.BASIC;

    public HttpLogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // Only form bodies are printed; JSON or multipart bodies are skipped even at BODY level.
        if (level == Level.BODY && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < body.size(); i++) {
                sb.append(body.name(i)).append('=').append(body.value(i)).append(i < body.size() - 1 ? "&" : "");
            }
            Log.d(TAG, sb.toString());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        // peekBody copies up to 1048576 bytes without consuming the real body, so the caller can
        // still read it.
        if (level == Level.BODY) Log.d(TAG, response.peekBody(1024 * 1024).string());
        return response;
    }
}
