package com.jallevia.launcher;

import android.animation.ValueAnimator;

/** Animation frames; branch 2 is a frame of the Grid2x3 folder preview slide-away. */
final class Launcher$61 implements ValueAnimator.AnimatorUpdateListener {
    final Object target;
    final int branch;

    Launcher$61(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Its only frame (branch 2): the preview's current items slide.
        FolderPreviewStyleProvider provider = (FolderPreviewStyleProvider) target;
        provider.mCurrentPageItemsTransX = (Float) animation.getAnimatedValue();
        provider.mFolderIcon.invalidate();
    }
}
