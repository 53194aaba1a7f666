/*
 * Binds NetSelectActivity's tabLayout and viewPager fields to required views in source and nulls
 * them again on unbind. A missing view fails the lookup, and a second unbind throws.
 */
package com.melriza.lib_where;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_base.baseview.NoViewPager;

public class NetSelectActivity_ViewBinding implements Unbinder {
  private NetSelectActivity target;

  @UiThread
  public NetSelectActivity_ViewBinding(NetSelectActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSelectActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
