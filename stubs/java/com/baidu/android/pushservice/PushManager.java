// 替身: 代替百度推送 SDK 的 PushManager (厂商 jar 取不到): 不连推送服务器, 什么也不做
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    /**
     * No push binding happens, so the app never gets the onBind callback that Baidu's startWork
     * leads to.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void setDefaultNotificationBuilder(Context context, BasicPushNotificationBuilder builder) {
    }
}
