package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Folder preview in the clipped grid style (style 4). */
public final class FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider extends FolderPreviewStyleProvider {
    /** Whether the first-item animation runs. */
    public boolean mAnimating;

    public FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    @Override
    public void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onComplete) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void computePreviewDrawingParams(int iconSize, int totalWidth) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void drawPreviewItems(Canvas canvas) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int getPreviewBackground() {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int getStyle() {
        return 4;
    }
}
