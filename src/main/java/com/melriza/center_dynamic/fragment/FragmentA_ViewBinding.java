/*
 * Binds FragmentA's recycler and refresh-layout fields from the inflated view, and clears them
 * again on unbind.
 */
package com.melriza.center_dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.center_dynamic.R;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class FragmentA_ViewBinding implements Unbinder {
  private FragmentA target;

  @UiThread
  public FragmentA_ViewBinding(FragmentA target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
    // different type, so the layout must contain both ids.
    target.frgRecycler = Utils.findRequiredViewAsType(source, R.id.frg_recycler, "field 'frgRecycler'", RecyclerView.class);
    target.centerTw = Utils.findRequiredViewAsType(source, R.id.center_tw, "field 'centerTw'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentA target = this.target;
    // Unbinding works once. Clearing target makes a second call throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgRecycler = null;
    target.centerTw = null;
  }
}
