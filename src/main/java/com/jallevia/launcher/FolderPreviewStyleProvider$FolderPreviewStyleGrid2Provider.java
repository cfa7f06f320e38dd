/*
 * Style 0 preview: up to four items in a two-by-two grid on a square background. Each item is 85%
 * of its cell, centred with a 7.5% margin. The drop and first-item animations aim at the same
 * itemParams slot that drawing uses. A fold closed on a later page slides away through slideAway.
 */
package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.model.x.launcher.R;

/** Folder preview in the grid of two by two style (style 0). */
public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider extends FolderPreviewStyleProvider {
    /** Whether the first-item animation runs. */
    public boolean mAnimating;
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams =
            new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    private FolderPreviewStyleProvider$PreviewItemDrawingParams itemParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        // Example: with mAvailableSpace 100, a cell is 50, an item is 42.5 wide, and index 3 is
        // placed at (53.75, 53.75).
        return gridParams(index, 2, 0.15f, params);
    }

    @Override
    public void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onComplete) {
        // This is recomputed from the icon's current measured width so the fly-in target fits the
        // current preview size.
        computePreviewDrawingParams(mIntrinsicIconSize, mFolderIcon.getMeasuredWidth());
        // Items past the fourth fly to the last shown slot, index 3.
        animateDragViewTo(dragLayer, dragView, from, to, scaleRelativeToDragLayer,
                itemParams(Math.min(index, 3), null), onComplete);
    }

    @Override
    public void computePreviewDrawingParams(int iconSize, int totalWidth) {
        computePreview(iconSize, totalWidth);
    }

    @Override
    public void drawPreviewItems(Canvas canvas) {
        // While mAnimating is set, drawItems draws only the animated first item.
        drawItems(canvas, 4, mAnimating, mAnimParams, this::itemParams);
    }

    @Override
    public void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener) {
        computePreviewDrawingParams(drawable);
        // The first item moves from the middle of the preview, at full size, into slot 0.
        animateFirst(drawable, duration, mAnimParams, itemParams(0, null), new Folder$10(1, this, listener));
    }

    @Override
    public void animateSlideAwayCurrent(boolean instant) {
        // slideAway picks the first listener for an instant 100 ms run and the second for the 500
        // ms slide.
        slideAway(instant, new Folder$18(this, 2), new Folder$16(this, 3));
    }

    @Override
    public int getPreviewBackground() {
        return R.drawable.folder_preview_square;
    }

    @Override
    public int getStyle() {
        return 0;
    }
}
