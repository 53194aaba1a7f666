/*
 * Connects MoreActivity's bound fields and its click method to the views found under a given
 * source view, and releases them again. The constructor looks up each required id, casts it to the
 * field's type, and gives the search view a debouncing click listener that calls target.onClick().
 * unbind() nulls the fields and removes that listener. It can run only once, because a second call
 * throws IllegalStateException.
 */
package com.melriza.center_dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class MoreActivity_ViewBinding implements Unbinder {
    private MoreActivity target;

    /**
     * Kept so that unbind() can remove the click listener after the target's fields are cleared.
     */
    private View cdSearchView;

    @UiThread
    public MoreActivity_ViewBinding(final MoreActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when no view has this id.
        view = Utils.findRequiredView(source, R.id.cd_search, "field 'cdSearch' and method 'onClick'");
        target.cdSearch = Utils.castView(view, R.id.cd_search, "field 'cdSearch'", SearchView.class);
        cdSearchView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive too quickly after the first
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.cdHint = Utils.findRequiredViewAsType(source, R.id.cd_hint, "field 'cdHint'", TextView.class);
        target.cdLl = Utils.findRequiredViewAsType(source, R.id.cd_ll, "field 'cdLl'", LinearLayout.class);
        target.recyclerCooper = Utils.findRequiredViewAsType(source, R.id.recycler_cooper, "field 'recyclerCooper'", RecyclerView.class);
        target.twCooper = Utils.findRequiredViewAsType(source, R.id.tw_cooper, "field 'twCooper'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreActivity target = this.target;
        // target is nulled on the first call, so this check turns a second unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cdSearch = null;
        target.cdHint = null;
        target.cdLl = null;
        target.recyclerCooper = null;
        target.twCooper = null;

        cdSearchView.setOnClickListener(null);
        cdSearchView = null;
    }
}
