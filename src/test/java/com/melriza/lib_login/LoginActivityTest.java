package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_http.utils.cipher.AES;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends LoginTestBase {

    /** Login: the code button counts down, then login stores the login state and opens the home screen. */
    @Test
    public void loginStoresStateAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_a, ZHANG_ID);
        String code = requestCode(login, R.id.login_tv_checkCode, ZHANG_PHONE);
        TextView codeButton = view(login, R.id.login_tv_checkCode);
        assertTrue(codeButton.getText().toString().matches("\\d+秒"));
        assertEquals("验证码已发送至138****5678", latestToast());

        type(login, R.id.login_et_b, ZHANG_PW);
        type(login, R.id.login_et_checkCode, code);
        click(view(login, R.id.login_tv_c));
        waitUntil(login::isFinishing);

        assertEquals("登录成功", latestToast());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals("com.melriza.qjfund.MainActivity", home.getComponent().getClassName());
        AES aes = new AES();
        assertEquals(aes.encrypt(ZHANG_ID), PrefsUtil.getValue(app(), "UserID", ""));
        assertEquals("张伟明", PrefsUtil.getValue(app(), "NAME", ""));
        assertEquals("3301**** ****1234", PrefsUtil.getValue(app(), "bodyCardNumber_hint", ""));
        assertEquals("138***5678", PrefsUtil.getValue(app(), "phone_hint", ""));
        assertEquals("GJJDK001024", PrefsUtil.getValue(app(), "loancontrnum", ""));
        assertEquals("110012345678", aes.decrypt((String) PrefsUtil.getValue(app(), "accnum", "")));
        assertEquals("6222021234567890123", aes.decrypt((String) PrefsUtil.getValue(app(), "cardno", "")));
        assertEquals(ZHANG_ID, PrefsUtil.getNoClearValue(app(), "Login_et", ""));
    }

    /** Empty fields are refused on the phone; a wrong password or code shows the server's reason and stores nothing. */
    @Test
    public void refusalsStoreNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(view(login, R.id.login_tv_checkCode));
        assertEquals("证件号码不能为空", latestToast());
        click(view(login, R.id.login_tv_c));
        assertEquals("请输入证件号码", latestToast());
        type(login, R.id.login_et_a, LI_ID);
        click(view(login, R.id.login_tv_c));
        assertEquals("请输入密码", latestToast());
        type(login, R.id.login_et_b, LI_PW);
        click(view(login, R.id.login_tv_c));
        assertEquals("请输入验证码", latestToast());
        assertTrue(server.outbox().isEmpty());

        String code = requestCode(login, R.id.login_tv_checkCode, LI_PHONE);
        type(login, R.id.login_et_checkCode, code);
        type(login, R.id.login_et_b, "000000");
        click(view(login, R.id.login_tv_c));
        waitUntil(() -> "密码错误".equals(latestToast()));
        type(login, R.id.login_et_b, LI_PW);
        type(login, R.id.login_et_checkCode, code.equals("111111") ? "222222" : "111111");
        click(view(login, R.id.login_tv_c));
        waitUntil(() -> "验证码错误".equals(latestToast()));

        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PrefsUtil.getValue(app(), "UserID", ""));
    }

    /** The login screen shows the saved account masked; left masked, it logs in as the saved account. */
    @Test
    public void maskedSavedAccountLogsIn() {
        PrefsUtil.putNoClearValue(app(), "Login_et", LI_ID);
        LoginActivity login = logIn(null, LI_PW);
        assertEquals("3301**** ****2345", ((TextView) view(login, R.id.login_et_a)).getText().toString());
        assertEquals(new AES().encrypt(LI_ID), PrefsUtil.getValue(app(), "UserID", ""));
        assertEquals("李秀英", PrefsUtil.getValue(app(), "NAME", ""));
    }
}
