/*
 * Adds no behavior to RecyclerView; it only provides the two-argument constructor used when the
 * view is inflated from layout XML.
 */
package com.melriza.lib_base.baseRecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表控件 (空数据由 EmptyWrapper 显示)
 */
public class RecyclerViewForEmpty extends RecyclerView {

    public RecyclerViewForEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
