/*
 * Covers binding a bank card and withdrawing property fees, both reached from home screen entries
 * after a login. openBindBank and openFee click the home entry and take the screen it started.
 * openFee also waits for feeAll to show, so balance can read fee_d afterwards. Tests reuse one
 * MainActivity across steps, so logins and prefs written by one step carry into the next. A
 * withdrawal passes through PropertyFeeActivity for the amount and then FeeSubmitActivity for the
 * code and withdrawal password; the two are linked by a start-for-result.
 */
package com.melriza.lib_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_login.LoginTestBase;
import com.melriza.qjfund.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * 银行卡绑定和物业费提取,登录后从首页的"银行卡"和物业费入口打开。会员见 stubs/server 的 seed.json。
 */
public class MoneyTest extends LoginTestBase {

    // 陈建国:建设银行卡;每月6日缴存550元,余额1650元(当月6日前1100元)
    static final String CHEN_ID = "330106198807074321", CHEN_PHONE = "13600002222", CHEN_PW = "111111", CHEN_DRAW_PW = "222222";

    /** The home "银行卡" entry. */
    static BindBankActivity openBindBank(MainActivity home) {
        click(home.findViewById(com.melriza.qjfund.R.id.main_bank));
        return opened(home, BindBankActivity.class);
    }

    /** The home fee entry, once the fee screen shows its account rows. */
    static PropertyFeeActivity openFee(MainActivity home) {
        click(home.findViewById(com.melriza.qjfund.R.id.main_fee));
        PropertyFeeActivity fee = opened(home, PropertyFeeActivity.class);
        // Waiting for feeAll to show keeps callers from reading the account rows before the query
        // has answered.
        waitUntil(() -> fee.feeAll.getVisibility() == View.VISIBLE);
        return fee;
    }

    static BigDecimal balance(PropertyFeeActivity fee) {
        // Strips thousands separators before parsing, so "1,650.00" becomes 1650.00. Any other
        // non-numeric text makes BigDecimal throw NumberFormatException.
        return new BigDecimal(text(fee, R.id.fee_d).replace(",", ""));
    }

    /** Without a card the fee entry refuses; binding one (a wrong code refused first) opens it; a later login shows the card. */
    @Test
    public void bindCardThenFeeEntryOpens() {
        logIn(LI_ID, LI_PW);
        MainActivity home = home();
        click(home.findViewById(com.melriza.qjfund.R.id.main_fee));
        assertEquals("请先绑定银行卡", latestToast());
        // The refusal comes before any screen is started, so nothing is queued.
        assertNull(shadowOf(home).getNextStartedActivity());

        BindBankActivity bind = openBindBank(home);
        assertEquals("银行卡绑定", text(bind, R.id.header_title));
        assertNull(dialogMessage());
        click(bind.findViewById(R.id.bank_a));
        // Picks the second entry of the bank chooser, which the next line expects to see as the
        // bank name in bank_a.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("中国农业银行", text(bind, R.id.bank_a));
        type(bind, R.id.bank_b, "6228480012345678901");
        type(bind, R.id.bank_c, "李秀英");
        type(bind, R.id.bank_d, LI_ID);
        type(bind, R.id.bank_e, LI_PHONE);
        String code = requestCode(bind, R.id.bank_send, LI_PHONE);
        // Picks a code sure to differ from the real one: "111111" if the real code happens to be
        // "000000", otherwise "000000".
        type(bind, R.id.bank_f, code.equals("000000") ? "111111" : "000000");
        click(bind.findViewById(R.id.bank_submit));
        waitForToast("验证码错误");
        assertFalse(bind.isFinishing());
        type(bind, R.id.bank_f, code);
        click(bind.findViewById(R.id.bank_submit));
        waitUntil(bind::isFinishing);
        // The toast shows the chosen bank and the last four digits of the typed card number, 8901
        // from 6228480012345678901.
        assertEquals("银行卡绑定成功:中国农业银行(尾号8901)", latestToast());

        // With a card bound, the same fee entry now opens the fee screen, which shows LI's fund
        // account in fee_a.
        assertEquals("110023456789", text(openFee(home), R.id.fee_a));

        // 再次登录后进入:显示已绑定的卡
        logIn(LI_ID, LI_PW);
        // After the fresh login the bind screen finds the card and switches to its change mode,
        // showing the masked number in a dialog.
        BindBankActivity again = openBindBank(home);
        assertEquals("更换银行卡", text(again, R.id.header_title));
        assertEquals("当前绑定银行卡账号:中国农业银行(6228**** ****8901)", dialogMessage());
    }

    /** A stored card number equal to the fund account (both kept encrypted) does not count as a bound card. */
    @Test
    public void aCardEqualToTheAccountIsNotBound() {
        logIn(ZHANG_ID, ZHANG_PW);
        // Copies the stored accnum into cardno as stored. Both prefs hold encrypted values, so the
        // card now equals the account.
        PrefsUtil.putValue(app(), "cardno", PrefsUtil.getValue(app(), "accnum", ""));
        BindBankActivity bind = openBindBank(home());
        assertEquals("银行卡绑定", text(bind, R.id.header_title));
        assertNull(dialogMessage());
    }

    /** Binding sends the logged-in member as the user: an ID number typed wrong is refused as not the member's, without a logout. */
    @Test
    public void bindCardIsForTheLoggedInMember() {
        logIn(LI_ID, LI_PW);
        BindBankActivity bind = openBindBank(home());
        type(bind, R.id.bank_a, "中国农业银行");
        type(bind, R.id.bank_b, "6228480012345678901");
        type(bind, R.id.bank_c, "李秀英");
        // One digit off from LI_ID; the server compares it with the logged-in member and refuses.
        type(bind, R.id.bank_d, "330103199002282346");
        type(bind, R.id.bank_e, LI_PHONE);
        // The expected toast is the ID refusal, not a code error, so any code serves here.
        type(bind, R.id.bank_f, "123456");
        click(bind.findViewById(R.id.bank_submit));
        waitForToast("证件号码与登录用户不一致");
        assertFalse(bind.isFinishing());
    }

    /** A balance the server sends that is not a number stops the withdrawal here, as no balance does. */
    @Test
    public void unreadableBalanceStopsTheWithdrawal() {
        // Every request gets this answer, whose balance row holds "--". With no number to compare,
        // even 1000 is treated as above the balance.
        answerEveryCall("{\"recode\":\"000000\",\"msg\":\"查询成功\",\"result\":[{\"name\":\"balance\",\"title\":\"账户余额(元)\",\"info\":\"--\"}]}");
        // Built directly without a login; the fixed answer supplies the rows the screen needs.
        PropertyFeeActivity fee = Robolectric.buildActivity(PropertyFeeActivity.class).setup().get();
        waitUntil(() -> fee.feeAll.getVisibility() == View.VISIBLE);
        type(fee, R.id.fee_e, "1000");
        click(fee.findViewById(R.id.fee_subMit));
        assertEquals("提取金额不能大于账户余额", latestToast());
        assertNull(shadowOf(fee).getNextStartedActivity());
    }

    /** The local amount rules, the server's password check, then the withdrawal closes both steps and lowers the balance. */
    @Test
    public void feeWithdrawalLowersTheBalance() {
        logIn(CHEN_ID, CHEN_PW);
        MainActivity home = home();
        PropertyFeeActivity fee = openFee(home);
        assertEquals("110045678901", text(fee, R.id.fee_a));
        assertEquals(CHEN_ID, text(fee, R.id.fee_b));
        assertEquals("正常", text(fee, R.id.fee_c));
        BigDecimal balance = balance(fee);
        // This range holds for both balances the seed can give depending on the day of the month.
        // So 1000 can always be drawn and 2000 always exceeds the balance.
        assertTrue(balance.compareTo(new BigDecimal(1000)) > 0 && balance.compareTo(new BigDecimal(2000)) < 0);

        // 本地规则:不超过2000、100的整数倍、不超过余额
        type(fee, R.id.fee_e, "2100");
        assertEquals("提取金额不能超过2000元", latestToast());
        // The over-limit input is trimmed to its value before the last digit, so "2100" becomes
        // "210".
        assertEquals("210", text(fee, R.id.fee_e));
        View next = fee.findViewById(R.id.fee_subMit);
        type(fee, R.id.fee_e, "250");
        click(next);
        assertEquals("输入金额必须为100的整数倍", latestToast());
        // Adds 100 and rounds down to whole hundreds: 1650 gives 1700 and 1100 gives 1200. The
        // result is a multiple of 100 under 2000 but above the balance, so only the balance rule
        // can refuse it.
        String over = balance.add(new BigDecimal(100)).setScale(-2, BigDecimal.ROUND_DOWN).toPlainString();
        type(fee, R.id.fee_e, over);
        click(next);
        assertEquals("提取金额不能大于账户余额", latestToast());
        assertNull(shadowOf(fee).getNextStartedActivity());

        type(fee, R.id.fee_e, "1000");
        click(next);
        // Step two is started for result. Robolectric does not launch started activities, so the
        // test builds FeeSubmitActivity from that intent itself.
        Intent step2 = shadowOf(fee).getNextStartedActivityForResult().intent;
        FeeSubmitActivity submit = Robolectric.buildActivity(FeeSubmitActivity.class, step2).setup().get();
        // The phone is masked, keeping the first three and last four digits of CHEN_PHONE.
        assertEquals("136***2222", text(submit, R.id.feeSubmit_a));
        type(submit, R.id.feeSubmit_b, requestCode(submit, R.id.feeSubmit_send, CHEN_PHONE));
        // A wrong withdrawal password is tried first, and the server must refuse it before the
        // right one is entered.
        type(submit, R.id.feeSubmit_c, "000000");
        click(submit.findViewById(R.id.feeSubmit_submit));
        waitForToast("提取密码错误");
        type(submit, R.id.feeSubmit_c, CHEN_DRAW_PW);
        click(submit.findViewById(R.id.feeSubmit_submit));
        waitUntil(() -> dialogMessage() != null);
        // The message is passed as failure text, so a mismatch shows what the dialog actually
        // said.
        assertTrue(dialogMessage(), dialogMessage().startsWith("物业费提取成功,金额1000.00元"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        assertTrue(submit.isFinishing());
        // The submit screen's result is handed back to the fee screen by hand, and on it the fee
        // screen finishes as well.
        shadowOf(fee).receiveResult(step2, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        assertTrue(fee.isFinishing());

        // Reopening the fee entry queries again, and the new balance must be exactly 1000 lower.
        // compareTo ignores scale, so 650.00 equals 650.
        assertEquals(0, balance.subtract(new BigDecimal(1000)).compareTo(balance(openFee(home))));
    }
}
