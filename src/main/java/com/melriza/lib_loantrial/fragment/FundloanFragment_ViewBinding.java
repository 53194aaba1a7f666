/*
 * Connects FundloanFragment's view fields to the views in its layout by id. It gives the four
 * clickable views listeners that forward to the fragment's onClick. unbind undoes all of this
 * once, nulling the fields and removing the listeners so the views no longer point back at the
 * fragment.
 */
package com.melriza.lib_loantrial.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melriza.lib_loantrial.R;

public class FundloanFragment_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind. A second unbind finds it null and throws.
   */
  private FundloanFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * target's fields are cleared.
   */
  private View viewFundLoanE;

  private View viewFundLoanReset;

  private View viewFundLoanF;

  private View viewFundLoanSure;

  @UiThread
  public FundloanFragment_ViewBinding(final FundloanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id or the view is not of the given
    // type.
    target.fundLoanA = Utils.findRequiredViewAsType(source, R.id.fundLoan_a, "field 'fundLoanA'", EditText.class);
    target.fundLoanB = Utils.findRequiredViewAsType(source, R.id.fundLoan_b, "field 'fundLoanB'", TextView.class);
    target.fundLoanC = Utils.findRequiredViewAsType(source, R.id.fundLoan_c, "field 'fundLoanC'", TextView.class);
    target.fundLoanD = Utils.findRequiredViewAsType(source, R.id.fundLoan_d, "field 'fundLoanD'", TextView.class);
    // The view is looked up once and used both for the fragment's field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.fundLoan_e, "field 'fundLoanE' and method 'onClick'");
    target.fundLoanE = Utils.castView(view, R.id.fundLoan_e, "field 'fundLoanE'", ImageView.class);
    viewFundLoanE = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession. Fast double
    // taps therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fundLoan_f, "field 'fundLoanF' and method 'onClick'");
    target.fundLoanF = Utils.castView(view, R.id.fundLoan_f, "field 'fundLoanF'", ImageView.class);
    viewFundLoanF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fundLoan_reset, "field 'fundLoanReset' and method 'onClick'");
    target.fundLoanReset = Utils.castView(view, R.id.fundLoan_reset, "field 'fundLoanReset'", TextView.class);
    viewFundLoanReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fundLoan_sure, "field 'fundLoanSure' and method 'onClick'");
    target.fundLoanSure = Utils.castView(view, R.id.fundLoan_sure, "field 'fundLoanSure'", TextView.class);
    viewFundLoanSure = view;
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
    FundloanFragment target = this.target;
    // Binding is released only once, and a repeated call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fundLoanA = null;
    target.fundLoanB = null;
    target.fundLoanC = null;
    target.fundLoanD = null;
    target.fundLoanE = null;
    target.fundLoanF = null;
    target.fundLoanReset = null;
    target.fundLoanSure = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the fragment.
    viewFundLoanE.setOnClickListener(null);
    viewFundLoanE = null;
    viewFundLoanF.setOnClickListener(null);
    viewFundLoanF = null;
    viewFundLoanReset.setOnClickListener(null);
    viewFundLoanReset = null;
    viewFundLoanSure.setOnClickListener(null);
    viewFundLoanSure = null;
  }
}
