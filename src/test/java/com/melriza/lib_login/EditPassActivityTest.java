/*
 * Changes the logged-in member's password from the home drawer. Each refusal is checked before the
 * successful change, and afterwards the test logs in again, first with the old password and then
 * with the new one.
 */
package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.qjfund.MainActivity;

import org.junit.Test;

public class EditPassActivityTest extends LoginTestBase {

    /** Password change from the drawer: refusals first; then it logs out and opens login; the new password logs in, the old one no longer. */
    @Test
    public void changeLogsOutAndOnlyTheNewPasswordLogsIn() {
        logIn(ZHANG_ID, ZHANG_PW);
        MainActivity home = home();
        ((NavigationView) home.findViewById(com.melriza.qjfund.R.id.nav_view)).getMenu()
                .performIdentifierAction(com.melriza.qjfund.R.id.menu_editPass, 0);
        EditPassActivity edit = opened(home, EditPassActivity.class);

        type(edit, R.id.ed_name, "张伟明");
        type(edit, R.id.ed_cardNo, ZHANG_ID);
        type(edit, R.id.ed_phone, ZHANG_PHONE);
        type(edit, R.id.ed_old_pass, ZHANG_PW);
        type(edit, R.id.ed_new_pass, "abc12345");
        type(edit, R.id.ed_sure_pass, "abc12346");
        // requestCode asks for an SMS code through the send button and returns it, so the form is
        // complete apart from the deliberate mistakes.
        type(edit, R.id.ed_checkCode, requestCode(edit, R.id.ed_send, ZHANG_PHONE));
        click(view(edit, R.id.ed_submit));
        // The mismatch is refused at once on the phone, so the toast is read without waiting.
        assertEquals("两次输入的新密码不一致", latestToast());
        type(edit, R.id.ed_sure_pass, "abc12345");
        type(edit, R.id.ed_old_pass, "999999");
        click(view(edit, R.id.ed_submit));
        // The server refuses the wrong old password, and both the screen and the login remain.
        waitForToast("原密码错误");
        assertFalse(edit.isFinishing());
        assertTrue(LoginHelper.isLoggedIn(app()));

        type(edit, R.id.ed_old_pass, ZHANG_PW);
        click(view(edit, R.id.ed_submit));
        waitUntil(edit::isFinishing);
        assertEquals("密码修改成功,请重新登录", latestToast());
        // Success logs the member out as well as closing the screen.
        assertFalse(LoginHelper.isLoggedIn(app()));

        LoginActivity old = opened(edit, LoginActivity.class);
        type(old, R.id.login_et_checkCode, requestCode(old, R.id.login_tv_checkCode, ZHANG_PHONE));
        type(old, R.id.login_et_b, ZHANG_PW);
        click(view(old, R.id.login_tv_c));
        waitForToast("密码错误");
        assertFalse(old.isFinishing());
        // The new password logs in, and the member's name is stored again.
        logIn(null, "abc12345");
        assertEquals("张伟明", PrefsUtil.getValue(app(), "NAME", ""));
    }
}
