/*
 * Wraps another RecyclerView adapter. When an empty layout is set and the inner adapter has no
 * items, it reports a single row of type ITEM_TYPE_EMPTY whose view is that layout. Otherwise
 * every count, type, create and bind call passes straight to the inner adapter. The observer
 * registered in the constructor relays the inner adapter's change events, and turns them into a
 * full refresh when the count moves between empty and non-empty.
 */
package com.melriza.lib_base.baseRecyclerAdapter.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;

/**
 * 空布局包装: 内部适配器没有数据时整屏显示 setEmptyView 的布局, 否则交给内部适配器
 * 内部适配器的数据变化 (notifyXxx) 会转给列表
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use this value as one of its own view types, or its rows would be
     * inflated from the empty layout.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private RecyclerView.Adapter mInnerAdapter;
    private int mEmptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // The RecyclerView observes only the wrapper, so without this relay the notify calls made
        // on the inner adapter would never reach the list.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                //由空变为有数据时空布局要换掉, 整体刷新
                if (mInnerAdapter.getItemCount() == itemCount) {
                    // For example, the inner adapter goes from 0 to 3 items and reports an insert
                    // of 3 at position 0. Its count now equals itemCount, so the list had been
                    // showing one empty row, which a range insert cannot replace, and it refreshes
                    // fully instead.
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Removing the last items makes the wrapper report 1 empty row rather than 0,
                // which a range removal cannot describe, so the whole list is refreshed.
                if (mInnerAdapter.getItemCount() == 0) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    /**
     * With no empty layout set (id 0), the wrapper never shows an empty row and simply reports the
     * inner count, even when that count is 0.
     */
    private boolean isEmpty() {
        return mEmptyLayoutId != 0 && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) return ITEM_TYPE_EMPTY;
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(mEmptyLayoutId, parent, false);
            //占满整个列表
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(emptyView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row is shown exactly as its layout defines it, so nothing is bound. Passing
        // position 0 to the inner adapter would ask it for an item it does not have.
        if (isEmpty()) return;
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) return 1;
        return mInnerAdapter.getItemCount();
    }
}
