package com.melriza.qj_lib_push;

/**
 * 推送配置
 */
public class PushConfig {
    //百度推送 API Key (占位文字, 不是真的 key)
    public static String key = "YOUR_BAIDU_PUSH_API_KEY";
}
