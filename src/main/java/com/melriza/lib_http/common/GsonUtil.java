/*
 * One shared Gson instance, created when the class loads and used for all JSON parsing.
 */
package com.melriza.lib_http.common;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
