/*
 * Fills CenterDynamicActivity's tab layout and pager fields with views found by id in the given
 * root view, and nulls them on unbind. A missing id or a wrong view type makes the lookup fail
 * with the field's name.
 */
package com.melriza.center_dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_base.baseview.NoViewPager;

public class CenterDynamicActivity_ViewBinding implements Unbinder {
  private CenterDynamicActivity target;

  @UiThread
  public CenterDynamicActivity_ViewBinding(CenterDynamicActivity target, View view) {
    this.target = target;
    target.centerTabLayout = Utils.findRequiredViewAsType(view, R.id.center_tabLayout1, "field 'centerTabLayout'", TabLayout.class);
    target.centerViewpager = Utils.findRequiredViewAsType(view, R.id.center_viewpager, "field 'centerViewpager'", NoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterDynamicActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.centerTabLayout = null;
    target.centerViewpager = null;
  }
}
