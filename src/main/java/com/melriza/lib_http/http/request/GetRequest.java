/*
 * Builds a GET by parsing the full URL and appending every global and request param as an encoded
 * query pair, in map order. An unparsable URL makes HttpUrl.get throw IllegalArgumentException,
 * which request() reports as code -1.
 */
package com.melriza.lib_http.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求,参数放在地址后
 */
public class GetRequest extends BaseHttpRequest<GetRequest> {

    public GetRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    Request build() {
        HttpUrl.Builder url = HttpUrl.get(url()).newBuilder();
        for (Map.Entry<String, String> entry : allParams().entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url.build()).get().build();
    }
}
