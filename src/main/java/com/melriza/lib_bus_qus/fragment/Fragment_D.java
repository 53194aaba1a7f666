/*
 * Reuses Fragment_C unchanged and only sets the inherited guideId and questionId to the D column
 * numbers.
 */
package com.melriza.lib_bus_qus.fragment;

import com.melriza.lib_http.API_URL;

/**
 * 第四页"其他":同 Fragment_C,flag 1 为业务指南D栏目,2 为常见问题D栏目
 */
public class Fragment_D extends Fragment_C {

    public Fragment_D() {
        guideId = API_URL.Bus_Guide_D;
        questionId = API_URL.Question_D;
    }
}
