/*
 * Logs in through LoginActivity under Robolectric and checks what a login leaves behind: the
 * preferences it writes, some of them AES-encrypted, and the home screen it opens. Further tests
 * use a stubbed login reply with no phone, an empty reply to the code request, and incomplete or
 * wrong input, in which case nothing must be stored.
 */
package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.view.View;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_http.utils.cipher.AES;
import com.melriza.qjfund.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends LoginTestBase {

    /** Login: the code button counts down, then login stores the login state and opens home, whose drawer shows the member. */
    @Test
    public void loginStoresStateAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_a, ZHANG_ID);
        String code = requestCode(login, R.id.login_tv_checkCode, ZHANG_PHONE);
        // While it counts down, the code button shows seconds instead of its label.
        assertTrue(text(login, R.id.login_tv_checkCode).matches("\\d+秒"));
        assertEquals("验证码已发送至138****5678", latestToast());

        type(login, R.id.login_et_b, ZHANG_PW);
        type(login, R.id.login_et_checkCode, code);
        click(view(login, R.id.login_tv_c));
        waitUntil(login::isFinishing);

        assertEquals("登录成功", latestToast());
        AES aes = new AES();
        // The account number is stored AES-encrypted under UserID, and encrypting the same number
        // again must give the stored text.
        assertEquals(aes.encrypt(ZHANG_ID), PrefsUtil.getValue(app(), "UserID", ""));
        assertEquals("张伟明", PrefsUtil.getValue(app(), "NAME", ""));
        assertEquals("3301**** ****1234", PrefsUtil.getValue(app(), "bodyCardNumber_hint", ""));
        assertEquals("138***5678", PrefsUtil.getValue(app(), "phone_hint", ""));
        assertEquals("GJJDK001024", PrefsUtil.getValue(app(), "loancontrnum", ""));
        // accnum and cardno are stored encrypted as well, so they are decrypted before comparing.
        assertEquals("110012345678", aes.decrypt((String) PrefsUtil.getValue(app(), "accnum", "")));
        assertEquals("6222021234567890123", aes.decrypt((String) PrefsUtil.getValue(app(), "cardno", "")));
        // Login_et is read with getNoClearValue, unlike the other keys, and holds the account
        // number as it was typed.
        assertEquals(ZHANG_ID, PrefsUtil.getNoClearValue(app(), "Login_et", ""));

        MainActivity home = opened(login, MainActivity.class);
        View header = ((NavigationView) home.findViewById(com.melriza.qjfund.R.id.nav_view)).getHeaderView(0);
        assertEquals("张伟明", text(header, com.melriza.qjfund.R.id.main_name));
        // The drawer header on home shows the stored name and the masked card number.
        assertEquals("证件号码: 3301**** ****1234", text(header, com.melriza.qjfund.R.id.main_card));
    }

    /** A login reply without a phone number still stores the login and opens home. */
    @Test
    public void loginReplyWithoutPhoneOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_a, LI_ID);
        type(login, R.id.login_et_b, LI_PW);
        type(login, R.id.login_et_checkCode, "123456");
        // The stubbed reply has no phone field, and the code was typed by hand, so no code request
        // is made.
        answerEveryCall("{\"recode\":\"000000\",\"msg\":\"登录成功\",\"reslult\":{\"certinum\":\"" + LI_ID
                + "\",\"accname\":\"李秀英\",\"accnum\":\"110023456789\",\"unitaccnum\":\"2001\",\"loancontrnum\":\"\",\"bankName\":\"\",\"bankcode\":\"\"}}");
        click(view(login, R.id.login_tv_c));
        waitUntil(login::isFinishing);
        assertEquals(new AES().encrypt(LI_ID), PrefsUtil.getValue(app(), "UserID", ""));
        // Home is identified by class name, because the test reads the started intent rather than
        // a MainActivity.
        assertEquals("com.melriza.qjfund.MainActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty reply to the code request shows the app's own text and leaves the button to try again. */
    @Test
    public void emptyCodeReplyShowsTheAppsText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_a, LI_ID);
        answerEveryCall("");
        click(view(login, R.id.login_tv_checkCode));
        // The empty reply yields the app's own error text, and the button stays enabled with no
        // countdown started.
        waitForToast("网路错误【7】");
        assertTrue(view(login, R.id.login_tv_checkCode).isEnabled());
    }

    /** Empty fields are refused on the phone; a wrong password shows the server's reason and stores nothing. */
    @Test
    public void refusalsStoreNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each refusal is shown immediately, in field order: ID, then password, then code.
        click(view(login, R.id.login_tv_checkCode));
        assertEquals("证件号码不能为空", latestToast());
        click(view(login, R.id.login_tv_c));
        assertEquals("请输入证件号码", latestToast());
        type(login, R.id.login_et_a, LI_ID);
        click(view(login, R.id.login_tv_c));
        assertEquals("请输入密码", latestToast());
        type(login, R.id.login_et_b, "000000");
        click(view(login, R.id.login_tv_c));
        assertEquals("请输入验证码", latestToast());
        // None of the refusals reached the server, so its outbox is still empty.
        assertTrue(server.outbox().isEmpty());

        type(login, R.id.login_et_checkCode, requestCode(login, R.id.login_tv_checkCode, LI_PHONE));
        click(view(login, R.id.login_tv_c));
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // UserID stays empty after a failed login.
        assertEquals("", PrefsUtil.getValue(app(), "UserID", ""));
    }
}
