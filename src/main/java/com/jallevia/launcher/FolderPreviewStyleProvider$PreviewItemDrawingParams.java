package com.jallevia.launcher;

import android.graphics.drawable.Drawable;

/** Where and how big one item is drawn in a folder preview. */
public class FolderPreviewStyleProvider$PreviewItemDrawingParams {
    public float transX;
    public float transY;
    public float scale;
    public int overlayAlpha;
    public Drawable drawable;

    public FolderPreviewStyleProvider$PreviewItemDrawingParams(float transX, float transY, float scale, int overlayAlpha) {
        this.transX = transX;
        this.transY = transY;
        this.scale = scale;
        this.overlayAlpha = overlayAlpha;
    }
}
