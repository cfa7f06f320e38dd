/*
 * Applies each animator frame to one target chosen by the branch, reading the animated value as a
 * Float. Branch 0 places a folder between its start transform and full size and fades its
 * background preview. Branch 1 sets the DragLayer background alpha to the inverse of the value,
 * and branches 2 and the default move grid preview items and redraw the icon.
 */
package com.jallevia.launcher;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

final class Folder$18 implements ValueAnimator.AnimatorUpdateListener {
    public final int branch;
    final Object target;

    public Folder$18(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedValue;
        switch (branch) {
            case 0:
                float fraction = (Float) valueAnimator.getAnimatedValue();
                // min reaches 1 at fraction 0.5 and is used only to fade the preview.
                float min = Math.min(fraction * 2.0f, 1.0f);
                Folder folder = (Folder) this.target;
                TimeInterpolator closeInterpolator = Folder.getCloseInterpolator(folder);
                float interpolation = closeInterpolator.getInterpolation(fraction);
                // At interpolation 1 the folder has scale 1 and no translation; at 0 it takes the
                // start scale and translation. Its alpha follows the raw fraction, not the
                // interpolated one.
                float remaining = 1.0f - interpolation;
                float startScaleX = interpolation + (Folder.getStartScaleX(folder) * remaining);
                float startScaleY = interpolation + (Folder.getStartScaleY(folder) * remaining);
                float startTranslationX = Folder.getStartTranslationX(folder) * remaining;
                float startTranslationY = remaining * Folder.getStartTranslationY(folder);
                folder.setScaleX(startScaleX);
                folder.setScaleY(startScaleY);
                folder.setTranslationX(startTranslationX);
                folder.setTranslationY(startTranslationY);
                folder.setAlpha(fraction);
                View backgroundPreview = Folder.getBackgroundPreview(folder);
                if (backgroundPreview != null) {
                    // The preview scale is the interpolated blend from 1 toward its start scale.
                    startScaleX = (interpolation * Folder.getPreviewStartScaleX(folder)) + remaining;
                    startScaleY = (interpolation * Folder.getPreviewStartScaleY(folder)) + remaining;
                    backgroundPreview.setScaleX(startScaleX);
                    backgroundPreview.setScaleY(startScaleY);
                    backgroundPreview.setTranslationX((interpolation * Folder.getPreviewStartTranslationX(folder)) + remaining);
                    backgroundPreview.setTranslationY((interpolation * Folder.getPreviewStartTranslationY(folder)) + remaining);
                    // The preview alpha is 1 - min: 0.5 at fraction 0.25, and fully transparent
                    // from 0.5 on.
                    backgroundPreview.setAlpha(1.0f - min);
                }
                break;
            case 1:
                // The value is inverted, so 0.3 gives the background an alpha of 0.7.
                animatedValue = 1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue();
                DragLayer dragLayer = (DragLayer) this.target;
                DragLayer.getBackgroundView(dragLayer).setAlpha(animatedValue);
                break;
            case 2:
                animatedValue = (Float) valueAnimator.getAnimatedValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider grid2 = (FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) this.target;
                // As in Folder$16 branches 3 and 4, the stored offset only shows once the icon is
                // invalidated.
                grid2.mCurrentPageItemsTransX = animatedValue;
                grid2.mFolderIcon.invalidate();
                break;
            default:
                float animatedValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider grid3 = (FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) target;
                grid3.mCurrentPageItemsTransX = animatedValue2;
                grid3.mFolderIcon.invalidate();
                break;
        }

    }
}
