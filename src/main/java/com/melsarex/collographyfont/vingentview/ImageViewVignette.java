/*
 * Draws the image normally, then covers the whole view with a radial gradient rebuilt on every
 * draw from the paint's colour, the feather and the current size.
 */
package com.melsarex.collographyfont.vingentview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that darkens its edges with a vignette in the colour of vignettePaint. The intensity
 * (0 to 100, either sign) sets the paint's alpha; the feather (0 to 1) is the share of the radius,
 * counted from the corners, over which the vignette fades out. The centre is never covered. It
 * starts at intensity 0.
 */
public class ImageViewVignette extends ImageView {
    public Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float vignetteFeather = 0.7f;

    public ImageViewVignette(Context context, AttributeSet attrs) {
        super(context, attrs);
        vignettePaint.setAlpha(0);
    }

    public void setVignetteIntensity(int intensity) {
        // The sign is dropped and 0-100 maps to 0-255: 50 gives round(127.5) = 128, and anything
        // over 100 is capped at 255.
        vignettePaint.setAlpha(Math.min(255, Math.round(Math.abs(intensity) * 2.55f)));
        invalidate();
    }

    public void setVignetteFeather(float feather) {
        vignetteFeather = feather;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = (float) Math.hypot(centerX, centerY);
        // A view with no size yet gives radius 0, which RadialGradient rejects, so nothing is
        // drawn.
        if (radius <= 0) {
            return;
        }
        // Both ends share the paint's RGB, one opaque and one transparent, so the fade stays in
        // one colour; the paint's own alpha then scales the result.
        int color = vignettePaint.getColor() | 0xFF000000;
        int clear = color & 0x00FFFFFF;
        // With feather 0.7 the stops are 0, 0.3 and 1: clear out to 30% of the half-diagonal, then
        // fading in to full colour at the corners.
        vignettePaint.setShader(new RadialGradient(centerX, centerY, radius, new int[]{clear, clear, color},
                new float[]{0, 1 - vignetteFeather, 1}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), vignettePaint);
    }
}
