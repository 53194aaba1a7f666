/*
 * Connects CompareActivity's six TextView fields to the views with matching IDs in the given
 * source, and clears them again on unbind. findRequiredViewAsType throws when a view is missing or
 * has another type, so the layout must hold all six IDs as TextViews.
 */
package com.melriza.lib_loantrial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompareActivity_ViewBinding implements Unbinder {
  private CompareActivity target;

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target, View source) {
    // Kept so that unbind can null the same fields later.
    this.target = target;

    target.cpA = Utils.findRequiredViewAsType(source, R.id.cp_a, "field 'cpA'", TextView.class);
    target.cpB = Utils.findRequiredViewAsType(source, R.id.cp_b, "field 'cpB'", TextView.class);
    target.cpC = Utils.findRequiredViewAsType(source, R.id.cp_c, "field 'cpC'", TextView.class);
    target.cpD = Utils.findRequiredViewAsType(source, R.id.cp_d, "field 'cpD'", TextView.class);
    target.cpE = Utils.findRequiredViewAsType(source, R.id.cp_e, "field 'cpE'", TextView.class);
    target.cpF = Utils.findRequiredViewAsType(source, R.id.cp_f, "field 'cpF'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareActivity target = this.target;
    // unbind may run only once; the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpA = null;
    target.cpB = null;
    target.cpC = null;
    target.cpD = null;
    target.cpE = null;
    target.cpF = null;
  }
}
