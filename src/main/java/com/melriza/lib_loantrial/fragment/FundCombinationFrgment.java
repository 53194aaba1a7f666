/*
 * Collects the inputs of a combined loan made of a surplus part and a commercial part, fetches the
 * default rates for the chosen term and submits the whole form. Picking a term in the options
 * picker sets loanDuration and calls fetchRates, whose reply fills the surplus rate text and the
 * commercial rate input. submitForm then checks the six inputs, strips a trailing percent sign
 * from the rates and posts them. On a successful reply it starts CombinDetailActivity with the
 * result bean and an Arg built from the sent values. Both network callbacks check that the view or
 * context still exists, since onDestroyView unbinds the views.
 */
package com.melriza.lib_loantrial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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
import com.melriza.lib_loantrial.R;
import com.melriza.lib_loantrial.R2;
import com.melriza.lib_loantrial.classPage.Arg;
import com.melriza.lib_loantrial.classPage.Frg_Flag;
import com.melriza.lib_loantrial.classPage.Fund_Select;
import com.melriza.lib_loantrial.classPage.SurPlusDetail;

import java.util.ArrayList;

/**
 * @Describe 公积金商贷组合贷款
 */
public class FundCombinationFrgment extends Fragment {
    Unbinder unbinder;
    /**
     * Term values in years, index-aligned with durationLabels, so one picker index maps to both a
     * label and a value.
     */
    ArrayList<Integer> durationValues;//贷款期限数据集合
    @BindView(R2.id.fc_et_a)
    EditText fcEtA;
    @BindView(R2.id.fc_et_b)
    EditText fcEtB;
    @BindView(R2.id.fc_tv_c)
    TextView fcTvC;//贷款期限(单位：年)
    @BindView(R2.id.fc_iv_c)
    ImageView fcIvC;
    @BindView(R2.id.fc_tv_d)
    TextView fcTvD;//公积金利率（单位：%）
    @BindView(R2.id.fc_et_e)
    EditText fcEtE;
    @BindView(R2.id.fc_tv_f)
    TextView fcTvF;
    @BindView(R2.id.fc_iv_f)
    ImageView fcIvF;
    @BindView(R2.id.fc_reset)
    TextView fcReset;
    @BindView(R2.id.fc_sure)
    TextView fcSure;
    ArrayList<String> durationLabels;
    /**
     * Rates without the percent sign, set by submitForm just before it sends them.
     */
    String surplusRate, commercialRate;//公积金贷款利率；商业贷款利率
    /**
     * Placeholder text from resources, written into the term and repayment views on reset and
     * compared against on submit.
     */
    String hint;
    /**
     * Repayment code sent with the request: "20" for choice_A and "10" for choice_B.
     */
    String repaymentType;
    /**
     * Chosen term in years; 0 means no term has been picked yet, and reset does not set it back to
     * 0.
     */
    int loanDuration = 0;
    BaseToast toast;


    String[] repaymentTypeOptions;//还款方式_选项

    public FundCombinationFrgment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fund_combination_frgment, container, false);
        // The Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        // initData runs after binding and before the view is returned, so the picker lists and the
        // hint exist before any click.
        initData();

        return view;
    }

    private void initData() {

        buildDurationOptions();
        toast = BaseToast.createToastConfig();
        // These two labels are the exact strings submitForm matches to choose the repayment code.
        repaymentTypeOptions = new String[]{Frg_Flag.choice_A, Frg_Flag.choice_B};//还款方式_选项

        hint = getString(R.string.fundLoan_d_h);

    }


    @OnClick({R2.id.fc_iv_c, R2.id.fc_iv_f, R2.id.fc_reset, R2.id.fc_sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fc_iv_c) {//贷款期限
            showPicker("贷款期限");
        } else if (id == R.id.fc_iv_f) {//还款方式
            PickerHelper helper = new PickerHelper();
            helper.showArrayPicker(getContext(), fcTvF,
                    "还款方式", repaymentTypeOptions);
        } else if (id == R.id.fc_reset) {
            //默认值
            fcEtA.setText("");
            fcEtB.setText("");
            fcTvC.setText(hint);//hint
            // The rate display goes back to "0%", which submitForm reads as rate "0" rather than
            // as empty.
            fcTvD.setText("0%");
            fcEtE.setText("");
            fcTvF.setText(hint);//hint
        } else if (id == R.id.fc_sure) {//组合按钮
            submitForm();
        }
    }

    /**
     * 提交
     */
    private void submitForm() {
        // validate
        String surplusAmount = fcEtA.getText().toString().trim();
        String commercialAmount = fcEtB.getText().toString().trim();
        String durationText = fcTvC.getText().toString().trim();//贷款期限
        String surplusRateText = fcTvD.getText().toString().trim();//公积金利率
        String commercialRateText = fcEtE.getText().toString().trim();//商业贷款利率
        String repaymentText = fcTvF.getText().toString().trim();//还款方式

        // Checks run in form order, and each failure shows one toast and returns, so only the
        // first problem is reported.
        if (TextUtils.isEmpty(surplusAmount)) {
            toast.ToastShow(getContext(), "请输入公积金贷款金额");
            return;
        }
        if (TextUtils.isEmpty(commercialAmount)) {
            toast.ToastShow(getContext(), "请输入商业贷款金额");
            return;
        }
        //贷款期限
        if (loanDuration == 0 || durationText.equals(hint)) {
            // Reached when no term was ever picked (loanDuration 0), or after reset, where
            // loanDuration keeps its old value but fcTvC shows the hint again.
            toast.ToastShow(getContext(), "请选择贷款期限");
            return;
        }
        //公积金贷款利率
        if (surplusRateText.contains("%")) {
            // A bare "%" means the display has a sign but no number; "4.9%", by contrast, yields
            // surplusRate "4.9".
            if (surplusRateText.length() == 1) {
                toast.ToastShow(getContext(), "请重新选择期限");
                return;
            }
            surplusRate = surplusRateText.substring(0, surplusRateText.length() - 1);
        } else {
            surplusRate = surplusRateText;
        }
        // Empty after a failed rate fetch, which clears fcTvD, so the user is sent back to pick
        // the term again.
        if (TextUtils.isEmpty(surplusRate)) {
            toast.ToastShow(getContext(), "请重新选择贷款期限");
            return;
        }

        //商业贷款利率
        if (commercialRateText.contains("%")) {
            // The commercial rate is editable, so the user may type it with or without the sign;
            // "5.2" and "5.2%" both give "5.2".
            if (commercialRateText.length() == 1) {
                toast.ToastShow(getContext(), "商业贷款利率输入有误");
                return;
            }
            commercialRate = commercialRateText.substring(0, commercialRateText.length() - 1);
        } else {
            commercialRate = commercialRateText;
        }
        //还款方式
        if (TextUtils.isEmpty(repaymentText) || repaymentText.equals(Frg_Flag.choice)) {
            toast.ToastShow(getContext(), "请选择还款方式");
            return;
        }
        // repaymentType is assigned only when the text equals one of the two picker labels.
        if (repaymentText.equals(Frg_Flag.choice_A)) {
            repaymentType = "20";
        } else if (repaymentText.equals(Frg_Flag.choice_B)) {
            repaymentType = "10";
        }


        // request
        String[] key = {"buzType", "surplusLoanAmount", "commercialLoanAmount", "loanDuration",
                "surplusLoanInterestRate", "commercialLoanInterestRate",
                "repaymentType"};
        // value is paired with key by position, so both arrays must keep the same order; the
        // callback reads value[3] to value[6] by these positions.
        String[] value = {API_URL.Fundloan_bt, surplusAmount, commercialAmount, loanDuration + "", surplusRate, commercialRate,
                repaymentType};

        HttpRequest.RequestData(getContext(), HttpRequest.POST, API_URL.Fundloan_sure, key, value,
                new HttpRequest.CallBackJson() {
                    @Override
                    public void CallBack(String result) {
                        if (getContext() == null) return;//页面已关闭
                        Log.v("wxs", result);
                        // Success needs a parsed object, a non-null result and a recode equal to
                        // Error_Tip.SUCCESS; otherwise only a server message, if any, is shown.
                        SurPlusDetail spd = GsonUtil.gson().fromJson(result, SurPlusDetail.class);
                        if (spd != null && spd.getResult() != null && spd.getRecode().equals(Error_Tip.SUCCESS)) {

                            // The values are those sent, as loanDuration, repaymentType and both
                            // rates are fields that may change while the request is on its way.
                            Arg arg = new Arg();
                            arg.setCommercialLoanAmount(commercialAmount);
                            arg.setLoanDuration(value[3]);
                            arg.setRepaymentType(value[6]);
                            arg.setSurplusLoanAmount(surplusAmount);
                            arg.setCommercialLoanInterestRate(value[5]);
                            arg.setSurplusLoanInterestRate(value[4]);
                            Intent intent = new Intent(getContext(), CombinDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // These keys match the ones CombinDetailActivity reads in onCreate.
                            bundle.putSerializable(Frg_Flag.Intent_Sur, spd.getResult());//公积金计算结果
                            bundle.putSerializable(Frg_Flag.ARG, arg);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else if (spd != null && spd.getMsg() != null) {
                            toast.ToastShow(getContext(), spd.getMsg());
                        }

                    }
                });

    }


    //赋值贷款期限的数据集
    void buildDurationOptions() {
        // Builds 30 terms with twelve periods per year; for i=5 the value is 5 and the label is
        // "5年  60期".
        durationValues = new ArrayList<>();
        durationLabels = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            durationValues.add(i);
            durationLabels.add(i + "年" + "  " + (12 * i) + "期");
        }
    }


    //选择器
    public void showPicker(String title) {
        OptionsPickerView pvOptions = createPicker(durationLabels, title);
        if (pvOptions != null)
            pvOptions.show();
    }


    public OptionsPickerView createPicker(final ArrayList<String> options,
                                          String title) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(getContext(),
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        // option1 indexes both lists, so index 4 shows the 5-year label and sets
                        // loanDuration to 5. The field is set before fetchRates, so the rate
                        // request and a later submit use the same term.
                        fcTvC.setText(options.get(option1));
                        loanDuration = durationValues.get(option1);
                        fetchRates(loanDuration + "");

                    }
                });
        PickerHelper helper = new PickerHelper();
        helper.applyPickerStyle(builder, title);


        OptionsPickerView pvOptions = builder.build();
        // The picker shows the labels, and a selection maps back to a year through durationValues.
        pvOptions.setPicker(options);
        return pvOptions;
    }

    /**
     * 获取利率
     */
    private void fetchRates(String loanDuration) {
        // A new toast config is created on every rate fetch.
        toast = BaseToast.createToastConfig();
        // request
        String[] key = {"buzType", "loanDuration"};
        // Same buzType as the submit request, with the term sent as a string.
        String[] value = {API_URL.Fundloan_bt, loanDuration};

        HttpRequest.RequestData(getContext(), HttpRequest.POST, API_URL.Fundloan, key, value,
                new HttpRequest.CallBackJson() {
                    @Override
                    public void CallBack(String result) {
                        // onDestroyView nulls the bound views, so a reply that arrives after the
                        // view is gone is dropped.
                        if (fcTvD == null) return;//页面已关闭
                        Fund_Select rates = GsonUtil.gson().fromJson(result,
                                Fund_Select.class);
                        if (rates != null && rates.getResult() != null && rates.getRecode().equals(Error_Tip.SUCCESS)) {
                            // Both rates get a percent sign appended; submitForm strips it again
                            // before sending.
                            fcTvD.setText(rates.getResult().getSurplusLoanInterestRate() + "%");
                            fcEtE.setText(rates.getResult().getCommercialLoanInterestRate() + "%");
                        } else {
                            // Clearing both rates makes submitForm reject the form until a new
                            // term brings valid rates.
                            fcTvD.setText("");
                            fcEtE.setText("");
                            if (rates != null && rates.getMsg() != null)
                                toast.ToastShow(getContext(), rates.getMsg());
                        }
                    }
                });
    }

    //销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fetchRates callback relies on this to find fcTvD null.
        unbinder.unbind();
    }
}
