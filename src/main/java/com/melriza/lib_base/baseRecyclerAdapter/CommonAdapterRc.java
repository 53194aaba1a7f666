/*
 * Adapts a list to a RecyclerView that uses one row layout. onCreateViewHolder inflates mLayoutId
 * into the shared ViewHolder, and onBindViewHolder passes the item at that position and the
 * position itself to the subclass's convert. A null list reports zero items, so binding, which
 * would read the list, is never reached for it.
 */
package com.melriza.lib_base.baseRecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView 通用适配器: 每项一个 layoutId 布局, 由 convert 填充
 */
public abstract class CommonAdapterRc<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapterRc(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
