/*
 * Connects RepayPlanActivity's RecyclerView and its header LinearLayout to the views with matching
 * IDs in the source, and nulls both on unbind. findRequiredViewAsType throws if either view is
 * missing or has another type.
 */
package com.melriza.lib_loantrial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RepayPlanActivity_ViewBinding implements Unbinder {
  private RepayPlanActivity target;

  @UiThread
  public RepayPlanActivity_ViewBinding(RepayPlanActivity target, View source) {
    this.target = target;

    target.repayPlanRc = Utils.findRequiredViewAsType(source, R.id.repay_plan_rc, "field 'repayPlanRc'", RecyclerView.class);
    target.repay_plan_ll = Utils.findRequiredViewAsType(source, R.id.repay_plan_ll, "field 'repay_plan_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayPlanActivity target = this.target;
    // unbind may run only once; the first call clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repayPlanRc = null;
    target.repay_plan_ll = null;
  }
}
