/*
 * Style 2 preview: up to three items stacked on a circular background. The front item takes 75% of
 * the available space at the bottom left. Each item behind it is drawn at 15% less of the front
 * item's size, one step right and up, and 60 less opaque. drawItems draws the last item first, so
 * the front item ends on top.
 */
package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.model.x.launcher.R;

/** Folder preview in the stack style (style 2): up to three items, each one behind smaller, higher and fainter. */
public final class FolderPreviewStyleProvider$FolderPreviewStyleStackProvider extends FolderPreviewStyleProvider {
    /** Whether the first-item animation runs. */
    public boolean mAnimating;
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams =
            new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);

    /** Item index of the stack: the first in front at the bottom left, the others each a step back. */
    private FolderPreviewStyleProvider$PreviewItemDrawingParams stackParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        // Example: with mAvailableSpace 100, the front is 75 and a step is 12.5. Index 0 is drawn
        // 75 wide at (0, 25) with alpha 255; index 1 is 63.75 wide at (12.5, 23.75) with alpha
        // 195; index 2 is 52.5 wide at (25, 22.5) with alpha 135.
        float front = mAvailableSpace * 0.75f;
        float size = front * (1 - 0.15f * index);
        float step = (mAvailableSpace - front) / 2;
        // gridParams only supplies the params object, a new one when null, because each field it
        // sets is overwritten below.
        params = gridParams(0, 1, 0, params);
        // The scale is relative to the intrinsic icon size, so the drawn side equals size.
        params.scale = size / mIntrinsicIconSize;
        params.transX = step * index;
        params.transY = mAvailableSpace - size - step * index;
        params.overlayAlpha = 255 - 60 * index;
        return params;
    }

    public FolderPreviewStyleProvider$FolderPreviewStyleStackProvider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    private FolderPreviewStyleProvider$PreviewItemDrawingParams itemParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        return stackParams(index, params);
    }

    @Override
    public void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onComplete) {
        computePreviewDrawingParams(mIntrinsicIconSize, mFolderIcon.getMeasuredWidth());
        // Items past the third fly to the rearmost slot, index 2.
        animateDragViewTo(dragLayer, dragView, from, to, scaleRelativeToDragLayer,
                itemParams(Math.min(index, 2), null), onComplete);
    }

    @Override
    public void computePreviewDrawingParams(int iconSize, int totalWidth) {
        computePreview(iconSize, totalWidth);
    }

    @Override
    public void drawPreviewItems(Canvas canvas) {
        // This draws up to three items, or only the animated first item while mAnimating is set.
        drawItems(canvas, 3, mAnimating, mAnimParams, this::itemParams);
    }

    @Override
    public void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener) {
        computePreviewDrawingParams(drawable);
        // The first item moves from the middle of the preview, at full size, into the front slot.
        animateFirst(drawable, duration, mAnimParams, itemParams(0, null), new Folder$10(2, this, listener));
    }

    @Override
    public int getPreviewBackground() {
        return R.drawable.folder_preview_circle;
    }

    @Override
    public int getStyle() {
        return 2;
    }
}
