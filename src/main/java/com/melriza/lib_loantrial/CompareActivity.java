/*
 * Shows a comparison of repayment figures for one loan calculation. It reads a result bean and an
 * Arg from the launching Intent and sends selected values from both, plus a fixed buzType, as GET
 * parameters to the compare endpoint. On a SUCCESS reply it writes six amounts into the bound text
 * views, each passed through NumberUtils.SubZeroDou; on any other reply it closes itself.
 * ButterKnife.bind runs after BaseSetContentView, so the six fields are in place before the
 * request callback writes to them.
 */
package com.melriza.lib_loantrial;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.UtilsClass.NumberUtils;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_loantrial.classPage.Arg;
import com.melriza.lib_loantrial.classPage.Compare_loan;
import com.melriza.lib_loantrial.classPage.Frg_Flag;
import com.melriza.lib_loantrial.classPage.SurPlusDetail;

public class CompareActivity extends BASEActivity {
    @BindView(R2.id.cp_a)
    TextView cpA;
    @BindView(R2.id.cp_b)
    TextView cpB;
    @BindView(R2.id.cp_c)
    TextView cpC;
    @BindView(R2.id.cp_d)
    TextView cpD;
    @BindView(R2.id.cp_e)
    TextView cpE;
    @BindView(R2.id.cp_f)
    TextView cpF;
    /**
     * resultBean and arg arrive as Serializable extras under IntentKeys.comparKey and
     * Frg_Flag.ARG, the same keys FundloanResultActivity uses when it starts this screen.
     */
    SurPlusDetail.ResultBean resultBean;
    Intent intent;
    Arg arg;

    BaseToast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_compare, 1);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.fl_detail_compare));
        // Created once here and reused by the request callback to show the server's message.
        toast = BaseToast.createToastConfig();
        intent = getIntent();
        // Without an Intent or a result no request is sent and the fields keep their layout text.
        if (intent != null) {
            resultBean = (SurPlusDetail.ResultBean) intent.getSerializableExtra(IntentKeys.comparKey);
            arg = (Arg) intent.getSerializableExtra(Frg_Flag.ARG);
            if (resultBean != null) loadCompare(resultBean, arg);
        }
    }

    /**
     * The monthly repayment amount and repayment sum come from the result bean; the loan amount,
     * duration, rate and repayment type come from arg.
     */
    void loadCompare(SurPlusDetail.ResultBean resultBean, Arg arg) {
        // Keys and values are matched by position (seven each), so reorder or extend both
        // together.
        String[] keys = new String[]{"buzType", "monthRepaymentAmount", "repaymentSum"
                , "commercialLoanAmount"
                , "loanDuration"
                , "commercialLoanInterestRate", "repaymentType"};
        // The first value is a constant from API_URL, not taken from the user's input.
        String[] values = new String[]{API_URL.ComPare_type, resultBean.getMonthRepaymentAmount(), resultBean.getRepaymentSum(),
                arg.getCommercialLoanAmount(),
                arg.getLoanDuration(),
                arg.getCommercialLoanInterestRate(),arg.getRepaymentType() };

        HttpRequest.RequestData(CompareActivity.this, HttpRequest.GET, API_URL.ComPare, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String jsonstr) {
                // Gson returns null for a null or empty string, and the check below treats that as
                // a failed reply.
                Compare_loan compare_loan = GsonUtil.gson().fromJson(jsonstr, Compare_loan.class);
                // An empty reply, a missing result, or any recode other than SUCCESS, closes the
                // screen. The server message is shown first if there is one.
                if (compare_loan == null || compare_loan.getResult() == null || !compare_loan.getRecode().equals(Error_Tip.SUCCESS)) {
                    if (compare_loan != null && compare_loan.getMsg() != null) {
                        toast.ToastShow(CompareActivity.this, compare_loan.getMsg());
                    }
                    // Closing on failure means the user never sees the layout's own text in place
                    // of figures.
                    finish();
                } else {
                    // The three monthly amounts (Surplus, Commercial, Balance) go to cpA to cpC
                    // and the three totals go to cpD to cpF, so the layout's labels must follow
                    // that order.
                    cpA.setText(NumberUtils.SubZeroDou(compare_loan.getResult().getSurplusMonthRepaymentAmount()));
                    cpB.setText(NumberUtils.SubZeroDou(compare_loan.getResult().getCommercialMonthRepaymentAmount()));
                    cpC.setText(NumberUtils.SubZeroDou(compare_loan.getResult().getBalanceMonthRepaymentAmount()));
                    cpD.setText(NumberUtils.SubZeroDou(compare_loan.getResult().getSurplusRepaymentSum()));
                    cpE.setText(NumberUtils.SubZeroDou(compare_loan.getResult().getCommercialRepaymentSum()));
                    cpF.setText(NumberUtils.SubZeroDou(compare_loan.getResult().getBalanceRepaymentSum()));
                }
            }
        });
    }
}
