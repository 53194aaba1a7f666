/*
 * Holds the shared steps for the login-related tests, built on AppTestBase. It keeps member
 * constants that match the server's seed data and a code-request helper that reads back the code
 * the server issued. It also looks up the message dialog on screen. Both dialog lookups go through
 * ShadowDialog.getLatestDialog, so they only ever see the most recently created dialog.
 */
package com.melriza.lib_login;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.melriza.AppTestBase;

import org.robolectric.shadows.ShadowDialog;

/**
 * 登录相关测试的公用步骤与种子数据里的会员(见 stubs/server 的 seed.json)。
 */
public abstract class LoginTestBase extends AppTestBase {

    // 张伟明:已注册,有银行卡、贷款和贷款申请
    protected static final String ZHANG_ID = "330102198503151234", ZHANG_PHONE = "13812345678", ZHANG_PW = "123456";
    // 李秀英:已注册,无银行卡、无贷款
    protected static final String LI_ID = "330103199002282345", LI_PHONE = "13987654321", LI_PW = "654321";
    // 王小红:未注册,公积金账号 110034567890
    protected static final String WANG_ID = "33010519951010456X", WANG_PHONE = "13700001111", WANG_NAME = "王小红";

    /**
     * Generic so callers can assign straight to the view type they need without a cast. The type
     * is unchecked, so a wrong id or type fails with ClassCastException at the caller.
     */
    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a "获取验证码" button, waits for its countdown (the server's answer came) and returns the code sent to that phone. */
    protected String requestCode(Activity activity, int buttonId, String phone) {
        View button = view(activity, buttonId);
        click(button);
        // Waiting for the disabled state orders the read after the server's answer. Reading
        // lastCode earlier could miss the code just requested.
        waitUntil(() -> !button.isEnabled());
        return server.lastCode(phone);
    }

    /** The message dialog on screen (DialogHelper's), or null. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The txt_title check tells a message dialog from other dialogs, such as a progress
        // dialog, which then count as none.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_title) != null ? dialog : null;
    }

    /** The message of the dialog on screen (DialogHelper's), or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike shownDialog there is no txt_title check here: any showing latest dialog that has
        // a txt_msg view yields its text.
        TextView msg = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txt_msg);
        return msg == null ? null : msg.getText().toString();
    }
}
