/*
 * Shows a web page inside the base frame, taking the title, the page text and a place's
 * coordinates and name from Intent extras. A string starting with http is loaded as a URL and any
 * other is rendered as HTML, while with no network an error panel with retry text replaces the
 * page. When a loading page's decoded URL contains a search marker, a chooser of two map apps
 * opens and launches the chosen one with the place from the extras. alertEnabled and a one-second
 * timer keep choosers from stacking, JavaScript alerts become Snackbars, and a bar tracks load
 * progress.
 */
package com.melriza.lib_base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_base.dialog.alertdialog.ActionSheetDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BASEActivity {
    WebView webView;
    Intent intent;
    String url;
    ProgressBar progressBar;

    LinearLayout errorLayout;
    TextView retryText;
    /**
     * Hides the toast field of BASEActivity; initWebView assigns this one, and the map chooser
     * uses it.
     */
    BaseToast toast;
    /**
     * Read from the Intent and placed into the two navigation links.
     */
    String latitude, longitude, name;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 1 makes the header's left button call OnFinish below and the right one close the
        // screen; the layout must be added before the lookups that follow, since those views live
        // in it.
        BaseSetContentView(R.layout.activity_web, 1);
        progressBar = findViewById(R.id.browser_progress);
        webView = findViewById(R.id.webview);
        retryText = findViewById(R.id.text1);
        errorLayout = findViewById(R.id.linerlayout1);
        intent = getIntent();
        if (intent != null) {
            SetTitle(intent.getStringExtra(IntentKeys.webTitleKey));
            url = intent.getStringExtra(IntentKeys.webUrlKey);
            //WEB网页传过来的经纬度和地址
            latitude = intent.getStringExtra(IntentKeys.latKey);
            longitude = intent.getStringExtra(IntentKeys.lngKey);
            name = intent.getStringExtra(IntentKeys.nameKey);
        }
        // Counts down 1000 ms with a 5000 ms tick interval and onTick is empty, so only onFinish
        // matters: about a second after start it re-enables the chooser. It is built before
        // initWebView so it exists when the first page starts loading.
        debounceTimer = new CountDownTimer(1000, 5000) {
            //弹窗的节流阀，防止多次点击错误，有了这个函数就可以保证防止过多的弹窗
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                alertEnabled = true;
            }
        };
        initWebView();
        // The load in initWebView is already issued; this only picks whether the page or the error
        // panel is visible.
        if (isNetworkConnected()) {//有网络
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {//没有网络，显示错误页面
            DialogHelper.showMessageDialog(this, "网络在开小差", "知道了", null);
            webView.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * On the starting URL (exact string match with the Intent value) the screen closes. Anywhere
     * else it goes back one page, and with no page to go back to or nothing loaded it closes.
     */
    @Override//back_press的回调函数
    public void OnFinish() {
        String currentUrl = webView.getUrl();
        if (currentUrl != null && currentUrl.equals(url)) {
            finish();
        } else if(currentUrl != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetworkConnected() {
        // Returns true as soon as any network reports CONNECTED; a missing service or an empty
        // list gives false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();//获取所有网络连接信息
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initWebView() {
        toast = BaseToast.createToastConfig();
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);//设置一些头的变量
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setJavaScriptEnabled(true);//webSetting中的setJavaScriptEnabled(true)被标记为不安全的.
        webSettings.setSupportZoom(true);
        // Overrides the false set a few lines up; with setDisplayZoomControls(false) pinch zoom
        // works without on-screen buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(this.getFilesDir().getPath());

        webSettings.setDomStorageEnabled(true); //开启本地DOM存储
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(1);
        if (url.startsWith("https") || url.startsWith("http")) {
            webView.loadUrl(url);//在webview中加载url，并显示
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
        webView.setWebChromeClient(chromeClient);

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the network check and the same load choice as onCreate and
                // initWebView.
                if (isNetworkConnected()) {
                    errorLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    if (url.startsWith("https")||(url.startsWith("http"))) {
                        webView.loadUrl(url);//在webview中加载url，并显示
                    } else {
                        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                    }
                } else {
                    DialogHelper.showMessageDialog(WebViewActivity.this, "网络在开小差", "知道了", null);
                    webView.setVisibility(View.INVISIBLE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The parameter url here shadows the field; only pages whose address starts with
                // http go on.
                if (!url.startsWith("http")) { // 非 http 开头的地址不做处理
                    return;
                }
                final String lowerUrl = URLDecoder.decode(view.getUrl()).toLowerCase();
                Log.v("wxs", "::::" + lowerUrl);
                // alertEnabled goes false before the chooser shows, so further page starts pass by
                // until an item is tapped or the timer's onFinish sets it back about a second
                // later.
                if ((lowerUrl.contains("searchflag") || lowerUrl.contains("/list/qt=") || lowerUrl.contains("search")) && alertEnabled) {
                    alertEnabled = false;
                    debounceTimer.start();
                    DialogHelper.showMapChooser(WebViewActivity.this, new ActionSheetDialog.ActionSheetListener() {
                        @Override
                        public void onItemClick(int which) {
                            alertEnabled = true;
                            // Items 1 and 2 each launch their map app only if its package is
                            // installed, otherwise a toast asks the user to install it; any other
                            // index only re-enables the chooser.
                            if (which == 1) {
                                if (isAppInstalled("com.baidu.BaiduMap")) {
                                    openBaiduMap(lowerUrl);
                                } else {
                                    toast.ToastShow(WebViewActivity.this, "请先安装百度地图");
                                }
                            } else if (which == 2) {
                                if (isAppInstalled("com.autonavi.minimap")) {
                                    openAmap(lowerUrl);
                                } else {
                                    toast.ToastShow(WebViewActivity.this, "请先安装高德地图");
                                }
                            }
                        }
                    });
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.v("wxs", "webClientSOUL:" + view.getUrl());
                // The default returns false, so the WebView itself loads every link; this override
                // only logs.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }


    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        // Builds the list of every installed package name and checks membership, so the result
        // rests on exact name equality.
        List<PackageInfo> packageList = pm.getInstalledPackages(0);//获取安装在此手机上的应用包信息
        List<String> packageArray = new ArrayList<>();
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                packageArray.add(packageList.get(i).packageName);
            }
        }
        if (packageArray.contains(packageName)) {
            installed = true;
        } else {
            installed = false;
        }
        return installed;
    }

    void openBaiduMap(String url) {
        Log.v("wxs", this.name + this.latitude + this.longitude);
        // The route runs from the device's current position to the place named in the name extra,
        // by car.
        Intent intent = new Intent();
        // The destination text comes from the name extra, encoded so that '&', '#' or '=' stay in it.
        intent.setData(Uri.parse("baidumap://map/direction?" + "&origin=我的位置" + "&destination=" + Uri.encode(this.name) + "&mode=driving" + "&src=andr.baidu.openAPIdemo"));
        startActivity(intent);
    }

    void openAmap(String url) {
        try {
            // String.valueOf turns a missing coordinate extra into the text "null". If no app
            // handles the link, startActivity throws and the catch only prints it, so the tap then
            // shows nothing.
            String uri = buildAmapUrl("my", String.valueOf(latitude), String.valueOf(longitude), Uri.encode(name));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String buildAmapUrl(String sourceApplication, String lat, String lon, String name) {
        // Positional arguments put the name before the coordinates: buildAmapUrl("my", "30.1",
        // "120.2", "X") gives
        // ...navi?sourceApplication=my&poiname=X&lat=30.1&lon=120.2&dev=1&style=2.
        return String.format("androidamap://navi?sourceApplication=%1$s&poiname=%2$s&lat=%3$s&lon=%4$s&dev=1&style=2", sourceApplication, name, lat, lon);
    }

    boolean alertEnabled = true;
    CountDownTimer debounceTimer;

    /**
     * Initialized at construction, before onCreate, so initWebView can install it; its callbacks
     * use progressBar and webView, which onCreate has set by then.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {//加几个alert_function
        @Override
        public void onReceivedTitle(WebView view, String title) {//接收标题
            super.onReceivedTitle(view, title);
        }

        /**
         * 监听JS的Alert,Confirm,Prompt三个函数的执行
         * 参数1:当前WebView组件
         * 参数2:当前网页的url
         * 参数3:需要展示的内容
         */
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
            // The Snackbar stays until its button is tapped, which only dismisses it.
            // result.confirm() runs right away so the script goes on without waiting, and
            // returning true keeps the WebView from showing its own alert dialog.
            Snackbar.make(webView, message, Snackbar.LENGTH_INDEFINITE).setAction("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setActionTextColor(WebViewActivity.this.getResources().getColor(R.color.my_bac)).show();
            result.confirm();// 执行js的alert方法的相同功能
            return true;
        }


        /**
         * 监听JS的Alert,Confirm,Prompt三个函数的执行
         * 参数1:当前WebView组件
         * 参数2:当前网页的url
         * 参数3:需要展示的内容
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Log.v("wxs", "WebChrome4:" + view.getUrl());

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Shown again at the first progress report after a hide and hidden at 100, so each
            // load shows the bar from its first report until it completes.
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            if (newProgress == 100)
                progressBar.setVisibility(View.GONE);
        }
    };

}
