/*
 * Treats a user as logged in only when the stored "UserID" preference is non-empty.
 */
package com.melriza.lib_base.UtilsClass;

import android.content.Context;

import com.melriza.lib_base.PrefsUtil;

public class LoginUtils {
    public static boolean IsLogin(Context context){
        if(PrefsUtil.getValue(context,"UserID","").equals("")){
            return false;
        }else{
            return true;
        }

    }
}
