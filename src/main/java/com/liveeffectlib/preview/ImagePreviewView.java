package com.liveeffectlib.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/** Shows the wallpaper's images in turn on the live wallpaper preview screen. */
public class ImagePreviewView extends View {
    public ArrayList images;
    public int index;
    public Bitmap shown;
    public final Runnable next = this::showNext;

    public ImagePreviewView(Context context) {
        super(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given images, or nothing for null. */
    public void setImages(ArrayList images) {
        this.images = images;
        index = -1;
        removeCallbacks(next);
        setVisibility(images == null ? GONE : VISIBLE);
        showNext();
    }

    /** Shows the next image (paths in the list), 3 s each. */
    public void showNext() {
        shown = null;
        if (images != null && !images.isEmpty()) {
            index = (index + 1) % images.size();
            shown = BitmapFactory.decodeFile(String.valueOf(images.get(index)));
            postDelayed(next, 3000);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown != null) {
            // Centre crop: the image fills the view and keeps its proportions.
            float scale = Math.max(getWidth() / (float) shown.getWidth(), getHeight() / (float) shown.getHeight());
            int w = (int) (getWidth() / scale);
            int h = (int) (getHeight() / scale);
            int left = (shown.getWidth() - w) / 2;
            int top = (shown.getHeight() - h) / 2;
            canvas.drawBitmap(shown, new Rect(left, top, left + w, top + h), new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
