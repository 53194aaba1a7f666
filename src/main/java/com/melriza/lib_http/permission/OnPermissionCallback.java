package com.melriza.lib_http.permission;

/**
 * 权限申请结果
 */
public interface OnPermissionCallback {

    //已允许
    void onRequestAllow(String permissionName);

    //被拒绝
    void onRequestRefuse(String permissionName);

    //被拒绝且不再询问
    void onRequestNoAsk(String permissionName);
}
