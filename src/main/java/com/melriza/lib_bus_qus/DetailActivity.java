/*
 * Shows the detail of one record. onCreate binds the views, sets the screen title from the
 * launching intent and passes the intent's id to loadDetail. loadDetail posts a request and fills
 * the text views and the optional image from the first result entry. A reply that fails to parse
 * or does not carry the success code shows its message, if there is one, and closes the screen.
 */
package com.melriza.lib_bus_qus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_bus_qus.classPage.Bus_Qus_detail;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.loader.ILoader;
import com.melriza.lib_http.loader.LoaderManager;

public class DetailActivity extends BASEActivity {
    @BindView(R.id.bus_cd_title)
    TextView busCdTitle;
    @BindView(R.id.bus_cd_title_a)
    TextView busCdTitleA;
    @BindView(R.id.bus_cd_date)
    TextView busCdDate;
    @BindView(R.id.bus_cd_content)
    TextView busCdContent;
    @BindView(R.id.bus_ll_vis)
    LinearLayout busLlVis;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.cd_image)
    ImageView cdImage;
    Intent intent;
    BaseToast toast;
    WindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_detail, 1);
        // Binding fills the @BindView fields from the layout set on the line above, so it must
        // come after that call and before any of those fields is used.
        ButterKnife.bind(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The minimum height equals the display height in pixels, so the scroll view fills at
        // least one screen even when the content is short.
        scroll.setMinimumHeight(windowManager.getDefaultDisplay().getHeight());
        toast = BaseToast.createToastConfig();
        intent = getIntent();
        // The title and id are read only when extras exist; with no extras no request is sent and
        // the views stay as the layout defines them.
        if (intent != null && intent.getExtras() != null) {
            SetTitle(intent.getStringExtra(IntentKeys.titleKey));
            loadDetail(intent.getStringExtra(IntentKeys.titleIdKey));
        }
    }

    /**
     * The key and value arrays are paired by index: buzType is sent as API_URL.Bus_Guide and
     * titleId as the given id.
     */
    void loadDetail(String id) {
        Log.v("wxs", id);
        String[] str_key = new String[]{"buzType", "titleId"};
        String[] str_value = new String[]{API_URL.Bus_Guide, id};
        HttpRequest.RequestData(this,
                HttpRequest.POST,
                API_URL.bus_qus_detail,
                str_key,
                str_value,
                new HttpRequest.CallBackJson() {
                    @Override
                    public void CallBack(String json) {
                        Bus_Qus_detail detail = GsonUtil.gson().fromJson(json, Bus_Qus_detail.class);
                        // Success needs both a non-null parse and a recode equal to
                        // Error_Tip.SUCCESS; anything else falls to the else branch below.
                        if (detail != null && detail.getRecode().equals(Error_Tip.SUCCESS)) {
                            if (detail.getResult() != null) {
                                // A successful reply whose result list is null or empty leaves the
                                // screen open and unchanged.
                                if (!detail.getResult().isEmpty()) {
                                    // Only the first entry is shown; any further entries are
                                    // ignored.
                                    Bus_Qus_detail.ResultBean bean = detail.getResult().get(0);
                                    busCdTitle.setText(bean.getTitle());
                                    busCdTitleA.setText("来源:" + bean.getCentername());
                                    // The content arrives as HTML and is rendered as styled text
                                    // rather than shown as raw markup.
                                    busCdContent.setText(Html.fromHtml(bean.getContent()));
                                    busCdDate.setText(bean.getReleasetime());
                                    // The image view is shown only for a non-null, non-empty URL;
                                    // the two mipmap resources are passed to the loader as its
                                    // options.
                                    if (bean.getImage() != null && !bean.getImage().equals("")) {
                                        cdImage.setVisibility(View.VISIBLE);
                                        LoaderManager.getLoader().loadNet(cdImage, bean.getImage(), new ILoader.Options(R.mipmap.ic_re_a, R.mipmap.ic_re_b));
                                    } else
                                        cdImage.setVisibility(View.GONE);
                                    // The container is made visible only after every field has
                                    // been filled, so a partly filled view is never shown.
                                    busLlVis.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // The toast appears only when a message exists, but the activity
                            // finishes in every non-success case, including a null parse.
                            if (detail != null && detail.getMsg() != null)
                                toast.ToastShow(DetailActivity.this, detail.getMsg());
                            finish();
                        }
                    }
                });
    }

}
