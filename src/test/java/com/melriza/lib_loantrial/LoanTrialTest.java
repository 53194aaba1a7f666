/*
 * Walks the loan trial screens the way a user does. openTrial starts the two-tab main screen, type
 * fills amounts, pick chooses the term and the repayment method from picker dialogs, and the sure
 * button opens a result screen. The figures on that screen are checked against closed-form
 * formulas. Each term pick fetches its rate from the server, so pickTerm waits until that rate is
 * shown. From the fund result the tests also open the repayment plan and the comparison, cover
 * screens with no extras or with empty replies, and close the trial mid-request.
 */
package com.melriza.lib_loantrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.AppTestBase;
import com.melriza.lib_loantrial.classPage.Arg;
import com.melriza.lib_loantrial.classPage.Frg_Flag;
import com.melriza.lib_loantrial.fragment.CombinDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.function.Consumer;

/**
 * 贷款试算:从首页"贷款试算"打开的两个标签页、结果页、还款计划和对比。
 * 利率(种子):公积金 5 年及以下 2.60%,以上 3.10%;商贷 1 年 3.45%,5 年及以下 3.70%,以上 3.95%。金额单位万元。
 */
public class LoanTrialTest extends AppTestBase {

    /**
     * Positions in the repayment-method picker, passed straight to pick.
     */
    static final int EQUAL_PRINCIPAL = 0, EQUAL_INSTALLMENT = 1; // 还款方式选项:等额本金、等额本息

    /** The screen the home tile opens (no extras), with both tab pages laid out. */
    static LoanTrialMainActivity openTrial() {
        LoanTrialMainActivity main = Robolectric.buildActivity(LoanTrialMainActivity.class,
                new Intent(app(), LoanTrialMainActivity.class)).setup().get();
        // Runs pending main-thread work so that both tab pages are laid out before any view is
        // looked up.
        idle();
        return main;
    }

    /** Opens a picker by its arrow and picks the item at position. */
    static void pick(Activity activity, int arrowId, int position) {
        click(activity.findViewById(arrowId));
        // The arrow opens an AlertDialog list, and clicking an item sets the field the way a
        // user's choice would.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        idle();
    }

    /** Picks the term (years) and waits until the server's rate shows in rateId. */
    static void pickTerm(Activity activity, int arrowId, int years, int rateId, String rate) {
        // The term list starts at 1 year, so position = years − 1; for example, 10 years is
        // position 9.
        pick(activity, arrowId, years - 1);
        waitUntil(() -> text(activity, rateId).equals(rate));
    }

    /** Fund-only trial on the first tab, calculated: the result screen it opens. */
    static FundloanResultActivity fundResult(String wan, int years, String rate, int method) {
        LoanTrialMainActivity main = openTrial();
        type(main, R.id.fundLoan_a, wan);
        pickTerm(main, R.id.fundLoan_f, years, R.id.fundLoan_c, rate);
        pick(main, R.id.fundLoan_e, method);
        click(main.findViewById(R.id.fundLoan_sure));
        // The sure button starts the calculation, and opened returns the result activity that the
        // main screen started.
        return opened(main, FundloanResultActivity.class);
    }

    /** A trial screen on which step sends a request; the screen is closed (back) before the answer comes. */
    static void leaveWhile(Consumer<LoanTrialMainActivity> step) {
        ActivityController<LoanTrialMainActivity> screen = Robolectric.buildActivity(LoanTrialMainActivity.class,
                new Intent(app(), LoanTrialMainActivity.class)).setup();
        idle();
        step.accept(screen.get());
        // Runs pause, stop and destroy in lifecycle order, as back would, while the request sent
        // by step is still outstanding.
        screen.pause().stop().destroy();
    }

    static BigDecimal num(String text) {
        // Money fields end in 元. Stripping it leaves an exact decimal, so sums such as total minus
        // interest can be compared exactly.
        return new BigDecimal(text.replace("元", ""));
    }

    @Test
    public void fundLoanIsCalculatedAndShown() {
        FundloanResultActivity result = fundResult("30", 10, "3.10%", EQUAL_INSTALLMENT);
        assertEquals("公积金贷款试算", text(result, R.id.header_title));
        // 30万元,120期,月利率 3.10%/12
        double r = 0.031 / 12, q = Math.pow(1 + r, 120);
        // Equal installments: payment = P·r·q/(q−1) with q = (1+r)^n. For P = 300000, r = 0.031/12
        // and n = 120 this is about 2911. The shown value is rounded to cents, hence the 0.006
        // tolerance.
        assertEquals(300000 * r * q / (q - 1), Double.parseDouble(text(result, R.id.fl_detail_a)), 0.006);
        BigDecimal total = num(text(result, R.id.fl_detail_b)), interest = num(text(result, R.id.fl_detail_c));
        // Total repaid minus total interest must equal the 300000 principal exactly.
        assertEquals(0, total.subtract(interest).compareTo(new BigDecimal(300000)));
        // Shows the principal in yuan: 30 万 × 10000.
        assertEquals("300000", text(result, R.id.fl_detail_d));
    }

    @Test
    public void fundLoanRefusalsAndReset() {
        LoanTrialMainActivity main = openTrial();
        View sure = main.findViewById(R.id.fundLoan_sure);
        click(sure);
        // Each refusal is checked on the phone before any request, in order: missing amount, then
        // missing term, then missing method.
        assertEquals("请输入公积金贷款金额", latestToast());
        type(main, R.id.fundLoan_a, "150");
        click(sure);
        assertEquals("请选择贷款期限", latestToast());
        // Three years falls in the five-years-or-less band, so the fund rate is 2.60%. The term
        // label then shows the years and 3 × 12 = 36 periods.
        pickTerm(main, R.id.fundLoan_f, 3, R.id.fundLoan_c, "2.60%");
        assertEquals("3年  36期", text(main, R.id.fundLoan_b));
        click(sure);
        assertEquals("请选择还款方式", latestToast());
        // 超过公积金贷款最高额度:服务器拒绝,提示其原因,不打开结果页
        pick(main, R.id.fundLoan_e, EQUAL_PRINCIPAL);
        assertEquals("等额本金", text(main, R.id.fundLoan_d));
        click(sure);
        // 150 万 passes every local check, so only the server refuses it, which is why this waits
        // for the toast.
        waitForToast("公积金贷款金额不能超过100万元");
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Reset clears the amount, term, rate and method, so a newly typed amount is again refused
        // for its missing term.
        click(main.findViewById(R.id.fundLoan_reset));
        assertEquals("", text(main, R.id.fundLoan_a));
        assertEquals("请选择", text(main, R.id.fundLoan_b));
        assertEquals("0%", text(main, R.id.fundLoan_c));
        assertEquals("请选择", text(main, R.id.fundLoan_d));
        type(main, R.id.fundLoan_a, "50");
        click(sure);
        assertEquals("请选择贷款期限", latestToast());
    }

    @Test
    public void combinationLoanShowsBothParts() {
        LoanTrialMainActivity main = openTrial();
        // The second tab holds the combination loan, and idle lets the page switch settle before
        // typing.
        main.viewPager.setCurrentItem(1);
        idle();
        type(main, R.id.fc_et_a, "20");
        type(main, R.id.fc_et_b, "30");
        // Five years keeps both rates in their lower bands: 2.60% for the fund part and 3.70% for
        // the commercial part, which fills an editable field.
        pickTerm(main, R.id.fc_iv_c, 5, R.id.fc_tv_d, "2.60%");
        assertEquals("3.70%", text(main, R.id.fc_et_e));
        type(main, R.id.fc_et_e, "4.2%"); // 商贷利率可改
        pick(main, R.id.fc_iv_f, EQUAL_PRINCIPAL);
        click(main.findViewById(R.id.fc_sure));
        CombinDetailActivity detail = opened(main, CombinDetailActivity.class);
        Arg arg = (Arg) detail.getIntent().getSerializableExtra(Frg_Flag.ARG);
        // The typed rate reaches the detail screen in its Arg without the % sign.
        assertEquals("4.2", arg.getCommercialLoanInterestRate());

        // 商贷 30万元 60期 等额本金,月利率 0.35%:首月 5000+1050,利息 300000×0.35%×61/2
        assertEquals("6050元", text(detail, R.id.cb_tv_d));
        // 32025 = 300000 × 0.0035 × 61 / 2, which is the interest summed over 60 falling balances.
        assertEquals("32025元", text(detail, R.id.cb_tv_f));
        assertEquals("332025元", text(detail, R.id.cb_tv_e));
        // 公积金 20万元 2.60%:首月本金 3333.33 加利息 433.33
        assertEquals("3766.66元", text(detail, R.id.cb_tv_a));
        assertEquals(0, num(text(detail, R.id.cb_tv_b)).subtract(num(text(detail, R.id.cb_tv_c))).compareTo(new BigDecimal(200000)));
        assertEquals("500000元", text(detail, R.id.cb_tv_g));

        // 重置后还款方式回到"请选择",须重新选择
        click(main.findViewById(R.id.fc_reset));
        assertEquals("请选择", text(main, R.id.fc_tv_c));
        assertEquals("0%", text(main, R.id.fc_tv_d));
        assertEquals("", text(main, R.id.fc_et_e));
        type(main, R.id.fc_et_a, "20");
        type(main, R.id.fc_et_b, "30");
        pickTerm(main, R.id.fc_iv_c, 5, R.id.fc_tv_d, "2.60%");
        click(main.findViewById(R.id.fc_sure));
        assertEquals("请选择还款方式", latestToast());
    }

    @Test
    public void repayPlanHasOneRowPerMonth() {
        // 12 万 over 1 year gives 12 monthly rows, at the 2.60% rate of the lower band.
        FundloanResultActivity result = fundResult("12", 1, "2.60%", EQUAL_INSTALLMENT);
        click(result.findViewById(R.id.fl_detail_plan));
        RepayPlanActivity plan = opened(result, RepayPlanActivity.class);
        // Waits for the adapter, which is null until the plan is shown.
        waitUntil(() -> plan.repayPlanRc.getAdapter() != null);
        ViewGroup header = plan.findViewById(R.id.repay_plan_ll);
        assertEquals("本金(元)", ((TextView) header.getChildAt(2)).getText().toString());
        RecyclerView list = plan.repayPlanRc;
        assertEquals(12, list.getAdapter().getItemCount());
        BigDecimal principal = BigDecimal.ZERO;
        String remaining = null;
        for (int i = 0; i < 12; i++) {
            // Columns by index: 0 is the period number, 2 the principal and 4 the remaining
            // balance, matching the header row.
            ViewGroup row = row(list, i).findViewById(R.id.item_ll);
            assertEquals(String.valueOf(i + 1), cell(row, 0));
            principal = principal.add(new BigDecimal(cell(row, 2)));
            remaining = cell(row, 4);
        }
        assertEquals(0, principal.compareTo(new BigDecimal(120000)));
        // The principals must add up to the 120000 borrowed, and the last row's balance must reach
        // zero.
        assertEquals("0.00", remaining);
    }

    @Test
    public void compareShowsFundAgainstCommercial() {
        FundloanResultActivity result = fundResult("40", 20, "3.10%", EQUAL_INSTALLMENT);
        click(result.findViewById(R.id.fl_detail_compare));
        CompareActivity compare = opened(result, CompareActivity.class);
        assertEquals("贷款对比", text(compare, R.id.header_title));
        // cp_b shows 0 until the commercial figures arrive.
        waitUntil(() -> !text(compare, R.id.cp_b).equals("0"));
        assertEquals(text(result, R.id.fl_detail_a), text(compare, R.id.cp_a));
        // 还款总额与总额相比(不是利息)
        assertEquals(text(result, R.id.fl_detail_b), text(compare, R.id.cp_d));
        // 同额商贷 40万元 240期 3.95%
        double r = 0.0395 / 12, q = Math.pow(1 + r, 240);
        BigDecimal comMonth = num(text(compare, R.id.cp_b)), comTotal = num(text(compare, R.id.cp_e));
        // Uses the same formula as the fund case, for 400000 over 240 months at 3.95%; rounding to
        // cents again sets the tolerance.
        assertEquals(400000 * r * q / (q - 1), comMonth.doubleValue(), 0.006);
        // cp_c is the monthly difference and cp_f the total difference, each commercial minus
        // fund. The higher commercial rate makes cp_f positive.
        assertEquals(0, comMonth.subtract(num(text(compare, R.id.cp_a))).compareTo(num(text(compare, R.id.cp_c))));
        assertEquals(0, comTotal.subtract(num(text(compare, R.id.cp_d))).compareTo(num(text(compare, R.id.cp_f))));
        assertTrue(num(text(compare, R.id.cp_f)).signum() > 0);
    }

    /** A result screen without its extras opens compare and plan without a request; an empty compare reply closes compare. */
    @Test
    public void resultWithoutExtrasAndAnEmptyCompareReply() {
        FundloanResultActivity bare = Robolectric.buildActivity(FundloanResultActivity.class,
                new Intent(app(), FundloanResultActivity.class)).setup().get();
        click(bare.findViewById(R.id.fl_detail_compare));
        CompareActivity compare = opened(bare, CompareActivity.class);
        // Without extras, compare sends no request and its commercial monthly stays 0.
        assertEquals("0", text(compare, R.id.cp_b));
        click(bare.findViewById(R.id.fl_detail_plan));
        assertEquals(null, opened(bare, RepayPlanActivity.class).repayPlanRc.getAdapter());

        FundloanResultActivity result = fundResult("40", 20, "3.10%", EQUAL_INSTALLMENT);
        // From here on every call gets an empty body, so compare's reply cannot be read and the
        // screen finishes.
        answerEveryCall("");
        click(result.findViewById(R.id.fl_detail_compare));
        CompareActivity unread = opened(result, CompareActivity.class);
        waitUntil(unread::isFinishing);
    }

    /** Leaving the trial while the rates of a picked term, or a calculation, are on their way: the answer is dropped. */
    @Test
    public void leavingBeforeTheAnswerIsQuiet() {
        // The first two steps pick a 10-year term on each tab and leave while its rate is still
        // being fetched.
        leaveWhile(main -> {
            click(main.findViewById(R.id.fundLoan_f));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        });
        leaveWhile(main -> {
            click(main.findViewById(R.id.fc_iv_c));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        });
        // These two steps leave right after pressing sure, while the calculation is still
        // outstanding.
        leaveWhile(main -> {
            type(main, R.id.fundLoan_a, "30");
            pickTerm(main, R.id.fundLoan_f, 10, R.id.fundLoan_c, "3.10%");
            pick(main, R.id.fundLoan_e, EQUAL_INSTALLMENT);
            main.findViewById(R.id.fundLoan_sure).performClick();
        });
        leaveWhile(main -> {
            type(main, R.id.fc_et_a, "20");
            type(main, R.id.fc_et_b, "30");
            pickTerm(main, R.id.fc_iv_c, 5, R.id.fc_tv_d, "2.60%");
            pick(main, R.id.fc_iv_f, EQUAL_PRINCIPAL);
            main.findViewById(R.id.fc_sure).performClick();
        });
        // Runs after all four screens are destroyed, so any answer delivered now finds no live
        // screen.
        answered();
    }

    /**
     * Reads one column of a plan row or of the header by its child position.
     */
    static String cell(ViewGroup row, int column) {
        return ((TextView) row.getChildAt(column)).getText().toString();
    }
}
