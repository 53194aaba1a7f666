/*
 * Connects BindBankActivity's annotated fields to views in a layout by id, and sends clicks on the
 * bank picker, send and submit views to the activity's onClick. Those three views are also kept in
 * fields so that unbind can detach their listeners. unbind clears every field on the activity and
 * on this object. A second call finds the target already null and throws IllegalStateException.
 */
package com.melriza.lib_money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindBankActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how a repeat unbind is detected.
     */
    private BindBankActivity target;
    private View bankAView;
    private View bankSendView;
    private View bankSubmitView;

    @UiThread
    public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {

        this.target = target;
        // A view that is not found fails the lookup, and the description string names the field
        // and method in the error it raises.
        View temp = Utils.findRequiredView(source, R.id.bank_a, "field 'bankA' and method 'onClick'");
        target.bankA = Utils.castView(temp, R.id.bank_a, "field 'bankA'", TextView.class);
        this.bankAView = temp;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // limits duplicate submits and SMS requests.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView) {
                target.onClick(mView);
            }
        });

        // fundDetailStartBtn is looked up and typed but gets no listener, so only the three views
        // above route clicks.
        target.fundDetailStartBtn = Utils.findRequiredViewAsType(source, R.id.fundDetail_startBtn, "field 'fundDetailStartBtn'", LinearLayout.class);
        target.bankB = Utils.findRequiredViewAsType(source, R.id.bank_b, "field 'bankB'", EditText.class);
        target.bankC = Utils.findRequiredViewAsType(source, R.id.bank_c, "field 'bankC'", EditText.class);
        target.bankD = Utils.findRequiredViewAsType(source, R.id.bank_d, "field 'bankD'", EditText.class);
        target.bankE = Utils.findRequiredViewAsType(source, R.id.bank_e, "field 'bankE'", EditText.class);
        target.bankF = Utils.findRequiredViewAsType(source, R.id.bank_f, "field 'bankF'", EditText.class);
        View temp2 = Utils.findRequiredView(source, R.id.bank_send, "field 'bankSend' and method 'onClick'");
        target.bankSend = Utils.castView(temp2, R.id.bank_send, "field 'bankSend'", TextView.class);
        this.bankSendView = temp2;
        temp2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView) {
                target.onClick(mView);
            }
        });

        View temp3 = Utils.findRequiredView(source, R.id.bank_submit, "field 'bankSubmit' and method 'onClick'");
        target.bankSubmit = Utils.castView(temp3, R.id.bank_submit, "field 'bankSubmit'", TextView.class);
        this.bankSubmitView = temp3;
        temp3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView) {
                target.onClick(mView);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        BindBankActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the cleared views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.bankA = null;
        target.fundDetailStartBtn = null;
        target.bankB = null;
        target.bankC = null;
        target.bankD = null;
        target.bankE = null;
        target.bankF = null;
        target.bankSend = null;
        target.bankSubmit = null;
        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        this.bankAView.setOnClickListener(null);
        this.bankAView = null;
        this.bankSendView.setOnClickListener(null);
        this.bankSendView = null;
        this.bankSubmitView.setOnClickListener(null);
        this.bankSubmitView = null;
    }
}
