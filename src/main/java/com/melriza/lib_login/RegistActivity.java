/*
 * Runs the registration screen on top of BASEActivity; the click handler opens the user agreement,
 * requests an SMS code or submits the registration. sendSmsCode and register apply the same name,
 * identity-number and eleven-digit phone checks. register also requires the SMS code and the
 * ticked agreement box before posting encrypted fields. On success a confirmation dialog stores
 * the identity number under Login_et, which LoginActivity reads on resume, and then closes the
 * screen.
 */
package com.melriza.lib_login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.AllDetailActivity;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.classPage.SendSms;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;
import com.melriza.lib_login.classpage.AgreeMent;

public class RegistActivity extends BASEActivity {

    @BindView(R2.id.rg_et_a)
    EditText rgEtA;
    @BindView(R2.id.rg_et_b)
    EditText rgEtB;
    @BindView(R2.id.rg_et_c)
    EditText rgEtC;
    @BindView(R2.id.rg_et_e)
    EditText rgEtE;
    @BindView(R2.id.rg_tv_f)
    TextView rgTvF;
    @BindView(R2.id.rg_tv_g)
    TextView rgTvG;
    @BindView(R2.id.rg_send)
    TextView rgSend;
    @BindView(R2.id.rg_checkbox)
    CheckBox rgCheckbox;

    BaseToast toast;
    /**
     * Passed to SendSms.setMessage to tag the SMS request as a registration.
     */
    String registLabel = "注册";

    CountDownTimer countDownTimer;

    AES aes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through BaseSetContentView, and ButterKnife.bind must follow it so the
        // bound views exist.
        BaseSetContentView(R.layout.activity_regist, 1, R.color.my_bac);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.rg_a));

        toast = BaseToast.createToastConfig();
        aes = new AES();
        countDownTimer = LoginHelper.createCountDownTimer(rgSend);
    }

    @OnClick({R2.id.rg_tv_f, R2.id.rg_tv_g, R2.id.rg_send})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rg_tv_f) { //用户协议
            showUserAgreement();

        } else if (id == R.id.rg_tv_g) { //注册
            register();

        } else if (id == R.id.rg_send) { //验证码
            sendSmsCode();
        }
    }

    /*
       请求短信验证码
     */
    void sendSmsCode() {

        String userName = rgEtA.getText().toString().trim();
        String cardNum = rgEtB.getText().toString().trim();
        String phone = rgEtC.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            toast.ToastShow(this, "真实姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(cardNum)) {
            toast.ToastShow(this, "证件号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            toast.ToastShow(this, "中心预留手机号码不能为空");
            return;
        }

        // Only the length is checked: any 11-character value passes, while 10 or 12 characters are
        // rejected.
        if (phone.length() != 11) {
            toast.ToastShow(this, "输入的手机号码有误");
            return;
        }

        SendSms sendSms = new SendSms();
        sendSms.setBodyCardNumber(cardNum);
        sendSms.setFullName(userName);
        sendSms.setMessage(registLabel);
        sendSms.setTel(phone);

        // The send button rgSend is handed over together with mode 0; LoginActivity passes 1 with
        // its own code button.
        API_URL.SenSmSNo(this, toast, rgSend, sendSms, 0);
    }


    /*
        注册按钮
     */
    void register() {
        // Checks run in a fixed order and stop at the first failure with one toast: name, identity
        // number, phone presence, phone length, SMS code, then the agreement checkbox.
        final String userName = rgEtA.getText().toString().trim();
        final String cardNum = rgEtB.getText().toString().trim();
        String phone = rgEtC.getText().toString().trim();
        String code = rgEtE.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            toast.ToastShow(this, "真实姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(cardNum)) {
            toast.ToastShow(this, "证件号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            toast.ToastShow(this, "中心预留手机号码不能为空");
            return;
        }

        if (phone.length() != 11) {
            toast.ToastShow(this, "输入的手机号码有误");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            toast.ToastShow(this, "请输入短信验证码");
            return;
        }

        if (!rgCheckbox.isChecked()) {
            toast.ToastShow(this, "请先阅读注册协议");
            return;
        }


        // Parallel arrays matched by index. The identity number fills both userId and
        // bodyCardNumber, and only the registration type is sent unencrypted.
        String params[] = {"userId", "buzType", "fullName", "bodyCardNumber", "tel", "checkcode", "checkflag"};
        String values[] = {aes.encrypt(cardNum),
                API_URL.Regist_type,
                aes.encrypt(userName),
                aes.encrypt(cardNum),
                aes.encrypt(phone),
                aes.encrypt(code),
                aes.encrypt("1")};

        HttpRequest.RequestData(this, HttpRequest.POST, API_URL.Regist, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                final Error_tip errorBean = GsonUtil.gson().fromJson(result, Error_tip.class);

                if (errorBean != null && errorBean.getRecode().equals(Error_Tip.SUCCESS)) {
                    // Persisting the account and closing happen only when the dialog button is
                    // pressed, not when the response arrives.
                    DialogHelper.showConfirmDialog(RegistActivity.this, errorBean.getMsg(), "初始密码为公积金账号后六位", "知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cardNum is final so the nested listener can read it; storing it
                            // under Login_et makes LoginActivity prefill this account.
                            PrefsUtil.putNoClearValue(RegistActivity.this, "Login_et", cardNum);
                            finish();
                        }
                    }, false);

                } else if (errorBean != null && errorBean.getMsg() != null)
                    toast.ToastShow(RegistActivity.this, errorBean.getMsg());

            }
        });
    }

    /**
     * 注册查看用户协议
     */
    void showUserAgreement() {
        // Sends fixed query values with an empty userId; only the first entry of the returned list
        // is opened.
        String[] params = {"userId", "buzType", "classification", "pagenum", "pagerows"};
        String[] values = {"", "5538", "10", "0", "10"};
        HttpRequest.RequestDataNofresh(this, HttpRequest.GET, API_URL.Regist_xiyi, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                AgreeMent agreement = GsonUtil.gson().fromJson(result, AgreeMent.class);
                if (agreement != null && agreement.getRecode().equals(Error_Tip.SUCCESS)) {
                    Intent intent = new Intent(RegistActivity.this, AllDetailActivity.class);
                    // The title id is concatenated with an empty string so it is passed as a
                    // String extra.
                    intent.putExtra(IntentKeys.titleIdKey, "" + agreement.getResult().get(0).getTitleId());
                    intent.putExtra(IntentKeys.titleKey, agreement.getResult().get(0).getTitle());
                    startActivity(intent);

                } else if (agreement != null)
                    showToast(agreement.getMsg());
            }
        });
    }
}
