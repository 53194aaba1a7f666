/*
 * Wraps ViseHttp requests behind one string callback. Every entry point first checks connectivity.
 * When offline it sends a JSON built from err_msg with Net_error through the same CallBackJson
 * used for success, so callers always parse one shape. RequestData and RequestDataNofresh send
 * plain params by GET or POST, the first behind a loading dialog. RequestLoginOrRegist and
 * NeedLoginAndVer always POST and add two headers: the joined key list and an RSA signature over
 * an MD5 of the key=value string. NeedLoginAndVer also screens replies through ErrTip, which can
 * clear stored data and open the login screen.
 */
package com.melriza.lib_http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonSyntaxException;
import com.melriza.lib_base.UtilsClass.DataCleanManager;
import com.melriza.lib_base.UtilsClass.EncryptionByMD5;
import com.melriza.lib_base.UtilsClass.RSAEncrypt;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.baseview.Loading;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.http.ViseHttp;
import com.melriza.lib_http.http.callback.ACallback;
import com.melriza.lib_http.http.interceptor.HttpLogInterceptor;
import com.melriza.lib_http.http.request.GetRequest;
import com.melriza.lib_http.http.request.PostRequest;
import com.melriza.lib_http.utils.assist.ConnectionChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpRequest {
    /**
     * postway takes these values in RequestData and RequestDataNofresh. The signed methods ignore
     * it and always POST.
     */
    public final static int GET = 0;
    public final static int POST = 1;

    /**
     * A single toast config shared by ErrTip and the SetErrorPT call it makes.
     */
    static BaseToast toast = BaseToast.createToastConfig();

    /**
     * header_key carries the comma-joined parameter names, and header_key_MD5 carries the Base64
     * signature.
     */
    static String header_key = "headpara";
    static String header_key_MD5 = "headparaMD5";


    /**
     * The msg slot gets Gson output, which is already quoted and escaped; the template quotes
     * recode itself. For example, msg no net with Net_error gives {"msg":"no
     * net","recode":"2222"}.
     */
    static String err_msg = "{\"msg\":%s,\"recode\":\"%s\"}";

    //登陆或者注册接口
    public static void RequestLoginOrRegist(final Context context, int postway, final String url, String[] key, final String[] value, final CallBackJson callBackJson) {
        ConnectionChecker connectionChecker = new ConnectionChecker(context, new ConnectionChecker.ErrorCall() {
            @Override
            public void Error(String msg) {
                String errorJson = String.format(err_msg, GsonUtil.gson().toJson(msg), Error_Tip.Net_error);
                callBackJson.CallBack(errorJson);
            }
        });
        if (!connectionChecker.Check()) return;

        // The dialog appears only after the connectivity check passes, and both request callbacks
        // dismiss it.
        final Dialog loading = Loading.show(context);

        Map commonParams = API_URL.NoChang(context);
        Map<String, String> headers = new HashMap<>();
        StringBuffer Keys = new StringBuffer();
        StringBuffer MD5S = new StringBuffer();
        //组合公共参数
        Set keyset = commonParams.entrySet();
        // Each common entry adds its key plus "," to Keys and key=value& to MD5S, in the map's
        // iteration order.
        for (Object aKeyset : keyset) {
            Map.Entry entry = (Map.Entry) aKeyset;
            Keys.append(entry.getKey());
            Keys.append(",");
            MD5S.append(entry.getKey());
            MD5S.append("=");
            MD5S.append(entry.getValue());
            MD5S.append("&");
        }
        //组合提交参数
        for (int i = 0; i < key.length; i++) {
            Keys.append(key[i]);
            MD5S.append(key[i]);
            MD5S.append("=");
            MD5S.append(value[i]);
            if (i < key.length - 1) {
                Keys.append(",");
                MD5S.append("&");
            }
        }
        headers.put(header_key, Keys.toString());

        // The MD5 of the joined string is signed with the private key. Base64.DEFAULT wraps lines,
        // so the newlines are stripped to keep the header on one line.
        String md5 = EncryptionByMD5.getMD5(MD5S.toString().getBytes());
        String privateKey = RSAEncrypt.loadPrivateKey("YOUR_RSA_PRIVATE_KEY");
        byte[] signature = RSAEncrypt.encryptPrivateSignature(privateKey, md5.getBytes());
        String signatureText = Base64.encodeToString(signature, Base64.DEFAULT).replaceAll("\n", "");
        headers.put(header_key_MD5, signatureText);

        //传递参数
        Map<String, String> params_POST = new HashMap<>();
        // Null or empty keys are dropped from the body here, though the loops above still joined
        // them into Keys and MD5S. A repeated key keeps its last value.
        for (int i = 0; i < key.length; i++) {
            if (key[i] != null && !key[i].equals(""))
                params_POST.put(key[i], value[i]);
        }
        // Both the network and application interceptors log full bodies.
        PostRequest request = ViseHttp.POST(url)
                .addParams(params_POST)
                .addHeaders(headers)
                .networkInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY))
                .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY));
        request.request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                //接受数据,可以马上解析了
                callBackJson.CallBack(data);
                loading.dismiss();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //接受本地错误信息
                String errorJson = String.format(err_msg, GsonUtil.gson().toJson(errMsg), Error_Tip.Fail);
                callBackJson.CallBack(errorJson);
                loading.dismiss();
            }
        });

    }

    //请求接口数据
    public static void RequestData(final Context context, int postway, final String url, String[] key, final String[] value,
                                   final CallBackJson callBackJson) {
        ConnectionChecker connectionChecker = new ConnectionChecker(context, new ConnectionChecker.ErrorCall() {
            @Override
            public void Error(String msg) {
                String errorJson = String.format(err_msg, GsonUtil.gson().toJson(msg), Error_Tip.Net_error);
                callBackJson.CallBack(errorJson);
            }
        });
        if (!connectionChecker.Check()) return;

        final Dialog loading = Loading.show(context);
        Map<String, String> params = new HashMap<>();
        //传递参数
        for (int i = 0; i < key.length; i++) {
            if (key[i] != null && !key[i].equals(""))
                params.put(key[i], value[i]);
        }
        // GET logs at BASIC level on the network interceptor, while POST logs BODY on both.
        if (postway == GET) {
            GetRequest request = ViseHttp.GET(url)
                    .addParams(params)
                    .networkInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BASIC))
                    .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY));
            request.request(new ACallback<String>() {
                @Override
                public void onSuccess(String data) {
                    //接受数据,可以马上解析了
                    callBackJson.CallBack(data);
                    loading.dismiss();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    //接受本地错误信息
                    String errorJson = String.format(err_msg, GsonUtil.gson().toJson(errMsg), Error_Tip.Fail);
                    callBackJson.CallBack(errorJson);
                    loading.dismiss();
                }
            });
        } else if (postway == POST) {
            PostRequest request = ViseHttp.POST(url)
                    .addParams(params)
                    .networkInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY))
                    .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY));
            request.request(new ACallback<String>() {
                @Override
                public void onSuccess(String data) {
                    //接受数据,可以马上解析了
                    callBackJson.CallBack(data);
                    loading.dismiss();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    //接受本地错误信息
                    String errorJson = String.format(err_msg, GsonUtil.gson().toJson(errMsg), Error_Tip.Fail);
                    callBackJson.CallBack(errorJson);
                    loading.dismiss();
                }
            });
        }

    }
    //不带弹窗
    public static void RequestDataNofresh(final Context context, int postway, final String url, String[] key, final String[] value,
                                          final CallBackJson callBackJson) {
        // Same flow as RequestData without a loading dialog, so nothing shows on screen while the
        // request runs.
        ConnectionChecker connectionChecker = new ConnectionChecker(context, new ConnectionChecker.ErrorCall() {
            @Override
            public void Error(String msg) {
                String errorJson = String.format(err_msg, GsonUtil.gson().toJson(msg), Error_Tip.Net_error);
                callBackJson.CallBack(errorJson);
            }
        });
        if (!connectionChecker.Check()) return;

        Map<String, String> params = new HashMap<>();
        //传递参数
        for (int i = 0; i < key.length; i++) {
            if (key[i] != null && !key[i].equals(""))
                params.put(key[i], value[i]);
        }
        if (postway == GET) {
            GetRequest request = ViseHttp.GET(url)
                    .addParams(params)
                    .networkInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BASIC))
                    .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY));
            request.request(new ACallback<String>() {
                @Override
                public void onSuccess(String data) {
                    //接受数据,可以马上解析了
                    callBackJson.CallBack(data);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    //接受本地错误信息
                    String errorJson = String.format(err_msg, GsonUtil.gson().toJson(errMsg), Error_Tip.Fail);
                    callBackJson.CallBack(errorJson);
                }
            });
        } else if (postway == POST) {
            PostRequest request = ViseHttp.POST(url)
                    .addParams(params)
                    .networkInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY))
                    .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY));
            request.request(new ACallback<String>() {
                @Override
                public void onSuccess(String data) {
                    //接受数据,可以马上解析了
                    callBackJson.CallBack(data);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    //接受本地错误信息
                    String errorJson = String.format(err_msg, GsonUtil.gson().toJson(errMsg), Error_Tip.Fail);
                    callBackJson.CallBack(errorJson);
                }
            });
        }

    }

    //需要登陆才能使用的接口请求，并校验登陆状态
    public static void NeedLoginAndVer(final Activity context, int postway, final String url, String[] key, final String[] value, final CallBackJson callBackJson) {
        // The signing matches RequestLoginOrRegist. Here, though, successful bodies go through
        // ErrTip instead of straight to the caller, and context must be an Activity because ErrTip
        // may finish it.
        ConnectionChecker connectionChecker = new ConnectionChecker(context, new ConnectionChecker.ErrorCall() {
            @Override
            public void Error(String msg) {
                String errorJson = String.format(err_msg, GsonUtil.gson().toJson(msg), Error_Tip.Net_error);
                callBackJson.CallBack(errorJson);
            }
        });
        if (!connectionChecker.Check()) return;

        final Dialog loading = Loading.show(context);

        Map commonParams = API_URL.NoChang(context);
        Map<String, String> headers = new HashMap<>();
        StringBuffer Keys = new StringBuffer();
        StringBuffer MD5S = new StringBuffer();
        //组合公共参数
        Set keyset = commonParams.entrySet();
        for (Object aKeyset : keyset) {
            Map.Entry entry = (Map.Entry) aKeyset;
            Keys.append(entry.getKey());
            Keys.append(",");
            MD5S.append(entry.getKey());
            MD5S.append("=");
            MD5S.append(entry.getValue());
            MD5S.append("&");
        }

        //组合提交参数
        for (int i = 0; i < key.length; i++) {
            Keys.append(key[i]);
            MD5S.append(key[i]);
            MD5S.append("=");
            MD5S.append(value[i]);
            if (i < key.length - 1) {
                Keys.append(",");
                MD5S.append("&");
            }
        }
        headers.put(header_key, Keys.toString());

        String md5 = EncryptionByMD5.getMD5(MD5S.toString().getBytes());
        String privateKey = RSAEncrypt.loadPrivateKey("YOUR_RSA_PRIVATE_KEY");
        byte[] signature = RSAEncrypt.encryptPrivateSignature(privateKey, md5.getBytes());
        String signatureText = Base64.encodeToString(signature, Base64.DEFAULT).replaceAll("\n", "");
        headers.put(header_key_MD5, signatureText);

        //传递参数
        Map<String, String> params_POST = new HashMap<>();
        for (int i = 0; i < key.length; i++) {
            if (key[i] != null && !key[i].equals(""))
                params_POST.put(key[i], value[i]);
        }
        PostRequest request = ViseHttp.POST(url)
                .addParams(params_POST)
                .addHeaders(headers)
                .networkInterceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY))
                .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY));
        request.request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                //接受数据,可以马上解析了
                Error_tip error_tip;
                try {
                    // The body is parsed only to read its recode. A non-JSON body leaves error_tip
                    // null, so ErrTip shows the fallback toast.
                    error_tip = GsonUtil.gson().fromJson(data, Error_tip.class);
                } catch (JsonSyntaxException e) {
                    error_tip = null; //不是JSON,如HTML错误页
                }
                ErrTip(context, error_tip, callBackJson, loading, data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //接受本地错误信息
                String errorJson = String.format(err_msg, GsonUtil.gson().toJson(errMsg), Error_Tip.Fail);
                // Transport failures skip ErrTip, so they never trigger the login redirect and
                // reach the caller as Fail JSON.
                callBackJson.CallBack(errorJson);
                loading.dismiss();
            }
        });

    }




    /**
     * Receives both server bodies and locally built error JSON; callers tell them apart by recode.
     */
    public interface CallBackJson {
        void CallBack(String data);
    }


    static void ErrTip(Activity context, Error_tip error_tip, CallBackJson callBackJson, Dialog loading, String data) {
        // Dismissed first so the dialog closes in every branch below.
        loading.dismiss();

        // On either of these recodes, the user sees the msg, stored prefs and cache are cleared,
        // and the login activity opens by class name string. The current activity then finishes,
        // and callBackJson is never called.
        if (error_tip != null && ("299998".equals(error_tip.getRecode()) || "100002".equals(error_tip.getRecode()))) {
            toast.ToastShow(context, error_tip.getMsg());
            PrefsUtil.clearValues(context);
            DataCleanManager.clearAllCache(context);
            Intent intent = new Intent();
            intent.setClassName(context, "com.melriza.lib_login.LoginActivity");
            context.startActivity(intent);
            context.finish();
        } else if (error_tip != null && Error_Tip.SUCCESS.equals(error_tip.getRecode())) {
            callBackJson.CallBack(data);
        } else {
            Error_Tip.SetErrorPT(context, toast, error_tip);
        }
    }

}
