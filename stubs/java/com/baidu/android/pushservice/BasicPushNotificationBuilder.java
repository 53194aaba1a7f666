// 替身: 代替百度推送 SDK 的 BasicPushNotificationBuilder (厂商 jar 取不到; 只记下设置的值)
package com.baidu.android.pushservice;

public class BasicPushNotificationBuilder {
    String channelId;
    String channelName;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
