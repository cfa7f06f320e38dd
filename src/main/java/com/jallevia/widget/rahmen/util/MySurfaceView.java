/*
 * A SurfaceView skips onDraw unless setWillNotDraw(false) is called, which the constructor does.
 * The photo field is set from outside and drawn as it stands.
 */
package com.jallevia.widget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

/** Shows the photo being cropped, scaled to cover the view and centred. */
public class MySurfaceView extends android.view.SurfaceView {
    public Bitmap photo;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (photo == null) {
            return;
        }
        // Taking the larger ratio makes the photo cover the view and crops what overflows.
        // Example: a 1000x500 photo in a 500x500 view gives ratios 0.5 and 1.0, so the scale is
        // 1.0. The x shift is (500-1000)/2 = -250, so the middle 500 columns show.
        float scale = Math.max(getWidth() / (float) photo.getWidth(), getHeight() / (float) photo.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - photo.getWidth() * scale) / 2, (getHeight() - photo.getHeight() * scale) / 2);
        canvas.drawBitmap(photo, matrix, null);
    }
}
