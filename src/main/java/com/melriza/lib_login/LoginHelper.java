/*
 * Gates navigation on whether a user ID is stored under the "UserID" preference: when it is
 * missing or empty, the user is sent to LoginActivity instead of the requested screen. One variant
 * also needs a stored card number under "cardno", decrypts it with the caller's AES instance, and
 * shows a toast when it is empty. A separate factory builds a 60-second countdown that disables a
 * TextView while it ticks. The helpers hold no state of their own and read the preferences again
 * on every call.
 */
package com.melriza.lib_login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.utils.cipher.AES;

public class LoginHelper {

    /**
     * Logged in means the stored ID is neither null nor empty; the "" default covers a key that
     * was never written.
     */
    public static boolean isLoggedIn(Context context) {
        String userid = (String) PrefsUtil.getValue(context, "UserID", "");
        return !(TextUtils.isEmpty(userid));
    }

    public static void startIfBankCardBound(Context context, AES aes, BaseToast baseToast, Class<?> targetActivity) {
        String userid = (String) PrefsUtil.getValue(context, "UserID", "");
        String cardno = (String) PrefsUtil.getValue(context, "cardno", "");
        // Only non-empty values are decrypted, so a missing card never reaches decrypt.
        // BindBankActivity writes this key through aes.encrypt, so the stored form is encrypted.
        if (!TextUtils.isEmpty(cardno)) {
            cardno = aes.decrypt(cardno);
        }
        // The login check comes before the card check, so a user with no ID goes to login even
        // when a card is stored.
        if (TextUtils.isEmpty(userid)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (TextUtils.isEmpty(cardno)) {
            baseToast.ToastShow(context, "请先绑定银行卡");
        } else {
            context.startActivity(new Intent(context, targetActivity));
        }
    }

    /**
     * The caller must call start() on the result. Each tick shows whole seconds by integer
     * division, e.g. 45300 ms gives "45秒". The view stays disabled until onFinish enables it
     * again.
     */
    public static CountDownTimer createCountDownTimer(final TextView textView) {
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                textView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新发送");
            }
        };
    }

    public static void startIfLoggedIn(Context context, Class<?> targetActivity) {
        String userid = (String) PrefsUtil.getValue(context, "UserID", "");
        if (TextUtils.isEmpty(userid)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(new Intent(context, targetActivity));
        }
    }

    public static void startIfLoggedInWithFlags(Context context, Class<?> targetActivity, int flags) {
        String userid = (String) PrefsUtil.getValue(context, "UserID", "");
        if (TextUtils.isEmpty(userid)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent(context, targetActivity);
            // setFlags replaces every flag on the intent with the caller's value, where addFlags
            // would merge them.
            intent.setFlags(flags);
            context.startActivity(intent);
        }
    }

    public static void startIfLoggedInWithExtra(Context context, Class<?> targetActivity, int queryFlag) {
        String userid = (String) PrefsUtil.getValue(context, "UserID", "");
        if (TextUtils.isEmpty(userid)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // 添加查询标记
            Intent intent = new Intent(context, targetActivity);
            // The target screen reads this int under the Error_Tip.Query_flag key; the logged-out
            // branch above starts login without it.
            intent.putExtra(Error_Tip.Query_flag, queryFlag);
            context.startActivity(intent);
        }
    }
}
