/*
 * Drives the sign-in screen: onCreate binds the views, and onResume restores the last signed-in
 * account from preferences and shows it masked. The click handler dispatches to login, SMS-code
 * request, password recovery or registration. Both login and requestSmsCode send the account held
 * in savedAccount. onResume fills it with the stored value, and typed text replaces it only when
 * that text does not contain API_URL.xinxin. A successful login response is persisted by
 * saveLoginInfo and opens the main screen by class name.
 */
package com.melriza.lib_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.classPage.SendSms;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;
import com.melriza.lib_login.classpage.Cont;
import com.melriza.lib_login.classpage.Login;

public class LoginActivity extends AppCompatActivity {

    @BindView(R2.id.login_iv_finish)
    ImageView loginIvFinish;
    @BindView(R2.id.login_et_a)
    EditText loginEtA;
    @BindView(R2.id.login_et_b)
    EditText loginEtB;
    @BindView(R2.id.login_tv_c)
    TextView loginTvC;
    @BindView(R2.id.login_tv_d)
    TextView loginTvD;
    @BindView(R2.id.login_tv_e)
    TextView loginTvE;

    @BindView(R2.id.login_et_checkCode)
    EditText etCheckCode;
    @BindView(R2.id.login_tv_checkCode)
    TextView tvCheckCode;

    CountDownTimer countDownTimer;
    AES aes;
    BaseToast toast;
    /**
     * Account actually sent to the server. It holds the full value restored by onResume while the
     * field shows a masked version, and typed input that does not contain API_URL.xinxin
     * overwrites it.
     */
    String savedAccount;
    /**
     * 输入的账户信息，传递给忘记密码界面
     */
    String inputAccount;

    /**
     * Passed to SendSms.setMessage to tag the SMS request as a sign-in request; RegistActivity
     * uses its own label.
     */
    String loginLabel = "登录";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        aes = new AES();
        toast = BaseToast.createToastConfig();
        countDownTimer = LoginHelper.createCountDownTimer(tvCheckCode);

    }

    /**
     * The annotation takes R2 ids because annotations need compile-time constants, while the
     * branches below compare against R ids at runtime; both name the same views.
     */
    @OnClick({R2.id.login_iv_finish, R2.id.login_tv_c, R2.id.login_tv_d, R2.id.login_tv_e, R2.id.login_tv_checkCode})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_iv_finish) { //返回键
            finish();
        } else if (id == R.id.login_tv_c) { //登录
            login();
        } else if (id == R.id.login_tv_d) { //忘记密码
            // The raw typed text is forwarded, not savedAccount, so the recovery screen receives
            // whatever the field currently shows.
            inputAccount = loginEtA.getText().toString().trim();
            openPage(ForgetActivity.class, inputAccount);

        } else if (id == R.id.login_tv_e) { //注册
            Intent intent = new Intent(this, RegistActivity.class);
            // Started for a result with Error_Tip.Regist_success_flag as request code.
            // RegistActivity stores the new account under Login_et, so onResume prefills it on
            // return.
            startActivityForResult(intent, Error_Tip.Regist_success_flag);

        } else if (id == R.id.login_tv_checkCode) {  //验证码
            requestSmsCode();
        }
    }

    /**
     * Validates account, password and code in that order, showing one toast and returning at the
     * first empty field, then posts the encrypted credentials.
     */
    void login() {
        final String account = loginEtA.getText().toString().trim();
        final String login_password = loginEtB.getText().toString().trim();
        String login_check_code = etCheckCode.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            toast.ToastShow(LoginActivity.this, "请输入证件号码");
            return;
        }

        if (TextUtils.isEmpty(login_password)) {
            toast.ToastShow(LoginActivity.this, "请输入密码");
            return;
        }

        if (TextUtils.isEmpty(login_check_code)) {
            toast.ToastShow(LoginActivity.this, "请输入验证码");
            return;
        }

        // Typed text containing API_URL.xinxin leaves savedAccount as restored by onResume; any
        // other text replaces it, so edited input is what gets sent.
        if (!account.contains(API_URL.xinxin)) {
            savedAccount = account;
        }

        // params and values are parallel arrays matched by index. userId and bodyCardNumber both
        // carry the encrypted savedAccount, and only the login type and checkflag go unencrypted.
        String params[] = {"userId", "buzType", "logintype", "bodyCardNumber", "password", "checkflag", "checkcode"};
        String values[] = {aes.encrypt(savedAccount),
                API_URL.Login_type,
                aes.encrypt("1"),
                aes.encrypt(savedAccount),
                aes.encrypt(login_password),
                "1",
                aes.encrypt(login_check_code)};

        HttpRequest.RequestLoginOrRegist(this, HttpRequest.POST, API_URL.Login, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                Login loginBean = GsonUtil.gson().fromJson(result, Login.class);

                // Success needs a parsed body, a non-null result object and a recode equal to
                // Error_Tip.SUCCESS. Anything else only shows the server message, and only when
                // one is present.
                if (loginBean != null && loginBean.getReslult() != null && loginBean.getRecode().equals(Error_Tip.SUCCESS)) {
                    PrefsUtil.putNoClearValue(LoginActivity.this, "Login_et", savedAccount);

                    saveLoginInfo(aes, LoginActivity.this, loginBean);
                    toast.ToastShow(LoginActivity.this, loginBean.getMsg());

                    Intent intent = new Intent();
                    // The main screen is addressed by class name, so this module needs no
                    // compile-time reference to it. The activity then finishes, so back does not
                    // return here.
                    intent.setClassName(LoginActivity.this, "com.melriza.qjfund.MainActivity");
                    startActivity(intent);
                    LoginActivity.this.finish();

                } else if (loginBean != null && loginBean.getMsg() != null)
                    toast.ToastShow(LoginActivity.this, loginBean.getMsg());
            }
        });

    }

    void openPage(Class page, String inputAccount) {
        Intent intent = new Intent(this, page);
        intent.putExtra(Cont.phone, inputAccount);
        startActivity(intent);
    }


    /**
     * 请求短信方法
     */
    void requestSmsCode() {

        String login_account = loginEtA.getText().toString().trim();

        if (TextUtils.isEmpty(login_account)) {
            toast.ToastShow(LoginActivity.this, "证件号码不能为空");
            return;
        }

        // Same rule as login: text containing API_URL.xinxin keeps the stored account.
        if (!login_account.contains(API_URL.xinxin))
            savedAccount = login_account;

        SendSms sendSms = new SendSms();
        sendSms.setBodyCardNumber(savedAccount);
        sendSms.setMessage(loginLabel);
        // This call passes mode 1 and the countdown view tvCheckCode; RegistActivity passes 0 with
        // its own send button.
        API_URL.SenSmSNo(this, toast, tvCheckCode, sendSms, 1);
    }

    /**
     * 登录成功后保存数据
     */
    public static void saveLoginInfo(AES aes, Context context, Login loginBean) {

        // Writes the user fields from the login result into preferences. Identity numbers, account
        // numbers, card number and a second copy of the name go through aes. Contract number,
        // plain name, bank fields and phone are stored as-is.
        String cert_num = loginBean.getReslult().getCertinum();
        String cardnum = loginBean.getReslult().getCardno();

        PrefsUtil.putValue(context, "UserID", aes.encrypt(loginBean.getReslult().getCertinum()));//证件号码
        PrefsUtil.putValue(context, "CardNumber", aes.encrypt(cert_num));//身份证号码
        PrefsUtil.putValue(context, "certinum", aes.encrypt(loginBean.getReslult().getCertinum()));//证件号码
        PrefsUtil.putValue(context, "loancontrnum", loginBean.getReslult().getLoancontrnum());//贷款合同号
        PrefsUtil.putValue(context, "accnum", aes.encrypt(loginBean.getReslult().getAccnum()));//个人专户账号
        PrefsUtil.putValue(context, "NAME", loginBean.getReslult().getAccname());//姓名
        PrefsUtil.putValue(context, "NAME_AES", aes.encrypt(loginBean.getReslult().getAccname()));//姓名加密
        if (cardnum != null) {
            PrefsUtil.putValue(context, "cardno", aes.encrypt(cardnum));//缴存银行卡号
        } else {
            PrefsUtil.putValue(context, "cardno", "");//缴存银行卡号
        }
        PrefsUtil.putValue(context, "bankName", loginBean.getReslult().getBankName());//银行名称
        PrefsUtil.putValue(context, "bankcode", loginBean.getReslult().getBankcode());//银行代码
        String phone = loginBean.getReslult().getPhone();
        // The hint keeps the first four and last four characters, so 123456789012345678 becomes
        // 1234**** ****5678. Numbers of 11 characters or fewer get no hint and keep any earlier
        // one.
        if (cert_num.length() > 11)
            PrefsUtil.putValue(context, "bodyCardNumber_hint", cert_num.substring(0, 4) + "**** ****" + cert_num.substring(cert_num.length() - 4, cert_num.length()));//证件号码提示
        // The phone hint keeps three leading and four trailing digits: 13812345678 becomes
        // 138***5678.
        if (phone != null && phone.length() > 7)
            PrefsUtil.putValue(context, "phone_hint", phone.substring(0, 3) + "***" + phone.substring(phone.length() - 4, phone.length()));    //手机号码提示
        PrefsUtil.putValue(context, "phone", phone != null ? phone : "");    //手机号码
        PrefsUtil.putValue(context, "unitaccnum", aes.encrypt(loginBean.getReslult().getUnitaccnum()));//单位账号
        if (loginBean.getReslult().getGrckzhkhyhdm() != null) {
            PrefsUtil.putValue(context, "grckzhkhyhdm", loginBean.getReslult().getGrckzhkhyhdm());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads the account written after a successful login or registration and masks it for
        // display, while savedAccount keeps the full value.
        String lastAccount = (String) PrefsUtil.getNoClearValue(LoginActivity.this, "Login_et", "");
        // Values of 8 characters or fewer are not restored. Values of 9 to 11 characters show the
        // first three and last four around four stars, so 13812345678 becomes 138****5678. Longer
        // values use the four-plus-four pattern of the identity hint.
        if (!TextUtils.isEmpty(lastAccount) && lastAccount.length() > 8) {
            savedAccount = lastAccount;
            if (lastAccount.length() <= 11) {
                loginEtA.setText(lastAccount.substring(0, 3) + "****" + lastAccount.substring(lastAccount.length() - 4, lastAccount.length()));
            } else
                loginEtA.setText(lastAccount.substring(0, 4) + "**** ****" + lastAccount.substring(lastAccount.length() - 4, lastAccount.length()));
        } else
            loginEtA.setText("");

    }
}
