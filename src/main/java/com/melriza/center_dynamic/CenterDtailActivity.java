/*
 * Shows the detail of one entry whose title and id come from the launching Intent. onCreate binds
 * the views, sets the page title and calls loadDetail, which posts the id to the detail endpoint
 * and parses the JSON reply into CenterDetail. On a success code, the first result fills the
 * title, source, date, optional header image and HTML body, and only then is ll_vis made visible.
 * The body is set twice: at once without pictures, then again after a background thread has parsed
 * it with imageGetter, which downloads each picture. On any other reply the server message, if
 * there is one, is toasted and the screen closes.
 */
package com.melriza.center_dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.center_dynamic.classPage.CenterDetail;
import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.loader.ILoader;
import com.melriza.lib_http.loader.LoaderManager;

import java.io.InputStream;
import java.net.URL;

public class CenterDtailActivity extends BASEActivity {
    @BindView(R2.id.ll_vis)
    LinearLayout ll_vis;
    @BindView(R2.id.cd_title)
    TextView cdTitle;
    @BindView(R2.id.cd_title_a)
    TextView cdTitleA;
    @BindView(R2.id.cd_date)
    TextView cdDate;
    @BindView(R2.id.cd_image)
    ImageView cdImage;
    @BindView(R2.id.cd_content)
    TextView cdContent;
    @BindView(R2.id.center_scroll)
    ScrollView centerScroll;
    Intent intent;
    WindowManager windowManager;
    /**
     * Created in onCreate and used only on the failure path of loadDetail.
     */
    BaseToast toast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_center_dtail, 1);
        // ButterKnife.bind must follow setting the content view, because it looks the fields up in
        // that layout; before it every @BindView field is null.
        ButterKnife.bind(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        centerScroll.setMinimumHeight(windowManager.getDefaultDisplay().getHeight());
        toast = BaseToast.createToastConfig();
        intent = getIntent();
        // Without extras, no title is set and no request is made.
        if (intent != null && intent.getExtras() != null) {
            SetTitle(intent.getStringExtra(IntentKeys.titleKey));
            loadDetail(intent.getStringExtra(IntentKeys.titleIdKey));
        }
    }
    /**
     * keys and values pair by index, so keys[i] is sent with values[i].
     */
    void loadDetail(String titleId){

        String[] keys = {"buzType", "titleId"};
        String[] values = {API_URL.NewCenter_type, titleId};
        HttpRequest.RequestData(this, 1, API_URL.CenterDetail, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                CenterDetail centerDetail = GsonUtil.gson().fromJson(result,CenterDetail.class);
                // A reply counts as a success only when it parses, has a code and that code equals
                // Error_Tip.SUCCESS. A null or empty result list then returns early, with no toast
                // and no finish.
                if(centerDetail != null && centerDetail.getRecode() != null && centerDetail.getRecode().equals(Error_Tip.SUCCESS)){
                    if (centerDetail.getResult()==null) return;
                    if (centerDetail.getResult().isEmpty()) return;
                    // Only the first entry of the result list is shown; any further entries are
                    // ignored.
                    CenterDetail.ResultBean resultBean = centerDetail.getResult().get(0);
                    cdTitle.setText(resultBean.getTitle());
                    cdTitleA.setText("来源:"+resultBean.getCentername());
                    cdContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                    cdContent.setMovementMethod(LinkMovementMethod.getInstance());
                    // This first pass gives no ImageGetter, so the text appears at once without
                    // its pictures.
                    cdContent.setText(Html.fromHtml(resultBean.getContent(),null,null));
                    // The images are fetched off the UI thread, where network access is refused,
                    // and the text is set again with them once they are in.
                    final String content = resultBean.getContent();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing with imageGetter blocks this thread while each picture
                            // downloads. The Spanned is built here and handed to the view only
                            // through runOnUiThread, because views may only be touched on the UI
                            // thread.
                            final Spanned html = Html.fromHtml(content,imageGetter,null);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Replaces the picture-less text from the first pass with the
                                    // same text plus its downloaded images.
                                    cdContent.setText(html);
                                }
                            });
                        }
                    }).start();
                    cdDate.setText(resultBean.getReleasetime());
                    // A null or empty image URL hides the header ImageView, so it takes no space;
                    // otherwise it is shown and loaded from the URL.
                    if(resultBean.getImage()!=null&&!resultBean.getImage().equals("")){
                        cdImage.setVisibility(View.VISIBLE);
                        LoaderManager.getLoader().loadNet(cdImage,resultBean.getImage(),new ILoader.Options(R.mipmap.refresh_loading01,R.mipmap.refresh_loading06));
                    }else{
                        cdImage.setVisibility(View.GONE);
                    }
                    // The container is made visible only here, at the end of the success path,
                    // after every field has been filled.
                    ll_vis.setVisibility(View.VISIBLE);
                }else{
                    if (centerDetail != null && centerDetail.getMsg()!=null){
                        toast.ToastShow(CenterDtailActivity.this,centerDetail.getMsg());
                    }
                    // Every failed reply closes the activity, whether or not a message was
                    // toasted.
                    CenterDtailActivity.this.finish();
                }
            }
        });



    }

    /**
     * Html.fromHtml calls this for each img tag, and the stream is read synchronously on the
     * thread doing the parsing, which must not be the UI thread.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            // try-with-resources closes the stream whether decoding succeeds or throws.
            try (InputStream in = new URL(source).openStream()) {
                drawable = Drawable.createFromStream(in, "");
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure to open or read the URL, including a malformed source, gives null
                // for this tag only, and parsing goes on with the other tags.
                return null;
            }
            // Data that is no image gives no drawable, and null shows the placeholder.
            if (drawable == null) return null;
            // Without bounds a drawable has zero size and draws nothing. Here the bounds are its
            // intrinsic size: for example, a 200 by 120 pixel image takes 200 by 120 in the text,
            // with no scaling to the view width.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
}
