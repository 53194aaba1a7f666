/*
 * Connects EditPassActivity's view fields to its layout by id and routes the send and submit
 * buttons, through debounced listeners, to the activity's onClick. unbind clears those fields and
 * listeners and can run only once.
 */
package com.melriza.lib_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditPassActivity_ViewBinding implements Unbinder {
  /**
   * The target becomes null after unbind, which makes a second unbind throw.
   */
  private EditPassActivity target;

  private View viewEdSend;

  private View viewEdSubmit;

  @UiThread
  public EditPassActivity_ViewBinding(final EditPassActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edCardNo = Utils.findRequiredViewAsType(source, R.id.ed_cardNo, "field 'edCardNo'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edOldPass = Utils.findRequiredViewAsType(source, R.id.ed_old_pass, "field 'edOldPass'", EditText.class);
    target.edNewPass = Utils.findRequiredViewAsType(source, R.id.ed_new_pass, "field 'edNewPass'", EditText.class);
    target.edSurePass = Utils.findRequiredViewAsType(source, R.id.ed_sure_pass, "field 'edSurePass'", EditText.class);
    target.edCheckCode = Utils.findRequiredViewAsType(source, R.id.ed_checkCode, "field 'edCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_send, "field 'edSend' and method 'onClick'");
    target.edSend = Utils.castView(view, R.id.ed_send, "field 'edSend'", TextView.class);
    viewEdSend = view;
    // The debounced listener ignores a second quick tap, so a double tap triggers sendCode only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ed_submit has no field on the activity. It is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.ed_submit, "method 'onClick'");
    viewEdSubmit = view;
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
    EditPassActivity target = this.target;
    // This guard stops bindings from being released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edCardNo = null;
    target.edPhone = null;
    target.edOldPass = null;
    target.edNewPass = null;
    target.edSurePass = null;
    target.edCheckCode = null;
    target.edSend = null;

    // The listeners are detached so the views stop referencing the activity.
    viewEdSend.setOnClickListener(null);
    viewEdSend = null;
    viewEdSubmit.setOnClickListener(null);
    viewEdSubmit = null;
  }
}
