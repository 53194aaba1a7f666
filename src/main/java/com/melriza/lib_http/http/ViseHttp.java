/*
 * Entry point that keeps the application context and one shared HttpGlobalConfig, and hands out
 * GET, POST and download builders that read both through the static getters. getContext throws
 * until init has run, and downloads to a cache directory need it; init also replaces CONFIG, so
 * settings applied before it are lost.
 */
package com.melriza.lib_http.http;

import android.content.Context;

import com.melriza.lib_http.http.request.DownloadRequest;
import com.melriza.lib_http.http.request.GetRequest;
import com.melriza.lib_http.http.request.PostRequest;

/**
 * 网络请求入口(基于 OkHttp):全局配置、GET、POST、下载
 */
public class ViseHttp {

    private static Context context;
    private static HttpGlobalConfig CONFIG = new HttpGlobalConfig();

    //在 Application 中初始化(配置重新开始),下载文件时要用到缓存目录
    public static void init(Context appContext) {
        // Storing the application context, not the one passed in, keeps no Activity alive.
        context = appContext.getApplicationContext();
        CONFIG = new HttpGlobalConfig();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Please call ViseHttp.init(this) in Application to initialize!");
        }
        return context;
    }

    public static HttpGlobalConfig CONFIG() {
        return CONFIG;
    }

    public static GetRequest GET(String suffixUrl) {
        return new GetRequest(suffixUrl);
    }

    public static PostRequest POST(String suffixUrl) {
        return new PostRequest(suffixUrl);
    }

    public static DownloadRequest DOWNLOAD(String suffixUrl) {
        return new DownloadRequest(suffixUrl);
    }
}
