/*
 * Finds the ListView with id net_list in the fragment's inflated view and stores it in netList;
 * the lookup throws when that id is absent or holds another type. Unbinding sets netList back to
 * null, which NetAFragment's reply callback checks to tell that its view is gone.
 */
package com.melriza.lib_where.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_where.R;

/**
 * Binds netList of NetAFragment. unbind clears it and may be called only once.
 */
public class NetAFragment_ViewBinding implements Unbinder {
  private NetAFragment target;

  @UiThread
  public NetAFragment_ViewBinding(NetAFragment target, View source) {
    this.target = target;

    target.netList = Utils.findRequiredViewAsType(source, R.id.net_list, "field 'netList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netList = null;
  }
}
