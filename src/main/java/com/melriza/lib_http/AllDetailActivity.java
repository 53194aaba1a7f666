/*
 * Shows the detail page for one item chosen elsewhere. onCreate reads a title and an id from the
 * launching intent, sets the page title, and posts a detail request. The JSON callback fills the
 * title, source and date views, loads the HTML body into the WebView with images scaled to fit,
 * and loads the optional header image. A response whose recode is not SUCCESS shows its message
 * and closes the screen. Downloads started inside the WebView ask for confirmation first, then
 * hand the url to an outside app.
 */
package com.melriza.lib_http;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_http.classPage.AllDetail;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.loader.ILoader;
import com.melriza.lib_http.loader.LoaderManager;

public class AllDetailActivity extends BASEActivity {

    ImageView iv_image;
    LinearLayout articleLayout;
    TextView tv_title, tv_title_a, tv_date;
    WebView webView;
    Intent intent;
    ScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_all_detail, 1, R.color.white);
        findView();
        intent = getIntent();
        // Without extras, no title is set and no request is sent, so the screen keeps its layout
        // defaults.
        if (intent != null && intent.getExtras() != null) {
            SetTitle(intent.getStringExtra(IntentKeys.titleKey));
            RequestData(intent.getStringExtra(IntentKeys.titleIdKey));
        }

    }

    private void findView() {
        tv_title = findViewById(R.id.allDetail_title);
        tv_title_a = findViewById(R.id.allDetail_title_a);
        tv_date = findViewById(R.id.allDetail_date);
        iv_image = findViewById(R.id.allDetail_image);
        webView = findViewById(R.id.allDetail_webView);
        articleLayout = findViewById(R.id.ll_vis);
        scrollView = findViewById(R.id.allDetail_scroll);
        // WebViewSetting reads webView, so it has to run after the findViewById assignment above.
        WebViewSetting();
    }

    void WebViewSetting() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(true);//是否支持缩放
        webSettings.setBuiltInZoomControls(true);//启用内置缩放方法
        // TEXT_AUTOSIZING is only available from KitKat on, so older devices fall back to
        // NARROW_COLUMNS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
        // 页面适配设置
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // With the wide viewport off, the page is laid out at the WebView's own width and ignores
        // a viewport meta tag.
        webSettings.setUseWideViewPort(false);
        // 设置默认字符编码
        webSettings.setDefaultTextEncodingName("utf-8");

        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setJavaScriptEnabled(true);//设置支持Javascript

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // This later call wins over the earlier setBuiltInZoomControls(true), so the built-in
        // controls end up off while setSupportZoom stays true.
        webSettings.setBuiltInZoomControls(false);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        //设置WebView
        webView.setWebViewClient(new WebViewClient());
        //设置Chrome
        webView.setWebChromeClient(new WebChromeClient());
        //WebView加入下载监听
        webView.setDownloadListener(new DownloadListener() {
            // The WebView downloads nothing itself. The url is final so that the confirm button's
            // listener can pass it on.
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //Dialog 询问用户
                DialogHelper.showTwoButtonDialog(AllDetailActivity.this, "文件下载",
                        "确定打开浏览器下载文件吗?",
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        "去下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //浏览器下载
                                downloadByBrowser(url);
                            }
                        }, false);

            }
        });

    }

    //浏览器下载
    private void downloadByBrowser(String url) {
        // ACTION_VIEW with CATEGORY_BROWSABLE resolves to an app that can open the link, usually a
        // browser, and that app performs the download.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);  //系统的浏览器下载
    }
    void RequestData(String titleId) {
        // keys and values are parallel arrays, so index i of one pairs with index i of the other:
        // buzType goes with API_URL.NewCenter_type and titleId with the id from the intent.
        String[] keys = {"buzType", "titleId"};
        String[] values = {API_URL.NewCenter_type, titleId};

        HttpRequest.RequestData(this, HttpRequest.POST, API_URL.CenterDetail, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String response) {
                // HttpRequest's failure JSON also carries msg and recode, so offline and transport
                // errors parse here too and fall into the else branch with their message.
                AllDetail allDetails = GsonUtil.gson().fromJson(response, AllDetail.class);
                // webView加载网页，调整网页图片大小
                if (allDetails != null && allDetails.getRecode().equals(Error_Tip.SUCCESS)) {
                    // A successful reply with a null or empty result list changes no view and
                    // keeps the screen open. Only the first element is ever shown.
                    if (allDetails.getResult() != null && !allDetails.getResult().isEmpty()) {
                        AllDetail.ResultBean resultBean = allDetails.getResult().get(0);
                        tv_title.setText(resultBean.getTitle());
                        tv_title_a.setText("来源:" + resultBean.getCentername());
                        String data = resultBean.getContent();
                        webView.setVisibility(View.VISIBLE);
                        // Every "<img" gets an inline style, so wide pictures shrink to the
                        // WebView width and keep their aspect ratio. For example, <img
                        // src="a.png"> becomes <img style='max-width:100%;height:auto;'
                        // src="a.png">.
                        data = data.replace("<img", "<img style='max-width:100%;height:auto;'");
                        // With a null base URL, the HTML string is loaded as UTF-8 with no origin
                        // to resolve relative links against.
                        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                        tv_date.setText(resultBean.getReleasetime());
                        // A null or empty image url hides the image view. Otherwise the loader
                        // fetches it, with two mipmap drawables passed as options.
                        if (resultBean.getImage() != null && !resultBean.getImage().equals("")) {
                            iv_image.setVisibility(View.VISIBLE);
                            LoaderManager.getLoader().loadNet(iv_image, resultBean.getImage(), new ILoader.Options(R.mipmap.refresh_loading01, R.mipmap.refresh_loading06));
                        } else iv_image.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The message is shown only when present, but finish() runs either way, so any
                    // non-success reply closes the detail screen.
                    if (allDetails != null && allDetails.getMsg() != null)
                        showToast(allDetails.getMsg());
                    finish();
                }
            }
        });


    }
}
