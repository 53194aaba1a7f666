/*
 * Connects a FeeSubmitActivity to its layout. The constructor looks up five required views in the
 * source view, stores them in the activity's fields, and routes clicks on the send and submit
 * views to the activity's onClick through debouncing listeners. unbind reverses this once: it
 * clears the fields and listeners and drops the target, so a second call throws.
 */
package com.melriza.lib_money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeeSubmitActivity_ViewBinding implements Unbinder {
  private FeeSubmitActivity target;

  /**
   * Kept so unbind can detach the click listener from the send view; it holds the same view as
   * target.submitSend.
   */
  private View submitSendView;

  private View submitSubmitView;

  @UiThread
  public FeeSubmitActivity_ViewBinding(final FeeSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.submitA = Utils.findRequiredViewAsType(source, R.id.feeSubmit_a, "field 'submitA'", TextView.class);
    target.submitB = Utils.findRequiredViewAsType(source, R.id.feeSubmit_b, "field 'submitB'", EditText.class);
    target.submitC = Utils.findRequiredViewAsType(source, R.id.feeSubmit_c, "field 'submitC'", EditText.class);
    // The view is looked up as a plain View first, so one instance serves as both the typed field
    // and the owner of the click listener. The description string is what a missing-view error
    // reports.
    view = Utils.findRequiredView(source, R.id.feeSubmit_send, "field 'submitSend' and method 'onClick'");
    target.submitSend = Utils.castView(view, R.id.feeSubmit_send, "field 'submitSend'", TextView.class);
    submitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feeSubmit_submit, "field 'submitSubmit' and method 'onClick'");
    target.submitSubmit = Utils.castView(view, R.id.feeSubmit_submit, "field 'submitSubmit'", TextView.class);
    submitSubmitView = view;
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
    FeeSubmitActivity target = this.target;
    // Guards against a double unbind: target is nulled right after, so a repeat call fails here
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitA = null;
    target.submitB = null;
    target.submitC = null;
    target.submitSend = null;
    target.submitSubmit = null;

    submitSendView.setOnClickListener(null);
    submitSendView = null;
    submitSubmitView.setOnClickListener(null);
    submitSubmitView = null;
  }
}
