/*
 * Receives one request's outcome: result data on success, or an error code and message on failure.
 */
package com.melriza.lib_http.http.callback;

/**
 * 请求结果回调,在主线程执行
 */
public abstract class ACallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
