/*
 * Connects MainActivity's annotated fields and its onClick handler to the views under a given root
 * view. The constructor looks up each required id, casts the view to the field's type and stores
 * it on the target. For the seven clickable ids it also keeps the view and attaches a listener
 * that forwards to target.onClick. unbind reverses this: it clears the target's fields, detaches
 * each listener and drops the kept views, and it may run only once.
 */
package com.melriza.qjfund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melriza.lib_base.baseview.NoGridView;
import com.melriza.lib_base.baseview.NoListview;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each kept view exists only so unbind can remove the listener from that same view.
   */
  private View viewRenMain;

  private View viewMoreMain;

  private View viewNavItemExit;

  private View viewMainBank;

  private View viewMainBankA;

  private View viewMainFee;

  private View viewMainFeeA;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is missing under source. A
    // layout change that drops a view therefore fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.ren_main, "field 'renMain' and method 'onClick'");
    target.renMain = Utils.castView(view, R.id.ren_main, "field 'renMain'", ImageView.class);
    viewRenMain = view;
    // The debouncing listener drops a repeat click that lands before it resets, so a rapid double
    // tap runs onClick once. The clicked view is passed on, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and type-checked in one call; no listener is attached
    // and no extra reference is kept.
    target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", ConvenientBanner.class);
    target.gridAMain = Utils.findRequiredViewAsType(source, R.id.gridA_main, "field 'gridAMain'", NoGridView.class);
    target.gridAAMain = Utils.findRequiredViewAsType(source, R.id.gridAA_main, "field 'gridAAMain'", NoGridView.class);
    target.listViewMain = Utils.findRequiredViewAsType(source, R.id.listView_main, "field 'listViewMain'", NoListview.class);
    view = Utils.findRequiredView(source, R.id.more_main, "field 'moreMain' and method 'onClick'");
    target.moreMain = Utils.castView(view, R.id.more_main, "field 'moreMain'", TextView.class);
    viewMoreMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_item_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.nav_item_exit, "field 'tv_exit'", TextView.class);
    viewNavItemExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bank, "field 'mainBank' and method 'onClick'");
    target.mainBank = Utils.castView(view, R.id.main_bank, "field 'mainBank'", LinearLayout.class);
    viewMainBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bank_a, "field 'mainBankA' and method 'onClick'");
    target.mainBankA = Utils.castView(view, R.id.main_bank_a, "field 'mainBankA'", ImageView.class);
    viewMainBankA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fee, "field 'mainFee' and method 'onClick'");
    target.mainFee = Utils.castView(view, R.id.main_fee, "field 'mainFee'", LinearLayout.class);
    viewMainFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fee_a, "field 'mainFeeA' and method 'onClick'");
    target.mainFeeA = Utils.castView(view, R.id.main_fee_a, "field 'mainFeeA'", ImageView.class);
    viewMainFeeA = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field on the activity reads null.
    target.renMain = null;
    target.bannerMain = null;
    target.gridAMain = null;
    target.gridAAMain = null;
    target.listViewMain = null;
    target.moreMain = null;
    target.navView = null;
    target.drawerLayout = null;
    target.tv_exit = null;
    target.mainBank = null;
    target.mainBankA = null;
    target.mainFee = null;
    target.mainFeeA = null;

    // Listeners are cleared before the references are dropped, since each anonymous listener holds
    // the target activity.
    viewRenMain.setOnClickListener(null);
    viewRenMain = null;
    viewMoreMain.setOnClickListener(null);
    viewMoreMain = null;
    viewNavItemExit.setOnClickListener(null);
    viewNavItemExit = null;
    viewMainBank.setOnClickListener(null);
    viewMainBank = null;
    viewMainBankA.setOnClickListener(null);
    viewMainBankA = null;
    viewMainFee.setOnClickListener(null);
    viewMainFee = null;
    viewMainFeeA.setOnClickListener(null);
    viewMainFeeA = null;
  }
}
