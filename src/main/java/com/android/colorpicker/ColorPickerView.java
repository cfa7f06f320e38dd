/*
 * The colour is kept as HSV in mHsv plus a separate mAlpha, and getColor rebuilds the int from
 * them on each call. onDraw stacks the bands down the view's height, each with a dark grey marker
 * at the current value, and onTouchEvent turns the finger's x into a new value for the band under
 * it. Both setColor and a touch clear the saturation and alpha shaders so the next draw builds
 * them for the new hue, while the hue shader is built only while null.
 */
package com.android.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Hue/saturation/alpha picker drawn as bands: hue, saturation, brightness and, when alphaShown is
 * set, alpha; a touch on a band sets that part. The hue, saturation and alpha shaders are cached.
 */
public class ColorPickerView extends android.view.View {
    /**
     * Sets the band count for measuring and drawing; when false, setColor forces alpha to opaque.
     */
    public boolean alphaShown;
    /**
     * Held as Object and cast to Shader in onDraw; null means build it on the next draw.
     */
    public Object hueShader;
    public Object saturationShader;
    public Object alphaShader;

    /** Told when a touch changes the colour. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Hue in degrees from 0 to 360, saturation and brightness from 0 to 1; the start is opaque
     * white.
     */
    private final float[] mHsv = {0F, 0F, 1F};
    private int mAlpha = 0xFF;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener mListener;

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    /** The current colour. */
    public int getColor() {
        return Color.HSVToColor(mAlpha, mHsv);
    }

    /** Sets the colour, telling the listener when notify is set. */
    public void setColor(int color, boolean notify) {
        Color.colorToHSV(color, mHsv);
        // Without the alpha band the given alpha is dropped: 0x80FF0000 gives mAlpha 0xFF, so
        // getColor returns 0xFFFF0000.
        mAlpha = alphaShown ? Color.alpha(color) : 0xFF;
        // The hue shader is kept, since its stops don't depend on the colour.
        saturationShader = null;
        alphaShader = null;
        invalidate();
        if (notify && mListener != null) {
            mListener.onColorChanged(getColor());
        }
    }

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int bands() {
        return alphaShown ? 4 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is 40 dp per band: three bands at density 2 give 240 px.
        setMeasuredDimension(width, (int) (bands() * 40 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float band = (float) getHeight() / bands();
        if (hueShader == null) {
            // Seven stops from 0 to 360 degrees in steps of 60; hue 360 is red again, so the band
            // ends where it starts.
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[] {i * 60F, 1F, 1F});
            }
            hueShader = new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP);
        }
        if (saturationShader == null) {
            saturationShader = new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(new float[] {mHsv[0], 1F, 1F}),
                    Shader.TileMode.CLAMP);
            alphaShader = new LinearGradient(0, 0, w, 0, Color.TRANSPARENT, Color.HSVToColor(mHsv), Shader.TileMode.CLAMP);
        }
        // Built on every draw because it depends on both the hue and the saturation.
        Shader value = new LinearGradient(0, 0, w, 0, Color.BLACK,
                Color.HSVToColor(new float[] {mHsv[0], mHsv[1], 1F}), Shader.TileMode.CLAMP);
        Shader[] shaders = {(Shader) hueShader, (Shader) saturationShader, value, (Shader) alphaShader};
        // Marker positions as fractions of the width: hue 180 gives 0.5.
        float[] marks = {mHsv[0] / 360F, mHsv[1], mHsv[2], mAlpha / 255F};
        for (int i = 0; i < bands(); i++) {
            mPaint.setShader(shaders[i]);
            // The 4 px inset at top and bottom leaves a gap between bands, while the 6 px wide
            // marker spans the full band.
            canvas.drawRect(0, i * band + 4, w, (i + 1) * band - 4, mPaint);
            // The shader is cleared so the marker is drawn in flat grey.
            mPaint.setShader(null);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawRect(marks[i] * w - 3, i * band, marks[i] * w + 3, (i + 1) * band, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at x 150 on a view 300 wide gives 0.5, which on the hue band sets hue 180.
        float part = Math.max(0F, Math.min(1F, event.getX() / getWidth()));
        // A finger gone past the bands keeps to the nearest one.
        switch ((int) Math.max(0, Math.min(bands() - 1, event.getY() / ((float) getHeight() / bands())))) {
            case 0:
                mHsv[0] = part * 360F;
                break;
            case 1:
                mHsv[1] = part;
                break;
            case 2:
                mHsv[2] = part;
                break;
            default:
                // Part 0.5 gives Math.round(127.5), which is 128.
                mAlpha = Math.round(part * 255);
        }
        // The parts stay as touched: a round trip through the colour would drop the hue of a grey.
        saturationShader = null;
        alphaShader = null;
        invalidate();
        // Every touch event tells the listener, while setColor tells it only when notify is set.
        if (mListener != null) {
            mListener.onColorChanged(getColor());
        }
        // Returning true for every event, the down included, keeps later moves coming to this
        // view.
        return true;
    }
}
