/* Stand-in for the icon font library (not served): a drawable that draws an icon's glyph in a colour. */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class FontIconDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String glyph;
    private final int size;

    /**
     * This stub draws the glyph in the default typeface at a fixed 24 dp, rather than from an icon
     * font.
     */
    public FontIconDrawable(Context context, FontIcons.Icon icon) {
        glyph = String.valueOf(icon.glyph);
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public FontIconDrawable color(int color) {
        paint.setColor(color);
        return this;
    }

    public Drawable toDrawable() {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawText(glyph, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
