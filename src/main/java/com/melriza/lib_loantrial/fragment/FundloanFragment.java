/*
 * A loan-trial form for a fund loan. The user types an amount, picks a term of 1–30 years and
 * picks a repayment type. Picking a term posts a rate query, which caches the surplus and
 * commercial rates and shows the surplus rate. Submit checks the form, posts the calculation and,
 * on success, opens FundloanResultActivity with the server result and an Arg of the inputs. The
 * fields loanDuration, surplusRate and commercialRate are shared by the picker callback, queryRate
 * and submit, so a term must be picked and its rate must come back before submit can pass.
 */
package com.melriza.lib_loantrial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.pickerView.PickerHelper;
import com.melriza.lib_base.pickerView.builder.OptionsPickerBuilder;
import com.melriza.lib_base.pickerView.listener.OnOptionsSelectListener;
import com.melriza.lib_base.pickerView.view.OptionsPickerView;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_loantrial.FundloanResultActivity;
import com.melriza.lib_loantrial.R;
import com.melriza.lib_loantrial.R2;
import com.melriza.lib_loantrial.classPage.Arg;
import com.melriza.lib_loantrial.classPage.Frg_Flag;
import com.melriza.lib_loantrial.classPage.Fund_Select;
import com.melriza.lib_loantrial.classPage.SurPlusDetail;

import java.util.ArrayList;

public class FundloanFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R2.id.fundLoan_a)
    EditText fundLoanA;
    @BindView(R2.id.fundLoan_b)
    TextView fundLoanB;
    @BindView(R2.id.fundLoan_c)
    TextView fundLoanC;
    @BindView(R2.id.fundLoan_d)
    TextView fundLoanD;
    @BindView(R2.id.fundLoan_e)
    ImageView fundLoanE;
    @BindView(R2.id.fundLoan_f)
    ImageView fundLoanF;
    @BindView(R2.id.fundLoan_reset)
    TextView fundLoanReset;
    @BindView(R2.id.fundLoan_sure)
    TextView fundLoanSure;

    //期限
    int loanDuration = 0;
    //还款方式
    String repaymentType;
    //商业贷款利率
    String commercialRate;
    //公积金贷款利率
    String surplusRate;
    //默认期限
    String defaultDuration;
    /**
     * The repayment options shown by the array picker. submit maps choice_A and choice_B to a
     * repaymentType code.
     */
    String[] choices;
    BaseToast toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fundloan, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views. The rate callback
        // relies on that release when it null-checks fundLoanC.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // This placeholder label is what reset writes into fundLoanB. submit treats a term text
        // equal to it as "no term chosen".
        defaultDuration = getString(R.string.fundLoan_d_h);
        // This must run before showDurationPicker, because createPicker reads durationLabels and
        // durationYears.
        createDurations();
        toast = BaseToast.createToastConfig();
        choices = new String[]{Frg_Flag.choice_A, Frg_Flag.choice_B};
    }

    void submit() {
        String amount = fundLoanA.getText().toString().trim();
        String durationText = fundLoanB.getText().toString().trim();
        String repaymentText = fundLoanD.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            toast.ToastShow(getContext(), "请输入公积金贷款金额");
            return;
        }
        // Both checks are needed because reset restores the label but leaves loanDuration
        // untouched. For example, pick 5 years, then press reset: loanDuration is still 5, but the
        // text equals defaultDuration, so submit is rejected.
        if (loanDuration == 0 || durationText.equals(defaultDuration)) {
            toast.ToastShow(getContext(), "请选择贷款期限");
            return;
        }
        // Frg_Flag.choice is the placeholder that reset puts into fundLoanD.
        if (TextUtils.isEmpty(repaymentText) || repaymentText.equals(Frg_Flag.choice)) {
            toast.ToastShow(getContext(), "请选择还款方式");
            return;
        }
        // surplusRate is null before any rate reply and "" after a failed one, and isEmpty catches
        // both. In either case the user is asked to pick the term again, which re-runs queryRate.
        if (TextUtils.isEmpty(surplusRate)) {
            toast.ToastShow(getContext(), "请重新选择贷款期限");
            return;
        }
        // Only the two known option texts set repaymentType. choice_A sends "20" and choice_B
        // sends "10".
        if (repaymentText.equals(Frg_Flag.choice_A)) {
            repaymentType = "20";
        } else if (repaymentText.equals(Frg_Flag.choice_B)) {
            repaymentType = "10";
        }
        // keys and values pair up by index, so both arrays must keep the same order and length.
        // The commercial amount and commercial rate go as "0". For 300 over 10 years the values
        // are amount "300" and loanDuration "10".
        String[] keys = new String[]{"buzType", "surplusLoanAmount", "commercialLoanAmount", "loanDuration", "surplusLoanInterestRate", "commercialLoanInterestRate", "repaymentType"};
        String[] values = new String[]{API_URL.Fundloan_bt, amount, "0", loanDuration + "", surplusRate, "0", repaymentType};
        HttpRequest.RequestData(getContext(), HttpRequest.POST, API_URL.Fundloan_sure, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                // The reply can arrive after the fragment has left its activity. getContext() is
                // then null and starting an activity would fail, so the reply is dropped.
                if (getContext() == null) return;//页面已关闭
                SurPlusDetail surPlusDetail = GsonUtil.gson().fromJson(json, SurPlusDetail.class);
                if (surPlusDetail != null && surPlusDetail.getResult() != null && surPlusDetail.getRecode().equals(Error_Tip.SUCCESS)) {
                    // The result screen receives the user's inputs beside the server result, both
                    // as Serializable extras in one Bundle.
                    Arg arg = new Arg();
                    arg.setCommercialLoanAmount(amount);
                    arg.setLoanDuration(loanDuration + "");
                    arg.setRepaymentType(repaymentType);
                    arg.setSurplusLoanAmount(amount);
                    arg.setCommercialLoanInterestRate(commercialRate);
                    arg.setSurplusLoanInterestRate(surplusRate);
                    Intent intent = new Intent(getContext(), FundloanResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Frg_Flag.Intent_Sur, surPlusDetail.getResult());
                    bundle.putSerializable(Frg_Flag.ARG, arg);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // A failed reply with no message leaves the screen unchanged and shows no
                    // toast.
                    if (surPlusDetail != null && surPlusDetail.getMsg() != null) {
                        toast.ToastShow(getContext(), surPlusDetail.getMsg());
                    }
                }
            }
        });


    }

    /**
     * 根据贷款期限获取利率
     */
    private void queryRate(String duration) {
        toast = BaseToast.createToastConfig();
        String[] keys = new String[]{"buzType", "loanDuration"};
        // duration is the year count as text, such as "5", not the number of instalments.
        String[] values = new String[]{API_URL.Fundloan_bt, duration};
        HttpRequest.RequestData(getContext(), HttpRequest.POST, API_URL.Fundloan, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                // fundLoanC is null once unbind has run, meaning the view is gone, so the reply is
                // ignored.
                if (fundLoanC == null) return;//页面已关闭
                Fund_Select fund_select = GsonUtil.gson().fromJson(json, Fund_Select.class);
                if (fund_select != null && fund_select.getResult() != null && fund_select.getRecode().equals(Error_Tip.SUCCESS)) {
                    // Both rates are cached for submit and the result screen, but only the surplus
                    // rate is shown, with a "%" suffix.
                    surplusRate = fund_select.getResult().getSurplusLoanInterestRate();
                    commercialRate = fund_select.getResult().getCommercialLoanInterestRate();
                    fundLoanC.setText(surplusRate + "%");
                } else {
                    // Clearing surplusRate here is what makes submit block until a term's rate is
                    // fetched successfully.
                    fundLoanC.setText("0");
                    surplusRate = "";
                    if (fund_select != null && fund_select.getMsg() != null) {
                        toast.ToastShow(getContext(), fund_select.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view field. Callbacks that are still pending then see null views.
        unbinder.unbind();
    }

    /**
     * The annotation uses R2 ids, while the body compares against R ids of the same views.
     */
    @OnClick({R2.id.fundLoan_e, R2.id.fundLoan_reset, R2.id.fundLoan_sure, R2.id.fundLoan_f})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fundLoan_e) {
            PickerHelper pickerHelper = new PickerHelper();
            // The picker writes the chosen option's text into fundLoanD. submit later reads that
            // text back to decide repaymentType.
            pickerHelper.showArrayPicker(getContext(), fundLoanD, "还款方式", choices);
        } else if (id == R.id.fundLoan_reset) {
            // Reset only touches the displayed texts. loanDuration and the cached rates keep their
            // values, and submit's placeholder comparisons make up for that.
            fundLoanA.setText("");
            fundLoanB.setText(defaultDuration);
            fundLoanC.setText("0%");
            fundLoanD.setText(Frg_Flag.choice);
        } else if (id == R.id.fundLoan_sure) {
            //计算提交
            submit();
        } else if (id == R.id.fundLoan_f) {
            //选择期限
            showDurationPicker("贷款期限");
        }
    }

    ArrayList<Integer> durationYears;
    ArrayList<String> durationLabels;

    /**
     * 创建数据
     */
    void createDurations() {
        // The two lists are index-aligned: index i holds year i+1 and its label. For example, k=5
        // adds 5 to durationYears and "5年  60期" to durationLabels.
        durationYears = new ArrayList<>();
        durationLabels = new ArrayList<>();
        for (int k = 1; k <= 30; k++) {
            durationYears.add(k);
            durationLabels.add(k + "年  " + k * 12 + "期");
        }
    }

    /**
     * 选择期限
     */
    public void showDurationPicker(String title) {
        OptionsPickerView pvOptions = createPicker(durationLabels, title);
        if (pvOptions != null) {
            pvOptions.show();
        }
    }

    /**
     * labels must line up index for index with durationYears, because the selection callback reads
     * both lists at the same position options1.
     */
    public OptionsPickerView createPicker(final ArrayList<String> labels, String title) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                fundLoanB.setText(labels.get(options1));
                // With options1 = 4, loanDuration becomes 5 and queryRate("5") is sent, so the
                // rate always follows the latest pick.
                loanDuration = durationYears.get(options1);
                queryRate(loanDuration + "");
            }
        });
        PickerHelper pickerHelper = new PickerHelper();
        pickerHelper.applyPickerStyle(pickerBuilder, title);
        OptionsPickerView pickerView = pickerBuilder.build();
        // A single list gives a one-level picker, so only options1 carries a selection.
        pickerView.setPicker(labels);
        return pickerView;
    }
}
