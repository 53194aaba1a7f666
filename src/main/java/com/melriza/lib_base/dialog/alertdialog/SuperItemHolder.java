/*
 * Abstract RecyclerView view holder implementing View.OnClickListener, so every concrete subclass
 * must supply onClick.
 */
package com.melriza.lib_base.dialog.alertdialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item 的Holder
 *
 */
public abstract class SuperItemHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected SuperItemHolder(View itemView) {
        super(itemView);
    }
}
