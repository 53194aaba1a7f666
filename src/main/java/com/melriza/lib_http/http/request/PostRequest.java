/*
 * Sends global and request params as a URL-encoded form body, with any headers added through
 * addHeaders. Headers.of checks each header name and value, so a bad entry throws from build()
 * before any call starts.
 */
package com.melriza.lib_http.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * POST 请求,参数以表单提交
 */
public class PostRequest extends BaseHttpRequest<PostRequest> {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    public PostRequest addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    @Override
    Request build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : allParams().entrySet()) {
            // Entries with a null value are left out of the form rather than sent.
            if (entry.getValue() != null) body.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url()).headers(Headers.of(headers)).post(body.build()).build();
    }
}
