/*
 * Builds and shows a loading dialog that a touch outside cannot close, though the back key still
 * can because cancelable keeps its default. The caller holds the returned Dialog and dismisses it.
 */
package com.melriza.lib_base.baseview;

import android.app.Dialog;
import android.content.Context;

import com.melriza.lib_base.R;

/**
 * 网络请求时的加载框
 */
public class Loading {

    /**
     * 立即显示一个模态加载框, 请求结束后由调用者 dismiss
     */
    public static Dialog show(Context context) {
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
