/*
 * Style 1 preview: up to nine items in a three-by-three grid on a square background, with a 0.15
 * gap. Unlike the other grid styles, animateFirstItem builds its own animator with dedicated
 * update and end listeners instead of using animateFirst. Its animation params start fully opaque
 * and can be read through the static getAnimParams.
 */
package com.jallevia.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.model.x.launcher.R;

/** Folder preview in the grid of three by three style (style 1). */
public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider extends FolderPreviewStyleProvider {
    /** Whether the first-item animation runs. */
    public boolean mAnimating;

    /**
     * The params start with alpha 255, so the animated item is opaque from its first frame.
     */
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams =
            new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0.0f, 0.0f, 255);

    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider provider) {
        return provider.mAnimParams;
    }

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    private FolderPreviewStyleProvider$PreviewItemDrawingParams itemParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        // Example: with mAvailableSpace 90, a cell is 30, an item is 25.5 wide, and the centre
        // item (index 4) is placed at (32.25, 32.25).
        return gridParams(index, 3, 0.15f, params);
    }

    @Override
    public void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, Runnable onComplete) {
        computePreviewDrawingParams(mIntrinsicIconSize, mFolderIcon.getMeasuredWidth());
        // Items past the ninth fly to slot 8, the bottom right.
        animateDragViewTo(dragLayer, dragView, from, to, scaleRelativeToDragLayer,
                itemParams(Math.min(index, 8), null), onComplete);
    }

    @Override
    public void computePreviewDrawingParams(int iconSize, int totalWidth) {
        computePreview(iconSize, totalWidth);
    }

    @Override
    public void drawPreviewItems(Canvas canvas) {
        // This draws up to nine items, or only the animated first item while mAnimating is set.
        drawItems(canvas, 9, mAnimating, mAnimParams, this::itemParams);
    }

    @Override
    public void animateFirstItem(Drawable drawable, int duration, AnimatorListenerAdapter listener) {
        computePreviewDrawingParams(drawable);
        // The final slot is taken after the preview is sized to the drawable, so it matches what
        // is drawn afterwards.
        FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = itemParams(0, null);
        // The drawable is stored in the params because drawItems draws from the params while the
        // animation runs.
        mAnimParams.drawable = drawable;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // The starting offsets centre the drawable at its intrinsic size in the available square.
        // Example: with mAvailableSpace 90 and a 48-pixel icon, it starts at (21, 21).
        animator.addUpdateListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7(this,
                (mAvailableSpace - drawable.getIntrinsicWidth()) / 2, finalParams, (mAvailableSpace - drawable.getIntrinsicHeight()) / 2, 0));
        animator.addListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$8(this, listener, 0));
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void animateSlideAwayCurrent(boolean instant) {
        // The two listeners differ from the two-by-two style's only in the number passed to them;
        // slideAway chooses between them.
        slideAway(instant, new Folder$18(this, 3), new Folder$16(this, 4));
    }

    @Override
    public int getPreviewBackground() {
        return R.drawable.folder_preview_square;
    }

    @Override
    public int getStyle() {
        return 1;
    }
}
