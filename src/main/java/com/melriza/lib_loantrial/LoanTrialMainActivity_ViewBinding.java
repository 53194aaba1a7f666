/*
 * Connects LoanTrialMainActivity's TabLayout and ViewPager fields to the views with matching IDs
 * in the source, and nulls them on unbind. findRequiredViewAsType throws if either view is missing
 * or has another type.
 */
package com.melriza.lib_loantrial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoanTrialMainActivity_ViewBinding implements Unbinder {
  private LoanTrialMainActivity target;

  @UiThread
  public LoanTrialMainActivity_ViewBinding(LoanTrialMainActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanTrialMainActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
