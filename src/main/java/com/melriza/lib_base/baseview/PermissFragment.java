/*
 * Runs Android runtime permission requests from a Fragment. requestPermission stores the activity
 * and a message flag, then checks every permission. If all are granted it calls permissionSuccess
 * at once; otherwise it asks the system for the ones still needing a request. The system's answer
 * arrives in onRequestPermissionsResult, which calls permissionSuccess or permissionFail and, on
 * failure, shows a dialog that can open the app's settings page. requestPermission must be called
 * before anything else because it sets context, and the fragment must be attached for
 * requestPermissions, getActivity and startActivity to work.
 */
package com.melriza.lib_base.baseview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melriza.lib_base.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

//权限封装
public class PermissFragment extends Fragment {
    /**
     * Each requestPermission call overwrites this code, and only results carrying the latest code
     * are handled.
     */
    private int REQUEST_CODE_PERMISSION = 153;
    /**
     * Selects the text of the failure dialog: 0 camera, 1 location, 2 contacts and SMS, 3 write, 4
     * phone. Any other value leaves the message empty.
     */
    int flag;
    Activity context;

    /**
     * 申请权限
     *
     * @param permissions 所有申请的权限
     * @param code        请求码
     */
    public void requestPermission(Activity context, String[] permissions, int code, int flag) {
        this.flag = flag;
        this.context = context;
        // The code is stored before the request is made so that onRequestPermissionsResult can
        // match the system's answer against it.
        REQUEST_CODE_PERMISSION = code;
        // 判断系统SDK 是否大于等于 23
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            // The system's answer comes back asynchronously in onRequestPermissionsResult, not
            // from this call.
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 检测 所有的权限是否都已授权
     *
     * @param permissions 权限
     * @return 授权返回true 未授权返回false
     */
    private boolean checkPermissions(String[] permissions) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install time, so the whole check passes.
            return true;
        }
        // One missing permission makes the whole check false, and an empty array passes as all
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限列表中所有需要授权的权限
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is added when it is not granted, or when the system reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }


    /**
     * 请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that carry a different request code are ignored here.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                // The settings dialog appears only after the permissionFail hook has run.
                showTipsDialog();
            }
        }
    }

    /**
     * 确认所有的权限是否都已授权
     *
     * @param grantResults 授权结果
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as a failure, not as all granted.
        if (grantResults.length == 0) return false;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        String notifyMsg = "";
        if (flag == 1) {
            notifyMsg = "当前应用缺少<定位权限>会导致应用无法使用。请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag == 2) {
            notifyMsg = "当前应用缺少<联系人权限和短信权限>会导致应用无法使用。请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag == 0) {
            notifyMsg = "当前应用缺少<相机>会导致应用无法使用。请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag == 3) {
            notifyMsg = "当前应用缺少<写入权限>会导致应用无法使用。请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag == 4) {
            notifyMsg = "当前应用缺少<电话权限>会导致应用无法使用。请单击【去授权】按钮前往设置中心进行权限授权。";
        }


        // Because cancelable is false, the back key cannot dismiss the dialog. Either button still
        // dismisses it after its listener runs.
        DialogHelper.showTwoButtonDialog(getActivity(), "权限提示", notifyMsg, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Snackbar.make(v, "权限缺失,会导致部分功能无法使用", Snackbar.LENGTH_SHORT).show();
                    }
                }, "去授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAppSettings();
                    }
                }
                , false);
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        startActivity(intent);
    }

    /**
     * This hook and permissionFail are empty, so subclasses override them to react to the outcome.
     */
    public void permissionSuccess(int requestCode) {
        // 申请成功
    }

    public void permissionFail(int requestCode) {
        // 申请失败
    }


}
