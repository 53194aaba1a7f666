// 替身: 代替百度推送 SDK 的 BasicPushNotificationBuilder (厂商 jar 取不到; 只有 MainActivity 用到的成员, 什么也不做)
package com.baidu.android.pushservice;

public class BasicPushNotificationBuilder {

    /**
     * The channel id is dropped here; in the Baidu SDK it names the notification channel used for
     * push messages.
     */
    public void setChannelId(String channelId) {
    }

    public void setChannelName(String channelName) {
    }
}
