/*
 * Binds a PropertyFeeActivity to its layout. The constructor fills the seven view fields from the
 * source view and attaches a debouncing listener to the fee_subMit view that calls the activity's
 * onClick. unbind clears those fields and the listener and nulls the target, so it works only
 * once.
 */
package com.melriza.lib_money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PropertyFeeActivity_ViewBinding implements Unbinder {
  private PropertyFeeActivity target;

  /**
   * The submit view has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View feeSubmitView;

  @UiThread
  public PropertyFeeActivity_ViewBinding(final PropertyFeeActivity target, View source) {
    this.target = target;

    View view;
    target.feeA = Utils.findRequiredViewAsType(source, R.id.fee_a, "field 'feeA'", TextView.class);
    target.feeB = Utils.findRequiredViewAsType(source, R.id.fee_b, "field 'feeB'", TextView.class);
    target.feeC = Utils.findRequiredViewAsType(source, R.id.fee_c, "field 'feeC'", TextView.class);
    target.feeD = Utils.findRequiredViewAsType(source, R.id.fee_d, "field 'feeD'", TextView.class);
    target.feeE = Utils.findRequiredViewAsType(source, R.id.fee_e, "field 'feeE'", EditText.class);
    target.feeF = Utils.findRequiredViewAsType(source, R.id.fee_f, "field 'feeF'", TextView.class);
    target.feeAll = Utils.findRequiredViewAsType(source, R.id.fee_all, "field 'feeAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fee_subMit, "method 'onClick'");
    feeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFeeActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeA = null;
    target.feeB = null;
    target.feeC = null;
    target.feeD = null;
    target.feeE = null;
    target.feeF = null;
    target.feeAll = null;

    feeSubmitView.setOnClickListener(null);
    feeSubmitView = null;
  }
}
