/*
 * Applies each animator frame to one target chosen by the branch, reading the animated value as a
 * Float. Branch 0 grows an opening folder from its icon and fades the background preview, 1
 * re-lays out a resize frame, and 2 blends a reorder hint's translation and scale. Branches 3 and
 * 4 move a grid preview's current page items, and any other branch sets the workspace background
 * alpha.
 */
package com.jallevia.launcher;

import android.animation.ValueAnimator;

final class Folder$16 implements ValueAnimator.AnimatorUpdateListener {
    public final int branch;
    final Object target;

    public Folder$16(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {

        float progress;
        float alphaMultiplier;
        switch (branch) {
            case 0:
                progress = (Float) valueanimator.getAnimatedValue();
                // The folder's alpha reaches 1 when progress reaches 0.2; at 0.1 it is 0.5.
                alphaMultiplier = Math.min(progress * 5, 1);
                Folder cur = ((Folder) target);
                float interpolatedProgress = Folder.getOpenInterpolator(cur).getInterpolation(
                        progress);
                // Scale blends from the start scale to 1 and translation from its start to 0. With
                // a start scale of 0.5 at interpolated progress 0.5, the scale is 0.5 + 0.5 × 0.5
                // = 0.75.
                float offset = 1 - interpolatedProgress;
                float finalScaleX = interpolatedProgress
                        + (offset * Folder.getStartScaleX(cur));
                float finalScaleY = interpolatedProgress
                        + (offset * Folder.getStartScaleY(cur));
                float finalTranslationX = offset * Folder.getStartTranslationX(cur);
                float finalTranslationY = offset * Folder.getStartTranslationY(cur);

                cur.setScaleX(finalScaleX);
                cur.setScaleY(finalScaleY);
                cur.setTranslationX(finalTranslationX);
                cur.setTranslationY(finalTranslationY);
                cur.setAlpha(alphaMultiplier);

                if (Folder.getBackgroundPreview(cur) != null) {
                    // The preview runs the other way: its scale starts at 1 and moves toward its
                    // own start scale as progress rises.
                    finalScaleX = offset + interpolatedProgress
                            * Folder.getPreviewStartScaleX(cur);
                    finalScaleY = offset + interpolatedProgress
                            * Folder.getPreviewStartScaleY(cur);
                    finalTranslationX = offset + interpolatedProgress
                            * Folder.getPreviewStartTranslationX(cur);
                    finalTranslationY = offset + interpolatedProgress
                            * Folder.getPreviewStartTranslationY(cur);
                    Folder.getBackgroundPreview(cur).setScaleX(finalScaleX);
                    Folder.getBackgroundPreview(cur).setScaleY(finalScaleY);
                    Folder.getBackgroundPreview(cur).setTranslationX(
                            finalTranslationX);
                    Folder.getBackgroundPreview(cur)
                            .setTranslationY(finalTranslationY);
                    // The preview is fully faded once interpolated progress reaches one third.
                    alphaMultiplier = 1 - Math.min(interpolatedProgress * 3, 1);
                    Folder.getBackgroundPreview(cur).setAlpha(alphaMultiplier);
                }
                break;
            case 1:
                AppWidgetResizeFrame frame = (AppWidgetResizeFrame) target;
                frame.requestLayout();

                break;
            case 2:
                float value = (Float) valueanimator.getAnimatedValue();
                CellLayout$ReorderHintAnimation reorder = (CellLayout$ReorderHintAnimation) target;
                // A plain linear blend from initial to final values. At value 0.25 with initDeltaX
                // 0 and finalDeltaX 8, the translation is 2.
                float initialValue = 1.0f - value;
                float transX = (value * reorder.finalDeltaX) + (initialValue * reorder.initDeltaX);
                float transY = (value * reorder.finalDeltaY) + (initialValue * reorder.initDeltaY);
                reorder.child.setTranslationX(transX);
                reorder.child.setTranslationY(transY);
                float scale = (value * reorder.finalScale) + (initialValue * reorder.initScale);
                reorder.child.setScaleX(scale);
                reorder.child.setScaleY(scale);
                break;
            case 3:
                progress = (Float) valueanimator.getAnimatedValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider grid2 = (FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) target;
                // Storing the offset alone does not redraw anything, so the icon is invalidated to
                // pick it up.
                grid2.mCurrentPageItemsTransX = progress;
                grid2.mFolderIcon.invalidate();
                break;
            case 4:
                progress = (Float) valueanimator.getAnimatedValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider grid3 = (FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) target;
                grid3.mCurrentPageItemsTransX = progress;
                grid3.mFolderIcon.invalidate();
                break;
            default:
                float backgroundAlpha = (Float) valueanimator.getAnimatedValue();
                ((Workspace) target).setBackgroundAlpha(backgroundAlpha);
        }

    }
}
