/*
 * Binds a FundDetailActivity to its layout. It fills the start and end date text fields and the
 * three clickable views, and gives each clickable view a debouncing listener. Each listener
 * forwards to the activity's single onClick, which switches on the view id. unbind clears the five
 * fields, detaches the three listeners and nulls the target; a second call throws.
 */
package com.melriza.lib_query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundDetailActivity_ViewBinding implements Unbinder {
  private FundDetailActivity target;

  /**
   * The three saved view references let unbind remove the listeners after the activity's fields
   * are cleared.
   */
  private View startBtnView;

  private View endBtnView;

  private View startSelectView;

  @UiThread
  public FundDetailActivity_ViewBinding(final FundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.fundDetailStartTime = Utils.findRequiredViewAsType(source, R.id.fundDetail_startTime, "field 'fundDetailStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fundDetail_startBtn, "field 'fundDetailStartBtn' and method 'onClick'");
    target.fundDetailStartBtn = Utils.castView(view, R.id.fundDetail_startBtn, "field 'fundDetailStartBtn'", LinearLayout.class);
    startBtnView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before the main
    // thread has moved on, which stops a double tap from opening two pickers or sending two
    // queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fundDetailEndTime = Utils.findRequiredViewAsType(source, R.id.fundDetail_endTime, "field 'fundDetailEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fundDetail_endBtn, "field 'fundDetailEndBtn' and method 'onClick'");
    target.fundDetailEndBtn = Utils.castView(view, R.id.fundDetail_endBtn, "field 'fundDetailEndBtn'", LinearLayout.class);
    endBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fundDetail_startSelect, "field 'fundDetailStartSelect' and method 'onClick'");
    target.fundDetailStartSelect = Utils.castView(view, R.id.fundDetail_startSelect, "field 'fundDetailStartSelect'", TextView.class);
    startSelectView = view;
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
    FundDetailActivity target = this.target;
    // Fails on a repeat call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fundDetailStartTime = null;
    target.fundDetailStartBtn = null;
    target.fundDetailEndTime = null;
    target.fundDetailEndBtn = null;
    target.fundDetailStartSelect = null;

    startBtnView.setOnClickListener(null);
    startBtnView = null;
    endBtnView.setOnClickListener(null);
    endBtnView = null;
    startSelectView.setOnClickListener(null);
    startSelectView = null;
  }
}
