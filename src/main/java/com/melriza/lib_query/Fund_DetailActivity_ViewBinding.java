/*
 * Binds the two views of Fund_DetailActivity by id when it is constructed and sets them back to
 * null in unbind. The activity reference is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.melriza.lib_query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class Fund_DetailActivity_ViewBinding implements Unbinder {
  private Fund_DetailActivity activity;

  @UiThread
  public Fund_DetailActivity_ViewBinding(Fund_DetailActivity activity, View view) {
    this.activity = activity;

    // Throws when a view is missing or has the wrong type, and names the quoted field in the
    // message.
    activity.frgRecycler = Utils.findRequiredViewAsType(view, R.id.fund_detail_rc, "field 'frgRecycler'", RecyclerView.class);
    activity.fundDetailTw = Utils.findRequiredViewAsType(view, R.id.fund_detail_tw, "field 'fundDetailTw'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fund_DetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.frgRecycler = null;
    activity.fundDetailTw = null;
  }
}
