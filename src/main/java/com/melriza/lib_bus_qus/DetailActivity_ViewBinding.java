/*
 * Connects DetailActivity's seven @BindView fields to views found by id in the source view, and
 * clears them again. The constructor assigns every field, so it must run before the activity reads
 * any of them. unbind nulls both its own target and the fields, and it may run only once per
 * binding.
 */
package com.melriza.lib_bus_qus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with this id exists or if it is not of the
        // given class; the quoted field name is used in that error message.
        target.busCdTitle = Utils.findRequiredViewAsType(source, R.id.bus_cd_title, "field 'busCdTitle'", TextView.class);
        target.busCdTitleA = Utils.findRequiredViewAsType(source, R.id.bus_cd_title_a, "field 'busCdTitleA'", TextView.class);
        target.busCdDate = Utils.findRequiredViewAsType(source, R.id.bus_cd_date, "field 'busCdDate'", TextView.class);
        target.busCdContent = Utils.findRequiredViewAsType(source, R.id.bus_cd_content, "field 'busCdContent'", TextView.class);
        target.busLlVis = Utils.findRequiredViewAsType(source, R.id.bus_ll_vis, "field 'busLlVis'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.cdImage = Utils.findRequiredViewAsType(source, R.id.cd_image, "field 'cdImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // The first call sets target to null, so a second unbind always throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views, so they are no longer
        // held after unbinding.
        target.busCdTitle = null;
        target.busCdTitleA = null;
        target.busCdDate = null;
        target.busCdContent = null;
        target.busLlVis = null;
        target.scroll = null;
        target.cdImage = null;
    }
}
