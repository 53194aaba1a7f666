/*
 * Shows a short toast, centred vertically, using a custom inflated layout instead of the default
 * toast view. createToastConfig lazily creates one shared instance on first call and returns that
 * same instance afterwards. Each ToastShow call inflates a fresh layout and builds a new Toast.
 */
package com.melriza.lib_base.baseview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.lib_base.R;

public class BaseToast {
    private Toast toast;
    private static BaseToast toastCommom;

    private BaseToast() {
    }

    public static BaseToast createToastConfig() {
        if (toastCommom == null) {
            toastCommom = new BaseToast();
            return toastCommom;
        }
        return toastCommom;
    }

    /**
     * 将字符串显示为 toast
     *
     * @param msg 显示的字符串
     */
    public void ToastShow(Context context, String msg) {
        View layout = LayoutInflater.from(context).inflate(R.layout.login_toast, null);

        TextView contentTv = layout.findViewById(R.id.login_toast_tv);

        // Short texts are padded with two spaces each side, so "OK" (length 2) becomes "  OK  ". A
        // null msg is measured as "null" (length 4), so it is padded too.
        if (String.valueOf(msg).length() < 6) {
            contentTv.setText("  " + msg + "  ");
        } else {
            contentTv.setText(msg);
        }

        //将 login_toast 布局赋给 Toast
        toast = new Toast(context);
        /*
         * setGravity：
         *  第一个参数：位置，可参考 Gravity 类
         *  第二个参数：X轴上的偏移量，负数表示左移，正数表示右移
         *  第三个参数：Y轴上的偏移量，负数上移，整数下移
         */
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // The inflated layout replaces the toast's default view, so the text shown is the one set
        // on contentTv above.
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


}
