/*
 * Assigns NoticeActivity's recycler and refresh-layout fields from the views with matching ids
 * under source, and clears them in unbind(), which throws IllegalStateException if it is called a
 * second time.
 */
package com.melriza.center_dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melriza.lib_base.refresh.TwinklingRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, at bind time, rather than when the
        // field is first used.
        target.frgRecycler = Utils.findRequiredViewAsType(source, R.id.frg_recycler, "field 'frgRecycler'", RecyclerView.class);
        target.centerTw = Utils.findRequiredViewAsType(source, R.id.center_tw, "field 'centerTw'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frgRecycler = null;
        target.centerTw = null;
    }
}
