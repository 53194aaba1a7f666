/*
 * Runs the fund app's home screen. It shows a rotating banner, two icon grids that route to
 * feature screens, a short list of service branches fetched from the server, and a navigation
 * drawer with account actions. onCreate binds the views, locks the drawer closed against swipes,
 * prepares the drawer header, push notifications and the update check, then setupViews loads
 * branches, builds the banner and fills the grids. onResume restarts banner rotation, refreshes
 * the drawer header from stored login data and requests a location, and onPause stops the
 * rotation. Clicks on bound views arrive in onClick, and drawer menu picks arrive in
 * onNavigationItemSelected.
 */
package com.melriza.qjfund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.BasicPushNotificationBuilder;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.melriza.center_dynamic.CenterDynamicActivity;
import com.melriza.center_dynamic.introduce.IntroduceActivity;
import com.melriza.lib_base.UtilsClass.DataCleanManager;
import com.melriza.lib_base.UtilsClass.Distance;
import com.melriza.lib_base.adapter.CommonAdapter;
import com.melriza.lib_base.adapter.ViewHolder;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.baseview.NoGridView;
import com.melriza.lib_base.baseview.NoListview;
import com.melriza.lib_base.dialog.DialogHelper;
import com.melriza.lib_base.location.GetLoction;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.utils.cipher.AES;
import com.melriza.lib_loantrial.LoanTrialMainActivity;
import com.melriza.lib_login.EditPassActivity;
import com.melriza.lib_login.LoginActivity;
import com.melriza.lib_login.LoginHelper;
import com.melriza.lib_money.BindBankActivity;
import com.melriza.lib_money.PropertyFeeActivity;
import com.melriza.lib_query.FundDetailActivity;
import com.melriza.lib_query.FundInfoActivity;
import com.melriza.lib_query.LoanScheduleActivity;
import com.melriza.lib_query.navigation.ActivityLauncher;
import com.melriza.lib_updatea.UpdateUtils;
import com.melriza.lib_where.NetSelectActivity;
import com.melriza.lib_where.NetSelectDetailActivity;
import com.melriza.lib_where.classpager.Intent_FLAG;
import com.melriza.lib_where.classpager.NetA;
import com.melriza.qj_lib_push.PushConfig;
import com.melriza.qjfund.classPage.Banner;
import com.melriza.qjfund.classPage.Home_img;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The annotated fields below are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.ren_main)
    ImageView renMain;
    @BindView(R.id.banner_main)
    ConvenientBanner bannerMain;
    @BindView(R.id.gridA_main)
    NoGridView gridAMain;
    @BindView(R.id.gridAA_main)
    NoGridView gridAAMain;
    @BindView(R.id.listView_main)
    NoListview listViewMain;
    @BindView(R.id.more_main)
    TextView moreMain;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_item_exit)
    TextView tv_exit;
    @BindView(R.id.main_bank)
    LinearLayout mainBank;
    @BindView(R.id.main_bank_a)
    ImageView mainBankA;
    @BindView(R.id.main_fee)
    LinearLayout mainFee;
    @BindView(R.id.main_fee_a)
    ImageView mainFeeA;

    /**
     * Icons for the upper grid. Entry i pairs with mainIconTitles[i], and its position is the case
     * number in the upper grid's click switch, so reordering means changing all three together.
     */
    int[] mainIconRes = {
            R.drawable.ic_a_a,
            R.drawable.ic_a_b,
            R.drawable.ic_a_c,
            R.drawable.ic_a_d,
            R.drawable.ic_a_e,
            R.drawable.ic_a_f
    };

    /**
     * Icons for the lower query grid, paired by index with subIconTitles. setupGrids loops over
     * this array's length, so subIconTitles must have at least as many entries.
     */
    int[] subIconRes = {
            R.drawable.qj_a_a,
            R.drawable.qj_a_b,
            R.drawable.qj_a_c,
            R.drawable.qj_a_e,
            R.drawable.qj_a_d,
    };

    String[] mainIconTitles = {
            "新闻资讯",
            "业务指南",
            "公积金利率",
            "贷款试算",
            "机构简介",
            "服务渠道",
    };

    /**
     * Each title carries an embedded newline, so each label is drawn on two lines in its grid
     * cell.
     */
    String[] subIconTitles = {
            "公积金基本\n信息查询",
            "公积金明细\n查询",
            "贷款基本信\n息查询",
            "还款明细查\n询",
            "贷款进度查\n询"
    };

    /**
     * Grid data rebuilt by setupGrids. currentHomeImg is only a loop temporary that is replaced
     * for each new item.
     */
    List<Home_img> mainGridItems;
    List<Home_img> subGridItems;
    Home_img currentHomeImg;
    CommonAdapter<Home_img> mainGridAdapter;
    CommonAdapter<Home_img> subGridAdapter;
    /**
     * Created once in setupGrids and reused on every click of the guide item, so its extras are
     * overwritten on each click rather than accumulated.
     */
    Intent busIntent;
    String[] guideCategories;
    BaseToast toast;
    /**
     * Drawer header text views, looked up in bindNavHeader and written in onResume.
     */
    TextView nameView, cardView;
    /**
     * Created once in onCreate and passed to LoginHelper by the two fee entry points in onClick.
     */
    AES cipher;

    List<Banner> bannerItems;
    Banner currentBanner;
    /**
     * Holds at most four branches for the home list and is filled inside the HTTP callback in
     * loadNetItems.
     */
    List<NetA.ResultBean> netItems;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, because window features
        // cannot be changed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Binding must follow setContentView so the annotated ids exist in the inflated layout;
        // every later step in this method uses these fields.
        ButterKnife.bind(this);
        registerCrashHandler();
        // While locked closed, a swipe cannot open the drawer; it opens only through the
        // openDrawer calls in onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        cipher = new AES();
        bindNavHeader();
        // Shared by the crash listener's message and the bank-card gate in onClick.
        toast = BaseToast.createToastConfig();
        initPush();
        setupViews();
        // Startup version check. The drawer's update item calls the same method with 1 instead of
        // 0.
        UpdateUtils.GetApkUrl(this, 0);
    }

    /**
     * The header views live in the NavigationView's header layout rather than the activity layout,
     * so ButterKnife does not reach them and they are found by hand from header 0.
     */
    private void bindNavHeader(){
        View headerView = navView.getHeaderView(0);
        cardView = headerView.findViewById(R.id.main_card);
        nameView = headerView.findViewById(R.id.main_name);
    }

    CommonAdapter<NetA.ResultBean> netAdapter;

    /**
     * loadNetItems only starts a request. The branch list adapter is attached later, when the
     * response comes back, so the banner and grids are built without waiting for it.
     */
    void setupViews() {
        loadNetItems();
        setupBanner();
        setupGrids();
        navView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons' own colors instead of the default tint.
        navView.setItemIconTintList(null);
    }

    void setupGrids() {
        // home images
        int i;
        mainGridItems = new ArrayList<>();
        subGridItems = new ArrayList<>();
        for (i = 0; i < subIconRes.length; i++) {
            currentHomeImg = new Home_img();
            currentHomeImg.setImag(subIconRes[i]);
            currentHomeImg.setTitle(subIconTitles[i]);
            subGridItems.add(currentHomeImg);
        }
        for (i = 0; i < mainIconRes.length; i++) {
            currentHomeImg = new Home_img();
            currentHomeImg.setImag(mainIconRes[i]);
            currentHomeImg.setTitle(mainIconTitles[i]);
            mainGridItems.add(currentHomeImg);
        }
        // Both grid adapters fill cells through CommonAdapter's convert, which runs per cell; the
        // two differ only in cell layout and view ids.
        mainGridAdapter = new CommonAdapter<Home_img>(this, mainGridItems, R.layout.qj_mian_gd_item) {
            @Override
            public void convert(ViewHolder helper, Home_img item) {
                bindGridItem(helper, item);
            }

            public void bindGridItem(ViewHolder helper, Home_img item) {
                helper.setImageResource(R.id.item_b, item.getImag());
                helper.setText(R.id.item_c, item.getTitle());
            }
        };
        subGridAdapter = new CommonAdapter<Home_img>(this, subGridItems, R.layout.qj_mian_gd_item_a) {
            @Override
            public void convert(ViewHolder helper, Home_img item) {
                bindGridItem(helper, item);
            }

            public void bindGridItem(ViewHolder helper, Home_img item) {
                helper.setImageResource(R.id.itema_a, item.getImag());
                helper.setText(R.id.itema_b, item.getTitle());
            }
        };
        gridAMain.setAdapter(mainGridAdapter);
        gridAAMain.setAdapter(subGridAdapter);
        busIntent = new Intent(this, com.melriza.lib_bus_qus.MainActivity.class);
        // grid events
        gridAMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Positions follow the order of mainIconRes and mainIconTitles. A position with no
                // matching case does nothing.
                switch (position) {
                    case 0:
                        intent=new Intent(MainActivity.this, CenterDynamicActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // The guide screen gets flag 1, its title and the four category names, all
                        // through the shared busIntent.
                        guideCategories = new String[]{"缴存", "提取", "贷款", "其他"};
                        busIntent.putExtra(IntentKeys.flagKey, 1);
                        busIntent.putExtra(IntentKeys.titleKey, "业务指南");
                        busIntent.putExtra(IntentKeys.arrayKey, guideCategories);
                        startActivity(busIntent);
                        break;
                    case 2:
                        intent=new Intent(MainActivity.this, FundRateActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        // 贷款试算
                        intent = new Intent(MainActivity.this, LoanTrialMainActivity.class);
                        startActivity(intent);
                        break;
                    // Positions 4 and 5 open the same screen and differ only in the title and the
                    // flag value, 1 or 2.
                    case 4:
                        intent=new Intent(MainActivity.this, IntroduceActivity.class);
                        intent.putExtra(IntentKeys.titleKey, "机构简介");
                        intent.putExtra(IntentKeys.flagKey,1);
                        startActivity(intent);
                        break;
                    case 5:
                        intent=new Intent(MainActivity.this, IntroduceActivity.class);
                        intent.putExtra(IntentKeys.titleKey, "服务渠道");
                        intent.putExtra(IntentKeys.flagKey,2);
                        startActivity(intent);
                        break;
                }
            }
        });

        gridAAMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every query item goes through LoginHelper instead of starting a screen directly.
                // Positions 0 and 2 both target FundInfoActivity and 1 and 3 both target
                // FundDetailActivity, told apart only by the value 1 or 2 passed along.
                switch (position) {
                    case 0://公积金基本信息
                        LoginHelper.startIfLoggedInWithExtra(MainActivity.this,
                                FundInfoActivity.class, 1);
                        break;
                    case 1://公积金明细查询
                        LoginHelper.startIfLoggedInWithFlags(MainActivity.this,
                                FundDetailActivity.class, 1);
                        break;
                    case 2://贷款基本信息
                        LoginHelper.startIfLoggedInWithExtra(MainActivity.this,
                                FundInfoActivity.class, 2);
                        break;
                    case 3://还款明细查询
                        LoginHelper.startIfLoggedInWithFlags(MainActivity.this,
                                FundDetailActivity.class, 2);
                        break;
                    case 4://贷款进度查询
                        LoginHelper.startIfLoggedIn(MainActivity.this, LoanScheduleActivity.class);
                        break;
                }
            }
        });
    }
    /**
     * 填充ConvenientBanner的每个卡片内的内容
     */
    void setupBanner() {
        // Four pages that all show the same image. The list size sets how many pages the banner
        // cycles through.
        bannerItems = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            currentBanner = new Banner();
            currentBanner.setImage(R.mipmap.main_title);
            bannerItems.add(currentBanner);
        }
        // setPages takes a holder factory and the item list; each page inflates R.layout.banner
        // and is filled by LocalImagViewBanner. The indicator takes the unselected drawable first
        // and the selected one second, and is aligned to the parent's right edge.
        bannerMain.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View view) {
                return new LocalImagViewBanner(view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner;
            }
        }, bannerItems).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation every 5000 ms starts here and is stopped in onPause, so it does not run while
        // the screen is hidden.
        if (bannerMain != null) {
            bannerMain.startTurning(5000L);
        }
        // Reread on every resume, so the drawer header follows a login or logout that happened on
        // another screen.
        if(LoginHelper.isLoggedIn(MainActivity.this)) {
            // Empty-string defaults make a missing value show as blank text.
            String bodyCardNumber = (String) PrefsUtil.getValue(MainActivity.this, "bodyCardNumber_hint", "");
            String userName = (String) PrefsUtil.getValue(MainActivity.this, "NAME", "");
            nameView.setText(userName);
            cardView.setText("证件号码: " + bodyCardNumber);
        } else {
            // 未登录(如退出登录后返回)时清空抽屉头部
            nameView.setText("");
            cardView.setText("");
        }
        //获取当前位置
        new GetLoction().RequestLocation(this, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerMain != null) {
            bannerMain.stopTurning();
        }
    }

    void loadNetItems() {
        netItems = new ArrayList<>();
        // Names and values pair by index: buzType gets API_URL.NetSelect, selectType gets "4" and
        // selectValue gets "2".
        String[] params = {"buzType", "selectType", "selectValue"};
        String[] values = {API_URL.NetSelect, "4", "2"};
        // If the parsed response is null or its return code is not SUCCESS, no adapter is set and
        // the list stays empty.
        HttpRequest.RequestDataNofresh(this, HttpRequest.POST, API_URL.NetSelect_JSON, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String res) {
                NetA net = GsonUtil.gson().fromJson(res, NetA.class);
                if(net != null) {
                    if (net.getRecode().equals(Error_Tip.SUCCESS)) {
                        // Keeps only the first four results. With 7 results, entries 0 to 3 are
                        // added; with 2 results, both are added.
                        if (net.getResult().size() >= 4)
                            for (int i = 0; i < 4; i++) {
                                netItems.add(net.getResult().get(i));
                            }
                        else netItems.addAll(net.getResult());
                        netAdapter = new CommonAdapter<NetA.ResultBean>(MainActivity.this, netItems, R.layout.net_item) {
                            @Override
                            public void convert(ViewHolder helper, NetA.ResultBean item) {
                                bindNetItem(helper, item);
                            }

                            public void bindNetItem(ViewHolder helper, NetA.ResultBean item) {
                                // A row whose item has no list entries is left unbound. Otherwise
                                // the first list entry supplies the row text.
                                if (item.getList() != null && item.getList().size() > 0) {
                                    helper.setText(R.id.net_item_a, item.getList().get(0).getInfo());
                                    TextView disText = helper.getView(R.id.net_item_b);
                                    //计算两点间距离
                                    String distance = Distance.DistanceOfTwoPoints((String) PrefsUtil.getValue(MainActivity.this, "Lat", "0"), (String) PrefsUtil.getValue(MainActivity.this, "Lng", "0"), item.getMap().getY(), item.getMap().getX());
                                    // An empty distance hides the label instead of showing the
                                    // prefix alone.
                                    if (!TextUtils.isEmpty(distance)) {
                                        disText.setVisibility(View.VISIBLE);
                                        String text = "距您：" + distance;
                                        SpannableString spanStr = new SpannableString(text);
                                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#04AAF6"));
                                        // The prefix before the distance is three characters long,
                                        // so the span starts at index 3 and colors only the
                                        // distance. For a five-character distance the text is
                                        // eight characters long and the span covers 3 to 8.
                                        spanStr.setSpan(span, 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        disText.setText(spanStr);
                                    } else
                                        disText.setVisibility(View.GONE);
                                    TextView textView = helper.getView(R.id.net_item_c);
                                    // Only the net_item_c view opens the detail screen. The whole
                                    // branch item goes along as a Serializable under
                                    // Intent_FLAG.Net_Detail.
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MainActivity.this, NetSelectDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable(Intent_FLAG.Net_Detail, item);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        };
                        listViewMain.setAdapter(netAdapter);
                    }
                }
            }
        });
    }

    /**
     * The ids listed here must match the cases below. main_bank and main_bank_a lead to the same
     * action, and so do main_fee and main_fee_a.
     */
    @OnClick({R.id.more_main, R.id.ren_main, R.id.nav_item_exit, R.id.main_bank, R.id.main_bank_a, R.id.main_fee, R.id.main_fee_a})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_main://业务网点更多查询
                startActivity(new Intent(MainActivity.this, NetSelectActivity.class));
                break;
            case R.id.nav_item_exit://退出登录
                // Toggles the drawer, then shows the logout confirmation whichever way the drawer
                // moved.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                showLogoutDialog();
                break;
            case R.id.ren_main://弹出登录
                // A logged-in user gets the drawer, which cannot be swiped open; anyone else is
                // sent to the login screen.
                if (LoginHelper.isLoggedIn(MainActivity.this)) {
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    } else {
                        drawerLayout.openDrawer(Gravity.START);
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
                break;
            case R.id.main_bank:
                LoginHelper.startIfLoggedIn(MainActivity.this, BindBankActivity.class);
                break;
            case R.id.main_bank_a:
                LoginHelper.startIfLoggedIn(MainActivity.this, BindBankActivity.class);
                break;
            case R.id.main_fee:
                // The fee screen is reached through LoginHelper, which gets the shared cipher and
                // toast along with the target class.
                LoginHelper.startIfBankCardBound(MainActivity.this, cipher,toast, PropertyFeeActivity.class);
                break;
            case R.id.main_fee_a:
                LoginHelper.startIfBankCardBound(MainActivity.this, cipher,toast, PropertyFeeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; only a closed drawer lets the activity handle
        // it.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    //弹出菜单点击
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The clear and update items close the drawer themselves, while the bank and password
        // items go through LoginHelper without closing it.
        switch (item.getItemId()) {
            case R.id.menu_clear:
                showClearCacheDialog();
                drawerLayout.closeDrawer(Gravity.START);
                break;
            //检查更新
            case R.id.menu_update:
                UpdateUtils.GetApkUrl(this, 1);
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.menu_bank:
                LoginHelper.startIfLoggedIn(MainActivity.this, BindBankActivity.class);
                break;
            case R.id.menu_editPass:
                LoginHelper.startIfLoggedIn(MainActivity.this, EditPassActivity.class);
                break;
        }
        // Returning false leaves the tapped item unselected in the NavigationView.
        return false;
    }

    /**
     * Starts the push service on the application context with the key from PushConfig, then
     * installs a default notification builder with the channel id and name set below.
     */
    private void initPush() {
        // 启动推送服务
        PushManager.startWork(getApplicationContext(),
                PushConstants.LOGIN_TYPE_API_KEY, PushConfig.key);
        // 通知类型
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder();
        //设置推送消息通知channeId
        builder.setChannelId("qj_fund");
        //channel名称
        builder.setChannelName("qj");
        PushManager.setDefaultNotificationBuilder(this, builder);
    }

    /**
     * The confirm message embeds the current cache size. Any exception from computing it or
     * building the dialog is caught and printed.
     */
    void showClearCacheDialog() {
        try {
            DialogHelper.showTwoButtonDialog(MainActivity.this,
                    "清空缓存",
                    "确定要清空" + DataCleanManager.getTotalCacheSize(MainActivity.this) + "缓存吗?",
                    "取消",
                    new View.OnClickListener() {
                        // Cancel does nothing here.
                        @Override
                        public void onClick(View view) {
                        }
                    },
                    "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the confirm button clears the cache.
                            DataCleanManager.clearAllCache(MainActivity.this);
                        }
                    },
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming clears the cache and every stored preference, then opens the login screen. Cancel
     * does nothing.
     */
    void showLogoutDialog() {
            DialogHelper.showTwoButtonDialog(MainActivity.this,
                    "退出登录",
                    "确定要退出登录吗?",
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    },
                    "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DataCleanManager.clearAllCache(MainActivity.this);
                            PrefsUtil.clearValues(MainActivity.this);
                            ActivityLauncher.startActivity(MainActivity.this, LoginActivity.class);
                        }
                    },
                    false);
    }

    // 注册崩溃处理，崩溃时提示用户
    private void registerCrashHandler() {
        // Registers this activity with the crash handler singleton. On a crash the listener shows
        // a restart notice through toast, and the saved log file is ignored.
        CrashHandler.getInstance().init(this, new CrashHandler.CrashListener() {
            @Override
            public void onLogSaved(File crashFile) {

            }

            @Override
            public void onCrash() {
                toast.ToastShow(MainActivity.this, "设备出现不兼容操作,即将重新启动");
            }
        }, "");
    }
}
