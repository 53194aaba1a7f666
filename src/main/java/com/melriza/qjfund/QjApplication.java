/*
 * Sets up the HTTP layer when the process starts. ViseHttp.init runs first; then InitHttp applies
 * the shared timeouts, cookies, logging, global parameters and the first base URL. InitHttp is
 * static, so it can be applied again later with another address.
 */
package com.melriza.qjfund;

import android.app.Application;
import android.content.Context;

import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.http.ViseHttp;
import com.melriza.lib_http.http.interceptor.HttpLogInterceptor;

import java.util.LinkedHashMap;

/**
 * 应用入口: 启动页打开首页之前配好网络请求
 */
public class QjApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ViseHttp.init(this);
        InitHttp(this, API_URL.BASE_URL1);
    }

    /**
     * 网络请求全局配置(超时、cookie、公共参数、服务器地址), StartTestActivity 选定地址后也调用
     */
    public static void InitHttp(Context context, String url) {
        // The global parameters are fetched again from the context on each call, so reapplying the
        // configuration picks up their current values.
        LinkedHashMap<String, String> params = API_URL.NoChang(context);
        ViseHttp.CONFIG()
                .readTimeout(30)
                .retryCount(0)
                .writeTimeout(30)//Time out for writing data to the network, in seconds.
                .connectTimeout(30)//Set the connection timeout interval of the network, the unit is seconds
                .setCookie(true)//Whether to set from the cookie
                .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BASIC))
                .networkInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BASIC))
                .globalParams(params)
                .baseUrl(url);
    }
}
