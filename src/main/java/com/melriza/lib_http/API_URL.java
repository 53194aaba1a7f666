/*
 * Holds the server base address, endpoint paths, business type codes and column numbers as static
 * strings, together with the request helpers for SMS codes. SenSmSNo and SenSmS only build
 * matching key and value arrays and pass them to SendCode. SendCode posts them to the SendSms path
 * through HttpRequest and starts the send button's countdown when the reply reports success.
 * NoChang builds the shared device parameters separately.
 */
package com.melriza.lib_http;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_http.classPage.SendSms;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;
import com.melriza.lib_login.LoginHelper;

import java.util.LinkedHashMap;

/**
 * 服务器地址、接口路径、业务类型(buzType)和栏目编号
 */
public class API_URL {

    //服务器地址(本机的替身服务器),必须以"/"结尾
    public static String BASE_URL1 = "http://127.0.0.1:8080/";

    //保存的账号被遮挡时含有的标记
    public static String xinxin = "****";

    //接口路径
    public static String CenterDetail = "gjj/centerDetail";//文章详情
    public static String CenterDynamic = "gjj/centerDynamic";//新闻中心、公告、消息、业务指南列表
    public static String Update = "gjj/update";//版本更新
    public static String NetSelect_JSON = "gjj/netSelect";//服务网点
    public static String Introduce = "gjj/introduce";//机构简介
    public static String Service = "gjj/service";//服务渠道
    public static String Service_a = "gjj/serviceList";//服务渠道文章
    public static String Introduce_Detail = "gjj/introduceDetail";//简介详情
    public static String bus_qus_detail = "gjj/busQusDetail";//业务指南详情
    public static String URL_Cooper = "gjj/cooper";//合作楼盘
    public static String Fundloan = "gjj/fundLoan";//贷款利率
    public static String Fundloan_sure = "gjj/fundLoanSure";//贷款试算
    public static String ComPare = "gjj/compare";//贷款对比
    public static String RepayPlan = "gjj/repayPlan";//还款计划
    public static String BindBank = "gjj/bindBank";//绑定银行卡
    public static String FundInfo = "gjj/fundInfo";//公积金基本信息
    public static String LoanInfo = "gjj/loanInfo";//贷款基本信息
    public static String Fee = "gjj/fee";//物业费提取
    public static String FundDetail = "gjj/fundDetail";//公积金明细
    public static String LoanDetail = "gjj/loanDetail";//还款明细
    public static String LoanSchedule = "gjj/loanSchedule";//贷款进度
    public static String Regist = "gjj/regist";//注册
    public static String Regist_xiyi = "gjj/registAgreement";//注册协议
    public static String Edit = "gjj/editPassword";//修改密码
    public static String Login = "gjj/login";//登录
    public static String Forget = "gjj/forget";//忘记密码
    public static String FundRate = "gjj/fundRate";//公积金利率
    /**
     * Package-private, like SendSms_type, so code outside this package reaches the SMS endpoint
     * only through the helpers below.
     */
    static String SendSms = "gjj/sendSms";//短信验证码

    //业务类型
    public static String NewCenter_type = "5501";
    public static String MessCenter_type = "5502";
    public static String MessCenter = "5503";
    public static String Introduce_type = "5504";
    public static String Service_type = "5505";
    public static String Bus_Guide = "5506";
    public static String Update_type = "5507";
    public static String NetSelect = "5508";
    public static String Type_Coor = "5509";
    public static String Fundloan_bt = "5510";
    public static String ComPare_type = "5511";
    public static String BindBank_type = "5512";
    public static String FundInfo_type = "5513";
    public static String LoanInfo_type = "5514";
    public static String Fee_type = "5515";
    public static String FundDetail_type = "5516";
    public static String LoanDetail_type = "5517";
    public static String LoanSchedule_type = "5518";
    public static String Regist_type = "5519";
    public static String Edit_type = "5520";
    public static String Login_type = "5521";
    public static String forget_type = "5522";
    static String SendSms_type = "5523";

    //栏目编号
    public static String NewsCenter_A = "11";
    public static String NewsCenter_B = "12";
    public static String NewsCenter_C = "13";
    public static String MessCenter_A = "14";
    public static String Bus_Guide_A = "21";
    public static String Bus_Guide_B = "22";
    public static String Bus_Guide_C = "23";
    public static String Bus_Guide_D = "24";
    public static String Question_A = "31";
    public static String Question_B = "32";
    public static String Question_C = "33";
    public static String Question_D = "34";

    //每个请求都带的公共参数,顺序不变
    public static LinkedHashMap<String, String> NoChang(Context context) {
        // LinkedHashMap keeps insertion order, so devtype always comes before appversion.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("devtype", "android");
        // Used only when the package manager cannot find this app's own package.
        String version = "1.0.0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and the map still carries the fallback version.
            e.printStackTrace();
        }
        map.put("appversion", version);
        return map;
    }

    //发送短信验证码(未登录),flag 1 为登录,只传证件号码
    public static void SenSmSNo(Activity activity, BaseToast toast, TextView sendBtn, SendSms sendSms, int flag) {
        AES aes = new AES();
        // keys and values are matched by index, so both arrays must keep the same order and
        // length.
        String[] keys = {"buzType", "flag", "message", "bodyCardNumber", "fullName", "tel"};
        // The identity fields are AES-encrypted before sending, while message goes as plain text.
        // With flag 1, fullName and tel are sent as empty strings and their getters are never
        // called, so only bodyCardNumber has to be set. Any other flag needs all three.
        String[] values = {SendSms_type, flag + "", sendSms.getMessage(), aes.encrypt(sendSms.getBodyCardNumber()),
                flag == 1 ? "" : aes.encrypt(sendSms.getFullName()), flag == 1 ? "" : aes.encrypt(sendSms.getTel())};
        SendCode(activity, toast, sendBtn, keys, values);
    }

    //发送短信验证码(已登录),手机号由服务器按登录用户查找
    public static void SenSmS(Activity activity, BaseToast toast, String purpose, TextView sendBtn) {
        String[] keys = {"buzType", "flag", "message", "userId"};
        // flag is fixed at "2", and the user id comes from the stored "UserID", which falls back
        // to an empty string when none is stored.
        String[] values = {SendSms_type, "2", purpose, (String) PrefsUtil.getValue(activity, "UserID", "")};
        SendCode(activity, toast, sendBtn, keys, values);
    }

    static void SendCode(final Activity activity, final BaseToast toast, final TextView sendBtn, String[] keys, String[] values) {
        HttpRequest.RequestData(activity, HttpRequest.POST, SendSms, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String data) {
                // The parsed tip, which may be null, goes to SetErrorPT first. The countdown
                // starts only when the tip is non-null and its recode equals Error_Tip.SUCCESS, so
                // a failed send leaves sendBtn unchanged.
                Error_tip tip = GsonUtil.gson().fromJson(data, Error_tip.class);
                Error_Tip.SetErrorPT(activity, toast, tip);
                if (tip != null && Error_Tip.SUCCESS.equals(tip.getRecode())) {
                    LoginHelper.createCountDownTimer(sendBtn).start();//60秒倒计时
                }
            }
        });
    }
}
