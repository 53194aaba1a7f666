// 替身: 代替百度推送 SDK 的 PushConstants (厂商 jar 取不到; 只有 MainActivity 用到的成员)
package com.baidu.android.pushservice;

public class PushConstants {
    //用 API Key 登录推送服务
    public static final int LOGIN_TYPE_API_KEY = 0;
}
