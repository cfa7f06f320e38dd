/*
 * Fills its whole bounds with one anti-aliased colour; alpha and colour filter go to the paint and
 * trigger a redraw.
 */
package app.color;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Solid swatch of the picked colour. */
public class ColorSwatchDrawable extends Drawable {
    /**
     * Read into the paint only by the constructor, so assigning it later does not change what is
     * drawn.
     */
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSwatchDrawable(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the colour or the alpha may let what lies beneath show
        // through.
        return PixelFormat.TRANSLUCENT;
    }
}
