/*
 * Header view for TwinklingRefreshLayout: a centred row holding an indeterminate spinner and a
 * status text. The layout drives it with three calls: onPullingDown while dragging, startAnim when
 * a refresh begins, and reset when the refresh ends or the pull is given up.
 */
package com.melriza.lib_base.refresh.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 刷新头部: 转圈 + 文字 (下拉刷新 / 释放刷新 / 正在刷新...)
 */
public class SinaRefreshView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 20 dp in pixels, used as the spinner's width and height, with half of it as the gap to
        // the text.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(progressBar, lp);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the idle state with the spinner hidden.
        reset();
    }

    /**
     * 下拉中, fraction = 下拉距离 / 触发刷新的距离 (>=1 时松手即刷新)
     */
    public void onPullingDown(float fraction) {
        progressBar.setVisibility(GONE);
        // The text flips exactly at fraction 1, the same point at which the layout starts the
        // refresh on release.
        textView.setText(fraction >= 1f ? "释放刷新" : "下拉刷新");
    }

    //开始刷新
    public void startAnim() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新...");
    }

    //刷新结束, 回到初始状态
    public void reset() {
        progressBar.setVisibility(GONE);
        textView.setText("下拉刷新");
    }
}
