/*
 * Always reports zero items, so RecyclerView never asks it to create or bind a holder. Inside
 * EmptyWrapper with an empty layout set, it makes the list show only that layout.
 */
package com.melriza.lib_base.baseRecyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 没有数据的空适配器, 放进 EmptyWrapper 里只显示空布局
 */
public class adapterRcNull extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
