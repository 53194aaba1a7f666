package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.utils.cipher.AES;
import com.melriza.lib_query.FundDetailActivity;
import com.melriza.lib_query.FundInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginHelperTest extends LoginTestBase {

    /** The login gate: logged out every gated entry opens login; logged in it opens its screen, and the fee entry needs a bound card. */
    @Test
    public void gatedEntriesOpenLoginUntilLoggedIn() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AES aes = new AES();
        LoginHelper.startIfLoggedInWithFlags(home, FundDetailActivity.class, 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        LoginHelper.startIfLoggedInWithExtra(home, FundInfoActivity.class, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        LoginHelper.startIfBankCardBound(home, aes, BaseToast.createToastConfig(), FundInfoActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        logIn(LI_ID, LI_PW);
        LoginHelper.startIfLoggedInWithFlags(home, FundDetailActivity.class, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getFlags());
        LoginHelper.startIfLoggedInWithExtra(home, FundInfoActivity.class, 2);
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(FundInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(2, info.getIntExtra(Error_Tip.Query_flag, 0));
        LoginHelper.startIfBankCardBound(home, aes, BaseToast.createToastConfig(), FundInfoActivity.class);
        assertEquals("请先绑定银行卡", latestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
