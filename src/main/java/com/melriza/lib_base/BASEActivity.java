/*
 * Base screen that other activities extend: it sets up a shared frame with a header (left image,
 * title, right image) and a content container. Subclasses add their own layout into that
 * container, and an int flag chooses whether the header buttons close the screen. It also runs a
 * runtime permission flow: requestPermission checks, asks the system for what is missing, and
 * routes the answer to permissionSuccess or permissionFail. On failure, a dialog worded by
 * flag_permiss offers to open the app's system settings page.
 */
package com.melriza.lib_base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class BASEActivity extends AppCompatActivity {
    ImageView headerLeft;
    ImageView headerRight;
    TextView headerTitle;
    /**
     * Only the value 1 gives the header buttons an action; any other value leaves both clicks
     * doing nothing.
     */
    int flag;//控制界面左右按钮的行为
    BaseToast toast;
    boolean error_Flag=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Must follow requestWindowFeature, because window features can't be requested once
        // content has been set.
        setContentView(R.layout.activity_base);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏
        toast = BaseToast.createToastConfig();
        // The header views exist only after activity_base is set, and OnClick below needs them
        // non-null, so these lookups sit between the two.
        this.headerRight = findViewById(R.id.header_right);
        this.headerTitle = findViewById(R.id.header_title);
        this.headerLeft = findViewById(R.id.header_left);
        OnClick();
    }


    /**
     * 设置要显示在浮出层上面的字符串
     * @param msg
     */
    public void showToast(String msg) {
        toast.ToastShow(BASEActivity.this,msg);
    }

    public BaseToast GetToast() {
        return toast;
    }
    /**
     * 把LinerLayout作为基类activity_base的一个子控件
     * 这样就可以实现向布局文件中实现添加代码编辑
     *
     * @param layoutResID
     * @param flag        不同的值决定头前进退按钮此后的一些操作动作
     */
    public void BaseSetContentView(int layoutResID, int flag) {
        // Each call appends to the content container, so calling twice stacks two layouts; with a
        // null parent the inflated root's own layout_ attributes are not applied and the
        // LinearLayout gives it its default layout parameters.
        this.flag = flag;
        LinearLayout ll = findViewById(R.id.content);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutResID, null);
        ll.addView(view);
    }

    /**
     * 设置要编辑的子Layout的背景
     *
     * @param layoutResID
     * @param flag
     * @param background
     */
    public void BaseSetContentView(int layoutResID, int flag, int background) {
        this.flag = flag;
        LinearLayout ll = findViewById(R.id.content);
        // The background goes on the shared container, not on the inflated child, so it shows
        // wherever the child is transparent.
        ll.setBackgroundResource(background);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutResID, null);
        ll.addView(view);
    }

    public boolean isError_Flag() {
        return error_Flag;
    }
    public void setError_Flag(boolean flag) {
        this.error_Flag = flag;
    }
    public void SetBackGround(int bkground) {
    }

    public void SetTitle(String Title) {
        headerTitle.setText(Title);
    }

    public void OnFinish() {
        finish();
    }

    /**
     * click事件的响词和回调函数
     */
    void OnClick() {
         /*标题栏左右图片按钮的单击事件 */
        //后退
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls OnFinish rather than finish so a subclass can change what back means;
                // WebViewActivity overrides it to step back through page history.
                if (flag == 1) {
                    OnFinish();
                }
            }
        });

        //右侧按钮直接关闭当前界面
        headerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the left button this skips OnFinish, so the screen closes even where a
                // subclass overrides it.
                if (flag == 1) finish();
            }
        });
    }

    //权限允许序号
    private final String TAG = "MPermissions";
    /**
     * Overwritten by every requestPermission call; onRequestPermissionsResult reacts only to a
     * result whose code matches the latest one, so a result for an earlier pending request is not
     * acted on.
     */
    private int REQUEST_CODE_PERMISSION = 0x00000099;
    //要验证的权限
    String camer = Manifest.permission.CAMERA;

    /**
     * Picks the message in showTipsDialog: 0 camera, 1 location, 2 contacts and SMS, 3 write, 4
     * phone; any other value leaves the message empty.
     */
    int flag_permiss;
    /**
     * 请求权限
     * flag_permiss 决定权限提示对话框中的文字
     */
    public void requestPermission(String[] permissions, int request_code, int flag_permiss) {
        this.flag_permiss = flag_permiss;
        REQUEST_CODE_PERMISSION = request_code;
        // If everything is already granted, permissionSuccess runs at once and no system prompt
        // appears.
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions;
            // Below Android 6.0 permissions can't be asked for at run time, so a failed check goes
            // straight to the settings dialog without calling permissionFail.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showTipsDialog();
            } else {
                //检查未授权的权限
                needPermissions = getDeniedPermissions(permissions);
                //请求权限
                ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
            }
        }
    }


    /**
     * 检测权限是否获取
     */
    private boolean checkPermissions(String[] permissions) {

        // Below Android 6.0 only the camera is actually probed, by opening it, reading and writing
        // back its parameters, and releasing it; any other permission counts as granted. Example:
        // on API 22 with {CAMERA, READ_CONTACTS}, a camera that opens gives true and one that
        // throws gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (String permiss : permissions) {
                if (permiss.equals(camer)) {
                    Camera mCamera = null;              //检测是否打开
                    try {
                        mCamera = Camera.open();
                        Camera.Parameters mParameters = mCamera.getParameters();
                        mCamera.setParameters(mParameters);
                    } catch (Exception e) {
                        if (mCamera != null) mCamera.release();
                        return false;
                    }
                    if (mCamera != null) {
                        try {
                            mCamera.release();
                        } catch (Exception E) {
                            return false;
                        }
                    }

                }
            }
        } else {
            // From Android 6.0 the first permission not granted returns false; an empty array
            // returns true.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @return 返回权限申请列表
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is listed if it is not granted, or if the system says a rationale
            // should be shown, so the request covers what is missing rather than the whole input.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 请求权限后回调的方法
     * 参数： 请求码
     * 参数： 权限
     * 参数： 结果
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                // permissionFail runs before the dialog so a subclass reacts first, and the dialog
                // appears on every denial.
                showTipsDialog();
            }
        }
    }

    /**
     * 确认所有的权限是否都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array (the request was cancelled) fails this check.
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
        if (flag_permiss == 1) {
            notifyMsg = "当前应用缺少<定位权限>请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag_permiss == 2) {
            notifyMsg = "当前应用缺少<联系人权限和短信权限>请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag_permiss == 0) {
            notifyMsg = "当前应用缺少<相机>请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag_permiss == 3) {
            notifyMsg = "当前应用缺少<写入权限>请单击【去授权】按钮前往设置中心进行权限授权。";
        } else if (flag_permiss == 4) {
            notifyMsg = "当前应用缺少<电话权限>请单击【去授权】按钮前往设置中心进行权限授权。";
        }
        // Cancel shows a short Snackbar warning that some features won't work; the other button
        // opens this app's settings page.
        DialogHelper.showTwoButtonDialog(this, "权限提示", notifyMsg, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(v, "权限缺失,会导致部分功能无法使用", Snackbar.LENGTH_SHORT).show();
            }
        }, "去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppSettings();
            }
        }, false);
    }


    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI names this app, so the settings screen opens on its own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 获取权限成功
     */
    public void permissionSuccess(int REQUEST_CODE_PERMISSION) {
        // Default only logs; subclasses override this and permissionFail to act on the outcome.
        Log.d(TAG, "获取权限成功=" + REQUEST_CODE_PERMISSION);
    }

    public void permissionFail(int REQUEST_CODE_PERMISSION) {
        Log.d(TAG, "获取权限失败=" + REQUEST_CODE_PERMISSION);
    }

}
