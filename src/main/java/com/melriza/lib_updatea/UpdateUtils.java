/*
 * Checks a server for a newer app version, offers it in a dialog, downloads the package behind a
 * progress bar and hands it to the system installer. GetApkUrl is the entry point: it requests
 * storage permissions, posts the update query, saves the server version under "VER_NUMBER" and
 * calls showUpdateDialog when the installed version compares lower. Choosing to update calls
 * showDownloadDialog, which builds a progress dialog and starts DownLoadAPK. On completion the
 * download callback builds an install Intent for the file that getDownloadFile locates, then
 * dismisses the dialog.
 */
package com.melriza.lib_updatea;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseview.NumberProgressBar;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.http.ViseHttp;
import com.melriza.lib_http.http.callback.ACallback;
import com.melriza.lib_http.http.mode.DownProgress;
import com.melriza.lib_http.permission.OnPermissionCallback;
import com.melriza.lib_http.permission.PermissionManager;

import java.io.File;

public class UpdateUtils {

    public static void GetApkUrl(final Activity context, final int flag){

        // The request call does not block, and all three callbacks are empty, so the update query
        // below is sent whatever the permission outcome.
        PermissionManager.instance().request(context, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {

            }

            @Override
            public void onRequestRefuse(String permissionName) {

            }

            @Override
            public void onRequestNoAsk(String permissionName) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        String[] keys = {"buzType"};
        String[] values = {API_URL.Update_type};

        HttpRequest.RequestDataNofresh(context, HttpRequest.POST, API_URL.Update, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {

                Update update = GsonUtil.gson().fromJson(result,Update.class);
                // A body that parses to null, or any recode other than success, goes to the else
                // branch, which stores "0" as the saved version.
                if(update != null && update.getRecode().equals(Error_Tip.SUCCESS)){// 请求成功

                    String VER_NUMBER = update.getResult().getVersion_number();// 服务器最新版本

                    // The version is saved before the comparison, so the preference holds the
                    // server version even when no dialog follows.
                    PrefsUtil.putValue(context, "VER_NUMBER", VER_NUMBER);// 保存最新版本号

                    // String.compareTo compares character by character. For installed "1.0.1" and
                    // server "1.0.2" it reaches index 4, finds '1' < '2' and returns a negative
                    // value, so the dialog is shown.
                    if(API_URL.NoChang(context).get("appversion").compareTo(VER_NUMBER)<0){//有最新版本(比安装的版本新)
                        showUpdateDialog(context, update.getResult());
                    }else {//无最新版本
                        // Only flag 1 shows the no-update notice with the server version; any
                        // other flag returns without showing anything.
                        if(flag==1){
                            DialogHelper.showConfirmDialog(context,"暂无更新","当前版本:"+VER_NUMBER, "知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            },false);
                        }
                    }
                }else {
                    PrefsUtil.putValue(context, "VER_NUMBER", "0");
                }

            }
        });

    }

    // 有新版本弹框
    static void showUpdateDialog(final Activity context, final Update.ResultBean update){

        // parseBoolean is true only for "true" in any letter case, so null or any other text takes
        // the optional branch.
        if(Boolean.parseBoolean(update.getUpdateforce())){// true 强制更新

            // The only button starts the download, so this dialog offers no way to decline the
            // update.
            DialogHelper.showConfirmDialog(context,"发现最新版本"+update.getVersion_number(), update.getDetails(), "马上更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDownloadDialog(context, update.getDownload_url());
                }
            },false);
        }else {//可选更新

            // The first button's listener is empty, so choosing it only closes the dialog, and the
            // version is offered again on the next check.
            DialogHelper.showTwoButtonDialog(context,"发现最新版本"+update.getVersion_number(), update.getDetails(),
                    "暂不更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, "马上更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDownloadDialog(context, update.getDownload_url());
                        }
                    },false);

        }
    }

    private static void showDownloadDialog(Activity activity, String download_url){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.main_item_update,null,false);
        NumberProgressBar bar = v.findViewById(R.id.main_progross);
        builder.setView(v);
        Dialog dialog = builder.create();

        // The download starts before show() is called; the progress callbacks write into the bar
        // held inside this dialog's view.
        DownLoadAPK(activity,download_url,bar,dialog);

        // Together these two calls leave the dialog open until DownLoadAPK dismisses it on
        // completion or on failure.
        dialog.setCanceledOnTouchOutside(false);//触摸dialog之外的地方不会被取消
        dialog.setCancelable(false);//无返回取消dialog
        dialog.show();
    }

    static void DownLoadAPK(final Activity context, String downurl, final NumberProgressBar bar, final Dialog dialog){


        // The millisecond timestamp keeps each download from reusing an earlier file name, unless
        // two downloads start in the same millisecond.
        final String save_name = "dh"+System.currentTimeMillis()+".apk";

        // getDownloadFile rebuilds the path from the same "app" folder and save_name, so changing
        // either value here means changing it there too.
        ViseHttp.DOWNLOAD(downurl)
                .setDirName("app")
                .setFileName(save_name)
                .setRootName("")
                .request(new ACallback<DownProgress>() {
                    @Override
                    public void onSuccess(DownProgress data) {

                        if(data == null) return;

                        // The 100L makes the multiplication long, so large byte counts don't
                        // overflow int. For example, 5242880 bytes of 10485760 gives 50.
                        int progress = (int) (data.getDownloadSize() * 100L / data.getTotalSize());//下载进度
                        bar.setProgress(progress);

                        if(data.isDownComplete()){
                            File file = getDownloadFile(context,save_name);
                            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判读版本是否在7.0以上
                                Intent intent = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                } else {
                                    intent = new Intent();
                                }
                                // This replaces any action set above, so on both API branches the
                                // Intent ends up as ACTION_VIEW on the package.
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The authority must match the one the FileProvider is registered
                                // under, or getUriForFile throws IllegalArgumentException.
                                Uri contentUri = FileProvider.getUriForFile(context, "com.melriza.lib_updatea.fileprovider", file);
                                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                context.startActivity(intent);

                            } else {
                                Intent install = new Intent();
                                install.setAction(Intent.ACTION_VIEW);
                                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                context.startActivity(install);
                            }

                            // The dialog is dismissed only after the installer Intent has been
                            // started, so it stays on screen for the whole download.
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the error code and message are shown and the dialog closes.
                        // No retry happens; the user must trigger the update again.
                        Toast.makeText(context, errCode+":"+errMsg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });

    }

    /**
     * 获取可用的存储路径((区分内外置存储路径))
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 全路径名称
     */
    private static File getDownloadFile(Context context, String fileName) {
        String cachePath;
        // External cache is used when storage is mounted or not removable; otherwise the internal
        // cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // getExternalCacheDir can return null even on mounted storage, so this falls back to
            // the internal cache.
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        // Builds the cache/app/fileName path without checking that the file exists, so the Intent
        // above receives whatever this path names.
        return new File(cachePath + File.separator + "app" + File.separator + fileName);
    }
}
