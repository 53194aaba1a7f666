/*
 * Links FragmentC's three RecyclerView fields to the views with ids frg_recycler, frg_recycler_a
 * and frg_recycler_b inside source, and clears them again. unbind nulls target before clearing the
 * fields, so a second call finds target null and throws IllegalStateException. FragmentC's reply
 * callback stops early once frgRecycler has been cleared this way.
 */
package com.melriza.center_dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.center_dynamic.R;

public class FragmentC_ViewBinding implements Unbinder {
  private FragmentC target;

  @UiThread
  public FragmentC_ViewBinding(FragmentC target, View source) {
    this.target = target;

    target.frgRecycler = Utils.findRequiredViewAsType(source, R.id.frg_recycler, "field 'frgRecycler'", RecyclerView.class);
    target.frgRecyclerA = Utils.findRequiredViewAsType(source, R.id.frg_recycler_a, "field 'frgRecyclerA'", RecyclerView.class);
    target.frgRecyclerB = Utils.findRequiredViewAsType(source, R.id.frg_recycler_b, "field 'frgRecyclerB'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgRecycler = null;
    target.frgRecyclerA = null;
    target.frgRecyclerB = null;
  }
}
