/*
 * Paints a flat light-grey rectangle over whatever bounds it is given. The colour is fixed when
 * the object is built, and later only the paint's alpha and colour filter change, each change
 * asking the host to redraw.
 */
package app.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The grey tile that store images show until (or instead of) their picture: Glide's placeholder
 * and the stand-in for a missing preview.
 */
public class PlaceholderDrawableTarget extends Drawable {
    public static final int COLOR = 0xFFE6E6E6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The context is not read, so every instance gets the same colour.
     */
    public PlaceholderDrawableTarget(Context context) {
        paint.setColor(COLOR);
    }

    /**
     * Only the view's context is taken, so this behaves like the context constructor.
     */
    public PlaceholderDrawableTarget(View view) {
        this(view.getContext());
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
        // Opaque only at full alpha: COLOR's own alpha is FF, so a new tile is opaque, but after
        // setAlpha(128) it reports translucent and views behind it are drawn.
        return paint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
