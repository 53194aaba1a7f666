package com.melriza.lib_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.utils.cipher.AES;
import com.melriza.lib_login.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * 银行卡绑定和物业费提取,登录后从首页入口(LoginHelper)打开。会员见 stubs/server 的 seed.json。
 */
public class MoneyTest extends AppTestBase {

    // 李秀英:无银行卡;张伟明:工商银行卡;陈建国:建设银行卡,余额 1650
    static final String LI_ID = "330103199002282345", LI_PHONE = "13987654321", LI_PW = "654321";
    static final String ZHANG_ID = "330102198503151234", ZHANG_PW = "123456";
    static final String CHEN_ID = "330106198807074321", CHEN_PHONE = "13600002222", CHEN_PW = "111111", CHEN_DRAW_PW = "222222";

    /** A screen to start the entries from, with no screen start still pending (the login's home screen). */
    static Activity home() {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The home "银行卡" entry. */
    static BindBankActivity openBindBank() {
        Activity home = home();
        LoginHelper.startIfLoggedIn(home, BindBankActivity.class);
        return Robolectric.buildActivity(BindBankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The home fee entry: the fee screen once its account rows show, or null when the entry opened nothing. */
    static PropertyFeeActivity openFee() {
        Activity home = home();
        LoginHelper.startIfBankCardBound(home, new AES(), BaseToast.createToastConfig(), PropertyFeeActivity.class);
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started == null) return null;
        PropertyFeeActivity fee = Robolectric.buildActivity(PropertyFeeActivity.class, started).setup().get();
        waitUntil(() -> fee.feeAll.getVisibility() == View.VISIBLE);
        return fee;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a send-code button and returns the code the server sent to that phone. */
    String requestCode(Activity activity, int buttonId, String phone) {
        View button = activity.findViewById(buttonId);
        click(button);
        waitUntil(() -> !button.isEnabled()); // the app has the server's answer: its countdown runs
        return server.lastCode(phone);
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txt_msg);
        return msg == null ? null : msg.getText().toString();
    }

    @Test
    public void bindCardThenFeeEntryOpens() {
        logIn(LI_ID, LI_PW);
        assertNull(openFee());
        assertEquals("请先绑定银行卡", latestToast());

        BindBankActivity bind = openBindBank();
        assertEquals("银行卡绑定", text(bind, R.id.header_title));
        assertNull(dialogMessage());
        click(bind.findViewById(R.id.bank_a));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("中国农业银行", text(bind, R.id.bank_a));
        type(bind, R.id.bank_b, "6228480012345678901");
        type(bind, R.id.bank_c, "李秀英");
        type(bind, R.id.bank_d, LI_ID);
        type(bind, R.id.bank_e, LI_PHONE);
        String code = requestCode(bind, R.id.bank_send, LI_PHONE);
        type(bind, R.id.bank_f, code.equals("000000") ? "111111" : "000000");
        click(bind.findViewById(R.id.bank_submit));
        waitForToast("验证码错误");
        assertFalse(bind.isFinishing());
        type(bind, R.id.bank_f, code);
        click(bind.findViewById(R.id.bank_submit));
        waitUntil(bind::isFinishing);
        assertEquals("银行卡绑定成功:中国农业银行(尾号8901)", latestToast());

        PropertyFeeActivity fee = openFee();
        assertEquals("110023456789", text(fee, R.id.fee_a));

        // 再次登录后进入:显示已绑定的卡
        logIn(LI_ID, LI_PW);
        BindBankActivity again = openBindBank();
        assertEquals("更换银行卡", text(again, R.id.header_title));
        assertEquals("当前绑定银行卡账号:中国农业银行(6228**** ****8901)", dialogMessage());
    }

    @Test
    public void onlyACardOtherThanTheAccountCountsAsBound() {
        logIn(ZHANG_ID, ZHANG_PW);
        openBindBank();
        assertEquals("当前绑定银行卡账号:中国工商银行(6222**** ****0123)", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // 返回的卡号就是公积金账号时不算已绑定
        PrefsUtil.putValue(app(), "cardno", PrefsUtil.getValue(app(), "accnum", ""));
        BindBankActivity bind = openBindBank();
        assertEquals("银行卡绑定", text(bind, R.id.header_title));
        assertNull(dialogMessage());
    }

    @Test
    public void feeWithdrawalLowersTheBalance() {
        logIn(CHEN_ID, CHEN_PW);
        PropertyFeeActivity fee = openFee();
        assertEquals("110045678901", text(fee, R.id.fee_a));
        assertEquals(CHEN_ID, text(fee, R.id.fee_b));
        assertEquals("正常", text(fee, R.id.fee_c));
        BigDecimal balance = new BigDecimal(text(fee, R.id.fee_d).replace(",", ""));
        assertTrue(balance.compareTo(new BigDecimal(2000)) < 0);

        // 本地规则:不超过2000、100的整数倍、不超过余额
        type(fee, R.id.fee_e, "2100");
        assertEquals("提取金额不能超过2000元", latestToast());
        assertEquals("210", text(fee, R.id.fee_e));
        View next = fee.findViewById(R.id.fee_subMit);
        type(fee, R.id.fee_e, "250");
        click(next);
        assertEquals("输入金额必须为100的整数倍", latestToast());
        String over = balance.add(new BigDecimal(100)).setScale(-2, BigDecimal.ROUND_DOWN).toPlainString();
        type(fee, R.id.fee_e, over);
        click(next);
        assertEquals("提取金额不能大于账户余额", latestToast());
        assertNull(shadowOf(fee).getNextStartedActivity());

        type(fee, R.id.fee_e, "1200");
        click(next);
        Intent step2 = shadowOf(fee).getNextStartedActivityForResult().intent;
        FeeSubmitActivity submit = Robolectric.buildActivity(FeeSubmitActivity.class, step2).setup().get();
        assertEquals("136***2222", text(submit, R.id.feeSubmit_a));
        type(submit, R.id.feeSubmit_b, requestCode(submit, R.id.feeSubmit_send, CHEN_PHONE));
        type(submit, R.id.feeSubmit_c, "000000");
        click(submit.findViewById(R.id.feeSubmit_submit));
        waitForToast("提取密码错误");
        type(submit, R.id.feeSubmit_c, CHEN_DRAW_PW);
        click(submit.findViewById(R.id.feeSubmit_submit));
        waitUntil(() -> dialogMessage() != null);
        assertTrue(dialogMessage(), dialogMessage().startsWith("物业费提取成功,金额1200.00元"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        assertTrue(submit.isFinishing());
        shadowOf(fee).receiveResult(step2, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        assertTrue(fee.isFinishing());

        PropertyFeeActivity reopened = openFee();
        assertEquals(0, balance.subtract(new BigDecimal(1200))
                .compareTo(new BigDecimal(text(reopened, R.id.fee_d).replace(",", ""))));
    }
}
