/*
 * Fills MessageCenterActivity's list and refresh-layout fields with views found by id in the given
 * root, and nulls them on unbind. A missing id or a wrong type fails the lookup with the field
 * name in its message.
 */
package com.melriza.center_dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_base.baseRecyclerAdapter.RecyclerViewForEmpty;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind, after which another unbind throws IllegalStateException.
   */
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View view) {
    this.target = target;
    target.messRc = Utils.findRequiredViewAsType(view, R.id.mess_rc, "field 'messRc'", RecyclerViewForEmpty.class);
    target.messTw = Utils.findRequiredViewAsType(view, R.id.mess_tw, "field 'messTw'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.messRc = null;
    target.messTw = null;
  }
}
