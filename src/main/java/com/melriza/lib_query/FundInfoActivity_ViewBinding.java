/*
 * Binds a FundInfoActivity's list view and container fields from the source view, with no click
 * handling. unbind nulls both fields and the target, and throws if called again.
 */
package com.melriza.lib_query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_base.baseview.NoListview;

public class FundInfoActivity_ViewBinding implements Unbinder {
  private FundInfoActivity target;

  @UiThread
  public FundInfoActivity_ViewBinding(FundInfoActivity target, View source) {
    this.target = target;

    target.listViewFundInfo = Utils.findRequiredViewAsType(source, R.id.listView_fundInfo, "field 'listViewFundInfo'", NoListview.class);
    target.fundInfoAll = Utils.findRequiredViewAsType(source, R.id.fundInfo_all, "field 'fundInfoAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundInfoActivity target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewFundInfo = null;
    target.fundInfoAll = null;
  }
}
