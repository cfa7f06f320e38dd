/*
 * Updates the animated item's position and scale on each frame of an animation that runs from 0 to
 * 1, then redraws the folder icon. Both branches read the fraction, reach the provider's
 * mAnimParams through its static getAnimParams accessor, write transX, transY and scale, then
 * invalidate mFolderIcon so the next draw paints the new values. The provider paints mAnimParams
 * only while its mAnimating is true.
 */
package com.jallevia.launcher;

import android.animation.ValueAnimator;

/**
 * Per-frame listener shared by two providers. classVariant 0 drives the 3-grid provider; any other
 * value drives the 2x3 provider, which passes 1. provider must be of the matching type, or the cast
 * throws ClassCastException.
 */
final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7 implements ValueAnimator.AnimatorUpdateListener {
    public final int classVariant;
    final FolderPreviewStyleProvider provider;
    /**
     * The start translation, captured when the animation is built; finalParams holds the end
     * values for slot 0.
     */
    final float transX0;
    final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams;
    final float transY0;


    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$7(FolderPreviewStyleProvider folderPreviewStyleProvider, float transX0, FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams, float transY0, int variant) {
        this.classVariant = variant;
        this.provider = folderPreviewStyleProvider;
        this.transX0 = transX0;
        this.finalParams = finalParams;
        this.transY0 = transY0;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.classVariant) {
            case 0:
                // getAnimatedValue is cast to Float, so the animator must be created with ofFloat.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider grid3Provider = (FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.provider;
                // Each field is computed by lerp from the final value, the start value and the
                // animated fraction. The animator runs from 0 to 1.
                FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(grid3Provider).transX = android.support.v4.media.a_2.lerp(this.finalParams.transX, this.transX0, floatValue, this.transX0);
                FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(grid3Provider).transY = android.support.v4.media.a_2.lerp(this.finalParams.transY, this.transY0, floatValue, this.transY0);
                // Scale starts at 1, drawing the icon at its full intrinsic size, and ends at
                // finalParams.scale.
                FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider.getAnimParams(grid3Provider).scale = android.support.v4.media.a_2.lerp(this.finalParams.scale, 1.0f, floatValue, 1.0f);
                grid3Provider.mFolderIcon.invalidate();
                return;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider grid2x3Provider = (FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider) this.provider;
                FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider.getAnimParams(grid2x3Provider).transX = android.support.v4.media.a_2.lerp(this.finalParams.transX, this.transX0, floatValue2, this.transX0);
                FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider.getAnimParams(grid2x3Provider).transY = android.support.v4.media.a_2.lerp(this.finalParams.transY, this.transY0, floatValue2, this.transY0);
                FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider.getAnimParams(grid2x3Provider).scale = android.support.v4.media.a_2.lerp(this.finalParams.scale, 1.0f, floatValue2, 1.0f);
                // Invalidating is what schedules the redraw; without it the new values would show
                // only on the next unrelated draw.
                grid2x3Provider.mFolderIcon.invalidate();
                return;
        }
    }
}
