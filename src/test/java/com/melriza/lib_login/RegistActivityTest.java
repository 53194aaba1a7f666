package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_http.AllDetailActivity;
import com.melriza.lib_http.utils.cipher.AES;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegistActivityTest extends LoginTestBase {

    private RegistActivity fill(String name, String id, String phone) {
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
        type(regist, R.id.rg_et_e, requestCode(regist, R.id.rg_send, WANG_PHONE));
        click(view(regist, R.id.rg_tv_g));
        assertEquals("请先阅读注册协议", latestToast());
        click(view(regist, R.id.rg_checkbox));
        click(view(regist, R.id.rg_tv_g));

        waitUntil(() -> shownDialog() != null);
        Dialog dialog = shownDialog();
        assertEquals("注册成功", text(dialog.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("初始密码为公积金账号后六位", text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        click(dialog.findViewById(R.id.btn_neg));
        assertEquals(true, regist.isFinishing());
        assertEquals(WANG_ID, PrefsUtil.getNoClearValue(app(), "Login_et", ""));

        logIn(null, "567890");
        assertEquals(new AES().encrypt(WANG_ID), PrefsUtil.getValue(app(), "UserID", ""));
    }

    /** Refusals: a short phone on the phone; a member already registered, and a name not on file, by the server. */
    @Test
    public void refusals() {
        RegistActivity regist = fill("张伟明", ZHANG_ID, "1381234567");
        click(view(regist, R.id.rg_send));
        assertEquals("输入的手机号码有误", latestToast());

        type(regist, R.id.rg_et_c, ZHANG_PHONE);
        type(regist, R.id.rg_et_e, requestCode(regist, R.id.rg_send, ZHANG_PHONE));
        click(view(regist, R.id.rg_checkbox));
        click(view(regist, R.id.rg_tv_g));
        waitUntil(() -> "该证件号码已注册,请直接登录".equals(latestToast()));

        RegistActivity other = fill("王小明", WANG_ID, WANG_PHONE);
        click(view(other, R.id.rg_send));
        waitUntil(() -> "姓名或手机号码与公积金中心登记的信息不一致".equals(latestToast()));
        assertNull(server.lastCode(WANG_PHONE));
        assertNull(shownDialog());
        assertFalse(regist.isFinishing());
    }

    /** "用户协议" opens the agreement article in the article screen. */
    @Test
    public void agreementOpensTheArticle() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(view(regist, R.id.rg_tv_f));
        waitUntil(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent intent = shadowOf(regist).getNextStartedActivity();
        assertEquals(AllDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("title_id"));

        AllDetailActivity detail = Robolectric.buildActivity(AllDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.allDetail_title).length() > 0);
        assertEquals("住房公积金手机APP用户注册协议", text(detail.getWindow().getDecorView(), R.id.allDetail_title));
    }
}
