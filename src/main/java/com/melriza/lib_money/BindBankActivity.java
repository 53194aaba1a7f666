/*
 * Collects bank, card number, name, ID number, phone and SMS code, and binds a bank card through
 * an HTTP POST. On open it decrypts the stored card and account number. When a card longer than 11
 * characters is stored and differs from the account number, it shows another title and a dialog
 * with the card masked. The send button validates name, ID and phone and asks API_URL.SenSmSNo for
 * a code. Submit validates every field, maps the picked bank name to its code and posts the
 * encrypted values. On success it stores the new card encrypted under "cardno", which
 * LoginHelper.startIfBankCardBound reads.
 */
package com.melriza.lib_money;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_base.pickerView.PickerHelper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.classPage.SendSms;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;

public class BindBankActivity extends BASEActivity {

    @BindView(R2.id.bank_a)
    TextView bankA;//选择银行
    @BindView(R2.id.bank_b)
    EditText bankB;//银行卡
    @BindView(R2.id.bank_c)
    EditText bankC;//姓名
    @BindView(R2.id.bank_d)
    EditText bankD;//证件
    @BindView(R2.id.bank_e)
    EditText bankE;//手机
    @BindView(R2.id.bank_f)
    EditText bankF;//验证码
    @BindView(R2.id.bank_send)
    TextView bankSend;//发送
    @BindView(R2.id.bank_submit)
    TextView bankSubmit;//提交
    String title = "银行卡绑定";//类型
    /**
     * Parallel to bankCodes: index i pairs a display name with its code, and both arrays hold six
     * entries.
     */
    String[] bankNames;
    String[] bankCodes;
    @BindView(R2.id.fundDetail_startBtn)
    LinearLayout fundDetailStartBtn;

    AES aes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_bind_bank, 1);
        ButterKnife.bind(this);
        // Created before any decrypt call below and reused by submit and its callback.
        aes = new AES();
        bankNames = new String[]{getString(R.string.bank_name_a), getString(R.string.bank_name_b),
                getString(R.string.bank_name_c), getString(R.string.bank_name_d), getString(R.string.bank_name_e),
                getString(R.string.bank_name_f)};
        bankCodes = new String[]{"01", "02", "03", "05", "07", "16"};
        String bankname = (String) PrefsUtil.getValue(this, "bankName", "");
        String accnum = aes.decrypt((String) PrefsUtil.getValue(this, "accnum", ""));//账号
        String cardno = (String) PrefsUtil.getValue(this, "cardno", "");
        if (!TextUtils.isEmpty(cardno)) {
            cardno = aes.decrypt(cardno);
        }
        // The length check of more than 11 keeps both substrings in range. A card equal to the
        // account number is treated as having no separately bound card.
        if (cardno != null && cardno.length() > 11 && !cardno.equals(accnum)) {
            SetTitle(getString(R.string.bank_title_a));
            // Keeps the first four and last four characters, e.g. "1234567890123456" becomes
            // "1234**** ****3456".
            cardno = cardno.substring(0, 4) + "**** ****" + cardno.substring(cardno.length() - 4, cardno.length());
            // The listener does nothing, so the button adds no action beyond what the dialog
            // helper does itself.
            DialogHelper.showMessageDialog(this, "当前绑定银行卡账号:" + bankname + "(" + cardno + ")", "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            SetTitle(getString(R.string.bank_title));
        }
    }

    @OnClick({R2.id.bank_a, R2.id.bank_send, R2.id.bank_submit})
    public void onClick(View view) {
        // The handler compares against R.id values while the annotation lists R2 ids, and each
        // branch matches one bound view.
        int id = view.getId();
        if (id == R.id.bank_a) {//银行
            new PickerHelper().showArrayPicker(this, bankA, "支持银行", bankNames);
        } else if (id == R.id.bank_send) {//发送验证码
            sendSms();
        } else if (id == R.id.bank_submit) {//提交
            submit();
        }
    }

    void submit() {
        //选择银行 银行卡 姓名 证件号码 手机号码 验证码
        final String bankName = bankA.getText().toString().trim();
        final String cardNo = bankB.getText().toString().trim();
        final String name = bankC.getText().toString().trim();
        final String idNumber = bankD.getText().toString().trim();
        final String phone = bankE.getText().toString().trim();
        final String code = bankF.getText().toString().trim();
        // Fields are checked in screen order, and the first failure shows its own hint and stops.
        // The phone must be exactly 11 characters.
        if (TextUtils.isEmpty(bankName)) {
            showToast(getString(R.string.bank_a_hint));
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            showToast(getString(R.string.bank_b_hint));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.bank_c_hint));
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            showToast(getString(R.string.bank_d_hint));
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(getString(R.string.bank_e_hint));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.bank_f_hint));
            return;
        }
        //匹配银行类型
        String bankcode = "";
        // The loop has no break, so the last match wins. If nothing matches, bankcode stays "" and
        // is still encrypted and sent. E.g. a picked name equal to bank_name_c gives "03".
        for (int i = 0; i < bankNames.length; i++) {
            if (bankNames[i].equals(bankName)) {
                bankcode = bankCodes[i];
            }
        }
        // Matched to contents by position, so both arrays must be reordered together.
        final String[] names = {"userId", "buzType", "certinum", "bankcode", "cardno", "flag", "checkcode", "tel"};
        // userId is the logged-in user's id, stored encrypted; every other value except the
        // business type is AES-encrypted; flag is always "10".
        String[] contents = {(String) PrefsUtil.getValue(this, "UserID", ""), API_URL.BindBank_type, aes.encrypt(idNumber), aes.encrypt(bankcode), aes.encrypt(cardNo), aes.encrypt("10"), aes.encrypt(code), aes.encrypt(phone)};

        HttpRequest.NeedLoginAndVer(this, HttpRequest.POST, API_URL.BindBank, names, contents, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String resultJson) {
                Error_tip mError_tip = GsonUtil.gson().fromJson(resultJson, Error_tip.class);
                // Success means recode equals Error_Tip.SUCCESS. The card is then saved in the
                // same encrypted form that onCreate and LoginHelper decrypt.
                if (mError_tip != null && mError_tip.getRecode().equals(Error_Tip.SUCCESS)) {//成功
                    PrefsUtil.putValue(BindBankActivity.this, "cardno", aes.encrypt(cardNo));
                    showToast(mError_tip.getMsg());
                    //跳回到原来页面
                    finish();
                } else {
                    // On failure a message is shown only if the reply parsed and carries a
                    // message; otherwise the screen stays silent.
                    if (mError_tip != null && mError_tip.getMsg() != null) {
                        showToast(mError_tip.getMsg());
                    }
                }

            }
        });
    }

    //验证名称 身份证号码  手机号
    void sendSms() {
        // Checks the same three fields, in the same order and with the same 11-character phone
        // rule as submit, but not the bank or card number.
        final String name = bankC.getText().toString().trim();
        String identonum = bankD.getText().toString().trim();
        String phonenum = bankE.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.bank_c_hint));
            return;
        }
        if (TextUtils.isEmpty(identonum)) {
            showToast(getString(R.string.bank_d_hint));
            return;
        }
        if (TextUtils.isEmpty(phonenum) || phonenum.length() != 11) {
            showToast(getString(R.string.bank_e_hint));
            return;
        }
        SendSms sendSms = new SendSms();
        sendSms.setBodyCardNumber(identonum);
        sendSms.setFullName(name);
        // The screen title travels as the SMS message text, and bankSend is passed in so the send
        // call can drive that button.
        sendSms.setMessage(title);
        sendSms.setTel(phonenum);
        API_URL.SenSmSNo(BindBankActivity.this, GetToast(), bankSend, sendSms, 0);
    }
}
