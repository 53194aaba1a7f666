/*
 * Looks up the activity's RecyclerView and refresh layout by id in the given root view and stores
 * them in its fields, failing if either is missing or has the wrong type. unbind clears those
 * fields and may run only once, because a second call throws IllegalStateException.
 */
package com.melriza.center_dynamic.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.center_dynamic.R;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
    this.target = target;

    target.recycleViewIntro = Utils.findRequiredViewAsType(source, R.id.recycleView_intro, "field 'recycleViewIntro'", RecyclerView.class);
    target.twinkIntro = Utils.findRequiredViewAsType(source, R.id.twink_intro, "field 'twinkIntro'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewIntro = null;
    target.twinkIntro = null;
  }
}
