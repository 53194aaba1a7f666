/*
 * Wires the ForgetActivity layout to its fields. The constructor finds four required EditText
 * views and two clickable TextViews in source and stores them on target. Both clicks are routed to
 * target.onClick through debouncing listeners. The two clickable views are also kept here so
 * unbind can detach their listeners. unbind must run at most once, and afterwards target's view
 * fields are null.
 */
package com.melriza.lib_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ForgetActivity target;

    private View fgSendView;
    private View fgSubmitView;

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        target.fgA = Utils.findRequiredViewAsType(source, R.id.fg_a, "field 'fgA'", EditText.class);
        target.fgB = Utils.findRequiredViewAsType(source, R.id.fg_b, "field 'fgB'", EditText.class);
        target.fgC = Utils.findRequiredViewAsType(source, R.id.fg_c, "field 'fgC'", EditText.class);
        target.fgD = Utils.findRequiredViewAsType(source, R.id.fg_d, "field 'fgD'", EditText.class);
        // Looked up as a plain View first because the same instance is needed both as the typed
        // field and for attaching the click listener.
        view = Utils.findRequiredView(source, R.id.fg_send, "field 'fgSend' and method 'onClick'");
        target.fgSend = Utils.castView(view, R.id.fg_send, "field 'fgSend'", TextView.class);
        fgSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_submit, "field 'fgSubmit' and method 'onClick'");
        target.fgSubmit = Utils.castView(view, R.id.fg_submit, "field 'fgSubmit'", TextView.class);
        fgSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the listener views, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgA = null;
        target.fgB = null;
        target.fgC = null;
        target.fgD = null;
        target.fgSend = null;
        target.fgSubmit = null;

        fgSendView.setOnClickListener(null);
        fgSendView = null;
        fgSubmitView.setOnClickListener(null);
        fgSubmitView = null;
    }
}
