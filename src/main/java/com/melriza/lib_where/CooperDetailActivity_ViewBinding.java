/*
 * Looks up the view with id recycler_cooper in the source view and stores it, typed as a
 * RecyclerView, in the activity's recyclerCooper field. The lookup throws when that id is absent
 * or holds another type.
 */
package com.melriza.lib_where;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds recyclerCooper of CooperDetailActivity. unbind clears it and may be called only once.
 */
public class CooperDetailActivity_ViewBinding implements Unbinder {
  private CooperDetailActivity target;

  @UiThread
  public CooperDetailActivity_ViewBinding(CooperDetailActivity target, View source) {
    this.target = target;

    target.recyclerCooper = Utils.findRequiredViewAsType(source, R.id.recycler_cooper, "field 'recyclerCooper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperDetailActivity target = this.target;
    // A null target here means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCooper = null;
  }
}
