/*
 * Binds FundloanResultActivity's six TextView fields and sends clicks on the plan and compare
 * views to target.onClick. The listeners are DebouncingOnClickListener instances, which drop a
 * click that follows another too closely, so a double tap starts a screen only once. The two
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.melriza.lib_loantrial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundloanResultActivity_ViewBinding implements Unbinder {
  private FundloanResultActivity target;

  /**
   * These references exist only so unbind can remove the listeners.
   */
  private View planView;
  private View compareView;

  @UiThread
  public FundloanResultActivity_ViewBinding(final FundloanResultActivity target, View source) {
    this.target = target;

    View view;
    target.flDetailA = Utils.findRequiredViewAsType(source, R.id.fl_detail_a, "field 'flDetailA'", TextView.class);
    target.flDetailB = Utils.findRequiredViewAsType(source, R.id.fl_detail_b, "field 'flDetailB'", TextView.class);
    target.flDetailC = Utils.findRequiredViewAsType(source, R.id.fl_detail_c, "field 'flDetailC'", TextView.class);
    target.flDetailD = Utils.findRequiredViewAsType(source, R.id.fl_detail_d, "field 'flDetailD'", TextView.class);
    // The view is looked up once as a plain View to attach the listener, then cast for the field.
    // The error text names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.fl_detail_plan, "field 'flDetailPlan' and method 'onClick'");
    target.flDetailPlan = Utils.castView(view, R.id.fl_detail_plan, "field 'flDetailPlan'", TextView.class);
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_detail_compare, "field 'flDetailCompare' and method 'onClick'");
    target.flDetailCompare = Utils.castView(view, R.id.fl_detail_compare, "field 'flDetailCompare'", TextView.class);
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundloanResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDetailA = null;
    target.flDetailB = null;
    target.flDetailC = null;
    target.flDetailD = null;
    target.flDetailPlan = null;
    target.flDetailCompare = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields have just
    // been set to null.
    planView.setOnClickListener(null);
    planView = null;
    compareView.setOnClickListener(null);
    compareView = null;
  }
}
