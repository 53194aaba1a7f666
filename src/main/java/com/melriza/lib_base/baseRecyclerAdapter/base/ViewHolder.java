/*
 * Holds one RecyclerView row and caches each child found by id in a SparseArray, so later binds of
 * the same holder skip findViewById. The generic getView casts to whatever type the caller
 * assigns, so a mismatched type fails with ClassCastException at that assignment.
 */
package com.melriza.lib_base.baseRecyclerAdapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder, 按 id 缓存子控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 通过 id 获取控件, 返回类型由接收的变量决定
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }
}
