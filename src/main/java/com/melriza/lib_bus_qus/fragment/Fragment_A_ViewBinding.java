/*
 * ButterKnife binder for Fragment_A. The constructor finds recycleView and twink in the inflated
 * layout by ID and stores them in the fragment, and unbind sets both back to null.
 */
package com.melriza.lib_bus_qus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_base.refresh.TwinklingRefreshLayout;
import com.melriza.lib_bus_qus.R;

public class Fragment_A_ViewBinding implements Unbinder {
  private Fragment_A target;

  @UiThread
  public Fragment_A_ViewBinding(Fragment_A target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.twink = Utils.findRequiredViewAsType(source, R.id.twink, "field 'twink'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_A target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.twink = null;
  }
}
