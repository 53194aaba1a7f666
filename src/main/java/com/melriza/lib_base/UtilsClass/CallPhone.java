/*
 * Opens the system dialer with the number filled in; the user still has to place the call.
 */
package com.melriza.lib_base.UtilsClass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class CallPhone {

    /**
     * 打开拨号界面; 号码带 "//" 时只取其后的部分 (如 "tel//0371-1234567")
     */
    public static void diallPhone(Activity activity, String phoneNum) {
        String number = phoneNum;
        int index = number.indexOf("//");
        if (index >= 0) {
            // For "tel//0371-1234567", index is 3, so substring(5) leaves "0371-1234567". Text
            // without "//" is kept whole, and phoneNum must not be null.
            number = number.substring(index + 2);
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number.trim()));
        activity.startActivity(intent);
    }
}
