/*
 * Custom view that draws a row of dots in which one lit dot bounces back and forth as a loading
 * indicator. A Handler keeps posting ProgressTicker, which moves activeIndex and invalidates the
 * view. onDraw then paints the lit dot white and the others faint. The animation restarts when the
 * view is attached and stops on detach, when the posted ticker is removed.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {
    private int dotsCount = 4;
    private int measuredWidth;
    private int measuredHeight;
    private float dotRadius;
    private Handler handler;
    private int activeIndex;

    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Runnable ticker = new ProgressTicker();
    private int dotSpacing = 7;

    private int direction = 1;

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before init because init already starts the animation, which posts to this
        // handler on the constructing thread's looper.
        handler = new Handler();
        activeIndex = 0;
        init(context);
    }

    private void init(Context context) {
        dotRadius = 5;

        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.WHITE);

        inactivePaint.setStyle(Paint.Style.FILL);
        // White at alpha 0x33, which is about 20 percent opacity.
        inactivePaint.setColor(0x33ffffff);

        startAnimation();
    }

    /**
     * Takes effect on the next draw; nothing here requests a layout or a redraw.
     */
    public void setDotsCount(int dotsCount) {
        this.dotsCount = dotsCount;
    }

    public void startAnimation() {
        // Setting -1 makes the first tick land on dot 0. Removing pending ticks first keeps only
        // one loop running.
        activeIndex = -1;
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The height fits one dot plus padding: radius 5 gives 10 px, plus the top and bottom
        // padding. The width is whatever the parent offers.
        measuredHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX;
        float centerY;
        // This centers the dot row: its left edge plus one radius is the first centre. For example,
        // width 100 with 4 dots gives (100 - 40 - 21) / 2 + 5 = 24.5, and each later dot is 17 px
        // further right.
        centerX = (measuredWidth - dotRadius * 2 * dotsCount - ((dotsCount - 1) * dotSpacing)) / 2 + dotRadius;
        centerY = measuredHeight / 2;
        Paint paint;
        for (int i = 0; i < dotsCount; i++) {
            paint = activeIndex == i ? activePaint : inactivePaint;
            canvas.drawCircle(centerX, centerY, dotRadius, paint);
            centerX += dotRadius * 2 + dotSpacing;
        }
    }

    class ProgressTicker implements Runnable {
        @Override
        public void run() {
            activeIndex += direction;

            // Bounces at both ends. With 4 dots and direction 1, index 3 steps to 4, which becomes
            // 2 with direction -1. Later, 0 steps to -1, which becomes 1 moving right again. With
            // fewer than 2 dots the index stays at 0.
            if (activeIndex < 0) {
                activeIndex = 1;
                direction = 1;
            } else if (activeIndex > dotsCount - 1) {
                if (dotsCount - 2 >= 0) {
                    activeIndex = dotsCount - 2;
                    direction = -1;
                } else {
                    activeIndex = 0;
                    direction = 1;
                }
            }

            invalidate();
            // The ticker reposts itself on every run, until the view leaves its window.
            handler.postDelayed(ticker, 300);
        }
    }
}
