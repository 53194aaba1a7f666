/*
 * Withdrawal screen for a fund balance. On creation it fetches the user's fund info, fills the
 * account, certificate number, state, balance and last draw date views, and keeps the balance text
 * for later checks. A text watcher caps the amount field. The submit button checks the amount
 * against a multiple-of-100 rule and the fetched balance before starting FeeSubmitActivity for a
 * result. When that activity reports the finish code, this screen closes too.
 */
package com.melriza.lib_money;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.UtilsClass.NumberUtils;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_money.classPage.FundInfo;

import java.util.List;

public class PropertyFeeActivity extends BASEActivity {

    @BindView(R2.id.fee_all)
    LinearLayout feeAll;
    @BindView(R2.id.fee_a)
    TextView feeA;
    @BindView(R2.id.fee_b)
    TextView feeB;
    @BindView(R2.id.fee_c)
    TextView feeC;
    @BindView(R2.id.fee_d)
    TextView feeD;
    @BindView(R2.id.fee_e)
    EditText feeE;
    @BindView(R2.id.fee_f)
    TextView feeF;

    /**
     * Parsed balance, set in checkAndSubmit from balanceText; it is 0 when no balance has been
     * loaded.
     */
    double balance;
    double withdrawAmount;
    /**
     * Balance as shown in feeD, filled by loadFundInfo's callback. It stays null until the reply
     * arrives, and checkAndSubmit strips its commas in place.
     */
    String balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_property_fee, 1, R.color.my_bac);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.fee_title));

        // The request is asynchronous, so balanceText may still be null if submit is pressed
        // before the reply arrives. checkAndSubmit then takes the balance as 0, which rejects
        // every amount.
        loadFundInfo();

        feeE.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                feeE.setSelection(s.length()); //将光标移至文字末尾

                // A parse failure, such as a lone ".", is ignored and the text is left as typed.
                try {
                    String amount = s.toString();
                    if (!TextUtils.isEmpty(amount)) {
                        // Above 2000 the last character is dropped, so typing "3000" leaves "300".
                        // setText re-enters this watcher with the shorter text, so a pasted
                        // "99999" is cut once per pass until it reaches "999".
                        if (Double.parseDouble(amount) > 2000) {
                            showToast("提取金额不能超过2000元");
                            feeE.setText(amount.substring(0, amount.length() - 1));
                        }
                    }
                } catch (NumberFormatException e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R2.id.fee_subMit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fee_subMit:
                checkAndSubmit();
                break;
        }
    }

    /**
     * Checks the typed amount in three steps, each showing a toast and returning on failure: the
     * text must be non-empty, a positive multiple of 100, and not above the balance. Only then is
     * the trimmed text, not the parsed number, sent on as the Fee_Money extra.
     */
    void checkAndSubmit() {
        String fee = feeE.getText().toString().trim();
        if (TextUtils.isEmpty(fee)) {
            showToast("请输入提取金额");
            return;
        }

        try {

            withdrawAmount = Double.parseDouble(fee);
            // Only whole hundreds above zero pass: 300 passes, while 0, 250 and 150.5 are rejected.
            if (withdrawAmount <= 0 || withdrawAmount % 100 != 0) {
                showToast("输入金额必须为100的整数倍");
                return;
            }

            if (TextUtils.isEmpty(balanceText)) {
                balance = 0;
            } else {
                // Removes thousands separators before parsing, so "12,345.6" becomes "12345.6".
                // The cleaned text is written back to balanceText, so later calls skip this
                // branch.
                if (balanceText.contains(",")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String[] parts = balanceText.split(",");
                    for (int i = 0; i < parts.length; i++) {
                        stringBuilder.append(parts[i]);
                    }
                    balanceText = stringBuilder.toString();
                    balance = Double.parseDouble(balanceText);
                } else
                    balance = Double.parseDouble(balanceText);
            }

            if (withdrawAmount > balance) {
                showToast("提取金额不能大于账户余额");
                return;
            }
        } catch (NumberFormatException e) {
            // The field takes digits only, so it is the balance that is unreadable: like no
            // balance, it refuses the amount.
            showToast("提取金额不能大于账户余额");
            return;
        }

        Intent intent = new Intent(PropertyFeeActivity.this, FeeSubmitActivity.class);
        intent.putExtra(Error_Tip.Fee_Money, fee);
        // The request code ties the reply to onActivityResult below.
        startActivityForResult(intent, Error_Tip.ProFee_Skip);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == Error_Tip.ProFee_Skip && data != null) {
                int res = data.getIntExtra(Error_Tip.ProFee_data, 0);
                // Only the ProFee_finish code closes this screen; any other value keeps it open.
                if (res == Error_Tip.ProFee_finish) {
                    finish();
                }
            }
        }
    }

    //获取公积金信息的方法
    void loadFundInfo() {
        String userid = (String) PrefsUtil.getValue(this, "UserID", "");
        String[] params = new String[]{"userId", "buzType"};
        String[] values = new String[]{userid, API_URL.FundInfo_type};

        HttpRequest.NeedLoginAndVer(this, HttpRequest.POST, API_URL.FundInfo, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {

                FundInfo fundInfo = GsonUtil.gson().fromJson(result, FundInfo.class);

                // A reply without SUCCESS changes nothing on screen and leaves balanceText as it
                // was.
                if (fundInfo != null && fundInfo.getRecode() != null) {
                    if (fundInfo.getRecode().equals(Error_Tip.SUCCESS)) {

                        feeAll.setVisibility(View.VISIBLE);

                        List<FundInfo.ResultBean> list = fundInfo.getResult();

                        // Entries are matched by name: unknown names are skipped, and a repeated
                        // name overwrites the earlier value. The balance goes through SubZeroDou
                        // for both display and balanceText, so the two hold the same text.
                        for (int i = 0; i < list.size(); i++) {
                            String name = list.get(i).getName();
                            String info = list.get(i).getInfo();

                            if (name.equals("accnum")) {
                                feeA.setText(info); //公积金帐号
                            } else if (name.equals("certinum")) {
                                feeB.setText(info);  //证件号码
                            } else if (name.equals("peraccstate")) {
                                feeC.setText(info);  //公积金状态
                            } else if (name.equals("balance")) {
                                feeD.setText(NumberUtils.SubZeroDou(info));  //余额
                                balanceText = NumberUtils.SubZeroDou(info);
                            } else if (name.equals("lastdrawdate")) {
                                feeF.setText(info); //上一次提取时间
                            }
                        }

                    }

                }

            }
        });
    }
}
