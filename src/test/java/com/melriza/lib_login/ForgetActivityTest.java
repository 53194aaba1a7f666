/*
 * Resets a forgotten password by name, account and phone with an SMS code, then logs in with the
 * reset password.
 */
package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetActivityTest extends LoginTestBase {

    /** Forgotten password: a wrong code is refused; the right one resets it to the last 6 of the account, which logs in. */
    @Test
    public void resetThenLoginWithResetPassword() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.fg_a, "张伟明");
        type(forget, R.id.fg_b, ZHANG_ID);
        type(forget, R.id.fg_c, ZHANG_PHONE);
        click(view(forget, R.id.fg_submit));
        assertEquals("请输入短信验证码", latestToast());
        String code = requestCode(forget, R.id.fg_send, ZHANG_PHONE);
        // Picks whichever of two codes differs from the real one, so the typed code is always
        // wrong.
        type(forget, R.id.fg_d, code.equals("111111") ? "222222" : "111111");
        click(view(forget, R.id.fg_submit));
        waitForToast("验证码错误");
        // A refused code shows no success dialog.
        assertNull(shownDialog());

        type(forget, R.id.fg_d, code);
        click(view(forget, R.id.fg_submit));
        waitUntil(() -> shownDialog() != null);
        Dialog dialog = shownDialog();
        assertEquals("密码重置成功", text(dialog.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("重置之后密码为公积金后6位", dialogMessage());
        click(dialog.findViewById(R.id.btn_neg));
        assertTrue(forget.isFinishing());

        // 345678 is the account's last six, which the dialog says the password becomes.
        logIn(ZHANG_ID, "345678");
    }
}
