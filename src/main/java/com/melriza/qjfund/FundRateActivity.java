/*
 * Shows the interest-rate articles the server returns, one inflated item per article stacked
 * inside a LinearLayout. onCreate sets the layout and title, finds the container and sends a
 * single request. On success the callback appends every article in reply order. On any failure it
 * shows the server's message if there is one and closes the screen. Items are only ever added, so
 * the list is built once per activity.
 */
package com.melriza.qjfund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.loader.ILoader;
import com.melriza.lib_http.loader.LoaderManager;
import com.melriza.qjfund.classPage.Rate_all;

/**
 * 公积金利率: 显示服务器发布的利率文章
 */
public class FundRateActivity extends BASEActivity {

    /**
     * Found in onCreate before the request goes out, so addRate always has a container to fill.
     */
    LinearLayout ll_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_fund_rate, 1, R.color.white);
        SetTitle("公积金利率");
        ll_list = findViewById(R.id.fundRate_list);
        RequestData();
    }

    void RequestData() {
        String[] keys = {"buzType"};
        // The rate request reuses NewCenter_type as its buzType value.
        String[] values = {API_URL.NewCenter_type};

        HttpRequest.RequestData(this, HttpRequest.POST, API_URL.FundRate, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String response) {
                Rate_all rate = GsonUtil.gson().fromJson(response, Rate_all.class);
                // A null parse, from an empty or non-JSON body, and a non-success code both fall
                // into the else branch.
                if (rate != null && rate.getRecode().equals(Error_Tip.SUCCESS)) {
                    // A success with a null result list leaves the screen open but empty.
                    if (rate.getResult() != null) {
                        for (Rate_all.ResultBean bean : rate.getResult()) {
                            addRate(bean);
                        }
                    }
                } else {
                    if (rate != null && rate.getMsg() != null)
                        showToast(rate.getMsg());
                    // finish runs even when there was no message to show.
                    finish();
                }
            }
        });
    }

    // 一篇利率文章: 标题、来源、发布时间、图片、正文
    void addRate(Rate_all.ResultBean bean) {
        // Inflated with ll_list as parent but attachToRoot false, so the item gets the container's
        // layout params while addView at the end attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.fund_rate_item, ll_list, false);
        ((TextView) view.findViewById(R.id.fundRate_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.fundRate_title_a)).setText("来源:" + bean.getCentername());
        ((TextView) view.findViewById(R.id.fundRate_date)).setText(bean.getReleasetime());
        ImageView iv_image = view.findViewById(R.id.fundRate_image);
        // A null or empty image address hides the ImageView. Otherwise the image is loaded from
        // the network, with the two refresh_loading images passed as options.
        if (bean.getImage() != null && !bean.getImage().equals("")) {
            iv_image.setVisibility(View.VISIBLE);
            LoaderManager.getLoader().loadNet(iv_image, bean.getImage(), new ILoader.Options(R.mipmap.refresh_loading01, R.mipmap.refresh_loading06));
        } else iv_image.setVisibility(View.GONE);
        // webView加载正文，调整图片大小
        WebView webView = view.findViewById(R.id.fundRate_webView);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Caps each inline image at the view width; for example "<img src=a>" becomes "<img
        // style='max-width:100%;height:auto;' src=a>".
        String data = bean.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");
        // The HTML is rendered from the string with a null base URL, not fetched from anywhere.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        ll_list.addView(view);
    }
}
