/*
 * A forgotten-password screen with name, card number, phone and SMS code fields. sendCode checks
 * the first three fields and asks API_URL.SenSmSNo to send a code through the fgSend view. submit
 * checks all four fields, encrypts each of them with the shared AES instance and posts the reset.
 * On success it shows a confirm dialog whose button closes the screen, and on failure it shows any
 * server message as a toast.
 */
package com.melriza.lib_login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.classPage.SendSms;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;

/**
 * 忘记密码
 */
public class ForgetActivity extends BASEActivity {
    @BindView(R2.id.fg_a)
    EditText fgA;
    @BindView(R2.id.fg_b)
    EditText fgB;
    @BindView(R2.id.fg_c)
    EditText fgC;
    @BindView(R2.id.fg_d)
    EditText fgD;
    @BindView(R2.id.fg_send)
    TextView fgSend;
    @BindView(R2.id.fg_submit)
    TextView fgSubmit;

    /**
     * Created in onCreate and reused by submit for every value the user typed.
     */
    AES aes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_forget, 1, R.color.white);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.fg_title));
        aes = new AES();
    }

    @OnClick({R2.id.fg_send, R2.id.fg_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fg_send) {
            //获取验证码
            sendCode();
        } else if (id == R.id.fg_submit) {
            //提交
            submit();
        }
    }

    /**
     * 提交忘记密码
     */
    void submit() {
        String name = fgA.getText().toString().trim();
        String cardNo = fgB.getText().toString().trim();
        String phone = fgC.getText().toString().trim();
        String checkCode = fgD.getText().toString().trim();

        // The checks stop at the first failing field and show that field's hint, in form order.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.fg_a_hint));
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            showToast(getString(R.string.fg_b_hint));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.fg_c_hint));
            return;
        }
        // Only length is checked: the phone must be exactly 11 characters after trimming.
        if (phone.length() != 11) {
            showToast("输入的手机号码有误");
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            showToast(getString(R.string.fg_d_hint));
            return;
        }
        // Keys and values match by index. userId and bodyCardNumber both carry the encrypted card
        // number, and every typed value is encrypted.
        String[] params = new String[]{"userId", "buzType", "fullName", "bodyCardNumber", "tel", "checkcode"};
        String[] values = new String[]{aes.encrypt(cardNo), API_URL.forget_type, aes.encrypt(name), aes.encrypt(cardNo), aes.encrypt(phone), aes.encrypt(checkCode)};
        HttpRequest.RequestData(this, HttpRequest.POST, API_URL.Forget, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                Error_tip error_tip = GsonUtil.gson().fromJson(json, Error_tip.class);
                if (error_tip != null && error_tip.getRecode().equals(Error_Tip.SUCCESS)) {
                    // On success, the screen closes only when the dialog's button is tapped, after
                    // the user has seen the server message and the fixed note about the reset
                    // password.
                    DialogHelper.showConfirmDialog(ForgetActivity.this, error_tip.getMsg(), "重置之后密码为公积金后6位", "知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
                } else {
                    // A failure without a message leaves the screen as it is.
                    if (error_tip != null && error_tip.getMsg() != null) {
                        showToast(error_tip.getMsg());
                    }
                }
            }
        });

    }

    /**
     * 短信验证码
     */
    void sendCode() {
        // These are the same first three checks as submit, so a code can be requested before the
        // code field is filled.
        String name = fgA.getText().toString().trim();
        String cardNo = fgB.getText().toString().trim();
        String phone = fgC.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.fg_a_hint));
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            showToast(getString(R.string.fg_b_hint));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.fg_c_hint));
            return;
        }
        if (phone.length() != 11) {
            showToast("输入的手机号码有误");
            return;
        }
        SendSms sendSms = new SendSms();
        sendSms.setBodyCardNumber(cardNo);
        sendSms.setFullName(name);
        // The SMS message text is this screen's title string.
        sendSms.setMessage(getString(R.string.fg_title));
        sendSms.setTel(phone);
        API_URL.SenSmSNo(ForgetActivity.this, GetToast(), fgSend, sendSms, 0);
    }
}
