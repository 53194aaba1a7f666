/*
 * Submits a property-fee withdrawal whose amount comes from the launching intent under
 * Error_Tip.Fee_Money. On open it fills the phone field from the "phone_hint" preference. The send
 * button asks API_URL.SenSmS for an SMS code. Submit validates the code and password, and requires
 * UserID, accnum and phone in preferences. It then posts the encrypted values. On success it sets
 * RESULT_OK with a finish marker and closes after the user confirms a dialog.
 */
package com.melriza.lib_money;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;

public class FeeSubmitActivity extends BASEActivity {

    @BindView(R2.id.feeSubmit_a)
    TextView submitA;//手机号
    @BindView(R2.id.feeSubmit_b)
    EditText submitB;//验证码
    @BindView(R2.id.feeSubmit_c)
    EditText submitC;//提取密码
    @BindView(R2.id.feeSubmit_send)
    TextView submitSend;//发送
    @BindView(R2.id.feeSubmit_submit)
    TextView submitSubmit;//提交
    String title = "物业费提取";//类型
    Intent intent;
    /**
     * Read once in onCreate and encrypted into drawamt at submit time; null if the intent carried
     * no such extra.
     */
    String feeMoney;//提取的物业费金额
    AES aes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_fee_submit, 1, R.color.my_bac);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.fee_title));
        aes = new AES();
        //提取金额，登录用户名
        intent = getIntent();
        // The phone hint is filled inside this block, so it depends on the same intent check as
        // the amount.
        if (intent != null) {
            feeMoney = intent.getStringExtra(Error_Tip.Fee_Money);
            String phonehint = (String) PrefsUtil.getValue(this, "phone_hint", "");
            submitA.setText(phonehint);
        }
    }

    @OnClick({R2.id.feeSubmit_send, R2.id.feeSubmit_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.feeSubmit_send) {
            API_URL.SenSmS(this, GetToast(), title, submitSend);
        } else if (id == R.id.feeSubmit_submit) {
            submit();
        }
    }

    void submit() {
        //验证码 密码
        final String code = submitB.getText().toString().trim();
        final String password = submitC.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.feesubmit_a_hint));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.fee_i_hint));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.fee_i_hint));
            return;
        }
        String userid = (String) PrefsUtil.getValue(this, "UserID", "");
        // Sent without another encrypt call: BindBankActivity decrypts this same key, so the
        // stored value is already encrypted, and the user ID is likewise sent as stored.
        String accnum = (String) PrefsUtil.getValue(this, "accnum", "");//账号
        String phone = (String) PrefsUtil.getValue(this, "phone", "");//手机号
        // Any missing stored value stops the request before the network call.
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(accnum) || TextUtils.isEmpty(phone)) {
            showToast("登录超时,请重新登录【1】");
            return;
        }
        // Paired with contents by position; busitype is always "2" and flag always "10", both
        // encrypted.
        final String[] names = {"userId", "buzType", "busitype", "accnum", "flag", "drawamt", "checkcode", "tel", "pwd"};
        String[] contents = {userid, API_URL.Fee_type, aes.encrypt("2"), accnum,
                aes.encrypt("10"), aes.encrypt(feeMoney), aes.encrypt(code), aes.encrypt(phone), aes.encrypt(password)};

        HttpRequest.NeedLoginAndVer(this, HttpRequest.POST, API_URL.Fee, names, contents, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String resultJson) {
                Error_tip mError_tip = GsonUtil.gson().fromJson(resultJson, Error_tip.class);
                if (mError_tip != null && mError_tip.getRecode().equals(Error_Tip.SUCCESS)) {//成功
                    Intent intent = new Intent();
                    intent.putExtra(Error_Tip.ProFee_data, Error_Tip.ProFee_finish);
                    // The result is set before the dialog, so whenever the activity later
                    // finishes, the caller receives RESULT_OK with ProFee_finish under
                    // ProFee_data.
                    setResult(RESULT_OK, intent);
                    DialogHelper.showConfirmDialog(FeeSubmitActivity.this, "物业费提取办理提示", mError_tip.getMsg(), "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳回到原来页面
                            finish();
                        }
                    }, false);
                } else {
                    // No result is set on failure, so unless an earlier call set one, the caller
                    // gets the default RESULT_CANCELED when this screen closes.
                    if (mError_tip != null) {
                        showToast(mError_tip.getMsg());
                    }
                }

            }
        });
    }
}
