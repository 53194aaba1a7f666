/*
 * Holds the recode strings and the intent or extra keys shared across screens. It also has helpers
 * that report an Error_tip, either as a toast or by replacing a RecyclerView's adapter with an
 * empty-state wrapper. The empty-state layout depends on whether the recode equals Net_error.
 */
package com.melriza.lib_http;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.melriza.lib_base.baseRecyclerAdapter.adapterRcNull;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class Error_Tip {

    /**
     * These codes are compared with equals against recode strings. HttpRequest writes Net_error
     * and Fail into its own failure JSON.
     */
    public static String SUCCESS="000000"; //成功
    public static String Net_error="2222"; //网络失败
    public static String Fail="7777"; //服务器失败

    public static int ProFee_Skip = 19; //提费1
    public static String ProFee_data = "ProFee_data"; //数据
    public static String Query_flag= "Query_flag";//账户查询标志

    public static int Regist_success_flag = 18; //注册成功
    public static String Regist_success="rg_sucess"; //注册成功

    public static int ProFee_finish = 20; //提费结束
    public static String Fee_Money="Fee_Money"; //金额


    /**
     * A null error_tip shows a fixed fallback text. A non-null one shows its msg as it is.
     */
    public static void SetErrorPT(Context context, BaseToast toast, Error_tip error_tip) {
        if ( error_tip != null) {

            toast.ToastShow(context, error_tip.getMsg());
        } else {
            toast.ToastShow(context, "网路错误【7】");
        }
    }

    public static void SetError(EmptyWrapper emptyWrapper,  RecyclerView recyclerView,  Error_tip error_tip) {
        // Returns without touching the list when there is no message, so the current adapter stays
        // in place.
        if (error_tip == null || error_tip.getMsg() == null)
            return;

            emptyWrapper = new EmptyWrapper<>(new adapterRcNull() {

            });
            // Net_error selects the network empty layout. Any other recode, including null,
            // selects the generic one.
            if (Error_Tip.Net_error.equals(error_tip.getRecode())) {
                emptyWrapper.setEmptyView(R.layout.kongview_net);
                recyclerView.setAdapter(emptyWrapper);
            } else {
                emptyWrapper.setEmptyView(R.layout.kongview);
                recyclerView.setAdapter(emptyWrapper);
            }


    }

    public static void SetError(Context context, boolean refresh, TwinklingRefreshLayout refreshLayout,
                                EmptyWrapper emptyWrapper, RecyclerView recyclerView, BaseToast toast,String msg,String recode) {
        // refresh chooses which of the two spinners to stop. It runs before the msg check, so a
        // null msg still ends the animation.
        if (refresh) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
        if ( msg != null) {
            emptyWrapper = new EmptyWrapper<>(new adapterRcNull() {

            });
            if (Error_Tip.Net_error.equals(recode)) {
                emptyWrapper.setEmptyView(R.layout.kongview_net);
                recyclerView.setAdapter(emptyWrapper);
            } else {
                emptyWrapper.setEmptyView(R.layout.kongview);
                recyclerView.setAdapter(emptyWrapper);
            }
            toast.ToastShow(context, msg);
        }
    }


}
