/*
 * Connects the RegistActivity layout to its fields. The constructor finds four required EditText
 * inputs, the checkbox and three clickable TextViews in source and assigns each to target. It
 * attaches debouncing listeners that forward the clicks to target.onClick. The clickable views are
 * kept here so unbind can detach those listeners. unbind must be called at most once and leaves
 * every bound field on target null.
 */
package com.melriza.lib_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to reject a second call.
     */
    private RegistActivity target;

    private View rgTvFView;
    private View rgTvGView;
    private View rgSendView;

    @UiThread
    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        View view;
        target.rgEtA = Utils.findRequiredViewAsType(source, R.id.rg_et_a, "field 'rgEtA'", EditText.class);
        target.rgEtB = Utils.findRequiredViewAsType(source, R.id.rg_et_b, "field 'rgEtB'", EditText.class);
        target.rgEtC = Utils.findRequiredViewAsType(source, R.id.rg_et_c, "field 'rgEtC'", EditText.class);
        target.rgEtE = Utils.findRequiredViewAsType(source, R.id.rg_et_e, "field 'rgEtE'", EditText.class);
        // Fetched as a plain View first because the same instance becomes both the typed rgTvF
        // field and the listener holder.
        view = Utils.findRequiredView(source, R.id.rg_tv_f, "field 'rgTvF' and method 'onClick'");
        target.rgTvF = Utils.castView(view, R.id.rg_tv_f, "field 'rgTvF'", TextView.class);
        rgTvFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rg_tv_g, "field 'rgTvG' and method 'onClick'");
        target.rgTvG = Utils.castView(view, R.id.rg_tv_g, "field 'rgTvG'", TextView.class);
        rgTvGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rg_send, "field 'rgSend' and method 'onClick'");
        target.rgSend = Utils.castView(view, R.id.rg_send, "field 'rgSend'", TextView.class);
        rgSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checkbox needs no listener; register reads its checked state directly.
        target.rgCheckbox = Utils.findRequiredViewAsType(source, R.id.rg_checkbox, "field 'rgCheckbox'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegistActivity target = this.target;
        // Without this guard a repeated unbind would fail later on the nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgEtA = null;
        target.rgEtB = null;
        target.rgEtC = null;
        target.rgEtE = null;
        target.rgTvF = null;
        target.rgTvG = null;
        target.rgSend = null;
        target.rgCheckbox = null;

        // Listener removal comes before dropping each reference, so the views stop holding the
        // anonymous listeners that capture target.
        rgTvFView.setOnClickListener(null);
        rgTvFView = null;
        rgTvGView.setOnClickListener(null);
        rgTvGView = null;
        rgSendView.setOnClickListener(null);
        rgSendView = null;
    }
}
