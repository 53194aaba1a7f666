/*
 * Reports whether the active network is connected; when there is none, or no ConnectivityManager,
 * it passes a fixed message to ErrorCall and returns false.
 */
package com.melriza.lib_http.utils.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检查:没有可用网络时回调提示并返回 false
 */
public class ConnectionChecker {

    private Context context;
    private ErrorCall errorCall;

    public ConnectionChecker(Context context, ErrorCall errorCall) {
        this.context = context;
        this.errorCall = errorCall;
    }

    public boolean Check() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            errorCall.Error("网络不可用,请检查网络设置");
            return false;
        }
        return true;
    }

    public interface ErrorCall {
        void Error(String msg);
    }
}
