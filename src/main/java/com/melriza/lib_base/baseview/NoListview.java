/*
 * Makes a ListView measure the full height of all its items, so that it can sit inside a
 * ScrollView without scrolling on its own.
 */
package com.melriza.lib_base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 全部展开的 ListView, 放在 ScrollView 里用
 */
public class NoListview extends ListView {

    public NoListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //按全部内容的高度测量
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
