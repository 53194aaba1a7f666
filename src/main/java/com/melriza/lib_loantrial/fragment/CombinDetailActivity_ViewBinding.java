/*
 * Connects CombinDetailActivity's view fields and click handler to a view tree and later
 * disconnects them. The constructor looks up nine views by id and assigns them to the activity's
 * package-visible fields. It routes clicks on the plan and compare views to the activity's onClick
 * and keeps those two views here so unbind can remove their listeners. unbind nulls the activity's
 * fields and listeners and can run only once.
 */
package com.melriza.lib_loantrial.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melriza.lib_loantrial.R;

public class CombinDetailActivity_ViewBinding implements Unbinder {
    private CombinDetailActivity target;

    private View viewCbTvPlan;
    private View viewCbTvCompare;

    @UiThread
    public CombinDetailActivity_ViewBinding(final CombinDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up at bind time rather than at first use.
        target.cbTvA = Utils.findRequiredViewAsType(source, R.id.cb_tv_a, "field 'cbTvA'", TextView.class);
        target.cbTvB = Utils.findRequiredViewAsType(source, R.id.cb_tv_b, "field 'cbTvB'", TextView.class);
        target.cbTvC = Utils.findRequiredViewAsType(source, R.id.cb_tv_c, "field 'cbTvC'", TextView.class);
        target.cbTvD = Utils.findRequiredViewAsType(source, R.id.cb_tv_d, "field 'cbTvD'", TextView.class);
        target.cbTvE = Utils.findRequiredViewAsType(source, R.id.cb_tv_e, "field 'cbTvE'", TextView.class);
        target.cbTvF = Utils.findRequiredViewAsType(source, R.id.cb_tv_f, "field 'cbTvF'", TextView.class);
        target.cbTvG = Utils.findRequiredViewAsType(source, R.id.cb_tv_g, "field 'cbTvG'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_tv_plan, "field 'cbTvPlan' and method 'onClick'");
        target.cbTvPlan = Utils.castView(view, R.id.cb_tv_plan, "field 'cbTvPlan'", TextView.class);
        viewCbTvPlan = view;
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // handled, which keeps a quick double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_tv_compare, "field 'cbTvCompare' and method 'onClick'");
        target.cbTvCompare = Utils.castView(view, R.id.cb_tv_compare, "field 'cbTvCompare'", TextView.class);
        viewCbTvCompare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CombinDetailActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of touching an activity that
        // was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbTvA = null;
        target.cbTvB = null;
        target.cbTvC = null;
        target.cbTvD = null;
        target.cbTvE = null;
        target.cbTvF = null;
        target.cbTvG = null;
        target.cbTvPlan = null;
        target.cbTvCompare = null;

        viewCbTvPlan.setOnClickListener(null);
        viewCbTvPlan = null;
        viewCbTvCompare.setOnClickListener(null);
        viewCbTvCompare = null;
    }
}
