/*
 * Static shortcuts that build and show a dialog in one chained call. showMapChooser uses
 * ActionSheetDialog for a two-item sheet, and the other methods use AlertDialogBuilder for one- or
 * two-button alerts. Each call builds a fresh dialog. initView must come first in each chain
 * because the setters write into the views and dialog it creates.
 */
package com.melriza.lib_base.dialog;

import android.app.Activity;
import android.view.View;

import com.melriza.lib_base.dialog.alertdialog.ActionSheetDialog;
import com.melriza.lib_base.dialog.alertdialog.AlertDialogBuilder;

/**
 * 对话框工具
 *
 */
public class DialogHelper {

    /**
     * 地图导航选择
     */
    public static void showMapChooser(Activity context, ActionSheetDialog.ActionSheetListener btnListener) {
        // Both sheet items are given the same btnListener.
        new ActionSheetDialog(context).initView().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle("地图导航")
                .addSheetItem("百度地图", ActionSheetDialog.SheetColor.Blue, btnListener)
                .addSheetItem("高德地图", ActionSheetDialog.SheetColor.Blue, btnListener).show();
    }

    /**
     * 只有一个按钮的对话框
     */
    public static void showMessageDialog(Activity context, String msg, String nameBtn, View.OnClickListener btnListener) {
        // With only a message and a negative button set, show leaves the title hidden and shows
        // the negative button alone with the single-button background.
        new AlertDialogBuilder(context).initView().setMessage(msg).setNegativeButton(nameBtn, btnListener).show();
    }
    /**
     * 点击回调对话框 取消是否可取消
     */
    public static void showConfirmDialog(Activity context, String title, String msg,String nameBtn, View.OnClickListener btnListener,boolean cancelable) {
        // cancelable decides whether the back key can dismiss the dialog.
        new AlertDialogBuilder(context).initView().setMessage(msg).setTitle(title).setNegativeButton(nameBtn, btnListener).setCancelable(cancelable).show();
    }
    /**
     * 点击回调对话框 取消是否可取消
     */
    public static void showTwoButtonDialog(Activity context, String title, String msg,String nameNeg, View.OnClickListener btnListenerNeg,String namePos, View.OnClickListener btnListenerPos,boolean cancelable) {
        // Setting both buttons makes show use the left and right backgrounds with the divider
        // between them. The order of the setter calls does not matter, because visibility is
        // decided in show.
        new AlertDialogBuilder(context).initView().
                setTitle(title).
                setMessage(msg).
                setPositiveButton(namePos, btnListenerPos).
                setNegativeButton(nameNeg, btnListenerNeg).
                setCancelable(cancelable).show();
    }
}
