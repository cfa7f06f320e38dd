/*
 * Style 4 preview: up to four items in a two-by-two grid with a negative gap, so each item is
 * larger than its cell and overlaps its neighbours. Drawing clips to a circle whose diameter is
 * mAvailableSpace. The drop animation and the first-item animation use the same itemParams
 * placement as drawing, so an item lands exactly where it is then drawn.
 */
package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.model.x.launcher.R;

/** Folder preview in the clipped style (style 4): two by two large items, cut to the round preview. */
public final class FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider extends FolderPreviewStyleProvider {
    /** Whether the first-item animation runs. */
    public boolean mAnimating;
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams =
            new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 0);
    private final Path mClip = new Path();

    public FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    private FolderPreviewStyleProvider$PreviewItemDrawingParams itemParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        // A gap of -0.2 draws each item 1.2 cells wide, pulled back by 0.1 cell. Example: with
        // mAvailableSpace 100, a cell is 50, so items are 60 wide and start at -5 and 45.
        return gridParams(index, 2, -0.2f, params);
    }

    @Override
    public void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onComplete) {
        // This is recomputed from the icon's current measured width so that the target slot
        // matches the size the preview is drawn at.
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
        // The items overfill the preview and are cut to its circle.
        computePreview(mIntrinsicIconSize, mFolderIcon.getMeasuredWidth());
        // Example: with mAvailableSpace 100, the radius is 50 and the circle is centred 50 past
        // each preview offset.
        float radius = mAvailableSpace / 2;
        mClip.reset();
        mClip.addCircle(mPreviewOffsetX + radius, mPreviewOffsetY + radius, radius, Path.Direction.CW);
        // The save and restore keep the circular clip from cutting the rest of the icon's drawing.
        canvas.save();
        canvas.clipPath(mClip);
        drawItems(canvas, 4, mAnimating, mAnimParams, this::itemParams);
        canvas.restore();
    }

    @Override
    public void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener) {
        // The preview is sized to the drawable's intrinsic width before the item's final slot is
        // taken from it.
        computePreviewDrawingParams(drawable);
        // The item ends in slot 0, the top left of the grid.
        animateFirst(drawable, duration, mAnimParams, itemParams(0, null),
                new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$8(this, listener, 1));
    }

    @Override
    public int getPreviewBackground() {
        return R.drawable.folder_preview_circle;
    }

    @Override
    public int getStyle() {
        return 4;
    }
}
