/*
 * Lets touch paging of a ViewPager be switched off with setNoScroll(true); pages can then change
 * only through calls to setCurrentItem.
 */
package com.melriza.lib_base.baseview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager (setNoScroll(true) 后只能由代码或 Tab 切页)
 */
public class NoViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When noScroll is set, both touch methods return false, so the pager neither takes
        // touches from its children nor handles swipes itself.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
