/*
 * Wires FundCombinationFrgment's ten view fields and its onClick handler to the fragment's
 * inflated view, and undoes that in unbind. The constructor looks up six input and display views
 * by id, plus four clickable ones: the two image views, reset and submit. Clicks on all four go to
 * the same onClick, and those four views are also kept here so unbind can remove their listeners.
 * The fragment calls unbind from onDestroyView, and after that its view fields are null.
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

public class FundCombinationFrgment_ViewBinding implements Unbinder {
    private FundCombinationFrgment target;

    /**
     * Kept only so unbind can remove the listeners of these four views.
     */
    private View viewFcIvC;
    private View viewFcIvF;
    private View viewFcReset;
    private View viewFcSure;

    @UiThread
    public FundCombinationFrgment_ViewBinding(final FundCombinationFrgment target, View source) {
        this.target = target;

        View view;
        target.fcEtA = Utils.findRequiredViewAsType(source, R.id.fc_et_a, "field 'fcEtA'", EditText.class);
        target.fcEtB = Utils.findRequiredViewAsType(source, R.id.fc_et_b, "field 'fcEtB'", EditText.class);
        target.fcTvC = Utils.findRequiredViewAsType(source, R.id.fc_tv_c, "field 'fcTvC'", TextView.class);
        // findRequiredView throws at bind time if the id is absent, and castView then checks the
        // type before the field is assigned.
        view = Utils.findRequiredView(source, R.id.fc_iv_c, "field 'fcIvC' and method 'onClick'");
        target.fcIvC = Utils.castView(view, R.id.fc_iv_c, "field 'fcIvC'", ImageView.class);
        viewFcIvC = view;
        // All four listeners call one onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fcTvD = Utils.findRequiredViewAsType(source, R.id.fc_tv_d, "field 'fcTvD'", TextView.class);
        target.fcEtE = Utils.findRequiredViewAsType(source, R.id.fc_et_e, "field 'fcEtE'", EditText.class);
        target.fcTvF = Utils.findRequiredViewAsType(source, R.id.fc_tv_f, "field 'fcTvF'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fc_iv_f, "field 'fcIvF' and method 'onClick'");
        target.fcIvF = Utils.castView(view, R.id.fc_iv_f, "field 'fcIvF'", ImageView.class);
        viewFcIvF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fc_reset, "field 'fcReset' and method 'onClick'");
        target.fcReset = Utils.castView(view, R.id.fc_reset, "field 'fcReset'", TextView.class);
        viewFcReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fc_sure, "field 'fcSure' and method 'onClick'");
        target.fcSure = Utils.castView(view, R.id.fc_sure, "field 'fcSure'", TextView.class);
        viewFcSure = view;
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
        FundCombinationFrgment target = this.target;
        // A second unbind throws, since target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // fcTvD becoming null here is what the fetchRates callback tests to drop late replies.
        target.fcEtA = null;
        target.fcEtB = null;
        target.fcTvC = null;
        target.fcIvC = null;
        target.fcTvD = null;
        target.fcEtE = null;
        target.fcTvF = null;
        target.fcIvF = null;
        target.fcReset = null;
        target.fcSure = null;

        viewFcIvC.setOnClickListener(null);
        viewFcIvC = null;
        viewFcIvF.setOnClickListener(null);
        viewFcIvF = null;
        viewFcReset.setOnClickListener(null);
        viewFcReset = null;
        viewFcSure.setOnClickListener(null);
        viewFcSure = null;
    }
}
