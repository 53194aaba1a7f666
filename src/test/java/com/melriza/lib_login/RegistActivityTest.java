/*
 * Exercises the registration screen end to end against the server. It covers a successful
 * registration followed by a login with the initial password, the refusals raised locally and by
 * the server, and the link to the agreement article. fill builds a fresh RegistActivity and types
 * the name, ID number and phone into it, so each scenario starts from a known form.
 */
package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_http.AllDetailActivity;
import com.melriza.lib_http.utils.cipher.AES;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegistActivityTest extends LoginTestBase {

    private RegistActivity fill(String name, String id, String phone) {
        // setup() drives create, start and resume, so the form's views exist before type() writes
        // to them.
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.rg_et_a, name);
        type(regist, R.id.rg_et_b, id);
        type(regist, R.id.rg_et_c, phone);
        return regist;
    }

    /** Registration: code, agreement, register shows the success dialog; the initial password then logs in. */
    @Test
    public void registerThenLoginWithInitialPassword() {
        RegistActivity regist = fill(WANG_NAME, WANG_ID, WANG_PHONE);
        // The code field gets whatever the server sent to WANG_PHONE, so the test does not depend
        // on how codes are generated.
        type(regist, R.id.rg_et_e, requestCode(regist, R.id.rg_send, WANG_PHONE));
        // The first submit goes in before the agreement box is ticked, so the screen must refuse
        // locally with a toast.
        click(view(regist, R.id.rg_tv_g));
        assertEquals("请先阅读注册协议", latestToast());
        click(view(regist, R.id.rg_checkbox));
        click(view(regist, R.id.rg_tv_g));

        waitUntil(() -> shownDialog() != null);
        Dialog dialog = shownDialog();
        assertEquals("注册成功", text(dialog.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("初始密码为公积金账号后六位", dialogMessage());
        click(dialog.findViewById(R.id.btn_neg));
        assertTrue(regist.isFinishing());
        // The ID number is kept under "Login_et" in the non-clearing prefs, and the login screen
        // later shows it from there in masked form.
        assertEquals(WANG_ID, PrefsUtil.getNoClearValue(app(), "Login_et", ""));

        // the login screen shows the saved account masked; left so, it logs in as that account
        LoginActivity login = logIn(null, "567890");
        assertEquals("3301**** ****456X", text(login, R.id.login_et_a));
        // A successful login stores UserID as the AES encryption of the ID number, and the test
        // compares it with a fresh new AES().encrypt(WANG_ID).
        assertEquals(new AES().encrypt(WANG_ID), PrefsUtil.getValue(app(), "UserID", ""));
    }

    /** Refusals: a short phone on the phone; a member already registered, and a name not on file, by the server. */
    @Test
    public void refusals() {
        // The phone has ten digits, one short, so rg_send refuses before any request goes out.
        RegistActivity regist = fill("张伟明", ZHANG_ID, "1381234567");
        click(view(regist, R.id.rg_send));
        assertEquals("输入的手机号码有误", latestToast());

        // With a valid phone the code request passes, and only the registration itself is refused,
        // because ZHANG_ID is already registered.
        type(regist, R.id.rg_et_c, ZHANG_PHONE);
        type(regist, R.id.rg_et_e, requestCode(regist, R.id.rg_send, ZHANG_PHONE));
        click(view(regist, R.id.rg_checkbox));
        click(view(regist, R.id.rg_tv_g));
        waitForToast("该证件号码已注册,请直接登录");

        // A different name with WANG's ID and phone is refused at the code request, so no code is
        // ever recorded for that phone.
        RegistActivity other = fill("王小明", WANG_ID, WANG_PHONE);
        click(view(other, R.id.rg_send));
        waitForToast("姓名或手机号码与公积金中心登记的信息不一致");
        assertNull(server.lastCode(WANG_PHONE));
        assertNull(shownDialog());
        // The first form must still be open, because a refused registration does not finish the
        // screen.
        assertFalse(regist.isFinishing());
    }

    /** "用户协议" opens the agreement article in the article screen. */
    @Test
    public void agreementOpensTheArticle() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(view(regist, R.id.rg_tv_f));
        AllDetailActivity detail = opened(regist, AllDetailActivity.class);
        // The article id "1001" travels as the "title_id" string extra. The title appears only
        // after the article loads, hence the wait.
        assertEquals("1001", detail.getIntent().getStringExtra("title_id"));
        waitUntil(() -> text(detail, R.id.allDetail_title).length() > 0);
        assertEquals("住房公积金手机APP用户注册协议", text(detail, R.id.allDetail_title));
    }
}
