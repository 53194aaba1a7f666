/*
 * Shows the detail of one item: title, source, release date, optional image and an HTML body.
 * onCreate sets the layout, binds the views, stretches the scroll view to the screen height and
 * reads the title and item id from the intent. It then calls loadDetail and configures the WebView
 * in initWebView. loadDetail requests the item with buzType and titleId and fills the views from
 * the first result entry on success. On failure it may show the server message and always closes
 * the activity.
 */
package com.melriza.center_dynamic.introduce;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.center_dynamic.R;
import com.melriza.center_dynamic.R2;
import com.melriza.center_dynamic.classPage.IntroDetail;
import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.loader.ILoader;
import com.melriza.lib_http.loader.LoaderManager;

/**
 * 业务简介详情
 */

public class IntroDetailActivity extends BASEActivity {

    @BindView(R2.id.bus_cd_title)
    TextView busCdTitle;
    @BindView(R2.id.bus_cd_title_a)
    TextView busCdTitleA;
    @BindView(R2.id.bus_cd_date)
    TextView busCdDate;
    @BindView(R2.id.bus_cd_webView)
    WebView webView;
    @BindView(R2.id.bus_ll_vis)
    LinearLayout busLlVis;
    @BindView(R2.id.scroll)
    ScrollView scroll;
    @BindView(R2.id.cd_image)
    ImageView cdImage;

    WindowManager windowManager;

    BaseToast toast;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_intro_detail, 1);
        ButterKnife.bind(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The minimum height is the display height in pixels, so the scroll view fills the screen
        // even when its content is shorter.
        scroll.setMinimumHeight(windowManager.getDefaultDisplay().getHeight());

        toast = BaseToast.createToastConfig();

        intent = this.getIntent();
        // Without extras neither the title nor the request is set up, and the views keep the state
        // their layout gives them.
        if (intent != null && intent.getExtras() != null) {
            SetTitle(intent.getStringExtra(IntentKeys.titleKey));
            String id = intent.getStringExtra(IntentKeys.titleIdKey);
            loadDetail(id);
        }

        initWebView();
    }


    void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);// 支持缩放

        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        // TEXT_AUTOSIZING exists only from KitKat (API 19) on, so older devices fall back to
        // NARROW_COLUMNS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8

        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);// 启用数据库存储
        settings.setAppCacheEnabled(true);//设置缓存
        //不显示内置缩放控件
        settings.setBuiltInZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * 加载业务简介-详情
     */
    void loadDetail(String seqno) {
        Log.v("wxs", seqno);

        // key and value are paired by index: buzType is Introduce_type and titleId is the id read
        // from the intent.
        String[] key = {"buzType", "titleId"};
        String[] value = {API_URL.Introduce_type, seqno};
        HttpRequest.RequestData(this, 1, API_URL.Introduce_Detail, key, value, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                Log.v("wxs", json);
                IntroDetail introDetail = GsonUtil.gson().fromJson(json, IntroDetail.class);
                // Success needs a parsed reply whose recode equals Error_Tip.SUCCESS. A null parse
                // result, a missing recode or any other code takes the failure branch.
                if (introDetail != null && introDetail.getRecode() != null && introDetail.getRecode().equals(Error_Tip.SUCCESS)) {
                    // A success reply with a null or empty result leaves the page as it is and the
                    // activity open.
                    if (introDetail.getResult() != null && !introDetail.getResult().isEmpty()) {
                        // Only the first entry is shown; any later ones are ignored.
                        IntroDetail.ResultBean resultBean = introDetail.getResult().get(0);
                        busCdTitle.setText(resultBean.getTitle());
                        busCdTitleA.setText("来源:" + resultBean.getCentername());

                        webView.setVisibility(View.VISIBLE);
                        // Loaded as HTML text in UTF-8, not as a URL, so '%' and '#' stay as written.
                        webView.loadDataWithBaseURL(null, resultBean.getContent(), "text/html", "UTF-8", null);

                        busCdDate.setText(resultBean.getReleasetime());
                        // The image view is shown only for a non-null, non-empty image address.
                        // Otherwise it is set to GONE so it takes no space.
                        if(resultBean.getImage()!=null && !resultBean.getImage().equals("")){
                            cdImage.setVisibility(View.VISIBLE);
                            LoaderManager.getLoader().loadNet(cdImage,resultBean.getImage(),new ILoader.Options(R.mipmap.ic_re_a,R.mipmap.ic_re_b));
                        }else {
                            cdImage.setVisibility(View.GONE);
                        }


                        // The content container is made visible only after all its fields have
                        // been filled.
                        busLlVis.setVisibility(View.VISIBLE);
                    }

                } else {
                    // The toast appears only when the reply carries a message, but the activity
                    // finishes on every failure.
                    if (introDetail != null && introDetail.getMsg() != null)
                        toast.ToastShow(IntroDetailActivity.this, introDetail.getMsg());
                    IntroDetailActivity.this.finish();
                }
            }
        });
    }


}
