/*
 * A change-password screen. sendCode checks name, card number and phone, then passes a SendSms
 * request and the edSend view to API_URL.SenSmSNo. submit checks every field in a fixed order and
 * posts the change, sending card number, phone and code through the shared AES instance. On
 * success it clears cached data and stored preferences, opens LoginActivity and finishes this
 * screen.
 */
package com.melriza.lib_login;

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
import com.melriza.lib_base.UtilsClass.DataCleanManager;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.classPage.SendSms;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;

/*  修改密码 */
public class EditPassActivity extends BASEActivity {
    @BindView(R2.id.ed_name)
    EditText edName;
    @BindView(R2.id.ed_cardNo)
    EditText edCardNo;
    @BindView(R2.id.ed_phone)
    EditText edPhone;
    @BindView(R2.id.ed_old_pass)
    EditText edOldPass;
    @BindView(R2.id.ed_new_pass)
    EditText edNewPass;
    @BindView(R2.id.ed_sure_pass)
    EditText edSurePass;
    @BindView(R2.id.ed_checkCode)
    EditText edCheckCode;
    @BindView(R2.id.ed_send)
    TextView edSend;

    /**
     * Created once in onCreate and reused to encrypt the card number, phone and code in submit.
     */
    AES aes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_edit_pass, 1);
        // Binding runs after the layout is set, because the views are looked up in the content
        // that BaseSetContentView installs.
        ButterKnife.bind(this);
        SetTitle(getString(R.string.ed_title));
        aes = new AES();
    }

    @OnClick({R2.id.ed_send, R2.id.ed_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ed_send) {
            //获取验证码
            sendCode();
        } else if (id == R.id.ed_submit) {
            //修改密码
            submit();
        }
    }

    void submit() {
        String cardNo = edCardNo.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String oldPass = edOldPass.getText().toString().trim();
        String newPass = edNewPass.getText().toString().trim();
        String surePass = edSurePass.getText().toString().trim();
        String checkCode = edCheckCode.getText().toString().trim();

        // The checks run in order and stop at the first failure. Empty phone plus mismatched
        // passwords shows only the phone hint.
        if (TextUtils.isEmpty(cardNo)) {
            showToast(getString(R.string.fg_b_hint));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.fg_c_hint));
            return;
        }
        // Only the trimmed length is tested. "12345678901" passes, while a 10- or 12-character
        // input is rejected.
        if (phone.length() != 11) {
            showToast("输入的手机号码有误");
            return;
        }
        if (TextUtils.isEmpty(oldPass)) {
            showToast(getString(R.string.ed_c_hint));
            return;
        }
        if (TextUtils.isEmpty(newPass)) {
            showToast(getString(R.string.fg_e_hint));
            return;
        }
        if (TextUtils.isEmpty(surePass)) {
            showToast(getString(R.string.fg_f_hint));
            return;
        }
        // The comparison is exact and case-sensitive, after each value is trimmed.
        if (!newPass.equals(surePass)) {
            showToast(getString(R.string.passSure_hint));
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            showToast(getString(R.string.fg_d_hint));
            return;
        }
        // params and values pair up by index. userId and bodyCardNumber both carry the encrypted
        // card number. The three password values go as typed and trimmed, and the name field is
        // not sent.
        String[] params = new String[]{"userId", "buzType", "bodyCardNumber", "password", "newpassword", "confirmnewpassword", "tel", "checkcode"};
        String[] values = new String[]{aes.encrypt(cardNo), API_URL.Edit_type, aes.encrypt(cardNo), oldPass, newPass, surePass, aes.encrypt(phone), aes.encrypt(checkCode)};
        HttpRequest.RequestData(this, HttpRequest.POST, API_URL.Edit, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                Error_tip error_tip = GsonUtil.gson().fromJson(json, Error_tip.class);
                if (error_tip != null && error_tip.getRecode().equals(Error_Tip.SUCCESS)) {
                    // The server's own message is shown on success.
                    showToast(error_tip.getMsg());
                    //清空数据
                    DataCleanManager.clearAllCache(EditPassActivity.this);
                    //清空用户数据
                    PrefsUtil.clearValues(EditPassActivity.this);
                    // The cache and preferences are cleared before going to LoginActivity.
                    // finish() removes this screen, so back does not return to it.
                    Intent intent = new Intent(EditPassActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A failure with no message shows nothing.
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
        // Only name, card number and phone are needed for a code. The password fields are not
        // checked here.
        String name = edName.getText().toString().trim();
        String cardNo = edCardNo.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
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
        sendSms.setMessage(getString(R.string.ed_title));
        sendSms.setTel(phone);
        API_URL.SenSmSNo(EditPassActivity.this, GetToast(), edSend, sendSms, 0);
    }

}
