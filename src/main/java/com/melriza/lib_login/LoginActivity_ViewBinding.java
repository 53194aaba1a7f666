/*
 * Connects the LoginActivity layout to its fields. The constructor looks up eight required views
 * in source and assigns them to target. For the five clickable ones it installs a debouncing
 * listener that forwards to target.onClick. Those five are also held in private fields so unbind
 * can remove their listeners and drop the references. unbind then nulls every bound field on
 * target and must not be called twice.
 */
package com.melriza.lib_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can clear the listeners on the clickable views; the plain input fields
     * need none.
     */
    private View loginIvFinishView;
    private View loginTvCView;
    private View loginTvDView;
    private View loginTvEView;
    private View tvCheckCodeView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // layout. A layout lacking any of these views therefore fails at bind time rather than
        // later.
        view = Utils.findRequiredView(source, R.id.login_iv_finish, "field 'loginIvFinish' and method 'onClick'");
        target.loginIvFinish = Utils.castView(view, R.id.login_iv_finish, "field 'loginIvFinish'", ImageView.class);
        loginIvFinishView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap on the back icon reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Input fields are bound directly as EditText since they get no listener.
        target.loginEtA = Utils.findRequiredViewAsType(source, R.id.login_et_a, "field 'loginEtA'", EditText.class);
        target.loginEtB = Utils.findRequiredViewAsType(source, R.id.login_et_b, "field 'loginEtB'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_tv_c, "field 'loginTvC' and method 'onClick'");
        target.loginTvC = Utils.castView(view, R.id.login_tv_c, "field 'loginTvC'", TextView.class);
        loginTvCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_d, "field 'loginTvD' and method 'onClick'");
        target.loginTvD = Utils.castView(view, R.id.login_tv_d, "field 'loginTvD'", TextView.class);
        loginTvDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_e, "field 'loginTvE' and method 'onClick'");
        target.loginTvE = Utils.castView(view, R.id.login_tv_e, "field 'loginTvE'", TextView.class);
        loginTvEView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.login_et_checkCode, "field 'etCheckCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_tv_checkCode, "field 'tvCheckCode' and method 'onClick'");
        target.tvCheckCode = Utils.castView(view, R.id.login_tv_checkCode, "field 'tvCheckCode'", TextView.class);
        tvCheckCodeView = view;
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
        LoginActivity target = this.target;
        // Guards against a second unbind; without it the listener views below would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginIvFinish = null;
        target.loginEtA = null;
        target.loginEtB = null;
        target.loginTvC = null;
        target.loginTvD = null;
        target.loginTvE = null;
        target.etCheckCode = null;
        target.tvCheckCode = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture target.
        loginIvFinishView.setOnClickListener(null);
        loginIvFinishView = null;
        loginTvCView.setOnClickListener(null);
        loginTvCView = null;
        loginTvDView.setOnClickListener(null);
        loginTvDView = null;
        loginTvEView.setOnClickListener(null);
        loginTvEView = null;
        tvCheckCodeView.setOnClickListener(null);
        tvCheckCodeView = null;
    }
}
