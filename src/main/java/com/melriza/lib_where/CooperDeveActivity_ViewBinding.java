/*
 * Binds CooperDeveActivity's annotated fields to the views found under source and sends debounced
 * clicks on cd_search to the activity's onClick. unbind nulls those fields and detaches the click
 * listener, and a second call throws.
 */
package com.melriza.lib_where;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class CooperDeveActivity_ViewBinding implements Unbinder {
  private CooperDeveActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View cdSearchView;

  @UiThread
  public CooperDeveActivity_ViewBinding(final CooperDeveActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when the layout has no cd_search view, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cd_search, "field 'cdSearch' and method 'onClick'");
    target.cdSearch = Utils.castView(view, R.id.cd_search, "field 'cdSearch'", SearchView.class);
    cdSearchView = view;
    // The debouncing listener ignores a click that follows another too closely, and passes the
    // rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.cdHint = Utils.findRequiredViewAsType(source, R.id.cd_hint, "field 'cdHint'", TextView.class);
    target.cdLl = Utils.findRequiredViewAsType(source, R.id.cd_ll, "field 'cdLl'", LinearLayout.class);
    target.recyclerCooper = Utils.findRequiredViewAsType(source, R.id.recycler_cooper, "field 'recyclerCooper'", RecyclerView.class);
    target.twCooper = Utils.findRequiredViewAsType(source, R.id.tw_cooper, "field 'twCooper'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperDeveActivity target = this.target;
    // The target is cleared first, so a second unbind fails here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdSearch = null;
    target.cdHint = null;
    target.cdLl = null;
    target.recyclerCooper = null;
    target.twCooper = null;

    cdSearchView.setOnClickListener(null);
    cdSearchView = null;
  }
}
