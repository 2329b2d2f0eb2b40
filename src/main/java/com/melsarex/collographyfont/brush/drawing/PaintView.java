/*
 * Collects a stroke in path while the finger moves, drawing it live over the finished bitmap, and
 * on lift paints it into that bitmap for good. Brush, colour, size and opacity are copied into
 * paint only when a stroke starts, so changing them mid-stroke affects only the next stroke. A
 * brush must be set before the first touch, and the bitmap exists only once the view has been
 * given a size.
 */
package com.melsarex.collographyfont.brush.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawing surface: each finger stroke is drawn with the current brush, colour, size and opacity
 * into a bitmap the size of the view, over the background colour.
 */
public class PaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap drawing;
    private Canvas drawingCanvas;
    private Brush brush;
    private int color = Color.BLACK;
    private int bgColor = Color.TRANSPARENT;
    /**
     * Fraction of the brush's size range; 0.3 with the pen at density 1 gives 1 + 29 × 0.3 = 9.7
     * px.
     */
    private float scaledSize = 0.3f;
    private float alpha = 1f;
    private boolean empty = true;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setBrush(Brush brush) {
        this.brush = brush;
    }

    public Brush getBrush() {
        return brush;
    }

    public void setDrawingColor(int color) {
        this.color = color;
    }

    public void setDrawingBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setDrawingScaledSize(float scaledSize) {
        this.scaledSize = scaledSize;
    }

    public float getDrawingScaledSize() {
        return scaledSize;
    }

    public void setDrawingAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        drawing.eraseColor(Color.TRANSPARENT);
        empty = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Bitmap old = drawing;
        // Earlier strokes are copied in at the top-left, so a smaller view crops the drawing and a
        // larger one leaves the new area transparent.
        drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawingCanvas = new Canvas(drawing);
        if (old != null) {
            drawingCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted on the screen canvas, not into the bitmap, so changing it or
        // clearing the drawing never touches the other.
        canvas.drawColor(bgColor);
        canvas.drawBitmap(drawing, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                paint.setColor(color);
                // setColor also sets alpha from the colour, so setAlpha must come after it; an
                // opacity of 0.5 gives round(127.5) = 128.
                paint.setAlpha(Math.round(alpha * 255));
                paint.setStrokeWidth(brush.getSizeFromScale(scaledSize));
                paint.setStrokeCap(brush.cap);
                paint.setMaskFilter(brush.blurRadius > 0 ? new BlurMaskFilter(brush.blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
                path.reset();
                path.moveTo(x, y);
                // A zero-length segment lets a tap without movement still leave a dot once the cap
                // is drawn.
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                drawingCanvas.drawPath(path, paint);
                path.reset();
                empty = false;
                break;
        }
        invalidate();
        return true;
    }
}
