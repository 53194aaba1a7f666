/*
 * Fills CenterDtailActivity's seven view fields with views found by id in a given root view, and
 * nulls them again on unbind. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType,
 * which fails when the id is absent or the view has another type, naming the field in its message.
 */
package com.melriza.center_dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CenterDtailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private CenterDtailActivity target;

  @UiThread
  public CenterDtailActivity_ViewBinding(CenterDtailActivity target, View view) {
    this.target = target;
    target.ll_vis = Utils.findRequiredViewAsType(view, R.id.ll_vis, "field 'll_vis'", LinearLayout.class);
    target.cdTitle = Utils.findRequiredViewAsType(view, R.id.cd_title, "field 'cdTitle'", TextView.class);
    target.cdTitleA = Utils.findRequiredViewAsType(view, R.id.cd_title_a, "field 'cdTitleA'", TextView.class);
    target.cdDate = Utils.findRequiredViewAsType(view, R.id.cd_date, "field 'cdDate'", TextView.class);
    target.cdImage = Utils.findRequiredViewAsType(view, R.id.cd_image, "field 'cdImage'", ImageView.class);
    target.cdContent = Utils.findRequiredViewAsType(view, R.id.cd_content, "field 'cdContent'", TextView.class);
    target.centerScroll = Utils.findRequiredViewAsType(view, R.id.center_scroll, "field 'centerScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterDtailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Nulling the fields drops the activity's references to its views.
    target.ll_vis = null;
    target.cdTitle = null;
    target.cdTitleA = null;
    target.cdDate = null;
    target.cdImage = null;
    target.cdContent = null;
    target.centerScroll = null;
  }
}
