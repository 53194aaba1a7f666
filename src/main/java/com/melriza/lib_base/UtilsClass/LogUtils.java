/*
 * Writes each message to the Android log at verbose level under the shared tag TAG.
 */
package com.melriza.lib_base.UtilsClass;

import android.util.Log;

public class LogUtils {
    public static String TAG = "wxs";
    public static void LOG(String data){
        Log.v(TAG, data);
    }
}
