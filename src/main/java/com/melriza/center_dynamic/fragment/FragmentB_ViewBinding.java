/*
 * Binds FragmentB's two recycler fields from the inflated view, and clears both on unbind.
 */
package com.melriza.center_dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.center_dynamic.R;

public class FragmentB_ViewBinding implements Unbinder {
  private FragmentB target;

  @UiThread
  public FragmentB_ViewBinding(FragmentB target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if either id is absent or not a RecyclerView.
    target.frgRecycler = Utils.findRequiredViewAsType(source, R.id.frg_recycler, "field 'frgRecycler'", RecyclerView.class);
    target.frgRecyclerA = Utils.findRequiredViewAsType(source, R.id.frg_recycler_a, "field 'frgRecyclerA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentB target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgRecycler = null;
    target.frgRecyclerA = null;
  }
}
