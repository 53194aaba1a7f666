/*
 * Fills the activity's seven TextView fields from the ids net_detail_a to net_detail_g. Two of
 * those views, D and F, send their clicks to the activity's single onClick, so the activity tells
 * them apart by the view it receives. Both listeners are ButterKnife DebouncingOnClickListeners,
 * so a second click is dropped until the main looper re-enables clicks. Every lookup is required
 * and throws when an id is missing or holds another type, so the constructor needs the activity's
 * layout already inflated.
 */
package com.melriza.lib_where;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the seven text fields of NetSelectDetailActivity. Clicks on net_detail_d (navigate) and
 * net_detail_f (dial) go to target.onClick.
 */
public class NetSelectDetailActivity_ViewBinding implements Unbinder {
  private NetSelectDetailActivity target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View netDetailDView;
  private View netDetailFView;

  @UiThread
  public NetSelectDetailActivity_ViewBinding(final NetSelectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.netDetailA = Utils.findRequiredViewAsType(source, R.id.net_detail_a, "field 'netDetailA'", TextView.class);
    target.netDetailB = Utils.findRequiredViewAsType(source, R.id.net_detail_b, "field 'netDetailB'", TextView.class);
    target.netDetailC = Utils.findRequiredViewAsType(source, R.id.net_detail_c, "field 'netDetailC'", TextView.class);
    // Lookup and cast are split for the clickable views, because the untyped view is needed both
    // for setOnClickListener and for keeping it in netDetailDView.
    view = Utils.findRequiredView(source, R.id.net_detail_d, "field 'netDetailD' and method 'onClick'");
    target.netDetailD = Utils.castView(view, R.id.net_detail_d, "field 'netDetailD'", TextView.class);
    netDetailDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onClick gets netDetailD here and netDetailF
        // from the listener below.
        target.onClick(p0);
      }
    });
    target.netDetailE = Utils.findRequiredViewAsType(source, R.id.net_detail_e, "field 'netDetailE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.net_detail_f, "field 'netDetailF' and method 'onClick'");
    target.netDetailF = Utils.castView(view, R.id.net_detail_f, "field 'netDetailF'", TextView.class);
    netDetailFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.netDetailG = Utils.findRequiredViewAsType(source, R.id.net_detail_g, "field 'netDetailG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSelectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netDetailA = null;
    target.netDetailB = null;
    target.netDetailC = null;
    target.netDetailD = null;
    target.netDetailE = null;
    target.netDetailF = null;
    target.netDetailG = null;

    // Removing the listeners also drops the anonymous classes' hold on the activity, which they
    // captured as the final constructor parameter.
    netDetailDView.setOnClickListener(null);
    netDetailDView = null;
    netDetailFView.setOnClickListener(null);
    netDetailFView = null;
  }
}
