/*
 * Draws a horizontal progress bar split by its own percentage label: a blue reached segment, the
 * "NN%" text, then a gray unreached segment, all centered vertically. setProgress clamps the value
 * to 0..100 and redraws. onMeasure makes the height the taller of the text and the bar, plus
 * padding, and onDraw lays out the three parts from left to right. Sizes are given in dp and sp
 * and converted to pixels with the display metrics.
 */
package com.melriza.lib_base.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带数字的进度条: 已完成段 + "NN%" + 未完成段, 进度 0..100
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress = 0;

    private Paint reachedPaint;
    private Paint unreachedPaint;
    private Paint textPaint;
    private float barHeight;
    private float textOffset;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        textOffset = dp(3);
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(Color.parseColor("#1E88E5"));
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (progress < 0) progress = 0;
        // Out-of-range input is clamped rather than rejected; for example, 150 becomes 100 and -5
        // becomes 0.
        if (progress > MAX) progress = MAX;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The label and a gap on each side of it are taken out of the width. For example, with 300
        // px available, a 30 px label and 9 px gaps, barWidth is 252.
        float barWidth = right - left - textWidth - textOffset * 2;
        //已完成段
        float reachedEnd = left + barWidth * progress / MAX;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        //数字
        float textStart = reachedEnd + textOffset;
        // Moving the baseline by half of descent plus ascent centers the glyphs on centerY,
        // because ascent is negative.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        //未完成段
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100, unreachedStart works out to exactly right, so no gray segment is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
