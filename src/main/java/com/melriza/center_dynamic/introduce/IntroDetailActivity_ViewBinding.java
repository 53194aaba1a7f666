/*
 * Links IntroDetailActivity's seven view fields to the views with matching ids inside source, and
 * clears them again. These are three TextViews, the WebView, the LinearLayout, the ScrollView and
 * the ImageView. The constructor looks each one up with findRequiredViewAsType, which checks the
 * view's type and names the quoted field when a view is missing.
 */
package com.melriza.center_dynamic.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.center_dynamic.R;

public class IntroDetailActivity_ViewBinding implements Unbinder {
  private IntroDetailActivity target;

  @UiThread
  public IntroDetailActivity_ViewBinding(IntroDetailActivity target, View source) {
    this.target = target;

    target.busCdTitle = Utils.findRequiredViewAsType(source, R.id.bus_cd_title, "field 'busCdTitle'", TextView.class);
    target.busCdTitleA = Utils.findRequiredViewAsType(source, R.id.bus_cd_title_a, "field 'busCdTitleA'", TextView.class);
    target.busCdDate = Utils.findRequiredViewAsType(source, R.id.bus_cd_date, "field 'busCdDate'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.bus_cd_webView, "field 'webView'", WebView.class);
    target.busLlVis = Utils.findRequiredViewAsType(source, R.id.bus_ll_vis, "field 'busLlVis'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.cdImage = Utils.findRequiredViewAsType(source, R.id.cd_image, "field 'cdImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then nulled before the fields are cleared. A second unbind
    // therefore sees null and throws IllegalStateException instead of clearing twice.
    IntroDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busCdTitle = null;
    target.busCdTitleA = null;
    target.busCdDate = null;
    target.webView = null;
    target.busLlVis = null;
    target.scroll = null;
    target.cdImage = null;
  }
}
