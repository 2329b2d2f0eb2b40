/*
 * Keeps the sticker's rectangle in bounds, starting 24 dp in from the top-left at the bitmap's own
 * size, and moves it by the finger's step on each move event. The delete circle is recomputed from
 * bounds on every draw, so it follows the sticker but stays empty until the first draw. A bitmap
 * and an operation listener must be set before the view is drawn or touched.
 */
package com.melsarex.collographyfont.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker on the card: its bitmap, moved by dragging. In edit mode it shows a frame and, at its
 * top-left corner, a red delete mark. Touches outside the bitmap pass to the views below.
 */
public class StickerView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF deleteArea = new RectF();
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.BLUE);
        deletePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        float margin = 24 * getResources().getDisplayMetrics().density;
        bounds.set(margin, margin, margin + bitmap.getWidth(), margin + bitmap.getHeight());
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, bounds, null);
        float radius = 10 * getResources().getDisplayMetrics().density;
        // Centred on the top-left corner with a 10 dp radius, so three quarters of the circle lie
        // outside bounds.
        deleteArea.set(bounds.left - radius, bounds.top - radius, bounds.left + radius, bounds.top + radius);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawOval(deleteArea, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Checked before bounds because most of the delete circle lies outside the
                // sticker, where the bounds test would reject the touch.
                if (inEdit && deleteArea.contains(x, y)) {
                    operationListener.removeSticker();
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    // Declining the down event keeps the rest of this gesture away from the view,
                    // so it goes to the views underneath.
                    return false;
                }
                operationListener.onStickerSelected(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the distance since the last event: down at (100, 100) then a move to
                // (110, 95) shifts the sticker 10 px right and 5 px up.
                bounds.offset(x - lastX, y - lastY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                operationListener.onStickerReleased(this);
                performClick();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OperationListener {
        void removeSticker();

        void onStickerSelected(StickerView stickerView);

        void onStickerReleased(StickerView stickerView);
    }
}
